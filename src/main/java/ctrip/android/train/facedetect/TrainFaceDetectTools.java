/*
 * Drives one face-verification session through the ZIM facade. The single shared instance installs
 * the facade when constructed. doFaceDetect then clears the previous session and, only when the
 * response's data holds a non-empty zimId and protocol, stores those values with the caller's
 * callback and posts verification to the UI thread, naming this object as the result callback.
 * Other code reads the stored callback through getTrainFaceDetectCallBack and the stored ids
 * through getFaceDetectRequestData. All session state lives in unsynchronised instance fields, and
 * each doFaceDetect call overwrites it.
 */
package ctrip.android.train.facedetect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.bis.common.service.facade.gw.zim.ZimInitGwResponse;
import com.alipay.mobile.security.bio.workspace.Env;
import com.alipay.mobile.security.zim.api.ZIMCallback;
import com.alipay.mobile.security.zim.api.ZIMFacade;
import com.alipay.mobile.security.zim.api.ZIMFacadeBuilder;
import com.alipay.mobile.security.zim.api.ZIMResponse;
import com.alipay.zoloz.toyger.blob.EFaceConfig;

import ctrip.android.bundle.BaseApplication;
import ctrip.android.train.utils.AppUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ZIMCallback so this same instance can be passed to verify as the receiver of the
 * result.
 */
public class TrainFaceDetectTools implements ZIMCallback {
    /**
     * Replaced with a newly built facade each time a verification task runs on the UI thread.
     */
    private ZIMFacade zimFacade;
    /**
     * This field and the next three are reset to "" at the start of every doFaceDetect, so they
     * stay empty after a rejected response.
     */
    private String zimId = "";
    private String bizId = "";
    private String protocol = "";
    private String keyList = "";
    /**
     * Non-null only after the most recent doFaceDetect accepted its response.
     */
    private TrainFaceDetectCallBack mTrainFaceDetectCallBack = null;

    /**
     * ZIM 验证回调
     *
     * @return boolean
     */
    @Override
    public boolean response(ZIMResponse zimResponse) {
        // Ignores zimResponse and returns true. The stored callback is not invoked from here.
        return true;
    }

