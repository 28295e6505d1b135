// Host stand-in: the business layer's log, to android.util.Log.
package ctrip.business.privateClass;

import android.util.Log;

public class BusinessLogUtil {
    public static void d(String tag, Exception e) {
        Log.d(tag, String.valueOf(e), e);
    }
}
