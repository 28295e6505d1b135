/*
 * Response bean with no fields of its own. clone() only narrows super.clone() to this type, and
 * returns null if that call throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;

public class TrainGrabTicketChangeAcceptInfoV2Response extends CtripBusinessBean implements Cloneable {

    public TrainGrabTicketChangeAcceptInfoV2Response() {
    }

    @Override
    public TrainGrabTicketChangeAcceptInfoV2Response clone() {
        TrainGrabTicketChangeAcceptInfoV2Response obj = null;
        try {
            obj = (TrainGrabTicketChangeAcceptInfoV2Response) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
