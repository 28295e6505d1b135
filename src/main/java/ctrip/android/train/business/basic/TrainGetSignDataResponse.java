/*
 * Response bean with a single Dynamic string, signData, that defaults to empty. clone() casts the
 * result of super.clone() to this type.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetSignDataResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String signData = "";

    public TrainGetSignDataResponse() {
    }

    @Override
    public TrainGetSignDataResponse clone() {
        TrainGetSignDataResponse obj = null;
        try {
            // A throwing super.clone() is logged by printStackTrace and turns into a null return
            // value rather than an exception.
            obj = (TrainGetSignDataResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
