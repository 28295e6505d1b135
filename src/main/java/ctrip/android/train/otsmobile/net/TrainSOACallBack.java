/*
 * Receives a request's result as an error code and a JSON response.
 */
package ctrip.android.train.otsmobile.net;

import org.json.JSONObject;

public interface TrainSOACallBack {

    public void onBack(int error, JSONObject response);

}
