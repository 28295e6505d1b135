// stand-in for the host's main-thread handler.
package ctrip.foundation.util.threadUtils;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
