/*
 * Plain serializable holder for a bank's id, name, desc and url. Each is a String that stays null
 * until its setter runs, and no value is checked.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

public class Bank implements Serializable {
    /**
     * A fixed value, so Java-serialized instances still read back after the class changes.
     */
    private static final long serialVersionUID = -2794155024458033507L;
    private String id;
    private String name;
    private String desc;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
