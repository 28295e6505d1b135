/*
 * Converts an order and its tickets to and from JSON. putData writes the scalar fields, the
 * fastjson extraData as an org.json object, and each ticket, through the JsonUtil registry, into a
 * ticketInfos array. newObject reads the fields back with opt getters, so absent keys take the
 * getters' defaults, rebuilds extraData as a fastjson object and decodes tickets with
 * Train6TicketInfoModelConverter. JSON with no ticketInfos array yields null instead of an order.
 */
package ctrip.android.train.sender.train6.json.impl;

import com.alibaba.fastjson.JSON;

import ctrip.android.train.sender.train6.json.JsonUtil;
import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.Train6OrderModel;
import ctrip.android.train.sender.train6.model.Train6TicketInfoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Train6OrderModelConverter extends SimpleConverter<Train6OrderModel> {
    @Override
    public void putData(JSONObject jsonObject, Train6OrderModel model) throws JSONException {
        jsonObject.put("ctripOrderID", model.ctripOrderID);
        jsonObject.put("mSelectedLongOrderNo", model.mSelectedLongOrderNo);
        jsonObject.put("orderType", model.orderType);
        jsonObject.put("orderDate", model.orderDate);
        jsonObject.put("oldTicketDate", model.oldTicketDate);
        // put rejects a NaN or infinite double with JSONException, so such a realPay is written as
        // 0; for example, an order read from JSON that lacks realPay holds NaN and is written back
        // with 0.
        try {
            jsonObject.put("realPay", model.realPay);
        } catch (Exception e) {
            jsonObject.put("realPay", 0);
        }
        jsonObject.put("orderTimeoutDate", model.orderTimeoutDate);
        jsonObject.put("orderAction", model.orderAction);
        jsonObject.put("shortOrderNo12306", model.shortOrderNo12306);
        jsonObject.put("orderStatus", model.orderStatus);
        jsonObject.put("topMessage", model.topMessage);
        jsonObject.put("topMessageUrl", model.topMessageUrl);
        jsonObject.put("canPay", model.canPay);
        jsonObject.put("canResignPay", model.canResignPay);
        jsonObject.put("canCancel", model.canCancel);
        jsonObject.put("canResign", model.canResign);
        jsonObject.put("canReturn", model.canReturn);
        jsonObject.put("canChange", model.canChange);
        jsonObject.put("cacheOrder", model.cacheOrder);
        jsonObject.put("isWaitPay", model.isWaitPay);
        jsonObject.put("payMode", model.payMode);
        jsonObject.put("statusValue", model.statusValue);
        jsonObject.put("orderTrack",model.orderTrack);
        // extraDataJson returns null when there is no extraData, and put with null removes the
        // key, so the output then has no extraData entry.
        jsonObject.put(EXTRA_DATA, extraDataJson(model.extraData));
        JSONArray ticketInfosJsonArray = new JSONArray();
        // A null or empty ticket list still writes an empty array, which keeps newObject from
        // returning null for this output.
        if (model.ticketInfos != null && !model.ticketInfos.isEmpty()) {
            for (Train6TicketInfoModel ticketInfoModel : model.ticketInfos) {
                ticketInfosJsonArray.put(JsonUtil.toJsonObject(ticketInfoModel));
            }
        }
        jsonObject.put("ticketInfos", ticketInfosJsonArray);
    }

    @Override
    public Train6OrderModel newObject(JSONObject jsonObject) throws JSONException {
        Train6OrderModel orderModel = null;
        orderModel = new Train6OrderModel();
        orderModel.orderType = jsonObject.optString("orderType");
        orderModel.orderDate = jsonObject.optString("orderDate");
        orderModel.oldTicketDate = jsonObject.optString("oldTicketDate");
        // optDouble gives NaN when realPay is missing or not numeric.
        orderModel.realPay = jsonObject.optDouble("realPay");
        orderModel.orderTimeoutDate = jsonObject.optString("orderTimeoutDate");
        orderModel.orderAction = jsonObject.optString("orderAction");
        orderModel.shortOrderNo12306 = jsonObject.optString("shortOrderNo12306");
        orderModel.orderStatus = jsonObject.optString("orderStatus");
        orderModel.topMessage = jsonObject.optString("topMessage");
        orderModel.topMessageUrl = jsonObject.optString("topMessageUrl");
        // optBoolean gives false when the key is absent, and it also accepts the strings "true"
        // and "false".
        orderModel.canPay = jsonObject.optBoolean("canPay");
        orderModel.isWaitPay = jsonObject.optBoolean("isWaitPay");
        orderModel.canResignPay = jsonObject.optBoolean("canResignPay");
        orderModel.canCancel = jsonObject.optBoolean("canCancel");
        orderModel.canResign = jsonObject.optBoolean("canResign");
        orderModel.canReturn = jsonObject.optBoolean("canReturn");
        orderModel.canChange = jsonObject.optBoolean("canChange");
        orderModel.isWaitPay = jsonObject.optBoolean("isWaitPay");
        orderModel.payMode = jsonObject.optString("payMode");
        // A missing statusValue becomes 0.
        orderModel.statusValue = jsonObject.optInt("statusValue");
        orderModel.cacheOrder = jsonObject.optBoolean("cacheOrder");
        orderModel.orderTrack = jsonObject.optBoolean("orderTrack");
        // Passes through the text form to get a fastjson object back; an extraData value that is
        // not an object is ignored.
        JSONObject extraData = jsonObject.optJSONObject(EXTRA_DATA);
        if (extraData != null) {
            orderModel.extraData = JSON.parseObject(String.valueOf(extraData));
        }
        // A missing ticketInfos makes the whole result null, after every field has been read; an
        // empty array instead gives an order with an empty list.
        JSONArray ticketInfosJsonArray = jsonObject.optJSONArray("ticketInfos");
        if (ticketInfosJsonArray != null) {
            ArrayList<Train6TicketInfoModel> ticketInfoModels = new ArrayList<Train6TicketInfoModel>();
            Train6TicketInfoModelConverter ticketInfoModelConverter = new Train6TicketInfoModelConverter();
            for (int i = 0; i < ticketInfosJsonArray.length(); i++) {
                // getJSONObject throws for an element that is not an object, and that
                // JSONException leaves newObject and is wrapped in a RuntimeException by toObject;
                // each ticket goes through toObject too, so a ticket's own JSONException also
                // arrives as a RuntimeException.
                ticketInfoModels.add(ticketInfoModelConverter.toObject(ticketInfosJsonArray.getJSONObject(i)));
            }
            orderModel.ticketInfos = ticketInfoModels;
        } else {
            orderModel = null;
        }
        return orderModel;
    }
}
