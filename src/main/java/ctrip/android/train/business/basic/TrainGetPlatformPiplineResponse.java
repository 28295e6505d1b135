/*
 * Holds one string, data, as the body of a response bean, and adds a clone() that returns this
 * type instead of Object.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetPlatformPiplineResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String data = "";

    public TrainGetPlatformPiplineResponse() {
    }

    @Override
    public TrainGetPlatformPiplineResponse clone() {
        TrainGetPlatformPiplineResponse obj = null;
        try {
            // Any exception from super.clone() is printed and swallowed, which leaves obj null, so
            // callers of clone() must handle a null result.
            obj = (TrainGetPlatformPiplineResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
