/*
 * Response bean for a payment result, carrying a return code and message plus pushTimes, a
 * waitMessage and a waitSecond count. All five fields are scalars or strings, and the clone method
 * relies on super.clone alone, returning null if it throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetPaymentResultForZLResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";
    /**
     * pushTimes, waitMessage and waitSecond stay 0, empty and 0 until the reply fills them. This
     * bean does not act on them itself.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int pushTimes = 0;
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String waitMessage = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int waitSecond = 0;

    public TrainGetPaymentResultForZLResponse() {
    }

    @Override
    public TrainGetPaymentResultForZLResponse clone() {
        TrainGetPaymentResultForZLResponse obj = null;
        try {
            obj = (TrainGetPaymentResultForZLResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
