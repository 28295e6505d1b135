/*
 * Read-only view of one order held as JSON. Each getter reads a key from the wrapped object
 * through getData on every call, so a missing key gives the org.json default rather than an
 * exception. getTickets turns the nested tickets array into Ticket wrappers that share the inner
 * JSON objects.
 */
package ctrip.android.train.train6.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Order extends BaseRuleBean {

    private static final long serialVersionUID = -5356101985546992985L;

    public String getSequence_no() {
        // optString returns an empty string, never null, when the key is absent, and every string
        // getter below does the same.
        return getData().optString("sequence_no");
    }

    public String getOrder_at() {
        return getData().optString("order_at");
    }

    /**
     * optInt gives 0 for a missing or unconvertible value, so a status of 0 cannot be told apart
     * from no status.
     */
    public int getStatus() {
        return getData().optInt("status");
    }

    public String getStatus_name() {
        return getData().optString("status_name");
    }

    public String getPay_mode() {
        return getData().optString("pay_mode");
    }

    public String getExpired_at() {
        return getData().optString("expired_at");
    }

    /**
     * optDouble gives NaN when the key is missing, so check with Double.isNaN before formatting or
     * summing; this holds for every double getter here.
     */
    public double getNew_price() {
        return getData().optDouble("new_price");
    }

    public double getRefund_price() {
        return getData().optDouble("refund_price");
    }

    public double getRefund_rate() {
        return getData().optDouble("refund_rate");
    }

    public double getRefund_cost() {
        return getData().optDouble("refund_cost");
    }

    public double getRefund_fact() {
        return getData().optDouble("refund_fact");
    }

    public double getPrice() {
        return getData().optDouble("price");
    }

    public int getAmount() {
        return getData().optInt("amount");
    }

    public String getWarning() {
        return getData().optString("warning");
    }

    /**
     * A missing boolean key reads as false, as in each boolean getter of this class.
     */
    public boolean isExpired() {
        return getData().optBoolean("expired");
    }

    public boolean isHistory() {
        return getData().optBoolean("history");
    }

    public String getFrom_name() {
        return getData().optString("from_name");
    }

    public String getTo_name() {
        return getData().optString("to_name");
    }

    public String getTrain_code() {
        return getData().optString("train_code");
    }

    public String getDeparture_at() {
        return getData().optString("departure_at");
    }

    public String getOrder_status() {
        return getData().optString("order_status");
    }

    public String getPassenger_names() {
        return getData().optString("passenger_names");
    }

    public int getShow_flag() {
        return getData().optInt("show_flag");
    }

    public List<Ticket> getTickets() {
        // A new list is built on every call, so changing it does not touch the order's JSON.
        List<Ticket> list = new ArrayList<Ticket>();
        JSONArray array = getData().optJSONArray("tickets");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                // Non-object elements and empty objects are skipped, so the list can be shorter
                // than the array; for example, [{...}, {}, 5] yields one Ticket.
                if (json != null && json.length() > 0) {
                    Ticket ticket = new Ticket();
                    ticket.setData(json);
                    list.add(ticket);
                }
            }
        }
        return list;
    }

    public boolean canCancel() {
        return getData().optBoolean("can_cancel");
    }

    public boolean canPay() {
        return getData().optBoolean("can_pay");
    }

    public String getEntrance() {
        return getData().optString("entrance");
    }

    public String getTopMessage() {
        return getData().optString("top_message");
    }

    public String getOrderRemark() {
        return getData().optString("order_remark");
    }

    public boolean isValid() {
        return getData().optBoolean("is_valid");
    }

}
