/*
 * Time span held as two strings, startTime and endTime, both SerializeType.Dynamic and empty by
 * default; nothing here parses, checks or orders them.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainTimePeriodInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String startTime = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String endTime = "";

    public TrainTimePeriodInfoModel() {
    }

    /**
     * Returns null, after printing the stack trace, when super.clone throws; callers must check
     * for null.
     */
    @Override
    public TrainTimePeriodInfoModel clone() {
        TrainTimePeriodInfoModel obj = null;
        try {
            obj = (TrainTimePeriodInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
