package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

/**
 * Has no fields beyond CtripBusinessBean's. clone() returns the super.clone() copy, or null if
 * that call throws.
 */
public class TrainContactModel extends CtripBusinessBean implements Cloneable {

    public TrainContactModel() {
    }

    @Override
    public TrainContactModel clone() {
        TrainContactModel obj = null;
        try {
            obj = (TrainContactModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
