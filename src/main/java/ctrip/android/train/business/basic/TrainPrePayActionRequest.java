/*
 * Request bean for the pre-pay action call, in which every field is marked required. The fields
 * are the service version, a long order id, a long reschedule order number and an int action code,
 * at indexes 0 to 3. The constructor sets the service code shared with TrainPrePayActionResponse.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPrePayActionRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * Description : 预下单Id
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    /**
     * Description : 改签单Id
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long rescheduleOrderNumber = 0L;

    /**
     * Description : 执行动作
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int action = 0;


    public TrainPrePayActionRequest() {
        super.realServiceCode = "25104401";
    }

    @Override
    public TrainPrePayActionRequest clone() {
        // Null is returned when super.clone() throws, since the catch only prints the trace.
        TrainPrePayActionRequest object = null;
        try {
            object = (TrainPrePayActionRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
