/*
 * Response bean holding a single Int4 result that stays 0 until a reply fills it, with a clone
 * method built on super.clone.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainAccountUnBindResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    public TrainAccountUnBindResponse() {
    }

    @Override
    public TrainAccountUnBindResponse clone() {
        // obj starts null, so a failing super.clone leaves the method returning null after the
        // stack trace is printed.
        TrainAccountUnBindResponse obj = null;
        try {
            obj = (TrainAccountUnBindResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
