/*
 * Converts one stop of a train's route between an org.json object and a Train6WayStationModel.
 * Train6StationModelConverter uses it as the element converter for its stations array. Fields map
 * one-to-one onto snake_case keys, and station_no is the only numeric value.
 */
package ctrip.android.train.sender.train6.json.impl;

import com.alibaba.fastjson.JSON;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.Train6WayStationModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json与对象的某一类型的转换器
 *
 */
public class Train6WayStationModelConverter extends SimpleConverter<Train6WayStationModel> {
    private final String STATION_NAME = "station_name";
    private final String STATION_NO = "station_no";
    private final String STOPOVER_TIME = "stopover_time";
    private final String ARRIVE_TIME = "arrive_time";
    private final String START_TIME = "start_time";
    private final String STOPOVER_VALUE = "stopover_value";
    private final String TOTAL_TIME = "total_time";

    @Override
    public void putData(JSONObject json, Train6WayStationModel t) throws JSONException {
        // Null strings are dropped by put and return from newObject as empty strings.
        json.put(STATION_NAME, t.station_name);
        json.put(STATION_NO, t.station_no);
        json.put(STOPOVER_TIME, t.stopover_time);
        json.put(ARRIVE_TIME, t.arrive_time);
        json.put(START_TIME, t.start_time);
        json.put(STOPOVER_VALUE, t.stopover_value);
        json.put(TOTAL_TIME, t.total_time);
        json.put(EXTRA_DATA, extraDataJson(t.extraData));
    }

    @Override
    public Train6WayStationModel newObject(JSONObject json) {
        Train6WayStationModel dataModel = new Train6WayStationModel();

        dataModel.station_name = json.optString(STATION_NAME);
        // A missing or non-numeric station number reads as 0, and numeric strings such as "3" are
        // coerced to 3.
        dataModel.station_no = json.optInt(STATION_NO);
        dataModel.stopover_time = json.optString(STOPOVER_TIME);
        dataModel.arrive_time = json.optString(ARRIVE_TIME);
        dataModel.start_time = json.optString(START_TIME);
        dataModel.stopover_value = json.optString(STOPOVER_VALUE);
        dataModel.total_time = json.optString(TOTAL_TIME);

        // Extra data is re-parsed into a fastjson object; when absent, extraData keeps the model's
        // default.
        JSONObject extra = json.optJSONObject(EXTRA_DATA);
        if (extra != null) {
            dataModel.extraData = JSON.parseObject(String.valueOf(extra));
        }
        return dataModel;
    }
}
