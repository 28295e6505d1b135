/*
 * Request bean with no fields to send. Its clone method goes through super.clone and returns null,
 * after printing the stack trace, on any exception.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;

public class TrainGetAccountBindListRequest extends CtripBusinessBean implements Cloneable {

    public TrainGetAccountBindListRequest() {
    }

    @Override
    public TrainGetAccountBindListRequest clone() {
        TrainGetAccountBindListRequest obj = null;
        try {
            obj = (TrainGetAccountBindListRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
