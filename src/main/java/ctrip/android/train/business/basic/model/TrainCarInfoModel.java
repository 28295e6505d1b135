/*
 * Declares no fields of its own, so its state is only what CtripBusinessBean holds. clone()
 * returns the super.clone() result, or null if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainCarInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainCarInfoModel() {
    }

    @Override
    public TrainCarInfoModel clone() {
        TrainCarInfoModel obj = null;
        try {
            obj = (TrainCarInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
