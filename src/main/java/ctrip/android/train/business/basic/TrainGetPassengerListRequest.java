/*
 * Request bean with no fields. Its constructor sets realServiceCode to the same value that
 * TrainGetPassengerListResponse sets, and its clone method returns null if super.clone throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;

/**
* @ServiceCode 25104001
*/
public class TrainGetPassengerListRequest extends CtripBusinessBean implements Cloneable {

    public TrainGetPassengerListRequest() {
        super.realServiceCode = "25104001";
    }

    @Override
    public TrainGetPassengerListRequest clone() {
        TrainGetPassengerListRequest obj = null;
        try {
            obj = (TrainGetPassengerListRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
