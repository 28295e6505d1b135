/*
 * Holds a request with one serialized long, orderId, tagged Int20 at index 0 and starting at 0L.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainIsCanCancelOrderForZLRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    public TrainIsCanCancelOrderForZLRequest() {
    }

    @Override
    public TrainIsCanCancelOrderForZLRequest clone() {
        TrainIsCanCancelOrderForZLRequest obj = null;
        try {
            // obj stays null if super.clone() or the cast throws, because the catch only prints
            // the stack trace.
            obj = (TrainIsCanCancelOrderForZLRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
