/*
 * Response bean with no serialized fields of its own. Only its clone method is defined here, and
 * it returns null after printing the trace if super.clone throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;

public class TrainCancelOrderResponse extends CtripBusinessBean implements Cloneable {

    public TrainCancelOrderResponse() {
    }

    @Override
    public TrainCancelOrderResponse clone() {
        TrainCancelOrderResponse obj = null;
        try {
            obj = (TrainCancelOrderResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
