package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

/**
 * Adds no fields to CtripBusinessBean. clone() only casts the super.clone() result, and it yields
 * null when that call throws.
 */
public class TrainCarTagInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainCarTagInfoModel() {
    }

    @Override
    public TrainCarTagInfoModel clone() {
        TrainCarTagInfoModel obj = null;
        try {
            obj = (TrainCarTagInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
