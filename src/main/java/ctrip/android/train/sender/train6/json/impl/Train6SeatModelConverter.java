/*
 * Converts a seat entry between an org.json object and a Train6SeatModel. putData copies each
 * field under a fixed key, and newObject reads the same keys back with opt getters, so missing or
 * mistyped entries fall back to defaults instead of throwing. The extra data map is the only
 * nested value: it goes out through the inherited extraDataJson and comes back re-parsed into a
 * fastjson object.
 */
package ctrip.android.train.sender.train6.json.impl;

import com.alibaba.fastjson.JSON;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.Train6SeatModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json与对象的某一类型的转换器
 *
 */
public class Train6SeatModelConverter extends SimpleConverter<Train6SeatModel> {
    /**
     * Key names shared by putData and newObject, so renaming one changes the format in both
     * directions; code, ztcode and seatLeftDesc use inline literals instead.
     */
    private final String FLAG_SHOW = "flagShow";
    private final String SEAT_NAME = "seatName";
    private final String YUPIAO = "yupiao";
    private final String YUPIAO_DESC = "yupiaoDesc";
    private final String YUPIAO_STYLE = "yupiaoStyle";
    private final String PRICE = "price";
    private final String CANBOOK = "canBook";
    private final String CANZT = "canZT";
    private final String ACTION = "action";
    private final String BOOKABLE = "bookable";

    @Override
    public void putData(JSONObject json, Train6SeatModel t) throws JSONException {
        // A null string field makes org.json drop the key, so after a round trip it reads back as
        // an empty string rather than null.
        json.put(CANBOOK, t.canBook);
        json.put(YUPIAO_DESC, t.yupiaoDesc);
        json.put(SEAT_NAME, t.seatName);
        json.put(PRICE, t.price);
        json.put(FLAG_SHOW, t.flagShow);
        json.put(YUPIAO_STYLE, t.yupiaoStyle);
        json.put(YUPIAO, t.yupiao);
        json.put(CANZT, t.canZT);
        json.put(ACTION, t.action);
        json.put(BOOKABLE, t.bookable);
        json.put(EXTRA_DATA, extraDataJson(t.extraData));
        json.put("code", t.code);
        json.put("ztcode", t.ztcode);
        json.put("seatLeftDesc", t.seatLeftDesc);
    }

    @Override
    public Train6SeatModel newObject(JSONObject json) {
        Train6SeatModel dataModel = new Train6SeatModel();

        dataModel.canBook = json.optInt(CANBOOK);
        dataModel.yupiaoDesc = json.optString(YUPIAO_DESC);
        dataModel.seatName = json.optString(SEAT_NAME);
        // The explicit 0.0 default matters here, because a plain optDouble would yield NaN for a
        // missing or non-numeric price.
        dataModel.price = json.optDouble(PRICE, 0.0);
        dataModel.flagShow = json.optInt(FLAG_SHOW);
        dataModel.yupiaoStyle = json.optString(YUPIAO_STYLE);
        dataModel.yupiao = json.optInt(YUPIAO);
        dataModel.canZT = json.optInt(CANZT);
        dataModel.action = json.optString(ACTION);
        dataModel.bookable = json.optBoolean(BOOKABLE);
        dataModel.code=json.optString("code");
        dataModel.ztcode =json.optString("ztcode");
        dataModel.seatLeftDesc = json.optString("seatLeftDesc");

        // When the key is absent or not an object, extraData keeps the model's default.
        JSONObject extra = json.optJSONObject(EXTRA_DATA);
        if (extra != null) {
            dataModel.extraData = JSON.parseObject(String.valueOf(extra));
        }

        return dataModel;
    }
}
