/*
 * Holds a product id with two PriceType amounts, showPrice and discountPrice, serialized at
 * SerializeField indexes 0 to 2. clone() returns the super.clone() result, or null on any
 * exception.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainAppendProductTypeV3Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int productID = 0;
    /**
     * Both price fields start as separate new PriceType objects, so a fresh instance never has
     * them pointing at the same object.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType showPrice = new PriceType();
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType discountPrice = new PriceType();

    public TrainAppendProductTypeV3Model() {
    }

    @Override
    public TrainAppendProductTypeV3Model clone() {
        TrainAppendProductTypeV3Model obj = null;
        try {
            // The two PriceType references are not replaced after super.clone().
            obj = (TrainAppendProductTypeV3Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
