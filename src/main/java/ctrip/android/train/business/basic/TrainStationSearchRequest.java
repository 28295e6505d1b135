/*
 * Holds a request with one serialized string, lastUpdateTime, at index 0, which starts empty.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainStationSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String lastUpdateTime = "";

    public TrainStationSearchRequest() {
    }

    @Override
    public TrainStationSearchRequest clone() {
        TrainStationSearchRequest obj = null;
        try {
            // The only field is a String, so super.clone() is the whole copy. On an exception obj
            // stays null.
            obj = (TrainStationSearchRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
