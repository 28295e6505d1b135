/*
 * Serializable bean with no fields of its own; clone returns the copy from super.clone, or null
 * after printing the trace if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainTopTransferLineInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainTopTransferLineInfoModel() {
    }

    @Override
    public TrainTopTransferLineInfoModel clone() {
        TrainTopTransferLineInfoModel obj = null;
        try {
            obj = (TrainTopTransferLineInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
