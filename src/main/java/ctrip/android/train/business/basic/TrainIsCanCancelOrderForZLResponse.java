/*
 * Holds a response that pairs an Int4 return code at index 0 with a message string at index 1. An
 * instance nobody has filled reads as code 0 with an empty message.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainIsCanCancelOrderForZLResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";

    public TrainIsCanCancelOrderForZLResponse() {
    }

    @Override
    public TrainIsCanCancelOrderForZLResponse clone() {
        TrainIsCanCancelOrderForZLResponse obj = null;
        try {
            // Both fields are a primitive and a String, so clone() does no further field
            // assignment after super.clone().
            obj = (TrainIsCanCancelOrderForZLResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
