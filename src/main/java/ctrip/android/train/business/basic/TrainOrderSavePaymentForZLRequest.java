/*
 * Request bean for the order save-payment call. Its public fields are the payload, and each
 * carries a SerializeField index from 0 to 7 and a SerializeType. The constructor sets the service
 * code that TrainOrderSavePaymentForZLResponse also sets. clone() copies the bean through
 * super.clone(). It then copies the nested pay-info model through TrainZLPayInfoModel.clone(), so
 * the copy's model comes from that call and not from the original's reference.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainZLPayInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderSavePaymentForZLRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * Two order ids travel side by side: this int one at index 1 and the long one at index 2.
     * Neither is marked required, so either may be left at its default of 0.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int oldOrderId = 0;

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;

    /**
     * Description : 电子订单号
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String electronicNumber = "";

    /**
     * Description : 订单创建时间
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderDate = "";

    /**
     * This optional flag is false by default. TrainPushCarInfoRequest carries a field of the same
     * name at its own index 3.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isSplitPay = false;

    /**
     * Description : 支付方式类型
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int payType = 0;

    /**
     * Description : 支付数据结构
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "TrainZLPayInfo", type = SerializeType.NullableClass)
    public TrainZLPayInfoModel zLPayInfoModel = new TrainZLPayInfoModel();


    public TrainOrderSavePaymentForZLRequest() {
        super.realServiceCode = "25101801";
    }

    @Override
    public TrainOrderSavePaymentForZLRequest clone() {
        // This stays null if super.clone() throws, and the method then returns null, so callers
        // must check for it.
        TrainOrderSavePaymentForZLRequest object = null;
        try {
            object = (TrainOrderSavePaymentForZLRequest) super.clone();
            // The null check lets a bean whose zLPayInfoModel was set to null clone without a
            // NullPointerException here. If the nested clone throws, object is already assigned,
            // so the copy is returned holding whatever model reference super.clone() gave it.
            if (this.zLPayInfoModel != null) {
                object.zLPayInfoModel = this.zLPayInfoModel.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
