/*
 * Reads one seat entry from an org.json JSONObject into string flags and texts, a price and a
 * remaining count. Any other input leaves the defaults.
 */
package ctrip.android.train.business.basic.model;

import ctrip.foundation.util.LogUtil;

import org.json.JSONObject;

public class TrainBook12306SeatModel {
    public String canBook = "", yupiaoStyle = "", seatName = "", bookSeatName = "", flagShow = "", canRobTicket = "", yupiaoDesc = "", canZT = "", canForward = "";
    public double price = 0;
    public int yupiao = 0;

    private TrainBook12306SeatModel() {

    }

    public TrainBook12306SeatModel(Object obj) {
        try {
            if (obj instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject) obj;
                canBook = jsonObj.optString("canBook");
                yupiaoStyle = jsonObj.optString("yupiaoStyle");
                seatName = jsonObj.optString("seatName");
                bookSeatName = jsonObj.optString("bookSeatName");
                flagShow = jsonObj.optString("flagShow");
                canRobTicket =  jsonObj.optString("canRobTicket");

                yupiaoDesc = jsonObj.optString("yupiaoDesc");
                canZT = jsonObj.optString("canZT");
                canForward = jsonObj.optString("canForward");

                // optDouble returns NaN, not 0, when price is missing or not numeric. So a parsed
                // object can hold NaN even though the declared default is 0.
                price = jsonObj.optDouble("price");
                // optInt returns 0 when yupiao is missing or cannot be read as a number.
                yupiao = jsonObj.optInt("yupiao");
            }
        } catch (Exception e) {
            // Only logs the failure; fields set before it keep their values.
            LogUtil.e("creat TrainBook12306SeatModel fail");
        }
    }
}
