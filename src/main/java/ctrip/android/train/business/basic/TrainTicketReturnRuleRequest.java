/*
 * Carries an order id, an isBuyPackage flag, a departure date-time string and a list of
 * TrainReturnTicketRequestModel entries, tagged with SerializeField indexes 0 to 3. The list field
 * is the only collection, and clone() treats it apart from the rest. clone() takes the
 * super.clone() copy and gives it a ticketList from BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainReturnTicketRequestModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainTicketReturnRuleRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isBuyPackage = false;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDateTime = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "TrainReturnTicketRequest", type = SerializeType.List)
    public ArrayList<TrainReturnTicketRequestModel> ticketList = new ArrayList<TrainReturnTicketRequestModel>();

    public TrainTicketReturnRuleRequest() {
    }

    @Override
    public TrainTicketReturnRuleRequest clone() {
        TrainTicketReturnRuleRequest obj = null;
        try {
            obj = (TrainTicketReturnRuleRequest) super.clone();
            // Only ticketList is replaced after super.clone(). orderId, isBuyPackage and
            // departDateTime keep whatever that call produced, which needs no further copy because
            // they are primitives and an immutable String.
            obj.ticketList = BusinessListUtil.cloneList(this.ticketList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if either step above throws; the caller gets no exception, only a printed stack
        // trace.
        return obj;
    }
}
