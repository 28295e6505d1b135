/*
 * Maps a StopStation to and from JSON using the same nine keys in both directions. A station
 * written by putData and read by newObject keeps every field.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.train6.model.StopStation;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainStopStationConverter extends SimpleConverter<StopStation> {

    @Override
    public StopStation newObject(JSONObject json) {
        // Absent keys give empty strings, false for enabled, and 0 for day_of_train and
        // stationSequence. The result is never partly null from parsing.
        StopStation station = new StopStation();
        station.name = json.optString("name");
        station.no = json.optString("no");
        station.departure_time = json.optString("departure_time");
        station.arrival_time = json.optString("arrival_time");
        station.duration = json.optString("duration");
        station.enabled = json.optBoolean("enabled");
        station.day_of_train = json.optInt("day_of_train");
        station.stationSequence = json.optInt("stationSequence");
        station.code = json.optString("code");
        return station;
    }

    @Override
    public void putData(JSONObject json, StopStation stopStation) throws JSONException {
        // Key order here differs from newObject, but a JSONObject is unordered, so this has no
        // effect on the output.
        json.put("name", stopStation.name);
        json.put("no", stopStation.no);
        json.put("departure_time", stopStation.departure_time);
        json.put("arrival_time", stopStation.arrival_time);
        json.put("duration", stopStation.duration);
        json.put("enabled", stopStation.enabled);
        json.put("day_of_train", stopStation.day_of_train);
        json.put("code", stopStation.code);
        json.put("stationSequence", stopStation.stationSequence);
    }

}
