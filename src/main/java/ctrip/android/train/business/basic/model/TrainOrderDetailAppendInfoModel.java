/*
 * An order-detail bean with no fields of its own, which only adds a typed clone.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainOrderDetailAppendInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainOrderDetailAppendInfoModel() {
    }

    @Override
    public TrainOrderDetailAppendInfoModel clone() {
        TrainOrderDetailAppendInfoModel obj = null;
        try {
            obj = (TrainOrderDetailAppendInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when super.clone threw, so callers must check the copy.
        return obj;
    }
}
