/*
 * Request bean for pushing car order information. It holds the service version, a long order id,
 * an int channel type, a split-pay flag and a list of TrainOrderCarOrderInfoModel entries at
 * indexes 0 to 4; only serviceVersion is required. The constructor sets the service code shared
 * with TrainPushCarInfoResponse. clone() takes super.clone() and then replaces the list field with
 * the result BusinessListUtil.cloneList gives for the original list.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainOrderCarOrderInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainPushCarInfoRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int channelType = 0;

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isSplitPay = false;

    /**
     * serverType names the element type under which the list is serialized. The list starts empty
     * rather than null.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "TrainOrderCarOrderInfo", type = SerializeType.List)
    public ArrayList<TrainOrderCarOrderInfoModel> carOrderList = new ArrayList<>();


    public TrainPushCarInfoRequest() {
        super.realServiceCode = "25106301";
    }

    @Override
    public TrainPushCarInfoRequest clone() {
        TrainPushCarInfoRequest object = null;
        try {
            object = (TrainPushCarInfoRequest) super.clone();
            // This runs after super.clone(), so the copy's list field comes from cloneList instead
            // of whatever super.clone() left there. If cloneList throws, the copy made so far is
            // still returned.
            object.carOrderList = BusinessListUtil.cloneList(carOrderList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
