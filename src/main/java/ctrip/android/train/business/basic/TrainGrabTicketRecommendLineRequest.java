/*
 * Request bean with six annotated fields: five Dynamic strings and one PriceType seat price at
 * index 4. arriveStation comes last at index 5 even though departStation is first. clone() returns
 * a typed copy, or null when cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGrabTicketRecommendLineRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatName = "";
    /**
     * seatPrice starts as a new PriceType and is the only non-String field, typed Price in its
     * annotation.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType seatPrice = new PriceType();
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";

    public TrainGrabTicketRecommendLineRequest() {
    }

    @Override
    public TrainGrabTicketRecommendLineRequest clone() {
        TrainGrabTicketRecommendLineRequest obj = null;
        try {
            // clone() does nothing after super.clone(), so seatPrice in the copy is whatever that
            // call leaves there.
            obj = (TrainGrabTicketRecommendLineRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
