/*
 * Request bean for a serialized service call with two required fields: a 4-byte service version at
 * index 0 and an order id at index 1, sent as Int20 and held in a long. The constructor sets the
 * service code, which matches the response bean's. clone delegates to the superclass and returns
 * null if that call throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainCustomerRefundPackageRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long orderId = 0;

    public TrainCustomerRefundPackageRequest() {
        this.realServiceCode = "25105901";
    }

    @Override
    public TrainCustomerRefundPackageRequest clone() {
        TrainCustomerRefundPackageRequest o = null;
        try {
            o = (TrainCustomerRefundPackageRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
