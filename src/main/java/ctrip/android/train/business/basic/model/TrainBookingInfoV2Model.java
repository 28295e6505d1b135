/*
 * Holds a train number, departure and arrival stations, and departure and arrival times, all as
 * strings serialized through SerializeField indexes 0 to 4. Every field is an immutable String, so
 * clone() needs nothing beyond super.clone().
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainBookingInfoV2Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    /**
     * departTime and arriveTime are plain Strings with an empty format attribute. Any time layout
     * is left to the code that fills and reads them, and nothing here parses or checks it.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveTime = "";

    public TrainBookingInfoV2Model() {
    }

    @Override
    public TrainBookingInfoV2Model clone() {
        TrainBookingInfoV2Model obj = null;
        try {
            // A failure here is swallowed after printing, and the method returns null.
            obj = (TrainBookingInfoV2Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
