/*
 * Converts one train leg of a transfer itinerary to and from JSON. putData writes fifteen
 * lower-camel keys. newObject reads the same fifteen and falls back to the capitalised spelling of
 * each one. Strings fall back when empty, ints when 0, and booleans are OR-ed. This lets one model
 * be filled from either key style.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainTransferInfoConverter extends SimpleConverter<TrainTransferInfoModelModel> {

    @Override
    public void putData(JSONObject json, TrainTransferInfoModelModel info) throws JSONException {

        // Only lower-case keys are written, so JSON produced here always satisfies the first
        // lookup in newObject.
        json.put("sequence", info.sequence);
        json.put("trainNo", info.trainNo);
        json.put("trainNumber", info.trainNumber);
        json.put("departStation", info.departStation);
        json.put("arriveStation", info.arriveStation);
        json.put("departDate", info.departDate);
        json.put("departTime", info.departTime);
        json.put("arriveDate", info.arriveDate);
        json.put("arriveTime", info.arriveTime);
        json.put("isStartStation", info.isStartStation);
        json.put("isEndStation", info.isEndStation);
        json.put("runTime", info.runTime);
        json.put("preSaleTime", info.preSaleTime);
        json.put("takeDays", info.takeDays);
        json.put("isBookable", info.isBookable);
    }

    @Override
    public TrainTransferInfoModelModel newObject(JSONObject json) {
        TrainTransferInfoModelModel transferInfo =
                new TrainTransferInfoModelModel();

        // All values are read up front so that each fallback below can test whether the lower-case
        // read came back empty, zero or false.
        int sequence = json.optInt("sequence");
        String trainNo = json.optString("trainNo");
        String trainNumber = json.optString("trainNumber");
        String departStation = json.optString("departStation");
        String arriveStation = json.optString("arriveStation");
        String departDate = json.optString("departDate");
        String departTime = json.optString("departTime");
        String arriveDate = json.optString("arriveDate");
        String arriveTime = json.optString("arriveTime");
        boolean isStartStation = json.optBoolean("isStartStation");
        boolean isEndStation = json.optBoolean("isEndStation");
        int runTime = json.optInt("runTime");
        String preSaleTime = json.optString("preSaleTime");
        int takeDays = json.optInt("takeDays");
        boolean isBookable = json.optBoolean("isBookable");

        // fall back to capitalized keys when the lower-case ones are missing
        transferInfo.sequence = sequence == 0 ? json.optInt("Sequence") : sequence;
        // A non-empty lower-case value wins. For example, {"trainNo":"G1","TrainNo":"G2"} gives
        // "G1", and only an empty or absent trainNo lets TrainNo through.
        transferInfo.trainNo = StringUtil.emptyOrNull(trainNo) ? json.optString("TrainNo") : trainNo;
        transferInfo.trainNumber = StringUtil.emptyOrNull(trainNumber) ? json.optString("TrainNumber") : trainNumber;
        transferInfo.departStation = StringUtil.emptyOrNull(departStation) ? json.optString("DepartStation") : departStation;
        transferInfo.arriveStation = StringUtil.emptyOrNull(arriveStation) ? json.optString("ArriveStation") : arriveStation;
        transferInfo.departDate = StringUtil.emptyOrNull(departDate) ? json.optString("DepartDate") : departDate;
        transferInfo.departTime = StringUtil.emptyOrNull(departTime) ? json.optString("DepartTime") : departTime;
        transferInfo.arriveDate = StringUtil.emptyOrNull(arriveDate) ? json.optString("ArriveDate") : arriveDate;
        transferInfo.arriveTime = StringUtil.emptyOrNull(arriveTime) ? json.optString("ArriveTime") : arriveTime;
        // As with isBookable, either key being true sets the start or end flag.
        transferInfo.isStartStation = isStartStation || json.optBoolean("IsStartStation");
        transferInfo.isEndStation = isEndStation || json.optBoolean("IsEndStation");
        // runTime, sequence and takeDays treat 0 as absent. For example,
        // {"runTime":0,"RunTime":120} gives 120.
        transferInfo.runTime = runTime == 0 ? json.optInt("RunTime") : runTime;
        transferInfo.preSaleTime = StringUtil.emptyOrNull(preSaleTime) ? json.optString("PreSaleTime") : preSaleTime;
        transferInfo.takeDays = takeDays == 0 ? json.optInt("TakeDays") : takeDays;
        // isBookable is true when either key is true. For example,
        // {"isBookable":false,"IsBookable":true} gives true.
        transferInfo.isBookable = isBookable || json.optBoolean("IsBookable");
        return transferInfo;
    }

}
