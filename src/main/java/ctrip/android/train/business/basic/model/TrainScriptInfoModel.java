/*
 * Describes a script by its URL, its version and an mD5 string, all Dynamic at indexes 0 to 2 and
 * empty by default. Nothing in this class compares mD5 against any content; it only stores the
 * value. clone returns the super.clone() result, or null on failure.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainScriptInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String scriptUrl = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String scriptVersion = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String mD5 = "";

    public TrainScriptInfoModel() {
    }

    @Override
    public TrainScriptInfoModel clone() {
        TrainScriptInfoModel obj = null;
        try {
            obj = (TrainScriptInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
