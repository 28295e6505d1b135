/*
 * Declares no fields of its own and offers only a typed clone, which prints the stack trace and
 * returns null if super.clone() throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainPackageInfoTypeV3Model extends CtripBusinessBean implements Cloneable {

    public TrainPackageInfoTypeV3Model() {
    }

    @Override
    public TrainPackageInfoTypeV3Model clone() {
        TrainPackageInfoTypeV3Model obj = null;
        try {
            obj = (TrainPackageInfoTypeV3Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
