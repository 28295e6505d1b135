/*
 * Request bean describing one train run for a booking lookup: the date, the train number, the two
 * stations with their times, several flags, presale and run data, a seat list and the user's phone
 * and location. Each field is tagged with SerializeField, and the index values run from 0 to 20 in
 * declaration order with no gaps. The clone method gives the copy a seat list built by
 * BusinessListUtil.cloneList in place of the one super.clone left.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainSeat12306InfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainBookingByTrainNameV3Request extends CtripBusinessBean implements Cloneable {
    /**
     * String fields default to the empty string and numbers and flags to 0 and false, so none of
     * them is null unless a caller assigns null.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isRealTime = false;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isBookable = false;
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String saleNote = "";
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveTime = "";
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isStartStation = false;
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isEndStation = false;
    /**
     * runTime and takeDays are Int4 fields held as plain Java ints, both defaulting to 0.
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int runTime = 0;
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String preSaleTime = "";
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isCanPointsPay = false;
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int takeDays = 0;
    /**
     * seatList is the only field here whose serverType names a nested type, TrainSeat12306Info,
     * and the only one the clone method copies separately.
     */
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "TrainSeat12306Info", type = SerializeType.List)
    public ArrayList<TrainSeat12306InfoModel> seatList = new ArrayList<TrainSeat12306InfoModel>();
    /**
     * Indices 16 to 20 carry the page type, the user's mobile and the user's position, with
     * longitude and latitude kept as strings rather than numbers.
     */
    @SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pageType = "";
    @SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userMobile = "";
    @SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String longitude = "";
    @SerializeField(format = "", index = 19, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format = "", index = 20, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userLocationCityName = "";

    public TrainBookingByTrainNameV3Request() {
    }

    @Override
    public TrainBookingByTrainNameV3Request clone() {
        // If super.clone throws, the trace is printed and null is returned. If cloneList throws
        // instead, the super.clone result is returned without its seat list replaced.
        TrainBookingByTrainNameV3Request obj = null;
        try {
            obj = (TrainBookingByTrainNameV3Request) super.clone();
            // seatList is reassigned from cloneList rather than left as super.clone set it, so the
            // copy holds the list that cloneList returns.
            obj.seatList = BusinessListUtil.cloneList(this.seatList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
