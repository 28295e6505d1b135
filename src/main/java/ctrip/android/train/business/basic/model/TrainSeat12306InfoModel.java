/*
 * Seat record holding a name, a PriceType price and a remaining count, serialized as its
 * SerializeField tags give, index 0 to 2 in declaration order. Defaults are an empty name, a new
 * PriceType and zero.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainSeat12306InfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatName = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType seatPrice = new PriceType();
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int seatInventory = 0;

    public TrainSeat12306InfoModel() {
    }

    /**
     * Returns null, after printing the stack trace, when super.clone throws, so callers must check
     * the result.
     */
    @Override
    public TrainSeat12306InfoModel clone() {
        TrainSeat12306InfoModel obj = null;
        try {
            obj = (TrainSeat12306InfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
