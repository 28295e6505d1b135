/*
 * Holds a ticket-detail request with fifteen serialized fields at indexes 0 to 14. These are train
 * number, stations, date, seat name, order type, an Int4 vendor id, append product ids, an Int4
 * area id, depart time, a member flag, the user's city name and mobile, and longitude and
 * latitude. Every field defaults to empty, 0 or false. clone() is the superclass clone alone,
 * because no field holds a list or a nested model.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainTicketDetailSearchV4Request extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatName = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderType = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int vendorID = 0;
    /**
     * Several ids are packed into one Dynamic string here, and this class imposes no separator or
     * format.
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String appendProductIDs = "";
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int areaID = 0;
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isCtripMember = false;
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userLocationCityName = "";
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userMobile = "";
    /**
     * Longitude and latitude are sent as strings, not numbers, so the caller decides the
     * formatting. An empty default means no coordinates were set.
     */
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String longitude = "";
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String latitude = "";

    public TrainTicketDetailSearchV4Request() {
    }

    @Override
    public TrainTicketDetailSearchV4Request clone() {
        TrainTicketDetailSearchV4Request obj = null;
        try {
            // A thrown exception is printed and leaves obj null.
            obj = (TrainTicketDetailSearchV4Request) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
