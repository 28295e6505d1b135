/*
 * Converts a train's station list between an org.json object and a Train6StationModel. Each stop
 * is delegated to a fresh Train6WayStationModelConverter. On the way out, its toJson output is
 * written into a JSONArray under the stations key. On the way back, models are rebuilt with
 * toObject. The format of a single stop is therefore defined by that converter alone.
 */
package ctrip.android.train.sender.train6.json.impl;

import com.alibaba.fastjson.JSON;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.Train6StationModel;
import ctrip.android.train.sender.train6.model.Train6WayStationModel;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json与对象的某一类型的转换器
 *
 */
public class Train6StationModelConverter extends SimpleConverter<Train6StationModel> {
    private final String SERVICE_TYPE = "service_type";
    private final String STATIONS = "stations";
    private final String STATION_TRAIN_CODE = "station_train_code";
    private final String TRAIN_CLASS_NAME = "train_class_name";

    @Override
    public void putData(JSONObject json, Train6StationModel t) throws JSONException {
        json.put(SERVICE_TYPE, t.service_type);
        Train6WayStationModelConverter converter = new Train6WayStationModelConverter();
        JSONArray array = new JSONArray();
        for (Train6WayStationModel bean : t.stations) {
            array.put(converter.toJson(bean));
        }
        json.put(STATIONS, array);

        json.put(STATION_TRAIN_CODE, t.station_train_code);
        json.put(TRAIN_CLASS_NAME, t.train_class_name);
        json.put(EXTRA_DATA, extraDataJson(t.extraData));
    }

    @SneakyThrows
    @Override
    public Train6StationModel newObject(JSONObject json) {
        Train6StationModel dataModel = new Train6StationModel();

        dataModel.service_type = json.optInt(SERVICE_TYPE);
        dataModel.station_train_code = json.optString(STATION_TRAIN_CODE);
        dataModel.train_class_name = json.optString(TRAIN_CLASS_NAME);
        JSONArray array = json.optJSONArray(STATIONS);
        // Without a stations array the model keeps whatever list it was constructed with; an empty
        // array yields an empty ArrayList.
        if (array != null) {
            ArrayList<Train6WayStationModel> testBeanList = new ArrayList<>();
            Train6WayStationModelConverter converter = new Train6WayStationModelConverter();
            for (int index = 0; index < array.length(); index++) {
                testBeanList.add(converter.toObject(array.getJSONObject(index)));
            }
            dataModel.stations = testBeanList;
        }
        // Extra data is re-parsed from org.json text into a fastjson object and skipped when
        // absent or not an object.
        JSONObject extra = json.optJSONObject(EXTRA_DATA);
        if (extra != null) {
            dataModel.extraData = JSON.parseObject(String.valueOf(extra));
        }
        return dataModel;
    }
}
