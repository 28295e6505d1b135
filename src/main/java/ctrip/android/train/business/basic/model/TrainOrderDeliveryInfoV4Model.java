/*
 * Describes delivery for an order: receiver, address, area ID, fee, delivery type ID and remark,
 * at indexes 0 to 5. The fee is a PriceType typed Price, the two IDs are Int4 and the rest are
 * Dynamic strings.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderDeliveryInfoV4Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String receiverName = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String address = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int areaID = 0;
    /**
     * deliveryFee starts as a fresh PriceType for each instance. clone does not reassign it, so a
     * copy holds whatever PriceType reference super.clone() left in place.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType deliveryFee = new PriceType();
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int deliverTypeID = 0;
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String deliveryRemark = "";

    public TrainOrderDeliveryInfoV4Model() {
    }

    @Override
    public TrainOrderDeliveryInfoV4Model clone() {
        TrainOrderDeliveryInfoV4Model obj = null;
        try {
            // If this throws, no copy is returned: the catch prints the trace and null comes back.
            obj = (TrainOrderDeliveryInfoV4Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
