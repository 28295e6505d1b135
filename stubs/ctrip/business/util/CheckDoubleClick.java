// stand-in for the host's guard against double clicks.
package ctrip.business.util;

import android.os.SystemClock;

public class CheckDoubleClick {
    private static long lastClickTime;

    /** True for a click within 500 ms of the one before. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now > lastClickTime && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
