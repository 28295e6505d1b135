/*
 * Request bean asking for the refund detail of one order. It holds only the required service
 * version and an optional long order id. The constructor sets the service code shared with
 * TrainRefundDetailInfoResponse.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 火车票退款详情
 */
public class TrainRefundDetailInfoRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * Unlike serviceVersion, this is marked require = false, and it stays 0 when not set.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;


    public TrainRefundDetailInfoRequest() {
        super.realServiceCode = "25105601";
    }

    @Override
    public TrainRefundDetailInfoRequest clone() {
        TrainRefundDetailInfoRequest object = null;
        try {
            // Returns null if this throws, after printing the trace.
            object = (TrainRefundDetailInfoRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
