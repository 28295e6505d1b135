package ctrip.android.train.business.basic.model;

import java.io.Serializable;

/**
 * Row of the user info table: one value a user chose on a page, stored per user, cache bean and key.
 */
public class UserSelectRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userid = "";
    private String cacheBeanName = "";
    private String item_key = "";
    private String item_value = "";

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCacheBeanName() {
        return cacheBeanName;
    }

    public void setCacheBeanName(String cacheBeanName) {
        this.cacheBeanName = cacheBeanName;
    }

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getItem_value() {
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }
}
