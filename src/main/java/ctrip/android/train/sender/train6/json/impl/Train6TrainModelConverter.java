/*
 * Converts a train search result between an org.json object and a Train6TrainModel, including its
 * list of seat options. putData writes each scalar field under the key held in the instance
 * fields, then always appends a seats array. newObject reads the same keys with opt getters and
 * rebuilds the seats through Train6SeatModelConverter. Seats are written through
 * JsonUtil.toJsonObject but read through the seat converter, so the two paths must agree on seat
 * keys for a round trip to hold. Scalar fields are set partly through setters and partly by direct
 * assignment.
 */
package ctrip.android.train.sender.train6.json.impl;

import com.alibaba.fastjson.JSON;

import ctrip.android.train.sender.train6.json.JsonUtil;
import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json与对象的某一类型的转换器
 *
 */
public class Train6TrainModelConverter extends SimpleConverter<Train6TrainModel> {
    /**
     * Key names are non-final instance fields, so each converter carries its own copies. Several
     * keys differ from the model field they hold: trainNo is stored under longTrainNo, while the
     * key trainNo carries stationTrainCode. startTime and startDate use fromTime and fromDate.
     */
    private String TRAIN_NO = "longTrainNo";
    private String STATION_TRAIN_CODE = "trainNo";
    private String START_STATION_NAME = "startStationName";
    private String START_STATION_TELECODE = "startStationCode";
    private String END_STATION_NAME = "endStationName";
    private String END_STATION_TELECODE = "endStationCode";
    private String START_TRAIN_DATE = "startTrainDate";
    private String FROM_STATION_NAME = "fromStationName";
    private String FROM_STATION_TELECODE = "fromStationCode";
    private String FROM_STATION_TARG = "fromStationTarg";
    private String TO_STATION_NAME = "toStationName";
    private String TO_STATION_TELECODE = "toStationCode";
    private String TO_STATION_TARG = "toStationTarg";
    private String START_TIME = "fromTime";
    private String START_DATE = "fromDate";
    private String ARRIVE_TIME = "arriveTime";
    private String ARRIVE_DATE = "arriveDate";
    private String LISHI = "lishi";
    private String LISHIVALUE = "lishiValue";
    private String LISHIDESC = "lishiDesc";
    private String TICKETSDESC = "ticketsDesc";
    /**
     * Case matters: this converter uses bookAble, whereas the seat converter's key is bookable.
     */
    private String BOOKABLE = "bookAble";
    private String SHOWSTYLE = "showstyle";
    private String NOTICE = "notice";
    private String FORWARDABLE = "forwardAble";
    private String SALEDATE = "saleDate";
    private String SEATS = "seats";
    private String ARRIVALYMD = "arrivalYmd";
    private String PRICEDESC = "priceDesc";
    private String SEATNAME = "seatName";
    private String YUPIAODESC = "yupiaoDesc";
    private String YUPIAOSTYLE = "yupiaoStyle";
    private String YUPIAODESC2 = "yupiaoDesc2";
    private String YUPIAOSTYLE2 = "yupiaoStyle2";
    private String PRICE = "price";
    private String DATASOURCE = "dataSource";
    private String SEATSINFO = "seatsInfo";
    private String TOKEN = "token";
    private String FASTPASS = "fastpass";
    private String CANROBCHOOSE = "canRobChoose";
    private String SEATALLNUM = "seatAllNum";
    private String SEATUNBOOKABLENUM = "seatUnbookableNum";
    private String SEATCHOOSEABLE = "seat_chooseable";
    private String EXTRASTRING = "extraString";
    private String ISREFRESHDATA = "isRefreshData";


