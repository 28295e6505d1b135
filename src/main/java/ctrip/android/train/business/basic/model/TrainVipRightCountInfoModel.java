/*
 * Pairs an int rightType with an int rightCount in a serializable bean whose service code is set
 * in the constructor; both fields are optional and default to 0.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainVipRightCountInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainVipRightCountInfoModel() {
        super.realServiceCode = "25106001";
    }

    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int rightType = 0;

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int rightCount = 0;//权益张数

    @Override
    public TrainVipRightCountInfoModel clone() {
        try {
            // An exception here is printed and turned into a null return.
            return (TrainVipRightCountInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
