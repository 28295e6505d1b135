/*
 * Response bean with sixteen annotated fields at indexes 0 to 15. It holds an Int4 retCode and
 * message, two Boolean switches each followed by a title and a description string, luck text and a
 * URL, and a list of package-product models. It also holds a NullableClass time-line model, two
 * PriceType amounts and a delivery type id. clone() starts from super.clone(), reassigns the
 * package-product list through BusinessListUtil.cloneList, then clones the time-line model only
 * when it is non-null. The two PriceType fields get no extra step.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.JLTimeLineInfoModel;
import ctrip.android.train.business.basic.model.TrainGrabPackageProductTypeModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainGrabTicketReBookingDetailResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String packagePrompt = "";
    /**
     * isOpenAllDayJL and isOpenAcceptRecTrainJL are each followed by their own Title and Desc
     * strings at the next two indexes.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOpenAllDayJL = false;
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAllDayJLTitle = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAllDayJLDesc = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOpenAcceptRecTrainJL = false;
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAcceptRecTrainJLTitle = "";
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAcceptRecTrainJLDesc = "";
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String grabTicketLuck = "";
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String grabTicketLuckUrl = "";
    /**
     * serverType names TrainGrabPackageProductType as the element type. The list starts empty
     * rather than null.
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "TrainGrabPackageProductType", type = SerializeType.List)
    public ArrayList<TrainGrabPackageProductTypeModel> trainPackageProductList = new ArrayList<TrainGrabPackageProductTypeModel>();
    /**
     * Because this model is typed NullableClass, it can be null, which is why clone() guards it.
     * It starts as a new JLTimeLineInfoModel.
     */
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "JLTimeLineInfo", type = SerializeType.NullableClass)
    public JLTimeLineInfoModel jLTimeLineModel = new JLTimeLineInfoModel();
    /**
     * servicePrice and deliveryPrice both start as new PriceType objects, are typed Price, and are
     * not reassigned in clone().
     */
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType servicePrice = new PriceType();
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType deliveryPrice = new PriceType();
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int deliveryTypeId = 0;

    public TrainGrabTicketReBookingDetailResponse() {
    }

    @Override
    public TrainGrabTicketReBookingDetailResponse clone() {
        TrainGrabTicketReBookingDetailResponse obj = null;
        try {
            obj = (TrainGrabTicketReBookingDetailResponse) super.clone();
            // The list is reassigned before the model is cloned. If cloneList throws,
            // jLTimeLineModel in the returned copy is left as super.clone() set it.
            obj.trainPackageProductList = BusinessListUtil.cloneList(this.trainPackageProductList);
            // Skipping the clone for a null model keeps the copy's field as super.clone() set it.
            // It also avoids a NullPointerException that the catch would otherwise swallow.
            if (this.jLTimeLineModel != null) {
                obj.jLTimeLineModel = this.jLTimeLineModel.clone();
            }
        } catch (Exception e) {
            // Only a failing super.clone() yields null here. A later failure still returns the
            // partly processed copy.
            e.printStackTrace();
        }
        return obj;
    }
}
