// Host stand-in: the host's log and trace calls, to android.util.Log.
package ctrip.foundation.util;

import android.util.Log;

import java.util.Map;

public class LogUtil {
    private static final String TAG = "train";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Throwable e) {
        Log.d(tag, String.valueOf(e), e);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logTrace(String key) {
        logTrace(key, null);
    }

    public static void logTrace(String key, Object value) {
        Log.i(TAG, "trace " + key + " " + value);
    }

    public static void logRealtimeTrace(String key, Map<String, ?> value) {
        Log.i(TAG, "trace " + key + " " + value);
    }
}
