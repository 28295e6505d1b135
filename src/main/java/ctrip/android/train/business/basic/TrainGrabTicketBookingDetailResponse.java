/*
 * Response bean with three Boolean flags, a slogan string, a PriceType and a list of
 * append-product models. clone() takes the super.clone() result and reassigns only the list,
 * through BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainGrabAppendProductTypeModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainGrabTicketBookingDetailResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isUseCoupon = false;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String ticketDetailSlogan = "";
    /**
     * maxTicketPrice is typed Price and starts as a fresh PriceType, so it is non-null on a new
     * instance.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType maxTicketPrice = new PriceType();
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isUseFastPay = false;
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isDefaultFastPay = false;
    /**
     * serverType names TrainGrabAppendProductType as the List element type. The list starts empty,
     * not null.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "TrainGrabAppendProductType", type = SerializeType.List)
    public ArrayList<TrainGrabAppendProductTypeModel> trainAppendProductList = new ArrayList<TrainGrabAppendProductTypeModel>();

    public TrainGrabTicketBookingDetailResponse() {
    }

    @Override
    public TrainGrabTicketBookingDetailResponse clone() {
        TrainGrabTicketBookingDetailResponse obj = null;
        try {
            obj = (TrainGrabTicketBookingDetailResponse) super.clone();
            // Only trainAppendProductList is reassigned. The flags, the string and the PriceType
            // stay as super.clone() returned them.
            obj.trainAppendProductList = BusinessListUtil.cloneList(this.trainAppendProductList);
        } catch (Exception e) {
            // If cloneList throws, obj already holds the super.clone() result and that object is
            // returned. If super.clone() itself throws, null is returned.
            e.printStackTrace();
        }
        return obj;
    }
}
