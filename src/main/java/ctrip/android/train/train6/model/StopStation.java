package ctrip.android.train.train6.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One stop of a train's timetable, as the 12306 rule engine returns it.
 */
public class StopStation implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name = "";
    public String no = "";
    public String departure_time = "";
    public String arrival_time = "";
    public String duration = "";
    public boolean enabled;
    public int day_of_train;
    public int stationSequence;
    public String code = "";

    public StopStation() {
    }

    /**
     * Reads the same keys as TrainStopStationConverter; missing ones leave "" , false or 0.
     */
    public StopStation(JSONObject json) {
        name = json.optString("name");
        no = json.optString("no");
        departure_time = json.optString("departure_time");
        arrival_time = json.optString("arrival_time");
        duration = json.optString("duration");
        enabled = json.optBoolean("enabled");
        day_of_train = json.optInt("day_of_train");
        stationSequence = json.optInt("stationSequence");
        code = json.optString("code");
    }
}
