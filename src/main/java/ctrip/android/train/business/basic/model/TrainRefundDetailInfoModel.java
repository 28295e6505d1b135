/*
 * Has no fields of its own; clone casts the super.clone() result to this type and returns null,
 * after printing the stack trace, on any exception.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainRefundDetailInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainRefundDetailInfoModel() {
    }

    @Override
    public TrainRefundDetailInfoModel clone() {
        TrainRefundDetailInfoModel obj = null;
        try {
            obj = (TrainRefundDetailInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
