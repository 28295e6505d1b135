/*
 * Request bean whose one Dynamic string field, getValidateKey, starts empty. clone() gives a typed
 * copy, or null when cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetValidateContactRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String getValidateKey = "";

    public TrainGetValidateContactRequest() {
    }

    @Override
    public TrainGetValidateContactRequest clone() {
        TrainGetValidateContactRequest obj = null;
        try {
            // The only field is a String, so super.clone() alone is enough to produce the copy.
            obj = (TrainGetValidateContactRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
