/*
 * Holds a request with one serialized long, orderId, tagged Int20 at index 0 and starting at 0L.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderDetailSearchV3Request extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    public TrainOrderDetailSearchV3Request() {
    }

    @Override
    public TrainOrderDetailSearchV3Request clone() {
        TrainOrderDetailSearchV3Request obj = null;
        try {
            // Only a primitive field exists, so nothing else is reassigned. A failure prints the
            // exception and returns null.
            obj = (TrainOrderDetailSearchV3Request) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
