/*
 * Holds the string fields of a train order payment request, and every field starts as an empty
 * string instead of null.
 */
package ctrip.android.train.view.util;

public class Train6OrderPayRequestModel {
    public String channel = "";
    public String orderNo = "";
    public String deviceID = "";
    public String bankCode = "";
    public String userName = "";
    public String password = "";
    public String payFlag = "";
}
