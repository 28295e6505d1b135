/*
 * Carries a single long orderId, annotated at index 0 with type Int20, and adds a clone() that
 * returns a copy cast to this type, or null if cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetPreHoldSeatResultRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    public TrainGetPreHoldSeatResultRequest() {
    }

    @Override
    public TrainGetPreHoldSeatResultRequest clone() {
        TrainGetPreHoldSeatResultRequest obj = null;
        try {
            // obj stays null when super.clone() throws, because the catch only prints the stack
            // trace and does not rethrow.
            obj = (TrainGetPreHoldSeatResultRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
