package ctrip.android.train.view.interfaces;

/** Receives the station chosen in the city list. */
public interface CityListCallback {
    void onResult(Object result);
}
