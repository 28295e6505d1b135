/*
 * Seat record serialized in the order of its SerializeField index values 0 to 6. It holds a name,
 * a PriceType price, a bookable flag, the seatInventory, seatPriority and seatShowStyle ints and
 * the seatQtyShow text. Every field and tag equals one in TrainSeatInfoModel, so the two classes
 * share one serialized layout and differ only in type.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainSeatInfoV3Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatName = "";
    /**
     * The one field serialized as SerializeType.Price; every record starts with its own new
     * PriceType.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType seatPrice = new PriceType();
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean seatBookable = false;
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int seatInventory = 0;
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int seatPriority = 0;
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int seatShowStyle = 0;
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatQtyShow = "";

    public TrainSeatInfoV3Model() {
    }

    /**
     * Returns null, after printing the stack trace, when super.clone throws, so the result must be
     * checked.
     */
    @Override
    public TrainSeatInfoV3Model clone() {
        TrainSeatInfoV3Model obj = null;
        try {
            obj = (TrainSeatInfoV3Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
