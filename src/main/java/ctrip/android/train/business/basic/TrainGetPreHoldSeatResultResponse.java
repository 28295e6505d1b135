/*
 * Response bean with three Int4 numbers and two Dynamic strings, numbered 0 through 4 by their
 * annotations in declaration order. clone() returns a copy cast to this type, or null when cloning
 * throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetPreHoldSeatResultResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Every field starts at 0 or the empty string, so a freshly constructed bean has no null
     * string fields.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int requestRate = 0;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int holdSchedule = 0;
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String holdSkipUrl = "";

    public TrainGetPreHoldSeatResultResponse() {
    }

    @Override
    public TrainGetPreHoldSeatResultResponse clone() {
        TrainGetPreHoldSeatResultResponse obj = null;
        try {
            // A failure in super.clone() is only printed, and the method then returns null instead
            // of a copy.
            obj = (TrainGetPreHoldSeatResultResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
