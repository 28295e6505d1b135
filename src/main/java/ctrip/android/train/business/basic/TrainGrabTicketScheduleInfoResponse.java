/*
 * Holds one serialized string, checkCodeKey, at index 0, which is empty until assigned.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGrabTicketScheduleInfoResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String checkCodeKey = "";

    public TrainGrabTicketScheduleInfoResponse() {
    }

    @Override
    public TrainGrabTicketScheduleInfoResponse clone() {
        TrainGrabTicketScheduleInfoResponse obj = null;
        try {
            // The only field is a String, so clone() makes no further field assignment after
            // super.clone().
            obj = (TrainGrabTicketScheduleInfoResponse) super.clone();
        } catch (Exception e) {
            // The exception is printed and swallowed, so a failed clone returns null rather than
            // raising an error.
            e.printStackTrace();
        }
        return obj;
    }
}
