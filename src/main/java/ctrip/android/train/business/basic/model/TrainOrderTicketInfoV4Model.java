/*
 * Describes one ticket line of an order: train number, ticket price, departure and arrival
 * date-time strings, seat name, route sequence, stations, jLAlternativeTrain, jLAlternativeSeat,
 * city names and a selected seat. Fields sit at indexes 0 to 12, with the price typed Price,
 * routeSequence typed Int4 and the rest typed Dynamic. Unlike TrainOrderTicketInfoModel it
 * declares no passenger list, and its clone reassigns no field after super.clone().
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderTicketInfoV4Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    /**
     * ticketPrice starts as a fresh PriceType for each instance. clone does not reassign it, so
     * the copy keeps whatever reference super.clone() put there.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType ticketPrice = new PriceType();
    /**
     * departureDateTime and arriveDateTime each hold a single string, whereas
     * TrainOrderTicketInfoModel declares separate date and time fields for departure and arrival.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departureDateTime = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatName = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int routeSequence = 0;
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveDateTime = "";
    /**
     * jLAlternativeTrain and jLAlternativeSeat are plain Dynamic strings at indexes 8 and 9, both
     * empty by default.
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jLAlternativeTrain = "";
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jLAlternativeSeat = "";
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departureCityName = "";
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arrivalCityName = "";
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String selectedSeat = "";

    public TrainOrderTicketInfoV4Model() {
    }

    @Override
    public TrainOrderTicketInfoV4Model clone() {
        TrainOrderTicketInfoV4Model obj = null;
        try {
            obj = (TrainOrderTicketInfoV4Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
