/*
 * Describes one additional service entry: an id, a booking type string, a count, a PriceType price
 * and a type code. These are serialized through SerializeField at indexes 0 to 4 in declaration
 * order. clone() returns the super.clone() result, or null if that call throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainAdditionalSevicesTypeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int additionnalID = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String additionnalBookingType = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int additionnalCount = 0;
    /**
     * additionnalPrice is the only object-typed field. It starts as a new PriceType, not null, so
     * readers can use it without a null check on a fresh instance.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType additionnalPrice = new PriceType();
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int additionnalType = 0;

    public TrainAdditionalSevicesTypeModel() {
    }

    @Override
    public TrainAdditionalSevicesTypeModel clone() {
        TrainAdditionalSevicesTypeModel obj = null;
        try {
            // Nothing is swapped in after super.clone(), so additionnalPrice in the copy is
            // whatever that call returned.
            obj = (TrainAdditionalSevicesTypeModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
