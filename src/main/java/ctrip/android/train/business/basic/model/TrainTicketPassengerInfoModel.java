/*
 * Per-passenger ticket record serialized by SerializeField index 0 to 6. It holds the order ticket
 * ID, the passenger name, a ticket type code, a PriceType price, a status code with its display
 * name, and whether the ticket can be returned. Strings default to empty, numbers to zero and the
 * flag to false.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainTicketPassengerInfoModel extends CtripBusinessBean implements Cloneable {
    /**
     * The only long field here, hence SerializeType.Int20 and the 0L default, while the other
     * numbers use Int4.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderTicketId = 0L;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int ticketType = 0;
    /**
     * Every record is built with its own PriceType instance.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType ticketPrice = new PriceType();
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int ticketStatus = 0;
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String ticketStatusName = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean ticketCanReturn = false;

    public TrainTicketPassengerInfoModel() {
    }

    /**
     * Returns null, after printing the stack trace, when super.clone throws.
     */
    @Override
    public TrainTicketPassengerInfoModel clone() {
        TrainTicketPassengerInfoModel obj = null;
        try {
            obj = (TrainTicketPassengerInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
