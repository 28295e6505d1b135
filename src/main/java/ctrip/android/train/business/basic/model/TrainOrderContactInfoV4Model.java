/*
 * Holds an order contact's mobile number and country code as two separate Dynamic strings at
 * indexes 0 and 1, both empty by default. clone hands back the super.clone() result cast to this
 * type, or null when that call throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderContactInfoV4Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String contactMobile = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String countryCode = "";

    public TrainOrderContactInfoV4Model() {
    }

    @Override
    public TrainOrderContactInfoV4Model clone() {
        TrainOrderContactInfoV4Model obj = null;
        try {
            obj = (TrainOrderContactInfoV4Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
