/*
 * Converts a transfer itinerary, meaning a list of train legs plus depart, arrive and transfer
 * stations, a transfer time and a price text. Both lower-camel and capitalised key spellings are
 * accepted. newObject reads each lower-case key first and falls back to the capitalised one when
 * the first is empty or zero. putData always writes lower-case keys. The legs are converted by
 * JsonUtil, whose element conversion is separate from this class.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.sender.train6.json.JsonUtil;
import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainTransferGroupInfoConverter extends SimpleConverter<TrainTransferGroupInfoModelModel> {

    @Override
    public void putData(JSONObject json, TrainTransferGroupInfoModelModel info) throws JSONException {
        // The leg list goes through JsonUtil rather than a nested loop, so the format of each leg
        // is decided wherever JsonUtil maps TrainTransferInfoModelModel.
        json.put("trainList", JsonUtil.toJsonArray(info.trainList));
        json.put("departStation", info.departStation);
        json.put("arriveStation", info.arriveStation);
        json.put("transferStation", info.transferStation);
        json.put("transferTakeTime", info.transferTakeTime);
        json.put("showPriceText", info.showPriceText);
    }

    @Override
    public TrainTransferGroupInfoModelModel newObject(JSONObject json) {
        TrainTransferGroupInfoModelModel transfer =
                new TrainTransferGroupInfoModelModel();

        JSONArray trainList;
        // optJSONArray returns null both when the key is missing and when it holds a non-array.
        // Either case switches to "TrainList".
        if (json.optJSONArray("trainList") == null) {
            trainList = json.optJSONArray("TrainList");
        } else {
            trainList = json.optJSONArray("trainList");
        }
        String departStation = json.optString("departStation");
        String arriveStation = json.optString("arriveStation");
        String transferStation = json.optString("transferStation");
        int transferTakeTime = json.optInt("transferTakeTime");
        String showPriceText = json.optString("showPriceText");

        // The cast assumes JsonUtil returns an ArrayList. If it returns another List type, this
        // line throws ClassCastException.
        transfer.trainList = (ArrayList<TrainTransferInfoModelModel>)
                JsonUtil.jsonArrayToList(trainList, TrainTransferInfoModelModel.class);
        transfer.departStation = StringUtil.emptyOrNull(departStation) ?
                json.optString("DepartStation") : departStation;
        transfer.arriveStation = StringUtil.emptyOrNull(arriveStation) ?
                json.optString("ArriveStation") : arriveStation;
        transfer.transferStation = StringUtil.emptyOrNull(transferStation) ?
                json.optString("TransferStation") : transferStation;
        // Zero counts as missing. For example, {"TransferTakeTime": 35} reads 0 from the
        // lower-case key and so takes 35. {"transferTakeTime": 0} with no capitalised key stays 0.
        transfer.transferTakeTime = transferTakeTime == 0 ?
                json.optInt("TransferTakeTime") : transferTakeTime;
        transfer.showPriceText = StringUtil.emptyOrNull(showPriceText) ?
                json.optString("ShowPriceText") : showPriceText;
        return transfer;
    }

}
