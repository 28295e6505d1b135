/*
 * Request bean for removing an order, with both fields required: the int service version and the
 * long order id. The constructor sets the service code shared with TrainRemoveOrderResponse, and
 * clone() returns a super.clone() copy, or null on failure.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainRemoveOrderRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * Description : 订单ID
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;


    public TrainRemoveOrderRequest() {
        super.realServiceCode = "25104101";
    }

    @Override
    public TrainRemoveOrderRequest clone() {
        TrainRemoveOrderRequest object = null;
        try {
            // If this throws, object stays null, and null is what the method returns.
            object = (TrainRemoveOrderRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
