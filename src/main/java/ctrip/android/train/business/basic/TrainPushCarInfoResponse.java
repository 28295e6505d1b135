/*
 * Response bean for the car info push. It holds a required result code, a message, two int
 * pay-type values, a required PriceType order amount, a real-time-pay flag, a required payment
 * request id and a payment pass-through string, at indexes 0 to 7. The constructor sets the same
 * service code as TrainPushCarInfoRequest. clone() adds nothing to super.clone(), so this class
 * does no copying of its own for the PriceType object.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPushCarInfoResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Description : 返回错误码
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Despite the name, this is a single int serialized as Int10, not a list; subPayTypeList below
     * is the same.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int payTypeList = 0;

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int subPayTypeList = 0;

    /**
     * This is required and is the only field typed SerializeType.Price. It starts as a new
     * PriceType, so it is non-null before any response data fills it.
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Price)
    public PriceType orderAmount = new PriceType();

    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isRealTimePay = false;

    /**
     * Description : 支付Id
     */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String paymentRequestId = "";

    /**
     * Description : 支付透传
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String paymentExtend = "";


    public TrainPushCarInfoResponse() {
        super.realServiceCode = "25106301";
    }

    @Override
    public TrainPushCarInfoResponse clone() {
        TrainPushCarInfoResponse object = null;
        try {
            // Any exception here leaves object null, and null is returned.
            object = (TrainPushCarInfoResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
