package ctrip.android.train.view.interfaces;

import com.facebook.react.bridge.Callback;

import org.json.JSONObject;

/** A native method of a plant-home page that React Native pages call through TrainRNMethodManager. */
public interface RNMethodHandler {
    void handle(JSONObject params, Callback callback);
}
