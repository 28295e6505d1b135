/*
 * Request bean for an insurance check: a vendor id, a mobile number, an order type, a list of
 * passenger check models, a list of additional service models and a user position model. Its clone
 * method gives the copy lists from BusinessListUtil.cloneList and, when the position model is
 * present, a cloned position model.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainAdditionalSevicesTypeModel;
import ctrip.android.train.business.basic.model.TrainCheckPassengerInfoModel;
import ctrip.android.train.business.basic.model.TrainUserPositionModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainCheckIsInsuranceRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int vendorID = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String mobileNo = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderType = "";
    /**
     * Both list fields start as empty ArrayLists, and their serverType names their element types,
     * TrainCheckPassengerInfo and TrainAdditionalSevicesType.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "TrainCheckPassengerInfo", type = SerializeType.List)
    public ArrayList<TrainCheckPassengerInfoModel> passengerlistList = new ArrayList<TrainCheckPassengerInfoModel>();
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "TrainAdditionalSevicesType", type = SerializeType.List)
    public ArrayList<TrainAdditionalSevicesTypeModel> trainAdditionalSevicesList = new ArrayList<TrainAdditionalSevicesTypeModel>();
    /**
     * userPositionInfoModel is the only NullableClass member, and it defaults to a new
     * TrainUserPositionModel.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "TrainUserPosition", type = SerializeType.NullableClass)
    public TrainUserPositionModel userPositionInfoModel = new TrainUserPositionModel();

    public TrainCheckIsInsuranceRequest() {
    }

    @Override
    public TrainCheckIsInsuranceRequest clone() {
        TrainCheckIsInsuranceRequest obj = null;
        try {
            obj = (TrainCheckIsInsuranceRequest) super.clone();
            obj.passengerlistList = BusinessListUtil.cloneList(this.passengerlistList);
            obj.trainAdditionalSevicesList = BusinessListUtil.cloneList(this.trainAdditionalSevicesList);
            // If the position model is null, the copy keeps that field as super.clone left it
            // instead of failing. The two lists before it get no such check.
            if (this.userPositionInfoModel != null) {
                obj.userPositionInfoModel = this.userPositionInfoModel.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
