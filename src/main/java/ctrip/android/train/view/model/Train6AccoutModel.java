/*
 * Two public string fields, both starting empty rather than null.
 */
package ctrip.android.train.view.model;

/**
 * A saved 12306 account.
 */
public class Train6AccoutModel {
    public String userName = "";
    public String userPwd = "";
}
