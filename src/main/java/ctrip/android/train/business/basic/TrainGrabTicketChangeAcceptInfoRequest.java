/*
 * Holds the fields of one train service request, which the CtripBusinessBean framework serializes
 * field by field in the order set by each SerializeField index. serviceVersion is the only field
 * marked required. The constructor fixes realServiceCode, so each new instance targets the same
 * service, and clone returns a shallow copy.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGrabTicketChangeAcceptInfoRequest extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,length = 0,type = SerializeType.Int4,serverType = "",require = true,format = "")
    public int serviceVersion = 0;
    @SerializeField(index = 1,length = 0,type = SerializeType.Int20,serverType = "",require = false,format = "")
    public long orderId = 0;
    @SerializeField(index = 2,length = 0,type = SerializeType.Int4,serverType = "",require = false,format = "")
    public int action = 0;
    @SerializeField(index = 3,length = 0,type = SerializeType.Dynamic,serverType = "",require = false,format = "")
    public String trainNumbers = "";
    @SerializeField(index = 4,length = 0,type = SerializeType.Dynamic,serverType = "",require = false,format = "")
    public String seatNames = "";

    public TrainGrabTicketChangeAcceptInfoRequest() {
        super();
        // Assigned after super(), so this value replaces whatever the base constructor may have
        // set.
        this.realServiceCode = "25105301";
    }

    @Override
    public TrainGrabTicketChangeAcceptInfoRequest clone() {
        try {
            return (TrainGrabTicketChangeAcceptInfoRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
