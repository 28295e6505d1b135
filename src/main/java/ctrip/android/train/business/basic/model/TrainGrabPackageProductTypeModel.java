/*
 * Pairs a package id with a PriceType unit price, serialized at SerializeField indexes 0 and 1.
 * clone() returns the super.clone() copy, or null if that call throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGrabPackageProductTypeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int packageID = 0;
    /**
     * unitPrice is non-null on a fresh instance because each object builds its own PriceType.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType unitPrice = new PriceType();

    public TrainGrabPackageProductTypeModel() {
    }

    @Override
    public TrainGrabPackageProductTypeModel clone() {
        TrainGrabPackageProductTypeModel obj = null;
        try {
            // The price reference is not replaced after super.clone().
            obj = (TrainGrabPackageProductTypeModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
