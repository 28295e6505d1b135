/*
 * Converts one ticket's details between an org.json object and a Train6TicketInfoModel by copying
 * fields one at a time under literal keys. newObject reads back exactly the keys that putData
 * writes. Reads use opt getters, so a missing key yields false, an empty string or NaN rather than
 * an exception. Unlike the sibling converters, this one writes and reads no extra data entry.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.Train6TicketInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json与对象的某一类型的转换器
 */
public class Train6TicketInfoModelConverter extends SimpleConverter<Train6TicketInfoModel> {

    @Override
    public void putData(JSONObject json, Train6TicketInfoModel t) throws JSONException {
        // A null string field is dropped by org.json's put, so it comes back from newObject as an
        // empty string.
        json.put("canReturn", t.canReturn);
        json.put("status", t.status);
        json.put("statusName", t.statusName);
        json.put("passportValue", t.passportValue);
        json.put("fromTime", t.fromTime);
        json.put("toTime", t.toTime);
        json.put("longOrderNo12306", t.longOrderNo12306);
        json.put("fromStation", t.fromStation);
        json.put("zuoxihao", t.zuoxihao);
        // org.json rejects NaN and infinite doubles with a JSONException, and the catch writes 0
        // instead so the remaining fields still get written. Example: a ticket parsed from JSON
        // without a price has price NaN (see newObject), and converting it back stores price 0.
        try {
            json.put("price", t.price);
        } catch (Exception e) {
            json.put("price", 0);
        }
        json.put("fromDate", t.fromDate);
        json.put("ticketType", t.ticketType);
        json.put("name", t.name);
        json.put("flatMsg", t.flatMsg);
        json.put("extraTag", t.extraTag);
        json.put("chexiang", t.chexiang);
        json.put("toStation", t.toStation);
        json.put("seatName", t.seatName);
        json.put("passportName", t.passportName);
        json.put("trainNo", t.trainNo);
        json.put("canResign", t.canResign);
        json.put("canChange", t.canChange);
        json.put("batchNo", t.batchNo);
        json.put("coachNo", t.coachNo);
        json.put("seatNo", t.seatNo);
        json.put("seat", t.seat);
        json.put("seatType", t.seatType);
        json.put("seatTag", t.seatTag);
        json.put("passportType", t.passportType);
        json.put("sequence_no", t.sequence_no);
        // The toDate field travels under the key arriveDate, matching the read in newObject.
        json.put("arriveDate", t.toDate);

    }

    @Override
    public Train6TicketInfoModel newObject(JSONObject json) {
        Train6TicketInfoModel dataModel = new Train6TicketInfoModel();
        dataModel.canReturn = json.optBoolean("canReturn");
        dataModel.status = json.optString("status");
        dataModel.statusName = json.optString("statusName");
        dataModel.passportValue = json.optString("passportValue");
        dataModel.fromTime = json.optString("fromTime");
        dataModel.toTime = json.optString("toTime");
        dataModel.longOrderNo12306 = json.optString("longOrderNo12306");
        dataModel.sequence_no = json.optString("sequence_no");
        dataModel.fromStation = json.optString("fromStation");
        dataModel.zuoxihao = json.optString("zuoxihao");
        // No default is given, so a missing or non-numeric price becomes NaN, which putData later
        // writes as 0.
        dataModel.price = json.optDouble("price");
        dataModel.fromDate = json.optString("fromDate");
        dataModel.ticketType = json.optString("ticketType");
        dataModel.name = json.optString("name");
        dataModel.toStation = json.optString("toStation");
        dataModel.chexiang = json.optString("chexiang");
        dataModel.seatName = json.optString("seatName");
        dataModel.passportName = json.optString("passportName");
        dataModel.passportType = json.optString("passportType");

        dataModel.trainNo = json.optString("trainNo");
        dataModel.canResign = json.optBoolean("canResign");
        dataModel.canChange = json.optBoolean("canChange");
        // arriveDate maps back into toDate; renaming either side breaks the round trip.
        dataModel.toDate = json.optString("arriveDate");
        dataModel.flatMsg = json.optString("flatMsg");
        dataModel.extraTag = json.optString("extraTag");
        dataModel.batchNo = json.optString("batchNo");
        dataModel.coachNo = json.optString("coachNo");
        dataModel.seatNo = json.optString("seatNo");
        dataModel.seat = json.optString("seat");
        dataModel.seatTag = json.optString("seatTag");
        dataModel.seatType = json.optString("seatType");
        return dataModel;
    }
}