    @Override
    public void putData(JSONObject json, Train6TrainModel t) throws JSONException {
        // put drops keys whose value is null, and newObject then yields empty strings, so null and
        // empty text look the same after a round trip.
        json.put(TRAIN_NO, t.trainNo);
        json.put(STATION_TRAIN_CODE, t.stationTrainCode);
        json.put(START_TRAIN_DATE, t.startTrainDate);
        json.put(FROM_STATION_NAME, t.fromStationName);
        json.put(FROM_STATION_TELECODE, t.fromStationTelecode);
        json.put(FROM_STATION_TARG, t.fromStationTarg);
        json.put(TO_STATION_TARG, t.toStationTarg);
        json.put(TO_STATION_NAME, t.toStationName);
        json.put(TO_STATION_TELECODE, t.toStationTelecode);
        json.put(LISHI, t.lishi);
        json.put(LISHIDESC, t.lishiDesc);
        json.put(LISHIVALUE, t.lishiValue);
        json.put(START_DATE, t.startDate);
        json.put(START_TIME, t.startTime);
        json.put(ARRIVE_DATE, t.arriveDate);
        json.put(ARRIVE_TIME, t.arriveTime);
        json.put(START_STATION_TELECODE, t.startStationTelecode);
        json.put(START_STATION_NAME, t.startStationName);
        json.put(END_STATION_NAME, t.endStationName);
        json.put(END_STATION_TELECODE, t.endStationTelecode);
        json.put(BOOKABLE, t.bookable);
        json.put(SHOWSTYLE, t.showStyle);
        json.put(PRICEDESC, t.priceDesc);
        // The price must be finite, since org.json's put throws JSONException on NaN or infinity.
        // Models built by newObject meet this, because a missing or non-numeric price defaults to
        // 0.00 there.
        json.put(PRICE, t.price);
        json.put(SEATNAME, t.seatName);
        json.put(YUPIAODESC, t.yupiaoDesc);
        json.put(YUPIAODESC2, t.yupiaoDesc2);
        json.put(YUPIAOSTYLE2, t.yupiaoStyle2);
        json.put(YUPIAOSTYLE, t.yupiaoStyle);
        json.put(NOTICE, t.notice);
        json.put(FORWARDABLE, t.forawrdAble);
        json.put(SALEDATE, t.saleDate);
        json.put(DATASOURCE, t.dataSource);
        json.put(SEATSINFO, t.seatsInfo);
        json.put(TOKEN, t.token);
        json.put(FASTPASS, t.fastpass);
        json.put(SEATALLNUM, t.seatAllNum);
        json.put(SEATUNBOOKABLENUM, t.seatUnbookableNum);
        json.put(SEATCHOOSEABLE, t.seatChooseable);
        json.put(EXTRA_DATA, extraDataJson(t.extraData));
        json.put(ARRIVALYMD, t.arrivalYmd);
        json.put(TICKETSDESC, t.ticketsDesc);
        json.put(CANROBCHOOSE, t.canRobChoose);
        json.put(EXTRASTRING, t.extraString);
        json.put(ISREFRESHDATA, t.isRefreshData);

        // The seats key is always present, because a null or empty list is written as an empty
        // array. newObject then sets an empty list rather than leaving seats untouched.
        JSONArray array = new JSONArray();
        if (t.seats != null && !t.seats.isEmpty()) {
            for (Train6SeatModel bean : t.seats) {
                array.put(JsonUtil.toJsonObject(bean));
            }
        }
        json.put(SEATS, array);
    }

