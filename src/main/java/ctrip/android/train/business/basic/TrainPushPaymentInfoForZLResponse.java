/*
 * Response bean for the payment info push. It is laid out like TrainOrderSavePaymentForZLResponse,
 * with the message at index 0 ahead of the required int return code at index 1. The constructor
 * sets the same service code as TrainPushPaymentInfoForZLRequest.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 推送支付方式信息响应
 */
public class TrainPushPaymentInfoForZLResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Description : 返回错误信息
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";

    /**
     * Description : 返回码
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;


    public TrainPushPaymentInfoForZLResponse() {
        super.realServiceCode = "25104601";
    }

    @Override
    public TrainPushPaymentInfoForZLResponse clone() {
        TrainPushPaymentInfoForZLResponse object = null;
        try {
            // If super.clone() throws, the caller gets null.
            object = (TrainPushPaymentInfoForZLResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
