/*
 * Holds the stop timetable reply, which is a single required list of TrainStopInfoModel entries at
 * index 0. It shares service code 25100202 with its request, and clone gives the copy its own
 * list.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainStopInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* 车次站点时刻表
* 版本2
* TrainTimetableListSearchV2
*/
public class TrainTimetableListSearchV2Response extends CtripBusinessBean implements Cloneable {
    /*
    * 车站时刻信息
    * true   TrainStopInfo
    */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "TrainStopInfo", type = SerializeType.List)
    public ArrayList<TrainStopInfoModel> trainStationList = new ArrayList<>();



    public TrainTimetableListSearchV2Response(){
        super.realServiceCode = "25100202";
    }

    @Override
    public TrainTimetableListSearchV2Response clone() {
        TrainTimetableListSearchV2Response cloneObj = null;
        try {
            cloneObj = (TrainTimetableListSearchV2Response) super.clone();
            // Replacing the list stops additions or removals on the copy from touching the
            // original's list.
            cloneObj.trainStationList = BusinessListUtil.cloneList(trainStationList);
        } catch (Exception e) {
            // If cloning fails, the trace is printed and the method returns null or a partial
            // copy.
            e.printStackTrace();
        }
        return cloneObj;
    }
}
