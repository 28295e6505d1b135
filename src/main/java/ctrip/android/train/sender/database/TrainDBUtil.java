/*
 * Wraps the train SQLite database so callers can look up stations, read and write configuration
 * values, and store ticket monitors, payment logs, user selections, city query history, cached
 * 12306 orders and student school and city lists. Nearly every method follows the same path: it
 * puts bind values into a map, runs a named statement through getTrainDB, and turns the resulting
 * rows into models or JSON. Writes run inside a DB.IDoInTx callback passed to doInOneTx. Most
 * methods catch failures themselves and return an empty list, an empty string, a blank model or
 * null instead of throwing. The dict config table, keyed by type and code, also serves as a
 * general key-value store for the helpers further down.
 */
package ctrip.android.train.sender.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.android.train.business.basic.model.TrainStationModel;
import ctrip.android.train.business.basic.model.UserSelectRecord;
import ctrip.android.train.sender.database.model.DictConfigModel;
import ctrip.android.train.sender.train6.json.impl.Train6LocalOrderModel;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.utils.JsonUtil;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.view.model.TrainOrderPayLogModel;
import ctrip.android.train.view.model.TrainStudentCityModel;
import ctrip.android.train.view.model.TrainStudentSchoolModel;
import ctrip.android.train.view.model.TrainTicketMonitorModel;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.business.orm.DB;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbModelUtil;
import ctrip.business.orm.SqliteException;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields. All state lives in the database, so calls can happen in any order without setup,
 * as long as each statement's table exists.
 */
public class TrainDBUtil {
    /**
     * train db
     *
     * @return DB
     */
    private static DB getTrainDB() {
        // Configures the database on demand. When no instance is registered yet, the file
        // "ctrip_train.db" is registered and the instance is fetched again. Every database method
        // here calls this for each statement, so no caller has to open the database first.
        DB db = DbManage.getInstance(DbManage.DBType.DB_Train);
        if (db == null) {
            DbManage.configDB(DbManage.DBType.DB_Train, "ctrip_train.db");
            db = DbManage.getInstance(DbManage.DBType.DB_Train);
        }
        return db;
    }

