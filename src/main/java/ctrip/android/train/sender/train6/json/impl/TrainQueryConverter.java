/*
 * Serialises a TrainQuery into JSON, with nested objects for the departure and arrival stations
 * plus the date and train number. Reading goes nowhere: newObject returns null, so this converter
 * only produces JSON.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.train6.model.TrainQuery;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainQueryConverter extends SimpleConverter<TrainQuery> {

    @Override
    public TrainQuery newObject(JSONObject json) {
        return null;
    }

    @Override
    public void putData(JSONObject json, TrainQuery trainQuery) throws JSONException {
        // One StationConverter is reused for both ends. Each call writes into its own fresh
        // JSONObject, so the "from" and "to" objects do not share keys.
        StationConverter converter = new StationConverter();
        JSONObject jsonFrom = new JSONObject();
        converter.putData(jsonFrom, trainQuery.getFrom());
        json.put("from", jsonFrom);

        JSONObject jsonTo = new JSONObject();
        converter.putData(jsonTo, trainQuery.getTo());
        json.put("to", jsonTo);

        json.put("date", trainQuery.getDate());

        json.put("trainNo", trainQuery.getTrainNo());
    }

}
