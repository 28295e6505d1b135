/*
 * Holds the outcome of validating one contact. It records the name and passport number checked, a
 * boolean isPass, a message and an int retCode, all marked required at SerializeField indexes 0 to
 * 4.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainValidateContactResultModel extends CtripBusinessBean implements Cloneable {

    public TrainValidateContactResultModel() {
        super.realServiceCode = "25101501";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String name = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String passportNo = "";

    /**
     * isPass is the only field typed SerializeType.Boolean among these beans; its default of false
     * means a bean not filled from a response reads as not passed.
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isPass = false;

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String message = "";

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;

    @Override
    public TrainValidateContactResultModel clone() {
        try {
            // Null comes back if cloning throws.
            return (TrainValidateContactResultModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
