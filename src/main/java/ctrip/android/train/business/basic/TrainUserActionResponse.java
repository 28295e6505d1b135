/*
 * Holds the reply to TrainUserActionRequest: an optional message and a required return code,
 * paired with the request through the same realServiceCode. clone needs no nested copying because
 * the fields are one String and one int.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainUserActionResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(require = false, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Dynamic)
    public String message = "";
    /**
     * Sits at index 1 after the optional message, even though it is the required field.
     */
    @SerializeField(require = true, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Int4)
    public int retCode = 0;

    public TrainUserActionResponse() {
        this.realServiceCode = "25103301";
    }

    @Override
    public TrainUserActionResponse clone() {
        TrainUserActionResponse object = null;
        try {
            object = (TrainUserActionResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
