/*
 * Names a ticket by orderTicketId and carries its ticketPrice as a PriceType typed Price at index
 * 1. clone leaves ticketPrice as super.clone() set it and returns null on failure.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainReturnTicketRequestModel extends CtripBusinessBean implements Cloneable {
    /**
     * This is the only field in this group typed Int20 and held in a long, so values beyond the
     * int range fit. It defaults to 0L.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderTicketId = 0L;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType ticketPrice = new PriceType();

    public TrainReturnTicketRequestModel() {
    }

    @Override
    public TrainReturnTicketRequestModel clone() {
        TrainReturnTicketRequestModel obj = null;
        try {
            obj = (TrainReturnTicketRequestModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
