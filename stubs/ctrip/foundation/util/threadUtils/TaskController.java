// stand-in for the host's worker pool.
package ctrip.foundation.util.threadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskController {
    private static final TaskController INSTANCE = new TaskController();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskController get() {
        return INSTANCE;
    }

    public void executeRunnableOnThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
