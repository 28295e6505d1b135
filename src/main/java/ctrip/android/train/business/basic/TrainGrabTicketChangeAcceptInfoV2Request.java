/*
 * Request bean with fifteen annotated fields at indexes 0 to 14: a long order id typed Int20, many
 * Dynamic strings, two Boolean flags, an Int4 grabType, a NullableClass delivery model and a list
 * of append models. clone() starts from super.clone(), clones the delivery model only when it is
 * non-null, then reassigns the append list through BusinessListUtil.cloneList. Any exception along
 * the way is printed. Null comes back only if super.clone() itself fails; otherwise the copy is
 * returned with whatever steps completed before the failure.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainOrderAppendInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderDeliveryInfoV4Model;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainGrabTicketChangeAcceptInfoV2Request extends CtripBusinessBean implements Cloneable {
    /**
     * originalOrderId pairs a long field with SerializeType.Int20, the same pairing used for
     * orderId in TrainGetPreHoldSeatResultRequest.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long originalOrderId = 0L;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumbers = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatNames = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jLExpireDateTime = "";
    /**
     * isAllDayJL and isAcceptRecTrainJL are the two Boolean fields. Both default to false.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isAllDayJL = false;
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isAcceptRecTrainJL = false;
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String lastPayTime = "";
    /**
     * grabType is the only Int4 field in this request and defaults to 0.
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int grabType = 0;
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String allDepartStation = "";
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String allArriveStation = "";
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String timeLine = "";
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainTypes = "";
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jLAlternativeDate = "";
    /**
     * This field is typed NullableClass, unlike the List and Dynamic fields, and is public, so it
     * can hold null. clone() checks for null before cloning it.
     */
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "TrainOrderDeliveryInfoV4", type = SerializeType.NullableClass)
    public TrainOrderDeliveryInfoV4Model deliveryInfoModel = new TrainOrderDeliveryInfoV4Model();
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "TrainOrderAppendInfoV4", type = SerializeType.List)
    public ArrayList<TrainOrderAppendInfoV4Model> appendList = new ArrayList<TrainOrderAppendInfoV4Model>();

    public TrainGrabTicketChangeAcceptInfoV2Request() {
    }

    @Override
    public TrainGrabTicketChangeAcceptInfoV2Request clone() {
        TrainGrabTicketChangeAcceptInfoV2Request obj = null;
        try {
            obj = (TrainGrabTicketChangeAcceptInfoV2Request) super.clone();
            // Without this guard, a null deliveryInfoModel would throw NullPointerException at
            // .clone(). The catch would swallow it, and appendList would then never be reassigned
            // in the returned copy.
            if (this.deliveryInfoModel != null) {
                obj.deliveryInfoModel = this.deliveryInfoModel.clone();
            }
            // The list is handled after the delivery model. A failure here returns a copy whose
            // deliveryInfoModel is already cloned but whose appendList is as super.clone() left
            // it.
            obj.appendList = BusinessListUtil.cloneList(this.appendList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
