/*
 * Carries a single Int4 order price sequence at index 0, defaulting to 0. Its typed clone returns
 * null, after printing the stack trace, if super.clone() throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderPriceInfoV3Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int orderPriceSequence = 0;

    public TrainOrderPriceInfoV3Model() {
    }

    @Override
    public TrainOrderPriceInfoV3Model clone() {
        TrainOrderPriceInfoV3Model obj = null;
        try {
            obj = (TrainOrderPriceInfoV3Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
