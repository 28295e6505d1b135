/*
 * Response bean read by the same annotation-driven serializer: a required Int4 result at index 0
 * and an optional, dynamically sized message at index 1, defaulting to 0 and an empty string. The
 * constructor sets the same service code as the request; clone returns null if the superclass copy
 * throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainCustomerRefundPackageResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";

    public TrainCustomerRefundPackageResponse() {
        this.realServiceCode = "25105901";
    }

    @Override
    public TrainCustomerRefundPackageResponse clone() {
        TrainCustomerRefundPackageResponse o = null;
        try {
            o = (TrainCustomerRefundPackageResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
