// Host stand-in: the base of the module's wire beans (requests, responses and their models).
package ctrip.business;

import java.io.Serializable;

public class CtripBusinessBean implements Cloneable, Serializable {
    protected String realServiceCode = "";

    public String getRealServiceCode() {
        return realServiceCode;
    }

    @Override
    public CtripBusinessBean clone() throws CloneNotSupportedException {
        return (CtripBusinessBean) super.clone();
    }
}
