/*
 * Holds a ticket return request: an order id, a contact name and mobile, and a list of
 * ReturnTicketModel entries. Each field carries SerializeField metadata, with indexes 0 to 3 in
 * declaration order. clone() takes the super.clone() copy and then swaps in a list built by
 * BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.ReturnTicketModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainTicketReturnRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String contactName = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String contactMobile = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "ReturnTicket", type = SerializeType.List)
    public ArrayList<ReturnTicketModel> ticketsList = new ArrayList<ReturnTicketModel>();

    public TrainTicketReturnRequest() {
    }

    @Override
    public TrainTicketReturnRequest clone() {
        TrainTicketReturnRequest obj = null;
        try {
            obj = (TrainTicketReturnRequest) super.clone();
            // Replaces the list reference in the super.clone() result with the list returned by
            // BusinessListUtil.cloneList. This way the copy's list comes from that helper and not
            // straight from this object's field.
            obj.ticketsList = BusinessListUtil.cloneList(this.ticketsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when super.clone() or the list copy throws, because the catch block only
        // prints the exception.
        return obj;
    }
}
