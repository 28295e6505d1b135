package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainExpansionInfoV3Model extends CtripBusinessBean implements Cloneable {

    public TrainExpansionInfoV3Model() {
    }

    @Override
    public TrainExpansionInfoV3Model clone() {
        TrainExpansionInfoV3Model obj = null;
        try {
            obj = (TrainExpansionInfoV3Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
