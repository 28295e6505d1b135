/*
 * Response bean with no fields of its own. It only overrides clone() to return this type, or null
 * when cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;

public class TrainGetValidateContactResponse extends CtripBusinessBean implements Cloneable {

    public TrainGetValidateContactResponse() {
    }

    @Override
    public TrainGetValidateContactResponse clone() {
        TrainGetValidateContactResponse obj = null;
        try {
            obj = (TrainGetValidateContactResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
