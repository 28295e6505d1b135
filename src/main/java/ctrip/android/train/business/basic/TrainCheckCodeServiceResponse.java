/*
 * Response bean carrying a return code and message, a check-code key, the check-code image as a
 * byte array, an order check code and an int offY. The clone method uses only super.clone, so the
 * byte array gets no copy of its own there.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainCheckCodeServiceResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String checkCodeKey = "";
    /**
     * checkCodeImage is a byte array even though its SerializeField type is Dynamic, the same type
     * the string fields use. It starts as an empty array, not null.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public byte[] checkCodeImage = new byte[0];
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderCheckCode = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int offY = 0;

    public TrainCheckCodeServiceResponse() {
    }

    @Override
    public TrainCheckCodeServiceResponse clone() {
        TrainCheckCodeServiceResponse obj = null;
        try {
            obj = (TrainCheckCodeServiceResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
