/*
 * Holds the train inquiry form state (departure and arrival stations, dates, high-speed-only flag,
 * round-trip and hotel switches, notices and extra entry models) and moves the search fields to
 * and from two stores. saveToRecordByDepartDate and saveToRecordAll write fields as key/value
 * records under a fixed user id and this bean's name. getAllRecordData reads them back, but first
 * asks getSearchIntentionData for the newest train search intention and reads the records only
 * when that gives an empty map. saveSearchIntentionData pushes the current route and date into
 * CtripSearchIntentionManager with source "SELF", and getSearchIntentionData later prefers that
 * source's extendMap names. The results use the same key constants, with CityModel values for
 * stations and raw stored values for date and flag.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.model.TrainNoticeInfoModel;
import ctrip.android.train.business.basic.model.TrainScriptInfoModel;
import ctrip.android.train.business.basic.model.UserSelectRecord;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.model.TrainNoticeModel;
import ctrip.android.train.view.model.TrainOtherEnterModel;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.train.view.util.TrainSaveRecordUtil;
import ctrip.business.search.CtripSearchIntentionManager;
import ctrip.business.search.CtripSearchIntentionManager.CTBusinessTypeEnum;
import ctrip.business.search.CtripSearchIntentionManager.CTChannelEnum;
import ctrip.business.search.CtripSearchIntentionManager.CtripSearchIntentionItemModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TrainInquireCacheBean extends TrainBasePageCacheBean {
    public static final String CACHEBEAN_NAMEKEY = "TrainInquireCacheBean";

    /**
     * These keys name the stored record items and are also the keys of the map that
     * getAllRecordData returns, so readers and writers must use the same constants.
     */
    public static final String DEPARTSTATIONNAME = "departStationName";//出发站名
    public static final String DEPARTSTATIONCODE = "departStationNameCode";//出发站短名
    public static final String ARRIVESTATIONNAME = "arriveStationName";//到达站名
    public static final String ARRIVESTATIONCODE = "arriveStationNameCode";//到达站短名
    public static final String TRAIN_GDONLY = "trainGDOnly";//是否高铁
    public static final String DEPART_DATE = "departDate";//出发日期
    public static final String RETURN_DATE = "returnDate";//返程时间
    /**
     * Keys inside the search intention extendMap JSON, written by saveSearchIntentionData and read
     * by getSearchIntentionData; the two city keys hold station names, not IDs.
     */
    static String EXTMAP_TRAIN_FROM_CITY_NAME = "train_fromCityID";
    static String EXTMAP_TRAIN_TO_CITY_NAME = "train_toCityID";
    static String EXTMAP_TRAIN_ONLY_GDC = "train_onlyGDC";
    public String guid = ""; //缓存bean可能有需要判断的标示
    //出发站
    public CityModelForCityList departStationModel = new CityModelForCityList();
    //目的站
    public CityModelForCityList arriveStationModel = new CityModelForCityList();
    //出发时间
    public String departDate = "";
    public String returnDate = "";//返程时间

    //是否只看高铁动车
    public boolean isGDTrainOnly = false;
    //是否是返乡
    public boolean isBackHome = false;
    //是否是URI进入
    public boolean isFromUrl = false;

    //是否往返模式
    public boolean isInRoundTripModel = false;
    //是否显示RN组件
    public boolean isRNWidget = false;
    //是否显示、是否勾选顺便订酒店
    public boolean isShowBuyHotelSwitch = false;
    public boolean isOpenBuyHotelSwitch = false;

    public TrainNoticeInfoModel noticeInfoModel = new TrainNoticeInfoModel();
    public TrainScriptInfoModel scriptInfoModel = new TrainScriptInfoModel();
    public ArrayList<TrainNoticeModel> noticeInfoModels = new ArrayList<>();

    public ArrayList<TrainOtherEnterModel> otherEnterModels = new ArrayList<>();

    /**
     * 保存到record,根据日期
     */
    public void saveToRecordByDepartDate() {
        // Writes only the depart date and leaves the other stored fields unchanged; it uses the
        // same user id and bean name as saveToRecordAll, so getAllRecordData finds it.
        TrainSaveRecordUtil.saveRecord("Ctrip&NonMember%Record", CACHEBEAN_NAMEKEY, DEPART_DATE, departDate);
    }

    /**
     * 保存到record,所有字段对应的key和值
     */
    public void saveToRecordAll() {
        // Builds one record per field, six in all, each with the same user id and bean name.
        // Station codes are taken from airportName. String.valueOf stores a null cityName as the
        // text "null" instead of failing.
        ArrayList<UserSelectRecord> list = new ArrayList<>();
        UserSelectRecord record = new UserSelectRecord();
        record.setUserid("Ctrip&NonMember%Record");
        record.setCacheBeanName(CACHEBEAN_NAMEKEY);
        record.setItem_key(DEPARTSTATIONNAME);
        record.setItem_value(String.valueOf(departStationModel.cityModel.cityName));
        list.add(record);

        record = new UserSelectRecord();
        record.setUserid("Ctrip&NonMember%Record");
        record.setCacheBeanName(CACHEBEAN_NAMEKEY);
        record.setItem_key(ARRIVESTATIONNAME);
        record.setItem_value(String.valueOf(arriveStationModel.cityModel.cityName));
        list.add(record);

        record = new UserSelectRecord();
        record.setUserid("Ctrip&NonMember%Record");
        record.setCacheBeanName(CACHEBEAN_NAMEKEY);
        record.setItem_key(DEPARTSTATIONCODE);
        record.setItem_value(String.valueOf(departStationModel.cityModel.airportName));
        list.add(record);

        record = new UserSelectRecord();
        record.setUserid("Ctrip&NonMember%Record");
        record.setCacheBeanName(CACHEBEAN_NAMEKEY);
        record.setItem_key(ARRIVESTATIONCODE);
        record.setItem_value(String.valueOf(arriveStationModel.cityModel.airportName));
        list.add(record);

        record = new UserSelectRecord();
        record.setUserid("Ctrip&NonMember%Record");
        record.setCacheBeanName(CACHEBEAN_NAMEKEY);
        record.setItem_key(DEPART_DATE);
        record.setItem_value(departDate);
        list.add(record);

        record = new UserSelectRecord();
        record.setUserid("Ctrip&NonMember%Record");
        record.setCacheBeanName(CACHEBEAN_NAMEKEY);
        record.setItem_key(TRAIN_GDONLY);
        // The high-speed flag is stored as "1" or "0" text, the same encoding
        // saveSearchIntentionData puts in extendMap.
        record.setItem_value(isGDTrainOnly ? "1" : "0");
        list.add(record);

        //保存
        TrainSaveRecordUtil.saveRecordByList(list);
    }

    /**
     * A non-empty search intention map wins and the stored records are not read. Otherwise each
     * station name is looked up in the station table. Stations whose lookup gives null are left
     * out of the map, while the date and flag are copied as stored.
     */
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, Object> hashMap = getSearchIntentionData();
        if (hashMap == null || hashMap.isEmpty()) {
            HashMap userInfoPageMap = TrainDBUtil.getUserInfoPageMap("Ctrip&NonMember%Record", CACHEBEAN_NAMEKEY);
            if (userInfoPageMap != null) {
                if (userInfoPageMap.containsKey(DEPARTSTATIONNAME)) {
                    // Defaults to empty so the code comparison below works when no code record
                    // exists. Example: stored name X with code "ABC"; a lookup returning code
                    // "abc" is kept, and one returning "XYZ" is replaced by a new model with name
                    // X and code ABC.
                    String key = "";
                    if (userInfoPageMap.containsKey(DEPARTSTATIONCODE)) {
                        key = (String) userInfoPageMap.get(DEPARTSTATIONCODE);
                    }
                    CityModel cityModel = null;
                    // In traffic-list mode a marker key per direction separates the first read
                    // from later ones. The first read takes the lookup as is and sets the marker;
                    // later reads rebuild the model from the stored name and code when the lookup
                    // fails or its code differs.
                    if (TrainCommonConfigUtil.isTrafficList()) {
                        // 初始化交通列表历史城市关系
                        if (!StringUtil.emptyOrNull(TrainDBUtil.getValueByKey("first_traffic_inquire_history_d"))) {
                            cityModel = TrainDBUtil.getTrainStationByStationName((String) userInfoPageMap.get(DEPARTSTATIONNAME));
                            if (cityModel == null || !key.equalsIgnoreCase(cityModel.airportName)) {
                                cityModel = new CityModel();
                                cityModel.cityName = (String) userInfoPageMap.get(DEPARTSTATIONNAME);
                                cityModel.airportName = key;
                            }
                        } else {
                            cityModel = TrainDBUtil.getTrainStationByStationName((String) userInfoPageMap.get(DEPARTSTATIONNAME));
                            // Set after the first read, so every later read goes through the code
                            // check above.
                            TrainDBUtil.saveKeyValue("first_traffic_inquire_history_d", "true");
                        }
                    } else {
                        cityModel = TrainDBUtil.getTrainStationByStationName((String) userInfoPageMap.get(DEPARTSTATIONNAME));
                    }
                    if (cityModel != null) {
                        hashMap.put(DEPARTSTATIONNAME, cityModel);
                    }
                }
                if (userInfoPageMap.containsKey(ARRIVESTATIONNAME)) {
                    String key = "";
                    if (userInfoPageMap.containsKey(ARRIVESTATIONCODE)) {
                        key = (String) userInfoPageMap.get(ARRIVESTATIONCODE);
                    }
                    CityModel cityModel = null;
                    if (TrainCommonConfigUtil.isTrafficList()) {
                        // 初始化交通列表历史城市关系
                        if (!StringUtil.emptyOrNull(TrainDBUtil.getValueByKey("first_traffic_inquire_history_a"))) {
                            cityModel = TrainDBUtil.getTrainStationByStationName((String) userInfoPageMap.get(ARRIVESTATIONNAME));
                            if (cityModel == null || !cityModel.airportName.equalsIgnoreCase(key)) {
                                cityModel = new CityModel();
                                cityModel.cityName = (String) userInfoPageMap.get(ARRIVESTATIONNAME);
                                cityModel.airportName = key;
                            }
                        } else {
                            cityModel = TrainDBUtil.getTrainStationByStationName((String) userInfoPageMap.get(ARRIVESTATIONNAME));
                            // Arrival uses its own marker, so departure and arrival each get their
                            // own first read.
                            TrainDBUtil.saveKeyValue("first_traffic_inquire_history_a", "true");
                        }
                    } else {
                        cityModel = TrainDBUtil.getTrainStationByStationName((String) userInfoPageMap.get(ARRIVESTATIONNAME));
                    }
                    if (cityModel != null) {
                        hashMap.put(ARRIVESTATIONNAME, cityModel);
                    }
                }
                if (userInfoPageMap.containsKey(TRAIN_GDONLY)) {
                    // The flag is copied as the stored "1"/"0" text, matching the string the
                    // intention path puts under the same key.
                    hashMap.put(TRAIN_GDONLY, (String) userInfoPageMap.get(TRAIN_GDONLY));
                }
                if (userInfoPageMap.containsKey(DEPART_DATE)) {
                    hashMap.put(DEPART_DATE, userInfoPageMap.get(DEPART_DATE));
                }
            }
        }
        return hashMap;
    }

    /**
     * Returns an empty map in traffic-list mode, when no intention exists, when the two names or
     * resolved cities match, when a lookup fails or when any exception occurs. Only the first
     * intention item is used.
     */
    private HashMap<String, Object> getSearchIntentionData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        //交通列表页面不支持搜索意图
        if (!TrainCommonConfigUtil.isTrafficList()) {
            try {
                ArrayList<CtripSearchIntentionItemModel> list = CtripSearchIntentionManager
                        .getSearchIntentionDatasWithBizType(CTBusinessTypeEnum.CTBusinessTypeEnum_TRAIN, CTChannelEnum.CTChannelEnum_DOM);

                if (list != null && !list.isEmpty()) {
                    CtripSearchIntentionItemModel ctripSearchIntentionItemModel = list.get(0);
                    String fromCity = ctripSearchIntentionItemModel.fromCityName;
                    String toCity = ctripSearchIntentionItemModel.toCityName;

                    // Items written by saveSearchIntentionData carry the exact station names in
                    // extendMap. If either name there is empty, both fall back to the item's own
                    // city names so the pair stays consistent.
                    if (ctripSearchIntentionItemModel.source.equalsIgnoreCase("SELF")
                            && ctripSearchIntentionItemModel.extendMap != null) {
                        fromCity = ctripSearchIntentionItemModel.extendMap.optString(EXTMAP_TRAIN_FROM_CITY_NAME);
                        toCity = ctripSearchIntentionItemModel.extendMap.optString(EXTMAP_TRAIN_TO_CITY_NAME);

                        if (StringUtil.emptyOrNull(fromCity) || StringUtil.emptyOrNull(toCity)) {
                            fromCity = ctripSearchIntentionItemModel.fromCityName;
                            toCity = ctripSearchIntentionItemModel.toCityName;
                        }
                    }

                    if (!StringUtil.emptyOrNull(fromCity) && !StringUtil.emptyOrNull(toCity)) {
                        //出发地不能相同
                        if (fromCity.equals(toCity)) {
                            return hashMap;
                        }
                        CityModel fromCityModel = TrainDBUtil.getTrainCityModelByStationName(fromCity);
                        CityModel toCityModel = TrainDBUtil.getTrainCityModelByStationName(toCity);
                        if (fromCityModel != null && toCityModel != null && !StringUtil.emptyOrNull(fromCityModel.cityName) && !StringUtil.emptyOrNull(toCityModel.cityName)) {
                            // Different station names can resolve to one city; for example, two
                            // stations both mapping to city C give an empty map.
                            if (!fromCityModel.cityName.equals(toCityModel.cityName)) {
                                hashMap.put(DEPARTSTATIONNAME, fromCityModel);
                                hashMap.put(ARRIVESTATIONNAME, toCityModel);
                                // Dashes are removed from startTime before parsing, and the date
                                // is then reformatted through DateUtil for the form.
                                hashMap.put(DEPART_DATE, DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(ctripSearchIntentionItemModel.startTime.replace("-", "")), 6));

                                // Without extendMap the flag is an empty string, not "0".
                                String s = ctripSearchIntentionItemModel.extendMap != null ? ctripSearchIntentionItemModel.extendMap.optString(EXTMAP_TRAIN_ONLY_GDC) : "";
                                hashMap.put(TRAIN_GDONLY, s);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Drops any entries already added, so a partial result never blocks the fallback
                // to stored records.
                hashMap = new HashMap<>();
            }
        }

        return hashMap;
    }

    /**
     * Resolves both current station names to city models and writes an intention only when both
     * have a nonzero cityID. Any exception is swallowed and nothing is written.
     */
    public void saveSearchIntentionData() {
        try {
            CityModel fromCityModel = TrainDBUtil.getTrainCityModelByStationName(departStationModel.cityModel.cityName);
            CityModel toCityModel = TrainDBUtil.getTrainCityModelByStationName(arriveStationModel.cityModel.cityName);

            if (fromCityModel != null && fromCityModel.cityID != 0 && toCityModel != null && toCityModel.cityID != 0) {

                CtripSearchIntentionItemModel item = new CtripSearchIntentionItemModel();
                item.bu = "TRAIN";
                item.channel = "DOM";
                item.source = "SELF";
                // City IDs are sent as decimal strings built by concatenation.
                item.fromCity = fromCityModel.cityID + "";
                item.fromCityName = fromCityModel.cityName;
                item.toCity = toCityModel.cityID + "";
                item.toCityName = toCityModel.cityName;
                item.updateTime = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2);
                // The start date is parsed from departDate and formatted with the same DateUtil
                // style as updateTime.
                item.startTime = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(departDate), 2);

                JSONObject jsonObject = new JSONObject();
                try {
                    // The raw station names, not the resolved city names, go into extendMap so
                    // that getSearchIntentionData can restore the exact stations chosen.
                    jsonObject.put(EXTMAP_TRAIN_FROM_CITY_NAME, departStationModel.cityModel.cityName);
                    jsonObject.put(EXTMAP_TRAIN_TO_CITY_NAME, arriveStationModel.cityModel.cityName);
                    jsonObject.put(EXTMAP_TRAIN_ONLY_GDC, isGDTrainOnly ? "1" : "0");
                } catch (Exception e) {
                }

                item.extendMap = jsonObject;
                CtripSearchIntentionManager.UpdateSearchIntentionDatasWithModel(item);
            }
        } catch (Exception e) {
        }
    }
}
