/*
 * Response bean for change-grab ticket details: a timeline model, service and delivery prices as
 * PriceType, a delivery type id and a list of append products. The clone method copies the
 * timeline model and rebuilds the product list. Both PriceType fields are not reassigned, so they
 * stay as super.clone set them.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.JLTimeLineInfoModel;
import ctrip.android.train.business.basic.model.TrainGrabAppendProductTypeV2Model;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainChangeGrabTicketDetailResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "JLTimeLineInfo", type = SerializeType.NullableClass)
    public JLTimeLineInfoModel jLTimeLineModel = new JLTimeLineInfoModel();
    /**
     * Both prices start as new PriceType instances and are serialized with the Price type rather
     * than as plain numbers.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType servicePrice = new PriceType();
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType deliveryPrice = new PriceType();
    /**
     * deliveryTypeId is an Int4 value that defaults to 0.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int deliveryTypeId = 0;
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "TrainGrabAppendProductTypeV2", type = SerializeType.List)
    public ArrayList<TrainGrabAppendProductTypeV2Model> trainChangeGrabAppendProductList = new ArrayList<TrainGrabAppendProductTypeV2Model>();

    public TrainChangeGrabTicketDetailResponse() {
    }

    @Override
    public TrainChangeGrabTicketDetailResponse clone() {
        TrainChangeGrabTicketDetailResponse obj = null;
        try {
            obj = (TrainChangeGrabTicketDetailResponse) super.clone();
            // Without this check, a null timeline model would throw on clone(), and the catch
            // would return a copy whose product list was never rebuilt.
            if (this.jLTimeLineModel != null) {
                obj.jLTimeLineModel = this.jLTimeLineModel.clone();
            }
            obj.trainChangeGrabAppendProductList = BusinessListUtil.cloneList(this.trainChangeGrabAppendProductList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
