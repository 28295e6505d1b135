/*
 * JSON-backed view of one ticket. Scalar getters read keys from the wrapped object on each call
 * and return an empty string, 0, false or NaN for a missing key. getTrain and getPassenger build
 * objects from the nested train and passenger entries.
 */
package ctrip.android.train.train6.model;

import ctrip.android.train.utils.JsonUtil;

import org.json.JSONObject;

public class Ticket extends BaseRuleBean {

    private static final long serialVersionUID = -4808655214343875743L;

    public String getSequence_no() {
        return getData().optString("sequence_no");
    }

    public String getTicket_no() {
        return getData().optString("ticket_no");
    }

    public String getRefund_no() {
        return getData().optString("refund_no");
    }

    public String getReserve_at() {
        return getData().optString("reserve_at");
    }

    public boolean isResignable() {
        return getData().optBoolean("resignable");
    }

    public boolean isChangeTSable() {
        return getData().optBoolean("changeTSable");
    }

    public boolean isRefundable() {
        return getData().optBoolean("refundable");
    }

    public boolean isIncomplete() {
        return getData().optBoolean("incomplete");
    }

    public String getType() {
        return getData().optString("type");
    }

    public String getType_name() {
        return getData().optString("type_name");
    }

    public String getStatus() {
        return getData().optString("status");
    }

    public String getStatus_name() {
        return getData().optString("status_name");
    }

    public double getPrice() {
        // NaN when price is missing or not numeric, so check it before display.
        return getData().optDouble("price");
    }

    public String getBatch() {
        return getData().optString("batch");
    }

    public String getCoach() {
        return getData().optString("coach");
    }

    public String getCoach_name() {
        return getData().optString("coach_name");
    }

    public String getSeat() {
        return getData().optString("seat");
    }

    public String getSeat_name() {
        return getData().optString("seat_name");
    }

    /**
     * Unlike the neighbouring string getters, seat_type is read as an int, so a missing or
     * unconvertible value gives 0.
     */
    public int getSeat_type() {
        return getData().optInt("seat_type");
    }

    public String getSeat_type_name() {
        return getData().optString("seat_type_name");
    }

    public String getSeat_tag() {
        return getData().optString("seat_tag");
    }

    public String getSeat_number() {
        return getData().optString("seat_number");
    }

    public boolean isShareable() {
        return getData().optBoolean("shareable");
    }

    public Train getTrain() {
        // Stays null when train is absent, is not an object, or is empty, so callers must handle
        // null.
        Train train = null;
        JSONObject json = getData().optJSONObject("train");
        if (json != null && json.length() > 0) {
            // Each call makes a fresh Train that wraps the nested JSONObject itself, so two calls
            // return distinct wrappers over the same data.
            train = new Train();
            train.setData(json);
        }
        return train;
    }

    public Passenger getPassenger() {
        Passenger passenger = null;
        JSONObject json = getData().optJSONObject("passenger");
        if (json != null && json.length() > 0) {
            // Unlike getTrain, the passenger goes through JsonUtil.toObject instead of setData; an
            // absent or empty passenger object returns null.
            passenger = JsonUtil.toObject(json, Passenger.class);
        }
        return passenger;
    }

}
