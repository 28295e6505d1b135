// Host stand-in: the host's HTTP client; a JSON POST is carried on a worker thread to the train service stand-in.
package ctrip.android.http;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import ctrip.business.comm.SOTPClient;
import trainservice.TrainService;

public class CtripHTTPClient {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static CtripHTTPClient getNewClient() {
        return new CtripHTTPClient();
    }

    /** The request head that the SOA services read: the client's identity and any extension values. */
    public static JSONObject buildRequestHead(Map<String, String> extension) throws JSONException {
        JSONObject head = new JSONObject();
        head.put("syscode", "32");
        head.put("lang", "01");
        if (extension != null) {
            for (Map.Entry<String, String> entry : extension.entrySet()) {
                head.put(entry.getKey(), entry.getValue());
            }
        }
        return head;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * This stub ignores timeoutMillis and never uses the OkHttpClient. Nothing is sent over the
     * network: TrainService answers the body on SOTPClient's executor, and its failures reach
     * onFailure as an IOException.
     */
    public void asyncPostWithTimeout(final String url, final String body, final CtripHTTPCallback callback, int timeoutMillis) {
        final Request request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, body)).build();
        SOTPClient.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = TrainService.getInstance().answerSOA(url, JSON.parseObject(body)).toJSONString();
                } catch (Exception e) {
                    callback.onFailure(request, new IOException(e.getMessage(), e));
                    return;
                }
                Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                        .body(ResponseBody.create(JSON_TYPE, answer)).build();
                try {
                    callback.onResponse(response);
                } catch (IOException e) {
                    callback.onFailure(request, e);
                }
            }
        });
    }
}
