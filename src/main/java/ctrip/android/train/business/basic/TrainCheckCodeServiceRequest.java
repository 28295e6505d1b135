/*
 * Request bean sending a check-code key and value together with a long orderId, at indices 0 to 2.
 * Its clone method returns null when super.clone throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainCheckCodeServiceRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Both strings default to the empty string and orderId defaults to 0L, so a request that is
     * never filled carries no nulls.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String checkCodeKey = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String checkCodeValue = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    public TrainCheckCodeServiceRequest() {
    }

    @Override
    public TrainCheckCodeServiceRequest clone() {
        TrainCheckCodeServiceRequest obj = null;
        try {
            obj = (TrainCheckCodeServiceRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
