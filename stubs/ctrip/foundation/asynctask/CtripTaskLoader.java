// stand-in for the host's loader that runs a task on a worker thread.
package ctrip.foundation.asynctask;

import android.content.Context;
import android.os.Process;
import android.support.v4.content.AsyncTaskLoader;

public abstract class CtripTaskLoader<D> extends AsyncTaskLoader<D> {
    public CtripTaskLoader(Context context) {
        super(context);
    }

    public abstract D loadInBackground(int threadPriority);

    @Override
    public D loadInBackground() {
        return loadInBackground(Process.THREAD_PRIORITY_BACKGROUND);
    }
}
