/*
 * Response bean holding one Int4 result field that stays 0 until the reply sets it. Its clone
 * method copies the bean through super.clone and returns null when that throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetAccountBindListResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    public TrainGetAccountBindListResponse() {
    }

    @Override
    public TrainGetAccountBindListResponse clone() {
        TrainGetAccountBindListResponse obj = null;
        try {
            obj = (TrainGetAccountBindListResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
