/*
 * Request bean for the pre-order create call, whose only payload field is the required
 * serviceVersion. The constructor sets the service code shared with TrainPreOrderCreateResponse,
 * and clone() returns a super.clone() copy, or null if that throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPreOrderCreateRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;


    public TrainPreOrderCreateRequest() {
        super.realServiceCode = "25106401";
    }

    @Override
    public TrainPreOrderCreateRequest clone() {
        TrainPreOrderCreateRequest object = null;
        try {
            object = (TrainPreOrderCreateRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
