package ctrip.android.train.view.interfaces;

import com.facebook.react.bridge.Callback;

import org.json.JSONObject;

/** A native method of a view that React Native pages call through TrainRNMethodManager. */
public interface RNMethodCallback {
    void call(JSONObject params, Callback callback);
}
