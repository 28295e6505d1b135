/*
 * Serializable bean with no fields of its own; clone returns the copy from super.clone, or null
 * after printing the trace if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainTableTagInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainTableTagInfoModel() {
    }

    @Override
    public TrainTableTagInfoModel clone() {
        TrainTableTagInfoModel obj = null;
        try {
            obj = (TrainTableTagInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
