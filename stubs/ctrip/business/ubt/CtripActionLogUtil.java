// stand-in for the host's action log (UBT): it writes to android.util.Log.
package ctrip.business.ubt;

import android.util.Log;

import java.util.Map;

public class CtripActionLogUtil {
    private static final String TAG = "ActionLog";

    public static void logCode(String code) {
        Log.d(TAG, "code " + code);
    }

    public static void logCode(String code, Map<String, ?> data) {
        Log.d(TAG, "code " + code + " " + data);
    }

    public static void logTrace(String code, Object data) {
        Log.d(TAG, "trace " + code + " " + data);
    }

    public static void logMarketing(String code, Map<String, ?> data) {
        Log.d(TAG, "marketing " + code + " " + data);
    }

    public static void logOrder(String orderId, String pageCode, Map<String, ?> data) {
        Log.d(TAG, "order " + orderId + " " + pageCode + " " + data);
    }

    public static void logMetrics(String code, Number value, Map<String, ?> data) {
        Log.d(TAG, "metrics " + code + " " + value + " " + data);
    }
}
