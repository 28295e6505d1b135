/*
 * Singleton adapter that forwards service-path requests to TrainSOARequestUtil.doRequest and hands
 * its status and org.json result on to a TrainSOACallBackV2.
 */
package ctrip.android.train.otsmobile.net;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Service-path SOA requests ("14666/json/Name") for callers that hold an instance; carried by
 * TrainSOARequestUtil.
 */
public class TrainSOARequestUtilV2 {

    private static final TrainSOARequestUtilV2 instance = new TrainSOARequestUtilV2();

    public static TrainSOARequestUtilV2 getInstance() {
        return instance;
    }

    public void doRequestOrgJSON(String servicePath, TrainSOACallBackV2 callBack) {
        // Without params, an empty map is sent rather than null.
        doRequestOrgJSON(servicePath, new HashMap<String, Object>(), callBack);
    }

    public void doRequestOrgJSON(String servicePath, Map<String, Object> params, final TrainSOACallBackV2 callBack) {
        TrainSOARequestUtil.doRequest(servicePath, params, new TrainSOACallBack() {
            @Override
            public void onBack(int status, JSONObject result) {
                // Status and result pass through unchanged, with the result widened to Object.
                callBack.onBack(status, result);
            }
        });
    }
}
