/*
 * Request bean sending an appConfigVersion string at index 0. It is cloned through super.clone,
 * and null is returned on failure.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetAppInitInfoRequest extends CtripBusinessBean implements Cloneable {
    /**
     * The version defaults to the empty string, so a request built without setting it still holds
     * a non-null value.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String appConfigVersion = "";

    public TrainGetAppInitInfoRequest() {
    }

    @Override
    public TrainGetAppInitInfoRequest clone() {
        TrainGetAppInitInfoRequest obj = null;
        try {
            obj = (TrainGetAppInitInfoRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
