package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

/**
 * Declares no fields, so any state comes from CtripBusinessBean. clone() gives back the
 * super.clone() result, or null if that throws.
 */
public class TrainDeliveryInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainDeliveryInfoModel() {
    }

    @Override
    public TrainDeliveryInfoModel clone() {
        TrainDeliveryInfoModel obj = null;
        try {
            obj = (TrainDeliveryInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