    /**
     * The holder class is initialised on the first call, and JVM class initialisation makes that
     * single creation thread-safe. The public constructor can still build further instances, each
     * of which installs the facade again.
     */
    public static TrainFaceDetectTools getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final TrainFaceDetectTools INSTANCE = new TrainFaceDetectTools();
    }

    public TrainFaceDetectTools() {
        initTools();
    }

    private void initTools() {
        // Needs BaseApplication.instance() to be set before the first construction. The same
        // protocol format is applied both before and after install.
        Env.setProtocolFormat(BaseApplication.instance().getBaseContext(), 2);
        ZIMFacade.install(BaseApplication.instance().getBaseContext());
        Env.setProtocolFormat(BaseApplication.instance().getBaseContext(), 2);
    }

    public void doFaceDetect(JSONObject responseObject, TrainFaceDetectCallBack detectCallBack) {
        // Clears the previous session first, so a response without usable data leaves the callback
        // null and drops detectCallBack.
        mTrainFaceDetectCallBack = null;
        zimId = "";
        bizId = "";
        protocol = "";
        keyList = "";
        if (responseObject != null) {
            JSONObject dataObject = responseObject.optJSONObject("data");
            if (dataObject != null) {
                // org.json's optString returns "" for a missing key, so absent values read as
                // empty. bizId and keyList may be empty and still be accepted; for example, data
                // {"zimId":"z","protocol":"p"} starts a session with bizId "".
                String strZimId = dataObject.optString("zimId");
                String strBizId = dataObject.optString("bizId");
                String strProtocol = dataObject.optString("protocol");
                String strKeyList = dataObject.optString("keyList");
                if (!StringUtil.emptyOrNull(strZimId) && !StringUtil.emptyOrNull(strProtocol)) {
                    this.mTrainFaceDetectCallBack = detectCallBack;
                    this.zimId = strZimId;
                    this.bizId = strBizId;
                    this.protocol = strProtocol;
                    this.keyList = strKeyList;
                    // Only zimId is passed on; the protocol is read from the field inside.
                    this.goFaceDetectPage(strZimId);
                }
            }
        }

    }

    /**
     * zimIdParam and the protocol field are both captured when the task is posted, so a later
     * doFaceDetect call made before the task runs does not change which protocol is used.
     */
    private void goFaceDetectPage(final String zimIdParam) {
        final String protocolParam = protocol;
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //底层认证需要使用的protocol
                ZimInitGwResponse mParams = JSON.parseObject(
                        protocolParam, ZimInitGwResponse.class);
                // A fresh facade is built for every run, and the format is applied again just
                // before verify.
                zimFacade = ZIMFacadeBuilder.create(BaseApplication.instance().getBaseContext());
                Env.setProtocolFormat(BaseApplication.instance().getBaseContext(), 2);
                //发起验证，结果通过 response 回调
                zimFacade.verify(zimIdParam, mParams, null, TrainFaceDetectTools.this);
            }
        });

    }

    /**
     * Overwrites the keyList field with fixed JSON text and parses it in two stages. The "result"
     * member is itself a JSON string holding an array, and each element's key1 and key2 strings
     * are copied into a map for EFaceConfig.set.
     */
    private void dealKeyListData() {
        keyList = "{\"ResponseStatus\":{\"Timestamp\":\"/Date(1545230308323+0800)/\",\"Ack\":\"Success\",\"Errors\":[],\"Extension\":[{\"Id\":\"CLOGGING_TRACE_ID\",\"Value\":\"5221143105571772588\"},{\"Id\":\"RootMessageId\",\"Value\":\"921812-0a0f917f-429230-1536229\"}]},\"retCode\":0,\"result\":\"[{\\\"key1\\\":\\\"NPQI9nWqOd5iz348OLIDuw==\\\",\\\"key2\\\":\\\"GF1Gs2KgsDQwcsZMKSFn8BkbOgTll4wUMoXiuuFoZghQe2Lon5WD/ZaZ01yc2MVeeNOW0pkeOZw75sha56UCN5KVpkJNm1OZVcsMxAMFnYJj1JabCEFbTFj3cDSGnD49p0ZU94oZTTQhrBOnEJwz/wV0Sgnbv24dmDSyZZ3EtRj8dCrgp6cIf0wm5ol9p8x0W5yrzc5vaCYy/nUqrDp9HAlpwphAyFY1jAT72KY6wM02iOc1wzW8zEisWKN+XqCc0T7gbOUTPzEAjN5DI99AZiDBUTFvauRq4XHdWefArZQNjseV3IWMP3/tdVgLO4g618n7Kaikqv5mrCj2a/P1xQ==\\\"},{\\\"key1\\\":\\\"yuCB90jbO7alyr/CgTAw2w==\\\",\\\"key2\\\":\\\"AqncuAh0aqFfxvuhJPwZUQOJuRzgupadPxyawfy4FHo7+FZ6EOyPg1AgUuZXgsuxr6vXV5rBn9ofpDzAI9OH3bNIh+3+esHMZ5iPWb20+jE2wUdN8LDuM6pcbmBbpVYTr/Ll7NFEDm5wYAFg/uu4h9gGEboqs0puqtt+CMzDWLl8uWXw+/IT1iAsAfT4P2aPlbBkaWoa9bJfjH1QNFyGompTE+YHQMzMHdPHY6rPqQa3jRBtV8HxMBLKK4XfuXijiBHQBfYLQbHNHTe5HfdjWI2J5t4BaP0Vk5+54A8bUKjrro5vYOWEWN4T/TCX+Bp1vcfmiNpkje3PnoeJGUjJlw==\\\"},{\\\"key1\\\":\\\"BDoYzTmu1XqmuegTXt9DPw==\\\",\\\"key2\\\":\\\"PlAaTx/H2DBwX8qrgGsz4GNb86JSRJOhnSMdWbu/55kT1eONwRCOusKo63DD7N4SelKNtYxsSEht7C44T5y+EJEBST1IzLoyOXHedctveTbMh09IdK4bC1lVevt6jmgzLCx87LcuA6hJa4IGsUP9k5UmZo9AKzkGQRbkORRD/S4wwuK6mcY4xkm0kVB0haG1jfTto/2U7n4p9hFcbS+QTEG5DI8+RI/C61FaHj3j5GZzQn33gVSevQKlXSVDz9apTSgJjX/9hqldwQbMdZeEc4CUNy3iDEZME7A3jZooxIzvYruuoptmPEskgAhIyvcv8UBmQLMtaVZRVXZpBJW1gQ==\\\"},{\\\"key1\\\":\\\"yDyq2ntaf3m9Bj75rwSc1w==\\\",\\\"key2\\\":\\\"wvFTzGmL1jqnk0M0knfvcSumncLnD5x57qCc0BF5s1MTcSrSdBz4ZZo9MB50ERAHU0ljdbPLTwE9bM764GTFDHypG9KyhMVIGRzEiaHtG3x/rDhXYdX18CfaQT9h3ao7zE+WuIz//sWdcBD9jFMmA6GThHSm6ZFUNoTCwEyMJ9cpgSXgW1/EKYtqRmOIApERwP92Tkazr8hBRAzPSslK8rNAdP7S9dZgaySt71wuDfmhuJZzt3U1AT+aPXtd5toMJpmCc86SCpsq07yautHX4uY84QLX+MsofHm6fTk/WcYOT4fzAtjf/hegdBxTr7iN4Yu84Q1+pOVqnf0aOcA8PA==\\\"},{\\\"key1\\\":\\\"UIbhaxJdADvhVEHQozY54Q==\\\",\\\"key2\\\":\\\"OSMjfpCygXGFL+H3MVFp/RGOSU0JB09JNp7Umh9I/M3Rg0pevnY4NByAd30CMdKxLrfK3iUFSH+djoydnFRQ8GtpJVsA7VaAGWtOLQo6JCr7LtVbSZD9aH/R200juShCVuyI3nCBXLY4Mw4NI9/OJw98ksgaTVwchOO1Ks6FP44f50BrpCZ6xVsogAtpmGLd3ZwCB/rZlvJSM/dQ/ye9e5og+767ejdNnbq9AgwriPw+3y2oNIptjiVOJURyCXCbn2Egez6ri2J/7QrMzWVBRYvHrOa2ygug3XZyJpEYFjeP1vdAGg9xHnRnV58rF4IJwcuIJHS7GeMQB+X+Ax9QpA==\\\"},{\\\"key1\\\":\\\"U0glwtTEJmHCGZPiSkZALQ==\\\",\\\"key2\\\":\\\"JcwUjoerkZvrXt99OQOKbR+FJSKv5RCNjNKJAWqvEV6Y+aEVWIrIPZc0zwVOSBqIz3JIn6dJtvAOar+0sWbj8pHXlR24qjcQ2BFsySAeTn4zXySkzGv7yqmHdId4DD9hNQe/YqDPg2CxrIPR8Jgrw6OCvdKkWnCTSl+6W042/DA76rYS5Cg1O6JdY2Cq6rnE5SBdxWAt3VtUR9eNysmirc8E7J/GM1uLgx4VgSb248zUPk8/Ilv2rDK7ObP6RBaarX5f+UrXlV+BT93c1QzOmJH6w2p+72HzswRKGc+nYOAsh3NH9RFmEYg1PKKwm2vPnFWt+rjpagHaIvRTYYtUfw==\\\"},{\\\"key1\\\":\\\"Izw7Yyey1AmMEcvM/UMtsQ==\\\",\\\"key2\\\":\\\"HdndRE2W5apjoCQo03Q/5Qs3zwtba/6ALkexDQS4AW7xBKXSREhyssAQwj++Sw9AkQESlX9yusKt5c2xl+L7LDIEfDcSppgTWI7uSPz8FyPdNZjdqU35MXX/9A1Non4vvZR7c9bStJjQVbHsB7nbrkqBmdHqQDm4yg4OCZgt0rjz8F7WMdGuC505M/aXDACkAGMfqokBB+RQ91TFhwyXT1NACFMaTUuZi7tiPF2gbB+rlvaCa7Q5OVMjRuBg5u0HhAZiPIXOnORt3bsr1ILeOvC/uRMlmnnTMV5a/7rZ3fVjQlxRseSyPNXKcv6ddpO8uXLCoIOfvEIEALUkNQSvWA==\\\"},{\\\"key1\\\":\\\"RYkecwIpzOvsjnHokttbrQ==\\\",\\\"key2\\\":\\\"npcRMUZtj+Lrw89OZK6rX5WUAM6lDBFwU8KnM53/QCxuEOlYmZOHfXX9jYesnlFbziAlAZvaAQh8h4DJy4nEkNRvFlcFpj78eNamOMBJKi9Hu524boUxAyy0f6y73nwflWNd9NYicHf2GgW4lUMpJu5h0VFJH6VV+KD+/k/jUbkQ6jmUmkvyM33qwnOgYoMMDtKft58kcR30/NGmaHQ0h3n3WY3O0AiXdQ2M6Xc5fmjPS+mxLvu5cI0hWdCF/ftpaOoYdLjz1ftVqBFBs8kWXVc3bdr8PZ9sOIo9+0R0LfE1dWTepAr+yglUODUIQPA13YmWx82AcqYAn6UAvmdjUA==\\\"},{\\\"key1\\\":\\\"JeTml1quX4JRyya/WO3sBw==\\\",\\\"key2\\\":\\\"kjRCEX3oHVdxy+h6Gkz7Dxp0phREkZddyFd/cRoncydqnBPKIlfuB2rxE5zustBvmFR3AyQhUZx3hJL1fq/Ga48XQiZlD5aez4I/M3tomhCapxzmUiamqOjDtk+K07JPttirKn7txARrmf5gBvlnvWe61JthNOYlMNtkXLoI8ePgoKe0FGfomtptDkDlfcDP3ifI6yjgd4pOT9P64QZZSveCOK1yH5WNrnxSPUo3ltGePRswgo78zi9rCe12zOhA7LfXz+P8Su6YZXWuPfZVyYjJ3/OlFekem+AotqEngRXkZ7Fhhw0b+r6xNpjoJZLHesEyHkhSLq8cTdLEpaLS/A==\\\"},{\\\"key1\\\":\\\"NcstcBVIRjrKHlvb/aY5dA==\\\",\\\"key2\\\":\\\"wpPma2U9QfGzdGZyaPB6NhuZV28R1ZWMdI1RUwcsq0I5264N4TdLMaRWXJK0UTnTVMsEJRA92bu9iAa0dLSoqvFkpBvPDgYuNTdiQ4ND4ltxcaD6HkIe/tS9Ol2V/d8mANuCOeZxEqRufQsXz3QkPjI8xeO6Xor3jQsKPvzuIVVs1v3S1bLeBU26y63L1mCI53VdVEOdFfJVenoEOKUudVf+NfUuDU7838WwTN0aRdVjEFHgMnN5rYP2R0kZ9DGS0WirO862CGmzQtzSPeYMTQCOS52PTvjW7SwFDq2n5ggvHqO29NXN4Yr9oe+eGvP0aIQ9F0duplnCBNxHRQR2jg==\\\"}]\"}";
        if (!StringUtil.emptyOrNull(keyList)) {
            // This local list shadows the field, so the field is reached as this.keyList below.
            ArrayList<Map<String, String>> keyList = new ArrayList<>();
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(this.keyList);
            String resultJsonString = jsonObject.getString("result");
            com.alibaba.fastjson.JSONArray jsonArray = JSONArray.parseArray(resultJsonString);
            // Skips EFaceConfig entirely when no array comes out of the "result" text.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject eachObject = (com.alibaba.fastjson.JSONObject) jsonArray.get(i);
                    Map<String, String> mapItem = new HashMap<String, String>();
                    // Each string goes to bytes and back with the platform default charset, giving
                    // an equal string whenever that charset can encode it.
                    byte[] key1Bt = ((String) eachObject.get("key1")).getBytes();
                    byte[] key2Bt = ((String) eachObject.get("key2")).getBytes();
                    mapItem.put("key1", new String(key1Bt));
                    mapItem.put("key2", new String(key2Bt));
                    keyList.add(mapItem);
                }
                //活体用
                EFaceConfig.set(keyList);
            }
        }
    }

    public TrainFaceDetectCallBack getTrainFaceDetectCallBack() {
        // Returns the callback from the last accepted doFaceDetect, or null.
        return mTrainFaceDetectCallBack;
    }

    public JSONObject getFaceDetectRequestData() {
        // Built fresh on each call from the current fields; keyList is not included.
        JSONObject returnObject = new JSONObject();
        try {
            returnObject.put("zimId", this.zimId);
            returnObject.put("bizId", this.bizId);
            returnObject.put("protocol", this.protocol);
        } catch (JSONException e) {
            e.printStackTrace();
            // If a put fails, an empty object is returned instead of a partly filled one.
            returnObject = new JSONObject();
        }
        return returnObject;
    }

    /**
     * Receives detection details as a JSON object.
     */
    public interface TrainFaceDetectCallBack {
        void onDetectResult(JSONObject detectInfo);
    }
}
