/*
 * Describes one passenger on an order: name, passport type, passport number and passport name,
 * ticket type, birthday, route sequence and a self flag, at indexes 0 to 7. Integers are typed
 * Int4, the flag Boolean and the strings Dynamic. clone returns the super.clone() result, or null
 * on failure.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderPassengerInfoV4Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int passportType = 0;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passportNo = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passportName = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int ticketType = 0;
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String birthday = "";
    /**
     * TrainOrderTicketInfoV4Model declares a field with the same name and Int4 type. There it sits
     * at index 4; here it sits at index 6.
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int routeSequence = 0;
    /**
     * isSelf defaults to false, and every field here starts empty, zero or false when the object
     * is constructed.
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isSelf = false;

    public TrainOrderPassengerInfoV4Model() {
    }

    @Override
    public TrainOrderPassengerInfoV4Model clone() {
        TrainOrderPassengerInfoV4Model obj = null;
        try {
            obj = (TrainOrderPassengerInfoV4Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
