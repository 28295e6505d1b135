/*
 * Search state for a traffic page: date, the two stations, a flag that limits the search to G and
 * D trains, the condition response, top tabs, a guid string and a start time.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.TrainGetSearchConditionResponse;
import ctrip.android.train.business.basic.model.TrainTableTagInfoModel;
import ctrip.android.train.train6.model.CityModel;

import java.util.concurrent.CopyOnWriteArrayList;

public class TrainTrafficCacheBean extends TrainBasePageCacheBean {
    public String departDate = "";
    public CityModel departStationModel = new CityModel();
    public CityModel arriveStationModel = new CityModel();
    public boolean isGDTrainOnly = false;
    /**
     * Stays null until a response is assigned, so readers must check it first.
     */
    public TrainGetSearchConditionResponse conditionResponse = null;
    /**
     * A copy-on-write list: each change copies the backing array and iteration works on a
     * snapshot, so tabs can be changed while another thread iterates them without
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<TrainTableTagInfoModel> mTopTabs = new CopyOnWriteArrayList<>();
    public String guid = "";
    /** When the search was started (ms). */
    public long searchBeginTime = 0;
}
