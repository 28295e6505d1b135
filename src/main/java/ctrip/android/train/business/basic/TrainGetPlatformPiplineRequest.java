/*
 * Request bean carrying a serviceCode string and a data string at indices 0 and 1. Its clone
 * method uses super.clone and returns null if that throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetPlatformPiplineRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Both fields are Dynamic strings that default to empty, so the bean itself places no rule on
     * their content.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String serviceCode = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String data = "";

    public TrainGetPlatformPiplineRequest() {
    }

    @Override
    public TrainGetPlatformPiplineRequest clone() {
        TrainGetPlatformPiplineRequest obj = null;
        try {
            obj = (TrainGetPlatformPiplineRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
