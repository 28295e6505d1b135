// Host stand-in: the foundation's action log (UBT); writes to android.util.Log.
package ctrip.foundation.util;

import android.util.Log;

import java.util.Map;

public class UBTLogUtil {
    public static void logAction(String code, Map<String, ?> data) {
        Log.i("UBT", code + " " + data);
    }
}
