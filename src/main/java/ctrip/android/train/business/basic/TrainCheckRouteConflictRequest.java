/*
 * Request bean for a route conflict check, carrying depart and arrive date-times, an order type,
 * all depart stations and all arrive stations, and a list of passenger check models. Every field
 * except the list is a Dynamic string. The clone method replaces the passenger list with the one
 * BusinessListUtil.cloneList returns.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainCheckPassengerInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainCheckRouteConflictRequest extends CtripBusinessBean implements Cloneable {
    /**
     * The date-times are plain strings, so this bean applies no check to their format.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDateTime = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveDateTime = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderType = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String allDepartStation = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String allArriveStation = "";
    /**
     * This list uses the same TrainCheckPassengerInfoModel element type as the insurance check
     * request, here under the field name passenagerlistList.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "TrainCheckPassengerInfo", type = SerializeType.List)
    public ArrayList<TrainCheckPassengerInfoModel> passenagerlistList = new ArrayList<TrainCheckPassengerInfoModel>();

    public TrainCheckRouteConflictRequest() {
    }

    @Override
    public TrainCheckRouteConflictRequest clone() {
        TrainCheckRouteConflictRequest obj = null;
        try {
            obj = (TrainCheckRouteConflictRequest) super.clone();
            obj.passenagerlistList = BusinessListUtil.cloneList(this.passenagerlistList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
