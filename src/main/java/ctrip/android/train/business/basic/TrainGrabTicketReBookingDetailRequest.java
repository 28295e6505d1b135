/*
 * Request bean with nine annotated fields at indexes 0 to 8: station, date, train and seat
 * strings, two Int4 ids, a departTime string and a Boolean isMember flag. clone() returns a typed
 * copy, or null when cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGrabTicketReBookingDetailRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumbers = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatNames = "";
    /**
     * vendorID and areaID are both Int4 and default to 0.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int vendorID = 0;
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int areaID = 0;
    /**
     * departTime sits at index 7, separate from departDate at index 2. Indexes here run 0 to 8 in
     * declaration order with no gaps.
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isMember = false;

    public TrainGrabTicketReBookingDetailRequest() {
    }

    @Override
    public TrainGrabTicketReBookingDetailRequest clone() {
        TrainGrabTicketReBookingDetailRequest obj = null;
        try {
            // All fields are Strings, ints or a boolean, so super.clone() is the only copying
            // step.
            obj = (TrainGrabTicketReBookingDetailRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
