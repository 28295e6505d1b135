/*
 * Describes one train for booking: two train identifier strings, stations, times, start and end
 * station flags, a run time, a day count, a bookable flag and a list of seats. These are
 * serialized at SerializeField indexes 0 to 11. The field set matches TrainInfoModel's, except
 * that the seat list holds TrainSeatInfoV3Model with serverType TrainSeatInfoV3. clone() copies
 * the object and then swaps in a seat list from BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainBookingInfoV3Model extends CtripBusinessBean implements Cloneable {
    /**
     * trainNo and trainNumber are separate fields at indexes 0 and 1, and filling one does not
     * fill the other.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNo = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveTime = "";
    /**
     * Both station flags default to false, so an unfilled object reports neither a start station
     * nor an end station.
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isStartStation = false;
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isEndStation = false;
    /**
     * runTime and takeDays are plain Int4 values that default to 0. No unit or range is enforced
     * here.
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int runTime = 0;
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int takeDays = 0;
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isBookable = false;
    /**
     * The serverType name differs from the element class: it is TrainSeatInfoV3, while the element
     * class is TrainSeatInfoV3Model.
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "TrainSeatInfoV3", type = SerializeType.List)
    public ArrayList<TrainSeatInfoV3Model> seatList = new ArrayList<TrainSeatInfoV3Model>();

    public TrainBookingInfoV3Model() {
    }

    @Override
    public TrainBookingInfoV3Model clone() {
        TrainBookingInfoV3Model obj = null;
        try {
            obj = (TrainBookingInfoV3Model) super.clone();
            // Only seatList is replaced. The other eleven fields are six Strings, three booleans
            // and two ints, which need no extra copy.
            obj.seatList = BusinessListUtil.cloneList(this.seatList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if super.clone() or cloneList throws, because the exception is only printed.
        return obj;
    }
}
