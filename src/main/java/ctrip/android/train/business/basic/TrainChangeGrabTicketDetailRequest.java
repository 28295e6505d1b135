/*
 * Request bean naming an order by a long orderId and an area by an int areaID, at indices 0 and 1.
 * It is cloned through super.clone, and null is returned on failure.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainChangeGrabTicketDetailRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;
    /**
     * areaID is an Int4 that defaults to 0, while orderId uses Int20 for its long value.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int areaID = 0;

    public TrainChangeGrabTicketDetailRequest() {
    }

    @Override
    public TrainChangeGrabTicketDetailRequest clone() {
        TrainChangeGrabTicketDetailRequest obj = null;
        try {
            obj = (TrainChangeGrabTicketDetailRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
