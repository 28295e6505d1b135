/*
 * Carries one passenger's name, passport type code, passport number and passport name, ticket type
 * code and birthday, tagged with SerializeField indexes 0 to 5. Every field is a String or an int,
 * so clone() needs nothing beyond super.clone().
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainCheckPassengerInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passengerName = "";
    /**
     * passportType is a bare Int4 code that defaults to 0, and this class does not define what
     * each value means.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int passportType = 0;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passportNo = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passportName = "";
    /**
     * ticketType, like passportType, defaults to 0. No range is checked before serialization.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int ticketType = 0;
    /**
     * birthday is a free-form String with an empty format attribute; nothing here checks its
     * layout.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String birthday = "";

    public TrainCheckPassengerInfoModel() {
    }

    @Override
    public TrainCheckPassengerInfoModel clone() {
        TrainCheckPassengerInfoModel obj = null;
        try {
            // If super.clone() throws, the stack trace is printed and null is returned.
            obj = (TrainCheckPassengerInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
