/*
 * Request bean that pushes the payment method chosen for one call. All five fields are marked
 * required: the service version, a long order id, the pay type string, the payment info as a JSON
 * string, and the pay platform string. The constructor sets the service code shared with
 * TrainPushPaymentInfoForZLResponse. Every field is a primitive or a String, so clone() needs only
 * super.clone().
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 推送支付方式信息
 */
public class TrainPushPaymentInfoForZLRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * Description : 预下单Id
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    /**
     * Description : 此次调起的支付方式
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String dZLPayType = "";

    /**
     * Description : 支付信息，json串
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String paymentInfo = "";

    /**
     * Description : 代支付方式
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String dZLPayPlatform = "";


    public TrainPushPaymentInfoForZLRequest() {
        super.realServiceCode = "25104601";
    }

    @Override
    public TrainPushPaymentInfoForZLRequest clone() {
        TrainPushPaymentInfoForZLRequest object = null;
        try {
            // Null comes back if this throws, because the exception is only printed.
            object = (TrainPushPaymentInfoForZLRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
