/*
 * Sends an SOA HTTP request through SOAHTTPHelperV2 and reports the outcome to a TrainSOACallBack
 * on the main thread. The shorter overloads supply an empty parameter map and a timeout of -1,
 * then delegate to the full one. Success, failure and any exception while building or sending
 * become a Message for a main-Looper Handler, which calls onBack with code 0 and an org.json
 * object, or code 1 and null.
 */
package ctrip.android.train.otsmobile.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.train.utils.TrainExceptionLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 往 SOA请求 接口
 */
public class TrainSOARequestUtil {

    public static void doRequest(String singalCode, TrainSOACallBack callBack) {
        doRequest(singalCode, new HashMap<String, Object>(), callBack);
    }

    public static void doRequest(String singalCode, Map<String, Object> params, TrainSOACallBack callBack) {
        doRequest(singalCode, params, -1, callBack);
    }

    public static void doRequest(String singalCode, Map<String, Object> params, long timeout, final TrainSOACallBack callBack) {
        // A new Handler per call captures the callback, so whichever thread delivers the result,
        // onBack runs on the main thread.
        final Handler msgHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case 0:
                        try {
                            // The response arrives as JSON text and is reparsed into an org.json
                            // object; if parsing fails, the error is logged and the caller gets
                            // code 1 with null.
                            JSONObject rs = new JSONObject(msg.obj.toString());
                            callBack.onBack(0, rs);
                        } catch (Exception e) {
                            TrainExceptionLogUtil.logException("TrainSOARequestUtil", "doRequest", e);
                            callBack.onBack(1, null);
                        }
                        break;

                    // The failure text put in msg.obj is not passed on; the callback only sees
                    // code 1 and null.
                    case 1:
                        callBack.onBack(1, null);
                        break;

                    default:
                        callBack.onBack(1, null);
                        break;
                }
            }
        };

        try {
            if (params == null) {
                params = new HashMap<String, Object>();
            }
            BaseHTTPRequest baseHTTPRequest = BaseHTTPRequest.buildReqeust(singalCode, params);
            // An address starting with http is used as the full URL.
            if (singalCode.startsWith("http")) {
                baseHTTPRequest = baseHTTPRequest.fullUrl(singalCode);
            }
            if (timeout > 0) {
                // The timeout is in milliseconds and becomes whole seconds by integer division, so
                // 2500 becomes 2.
                baseHTTPRequest.setTimeout((int) (timeout / 1000));
            }
            SOAHTTPHelperV2.getInstance().sendRequest(baseHTTPRequest,
                    new SOAHTTPHelperV2.HttpCallback<com.alibaba.fastjson.JSONObject>() {
                        @Override
                        public void onSuccess(Object result) {
                            handleResult((com.alibaba.fastjson.JSONObject) result);
                        }

                        @Override
                        public void onFailed(BaseHTTPRequest request, Exception e) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = "请求失败";

                            msgHandler.sendMessage(msg);
                        }

                        public void handleResult(com.alibaba.fastjson.JSONObject result) {
                            Message msg = new Message();
                            // A null success result is reported as a failure (what = 1).
                            msg.what = result == null ? 1 : 0;
                            msg.obj = result == null ? "接口异常" : result.toString();

                            msgHandler.sendMessage(msg);
                        }
                    });

        } catch (Exception e) {
            // An exception while building or sending still answers the callback, with code 1.
            TrainExceptionLogUtil.logException("TrainSOARequestUtil", "doRequest", e);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = "请求失败";

            msgHandler.sendMessage(msg);
        }

    }


}
