package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

/**
 * Adds no fields to CtripBusinessBean. clone() only casts the super.clone() result to this type,
 * and it returns null if the call throws.
 */
public class TrainGrabRecommendTrainTypeModel extends CtripBusinessBean implements Cloneable {

    public TrainGrabRecommendTrainTypeModel() {
    }

    @Override
    public TrainGrabRecommendTrainTypeModel clone() {
        TrainGrabRecommendTrainTypeModel obj = null;
        try {
            obj = (TrainGrabRecommendTrainTypeModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
