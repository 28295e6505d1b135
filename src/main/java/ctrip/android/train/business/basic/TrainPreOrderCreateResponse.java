/*
 * Response bean for the pre-order create call. It holds a required int result at index 0, then an
 * optional message, a long pre-order id, a payment request id and a recall URL string at indexes 1
 * to 4. Every field is a primitive or a String, so clone() adds nothing to super.clone(). The
 * constructor sets the same service code as TrainPreOrderCreateRequest, which pairs the two beans.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPreOrderCreateResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Description : 返回错误码
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    /**
     * Description : 返回消息
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Description : 预下单ID
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long preOrderId = 0L;

    /**
     * Description : 支付Id
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String paymentRequestId = "";

    /**
     * Description : 通知其他端重新调起相应接口
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String reCallUrl = "";


    public TrainPreOrderCreateResponse() {
        super.realServiceCode = "25106401";
    }

    @Override
    public TrainPreOrderCreateResponse clone() {
        TrainPreOrderCreateResponse object = null;
        try {
            // A throw here is caught and printed, leaving object null, so callers get null instead
            // of an exception.
            object = (TrainPreOrderCreateResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
