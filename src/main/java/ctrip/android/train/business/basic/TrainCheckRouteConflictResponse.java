/*
 * Response bean with no serialized fields. Its clone method copies it through super.clone, and if
 * that throws it prints the trace and returns null.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;

public class TrainCheckRouteConflictResponse extends CtripBusinessBean implements Cloneable {

    public TrainCheckRouteConflictResponse() {
    }

    @Override
    public TrainCheckRouteConflictResponse clone() {
        TrainCheckRouteConflictResponse obj = null;
        try {
            obj = (TrainCheckRouteConflictResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
