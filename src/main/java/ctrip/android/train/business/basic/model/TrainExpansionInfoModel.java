/*
 * Holds one name, value and URL string triple, serialized at SerializeField indexes 0 to 2.
 * TrainExpansionInfoV3Model extends this class, and its clone() calls this one.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainExpansionInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String exName = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String exValue = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String exUrl = "";

    public TrainExpansionInfoModel() {
    }

    @Override
    public TrainExpansionInfoModel clone() {
        TrainExpansionInfoModel obj = null;
        try {
            // When the object is a TrainExpansionInfoV3Model, this method runs as that subclass's
            // super.clone(). A null returned here after a printed exception passes through its
            // cast as null.
            obj = (TrainExpansionInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
