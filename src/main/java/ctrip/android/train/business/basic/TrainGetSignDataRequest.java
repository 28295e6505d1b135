/*
 * Request bean carrying one Dynamic string, data, at annotation index 0. clone() returns a typed
 * copy, or null if cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetSignDataRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String data = "";

    public TrainGetSignDataRequest() {
    }

    @Override
    public TrainGetSignDataRequest clone() {
        TrainGetSignDataRequest obj = null;
        try {
            // Nothing beyond super.clone() is needed, because the only field is an immutable
            // String.
            obj = (TrainGetSignDataRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
