// stand-in for the host's guard against double clicks.
package ctrip.business.util;

import android.app.Application;
import android.os.SystemClock;

import ctrip.foundation.FoundationContextHolder;

public class CheckDoubleClick {
    private static long lastClickTime;
    /** The application the last click was made in: a new one (a new process) has had no click yet. */
    private static Application lastApplication;

    /** True for a click within 500 ms of the one before. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        Application application = FoundationContextHolder.getApplication();
        boolean fast = application == lastApplication && lastClickTime != 0 && now - lastClickTime < 500;
        lastApplication = application;
        lastClickTime = now;
        return fast;
    }
}
