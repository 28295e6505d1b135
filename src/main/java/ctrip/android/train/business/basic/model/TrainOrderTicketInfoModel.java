/*
 * Describes one ticket of an order: train number, depart and arrive stations, separate date and
 * time strings for departure and arrival, and the passengers on the ticket. The strings are
 * Dynamic at indexes 0 to 6. The passenger list is typed List with serverType
 * TrainTicketPassengerInfo at index 7.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainOrderTicketInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveDate = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveTime = "";
    /**
     * Starts as an empty ArrayList for each instance rather than null.
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "TrainTicketPassengerInfo", type = SerializeType.List)
    public ArrayList<TrainTicketPassengerInfoModel> passengerInfoList = new ArrayList<TrainTicketPassengerInfoModel>();

    public TrainOrderTicketInfoModel() {
    }

    @Override
    public TrainOrderTicketInfoModel clone() {
        TrainOrderTicketInfoModel obj = null;
        try {
            obj = (TrainOrderTicketInfoModel) super.clone();
            // Reassigns passengerInfoList to what BusinessListUtil.cloneList returns for the
            // original's list, while the string fields keep the values super.clone() gave. If
            // cloneList throws, obj is already assigned, so the method returns that object with
            // its list field as super.clone() left it, not null.
            obj.passengerInfoList = BusinessListUtil.cloneList(this.passengerInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
