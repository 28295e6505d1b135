/*
 * Exposes train features to React Native pages as a plugin named "Train", turning each call's
 * ReadableMap into JSON and answering through the page's Callback. getStationList answers
 * synchronously from the local station database. The call* methods each hand the converted
 * arguments to a native handler (HuocheService, CRNTrainNativeHandler or TrainRNMethodManager)
 * together with a listener that converts the asynchronous result and invokes the callback. Before
 * forwarding to HuocheService, callJSMethod and callJSMethodV2 check the action against
 * interruptFuction and may run it natively through TrainInterruptActionHandler instead.
 */
package ctrip.android.train.plugin;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.bus.BusObject;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.train.otsmobile.config.TrainConfigReloader;
import ctrip.android.train.otsmobile.common.TrainInterruptActionHandler;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainRNMethodManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRNTrainPlugin implements CRNPlugin {
    public CRNTrainPlugin() {
    }

    /**
     * Name this plugin reports to the plugin framework.
     */
    public String getPluginName() {
        return "Train";
    }

    /**
     * Order matters: the switch statements in both interception checks treat index 0 and 2 as
     * actions to start and index 1 as a stop, so reordering or inserting entries changes which
     * handler call runs.
     */
    private ArrayList<String> interruptFuction = new ArrayList(Arrays.asList("scanTrainKey", "stopScanTrain", "clientOrderTicket"));
    @CRNPluginMethod("getStationList")
    public void getStationList(Activity activity, final String callbackId, final ReadableMap args, final Callback callback) {
        // Station list read from the local database; it may be null, which the branch below
        // replaces with an empty array.
        JSONArray stationList = TrainDBUtil.getTrainStationJSONArray();
        JSONObject businessObj = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            // instanceof is false for null, so a missing list still yields a "data" key holding an
            // empty array rather than no key.
            if(stationList instanceof JSONArray){
                dataObject.put("data", stationList);
            }else{
                JSONArray list = new JSONArray();
                dataObject.put("data", list);
            }

            // Payload shape sent to JS is {"trainBusinessObj": {"data": [...]}}.
            businessObj.put("trainBusinessObj", dataObject);

            callback.invoke(new Object[]{CRNPluginManager.buildSuccessMap(callbackId), ReactNativeJson.convertJsonToMap(businessObj)});
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "getStationList", e);
            // On failure the page gets a failure map carrying the exception message and a null
            // payload.
            callback.invoke(new Object[]{CRNPluginManager.buildFailedMap(callbackId, e.getMessage()), null});
        }
    }

    @CRNPluginMethod("callJSMethod")
    public void callJSMethod(Activity activity, final String callbackId, final ReadableMap params,
                             final Callback callback) {
        // The listener expects the first vararg to be a JSONObject; a wrong type or an empty
        // vararg array throws inside the try, and the failure map is sent instead.
        BusObject.AsyncCallResultListener listener = new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String rsType, Object... objects) {
                try {
                    JSONObject rsJSON = (JSONObject) objects[0];
                    callback.invoke(CRNPluginManager.buildSuccessMap(callbackId), ReactNativeJson.convertJsonToMap(rsJSON));
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "callJSMethod", e);
                    callback.invoke(CRNPluginManager.buildFailedMap(callbackId, e.getMessage()));
                }
            }
        };
        try {
            // The request reaches HuocheService only when it was not handled natively; an
            // exception from conversion or from the interception check is only logged here and no
            // callback is invoked.
            if(!needInterruptCallJs(params)){
                HuocheService.getInstance().callJSMethodForCRN(listener,
                        ReactNativeJson.convertMapToJson(params));
            }

        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "callJSMethod", e);
            e.printStackTrace();
        }
    }

    // 命中拦截列表且由原生处理时返回true，不再调用JS
    private boolean needInterruptCallJs(ReadableMap params) {
        boolean result = false;
        // The action is keyed on "actionName"; an empty or missing name skips interception and
        // returns false.
        if (!StringUtil.emptyOrNull(params.getString("actionName"))) {
            int i = interruptFuction.indexOf(params.getString("actionName"));
            // Interception applies only to names in interruptFuction and only while
            // TrainConfigReloader reports it is not active.
            if (i >= 0 && !TrainConfigReloader.getInstance().isActive()) {
                // The handler is told about the start or stop even when isNative is false, in
                // which case the call still goes on to JS.
                switch (i) {
                    case 0:
                    case 2:
                        TrainInterruptActionHandler.getInstance().onActionStart();
                        break;
                    case 1:
                        TrainInterruptActionHandler.getInstance().onStopAction();
                        break;
                }
                // Example: actionName "stopScanTrain" gives index 1, so onStopAction runs; if
                // params.isNative is true, performStop also runs and true is returned, so JS is
                // never called.
                if (params.getMap("params").getBoolean("isNative")) {
                    HuocheService.getInstance();
                    switch (i) {
                        case 0:
                        case 2:
                            // The whole outer map, not only the nested "params", is handed to
                            // performAction as fastjson.
                            TrainInterruptActionHandler.getInstance().performAction(ReactNativeJson.convertMapToFastJson(params));
                            break;
                        case 1:
                            TrainInterruptActionHandler.getInstance().performStop();
                            break;
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Same interception rules as needInterruptCallJs, but keyed on "methodName"; used by
     * callJSMethodV2.
     */
    private boolean needInterruptCallJsV2(ReadableMap params) {
        boolean result = false;
        if (!StringUtil.emptyOrNull(params.getString("methodName"))) {
            int i = interruptFuction.indexOf(params.getString("methodName"));
            if (i >= 0 && !TrainConfigReloader.getInstance().isActive()) {
                switch (i) {
                    case 0:
                    case 2:
                        TrainInterruptActionHandler.getInstance().onActionStart();
                        break;
                    case 1:
                        TrainInterruptActionHandler.getInstance().onStopAction();
                        break;
                }
                if (params.getMap("params").getBoolean("isNative")) {
                    HuocheService.getInstance();
                    switch (i) {
                        case 0:
                        case 2:
                            TrainInterruptActionHandler.getInstance().performAction(ReactNativeJson.convertMapToFastJson(params));
                            break;
                        case 1:
                            TrainInterruptActionHandler.getInstance().performStop();
                            break;
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    @CRNPluginMethod("callNativeUI")
    public void callNativeUI(Activity activity, final String callbackId, final ReadableMap isRN, final Callback callback) {
        // Replies with the result type and the string form of the first result object; on error it
        // replies with 0 and the exception message.
        BusObject.AsyncCallResultListener listener = new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String rsType, Object... objects) {
                try {
                    callback.invoke(rsType, objects[0].toString());
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "callNativeUI", e);
                    callback.invoke(0, e.getMessage());
                }
            }
        };
        try {
            // callNativeUI and callNativeData send the same kind of request to handleNativeCall;
            // they differ only in the label used when logging errors.
            CRNTrainNativeHandler.getInstance().handleNativeCall(listener, ReactNativeJson.convertMapToJson(isRN));
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "callNativeUI", e);
            e.printStackTrace();
        }
    }

    /**
     * 一对一管理Method
     */
    @CRNPluginMethod("callMethod4Component")
    public void callMethod4Component(Activity activity, String callbackId, final ReadableMap args, final Callback callback) {
        // methodName falls back to "" and data to null when absent, since optString and
        // optJSONObject do not throw.
        try {
            JSONObject argsJSON = ReactNativeJson.convertMapToJson(args);
            String methodName = argsJSON.optString("methodName");
            JSONObject data = argsJSON.optJSONObject("data");
            // The callback is passed straight through, so TrainRNMethodManager alone decides what
            // the page receives.
            TrainRNMethodManager.Companion.getInstance().invokeMethod(methodName, data, callback);
        } catch (Exception e) {
            // Errors here are only logged, and no callback is invoked.
            TrainExceptionLogUtil.logException(getClass().getName(), "callMethod4Component", e);
        }
    }

    @CRNPluginMethod("callNativeData")
    public void callNativeData(Activity activity, final String callbackId, final ReadableMap params, final Callback callback) {
        BusObject.AsyncCallResultListener listener = new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String rsType, Object... objects) {
                try {
                    callback.invoke(rsType, objects[0].toString());
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "callNativeData", e);
                    callback.invoke(0, e.getMessage());
                }
            }
        };
        try {
            CRNTrainNativeHandler.getInstance().handleNativeCall(listener, ReactNativeJson.convertMapToJson(params));
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "callNativeData", e);
            e.printStackTrace();
        }
    }

    @CRNPluginMethod("callNativeDataV2")
    public void callNativeDataV2(Activity activity, final String callbackId, final ReadableMap args, final Callback callback) {
        BusObject.AsyncCallResultListener listener = new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String rsType, Object... objects) {
                try {
                    callback.invoke(rsType, objects[0].toString());
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "callNativeDataV2", e);
                    callback.invoke(0, e.getMessage());
                }
            }
        };
        try {
            // Same reply handling as callNativeData, but routed to handleNativeCallV2.
            CRNTrainNativeHandler.getInstance().handleNativeCallV2(listener, ReactNativeJson.convertMapToJson(args));
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "callNativeDataV2", e);
            e.printStackTrace();
        }
    }

    @CRNPluginMethod("callJSMethodV2")
    public void callJSMethodV2(Activity activity, final String callbackId, final ReadableMap params,
                               final Callback callback) {
        BusObject.AsyncCallResultListener listener = new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String rsType, Object... objects) {
                try {
                    JSONObject rsJSON = (JSONObject) objects[0];
                    callback.invoke(CRNPluginManager.buildSuccessMap(callbackId), ReactNativeJson.convertJsonToMap(rsJSON));
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "callJSMethodV2", e);
                    callback.invoke(CRNPluginManager.buildFailedMap(callbackId, e.getMessage()));
                }
            }
        };
        try {
            // Interception is keyed on "methodName" here, not "actionName".
            if (!needInterruptCallJsV2(params)) {
                HuocheService.getInstance().callJSMethodForCRNV2(listener,
                        ReactNativeJson.convertMapToJson(params));
            }

        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "callJSMethodV2", e);
            e.printStackTrace();
        }
    }
}
