// stand-in for the host's marketing log: it writes to android.util.Log.
package ctrip.business.market;

import android.util.Log;

import java.util.Map;

public class MarketData {
    private static final MarketData INSTANCE = new MarketData();

    public static MarketData Instance() {
        return INSTANCE;
    }

    public void logMarketPagePerformance(String biz, String page, Map<String, ?> data) {
        Log.d("MarketData", biz + " " + page + " " + data);
    }
}
