/*
 * Holds three time texts for the time-slot service: an expected time, and the start and end of the
 * validity window. All are optional Strings with no format pattern declared.
 * TrainTicketDetailSearchV3Response nests it as jLTimeLineModel.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class JLTimeLineInfoModel extends CtripBusinessBean implements Cloneable {
    /*
    * 预计接人工时间点
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String recDateTime = "";
    /*
    * 服务有效期开始
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String beginDateTime = "";
    /*
    * 服务有效期结束
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String endDateTime = "";


    /**
     * Uses service code 25100404, which differs from the 25100403 of the response that nests it.
     */
    public JLTimeLineInfoModel(){
        super.realServiceCode = "25100404";
    }

    /**
     * A shallow copy is enough because all three fields are Strings.
     */
    @Override
    public JLTimeLineInfoModel clone() {
        // Returned as null if super.clone throws.
        JLTimeLineInfoModel cloneObj = null;
        try {
            cloneObj = (JLTimeLineInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
