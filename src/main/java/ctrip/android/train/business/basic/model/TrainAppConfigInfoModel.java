/*
 * Holds one configuration entry as four strings (configCode, configType, configValue, configDesc)
 * and two ints (configSeq, configID), each tagged with SerializeField. clone() needs no
 * field-by-field work, because every field is a String or an int.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainAppConfigInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String configCode = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String configType = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String configValue = "";
    /**
     * The SerializeField numbering mixes ints and strings: configSeq is index 3 between the string
     * fields, and configID is last at index 5.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int configSeq = 0;
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String configDesc = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int configID = 0;

    public TrainAppConfigInfoModel() {
    }

    @Override
    public TrainAppConfigInfoModel clone() {
        TrainAppConfigInfoModel obj = null;
        try {
            // On failure the exception is printed and the method returns null, so a caller cloning
            // an entry must handle a null result.
            obj = (TrainAppConfigInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
