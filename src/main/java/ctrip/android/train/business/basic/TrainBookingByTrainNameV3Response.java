/*
 * Response bean for the booking lookup, holding the booking info model, a message with a top
 * message URL, and lists of ticket vendors and append products. Its clone method copies the
 * booking model through that model's own clone and rebuilds both lists through
 * BusinessListUtil.cloneList. If the booking model is null, the copy keeps whatever super.clone
 * gave that field.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainAppendProductTypeV3Model;
import ctrip.android.train.business.basic.model.TrainBookingInfoV3Model;
import ctrip.android.train.business.basic.model.TrainTicketVendorTypeV3Model;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainBookingByTrainNameV3Response extends CtripBusinessBean implements Cloneable {
    /**
     * The booking info starts as a new empty TrainBookingInfoV3Model, so it is non-null until
     * something assigns null to it.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TrainBookingInfoV3", type = SerializeType.NullableClass)
    public TrainBookingInfoV3Model trainBookingInfoModel = new TrainBookingInfoV3Model();
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String topMessageUrl = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "TrainTicketVendorTypeV3", type = SerializeType.List)
    public ArrayList<TrainTicketVendorTypeV3Model> trainTicketVendorList = new ArrayList<TrainTicketVendorTypeV3Model>();
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "TrainAppendProductTypeV3", type = SerializeType.List)
    public ArrayList<TrainAppendProductTypeV3Model> trainAppendProductList = new ArrayList<TrainAppendProductTypeV3Model>();

    public TrainBookingByTrainNameV3Response() {
    }

    @Override
    public TrainBookingByTrainNameV3Response clone() {
        TrainBookingByTrainNameV3Response obj = null;
        try {
            obj = (TrainBookingByTrainNameV3Response) super.clone();
            // The null check keeps clone from throwing when trainBookingInfoModel is null; in that
            // case the copy keeps whatever super.clone gave that field.
            if (this.trainBookingInfoModel != null) {
                obj.trainBookingInfoModel = this.trainBookingInfoModel.clone();
            }
            // Both lists go to cloneList without the null check the booking model gets.
            obj.trainTicketVendorList = BusinessListUtil.cloneList(this.trainTicketVendorList);
            obj.trainAppendProductList = BusinessListUtil.cloneList(this.trainAppendProductList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
