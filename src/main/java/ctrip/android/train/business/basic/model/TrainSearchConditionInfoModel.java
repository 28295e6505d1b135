/*
 * Holds one search condition: a type string plus departure and arrival codes and names, all
 * Dynamic strings at indexes 0 to 4 and empty by default. clone returns the super.clone() result
 * cast to this type, or null after printing the stack trace if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainSearchConditionInfoModel extends CtripBusinessBean implements Cloneable {
    /**
     * type is a plain String. This class defines no set of allowed values and accepts any text,
     * including an empty one.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String type = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departureCode = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arrivalCode = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departureName = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arrivalName = "";

    public TrainSearchConditionInfoModel() {
    }

    @Override
    public TrainSearchConditionInfoModel clone() {
        TrainSearchConditionInfoModel obj = null;
        try {
            obj = (TrainSearchConditionInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
