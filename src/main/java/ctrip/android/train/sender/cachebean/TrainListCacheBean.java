/*
 * Holds the state of the train list page: the query copied in (date, stations, seat, filters,
 * high-speed and sleeper flags), the fetched trains, the station tab choices and transfer search
 * results. Trains live in two lists. The public trainInfoList holds TrainInfoModel rows, and the
 * private trainInfoItemList holds the view rows that getTrainInfoList returns. setTrainInfoList
 * swaps in the view list, and getTrainInfoList refills it from trainInfoList whenever that list
 * has entries.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.TrainTransferListSearchResponse;
import ctrip.android.train.business.basic.model.TrainInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.view.model.TrainInfoViewModel;
import ctrip.android.train.view.model.TrainSeniorFilterModel;
import ctrip.android.train.view.model.TrainSortTypeEnum;

import java.util.ArrayList;

public class TrainListCacheBean extends TrainBasePageCacheBean {
    public static final String CACHEBEAN_NAMEKEY = "TrainListCacheBean";

    /**
     * Refills trainInfoItemList with every entry of trainInfoList when trainInfoList has entries;
     * trainInfoList itself is not cleared. Each entry must be a TrainInfoViewModel for the cast.
     */
    public ArrayList<TrainInfoViewModel> getTrainInfoList() {
        //将TrainInfoModel数据转为TrainInfoViewModel
        if (trainInfoList != null && trainInfoList.size() > 0) {
            // Cleared first so repeated calls do not duplicate rows.
            trainInfoItemList.clear();
            for (TrainInfoModel trainInfoModel : trainInfoList) {
                trainInfoItemList.add((TrainInfoViewModel) trainInfoModel);
            }
        }
        // When trainInfoList is null or empty, the view list is returned as it stands, for example
        // a list passed to setTrainInfoList.
        return trainInfoItemList;
    }

    public void setTrainInfoList(ArrayList<TrainInfoViewModel> trainInfoList) {
        // Keeps the caller's list by reference and leaves trainInfoList untouched. A later
        // getTrainInfoList call therefore refills the caller's list.
        this.trainInfoItemList = trainInfoList;
    }

    /**
     * Never set to null by the code here, so getTrainInfoList can clear it without a check;
     * setTrainInfoList with null would break that.
     */
    private ArrayList<TrainInfoViewModel> trainInfoItemList = new ArrayList<>();

    public ArrayList<TrainInfoModel> trainInfoList = new ArrayList<>();

    public ArrayList<Train6TrainModel> trainInfoListFrom12306 = new ArrayList<>();//抽取12306后返回的列表放一起
    public TrainSortTypeEnum sortType = TrainSortTypeEnum.DepartTimeAsc; //排序方式
    public String departDate = "";
    public CityModel departStationModel = new CityModel();//出发地
    public CityModel arriveStationModel = new CityModel();//目的地
    public boolean hasMoreList = false;
    public TrainSeniorFilterModel trainSeniorFilterModel = new TrainSeniorFilterModel();
    public TrainSeatInfoModel seatItemModel = new TrainSeatInfoModel();//选择席位信息
    public boolean isChangArrive = false; //是否修改过到达城市
    public boolean isBedTrainOnly = false;//是否要床位,进入list时的属性
    public boolean isGDTrainOnly = false;//是否要高铁,进入list时的属性
    public boolean isNeedFilterForNoGD = false;    //无高铁判断动作线
    public Train6TrainModel itemModel = null;
    public boolean refreshData = false;

    public String guid = "";
    //语音搜索入参
    public String voiceWords = "";
    //进入list页面的city名称
    public String mRouteDepartCityName = "";
    public String mRouteArriveCityName = "";
    //进入TrainList页面的出发站地点集合
    public ArrayList<String> mDepartStationNameList = new ArrayList<>();
    //从出发地点TabStation选中的站点名称
    public ArrayList<String> mSelDepartStationNameList = new ArrayList<>();
    //进入TrainList页面的到达站地点集合
    public ArrayList<String> mArriveStationNameList = new ArrayList<>();
    //从到达地点TabStation选中的站点名称
    public ArrayList<String> mSelArriveStationNameList = new ArrayList<>();
    //是否是中转查询
    public boolean isTransfer = false;
    /**
     * Two separate transfer responses are kept: the general transfer result and one used for a
     * single route.
     */
    public TrainTransferListSearchResponse mTransferInfo = new TrainTransferListSearchResponse();
    public TrainTransferListSearchResponse mTransferInfoForSingle = new TrainTransferListSearchResponse();
    //出发往到达中转换乘站的名字
    public ArrayList<String> mTransferStationNameList = new ArrayList<>();
    /**
     * The chosen subset of mTransferStationNameList, following the selected and full list pattern
     * of the depart and arrive station names.
     */
    public ArrayList<String> mSelTransferStationNameList = new ArrayList<>();
}
