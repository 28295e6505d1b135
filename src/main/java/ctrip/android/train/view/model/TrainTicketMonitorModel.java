/*
 * Holds one ticket monitor task as flat fields: route, date, switches, counts and times. It also
 * holds two JSON texts that are read only on demand. getMonitorResult turns resultJson into the
 * found train, and getPassengerJsonToAutoOrder turns passengerJson into a JSONArray. fromTimeList
 * and selectPassengerList start empty.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.business.ViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A ticket monitor task: a row of the ticket monitor table, with its passengers and result as JSON.
 */
public class TrainTicketMonitorModel extends ViewModel {
    public int taskId;
    public String trainNumber = "";
    public String trainNo = "";
    public String fromStationName = "";
    public String fromStationCode = "";
    public String toStationName = "";
    public String toStationCode = "";
    public String fromDate = "";
    public String passengerJson = "";
    public int speed;
    public int voiceSwitch;
    public int shakeSwitch;
    public int autoSubmit;
    public String t6UserName = "";
    public String t6Password = "";
    public int monitorCount;
    public String startDateTime = "";
    public String endDateTime = "";
    public int minLeftTicket;
    public String lastMonitorTime = "";
    public String taskStatus = "";
    public String earliestFromTime = "";
    public String latestFromTime = "";
    public String trainType = "";
    /** Seat names joined by "|". */
    public String seatName = "";
    /** Train codes joined by "|". */
    public String checi = "";
    public String resultJson = "";
    public String orderNo = "";
    public int isAutoCreateOrder;
    /**
     * Both lists start empty, never null, unless a caller assigns null.
     */
    public ArrayList<String> fromTimeList = new ArrayList<String>();
    public ArrayList<TrainPassengerViewModel> selectPassengerList = new ArrayList<TrainPassengerViewModel>();

    /**
     * The train found by the monitor (resultJson), or null when there is none.
     */
    public Train6TrainModel getMonitorResult() {
        // Null and "" both mean no result, so the JSON helper is only called with non-empty text.
        if (resultJson == null || resultJson.isEmpty()) {
            return null;
        }
        return ctrip.android.train.sender.train6.json.JsonUtil.toObject(resultJson, Train6TrainModel.class);
    }

    public JSONArray getPassengerJsonToAutoOrder() throws JSONException {
        // Null or "" gives an empty array. Any other text that is not a JSON array, such as "abc",
        // throws JSONException to the caller.
        return passengerJson == null || passengerJson.isEmpty() ? new JSONArray() : new JSONArray(passengerJson);
    }
}
