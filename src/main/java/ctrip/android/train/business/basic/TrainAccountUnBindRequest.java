/*
 * Request bean carrying one account user name for an unbind call, with a clone method that copies
 * the bean through super.clone.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainAccountUnBindRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String accountUserName = "";

    public TrainAccountUnBindRequest() {
    }

    @Override
    public TrainAccountUnBindRequest clone() {
        // obj starts null, so if super.clone throws, the trace is printed and the method returns
        // null.
        TrainAccountUnBindRequest obj = null;
        try {
            obj = (TrainAccountUnBindRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
