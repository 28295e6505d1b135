/*
 * Builds a train booking entry from an org.json JSONObject. It copies the note, station names and
 * codes, date and train number, then wraps each element of the seats array in a
 * TrainBook12306SeatModel. Any other input, including null, leaves every field at its empty
 * default.
 */
package ctrip.android.train.business.basic.model;

import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainBook12306Model {
    public String note = "", fromStationName = "", fromStationCode = "", toStationName = "", toStationCode = "", fromDate = "", trainNo =  "";
    public ArrayList<TrainBook12306SeatModel> seats = new ArrayList<>();

    /**
     * Private, so the only way to create an instance is through the parsing constructor.
     */
    private TrainBook12306Model() {

    }

    public TrainBook12306Model(Object obj) {
        try {
            if (obj instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject) obj;
                // optString returns an empty string when a key is missing, so a missing key does
                // not turn a field into null.
                note = jsonObj.optString("note");

                fromStationName = jsonObj.optString("fromStationName");
                fromStationCode = jsonObj.optString("fromStationCode");
                toStationName = jsonObj.optString("toStationName");
                toStationCode = jsonObj.optString("toStationCode");
                fromDate = jsonObj.optString("fromDate");
                trainNo = jsonObj.optString("trainNo");

                JSONArray arr = jsonObj.optJSONArray("seats");
                if (arr != null && arr.length()>0) {
                    for (int i=0; i<arr.length(); i++) {
                        // arr.get is declared to throw JSONException. Each element is handed to
                        // the seat constructor as it is, so an element that is not an object still
                        // adds a seat with default values.
                        Object objTemp = arr.get(i);
                        seats.add(new TrainBook12306SeatModel(objTemp));
                    }
                }
            }
        } catch (Exception e) {
            // A failure part way through keeps the fields and seats filled so far, and only a log
            // line records it.
            LogUtil.e("creat TrainBook12306Model fail");
        }
    }
}
