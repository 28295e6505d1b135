/*
 * Response bean with no serialized fields. Its clone method uses only super.clone, and if that
 * throws it prints the trace and returns null.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;

public class TrainGetDZLPayInfoResponse extends CtripBusinessBean implements Cloneable {

    public TrainGetDZLPayInfoResponse() {
    }

    @Override
    public TrainGetDZLPayInfoResponse clone() {
        TrainGetDZLPayInfoResponse obj = null;
        try {
            obj = (TrainGetDZLPayInfoResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
