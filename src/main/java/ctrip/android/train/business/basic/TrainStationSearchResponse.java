/*
 * Holds a response with a list of TrainStationModel entries at index 0 and a lastUpdateTime string
 * at index 1. The string shares its name and type with the single field of
 * TrainStationSearchRequest. clone() reassigns only the station list through
 * BusinessListUtil.cloneList after the superclass clone.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainStationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainStationSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TrainStation", type = SerializeType.List)
    public ArrayList<TrainStationModel> trainStationList = new ArrayList<TrainStationModel>();
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String lastUpdateTime = "";

    public TrainStationSearchResponse() {
    }

    @Override
    public TrainStationSearchResponse clone() {
        TrainStationSearchResponse obj = null;
        try {
            obj = (TrainStationSearchResponse) super.clone();
            // lastUpdateTime needs no reassignment. If this call throws, obj from super.clone() is
            // returned with the list as that call left it.
            obj.trainStationList = BusinessListUtil.cloneList(this.trainStationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
