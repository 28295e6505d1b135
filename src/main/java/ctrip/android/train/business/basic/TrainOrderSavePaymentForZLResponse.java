/*
 * Response bean for the same save-payment service code as TrainOrderSavePaymentForZLRequest. It
 * carries a message string at index 0 and a required int return code at index 1, which is the
 * reverse of the result-then-message order used by most other responses here.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderSavePaymentForZLResponse extends CtripBusinessBean implements Cloneable {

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


    public TrainOrderSavePaymentForZLResponse() {
        super.realServiceCode = "25101801";
    }

    @Override
    public TrainOrderSavePaymentForZLResponse clone() {
        TrainOrderSavePaymentForZLResponse object = null;
        try {
            // Both fields are a String and a primitive, so super.clone() alone makes the copy. If
            // it throws, the trace is printed and null is returned.
            object = (TrainOrderSavePaymentForZLResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
