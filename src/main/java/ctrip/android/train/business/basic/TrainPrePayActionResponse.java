/*
 * Response bean for the pre-pay action call, with a required int result code and an optional
 * message string. The constructor sets the same service code as TrainPrePayActionRequest.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPrePayActionResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Description : 返回错误码
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    /**
     * Description : 返回错误信息
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";


    public TrainPrePayActionResponse() {
        super.realServiceCode = "25104401";
    }

    @Override
    public TrainPrePayActionResponse clone() {
        // This stays null, and is returned as null, if super.clone() throws. Otherwise the copy
        // needs nothing more, since both fields are a String or a primitive.
        TrainPrePayActionResponse object = null;
        try {
            object = (TrainPrePayActionResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
