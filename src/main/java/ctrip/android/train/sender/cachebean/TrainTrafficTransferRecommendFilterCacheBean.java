/*
 * Holds the filter and sort state for a list of recommended transfer routes and turns it into a
 * request model. Time-window and sort options are preset at construction. City and station options
 * are gathered from route data through rePrepareCityData and preStationData, each skipping names
 * already present. Callers flip isChoosed on these public lists. The is*Filter methods report
 * whether anything is chosen, getFilterModelForService converts the choices into a
 * TrainTransferFilterInfoModel for the server, and the isChoosedInConditions* helpers test single
 * values against the chosen options locally.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.model.TrainTimePeriodInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferFilterInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferLineRecommendInfoModel;
import ctrip.android.train.sender.train.model.TrainTrafficFilterDateModel;
import ctrip.android.train.view.util.TrainTrafficUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

//中转线路推荐过滤缓存数据
public class TrainTrafficTransferRecommendFilterCacheBean extends TrainBasePageCacheBean {
    //中转城市
    public ArrayList<TrainTrafficFilterDateModel>mTransferCityFilter =new ArrayList<>();
    //出发站
    public ArrayList<TrainTrafficFilterDateModel>mDepartStationFilter =new ArrayList<>() ;
    //到达站
    public ArrayList<TrainTrafficFilterDateModel>mArriveStationFilter =new ArrayList<>() ;
    //是否只显示火车中转
    public boolean onlyTrainTransfer = false;
    //是否只显示飞机中转
    public boolean onlyFlightTransfer = false;
    //是否只显示同站换乘
    public boolean onlySameStationTransfer = false;
    //出发时间
    public ArrayList<TrainTrafficFilterDateModel>mDepartTimeFilter =new ArrayList<>();
    //到达时间
    public ArrayList<TrainTrafficFilterDateModel>mArriveTimeFilter =new ArrayList<>();
    //中转时间
    public ArrayList<TrainTrafficFilterDateModel>mTransferTimeFilter =new ArrayList<>();
    //排序方式，仅取第一个选中项
    public ArrayList<TrainTrafficFilterDateModel>mSortTypes =new ArrayList<>();

    /**
     * Fills the fixed time and sort options at construction so every instance starts with them;
     * city and station lists stay empty until route data is passed in.
     */
    public TrainTrafficTransferRecommendFilterCacheBean(){preStationFilter();}
    /**
     * Covers every dimension except transfer city and sort type, which have their own checks; true
     * as soon as one flag is set or one option in the listed time or station lists is chosen.
     */
    public boolean isMoreFilter(){
        return onlyFlightTransfer || onlyTrainTransfer || onlySameStationTransfer
                || getChooseStatus(mDepartTimeFilter) || getChooseStatus(mArriveTimeFilter)
                || getChooseStatus(mTransferTimeFilter) || getChooseStatus(mArriveStationFilter) || getChooseStatus(mDepartStationFilter);}
    public boolean isCityFilter(){return getChooseStatus(mTransferCityFilter);}
    public boolean isSortTypeFilter(){return getChooseStatus(mSortTypes);}
    /**
     * True when any dimension has a choice, sort included, so picking only a sort option still
     * counts as filtered.
     */
    public boolean isFilter(){return isCityFilter()|| isMoreFilter() || isSortTypeFilter();}

    //初始化时间筛选及排序选项
    public void preStationFilter(){
        // Each list is filled only when empty, so calling this again does not duplicate options
        // and keeps existing choices. filterValue uses the HHmm|HHmm form that
        // getFilterModelForService splits into start and end and isChoosedInConditionsByTimeRange
        // compares as text.
        if(mDepartTimeFilter.isEmpty()) {
            TrainTrafficFilterDateModel m1 = new TrainTrafficFilterDateModel();
            m1.isChoosed = false;
            m1.filterName = "00:00-03:00";
            m1.filterValue = "0000|0300";
            mDepartTimeFilter.add(m1.clone());

            TrainTrafficFilterDateModel m11 = new TrainTrafficFilterDateModel();
            m11.isChoosed = false;
            m11.filterName = "03:00-06:00";
            m11.filterValue = "0300|0600";
            mDepartTimeFilter.add(m11.clone());

            TrainTrafficFilterDateModel m2 = new TrainTrafficFilterDateModel();
            m2.isChoosed = false;
            m2.filterName = "06:00-09:00";
            m2.filterValue = "0600|0900";
            mDepartTimeFilter.add(m2.clone());

            TrainTrafficFilterDateModel m3 = new TrainTrafficFilterDateModel();
            m3.isChoosed = false;
            m3.filterName = "09:00-12:00";
            m3.filterValue = "0900|1200";
            mDepartTimeFilter.add(m3.clone());

            TrainTrafficFilterDateModel m4 = new TrainTrafficFilterDateModel();
            m4.isChoosed = false;
            m4.filterName = "12:00-15:00";
            m4.filterValue = "1200|1500";
            mDepartTimeFilter.add(m4.clone());

            TrainTrafficFilterDateModel m5 = new TrainTrafficFilterDateModel();
            m5.isChoosed = false;
            m5.filterName = "15:00-18:00";
            m5.filterValue = "1500|1800";
            mDepartTimeFilter.add(m5.clone());

            TrainTrafficFilterDateModel m6 = new TrainTrafficFilterDateModel();
            m6.isChoosed = false;
            m6.filterName = "18:00-21:00";
            m6.filterValue = "1800|2100";
            mDepartTimeFilter.add(m6.clone());

            TrainTrafficFilterDateModel m7 = new TrainTrafficFilterDateModel();
            m7.isChoosed = false;
            m7.filterName = "21:00-24:00";
            m7.filterValue = "2100|2400";
            mDepartTimeFilter.add(m7.clone());
        }

        // Same eight three-hour windows as departure time, kept in a separate list so departure
        // and arrival choices stay independent.
        if(mArriveTimeFilter.isEmpty()) {
            TrainTrafficFilterDateModel m1 = new TrainTrafficFilterDateModel();
            m1.isChoosed = false;
            m1.filterName = "00:00-03:00";
            m1.filterValue = "0000|0300";
            mArriveTimeFilter.add(m1.clone());

            TrainTrafficFilterDateModel m11 = new TrainTrafficFilterDateModel();
            m11.isChoosed = false;
            m11.filterName = "03:00-06:00";
            m11.filterValue = "0300|0600";
            mArriveTimeFilter.add(m11.clone());

            TrainTrafficFilterDateModel m2 = new TrainTrafficFilterDateModel();
            m2.isChoosed = false;
            m2.filterName = "06:00-09:00";
            m2.filterValue = "0600|0900";
            mArriveTimeFilter.add(m2.clone());

            TrainTrafficFilterDateModel m3 = new TrainTrafficFilterDateModel();
            m3.isChoosed = false;
            m3.filterName = "09:00-12:00";
            m3.filterValue = "0900|1200";
            mArriveTimeFilter.add(m3.clone());

            TrainTrafficFilterDateModel m4 = new TrainTrafficFilterDateModel();
            m4.isChoosed = false;
            m4.filterName = "12:00-15:00";
            m4.filterValue = "1200|1500";
            mArriveTimeFilter.add(m4.clone());

            TrainTrafficFilterDateModel m5 = new TrainTrafficFilterDateModel();
            m5.isChoosed = false;
            m5.filterName = "15:00-18:00";
            m5.filterValue = "1500|1800";
            mArriveTimeFilter.add(m5.clone());

            TrainTrafficFilterDateModel m6 = new TrainTrafficFilterDateModel();
            m6.isChoosed = false;
            m6.filterName = "18:00-21:00";
            m6.filterValue = "1800|2100";
            mArriveTimeFilter.add(m6.clone());

            TrainTrafficFilterDateModel m7 = new TrainTrafficFilterDateModel();
            m7.isChoosed = false;
            m7.filterName = "21:00-24:00";
            m7.filterValue = "2100|2400";
            mArriveTimeFilter.add(m7.clone());
        }


        // filterValue is a minute count (2 hours gives 120), parsed with Integer.parseInt into
        // maxTransferMinutes and by isChoosedInConditionsByTimePoint, so it must stay a plain
        // integer string.
        if(mTransferTimeFilter.isEmpty()) {
            TrainTrafficFilterDateModel m1 = new TrainTrafficFilterDateModel();
            m1.isChoosed = false;
            m1.filterName = "2个小时内";
            m1.filterValue = "120";
            mTransferTimeFilter.add(m1.clone());

            TrainTrafficFilterDateModel m2 = new TrainTrafficFilterDateModel();
            m2.isChoosed = false;
            m2.filterName = "4个小时内";
            m2.filterValue = "240";
            mTransferTimeFilter.add(m2.clone());

            TrainTrafficFilterDateModel m3 = new TrainTrafficFilterDateModel();
            m3.isChoosed = false;
            m3.filterName = "6个小时内";
            m3.filterValue = "360";
            mTransferTimeFilter.add(m3.clone());

            TrainTrafficFilterDateModel m4 = new TrainTrafficFilterDateModel();
            m4.isChoosed = false;
            m4.filterName = "8个小时内";
            m4.filterValue = "480";
            mTransferTimeFilter.add(m4.clone());

            TrainTrafficFilterDateModel m5 = new TrainTrafficFilterDateModel();
            m5.isChoosed = false;
            m5.filterName = "10个小时内";
            m5.filterValue = "600";
            mTransferTimeFilter.add(m5.clone());
        }

        // filterValue is sent unchanged as sortType; only the first chosen entry in this order is
        // used.
        if(mSortTypes.isEmpty()) {
            TrainTrafficFilterDateModel m1 = new TrainTrafficFilterDateModel();
            m1.isChoosed = false;
            m1.filterName = "时间 早→晚";
            m1.filterValue = "StartTimeAsc";
            mSortTypes.add(m1.clone());

            TrainTrafficFilterDateModel m2 = new TrainTrafficFilterDateModel();
            m2.isChoosed = false;
            m2.filterName = "时间 晚→早";
            m2.filterValue = "StartTimeDesc";
            mSortTypes.add(m2.clone());

            TrainTrafficFilterDateModel m3 = new TrainTrafficFilterDateModel();
            m3.isChoosed = false;
            m3.filterName = "耗时 短→长";
            m3.filterValue = "UseTimeAsc";
            mSortTypes.add(m3.clone());

            TrainTrafficFilterDateModel m4 = new TrainTrafficFilterDateModel();
            m4.isChoosed = false;
            m4.filterName = "价格 低→高";
            m4.filterValue = "PriceAsc";
            mSortTypes.add(m4.clone());
        }

    }

    //处理筛选条件
    public void rePrepareCityData(ArrayList<TrainTransferLineRecommendInfoModel> data){
        // Null or empty data leaves existing city options untouched, and repeated calls only add,
        // never remove.
        if(data == null || data.isEmpty()){
            return;
        }
        for(int i = 0; i < data.size(); i ++){
            String cityName = TrainTrafficUtil.getTransferMetaLineInfoModelDepartCityName(data.get(i));
            // isInConditions returns true for a null or empty name, so such names never become
            // options, and its case-insensitive match stops a city already present in any letter
            // case from being added twice.
            if(!isInConditions(mTransferCityFilter, cityName)){
                TrainTrafficFilterDateModel src = new TrainTrafficFilterDateModel();
                src.isChoosed = false;
                src.filterName = cityName;
                src.filterValue = cityName;
                // extraValue records which list the option belongs to.
                src.extraValue = "transferCity";
                mTransferCityFilter.add(src);
            }
        }
    }

    //处理筛选条件
    public void preStationData(ArrayList<TrainTransferLineRecommendInfoModel> data){
        // Null or empty data leaves both station lists as they are.
        if(data == null || data.isEmpty()){
            return;
        }
        for(int i = 0; i < data.size(); i ++){
            String departStation = TrainTrafficUtil.getTransferMetaLineInfoModelDepartName(data.get(i));
            String arriveStation = TrainTrafficUtil.getTransferMetaLineInfoModelArriveName(data.get(i));
            // Depart and arrive names are checked against separate lists, so one station can
            // appear in both.
            if(!isInConditions(mDepartStationFilter, departStation)){
                TrainTrafficFilterDateModel src = new TrainTrafficFilterDateModel();
                src.isChoosed = false;
                src.filterName = departStation;
                src.filterValue = departStation;
                src.extraValue = "departStation";
                mDepartStationFilter.add(src);
            }

            if(!isInConditions(mArriveStationFilter, arriveStation)){
                TrainTrafficFilterDateModel src = new TrainTrafficFilterDateModel();
                src.isChoosed = false;
                src.filterName = arriveStation;
                src.filterValue = arriveStation;
                src.extraValue = "arriveStation";
                mArriveStationFilter.add(src);
            }
        }
    }

    /**
     * Null or empty lists count as not chosen; otherwise returns true on the first chosen option.
     */
    public boolean getChooseStatus(ArrayList<TrainTrafficFilterDateModel>datas){
        if(datas == null || datas.isEmpty()){
            return false;
        }
        for(TrainTrafficFilterDateModel date:datas){
            if(date.isChoosed){
                return true;
            }
        }
        return false;
    }

    //转化发给服务器的筛选数据
    public TrainTransferFilterInfoModel getFilterModelForService(){
        // Each section runs on its own; a dimension whose list is empty leaves its field in the
        // new model at its default.
        TrainTransferFilterInfoModel filter = new TrainTransferFilterInfoModel();
        //过滤到达时间
        if(!mArriveTimeFilter.isEmpty()){
            ArrayList<TrainTimePeriodInfoModel> list = new ArrayList<>();
            for(TrainTrafficFilterDateModel model:mArriveTimeFilter){
                if(model.isChoosed){
                    // A chosen filterValue must contain a '|', otherwise index 1 is out of bounds;
                    // "0600|0900" becomes start "0600" and end "0900".
                    String[]timeRange = model.filterValue.split("\\|");
                    TrainTimePeriodInfoModel period = new TrainTimePeriodInfoModel();
                    period.startTime = timeRange[0];
                    period.endTime = timeRange[1];
                    list.add(period);
                }
            }
            // Assigned even when nothing is chosen, so the server then gets an empty list rather
            // than none.
            filter.arrivalTrainTimePeriodList = list;
        }
        //过滤出发时间
        if(!mDepartTimeFilter.isEmpty())
        {
            ArrayList<TrainTimePeriodInfoModel> list = new ArrayList<>();
            for(TrainTrafficFilterDateModel model:mDepartTimeFilter){
                if(model.isChoosed){
                    String[]timeRange = model.filterValue.split("\\|");
                    TrainTimePeriodInfoModel period = new TrainTimePeriodInfoModel();
                    period.startTime = timeRange[0];
                    period.endTime = timeRange[1];
                    list.add(period);
                }
            }
            // As with arrival time, this is an empty list when no departure window is chosen.
            filter.departureTrainTimePeriodList = list;
        }
        //过滤中转时间
        if(!mTransferTimeFilter.isEmpty()) {
            for (TrainTrafficFilterDateModel model : mTransferTimeFilter) {
                if (model.isChoosed) {
                    // Only the first chosen entry counts even if several are chosen: choosing both
                    // 4 and 8 hours sends 240.
                    filter.maxTransferMinutes = Integer.parseInt(model.filterValue);
                    break;
                }
            }
        }

        //过滤中转城市
        if(!mTransferCityFilter.isEmpty()){
            StringBuffer buffer = new StringBuffer();
            for(TrainTrafficFilterDateModel model:mTransferCityFilter){
                if(model.isChoosed) {
                    // Each chosen city gets a trailing comma, so A and B give "A,B,", and the last
                    // comma is cut below to give "A,B"; with nothing chosen transferStation stays
                    // unset.
                    buffer.append(model.filterValue+",");
                }
            }
            if(buffer.length() > 0){
                filter.transferStation = buffer.substring(0,buffer.length()-1);
            }
        }


        //换乘方式
        StringBuffer buffer = new StringBuffer();
        // Both flags set give "Train,Plane" after the trailing comma is cut; neither set leaves
        // transferType unset.
        if(onlyTrainTransfer){
            buffer.append("Train,");
        }

        if(onlyFlightTransfer){
            buffer.append("Plane,");
        }

        if(buffer.length() > 0){
            filter.transferType = buffer.substring(0,buffer.length()-1);
        }

        //同站换乘
        filter.transferInSameStation=onlySameStationTransfer;


        if(!mSortTypes.isEmpty()) {
            for (TrainTrafficFilterDateModel model : mSortTypes) {
                if (model.isChoosed) {
                    // sortType stays unset when no sort option is chosen.
                    filter.sortType = model.filterValue;
                    break;
                }
            }
        }
        return filter;
    }

    //判断是否在筛选条件中,是否能通过筛选
    public boolean isInConditions(ArrayList<TrainTrafficFilterDateModel>datas, String name){
        // An empty or null name passes, which is what makes rePrepareCityData and preStationData
        // skip blank names.
        if(StringUtil.emptyOrNull(name)){
            return true;
        }
        // A null list holds nothing, so a non-empty name fails; matching is case-insensitive and
        // ignores isChoosed.
        if(datas == null){
            return false;
        }
        for(TrainTrafficFilterDateModel date:datas){
            if(name.equalsIgnoreCase(date.filterValue)){
               return true;
            }
        }
        return false;
    }
    //判断是否选中筛选条件中,是否能通过筛选
    public boolean isChoosedInConditionsByValue(ArrayList<TrainTrafficFilterDateModel>datas, String name){
        // Unlike isInConditions, only chosen options count, so with nothing chosen any non-empty
        // name fails.
        if(StringUtil.emptyOrNull(name)){
            return true;
        }
        if(datas == null){
            return false;
        }
        for(TrainTrafficFilterDateModel date:datas){
            if(date.isChoosed) {
                if (name.equalsIgnoreCase(date.filterValue)) {
                    return true;
                }
            }
        }
        return false;
    }
    //判断是否选中筛选条件中,是否能通过筛选，时间段以|分割，如0000|0300
    public boolean isChoosedInConditionsByTimeRange(ArrayList<TrainTrafficFilterDateModel>datas, String time){
        if(StringUtil.emptyOrNull(time)){
            return true;
        }
        if(datas == null){
            return false;
        }
        for(TrainTrafficFilterDateModel date:datas){
            if(date.isChoosed) {
                String[] dateArr = date.filterValue.split("\\|");
                // Colons are stripped so "08:30" becomes "0830"; only four-character results are
                // compared, so "8:30" (giving "830") never matches.
                String timeStr = time.replace(":","");
                // Text comparison works because both sides are fixed-width digits, and both ends
                // are inclusive: "0830" passes 0600|0900, and "0900" passes both 0600|0900 and
                // 0900|1200.
                if(dateArr.length == 2 && timeStr.length()== 4 && timeStr.compareTo(dateArr[0]) >= 0 && timeStr.compareTo(dateArr[1]) <= 0) {
                    return true;
                }
            }
        }
        return false;
    }
    //判断是否选中筛选条件中,是否能通过筛选
    public boolean isChoosedInConditionsByTimePoint(ArrayList<TrainTrafficFilterDateModel>datas, int time){
        // Zero or negative durations pass without checking the list.
        if(time <= 0){
            return true;
        }
        if(datas == null){
            return false;
        }
        for(TrainTrafficFilterDateModel date:datas){
            if(date.isChoosed) {
                // The duration must be strictly below a chosen limit, and any one chosen limit is
                // enough: 150 fails 120 but passes 240, and exactly 120 fails 120. filterValue
                // must parse as an integer or valueOf throws.
                if(time< Integer.valueOf(date.filterValue)) {
                    return true;
                }
            }
        }
        return false;
    }

}
