/*
 * Writes a Station's nine public fields (code, name, lat, lng, cityName, pinYin, indexKey,
 * pinYinHead and time) under keys named after the fields. A field holding null is left out,
 * because org.json's put removes the key when the value is null.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.train6.model.Station;

import org.json.JSONException;
import org.json.JSONObject;

public class StationConverter extends SimpleConverter<Station> {

    @Override
    public void putData(JSONObject jsonObject, Station model) throws JSONException {
        jsonObject.put("code", model.code);
        jsonObject.put("name", model.name);
        jsonObject.put("lat", model.lat);
        jsonObject.put("lng", model.lng);
        jsonObject.put("cityName", model.cityName);
        jsonObject.put("pinYin", model.pinYin);
        jsonObject.put("indexKey", model.indexKey);
        jsonObject.put("pinYinHead", model.pinYinHead);
        jsonObject.put("time", model.time);
    }


    @Override
    public Station newObject(JSONObject jsonObject) {
        return null;
    }
}
