/*
 * JSON-backed description of one train run: code, stations, dates and times, sale info, flags and
 * seats. Each value is read from the wrapped object when its getter is called, and a missing key
 * reads as an empty string, 0 or false. Nested lists are rebuilt on every call. getSeats goes
 * through JsonUtil.toList, getStations wraps each station object in a StopStation, and hasTicket
 * scans the seats for a bookable one.
 */
package ctrip.android.train.train6.model;

import ctrip.android.train.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车票的车次信息
 *
 */
public class Train extends BaseRuleBean {

    private static final long serialVersionUID = -294540249489097424L;

    public String getCode() {
        return getData().optString("code");
    }

    public String getBookable_des() {
        return getData().optString("bookable_des");
    }

    public String getQiangPiao() {
        return getData().optString("qiangpiao");
    }

    public String getTrain_no() {
        return getData().optString("train_no");
    }

    public String getFrom() {
        return getData().optString("from");
    }

    public String getFrom_name() {
        return getData().optString("from_name");
    }

    public String getTo() {
        return getData().optString("to");
    }

    public String getTo_name() {
        return getData().optString("to_name");
    }

    public String getStart() {
        return getData().optString("start");
    }

    public String getStart_name() {
        return getData().optString("start_name");
    }

    public String getEnd() {
        return getData().optString("end");
    }

    public String getEnd_name() {
        return getData().optString("end_name");
    }

    public String getStart_date() {
        return getData().optString("start_date");
    }

    public String getDeparture_date() {
        return getData().optString("departure_date");
    }

    public String getDeparture_time() {
        return getData().optString("departure_time");
    }

    public String getDeparture_at() {
        return getData().optString("departure_at");
    }

    public String getArrival_date() {
        return getData().optString("arrival_date");
    }

    public String getArrival_time() {
        return getData().optString("arrival_time");
    }

    public String getSale_date() {
        return getData().optString("sale_date");
    }

    public String getSale_time() {
        return getData().optString("sale_time");
    }

    public String getSale_at() {
        return getData().optString("sale_at");
    }

    public String getDuration() {
        return getData().optString("duration");
    }

    public boolean isFastpass() {
        return getData().optBoolean("fastpass");
    }

    public String getToken() {
        return getData().optString("token");
    }

    public String getClass_name() {
        return getData().optString("class_name");
    }

    public boolean isMaintaining() {
        return getData().optBoolean("maintaining");
    }

    public boolean isOutage() {
        return getData().optBoolean("outage");
    }

    public boolean isSale() {
        return getData().optBoolean("sale");
    }

    public boolean isLast() {
        return getData().optBoolean("last");
    }

    public boolean isOrderable() {
        return getData().optBoolean("orderable");
    }

    /**
     * lishi_value is read as an int while lishi_desc is text; a missing value gives 0.
     */
    public int getLishi_value() {
        return getData().optInt("lishi_value");
    }

    public String getLishi_desc() {
        return getData().optString("lishi_desc");
    }

    public boolean isForwardable() {
        return getData().optBoolean("forwardable");
    }

    public boolean isPsBookable() {
        return getData().optBoolean("psBookable");
    }

    public String getNotice() {
        return getData().optString("notice");
    }

    /**
     * Read with optString, so a numeric JSON value comes back as its text, for example 55.5
     * becomes "55.5", and a missing value comes back as an empty string.
     */
    public String getPrice() {
        return getData().optString("price");
    }

    public String getSeatName() {
        return getData().optString("seat_name");
    }

    public String getYupiaoDesc() {
        return getData().optString("yupiao_desc");
    }

    public int getYupiaoStyle() {
        return getData().optInt("yupiao_style");
    }

    public boolean isHide() {
        // The explicit false matches the optBoolean default; org.json also accepts the string
        // "true" here.
        return getData().optBoolean("hide", false);
    }

    public List<Seat> getSeats() {
        // The seats array is converted again by JsonUtil on every call, so keep the result rather
        // than calling this repeatedly in a loop.
        return JsonUtil.toList(getData().optJSONArray("seats"), Seat.class);
    }

    public List<StopStation> getStations() {
        // A new list on each call; adding to it does not change the JSON.
        List<StopStation> list = new ArrayList<StopStation>();
        JSONArray array = getData().optJSONArray("stations");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                // Null and empty entries are skipped, so indexes in the result can differ from
                // those in the JSON array; for example, [{a}, {}, {b}] gives two stations.
                if (json != null && json.length() > 0) {
                    list.add(new StopStation(json));
                }
            }
        }
        return list;
    }

    /**
     * True as soon as one seat is bookable, whatever its amount. For example, seats [not bookable,
     * bookable] return true at the second, and an empty seat list returns false.
     */
    public boolean hasTicket() {
        List<Seat> seats = getSeats();
        for (Seat seat : seats) {
            if (seat.isBookable()) {
                return true;
            }
        }
        return false;
    }

}
