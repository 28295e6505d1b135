/*
 * Serializable bean with no fields of its own; clone returns the copy from super.clone, or null
 * after printing the trace if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainSupermemberInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainSupermemberInfoModel() {
    }

    @Override
    public TrainSupermemberInfoModel clone() {
        TrainSupermemberInfoModel obj = null;
        try {
            obj = (TrainSupermemberInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
