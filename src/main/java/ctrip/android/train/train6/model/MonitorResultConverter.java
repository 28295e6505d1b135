/*
 * Builds a MonitorResult from a JSON object by reading its resultType, monitorLog and trains keys.
 */
package ctrip.android.train.train6.model;

import ctrip.android.train.utils.JsonConverter;
import ctrip.android.train.utils.JsonUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * monitor result converter
 *
 */
public class MonitorResultConverter implements JsonConverter<MonitorResult> {

    @Override
    public JSONObject toJson(MonitorResult bean) {
        return null;
    }

    @Override
    public MonitorResult toObject(JSONObject json, Class<MonitorResult> type) {
        int resultType;
        String monitorLog;
        List<Train> trains;
        // A missing or unconvertible resultType becomes -1, which matches none of the constants 0,
        // 1 and 2, so it differs from a real no-ticket result.
        resultType = json.optInt("resultType", -1);
        // Gives an empty string, not null, when the key is absent.
        monitorLog = json.optString("monitorLog");
        trains = JsonUtil.toList(json.optJSONArray("trains"), Train.class);
        MonitorResult result = new MonitorResult();
        result.setResultType(resultType);
        result.setMonitorLog(monitorLog);
        result.setTrains(trains);
        return result;
    }
}
