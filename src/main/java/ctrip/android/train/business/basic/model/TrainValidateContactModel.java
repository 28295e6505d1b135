/*
 * Bundles one contact's name, passport type, passport number and passenger type for validation,
 * and every field is marked require = true.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainValidateContactModel extends CtripBusinessBean implements Cloneable {

    public TrainValidateContactModel() {
        super.realServiceCode = "25106101";
    }

    /**
     * Required fields still default to empty strings and 0, so a bean sent without assignment
     * carries those values rather than null.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String name = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String passportType = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String passportNo = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int passengerType = 0;

    @Override
    public TrainValidateContactModel clone() {
        try {
            // A failure in super.clone yields null after the stack trace is printed.
            return (TrainValidateContactModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
