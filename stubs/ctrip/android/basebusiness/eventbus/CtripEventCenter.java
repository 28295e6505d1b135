// stand-in for the host's event center: named events with a JSON message, delivered on the main thread.
package ctrip.android.basebusiness.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CtripEventCenter {
    private static final CtripEventCenter INSTANCE = new CtripEventCenter();
    private final Map<String, Map<String, OnInvokeResponseCallback>> callbacks = new HashMap<>();

    public static CtripEventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String eventId, String tag, OnInvokeResponseCallback callback) {
        Map<String, OnInvokeResponseCallback> byEvent = callbacks.get(tag);
        if (byEvent == null) {
            byEvent = new HashMap<>();
            callbacks.put(tag, byEvent);
        }
        byEvent.put(eventId, callback);
    }

    public synchronized void unregister(String eventId, String tag) {
        Map<String, OnInvokeResponseCallback> byEvent = callbacks.get(tag);
        if (byEvent != null) byEvent.remove(eventId);
    }

    /** Delivers the message on the main thread to every callback registered under the tag. */
    public void sendMessage(final String tag, final JSONObject message) {
        final List<OnInvokeResponseCallback> targets = new ArrayList<>();
        synchronized (this) {
            Map<String, OnInvokeResponseCallback> byEvent = callbacks.get(tag);
            if (byEvent != null) targets.addAll(byEvent.values());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (OnInvokeResponseCallback callback : targets) callback.invokeResponseCallback(tag, message);
            }
        });
    }

    public interface OnInvokeResponseCallback {
        void invokeResponseCallback(String tag, JSONObject message);
    }
}
