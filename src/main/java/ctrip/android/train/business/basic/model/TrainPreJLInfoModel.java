/*
 * Carries the queue status for a train order: a wait value in minutes, its descriptive text, and a
 * flag for whether to show the queue information and advice. All three fields are marked required.
 * keepTimeValue is typed Int10 and the flag Boolean, and clone returns a copy or null.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPreJLInfoModel extends CtripBusinessBean implements Cloneable {

    /**
     * 排队情况，单位：分钟
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int keepTimeValue = 0;

    /**
     * 排队情况，描述
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String keepTimeMessage = "";

    /**
     * 是否显示排队情况与建议
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isDisplayPreJL = false;

    public TrainPreJLInfoModel() {
        super.realServiceCode = "25100403";
    }

    /**
     * A failed superclass clone prints its trace and returns null instead of throwing.
     */
    @Override
    public TrainPreJLInfoModel clone() {
        TrainPreJLInfoModel ret = null;
        try {
            ret = (TrainPreJLInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

}
