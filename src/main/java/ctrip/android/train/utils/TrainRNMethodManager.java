/*
 * Keeps one name-to-handler map for the whole process and runs the handler that a React Native
 * page asks for by name. Registering under a name replaces whatever handler of any of the three
 * kinds was there before, and unregisterMethod removes it. invokeMethod looks the handler up under
 * the lock, then calls it with the params and the page's callback.
 */
package ctrip.android.train.utils;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;

import ctrip.android.train.view.interfaces.RNCallHandler;
import ctrip.android.train.view.interfaces.RNMethodCallback;
import ctrip.android.train.view.interfaces.RNMethodHandler;

import org.json.JSONObject;

/**
 * Native methods that React Native pages call by name (CRNTrainPlugin.callMethod4Component). Kotlin
 * callers use getInstance(), Java callers Companion.getInstance().
 */
public class TrainRNMethodManager {
    /**
     * Companion.getInstance and the static getInstance both return this one INSTANCE.
     */
    public static final Companion Companion = new Companion();
    private static final TrainRNMethodManager INSTANCE = new TrainRNMethodManager();
    /**
     * Values are RNCallHandler, RNMethodHandler or RNMethodCallback objects, and invokeMethod
     * tells them apart with instanceof.
     */
    private final HashMap<String, Object> methods = new HashMap<>();

    public static final class Companion {
        public TrainRNMethodManager getInstance() {
            return INSTANCE;
        }
    }

    public static TrainRNMethodManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerMethod(String methodName, RNCallHandler handler) {
        methods.put(methodName, handler);
    }

    public synchronized void registerMethod(String methodName, RNMethodHandler handler) {
        methods.put(methodName, handler);
    }

    public synchronized void registerMethod(String methodName, RNMethodCallback handler) {
        methods.put(methodName, handler);
    }

    public synchronized void unregisterMethod(String methodName) {
        methods.remove(methodName);
    }

    /** Runs the method registered under the name; an unknown name is ignored. */
    public void invokeMethod(String methodName, JSONObject params, Callback callback) {
        Object handler;
        // Only the lookup holds the lock, so a slow handler does not block registration from other
        // threads.
        synchronized (this) {
            handler = methods.get(methodName);
        }
        // Handlers therefore never receive null params. With an unknown name no branch matches,
        // and the callback is never called.
        if (params == null) params = new JSONObject();
        if (handler instanceof RNCallHandler) {
            ((RNCallHandler) handler).onCall(params, callback);
        } else if (handler instanceof RNMethodHandler) {
            ((RNMethodHandler) handler).handle(params, callback);
        } else if (handler instanceof RNMethodCallback) {
            ((RNMethodCallback) handler).call(params, callback);
        }
    }
}
