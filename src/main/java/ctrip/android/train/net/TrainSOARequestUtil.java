/*
 * Sends a JSON body by asynchronous POST and reports the outcome to a TrainSOACallBack on the main
 * thread. A "head" field from the HTTP client is added to the JSON before sending. The network
 * callbacks post a Message whose what is 0 with the UTF-8 decoded body, or 1 with a fixed failure
 * text. A Handler on the main looper turns that Message into onBack.
 */
package ctrip.android.train.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import ctrip.android.http.CtripHTTPCallback;
import ctrip.android.http.CtripHTTPClient;
import ctrip.foundation.util.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TrainSOARequestUtil {

    /**
     * 发起请求
     * @param url
     * @param requestJson
     * @param callback
     */
    public static void doRequest(String url, JSONObject requestJson, TrainSOACallBack callback) {
        // A timeout of -1 leaves the connect timeout unchanged, because only positive values are
        // applied.
        doRequest(url, requestJson, -1L, callback);
    }

    /**
     * 发起请求
     * @param url
     * @param requestJson
     * @param timeout
     * @param callback
     */
    public static void doRequest(String url, JSONObject requestJson, long timeout, final TrainSOACallBack callback) {
        // Created per request on the main looper, so onBack runs on the UI thread whichever thread
        // the network callbacks use.
        final Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        callback.onBack(0, msg.obj.toString());
                        break;
                    case 1:
                        callback.onBack(1, msg.obj.toString());
                        break;
                    // Any other what value is reported as a failure with a generic request-error
                    // text.
                    default:
                        callback.onBack(1, "请求异常");
                        break;
                }
            }
        };

        try {
            if (requestJson == null) {
                // A null body becomes an empty object, so the sent JSON may hold only the head. A
                // non-null requestJson is changed in place by the put below.
                requestJson = new JSONObject();
            }
            requestJson.put("head", CtripHTTPClient.buildRequestHead(null));
            CtripHTTPClient client = CtripHTTPClient.getNewClient();
            // 设置超时
            if (timeout > 0) {
                // Affects only the connect timeout of this new client instance, in milliseconds.
                // The call below also passes 10000 as its own timeout argument.
                client.getOkHttpClient().setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
            }

            client.asyncPostWithTimeout(url, requestJson.toString(), new CtripHTTPCallback() {

                public void onFailure(Request request, IOException e) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "请求失败";
                    handler.sendMessage(message);
                }

                public void onResponse(Response response) {
                    Message message = new Message();
                    if (response == null) {
                        message.what = 1;
                        message.obj = "请求失败";
                        handler.sendMessage(message);
                        return;
                    }
                    try {
                        ResponseBody body = response.body();
                        if (body == null) {
                            message.what = 1;
                            message.obj = "请求失败";
                            handler.sendMessage(message);
                            return;
                        }
                        // The status code is not checked here, so any readable body is reported as
                        // type 0 whatever its status.
                        String response_body = new String(body.bytes(), "utf-8");
                        message.what = 0;
                        message.obj = response_body;
                        handler.sendMessage(message);
                    } catch (Exception e1) {
                        // Read or decode errors are logged and reported as a failure.
                        LogUtil.e("hm-----Exception1  " + e1.getMessage());
                        message.what = 1;
                        message.obj = "请求失败";
                        handler.sendMessage(message);
                    }
                }
            }, 10000);
        } catch (Exception e) {
            // Setup errors, such as a failing JSON put, go through the same handler, so the
            // callback still runs later on the main thread.
            LogUtil.e("hm-----Exception2  " + e.getMessage());
            Message message = new Message();
            message.what = 1;
            message.obj = "请求失败";
            handler.sendMessage(message);
        }

    }

    /**
     * 判断请求是否成功
     * @param responseJson
     * @return
     */
    public static boolean isResponseOk(JSONObject responseJson) {
         // optInt returns 0 when RetCode is missing, so a response without it counts as success. A
         // null argument throws.
         return responseJson.optInt("RetCode") == 0;
    }
}