    @SneakyThrows
    @Override
    public Train6TrainModel newObject(JSONObject json) {
        Train6TrainModel dataModel = new Train6TrainModel();

        dataModel.setTrainNo(json.optString(TRAIN_NO));
        dataModel.setStationTrainCode(json.optString(STATION_TRAIN_CODE));
        dataModel.setStartTrainDate(json.optString(START_TRAIN_DATE));
        dataModel.setFromStationName(json.optString(FROM_STATION_NAME));
        dataModel.setFromStationTelecode(json.optString(FROM_STATION_TELECODE));
        dataModel.setFromStationTarg(json.optString(FROM_STATION_TARG));
        dataModel.setToStationTarg(json.optString(TO_STATION_TARG));
        dataModel.setToStationName(json.optString(TO_STATION_NAME));
        dataModel.setToStationTelecode(json.optString(TO_STATION_TELECODE));
        dataModel.setLishi(json.optString(LISHI));
        dataModel.setLishiDesc(json.optString(LISHIDESC));
        // optInt coerces numeric strings, so a lishiValue of "125" reads as 125 and a non-numeric
        // value reads as 0.
        dataModel.setLishiValue(json.optInt(LISHIVALUE));
        dataModel.setStartDate(json.optString(START_DATE));
        dataModel.setStartTime(json.optString(START_TIME));
        dataModel.setArriveDate(json.optString(ARRIVE_DATE));
        dataModel.setArriveTime(json.optString(ARRIVE_TIME));
        dataModel.setStartStationTelecode(json.optString(START_STATION_TELECODE));
        dataModel.setStartStationName(json.optString(START_STATION_NAME));
        dataModel.setEndStationName(json.optString(END_STATION_NAME));
        dataModel.setEndStationTelecode(json.optString(END_STATION_TELECODE));
        dataModel.bookable = json.optBoolean(BOOKABLE);
        dataModel.setYupiaoStyle(json.optInt(YUPIAOSTYLE));
        dataModel.yupiaoStyle2 = json.optInt(YUPIAOSTYLE2);
        dataModel.yupiaoDesc2 = json.optString(YUPIAODESC2);
        dataModel.setShowStyle(json.optString(SHOWSTYLE));
        dataModel.setPriceDesc(json.optString(PRICEDESC));
        dataModel.setPrice(json.optDouble(PRICE, 0.00));
        dataModel.setSeatName(json.optString(SEATNAME));
        dataModel.setYupiaoDesc(json.optString(YUPIAODESC));
        dataModel.notice = json.optString(NOTICE);
        dataModel.forawrdAble = json.optBoolean(FORWARDABLE);
        dataModel.saleDate = json.optString(SALEDATE);
        dataModel.dataSource = json.optString(DATASOURCE);
        dataModel.seatsInfo = json.optString(SEATSINFO);
        dataModel.token = json.optString(TOKEN);
        dataModel.fastpass = json.optBoolean(FASTPASS);
        // canRobChoose defaults to true when the key is missing or not a boolean, while every
        // other flag here reads false in that case.
        dataModel.canRobChoose = json.optBoolean(CANROBCHOOSE, true);
        dataModel.seatAllNum = json.optInt(SEATALLNUM);
        dataModel.seatUnbookableNum = json.optInt(SEATUNBOOKABLENUM);
        dataModel.seatChooseable = json.optBoolean(SEATCHOOSEABLE);
        dataModel.isRefreshData = json.optBoolean(ISREFRESHDATA);
        // Without a seats array the model keeps its constructed seat list. Each element is parsed
        // by one seat converter, so seat defaults come from Train6SeatModelConverter.
        JSONArray array = json.optJSONArray(SEATS);
        if (array != null) {
            ArrayList<Train6SeatModel> seatsList = new ArrayList<>();
            Train6SeatModelConverter trainSeatConverter = new Train6SeatModelConverter();
            for (int index = 0; index < array.length(); index++) {
                seatsList.add(trainSeatConverter.toObject(array.getJSONObject(index)));
            }
            dataModel.setSeats(seatsList);
        }
        // Extra data is re-parsed from org.json text into a fastjson object and left untouched
        // when absent or not an object.
        JSONObject extra = json.optJSONObject(EXTRA_DATA);
        if (extra != null) {
            dataModel.extraData = JSON.parseObject(String.valueOf(extra));
        }
        dataModel.arrivalYmd = json.optString(ARRIVALYMD);
        dataModel.ticketsDesc = json.optString(TICKETSDESC);
        dataModel.extraString = json.optString(EXTRASTRING);
        return dataModel;
    }
}
