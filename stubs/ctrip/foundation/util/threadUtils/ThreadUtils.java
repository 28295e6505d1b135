// stand-in for the host's thread helpers: the main looper and a worker pool.
package ctrip.foundation.util.threadUtils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
    }

    public static void removeCallback(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        TaskController.get().executeRunnableOnThread(runnable);
    }
}