    public static JSONArray queryBySql(String sql) {
        // Starts as an empty array, so a null or empty result and a caught SqliteException all
        // return [] and never null. The SQL text runs exactly as passed, with no bind parameters.
        JSONArray jsonArray = new JSONArray();
        try {
            // getTrainDB configures the train database on first use. Only SqliteException is
            // caught.
            ArrayList<Map<String, Object>> arrayList = getTrainDB().queryBySql(sql);
            if (arrayList != null && !arrayList.isEmpty()) {
                // The whole converted result is written to the error log, so a large query
                // produces a log line of the same size.
                jsonArray = JsonUtil.convertMapListToJsonArray((ArrayList) arrayList);
                LogUtil.e(jsonArray.toString());
            }
        } catch (SqliteException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static boolean executeSqlWithBooleanResult(final String sql) {
        // A null or empty statement returns false without opening a transaction.
        boolean result = false;
        if (!StringUtil.emptyOrNull(sql)) {
            DB.IDoInTx doInTx = new DB.IDoInTx() {
                @Override
                public void doInTx(SQLiteDatabase db) {
                    // Fetches the instance from DbManage directly. The getTrainDB call below runs
                    // before this callback and has already configured the instance if it was
                    // missing.
                    DbManage.getInstance(DbManage.DBType.DB_Train).excuteBySql(db, sql);
                }
            };
            try {
                getTrainDB().doInOneTx(doInTx);
                // true only means doInOneTx returned without throwing. No affected-row count is
                // reported. Any exception is printed and turns the result into false.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * 根据车站名称取出车站城市
     *
     * @param cityName 车站名称
     * @return 返回车站城市对象
     */
    public static CityModel getRailwayCityByName(String cityName) {
        // Returns null when no row matches or the query throws. When several rows match, the first
        // one is returned.
        CityModel cityModel = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", cityName);
        ArrayList<CityModel> arrayOfCityModel = null;
        try {
            // The map key "cityName" must match the placeholder name the named statement expects,
            // because values are bound by name.
            arrayOfCityModel = getTrainDB().selectListByBindsParams("getRailwayStationByName", CityModel.class, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (arrayOfCityModel != null && arrayOfCityModel.size() > 0) {
            cityModel = arrayOfCityModel.get(0);
        }
        return cityModel;
    }


    /**
     * 根据车站名称取城市名称
     *
     * @param stationName 火车站名称
     * @return 返回火车站城市名称
     */
    public static String getRailwayCityNameByStationName(String stationName) {
        // Falls back to the station name itself. For example, station "S" with no city row or an
        // empty cityName returns "S".
        String cityName = "";
        // getTrainCityModelByStationName never returns null, so the real test is whether cityName
        // is empty.
        CityModel cityModel = getTrainCityModelByStationName(stationName);
        if (cityModel != null && !StringUtil.emptyOrNull(cityModel.cityName)) {
            cityName = cityModel.cityName;
        } else {
            cityName = stationName;
        }

        return cityName;
    }

    /**
     * 列车车站城市内部对象
     *
     * @param stationName 车站名称
     * @return 返回列车车站城市内部对象
     */
    public static CityModel getTrainCityModelByStationName(String stationName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("stationName", stationName);
        // Starts from a blank CityModel, so a miss or a query error returns an empty model rather
        // than null, unlike the other single-row lookups here.
        CityModel cityModel = new CityModel();
        ArrayList<CityModel> arrayOfCityModel = null;
        try {
            arrayOfCityModel = getTrainDB().selectListByBindsParams("getRailwayCityByStationName", CityModel.class, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (arrayOfCityModel != null && arrayOfCityModel.size() > 0) {
            cityModel = arrayOfCityModel.get(0);
        }
        return cityModel;
    }

    /**
     * 根据车站电信编码，取车站
     *
     * @param teleCode 车站电信编码
     * @return 返回车站对象
     */
    public static CityModel getStationByTeleCode(String teleCode) {
        // null when no station has this code or the query fails. Otherwise the first matching row.
        CityModel cityModel = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("teleCode", teleCode);
        ArrayList<CityModel> arrayOfCityModel = null;
        try {
            arrayOfCityModel = getTrainDB().selectListByBindsParams("getStationNameByTeleCode", CityModel.class, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (arrayOfCityModel != null && arrayOfCityModel.size() > 0) {
            cityModel = arrayOfCityModel.get(0);
        }
        return cityModel;
    }

    public static String getStationNameByTeleCode(String teleCode) {
        CityModel cityModel = getStationByTeleCode(teleCode);
        // Returns "" when no station matches. Otherwise it returns the cityName of the matching
        // row.
        String station = "";
        if (cityModel != null) {
            station = cityModel.cityName;
        }
        return station;
    }

    /**
     * 根据车站名称取车站
     *
     * @param stationName 车站名称
     * @return 返回车站对象
     */
    public static CityModel getTrainStationByStationName(String stationName) {
        // getTrainTeleCodeByName and the hot-station list in getTrainCityListV2 also use this
        // lookup, so a change here affects both.
        CityModel cityModel = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("stationName", stationName);
        ArrayList<CityModel> arrayOfCityModel = null;

        try {
            arrayOfCityModel = getTrainDB().selectListByBindsParams("getTrainSingleStation", CityModel.class, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (arrayOfCityModel != null && arrayOfCityModel.size() > 0) {
            cityModel = arrayOfCityModel.get(0);
        }

        return cityModel;
    }

    public static JSONArray getTrainStationListByCityName(String cityName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", cityName);

        JSONArray jsonArray = new JSONArray();
        try {
            // The rows go through buildTrainStationJSONArray, so the output has the same keys and
            // the same train-station filter as the full station list. On an exception the result
            // is an empty array.
            ArrayList<HashMap> arrayList = getTrainDB().selectListByBindsParams("getTrainStationByCityName", HashMap.class, params);
            jsonArray = buildTrainStationJSONArray(arrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * 根据车站名称取车站三字码
     *
     * @param stationName 车站名称
     * @return 返回车站三字码
     */
    public static String getTrainTeleCodeByName(String stationName) {
        // The tele code is read from the airportName field of the station row.
        // buildTrainStationJSONArray exposes the same column as "teleCode".
        String teleCode = "";
        CityModel cityModel = getTrainStationByStationName(stationName);
        // Returns "" when the station is unknown or the field is empty.
        if (cityModel != null && !StringUtil.emptyOrNull(cityModel.airportName)) {
            teleCode = cityModel.airportName;
        }
        return teleCode;

    }

    /**
     * 根据车站,城市id取出城市
     *
     * @param stationID 车站id
     * @return 返回对应车站的城市对象
     */
    public static CityModel getRailwayCityByID(String stationID) {
        CityModel cityModel = null;
        Map<String, String> params = new HashMap<String, String>();
        // Binds the argument under "stationID".
        params.put("stationID", stationID);
        ArrayList<CityModel> arrayOfCityModel = null;
        try {
            arrayOfCityModel = getTrainDB().selectListByBindsParams("getRailwayCityByID", CityModel.class, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (arrayOfCityModel != null && arrayOfCityModel.size() > 0) {
            cityModel = arrayOfCityModel.get(0);
        }
        return cityModel;
    }

    /**
     * 获得包含该字符串的城市
     *
     * @param filter             查询字段
     * @param trainedCityAddType 城市类型
     * @return
     */
    public static ArrayList<CityModelForCityList> getResultCities(
            String filter, int trainedCityAddType) {
        // The list starts empty. Only the type values 4120 and 4121 run the query, so any other
        // type returns an empty list.
        ArrayList<CityModelForCityList> cityModels = new ArrayList<CityModelForCityList>();
        try {
            boolean isTrafficList = TrainCommonConfigUtil.isTrafficList();
            Map<String, String> params = new HashMap<String, String>();

            // Text containing Chinese characters binds a contains pattern under filterStr1, for
            // example "X" becomes "%X%". Any other text binds a prefix pattern under filterStr,
            // for example "bj" becomes "bj%". Each call binds only one of the two keys.
            if (TrainStringUtil.checkCN(filter)) {
                params.put("filterStr1", "%" + filter + "%");
            } else {
                params.put("filterStr", filter + "%");
            }
            if (trainedCityAddType == 4120 || trainedCityAddType == 4121) {
                // 非交通联运列表时只保留火车站
                ArrayList<HashMap> arrayList = getTrainDB().selectListByBindsParams("getResultCitiesV2", HashMap.class, params);
                if (arrayList != null && arrayList.size() > 0) {
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        HashMap hashMap = arrayList.get(i);
                        String airportName = (String) hashMap.get("airportName");
                        // The filter matches buildTrainStationJSONArray: when the traffic list is
                        // off, a row whose airportName is not a train station is skipped.
                        if (!isTrafficList && !TrainStringUtil.isTrainStation(airportName)) {
                            continue;
                        }
                        CityModelForCityList cityModel = new CityModelForCityList();
                        // Each column is cast to String, and numeric ones go through
                        // StringUtil.toInt. cityName_Combine receives the same value as cityName.
                        cityModel.cityModel.cityID = StringUtil.toInt((String) hashMap.get("cityID"));
                        cityModel.cityModel.cityName = (String) hashMap.get("cityName");
                        cityModel.cityModel.cityName_Combine = (String) hashMap.get("cityName");
                        cityModel.cityModel.cityNameEn = (String) hashMap.get("cityNameEn");
                        cityModel.cityModel.airportName = airportName;
                        cityModel.cityModel.airportNameEn = (String) hashMap.get("airportNameEn");
                        cityModel.cityModel.stationID = StringUtil.toInt((String) hashMap.get("stationID"));
                        cityModel.cityModel.stationProperty = StringUtil.toInt((String) hashMap.get("stationProperty"));
                        cityModels.add(cityModel);
                    }
                }
            }
        } catch (Exception ex) {
            // An exception ends the scan, and the cities added before it are still returned.
            ex.printStackTrace();
        }

        return cityModels;
    }

    /**
     * 获得包含该字符串的城市
     *
     * @param stationName 查询字段
     * @return
     */
    public static CityModel getTrainCityLikeDestinationCity(String stationName) {
        CityModel cityModel = null;
        Map<String, String> params = new HashMap<String, String>();
        // Wraps the name for a contains match, for example "X" becomes "%X%". Only the first
        // matching row is returned, or null.
        params.put("stationName", "%" + stationName + "%");
        ArrayList<CityModel> arrayOfCityModel = null;
        try {
            arrayOfCityModel = getTrainDB().selectListByBindsParams("getTrainCityLikeDestinationCity", CityModel.class, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (arrayOfCityModel != null && arrayOfCityModel.size() > 0) {
            cityModel = arrayOfCityModel.get(0);
        }
        return cityModel;
    }

    /**
     * 根据城市拼音,取火车站信息
     *
     * @param cityCode 城市拼音
     * @return
     */
    public static CityModel getRailwayCityByCityCode(String cityCode) {
        CityModel cityModel = null;
        Map<String, String> params = new HashMap<String, String>();
        // The argument is bound under "cityNameEn", the pinyin column, not under a key named after
        // the parameter.
        params.put("cityNameEn", cityCode);
        ArrayList<CityModel> arrayOfCityModel = null;
        try {
            arrayOfCityModel = getTrainDB().selectListByBindsParams("getRailwayCityByCityCode", CityModel.class, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (arrayOfCityModel != null && arrayOfCityModel.size() > 0) {
            cityModel = arrayOfCityModel.get(0);
        }

        return cityModel;
    }

    /**
     * 根据配置类型获取配置信息
     *
     * @param dictType 配置类型
     * @return 配置信息List
     */
    public static ArrayList<DictConfigModel> getDictConfigByDictType(String dictType) {
        // Returns an empty list when no row matches or the query throws. convertTableToModel fills
        // the list in place.
        ArrayList<DictConfigModel> dictConfigs = new ArrayList<DictConfigModel>();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("dictType", dictType);
            ArrayList<HashMap> arrayList = getTrainDB().selectListByBindsParams("getDictConfigByDictType", HashMap.class, params);
            convertTableToModel(dictConfigs, arrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dictConfigs;
    }

    /**
     * 转化table 数据到配置model
     *
     * @param dictConfigs 配置modelList
     * @param arrayList   配置数据list
     */
    public static void convertTableToModel(ArrayList<DictConfigModel> dictConfigs, ArrayList<HashMap> arrayList) {
        // Appends to the caller's list without clearing it. A null or empty input leaves the list
        // unchanged. Only dictID is parsed to an int; dictSeq and every other field stay strings.
        if (arrayList != null && arrayList.size() > 0) {
            for (HashMap hashMap : arrayList) {
                DictConfigModel config = new DictConfigModel();
                config.dictID = StringUtil.toInt((String) hashMap.get("dictID"));
                config.dictType = (String) hashMap.get("dictType");
                config.dictCode = (String) hashMap.get("dictCode");
                config.dictValue = (String) hashMap.get("dictValue");
                config.dictDesc = (String) hashMap.get("dictDesc");
                config.dictSeq = (String) hashMap.get("dictSeq");
                dictConfigs.add(config);
            }
        }
    }

    /**
     * 根据dictType dictCode读取配置信息
     *
     * @param dictType    配置type
     * @param dictCode    配置code
     * @param defaultCode 默认值
     * @return 配置值
     */
    public static String getDictConfigValue(String dictType, String dictCode, String defaultCode) {
        String valueString = getDictConfigValue(dictType, dictCode);
        // The default is also used when a row exists but its stored value is empty, not only when
        // the row is missing.
        return !StringUtil.emptyOrNull(valueString) ? valueString : defaultCode;
    }

    /**
     * 根据dictType dictCode读取配置信息
     *
     * @param dictType 配置type
     * @param dictCode 配置code
     * @return 配置值
     */
    public static String getDictConfigValue(String dictType, String dictCode) {
        String valueString = "";
        // An empty type or code skips the query and returns "". getDictConfigModel never returns
        // null, so dictValue can be read directly. A null value becomes "".
        if (!StringUtil.emptyOrNull(dictType) && !StringUtil.emptyOrNull(dictCode)) {
            DictConfigModel dataModel = getDictConfigModel(dictType, dictCode);
            valueString = !StringUtil.emptyOrNull(dataModel.dictValue) ? dataModel.dictValue : "";
        }
        return valueString;
    }


    /**
     * 根据dictType dictCode读取配置信息
     *
     * @param dictType 配置type
     * @param dictCode 配置code
     * @return 配置model
     */
    public static DictConfigModel getDictConfigModel(String dictType, String dictCode) {
        ArrayList<DictConfigModel> arrayList = getDictConfigList(dictType, dictCode);
        // When several rows share the type and code, the first one wins. A miss or a query error
        // gives a blank DictConfigModel, never null.
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.get(0);
        } else {
            return new DictConfigModel();
        }
    }

    /**
     * 根据dictType dictCode读取配置信息
     *
     * @param dictType 配置type
     * @param dictCode 配置code
     * @return 配置modelList
     */
    public static ArrayList<DictConfigModel> getDictConfigList(String dictType, String dictCode) {
        ArrayList<DictConfigModel> dictConfigs = new ArrayList<DictConfigModel>();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("dictType", dictType);
            // Both type and code are bound, so the statement narrows to a single key within its
            // type.
            params.put("dictCode", dictCode);
            ArrayList<HashMap> arrayList = getTrainDB().selectListByBindsParams("getDictConfigItem", HashMap.class, params);
            convertTableToModel(dictConfigs, arrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dictConfigs;
    }

    /**
     * 存入配置数据
     *
     * @param item 配置item
     */
    public static void updateTableDictConfig(DictConfigModel item) {
        // Wraps the single item in a list so it takes the same transactional path as a batch.
        ArrayList<DictConfigModel> arrayList = new ArrayList<DictConfigModel>();
        arrayList.add(item);
        updateTableDictConfig(arrayList);
    }

    /**
     * 存入配置数据
     *
     * @param list 配置itemList
     */
    public static void updateTableDictConfig(final ArrayList<DictConfigModel> list) {
        // An empty list returns at once without opening a transaction.
        if (list.size() == 0) {
            return;
        }

        DB.IDoInTx doInTx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                // All items share one transaction. operateType chooses the statement: 1 runs
                // updateDictConfig, 2 deletes every row of the item's type, and 3 deletes the row
                // with the item's type and code. Any other value is skipped without error.
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    DictConfigModel item = list.get(i);
                    // getPropMap turns the model's fields into the bind map, so the statement's
                    // placeholders follow DictConfigModel field names.
                    Map<String, Object> localMap = DbModelUtil.getPropMap(item);
                    String sqlId = "";
                    if (item.operateType == 1) {
                        sqlId = "updateDictConfig";
                    } else if (item.operateType == 2) {
                        sqlId = "deleteDictConfigByDictType";
                    } else if (item.operateType == 3) {
                        sqlId = "deleteDictConfigByDictCode";
                    }
                    if (sqlId.length() > 0) {
                        getTrainDB().excuteBySqlAndMapNoTx(db, sqlId, localMap);
                    }
                }
            }
        };
        try {
            // An exception is printed and not rethrown, so callers of the save and delete helpers
            // get no signal that the write failed.
            getTrainDB().doInOneTx(doInTx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得热门车站
     *
     * @return
     */
    private static String getTrainHotCity() {
        // The hot-station names come from the dict config row with type "ctrip.config.train" and
        // code "hotcity". When that value is empty, an app string resource is used instead. The
        // result is a comma-separated list of station names.
        DictConfigModel hotCityModel = getDictConfigModel("ctrip.config.train", "hotcity");
        String hotCity = "";
        if (hotCityModel != null && !StringUtil.emptyOrNull(hotCityModel.dictValue)) {
            hotCity = hotCityModel.dictValue;
        } else {
            hotCity = FoundationContextHolder.getApplication().getResources().getString(2131231805);
        }
        return hotCity;
    }

    /**
     * 获得所有车站Json数组
     *
     * @return
     */
    public static JSONArray getTrainStationJSONArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            // Passing null binds fetches the whole station list. Any exception is swallowed
            // without logging and leaves the empty array.
            ArrayList<HashMap> results = getTrainDB().selectListByBindsParams("getTrainStationList", HashMap.class, null);
            jsonArray = buildTrainStationJSONArray(results);
        } catch (Exception ex) {
        }
        return jsonArray;
    }


    /**
     * 组装车站数据JSONArray
     *
     * @return 车站数据列表
     */
    public static JSONArray buildTrainStationJSONArray(ArrayList<HashMap> arrayList) {
        // Renames the columns for the JSON output: cityName becomes stationName, cityName1 becomes
        // cityName, airportName becomes teleCode, cityNameEn becomes pinyin and airportNameEn
        // becomes pinyinHead. firstLetter is upper-cased.
        JSONArray jsonArray = new JSONArray();
        try {
            if (arrayList != null && arrayList.size() > 0) {
                // The traffic-list switch is read once per call and applied to every row.
                boolean isTrafficList = TrainCommonConfigUtil.isTrafficList();
                for (HashMap hashMap : arrayList) {
                    String airportName = (String) hashMap.get("airportName");
                    if (!isTrafficList && !TrainStringUtil.isTrainStation(airportName)) {
                        continue;
                    }
                    JSONObject cityJson = new JSONObject();
                    cityJson.put("stationId", hashMap.get("stationID"));
                    cityJson.put("stationName", hashMap.get("cityName"));
                    cityJson.put("cityName", hashMap.get("cityName1"));
                    cityJson.put("teleCode", hashMap.get("airportName"));
                    cityJson.put("hotFlag", hashMap.get("hotFlag"));
                    cityJson.put("pinyin", hashMap.get("cityNameEn"));
                    cityJson.put("pinyinHead", hashMap.get("airportNameEn"));
                    // A row without firstLetter throws here. The outer catch then ends the loop,
                    // and the stations added before that row are returned.
                    cityJson.put("firstLetter", ((String) hashMap.get("firstLetter")).toUpperCase());
                    cityJson.put("ctripCityId", hashMap.get("ctripCityID"));
                    jsonArray.put(cityJson);
                }
            }
        } catch (Exception ex) {
        }
        return jsonArray;
    }

    /**
     * 获得所有车站数据HashMap {"-1":热门车站列表,"A":"以A开头的车站"}
     *
     * @return
     */
    public static HashMap<String, ArrayList<CityModelForCityList>> getTrainCityListV2() {
        // map collects the groups while rows are read. show is the returned map and is filled only
        // in the final loop.
        HashMap<String, ArrayList<CityModelForCityList>> map = new HashMap<String, ArrayList<CityModelForCityList>>();
        ArrayList<CityModelForCityList> arrayList = new ArrayList<CityModelForCityList>();
        ArrayList<CityModelForCityList> cityModels = new ArrayList<CityModelForCityList>();
        HashMap<String, ArrayList<CityModelForCityList>> show = new HashMap<String, ArrayList<CityModelForCityList>>();
        try {
            String hotCityStr = getTrainHotCity();
            if (!StringUtil.emptyOrNull(hotCityStr)) {
                // Each configured name is looked up on its own, and names with no matching station
                // are skipped. For example, "A,Q" with no station Q yields one hot entry.
                String[] hotCities = hotCityStr.split(",");
                int len = hotCities.length;
                for (int i = 0; i < len; i++) {
                    // 查找是否有该城市
                    CityModel hotCityModel = getTrainStationByStationName(hotCities[i]);
                    if (hotCityModel == null) {
                        continue;
                    }
                    CityModelForCityList item = new CityModelForCityList();
                    item.cityModel = hotCityModel;
                    arrayList.add(item);
                }
                // The "-1" key is present only when at least one configured hot name matched a
                // station.
                if (arrayList != null && arrayList.size() > 0) {
                    map.put("-1", arrayList);
                }
            }

            // 数据结构如下： { -1=热门城市List, A="以A为首字母的城市List"}

            ArrayList<HashMap> cities = getTrainDB().selectListByBindsParams("getTrainStationList", HashMap.class, null);
            // Grouping depends on the statement returning rows ordered by first letter, because a
            // new list starts whenever the letter changes. For example, rows with letters a, A, b
            // give "A" with two entries and "B" with one. A letter that came back after a
            // different one would start a new list and replace the earlier list under that key.
            String firstHead = "";
            if (cities != null && cities.size() > 0) {
                // The train-station filter applies to the letter groups only. The hot list above
                // was built from the configured names alone.
                boolean isTrafficList = TrainCommonConfigUtil.isTrafficList();
                for (HashMap city : cities) {
                    String airportName = (String) city.get("airportName");
                    if (!isTrafficList && !TrainStringUtil.isTrainStation(airportName)) {
                        continue;
                    }
                    String firstLetter = ((String) city.get("firstLetter")).toUpperCase();
                    CityModelForCityList item = new CityModelForCityList();
                    item.cityModel.cityID = StringUtil.toInt((String) city.get("cityID"));
                    item.cityModel.cityName = (String) city.get("cityName");
                    item.cityModel.cityName_Combine = (String) city.get("cityName");
                    item.cityModel.cityNameEn = (String) city.get("cityNameEn");
                    item.cityModel.airportName = (String) city.get("airportName");
                    item.cityModel.airportNameEn = (String) city.get("airportNameEn");
                    item.cityModel.stationID = StringUtil.toInt((String) city.get("stationID"));
                    item.cityModel.stationProperty = StringUtil.toInt((String) city.get("stationProperty"));
                    // firstHead is empty only for the first kept row. Both letters are already
                    // upper-cased, so the case-insensitive comparison behaves like a plain equals.
                    if (!StringUtil.emptyOrNull(firstHead)) {
                        if (firstHead.equalsIgnoreCase(firstLetter)) {
                            cityModels.add(item);
                        } else {
                            cityModels = new ArrayList<CityModelForCityList>();
                            cityModels.add(item);
                            map.put(firstLetter, cityModels);
                            firstHead = firstLetter;
                        }
                    } else {
                        cityModels = new ArrayList<CityModelForCityList>();
                        cityModels.add(item);
                        map.put(firstLetter, cityModels);
                        firstHead = firstLetter;
                    }
                }
            }

            // 人为操作，将热门车站放到各首字母列表的最上面
            Iterator iter = map.keySet().iterator();
            // Copies each group into show. Letter groups are reordered by sortStationList, while
            // the "-1" hot list keeps its configured order. Both maps are HashMaps, so the order
            // of the keys means nothing.
            while (iter.hasNext()) {
                String key = (String) iter.next();
                ArrayList<CityModelForCityList> val = map.get(key);
                if (!key.equals("-1")) {
                    val = sortStationList(val, hotCityStr);
                }
                show.put(key, val);
            }

        } catch (Exception ex) {
            // An exception before the final copy returns an empty map, because show is still empty
            // at that point.
            ex.printStackTrace();
        }

        return show;
    }

    private static ArrayList<CityModelForCityList> sortStationList(ArrayList<CityModelForCityList> val, String hotCityStr) {
        // An empty hot string returns the same list object unchanged. Otherwise a new list is
        // built with the hot stations first, in config order, followed by the rest in their
        // original order. For example, val [X, Y, Z] with hot "Z,X" gives hot [X, Z] and normal
        // [Y], which are rebuilt as [Z, X, Y].
        ArrayList<CityModelForCityList> hotCities = new ArrayList<CityModelForCityList>();
        if (!StringUtil.emptyOrNull(hotCityStr)) {
            ArrayList<CityModelForCityList> normalCities = new ArrayList<CityModelForCityList>();
            // A trailing comma is appended, and a leading one is added in the test, so that every
            // name, including the first and last, can be tested as "," + name + ",". For example,
            // "A,B" becomes "A,B,", and "B" matches through ",B,".
            hotCityStr = hotCityStr + ",";
            Iterator<CityModelForCityList> iter = val.iterator();
            while (iter.hasNext()) {
                CityModelForCityList item = iter.next();
                // The whole cityName must sit between commas, so a station named "AB" does not
                // match a configured "A".
                if (("," + hotCityStr).contains("," + item.cityModel.cityName + ",")) {
                    hotCities.add(item);
                } else {
                    normalCities.add(item);
                }
            }

            if (hotCities.size() > 0) {
                ArrayList<CityModelForCityList> hotArrs = new ArrayList<CityModelForCityList>();
                // Matched hot stations are rebuilt in the order of the config string, not the
                // order of the letter list. Each configured name takes every station with that
                // exact cityName that has not been taken yet.
                String[] hotCitiesStr = hotCityStr.split(",");
                int len = hotCitiesStr.length;
                for (int i = 0; i < len; i++) {
                    String cityName = hotCitiesStr[i];
                    if (!StringUtil.emptyOrNull(cityName)) {
                        for (CityModelForCityList item : hotCities) {
                            // The contains check keeps a station from being added twice when its
                            // name appears more than once in the config string.
                            if (cityName.equals(item.cityModel.cityName) && !hotArrs.contains(item)) {
                                hotArrs.add(item);
                            }
                        }
                    }
                }

                if (hotArrs.size() > 0) {
                    normalCities.addAll(0, hotArrs);
                }
            }

            val = normalCities;
        }
        return val;

    }

    public static String get12306PersonBirthday(String trainUserid) {
        // An empty id returns "" without querying. The id is upper-cased to match the key written
        // by save12306PersonBirthday.
        if (StringUtil.emptyOrNull(trainUserid)) {
            return "";
        }
        // The value is stored as a dict config row whose type is "local.12306.userbirthday" and
        // whose code is the upper-cased user id.
        String value = getDictConfigValue("local.12306.userbirthday", trainUserid.toUpperCase());
        return value;
    }

    public static void save12306PersonBirthday(String trainUserid, String birthday) {
        // An empty id or an empty birthday is ignored, so nothing is written and nothing is
        // cleared.
        if (StringUtil.emptyOrNull(trainUserid) || StringUtil.emptyOrNull(birthday)) {
            return;
        }
        // The key is stored upper-cased. get12306PersonBirthday upper-cases the id the same way
        // before looking it up.
        saveTypeKeyValue("local.12306.userbirthday", trainUserid.toUpperCase(), birthday);
    }


    public static void saveKeyValue(String key, String value) {
        // Key-value pairs are rows of type "config.hash.map". getValueByKey and deleteKey use the
        // same type.
        saveTypeKeyValue("config.hash.map", key, value);
    }


    public static void saveTypeKeyValue(String type, String key, String value) {
        // Empty values are rejected, so a key cannot be cleared by saving "". Removal goes through
        // deleteKey or deleteByDictTyeAndDictCode.
        if (StringUtil.emptyOrNull(type) || StringUtil.emptyOrNull(key) || StringUtil.emptyOrNull(value)) {
            return;
        }
        DictConfigModel item = new DictConfigModel();
        item.dictCode = key;
        item.dictType = type;
        item.dictValue = value;
        // operateType 1 makes updateTableDictConfig run the updateDictConfig statement.
        item.operateType = 1;
        updateTableDictConfig(item);
    }

    public static void saveTypeKeyValueDesc(String type, String key, String value, String desc) {
        if (StringUtil.emptyOrNull(type) || StringUtil.emptyOrNull(key) || StringUtil.emptyOrNull(value)) {
            return;
        }
        DictConfigModel item = new DictConfigModel();
        item.dictCode = key;
        item.dictType = type;
        item.dictValue = value;
        // Works like saveTypeKeyValue but also writes dictDesc, which is not checked and may be
        // empty.
        item.dictDesc = desc;
        item.operateType = 1;
        updateTableDictConfig(item);
    }

    public static void deleteKey(String key) {
        // Deletes the "config.hash.map" row with this code through operateType 3.
        deleteByDictTyeAndDictCode("config.hash.map", key);
    }

    public static void deleteByDictTyeAndDictCode(String type, String key) {
        // Unlike the save helpers, this method does no empty checks. The type and code are passed
        // to the delete statement as given.
        DictConfigModel item = new DictConfigModel();
        item.dictCode = key;
        item.dictType = type;
        item.operateType = 3;
        updateTableDictConfig(item);
    }

    public static void deleteByDictTye(String type) {
        DictConfigModel item = new DictConfigModel();
        item.dictType = type;
        // operateType 2 removes every row of the type, whatever its code.
        item.operateType = 2;
        updateTableDictConfig(item);
    }

    public static String getValueByKey(String key) {
        // Returns "" when the key is missing or its value is empty.
        String value = getDictConfigValue("config.hash.map", key);
        return value;
    }

    public static String getValueByKey(String key, String defaultValue) {
        String value = getValueByKey(key);
        // The default is also returned when a stored value exists but is empty.
        return !StringUtil.emptyOrNull(value) ? value : defaultValue;
    }

    public static void updateTrainStation(final ArrayList<TrainStationModel> arrayList) {
        // Uses replace mode, so existing stations are overwritten.
        updateTrainStation(arrayList, false);
    }

    /**
     * 存入车站数据
     *
     * @param arrayList
     */
    public static boolean updateTrainStation(final ArrayList<TrainStationModel> arrayList, final boolean onlyInsertNoUpdate) {
        // An empty list returns false and opens no transaction.
        if (arrayList.size() == 0) {
            return false;
        }
        // The result starts as true. Only an exception thrown out of doInOneTx turns it false.
        final boolean[] isSuccess = {true};
        DB.IDoInTx doInTx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                int count = arrayList.size();
                for (int i = 0; i < count; i++) {
                    TrainStationModel item = arrayList.get(i);
                    Map<String, Object> localMap = DbModelUtil.getPropMap(item);
                    // onlyInsertNoUpdate chooses between the insertTrainStation and
                    // replaceTrainStation statements. Every station is written in one shared
                    // transaction, with binds taken from the TrainStationModel fields.
                    getTrainDB().excuteBySqlAndMapNoTx(db, onlyInsertNoUpdate ? "insertTrainStation" : "replaceTrainStation", localMap);

                }
            }
        };
        try {
            getTrainDB().doInOneTx(doInTx);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess[0] = false;
        }
        return isSuccess[0];
    }

    /**
     * 清除所有车站数据
     */
    public static void deleteTrainStation() {
        DB.IDoInTx doInTx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                // Runs with null binds inside its own transaction. A failure is printed and the
                // method returns normally.
                getTrainDB().excuteBySqlAndMapNoTx(db, "deleteTrainStation", null);
            }
        };
        try {
            getTrainDB().doInOneTx(doInTx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入余票监控数据
     *
     * @param trainTicketMonitorModel
     */
    public static void insertTicketMonitor(final TrainTicketMonitorModel trainTicketMonitorModel) {
        DB.IDoInTx doInTx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                // All fields of the monitor model become binds for the insert.
                Map<String, Object> localMap = DbModelUtil.getPropMap(trainTicketMonitorModel);
                getTrainDB().excuteBySqlAndMapNoTx(db, "insertTicketMonitor", localMap);
            }
        };
        try {
            getTrainDB().doInOneTx(doInTx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteTicketMonitor(final int task) {
        final Map<String, Object> params = new HashMap<String, Object>();
        // taskId is bound as an Integer, the same way as in getTicketMonitorListWithTaskId.
        params.put("taskId", task);
        DB.IDoInTx doInTx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                getTrainDB().excuteBySqlAndMapNoTx(db, "deleteTicketMonitor", params);
            }
        };
        try {
            getTrainDB().doInOneTx(doInTx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void modifyTicketMonitor(final TrainTicketMonitorModel trainTicketMonitorModel) {
        DB.IDoInTx doInTx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                // The whole model is bound, so the statement picks its key and the columns to
                // update from the model's fields.
                Map<String, Object> localMap = DbModelUtil.getPropMap(trainTicketMonitorModel);
                getTrainDB().excuteBySqlAndMapNoTx(db, "modifyTicketMonitor", localMap);
            }
        };
        try {
            getTrainDB().doInOneTx(doInTx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获得所有余票监控Model
     *
     * @return
     */
    public static ArrayList<TrainTicketMonitorModel> getTicketMonitorList() {
        // Returns an empty list when there are no monitors or the query throws.
        ArrayList<TrainTicketMonitorModel> arrayList = new ArrayList<TrainTicketMonitorModel>();
        try {
            ArrayList<HashMap> results = getTrainDB().selectListByBindsParams("getTicketMonitor", HashMap.class, null);
            createTicketMonitorModel(arrayList, results);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrayList;
    }

    public static TrainTicketMonitorModel getTicketMonitorListWithTaskId(int taskId) {
        ArrayList<TrainTicketMonitorModel> arrayList = new ArrayList<TrainTicketMonitorModel>();
        // A blank model is returned when no task matches or the query throws, never null.
        TrainTicketMonitorModel model = new TrainTicketMonitorModel();
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("taskId", taskId);
            ArrayList<HashMap> results = getTrainDB().selectListByBindsParams("getTicketMonitorWithTaskId", HashMap.class, params);
            createTicketMonitorModel(arrayList, results);
            if (arrayList != null && arrayList.size() > 0) {
                model = arrayList.get(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return model;
    }


    public static void createTicketMonitorModel(ArrayList<TrainTicketMonitorModel> arrayList, ArrayList<HashMap> results) {
        // Appends to the caller's list. A null or empty result adds nothing. Every column is cast
        // to String, and counters and switches are parsed with StringUtil.toInt.
        if (results != null && results.size() > 0) {
            for (HashMap hashMap : results) {
                TrainTicketMonitorModel model = new TrainTicketMonitorModel();
                model.taskId = StringUtil.toInt((String) hashMap.get("taskId"));
                model.trainNumber = (String) hashMap.get("trainNumber");
                model.trainNo = (String) hashMap.get("trainNo");
                model.fromStationName = (String) hashMap.get("fromStationName");
                model.fromStationCode = (String) hashMap.get("fromStationCode");
                model.toStationName = (String) hashMap.get("toStationName");
                model.toStationCode = (String) hashMap.get("toStationCode");
                model.fromDate = (String) hashMap.get("fromDate");
                model.passengerJson = (String) hashMap.get("passengerJson");
                model.speed = StringUtil.toInt((String) hashMap.get("speed"));
                model.voiceSwitch = StringUtil.toInt((String) hashMap.get("voiceSwitch"));
                model.shakeSwitch = StringUtil.toInt((String) hashMap.get("shakeSwitch"));
                model.autoSubmit = StringUtil.toInt((String) hashMap.get("autoSubmit"));
                model.t6UserName = (String) hashMap.get("t6UserName");
                model.t6Password = (String) hashMap.get("t6Password");
                model.monitorCount = StringUtil.toInt((String) hashMap.get("monitorCount"));
                model.startDateTime = (String) hashMap.get("startDateTime");
                model.endDateTime = (String) hashMap.get("endDateTime");
                model.minLeftTicket = StringUtil.toInt((String) hashMap.get("minLeftTicket"));
                model.lastMonitorTime = (String) hashMap.get("lastMonitorTime");
                model.taskStatus = (String) hashMap.get("taskStatus");
                model.earliestFromTime = (String) hashMap.get("earliestFromTime");
                model.latestFromTime = (String) hashMap.get("latestFromTime");
                model.trainType = (String) hashMap.get("trainType");
                model.seatName = (String) hashMap.get("seatName");
                model.checi = (String) hashMap.get("checi");
                model.resultJson = (String) hashMap.get("resultJson");
                model.orderNo = (String) hashMap.get("orderNo");
                model.isAutoCreateOrder = StringUtil.toInt((String) hashMap.get("isAutoCreateOrder"));
                arrayList.add(model);
            }
        }
    }

    /**
     * 插入12306订单支付记录
     *
     * @param trainOrderPayLogModel
     */
    public static void insertTrain6OrderPayLog(final TrainOrderPayLogModel trainOrderPayLogModel) {

        DB.IDoInTx doInTx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                // The pay log model's fields become binds for the insert.
                Map<String, Object> localMap = DbModelUtil.getPropMap(trainOrderPayLogModel);
                getTrainDB().excuteBySqlAndMapNoTx(db, "insertTrain6OrderPayLog", localMap);
            }
        };
        try {
            getTrainDB().doInOneTx(doInTx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TrainOrderPayLogModel getTrain6OrderPayLog(TrainOrderPayLogModel trainOrderPayLogModel) {
        TrainOrderPayLogModel tempResult = new TrainOrderPayLogModel();
        try {
            // Every field of the passed model becomes a bind, so the statement decides which
            // fields to filter on. Only SqliteException is caught.
            Map<String, Object> map = DbModelUtil.getPropMap(trainOrderPayLogModel);
            ArrayList<HashMap> results = getTrainDB().selectListByBindsParams("getTrain6OrderPayLog", HashMap.class, map);
            if (results.size() > 0) {
                // The whole result list is handed to the model's converter. A blank model is
                // returned when no row matches.
                tempResult = TrainOrderPayLogModel.createTicketMonitorModel(results);
            }
        } catch (SqliteException e) {
            e.printStackTrace();
        }

        return tempResult;
    }

    public static ArrayList<TrainOrderPayLogModel> getTrain6OrderPayLogAll() {
        ArrayList<HashMap> results = new ArrayList<HashMap>();
        try {
            // Null binds select every row. On a SqliteException the empty list from above is
            // passed on to the converter.
            results = getTrainDB().selectListByBindsParams("getTrain6OrderPayLog", HashMap.class, null);
        } catch (SqliteException e) {
            e.printStackTrace();
        }

        return TrainOrderPayLogModel.createTicketMonitorModelAll(results);
    }

    /**
     * 修改12306订单支付记录
     *
     * @param trainOrderPayLogModel
     */
    public static void updateTrain6OrderPayLog(final TrainOrderPayLogModel trainOrderPayLogModel) {

        DB.IDoInTx doInTx = new DB.IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) {
                Map<String, Object> localMap = DbModelUtil.getPropMap(trainOrderPayLogModel);
                // The model's fields become binds, and the statement decides which row the update
                // targets.
                getTrainDB().excuteBySqlAndMapNoTx(db, "modifyTrainOrderPayLog", localMap);
            }
        };
        try {
            getTrainDB().doInOneTx(doInTx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, String> getUserInfoPageMap(String userId, String cacheBeanName) {
        // Returns an empty map when nothing matches or the query throws. Rows that share an
        // item_key overwrite each other in the map, so the last one wins.
        HashMap<String, String> userInfoPageMap = new HashMap<String, String>();
        try {
            HashMap<String, String> tempParams = new HashMap<String, String>();
            tempParams.put("cachebean", cacheBeanName);
            tempParams.put("user", userId);

            ArrayList<UserSelectRecord> tempRecords = getTrainDB().selectListByBindsParams("trainGetUserInfoPageMap", UserSelectRecord.class, tempParams);
            if (tempRecords != null && tempRecords.size() > 0) {
                userInfoPageMap = new HashMap<String, String>();
                for (UserSelectRecord userSelectRecord : tempRecords) {
                    userInfoPageMap.put(userSelectRecord.getItem_key(), userSelectRecord.getItem_value());
                }
            }
        } catch (Exception ex) {
            LogUtil.d("Exception", ex);
        }
        return userInfoPageMap;
    }

    public static UserSelectRecord getUserInfoByKey(String userId, String cacheBeanName, String key) {
        try {
            HashMap<String, String> tempParams = new HashMap<String, String>();
            tempParams.put("cachebean", cacheBeanName);
            tempParams.put("item_key", key);
            tempParams.put("user", userId);
            // Returns the first matching record, or null when none matches or the query throws.
            ArrayList<UserSelectRecord> tempRecords = getTrainDB().selectListByBindsParams("trainGetUserInfoBy", UserSelectRecord.class, tempParams);
            if (tempRecords != null && tempRecords.size() > 0) {
                return tempRecords.get(0);
            }
        } catch (Exception ex) {
            LogUtil.d("Exception", ex);
        }
        return null;
    }

    public static void deleteUserInfoItem(String userId, String cacheBeanName, String key) {
        // The delete binds the cache bean name, item key and user id.
        Map<String, String> tempParams = new HashMap<String, String>();
        tempParams.put("cachebean", cacheBeanName);
        tempParams.put("item_key", key);
        tempParams.put("user", userId);
        try {
            getTrainDB().excuteBySqlAndMapInTx("trainDeleteUserInfoItem", tempParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateUserInfoByList(final ArrayList<UserSelectRecord> records) {
        // A null or empty list does nothing.
        if (records != null && records.size() > 0) {
            DB.IDoInTx doInTx = new DB.IDoInTx() {
                @Override
                public void doInTx(SQLiteDatabase db) {
                    // For each record, trainNeedInsert is queried with its four values. If no row
                    // comes back the record is inserted, otherwise it is updated. Every record
                    // goes through one doInOneTx call.
                    int count = records.size();
                    for (int i = 0; i < count; i++) {
                        UserSelectRecord userSelectRecord = records.get(i);
                        Map<String, String> tempParams = new HashMap<String, String>();
                        tempParams.put("cachebean", userSelectRecord.getCacheBeanName());
                        tempParams.put("item_key", userSelectRecord.getItem_key());
                        tempParams.put("item_value", userSelectRecord.getItem_value());
                        tempParams.put("user", userSelectRecord.getUserid());
                        ArrayList<HashMap> tempRecords = getTrainDB().selectListByBindsParams("trainNeedInsert", HashMap.class, tempParams);
                        boolean needInsert = true;
                        if (tempRecords != null && tempRecords.size() > 0) {
                            needInsert = false;
                        }
                        if (needInsert) {
                            getTrainDB().excuteBySqlAndMapInTx("trainInsertUserInfo", tempParams);
                        } else {
                            getTrainDB().excuteBySqlAndMapInTx("trainUpdateUserInfo", tempParams);
                        }
                    }
                }
            };
            try {
                getTrainDB().doInOneTx(doInTx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setUserInfo(String userId, String cacheBeanName, String key, String value) {
        // Uses the same insert-or-update choice as updateUserInfoByList, but for a single value.
        // The existence check and the write are two separate calls.
        Map<String, String> tempParams = new HashMap<String, String>();
        tempParams.put("cachebean", cacheBeanName);
        tempParams.put("item_key", key);
        tempParams.put("item_value", value);
        tempParams.put("user", userId);
        try {
            ArrayList<HashMap> tempRecords = getTrainDB().selectListByBindsParams("trainNeedInsert", HashMap.class, tempParams);
            boolean needInsert = true;
            if (tempRecords != null && tempRecords.size() > 0) {
                needInsert = false;
            }
            if (needInsert) {
                getTrainDB().excuteBySqlAndMapInTx("trainInsertUserInfo", tempParams);
            } else {
                getTrainDB().excuteBySqlAndMapInTx("trainUpdateUserInfo", tempParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void insertQueryHistoryOfCity(int business_type, CityModelForCityList cityItem) {
        Map<String, Object> tempParams = new HashMap<String, Object>();
        try {
            // business_type is bound as an int here, and the numeric model fields are turned into
            // strings with + "".
            tempParams.put("business_type", business_type);
            tempParams.put("cityDataID", cityItem.cityModel.cityDataID + "");
            tempParams.put("cityID", cityItem.cityModel.cityID + "");
            tempParams.put("cityName", cityItem.cityModel.cityName);
            tempParams.put("cityName_Combine", cityItem.cityModel.cityName_Combine);
            tempParams.put("cityNameEn", cityItem.cityModel.cityNameEn);
            tempParams.put("countryEnum", cityItem.cityModel.countryEnum.toString());
            tempParams.put("cityCode", cityItem.cityModel.cityCode);
            tempParams.put("districtID", cityItem.cityModel.districtID + "");
            tempParams.put("stationID", cityItem.cityModel.stationID + "");
            tempParams.put("stationProperty", cityItem.cityModel.stationProperty + "");
            tempParams.put("airportCode", cityItem.cityModel.airportCode);
            tempParams.put("airportName", cityItem.cityModel.airportName);
            // Each save stores the current time, and the update statement receives it too, so
            // choosing a city again refreshes its date.
            tempParams.put("date", DateUtil.getCurrentTime());

            // Counts existing rows with the same binds. More than zero updates the time; zero
            // inserts a row, so choosing the same city repeatedly keeps a single entry.
            int count = getTrainDB().countByBindsParams("trainIfCityQueryHistoryAlreadyExist", tempParams);
            if (count > 0) {
                getTrainDB().excuteBySqlAndMapInTx("trainUpdateCityQueryHistoryTime", tempParams);
            } else {
                getTrainDB().excuteBySqlAndMapInTx("trainInsertCityQueryHistoryData", tempParams);
            }
        } catch (Exception ex) {
            LogUtil.d("Exception", ex);
        }
    }

    public static ArrayList<CityModelForCityList> getQueryHistoryOfCity(int business_type) {
        ArrayList<CityModelForCityList> resultCities = new ArrayList<CityModelForCityList>();
        try {
            Map<String, Object> tempParams = new HashMap<String, Object>();
            tempParams.put("business_type", business_type + "");
            // num is 6 for types 4120 and 4121 and 3 for any other type. Here business_type is
            // bound as a string.
            tempParams.put("num", business_type == 4120 || business_type == 4121 ? 6 : 3);

            // The rows are read first, and then the trimming statement runs with the same num. The
            // returned list therefore reflects the table as it was before trimming.
            ArrayList<HashMap> tempRecords = getTrainDB().selectListByBindsParams("trainGetCityQueryHistoryData", HashMap.class, tempParams);
            getTrainDB().excuteBySqlAndMapInTx("trainDeleteNumLimitCityQueryHistory", tempParams);
            if (tempRecords != null && tempRecords.size() > 0) {
                for (HashMap hashMap : tempRecords) {
                    CityModelForCityList cityItem = new CityModelForCityList();
                    cityItem.cityModel.airportCode = (String) hashMap.get("airportCode");
                    cityItem.cityModel.airportName = (String) hashMap.get("airportName");
                    cityItem.cityModel.cityCode = (String) hashMap.get("cityCode");
                    cityItem.cityModel.cityDataID = StringUtil.toInt((String) hashMap.get("cityDataID"));
                    cityItem.cityModel.cityID = StringUtil.toInt((String) hashMap.get("cityID"));
                    cityItem.cityModel.cityName = (String) hashMap.get("cityName");
                    cityItem.cityModel.cityName_Combine = (String) hashMap.get("cityName_Combine");
                    cityItem.cityModel.cityNameEn = (String) hashMap.get("cityNameEn");
                    cityItem.cityModel.districtID = StringUtil.toInt((String) hashMap.get("districtID"));
                    cityItem.cityModel.stationID = StringUtil.toInt((String) hashMap.get("stationID"));
                    cityItem.cityModel.stationProperty = StringUtil.toInt((String) hashMap.get("stationProperty"));
                    resultCities.add(cityItem);
                }
            }
        } catch (Exception ex) {
            LogUtil.d("Exception", ex);
        }
        return resultCities;
    }

    public static void clearQueryHistoryOfCityForTrain() {
        try {
            // Clears the whole city query history in one call. Failures are only logged at debug
            // level.
            getTrainDB().excuteBySqlAndMapInTx("clearQueryHistoryOfCity", null);
        } catch (Exception ex) {
            LogUtil.d("Exception", ex);
        }
    }

    public static void clearUserInfoForTrain() {
        try {
            // Clears all stored user selections in one call. Failures are logged at debug level.
            getTrainDB().excuteBySqlAndMapInTx("clearUserInfo", null);
        } catch (Exception ex) {
            LogUtil.d("Exception", ex);
        }
    }
    /**
     * 创建表Train6OrderHistory
     *
     */
    public static void creatTrain6HistoryOrder() {
        try {
            DB.IDoInTx daoInTx = new DB.IDoInTx() {
                @Override
                public void doInTx(SQLiteDatabase db) {
                    // IF NOT EXISTS makes repeated calls harmless, but it leaves an existing table
                    // untouched, so a column added to this text will not appear in a table created
                    // earlier. The type and mAccoutName columns are what the delete and lookup by
                    // type and account bind against.
                    String createTable = "CREATE TABLE IF NOT EXISTS Train6OrderHistory(_id INTEGER  PRIMARY KEY  AUTOINCREMENT NOT NULL," +
                            "ctripOrderID VARCHAR ," +
                            "type VARCHAR , " +
                            "mAccoutName VARCHAR," +
                            "orderType VARCHAR ," +
                            "oldTicketDate VARCHAR ," +
                            "orderDate VARCHAR, " +
                            "realPay VARCHAR, " +
                            "orderTimeoutDate VARCHAR," +
                            "orderAction VARCHAR, " +
                            "shortOrderNo12306 VARCHAR, " +
                            "orderStatus VARCHAR," +
                            "canCancel INTEGER," +
                            "canPay INTEGER," +
                            "canReturn INTEGER," +
                            "canResignPay INTEGER," +
                            "canResign INTEGER," +
                            "canChange INTEGER," +
                            "cacheOrder INTEGER," +
                            "topMessage VARCHAR," +
                            "topMessageUrl VARCHAR," +
                            "isWaitPay INTEGER," +
                            "payMode VARCHAR,"+
                            "statusValue INTEGER," +
                            "ticketsInfo VARCHAR)";
                    db.execSQL(createTable);
                }
            };
            getTrainDB().doInOneTx(daoInTx);
        } catch (Exception e) {
            // Only the exception message is logged. The method returns normally either way.
            LogUtil.e("creatTrain6HistoryOrder error  " + e.getMessage());
        }

    }
    /**
     * 保存某一类型orders
     * @param type 订单类型
     * @param jsonArray 某一类型的订单内容
     */
    public static void saveOrdersByTypeAndName(String type,JSONArray jsonArray){
        // The account is the logged-in 12306 user. An empty type, no login or a null array changes
        // nothing.
        String accountName = Train6Util.getLogin12306UserName();
        if (StringUtil.emptyOrNull(type) || StringUtil.emptyOrNull(accountName) || jsonArray == null) return;
        ArrayList<Train6LocalOrderModel> orderModels = new ArrayList<>();

        try {
            // A parse failure returns without touching the cached orders. jsonArrayToList reports
            // a bad element with an empty list, so a list shorter than the array is a failure too.
            orderModels.addAll(ctrip.android.train.sender.train6.json.JsonUtil.jsonArrayToList(jsonArray, Train6LocalOrderModel.class));
            if (orderModels.size() != jsonArray.length()) return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        for (int i = 0; i < orderModels.size(); i++) {
            Train6LocalOrderModel localOrderModel = orderModels.get(i);
            // Each parsed order is stamped with the account and type, so the later delete and the
            // lookup by type and account find it.
            localOrderModel.mAccoutName = accountName;
            localOrderModel.type = type;
        }
        // The delete runs only when parsing succeeded. An empty array still clears the cached
        // orders of this type for the account.
        // Deleting before saving is what makes the saved set replace, rather than add to, the
        // earlier one.
        delOrdersByTypeAndName(accountName,type);
        saveOrdersByTypeAndName(orderModels);

    }

    /**
     * 删除具体类型的订单
     * @param name 12306账户名
     * @param type  订单类型
     */
    public static void delOrdersByTypeAndName(String name,String type){
        // Binds type and mAccoutName, so only that account's orders of that type are removed.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("mAccoutName", name);
        try {
            getTrainDB().excuteBySqlAndMapInTx("deleteTrain6OrderByTypeAndName",params);

        }catch(Exception ex){
            LogUtil.d("Exception",ex);
        }
    }
    /**
     * 保存具体类型的订单
     * @param arrayList       某一类型的订单
     */
    public static void saveOrdersByTypeAndName(final ArrayList<Train6LocalOrderModel> arrayList){
        // An empty list does nothing.
        if(arrayList.isEmpty()) return;
        try {
            // Each order is written in its own transaction. An exception stops the loop: orders
            // saved before it stay saved, and the rest are not written.
            for (final Train6LocalOrderModel localOrderModel : arrayList) {
                DB.IDoInTx iDoInTx = new DB.IDoInTx() {
                    @Override
                    public void doInTx(SQLiteDatabase db) {
                        Map<String, Object> params = DbModelUtil.getPropMap(localOrderModel);
                        getTrainDB().excuteBySqlAndMapNoTx(db, "saveTrain6OrdersByTypeAndName", params);
                    }
                };
                getTrainDB().doInOneTx(iDoInTx);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static ArrayList<Train6LocalOrderModel> getOrderListBy12306UserName(String name) {
        ArrayList<Train6LocalOrderModel> orderModels = new ArrayList<>();
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("mAccoutName",name);
        try{
            // Returns the orders of one account. On an error, the empty list created above is
            // returned.
            orderModels = getTrainDB().selectListByBindsParams("getTrain6OrderListBy12306UserName",Train6LocalOrderModel.class,params);
        }catch (Exception ex){
            LogUtil.d("Exception",ex);
        }
        return orderModels;
    }

    public static ArrayList<Train6LocalOrderModel> getTrain6LocalOrderListByOrderNo(String orderNo) {
        Map<String,Object> params = new HashMap<String,Object>();
        ArrayList<Train6LocalOrderModel> orderModels = new ArrayList<Train6LocalOrderModel>();
        // Only orderNo is bound, so this lookup is not limited to one account or type.
        params.put("orderNo",orderNo);
        try {
            orderModels = getTrainDB().selectListByBindsParams("getTrain6OrderByOrderNo",Train6LocalOrderModel.class,params);
        }catch (Exception ex){
            LogUtil.d("Exception",ex);
        }
        return orderModels;
    }

    public static ArrayList<Train6LocalOrderModel> getTrain6LocalOrderList(String type,String orderNo) {
        ArrayList<Train6LocalOrderModel> orderModels = new ArrayList<Train6LocalOrderModel>();
        String accountName = Train6Util.getLogin12306UserName();
        // Without a logged-in 12306 account the result is an empty list.
        if (StringUtil.emptyOrNull(accountName)) return orderModels;

        // Empty type and empty order number return every order of the account. A non-empty order
        // number wins over the type. Otherwise the lookup uses type and account. For example, type
        // "T" with orderNo "" takes the last branch.
        if (StringUtil.emptyOrNull(type) && StringUtil.emptyOrNull(orderNo)) {
          orderModels = getOrderListBy12306UserName(accountName);
        } else if (!StringUtil.emptyOrNull(orderNo)) {
                orderModels = getTrain6LocalOrderListByOrderNo(orderNo);

        }
        else  {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("type", type);
            params.put("mAccoutName", accountName);
            try {
                orderModels = getTrainDB().selectListByBindsParams("getTrain6OrderByTypeAndName", Train6LocalOrderModel.class, params);
            } catch (Exception ex) {
                LogUtil.d("Exception", ex);
            }
        }

        return orderModels;
    }

    /**
     *清除表Train6OrderHistory所有数据
     *无返回值
     */
    public static void clearTrain6Order() {
        try {
            // Removes cached orders for every account and type in one call.
            getTrainDB().excuteBySqlAndMapInTx("deleteTrain6OrderAll", null);
        } catch (Exception ex) {
            LogUtil.d("Exception", ex);
        }
    }

    /**
     * 创建表TrainStudent_School
     */
    public static void creatTrainStudent_School() {
        try {
            DB.IDoInTx daoInTx = new DB.IDoInTx() {
                @Override
                public void doInTx(SQLiteDatabase db) {
                    // Created only if absent. The name, pinyin, tele code and province columns are
                    // what the school lookups filter on.
                    String createTable = "CREATE TABLE IF NOT EXISTS TrainStudent_School(_id INTEGER  PRIMARY KEY  AUTOINCREMENT NOT NULL," +
                            "chineseName VARCHAR ," +
                            "allPin VARCHAR , " +
                            "simplePin VARCHAR," +
                            "stationTelecode VARCHAR ," +
                            "provinceCode VARCHAR ," +
                            "provinceName VARCHAR)";

                    db.execSQL(createTable);
                }
            };
            getTrainDB().doInOneTx(daoInTx);
        } catch (Exception e) {
            LogUtil.e("creatTrainStudent_School error  " + e.getMessage());
        }

    }

    /**
     * 保存学校数据
     * @param schoolModels
     * 使用TrainStudentSchoolModel接收
     * schoolModels不为空时执行
     */
    public static void saveSchoolInfo(ArrayList<TrainStudentSchoolModel> schoolModels) {
        // An empty list does nothing. Each school is inserted in its own transaction, and an
        // exception stops the remaining inserts.
        if(schoolModels.isEmpty()) return;
        try {
            for (final TrainStudentSchoolModel school : schoolModels) {
               DB.IDoInTx iDoInTx = new DB.IDoInTx() {
                   @Override
                   public void doInTx(SQLiteDatabase db) {
                       Map<String, Object> params = DbModelUtil.getPropMap(school);
                       getTrainDB().excuteBySqlAndMapNoTx(db, "insertTrainStudentSchool", params);
                   }
               };
                getTrainDB().doInOneTx(iDoInTx);
            }
        }catch (Exception e){
            LogUtil.d("saveSchoolInfo_Exception", e);
        }
    }

    /**
     * 根据省份名称获取当前省份的所有学校数据
     * @param provinceName
     * @return 使用TrainStudentSchoolModel数组返回
     */
    public static ArrayList<TrainStudentSchoolModel> getSchoolInfoByProvinceName(String provinceName){
        // Returns an empty list when the province has no schools or the query throws.
        ArrayList<TrainStudentSchoolModel> studentSchoolModels = new ArrayList<>();
        Map<String,Object> params = new HashMap<>();
        params.put("provinceName",provinceName);

        try {
            studentSchoolModels = getTrainDB().selectListByBindsParams("getSchoolInfoByProvinceName",TrainStudentSchoolModel.class,params);
        } catch (Exception e) {
            LogUtil.d("getSchoolInfoByProvinceName_Exception",e);
        }
        return studentSchoolModels;
    }

    /**
     * 根据省份code获取当前省份的所有学校数据
     * @param provinceCode
     * @return 使用TrainStudentSchoolModel数组返回
     */
    public static ArrayList<TrainStudentSchoolModel> getSchoolInfoByProvinceCode(String provinceCode){
        // Same as the lookup by province name, but bound by province code.
        ArrayList<TrainStudentSchoolModel> studentSchoolModels = new ArrayList<>();
        Map<String,Object> params = new HashMap<>();
        params.put("provinceCode",provinceCode);

        try {
            studentSchoolModels = getTrainDB().selectListByBindsParams("getSchoolInfoByProvinceCode",TrainStudentSchoolModel.class,params);
        } catch (Exception e) {
            LogUtil.d("getSchoolInfoByProvinceName_Exception",e);
        }
        return studentSchoolModels;
    }
    /**
     * 根据省份名称以及搜索关键字获取学校数据
     * @param provinceName
     * @param filterStr
     * @return 使用TrainStudentSchoolModel数组返回
     */
    public static ArrayList<TrainStudentSchoolModel> getSchoolInfoByProvinceNameAndFilter(String provinceName,String filterStr){
        ArrayList<TrainStudentSchoolModel> studentSchoolModels = new ArrayList<>();
        Map<String,Object> params = new HashMap<>();
        params.put("provinceName",provinceName);
        // Binds both a prefix and a contains pattern, so the statement can use either. For
        // example, "ab" binds "ab%" and "%ab%".
        params.put("filterStr",filterStr+"%");
        params.put("filterStr1","%"+filterStr+"%");


        try {
            studentSchoolModels = getTrainDB().selectListByBindsParams("getTrainStudentSchoolByFilter",TrainStudentSchoolModel.class,params);
        } catch (Exception e) {
            LogUtil.d("getSchoolInfoByProvinceName_Exception",e);
        }
        return studentSchoolModels;
    }

    /**
     * 创建表TrainStudent_City
     */
    public static void creatTrainStudent_City() {
        try {
            DB.IDoInTx daoInTx = new DB.IDoInTx() {
                @Override
                public void doInTx(SQLiteDatabase db) {
                    // Created only if absent. The city table has the school table's name and code
                    // columns but no province columns.
                    String createTable = "CREATE TABLE IF NOT EXISTS TrainStudent_City(_id INTEGER  PRIMARY KEY  AUTOINCREMENT NOT NULL," +
                            "chineseName VARCHAR ," +
                            "allPin VARCHAR , " +
                            "simplePin VARCHAR," +
                            "stationTelecode VARCHAR)";
                    db.execSQL(createTable);
                }
            };
            getTrainDB().doInOneTx(daoInTx);
        } catch (Exception e) {
            LogUtil.e("creatTrainStudent_City error  " + e.getMessage());
        }
    }

    /**
     * 保存城市数据列表
     * @param cityInfos
     * 使用TrainStudentCityModel接收
     * cityInfos不为空时执行
     */
    public static void saveStudentCityInfos(ArrayList<TrainStudentCityModel> cityInfos){
        // An empty list does nothing. Each city is inserted in its own transaction, and an
        // exception stops the remaining inserts.
        if (cityInfos.isEmpty()) return;
        try {
            for (final TrainStudentCityModel cityInfo : cityInfos) {
                DB.IDoInTx iDoInTx = new DB.IDoInTx() {
                    @Override
                    public void doInTx(SQLiteDatabase db) {
                        Map<String,Object> params = DbModelUtil.getPropMap(cityInfo);
                        getTrainDB().excuteBySqlAndMapNoTx(db, "insertTrainStudentCity", params);
                    }
                };
                getTrainDB().doInOneTx(iDoInTx);
            }
        }catch (Exception e){
            LogUtil.d("saveStudentCityInfo_Exception",e);
        }
    }

    /**
     * 保存城市数据
     * @param cityInfo
     */
    public static void saveStudentCityInfo(final TrainStudentCityModel cityInfo) {
        // A null city does nothing. A single city is written in one transaction.
        if (cityInfo != null) {
            try {
                DB.IDoInTx iDoInTx = new DB.IDoInTx() {
                    @Override
                    public void doInTx(SQLiteDatabase db) {
                        Map<String, Object> params = DbModelUtil.getPropMap(cityInfo);
                        getTrainDB().excuteBySqlAndMapNoTx(db, "insertTrainStudentCity", params);
                    }
                };
                getTrainDB().doInOneTx(iDoInTx);
            }catch (Exception e){
                LogUtil.d("saveStudentCityInfo_Exception",e);
            }
        }
    }


    /**
     * 根据搜索关键字获取城市数据
     * @param filterStr
     * @return 使用TrainStudentCityModel数组返回
     */
    public static ArrayList<TrainStudentCityModel> getStudentCityInfo(String filterStr){
        ArrayList<TrainStudentCityModel> studentCityModels = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        // Binds the same prefix and contains pair as the school filter. For example, "ab" binds
        // "ab%" and "%ab%".
        params.put("filterStr", filterStr + "%");
        params.put("filterStr1", "%" + filterStr + "%");

        try {
            studentCityModels = getTrainDB().selectListByBindsParams("getCityInfoByFilter",TrainStudentCityModel.class,params);
        } catch (Exception e) {
            LogUtil.d("getStudentCityInfo_Exception",e);
        }
        return studentCityModels;
    }

    /**
     * 根据城市code获取当前城市的名称
     * @param stationTelecode
     * @return 返回城市名称
     */
    public static String getStudentCityNameByCode(String stationTelecode){
        ArrayList<TrainStudentCityModel> studentCityModels = new ArrayList<>();
        Map<String,Object> params = new HashMap<>();
        params.put("stationTelecode",stationTelecode);
        try {
            studentCityModels = getTrainDB().selectListByBindsParams("getCityNameByCode",TrainStudentCityModel.class,params);
        } catch (Exception e) {
            LogUtil.d("getStudentCityNameByCode_Exception",e);
        }

        // Returns "" when no city has the code or the query throws. Otherwise it returns the first
        // row's chineseName.
        return studentCityModels.isEmpty()?"":studentCityModels.get(0).chineseName;
    }

    /**
     * 根据学校code获取当前学校的名称
     * @param stationTelecode
     * @return 返回学校名称
     */
    public static String getStudentSchoolNameByCode(String stationTelecode){
        ArrayList<TrainStudentSchoolModel> studentSchoolModels = new ArrayList<>();
        Map<String,Object> params = new HashMap<>();
        params.put("stationTelecode",stationTelecode);
        try {
            studentSchoolModels = getTrainDB().selectListByBindsParams("getSchoolNameByCode",TrainStudentSchoolModel.class,params);
        } catch (Exception e) {
            LogUtil.d("getSchoolNameByCode_Exception",e);
        }
        // Returns "" when no school has the code or the query throws. Otherwise it returns the
        // first row's chineseName.
        return studentSchoolModels.isEmpty()?"":studentSchoolModels.get(0).chineseName;
    }
}
