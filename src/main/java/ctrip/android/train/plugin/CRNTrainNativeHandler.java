/*
 * Routes native calls of CRN pages to JSBridge by reflection. The call's name picks a public
 * JSBridge method of that name that takes (params, AsyncCallResultListener), and that method is
 * invoked on the UI thread on JSBridge.instance(). The two entry points differ only in the key
 * that holds the name. When nothing matches, the listener gets "0" with a message at once.
 * Exceptions from the invoked method are logged and also answered with "0".
 */
package ctrip.android.train.plugin;

import org.json.JSONObject;

import java.lang.reflect.Method;

import ctrip.android.bus.BusObject;
import ctrip.android.train.jsc.JSBridge;
import ctrip.android.train.utils.AppUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;

/**
 * Native calls of CRN pages (callNativeUI, callNativeData): each runs the JSBridge method of the
 * same name that answers through a listener, e.g. openDialog or progressDialog, on the UI thread.
 */
public class CRNTrainNativeHandler {
    private static final CRNTrainNativeHandler instance = new CRNTrainNativeHandler();

    public static CRNTrainNativeHandler getInstance() {
        return instance;
    }

    /** call: {actionName, params}. */
    public void handleNativeCall(BusObject.AsyncCallResultListener listener, JSONObject call) {
        // A missing actionName becomes "" through optString, which matches no method and gets the
        // not-found answer.
        dispatch(call.optString("actionName"), call.opt("params"), listener);
    }

    /** call: {methodName, params}. */
    public void handleNativeCallV2(BusObject.AsyncCallResultListener listener, JSONObject call) {
        dispatch(call.optString("methodName"), call.opt("params"), listener);
    }

    private void dispatch(final String name, final Object params, final BusObject.AsyncCallResultListener listener) {
        // getMethods lists public methods, inherited ones included, and the first match wins.
        // Overloads that share a name are told apart only by the isInstance test on the first
        // parameter.
        for (final Method method : JSBridge.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // A null params value matches any first parameter type. A non-null one must be an
            // instance of it: a JSONObject matches a first parameter of JSONObject or Object, but
            // not of String.
            if (method.getName().equals(name) && types.length == 2 && types[1] == BusObject.AsyncCallResultListener.class
                    && (params == null || types[0].isInstance(params))) {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(JSBridge.instance(), params, listener);
                        } catch (Exception e) {
                            TrainExceptionLogUtil.logException("CRNTrainNativeHandler", name, e);
                            // String.valueOf turns a null exception message into the text "null",
                            // so the listener always gets a string.
                            listener.asyncCallResult("0", String.valueOf(e.getMessage()));
                        }
                    }
                });
                // Returning right after scheduling keeps the not-found answer below from being
                // sent as well.
                return;
            }
        }
        listener.asyncCallResult("0", "no native method " + name);
    }
}
