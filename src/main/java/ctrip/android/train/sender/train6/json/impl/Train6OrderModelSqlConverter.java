/*
 * Converts Train6LocalOrderModel to and from JSON with keys named after its fields. Flags stay 0
 * or 1 integers, and ticketsInfo stays a single string holding the ticket array's JSON. newObject
 * never returns null, and missing keys take the opt getters' defaults.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class Train6OrderModelSqlConverter extends SimpleConverter<Train6LocalOrderModel>{
    @Override
    public void putData(JSONObject jsonObject, Train6LocalOrderModel model) throws JSONException {
        jsonObject.put("ctripOrderID", model.ctripOrderID);
        jsonObject.put("orderType", model.orderType);
        jsonObject.put("orderDate", model.orderDate);
        jsonObject.put("oldTicketDate", model.oldTicketDate);
        // realPay is a string here; a null realPay leaves the key out and reads back as "".
        jsonObject.put("realPay", model.realPay);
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
        // Stored as a string value, so the ticket array is escaped text inside this object and
        // must be parsed separately, for example with JsonUtil.toList.
        jsonObject.put("ticketsInfo", model.ticketsInfo);
        jsonObject.put("type", model.type);
        jsonObject.put("mAccoutName", model.mAccoutName);
    }

    @Override
    public Train6LocalOrderModel newObject(JSONObject jsonObject) {
        Train6LocalOrderModel orderModel = null;
        orderModel = new Train6LocalOrderModel();
        orderModel.orderType = jsonObject.optString("orderType");
        orderModel.orderDate = jsonObject.optString("orderDate");
        orderModel.oldTicketDate = jsonObject.optString("oldTicketDate");
        // optString turns a numeric realPay into text; for example, 12.5 gives "12.5".
        orderModel.realPay = jsonObject.optString("realPay");
        orderModel.orderTimeoutDate = jsonObject.optString("orderTimeoutDate");
        orderModel.orderAction = jsonObject.optString("orderAction");
        orderModel.shortOrderNo12306 = jsonObject.optString("shortOrderNo12306");
        orderModel.orderStatus = jsonObject.optString("orderStatus");
        orderModel.topMessage = jsonObject.optString("topMessage");
        orderModel.topMessageUrl = jsonObject.optString("topMessageUrl");
        // optInt coerces numbers and numeric strings, so 1.0 or "1" gives 1, but a boolean true
        // gives the default 0; the boolean flags written by Train6OrderModelConverter therefore
        // read as 0 here.
        orderModel.canPay = jsonObject.optInt("canPay", 0);
        orderModel.isWaitPay = jsonObject.optInt("isWaitPay", 0);
        orderModel.canResignPay = jsonObject.optInt("canResignPay", 0);
        orderModel.canCancel = jsonObject.optInt("canCancel", 0);
        orderModel.canResign = jsonObject.optInt("canResign", 0);
        orderModel.canReturn = jsonObject.optInt("canReturn", 0);
        orderModel.canChange = jsonObject.optInt("canChange", 0);
        orderModel.cacheOrder = jsonObject.optInt("cacheOrder", 0);
        orderModel.isWaitPay = jsonObject.optInt("isWaitPay", 0);
        orderModel.payMode = jsonObject.optString("payMode");
        // statusValue falls back to 0 when the key is absent.
        orderModel.statusValue = jsonObject.optInt("statusValue");
        orderModel.cacheOrder = jsonObject.optInt("cacheOrder", 0);
        orderModel.ticketsInfo = jsonObject.optString("ticketsInfo");
        // optString yields "" when type is absent, replacing the field's "0" default.
        orderModel.type = jsonObject.optString("type");
        // mAccoutName likewise becomes "" when the key is absent.
        orderModel.mAccoutName = jsonObject.optString("mAccoutName");
        return orderModel;
    }
}
