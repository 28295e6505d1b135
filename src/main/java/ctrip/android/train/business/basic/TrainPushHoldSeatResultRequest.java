/*
 * Request bean that carries a hold-seat result for one order. It holds the required service
 * version, a long order id, and the result as a single JSON string at index 2, which this class
 * passes along without parsing. The constructor sets the service code shared with
 * TrainPushHoldSeatResultResponse.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPushHoldSeatResultRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * Description : 订单Id
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    /**
     * Description : 锁票结果json
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultJson = "";


    public TrainPushHoldSeatResultRequest() {
        super.realServiceCode = "25106701";
    }

    @Override
    public TrainPushHoldSeatResultRequest clone() {
        TrainPushHoldSeatResultRequest object = null;
        try {
            // If super.clone() throws, the trace is printed and null is returned.
            object = (TrainPushHoldSeatResultRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
