/*
 * Holds a response whose only field, successRateValue, carries a rate as a Dynamic string at index
 * 0 rather than as a number.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainJLSuccessRateResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String successRateValue = "";

    public TrainJLSuccessRateResponse() {
    }

    @Override
    public TrainJLSuccessRateResponse clone() {
        TrainJLSuccessRateResponse obj = null;
        try {
            // No list or nested model is reassigned here. On failure the method prints the
            // exception and returns null.
            obj = (TrainJLSuccessRateResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
