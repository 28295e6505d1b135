package ctrip.android.train.view.interfaces;

import com.facebook.react.bridge.Callback;

import org.json.JSONObject;

/** A native method that React Native pages call through TrainRNMethodManager. */
public interface RNCallHandler {
    void onCall(JSONObject params, Callback callback);
}
