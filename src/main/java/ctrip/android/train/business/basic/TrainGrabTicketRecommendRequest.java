/*
 * Request bean of six Dynamic strings at indexes 0 to 5, all defaulting to empty. clone() returns
 * a typed copy, or null when cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGrabTicketRecommendRequest extends CtripBusinessBean implements Cloneable {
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
     * successRate is held as a String, not a number, so any parsing or formatting is left to
     * whoever sets or reads it.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String successRate = "";

    public TrainGrabTicketRecommendRequest() {
    }

    @Override
    public TrainGrabTicketRecommendRequest clone() {
        TrainGrabTicketRecommendRequest obj = null;
        try {
            // With only String fields, super.clone() alone produces the copy. A thrown exception
            // is printed and null is returned.
            obj = (TrainGrabTicketRecommendRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
