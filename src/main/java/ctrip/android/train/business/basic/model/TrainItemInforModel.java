/*
 * Declares no fields of its own; clone returns a copy typed as this class, or null after printing
 * the stack trace if super.clone() throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainItemInforModel extends CtripBusinessBean implements Cloneable {

    public TrainItemInforModel() {
    }

    @Override
    public TrainItemInforModel clone() {
        TrainItemInforModel obj = null;
        try {
            obj = (TrainItemInforModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
