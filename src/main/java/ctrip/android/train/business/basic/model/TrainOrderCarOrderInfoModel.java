/*
 * Has no fields of its own and only supplies a typed clone, which returns null after printing the
 * stack trace if super.clone() throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainOrderCarOrderInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainOrderCarOrderInfoModel() {
    }

    @Override
    public TrainOrderCarOrderInfoModel clone() {
        TrainOrderCarOrderInfoModel obj = null;
        try {
            obj = (TrainOrderCarOrderInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
