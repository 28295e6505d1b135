/*
 * Sends one integer action code with a service version. TrainUserActionResponse sets the same
 * realServiceCode and carries the reply. clone returns a copy, or null if cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainUserActionRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(require = true, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * Required Int4 field; this class does not define the meaning of each action value.
     */
    @SerializeField(require = true, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Int4)
    public int action = 0;

    public TrainUserActionRequest() {
        this.realServiceCode = "25103301";
    }

    @Override
    public TrainUserActionRequest clone() {
        TrainUserActionRequest object = null;
        try {
            object = (TrainUserActionRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
