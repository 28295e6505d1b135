// Host stand-in: sends an SOA request on a worker thread to the train service stand-in; the callback runs on that thread.
package ctrip.android.http;

import com.alibaba.fastjson.JSONObject;

import ctrip.business.comm.SOTPClient;
import trainservice.TrainService;

public class SOAHTTPHelperV2 {
    private static final SOAHTTPHelperV2 INSTANCE = new SOAHTTPHelperV2();

    public interface HttpCallback<T> {
        void onSuccess(Object result);

        void onFailed(BaseHTTPRequest request, Exception e);
    }

    public static SOAHTTPHelperV2 getInstance() {
        return INSTANCE;
    }

    public <T> void sendRequest(final BaseHTTPRequest request, final HttpCallback<T> callback) {
        SOTPClient.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    JSONObject body = request.getParams() == null ? new JSONObject() : new JSONObject(request.getParams());
                    answer = TrainService.getInstance().answerSOA(request.getUrl(), body);
                } catch (Exception e) {
                    callback.onFailed(request, e);
                    return;
                }
                callback.onSuccess(answer);
            }
        });
    }
}
