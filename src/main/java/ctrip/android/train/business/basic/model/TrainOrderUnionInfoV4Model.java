/*
 * Carries allianceID and sID as Int4 integers and oUID as a Dynamic string, at indexes 0 to 2, all
 * zero or empty by default. clone returns the super.clone() result cast to this type, or null
 * after printing the stack trace if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderUnionInfoV4Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int allianceID = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int sID = 0;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String oUID = "";

    public TrainOrderUnionInfoV4Model() {
    }

    @Override
    public TrainOrderUnionInfoV4Model clone() {
        TrainOrderUnionInfoV4Model obj = null;
        try {
            obj = (TrainOrderUnionInfoV4Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
