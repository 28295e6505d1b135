package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

/**
 * Declares no fields, so an instance carries only CtripBusinessBean's state. clone() returns the
 * super.clone() result, or null when that call throws.
 */
public class TrainGrabRecommendSeatTypeModel extends CtripBusinessBean implements Cloneable {

    public TrainGrabRecommendSeatTypeModel() {
    }

    @Override
    public TrainGrabRecommendSeatTypeModel clone() {
        TrainGrabRecommendSeatTypeModel obj = null;
        try {
            obj = (TrainGrabRecommendSeatTypeModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
