// stand-in for the host's CRN log helper: metrics go to android.util.Log.
package ctrip.android.reactnative.utils;

import android.util.Log;

import com.facebook.react.ReactInstanceManager;

import java.util.Map;

public class CRNLogUtil {
    public static String wrapLogString(String value) {
        return value == null ? "" : value;
    }

    public static void logCRNMetrics(ReactInstanceManager manager, String pageName, String metricName, int value, Map<String, ?> data) {
        Log.d("CRNLogUtil", metricName + " " + value + " " + data);
    }
}
