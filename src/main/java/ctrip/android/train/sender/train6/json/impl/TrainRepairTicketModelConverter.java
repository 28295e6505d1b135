/*
 * Builds a TrainRepairTicketModel from a JSON response with flat key-to-field reads. putData has
 * an empty body, so this converter only reads.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.view.model.TrainRepairTicketModel;

import org.json.JSONObject;

public class TrainRepairTicketModelConverter extends SimpleConverter<TrainRepairTicketModel> {

    /**
     * Nothing is written here, so serialising a TrainRepairTicketModel through this converter
     * leaves json as it was.
     */
    @Override
    public void putData(JSONObject json, TrainRepairTicketModel repairTicketModel) {}

    @Override
    public TrainRepairTicketModel newObject(JSONObject json) {

        // Missing string keys become empty strings and missing int keys become 0, so a partial
        // response still produces a complete model.
        TrainRepairTicketModel repairTicketModel = new TrainRepairTicketModel();
        repairTicketModel.departCityCode = json.optString("departCityCode");
        repairTicketModel.arriveCityCode = json.optString("arriveCityCode");
        repairTicketModel.startStationName = json.optString("startStationName");
        repairTicketModel.endStationName = json.optString("endStationName");
        repairTicketModel.departDate = json.optString("departDate");
        repairTicketModel.trainNo = json.optString("trainNo");
        repairTicketModel.trainNumber = json.optString("trainNumber");
        repairTicketModel.seatName = json.optString("seatName");
        repairTicketModel.buyFromName = json.optString("buyFromName");
        repairTicketModel.fromName = json.optString("fromName");
        repairTicketModel.toName = json.optString("toName");
        repairTicketModel.buyDate = json.optString("buyDate");
        repairTicketModel.buyToName = json.optString("buyToName");
        repairTicketModel.showInfo = json.optString("showInfo");
        // The four station numbers and the yupiao count all default to 0 when absent. A real 0
        // cannot be told apart from a missing key.
        repairTicketModel.fromStationNum = json.optInt("fromStationNum");
        repairTicketModel.buyToStationNum = json.optInt("buyToStationNum");
        repairTicketModel.buyFromStationNum = json.optInt("buyFromStationNum");
        repairTicketModel.toStationNum = json.optInt("toStationNum");
        repairTicketModel.yupiao = json.optInt("yupiao");
        repairTicketModel.resultCode = json.optInt("resultCode");
        // The explicit default matters: org.json's one-argument optDouble returns NaN for a
        // missing key, whereas these prices become 0.0.
        repairTicketModel.newPrice = json.optDouble("newPrice", 0);
        repairTicketModel.oldPrice = json.optDouble("oldPrice", 0);
        return repairTicketModel;
    }

}
