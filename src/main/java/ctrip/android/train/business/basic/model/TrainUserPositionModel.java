/*
 * Carries a user's location city name, mobile number and coordinates as a serializable bean; all
 * four fields are optional strings with SerializeField indexes 0 to 3.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainUserPositionModel extends CtripBusinessBean implements Cloneable {

    public TrainUserPositionModel() {
        super.realServiceCode = "25100604";
    }

    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userLocationCityName = "";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userMobile = "";

    /**
     * longitude and latitude are kept as text, not numbers, so any numeric use needs parsing by
     * the caller; both default to empty.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String longitude = "";

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String latitude = "";

    @Override
    public TrainUserPositionModel clone() {
        try {
            // Returns null rather than throwing when cloning fails.
            return (TrainUserPositionModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
