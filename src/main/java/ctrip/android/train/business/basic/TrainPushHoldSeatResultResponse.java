/*
 * Response bean for the hold-seat result push, carrying a required int result and an optional
 * message. The constructor sets the same service code as TrainPushHoldSeatResultRequest, and
 * clone() is a plain super.clone() copy.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPushHoldSeatResultResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Description : 返回错误码
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    /**
     * Description : 返回错误信息
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";


    public TrainPushHoldSeatResultResponse() {
        super.realServiceCode = "25106701";
    }

    @Override
    public TrainPushHoldSeatResultResponse clone() {
        TrainPushHoldSeatResultResponse object = null;
        try {
            // A failing super.clone() yields null rather than an exception, so callers must check
            // the result.
            object = (TrainPushHoldSeatResultResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
