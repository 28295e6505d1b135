/*
 * Holds a request with an order id and a pair of check-code strings, a key and a value, at indexes
 * 0 to 2. clone() returns the superclass clone cast to this type, or null if that step throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGrabTicketScheduleInfoRequest extends CtripBusinessBean implements Cloneable {
    /**
     * The Java type is long with an Int20 tag; the int fields in this package use Int4.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String checkCodeKey = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String checkCodeValue = "";

    public TrainGrabTicketScheduleInfoRequest() {
    }

    @Override
    public TrainGrabTicketScheduleInfoRequest clone() {
        TrainGrabTicketScheduleInfoRequest obj = null;
        try {
            obj = (TrainGrabTicketScheduleInfoRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
