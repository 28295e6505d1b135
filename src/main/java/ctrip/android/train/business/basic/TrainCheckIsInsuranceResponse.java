/*
 * Response bean that declares no serialized fields. Its clone method relies on super.clone alone
 * and, if that throws, prints the trace and returns null.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;

public class TrainCheckIsInsuranceResponse extends CtripBusinessBean implements Cloneable {

    public TrainCheckIsInsuranceResponse() {
    }

    @Override
    public TrainCheckIsInsuranceResponse clone() {
        TrainCheckIsInsuranceResponse obj = null;
        try {
            obj = (TrainCheckIsInsuranceResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
