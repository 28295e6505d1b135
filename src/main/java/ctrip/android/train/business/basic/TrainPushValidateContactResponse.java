/*
 * Response bean for contact validation. It holds a required int result, an optional message, and a
 * JSON string at index 2 in a field named getValidateKey, which is a plain public field and not a
 * getter method. The constructor sets the same service code as TrainPushValidateContactRequest.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 验证联系人
 */
public class TrainPushValidateContactResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Description : 返回错误码
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    /**
     * Description : 错误信息
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Description : json串
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String getValidateKey = "";


    public TrainPushValidateContactResponse() {
        super.realServiceCode = "25106101";
    }

    @Override
    public TrainPushValidateContactResponse clone() {
        TrainPushValidateContactResponse object = null;
        try {
            // Null is returned when super.clone() throws, since the exception is only printed.
            object = (TrainPushValidateContactResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
