/*
 * Holds a notice title and its content as two strings at indexes 0 and 1, both typed Dynamic and
 * empty by default. clone returns what super.clone() produced, cast to this type, or null with a
 * printed stack trace if that call throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainNoticeInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String noticeTitle = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String noticeContent = "";

    public TrainNoticeInfoModel() {
    }

    @Override
    public TrainNoticeInfoModel clone() {
        TrainNoticeInfoModel obj = null;
        try {
            obj = (TrainNoticeInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
