/*
 * Describes one package entry of a user account as a serializable bean with an int productID, a
 * PriceType price and int count, type and priority fields. All five are optional (require = false)
 * and indexed 0 to 4.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainUserAccountPackageInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainUserAccountPackageInfoModel() {
        super.realServiceCode = "25105302";
    }

    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int productID = 0;

    /**
     * price begins as its own PriceType instance, so reading it on a new bean needs no null check.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType price = new PriceType();

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int count = 0;

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int type = 0;

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int priority = 0;

    @Override
    public TrainUserAccountPackageInfoModel clone() {
        try {
            // A failed super.clone is logged, and the method then falls through to return null.
            return (TrainUserAccountPackageInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
