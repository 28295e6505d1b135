// stand-in for the host's bus object: the handler of one bundle's bundle/command calls.
package ctrip.android.bus;

import android.content.Context;

public abstract class BusObject {
    private final String host;

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public abstract Object doDataJob(Context context, String command, Object... parameters);

    public abstract Object doURLJob(Context context, String command);

    public abstract void doAsyncDataJob(Context context, String command, AsyncCallResultListener listener, Object... parameters);

    public abstract void doAsyncURLJob(Context context, String command, AsyncCallResultListener listener);

    public interface AsyncCallResultListener {
        void asyncCallResult(String resultCode, Object... data);
    }
}
