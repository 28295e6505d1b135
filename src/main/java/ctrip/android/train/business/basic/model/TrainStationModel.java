/*
 * Station record serialized by SerializeField index 0 to 7 in declaration order. It holds a
 * numeric stationID, the stationName, pinYin and pinYinHead strings, ctripCityID with cityName,
 * teleCode and an int hotFlag. Strings start empty and ints at zero, so a fresh record holds no
 * null field.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainStationModel extends CtripBusinessBean implements Cloneable {
    /**
     * stationID, ctripCityID and hotFlag are the only Int4 fields; all the others are Dynamic
     * strings.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int stationID = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String stationName = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pinYin = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pinYinHead = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int ctripCityID = 0;
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String cityName = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String teleCode = "";
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int hotFlag = 0;

    public TrainStationModel() {
    }

    /**
     * Returns null, after printing the stack trace, when super.clone throws; callers must check
     * for null.
     */
    @Override
    public TrainStationModel clone() {
        TrainStationModel obj = null;
        try {
            obj = (TrainStationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
