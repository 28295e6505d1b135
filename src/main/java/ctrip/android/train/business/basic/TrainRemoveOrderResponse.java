/*
 * Response bean for order removal, with a required int result code and an optional message string.
 * The constructor sets the same service code as TrainRemoveOrderRequest.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainRemoveOrderResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Description : 错误码
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    /**
     * Description : 返回错误信息
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";


    public TrainRemoveOrderResponse() {
        super.realServiceCode = "25104101";
    }

    @Override
    public TrainRemoveOrderResponse clone() {
        TrainRemoveOrderResponse object = null;
        try {
            // If super.clone() throws, the trace is printed and null is returned.
            object = (TrainRemoveOrderResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
