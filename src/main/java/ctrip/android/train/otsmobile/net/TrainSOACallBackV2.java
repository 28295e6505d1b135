package ctrip.android.train.otsmobile.net;

/**
 * Answer of a TrainSOARequestUtilV2 request, on the main thread: status 0 with the response
 * (an org.json JSONObject), or 1 with null.
 */
public interface TrainSOACallBackV2 {

    void onBack(int status, Object result);
}
