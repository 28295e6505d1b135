/*
 * Result handed to the Huoche callbacks: a numeric code, a message that starts empty, and an
 * untyped payload.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

public class Train6Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;

    public String message = "";

    public Object dataInfo;

    /**
     * Only code 1 is success and only -1 asks for login; the default 0 and every other code are
     * neither.
     */
    public boolean isOk() {
        return code == 1;
    }

    public boolean isNeedLogin() {
        return code == -1;
    }
}
