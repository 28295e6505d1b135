/*
 * Lets the app's JavaScript engine reach native services. Most public methods take the argument
 * the script sent plus a callback id, do their work, and answer through
 * JSFactory.jsContext().callBackToJs with an error object (null on success) and a result. The work
 * covers HTTP requests through a shared HttpClient and its cookie store, SOTP service calls,
 * encoding and cipher helpers, database, config and session-cache access, dialogs, progress
 * indicators, payment, navigation and a hidden web view. One lazily created instance holds the
 * shared state: the HTTP client, the current JSON-view dialog, the progress dialog with its cancel
 * callback id, and the reused web view. UI work is posted to the main looper, while network,
 * payment and timer work runs on other threads, so callbacks reach the script from several
 * threads.
 */
package ctrip.android.train.jsc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.train.business.TrainSessionCacheManager;
import ctrip.android.train.jsc.business.TrainEvent;
import ctrip.android.train.jsc.model.WebDataModel;
import ctrip.android.train.lua.TrainLuaContext;
import ctrip.android.train.net.Cookie;
import ctrip.android.train.net.TrainSOACallBack;
import ctrip.android.train.net.TrainSOARequestUtil;
import ctrip.android.train.net.TrainHttpClient;
import ctrip.android.train.net.TrainRequest;
import ctrip.android.train.net.HttpClient;
import ctrip.android.train.sender.TrainPiplineRequestSender;
import ctrip.android.train.sender.cachebean.TrainSessionCache;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.train.help.Md5Maker;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train.help.RC4;
import ctrip.android.train.sender.train6.json.impl.Train6LocalOrderModel;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.train6.model.Train6Station;
import ctrip.android.train.train6.model.User;
import ctrip.android.train.utils.AppUtil;
import ctrip.android.train.utils.JsonUtil;
import ctrip.android.train.utils.DesUtil;
import ctrip.android.train.utils.ThreadHelper;
import ctrip.android.train.utils.ConfigStore;
import ctrip.android.train.utils.AesUtil;
import ctrip.android.train.utils.JsonConverter;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.android.train.view.model.Train6AccoutModel;
import ctrip.android.train.view.model.TrainAlipayResult;
import ctrip.android.train.view.model.TrainOrderPayLogModel;
import ctrip.android.train.view.model.TrainStudentSchoolModel;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainABTestUtil;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.android.train.view.util.TrainDialogUtil;
import ctrip.android.train.view.widget.TrainZLBaseView;
import ctrip.android.train.view.widget.TrainZLCommonDialog;
import ctrip.android.train.view.widget.TrainZLCommonDialogFactory;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.h5.view.H5WebView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    /**
     * Sole instance, created by instance() and shared by every caller, so the fields below are
     * process-wide for the bridge.
     */
    private static JSBridge jsBridge;
    /**
     * Callback id to cancel when the user taps a cancelable progress dialog. The
     * progressDialog(Object, long) handler resets or replaces it on every call, and the cancel
     * handler reads it at tap time rather than capturing it.
     */
    private int cancelCallbackId = 0;

    /** The page that shows the rule engine's hand-moved web view (plant home); the Rhino engine has no web view of its own. */
    private java.lang.ref.WeakReference<android.app.Activity> handMoveWebViewPage;

    /**
     * Holds the activity weakly when show is true, so the bridge does not keep a finished page
     * alive. Passing false drops any page held before, whatever activity is passed.
     */
    public void addWebViewIntoPage(android.app.Activity activity, boolean show) {
        handMoveWebViewPage = show ? new java.lang.ref.WeakReference<android.app.Activity>(activity) : null;
    }

    /**
     * Drops only the weak reference; the page itself is neither finished nor changed.
     */
    public void doDestroyHandMoveWebView() {
        handMoveWebViewPage = null;
    }

    /**
     * Creates the bridge on the first call and returns the same object afterwards, so the cookie
     * store, dialogs and web view are shared by all script calls.
     */
    public static JSBridge instance() {
        if (jsBridge == null)
            jsBridge = new JSBridge();
        return jsBridge;
    }

    /**
     * Shared HTTP client whose cookie store backs addCookie, clearCookie, getAllCookie and
     * getCookieStr. It stays null if the TrainHttpClient constructor throws; getCookieStr checks
     * for that case.
     */
    private HttpClient httpClient;

    private JSBridge() {
        try {
            // A failure here is only printed, so the bridge is still created, but without an HTTP
            // client.
            httpClient = new TrainHttpClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * h5发起请求，返回请求结果
     *
     * @param jsonRequest
     */
    public void request(final JSONObject jsonRequest, final long callbackId) {
        // The HTTP call runs on a ThreadHelper worker, so this method returns at once and the
        // script is answered later from that worker thread.
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject errorCallback = null;
                // Starts as an empty object, so when execute or parse throws, the script gets the
                // error object together with this empty result rather than null.
                JSONObject jsonObject = new JSONObject();
                try {
                    //http执行
                    TrainRequest trainRequest = new TrainRequest(jsonRequest);
                    // The request is built from the script's JSON, sent, and its response parsed
                    // back against the same request object into the JSON handed to the script.
                    jsonObject = httpClient.execute(trainRequest).parse(trainRequest);
                } catch (Exception e) {
                    try {

                        // Any failure, including a null httpClient, is reported with code "1". If
                        // building this object throws, it may reach the script only partly filled.
                        errorCallback = new JSONObject();
                        errorCallback.put("code", "1");
                        errorCallback.put("message", "");
                    } catch (JSONException e2) {
                    }
                    e.printStackTrace();
                }
                // A single callback carries both the error (null on success) and the result, so
                // the script must check the error slot first.
                JSFactory.jsContext().callBackToJs(callbackId, errorCallback, jsonObject);
            }
        });
    }

    /**
     * 用于h5调用ServerCode
     *
     * @param object
     * @param jsbid
     */
    public void sendCtripService(JSONObject object, final long jsbid) {
        // The sender writes the outcome into this object, and the success handler reads it later,
        // so it must be final and outlive this method.
        final Train6Result result = new Train6Result();
        SenderResultModel sendModel = TrainPiplineRequestSender.getInstance().sendGetPlatformPiplineResponse(object, result);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder
                = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
        // The exchange skips the jump-first path, cannot be cancelled by the user, shows no error
        // info and shows no cover, so every outcome reaches the script only through the handlers
        // below.
        builder.setJumpFirst(false).setbIsCancleable(false).setbIsShowErrorInfo(false).setbShowCover(false);
        CtripBussinessExchangeModel exchangeModel = builder.create();

        // Exactly one of success, fail or cancel answers the script, and each failure path wraps
        // its text with buildErrorObj.
        exchangeModel.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessSuccess(String tag, ResponseModel responseModel, boolean isPreRequst) {//交易成功
                // A transport success is not enough: the business result must report OK and carry
                // data, otherwise the script gets a "send fail" error.
                if (result.isOk() && result.dataInfo != null) {
                    JSFactory.jsContext().callBackToJs(jsbid, null, result.dataInfo);
                } else {
                    JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(0, "send fail"), null);
                }
            }

            @Override
            public void bussinessStar(SenderResultModel result) {
            }

            @Override
            public void bussinessFail(String tag, ResponseModel result, boolean isPreRequst) {//交易失败
                // The service's own error text is passed through as the message.
                JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(0, result.getErrorInfo()), null);
            }

            @Override
            public void bussinessCancel(String tage, ResponseModel result) {//交易取消
                JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(0, "user cancel"), null);
            }
        });
        // Starts the exchange; the handlers above fire later when it completes.
        CtripServerManager.getTargetNow(exchangeModel, null, null);
    }

    /**
     * 将JS传过来的Cookie注入http客户端的Cookie管理
     *
     * @param jsonObject
     * @param jsbid
     */
    public void addCookie(JSONObject jsonObject, final long jsbid) {
        // optString never returns null, so missing host or cookie values reach setCookie as empty
        // strings.
        String host = jsonObject.optString("host");
        String coolie = jsonObject.optString("cookie");
        httpClient.setCookie(host, coolie);
        JSFactory.jsContext().callBackToJs(jsbid);
    }

    /**
     * 清除cookie
     *
     * @param domain 域名，等于null或者“” 则全部清除
     */
    public void clearCookie(String domain, final long jsbid) {
        // A null or empty domain wipes the whole cookie store; any other value clears only that
        // domain.
        if (StringUtil.emptyOrNull(domain)) {
            httpClient.clearAll();
        } else {
            httpClient.clearByDomain(domain);
        }
        JSFactory.jsContext().callBackToJs(jsbid);
    }

    /**
     * http获取cookie
     *
     * @param domain 域名
     * @param jsbid
     */
    public void getAllCookie(String domain, final long jsbid) {
        // Each Cookie becomes an object with name, value, domain and path, added in list order. A
        // null list gives an empty array.
        List<Cookie> cookieList = httpClient.getCookies(domain);
        JSONArray cookieArray = new JSONArray();
        if (cookieList != null) {
            try {
                // An exception stops the loop but keeps the entries built so far, so the script
                // may get a partial array with no error.
                for (Cookie cookie : cookieList) {
                    JSONObject object = new JSONObject();
                    object.put("name", cookie.name);
                    object.put("value", cookie.value);
                    object.put("domain", cookie.domain);
                    object.put("path", cookie.path);
                    cookieArray.put(object);
                }
            } catch (Exception e) {
            }
        }
        // Uses the two-argument callback form, unlike most methods here, which pass the error slot
        // explicitly.
        JSFactory.jsContext().callBackToJs(jsbid, cookieArray);
    }


    /**
     * Delegates to the Lua context's token function. Any exception is printed and the script gets
     * a null result with no error, so a null result is the only sign of failure.
     */
    public void realm12306(String datas, final long jsbid) {
        String str_result = null;
        try {
            str_result = TrainLuaContext.getInstance().token(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }


    public void fullencode12306(JSONObject datas, final long jsbid) {
        String str_result = null;
        try {
            TrainLuaContext ctx = TrainLuaContext.getInstance();
            // getString throws when data, imei or mac is missing, which lands in the catch below
            // and gives the script a null result.
            str_result = ctx.fullencode(datas.getString("data"), datas.getString("imei"), datas.getString("mac"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }

    /**
     * Same pattern as fullencode12306: the Lua context decodes, and failures show up only as a
     * null result.
     */
    public void decode12306(String datas, final long jsbid) {
        String str_result = null;
        try {
            TrainLuaContext ctx = TrainLuaContext.getInstance();
            str_result = ctx.decode(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }

    /**
     * The digest is computed on the calling thread and returned directly; there is no error path.
     */
    public void md5(String datas, final long jsbid) {
        String str_result = Md5Maker.md5(datas);
        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }

    /**
     * Missing value or key read as empty strings rather than null before encryption.
     */
    public void rc4(JSONObject jsonObject, final long jsbid) {
        String value = jsonObject.optString("value");
        String key = jsonObject.optString("key");
        String str = RC4.encry_RC4_string(value, key);
        JSFactory.jsContext().callBackToJs(jsbid, null, str);
    }

    /**
     * DesUtil takes key first, then value, unlike AesUtil below, which takes value, key, vector.
     */
    public void des3Encode(JSONObject datas, final long jsbid) {
        String key = datas.optString("key");
        String value = datas.optString("value");
        String str_result = DesUtil.encode(key, value);
        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }

    /**
     * Mirrors des3Encode with the same argument order; what DesUtil returns on bad input is passed
     * through unchanged.
     */
    public void des3Decode(JSONObject datas, final long jsbid) {
        String key = datas.optString("key");
        String value = datas.optString("value");
        String str_result = DesUtil.decode(key, value);
        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }

    /**
     * The vector defaults when absent, and the finally block makes sure the script is answered
     * even when encryption throws.
     */
    public void aesEncrypt(JSONObject jsonObject, final long jsbid) {
        String key = jsonObject.optString("key");
        String value = jsonObject.optString("value");
        String vector = jsonObject.optString("vector", "");
        // Starts as the input, so when encryption throws, the script receives the unchanged input
        // with no error flag.
        String str = value;
        try {
            str = AesUtil.encrypt(value, key, vector);
        } catch (Exception e) {
        } finally {
            JSFactory.jsContext().callBackToJs(jsbid, null, str);
        }
    }

    public void aesDecrypt(JSONObject jsonObject, final long jsbid) {
        String key = jsonObject.optString("key");
        String value = jsonObject.optString("value");
        String vector = jsonObject.optString("vector", "");
        String str = value;
        try {
            // When decryption throws, str keeps the input ciphertext, and that is what the script
            // receives.
            str = AesUtil.decrypt(value, key, vector);
        } catch (Exception e) {
        } finally {
            JSFactory.jsContext().callBackToJs(jsbid, null, str);
        }
    }

    /**
     * The cache manager returns a string for the stored entry; when it throws, the script gets an
     * empty string.
     */
    public void addSessionCache(JSONObject object, final long jsbid) {
        String json = "";
        try {
            json = TrainSessionCacheManager.getInstance().addSessionCache(object);
        } catch (Exception e) {
            json = "";
        } finally {
            JSFactory.jsContext().callBackToJs(jsbid, null, json);
        }
    }

    /**
     * A lookup failure and a missing key both reach the script as a null result with no error.
     */
    public void getSessionCache(String key, final long jsbid) {
        Object obj = null;
        try {
            obj = TrainSessionCacheManager.getInstance().getSessionCache(key);
        } catch (Exception e) {
            obj = null;
        } finally {
            JSFactory.jsContext().callBackToJs(jsbid, null, obj);
        }
    }

    /**
     * Always answers "1", whether or not the removal threw.
     */
    public void removeSessionCache(String key, final long jsbid) {
        try {
            TrainSessionCacheManager.getInstance().removeSessionCache(key);
        } catch (Exception e) {
        } finally {
            JSFactory.jsContext().callBackToJs(jsbid, null, "1");
        }
    }

    /**
     * Adds the callback id to the request object, then posts a TrainEvent built from the "tag"
     * value with a null payload to the event bus.
     */
    public void notify(JSONObject object, final long jsbid) {
        try {
            object.put("", jsbid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CtripEventBus.post(new TrainEvent(null, object.optString("tag")));

    }

    /**
     * Checks by type: "uri", "intent" or "package", each against the current activity. Any other
     * type, including a missing one, answers false.
     */
    public void appExisted(JSONObject object, final long jsbid) {
        String type = object.optString("type", "");
        String data = object.optString("data", "");
        Boolean result = false;
        if ("uri".equals(type)) {
            result = AppUtil.appExistedByUri(
                    CtripBaseApplication.getInstance().getCurrentActivity(), data);
        } else if ("intent".equals(type)) {
            result = AppUtil.appExistedByIntent(
                    CtripBaseApplication.getInstance().getCurrentActivity(), data);
        } else if ("package".equals(type)) {
            result = AppUtil.appExistedByPackage(
                    CtripBaseApplication.getInstance().getCurrentActivity(), data);
        }
        JSFactory.jsContext().callBackToJs(jsbid, null, result);
    }

    /**
     * When forResult is true, the callback id goes to AppUtil.runAction so the launched page's
     * result can be routed back. Otherwise 0 is passed.
     */
    public void openActivity(JSONObject object, final long jsbid) {
        try {

            LogUtil.e(object.toString());
            boolean forResult = object.optBoolean("forResult", false);
            if (forResult) {
                AppUtil.runAction(
                        CtripBaseApplication.getInstance().getCurrentActivity(),
                        object, jsbid);
            } else {
                AppUtil.runAction(
                        CtripBaseApplication.getInstance().getCurrentActivity(),
                        object, 0);
            }
        } catch (Exception e) {
            // Any failure while launching answers with code "0" and a fixed message, unlike
            // buildErrorObj, which uses "1".
            JSFactory.jsContext().callBackToJs(
                    jsbid,
                    JsonUtil.packToJsonObject("code", "0", "message", "打开页面失败"),
                    null);
        }
    }

    /**
     * Always returns three slots for positive, negative and neutral. Missing entries stay null and
     * entries past the third are ignored. For example, ["OK"] gives {"OK", null, null}.
     */
    private String[] getButton(JSONArray buttons) {
        int leng = buttons == null ? 0 : buttons.length();
        String[] strS = new String[3];
        // The bound of 3 matches the array size above, so longer arrays cannot overflow it.
        for (int i = 0; i < leng && i < 3; i++) {
            strS[i] = buttons.optString(i);
        }
        return strS;
    }

    /**
     * Fills the three parallel arrays, all sized to length, from the same index of inputs. With
     * length 0 the loop does not run, which covers a null inputs array.
     */
    private void inflaterInput(JSONArray inputs, int length, String[] inputTitle, String[] inputHint,
                               String[] inputValues) {

        for (int i = 0; i < length; i++) {
            JSONObject object = inputs.optJSONObject(i);
            inputTitle[i] = object.optString("inputTitle");
            inputHint[i] = object.optString("inputHint");
            inputValues[i] = object.optString("inputValue");
        }
    }

    /**
     * The dialog opened by openJsonViewDialog, kept so a new one can replace it and dissmissDialog
     * can close it.
     */
    private Dialog mJSInvokedDialog;

    /**
     * Builds a TrainZLCommonDialog from the script's description and answers once, when any button
     * is clicked. The callback carries the typed input values and the button index.
     */
    public void openDialog(JSONObject object, final long jsbid) {
        int contentType = object.optInt("type");
        String confirm = object.optString("message");
        String title = object.optString("title");
        JSONArray buttons = object.optJSONArray("button");
        String[] buttons1 = getButton(buttons);
        JSONArray inputs = object.optJSONArray("input");
        // The three input arrays share this length, so input titles, hints and values stay
        // index-aligned in the dialog.
        int inputLength = inputs == null ? 0 : inputs.length();
        String[] inputTitle = new String[inputLength];
        String[] inputHint = new String[inputLength];
        String[] inputValues = new String[inputLength];
        inflaterInput(inputs, inputLength, inputTitle, inputHint, inputValues);
        // The dialog is built on the current activity and shown on the calling thread; no switch
        // to the main thread happens here.
        new TrainZLCommonDialogFactory(CtripBaseApplication.getInstance()
                .getCurrentActivity())
                .setContentType(contentType).setTitle(title).setConfirm(confirm)
                .setPositive(buttons1[0]).setNegative(buttons1[1]).setNeutrual(buttons1[2])
                .setInputSubTitle(inputTitle).setInputHint(inputHint).setContentData(inputValues)
                .setListener(new TrainZLCommonDialogFactory.OnDialogClickListener() {

                    @Override
                    public void onClick(Bundle bundle, DialogInterface dialogInterface, int which) {
                        // The dialog is closed before its values are read from the bundle the
                        // factory passes in.
                        dialogInterface.dismiss();
                        // A null result array gives an empty value array. The callback shape is
                        // {value:[...], which}.
                        String[] values = bundle.getStringArray("result");
                        int length = values == null ? 0 : values.length;
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < length; i++) {
                            array.put(values[i]);
                        }
                        JSONObject object = new JSONObject();
                        try {
                            object.put("value", array);
                            object.put("which", which);
                        } catch (JSONException e) {
                        }
                        LogUtil.e("dialog cb:" + object.toString());
                        JSFactory.jsContext().callBackToJs(jsbid, null, object);
                    }
                }).create().show();
    }

    /**
     * Same dialog as the callback-id version, but it also honours "cancelable" and answers a Bus
     * listener instead of the script context.
     */
    public void openDialog(JSONObject object, final BusObject.AsyncCallResultListener listener) {
        int contentType = object.optInt("type");
        String confirm = object.optString("message");
        String title = object.optString("title");
        JSONArray buttons = object.optJSONArray("button");
        String[] buttons1 = getButton(buttons);
        // optBoolean defaults to false, so the dialog is not cancelable unless the request says
        // so.
        boolean cancelble = object.optBoolean("cancelable");
        JSONArray inputs = object.optJSONArray("input");
        int inputLength = inputs == null ? 0 : inputs.length();
        String[] inputTitle = new String[inputLength];
        String[] inputHint = new String[inputLength];
        String[] inputValues = new String[inputLength];
        inflaterInput(inputs, inputLength, inputTitle, inputHint, inputValues);
        new TrainZLCommonDialogFactory(CtripBaseApplication.getInstance()
                .getCurrentActivity())
                .setContentType(contentType).setTitle(title).setCancelAble(cancelble).setConfirm(confirm)
                .setPositive(buttons1[0]).setNegative(buttons1[1]).setNeutrual(buttons1[2])
                .setInputSubTitle(inputTitle).setInputHint(inputHint).setContentData(inputValues)
                .setListener(new TrainZLCommonDialogFactory.OnDialogClickListener() {

                    @Override
                    public void onClick(Bundle bundle, DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        String[] values = bundle.getStringArray("result");
                        int length = values == null ? 0 : values.length;
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < length; i++) {
                            array.put(values[i]);
                        }
                        JSONObject object = new JSONObject();
                        // Unlike the callback-id version, the value and which fields are wrapped
                        // in a "data" object: {data:{value:[...], which}}.
                        JSONObject data = new JSONObject();
                        try {
                            data.put("value", array);
                            data.put("which", which);
                            object.put("data", data);
                        } catch (JSONException e) {
                        }
                        // Reports "1" with the wrapped object as the only result element.
                        listener.asyncCallResult("1", new Object[]{object});
                    }
                }).create().show();
    }

    /**
     * Renders a view built from the script's JSON inside a dialog and answers with the view's
     * current value on each button click.
     */
    public void openJsonViewDialog(final JSONObject object, final long jsbid) {
        // All dialog work is posted to the UI thread, so this method returns before the dialog
        // appears.
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String title = object.optString("title");
                String[] buttons1 = getButton(object.optJSONArray("button"));
                // Defaults differ from openDialog: not cancelable unless canCancel is true, and
                // the dialog closes on click unless autoDismiss is false.
                boolean cancelable = object.optBoolean("canCancel", false);
                //如果设置了某个按钮，那么点击后是否自动关闭
                final boolean autoDismiss = object.optBoolean("autoDismiss", true);//默认为true
                JSONObject jsonObject = object.optJSONObject("data");
                CtripBaseActivity context = CtripBaseApplication.getInstance().getCurrentActivity();
                // The view is final so the shared click listener can read its value when a button
                // is pressed.
                final TrainZLBaseView view = TrainZLBaseView.createView(context, jsonObject);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // With autoDismiss false the dialog stays open, so the script may get
                        // several callbacks on the same id, one per click.
                        if (autoDismiss && dialogInterface != null) {
                            dialogInterface.dismiss();
                        }

                        JSONObject object1 = new JSONObject();
                        try {
                            // Reading the value after a possible dismiss works because the view
                            // object is still held here. A failure is logged, and the script gets
                            // whatever fields were set.
                            Object value = view.getValue();
                            object1.put("value", value);
                            object1.put("which", which);
                        } catch (Exception e) {
                            LogUtil.e("" + e);
                        }
                        JSFactory.jsContext().callBackToJs(jsbid, null, object1);
                    }
                };
                // Only one JSON-view dialog is kept: a visible earlier one is closed before the
                // new one replaces the field.
                if (mJSInvokedDialog != null && mJSInvokedDialog.isShowing()) {
                    mJSInvokedDialog.dismiss();
                }
                // The same listener serves all three buttons; the script tells them apart by
                // which.
                mJSInvokedDialog = new TrainZLCommonDialog.Builder(context)
                        .setContentView(view).setTitle(title).setPositive(buttons1[0]).setNegative(buttons1[1]).setNeutral(buttons1[2])
                        .setCancelable(cancelable).setOnPositiveClickListener(listener).setOnNegativeClickListener(listener)
                        .setOnNeutralClickListener(listener).create();
                mJSInvokedDialog.show();
            }
        });
    }


    /**
     * Shows the message through a one-off Handler on the main looper, so it can be called from any
     * thread.
     */
    public void toast(final String msg, final long jsbid) {
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msgO) {
                CommonUtil.showToast(msg);
            }
        }.sendEmptyMessage(0);
    }

    //进度条弹窗
    private CtripProcessDialogFragmentV2 progressDialog;

    public void progressDialog(final Object msg, final long jsbid) {
        // Everything below runs on the main thread, because the empty message is handled by this
        // main-looper Handler.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msgO) {

                try {
                    // Any earlier progress dialog is closed first, so at most one is held in the
                    // field.
                    if (progressDialog != null) {
                        progressDialog.dismissSelf();
                        progressDialog = null;
                    }

                    boolean cancel = false;
                    String str_msg = "";
                    int width = 0;
                    int height = 0;
                    // Reset before parsing, so a call without cbid cannot reuse the id left by an
                    // earlier dialog.
                    cancelCallbackId = 0;

                    // A JSONObject argument is copied by reparsing its text. Missing keys give no
                    // cancel, an empty message, zero size and cbid 0.
                    if (msg != null && msg instanceof JSONObject) {
                        JSONObject jsMsg = new JSONObject(msg.toString());
                        cancel = jsMsg.optBoolean("cancel", false);
                        str_msg = jsMsg.optString("msg", "");
                        width = jsMsg.optInt("width", 0);
                        height = jsMsg.optInt("height", 0);
                        cancelCallbackId = jsMsg.optInt("cbid", 0);

                    }
                    else if (msg != null && msg instanceof String) {
                        // A plain string is used only as the message. Any other argument type
                        // keeps the defaults and shows a dialog with an empty message.
                        str_msg = msg.toString();
                        cancel = false;
                        height = 0;
                        width = 0;
                        cancelCallbackId = 0;
                    }

                    // No dialog is built when there is no current activity, and the script is
                    // never told either way.
                    if (CtripBaseApplication.getInstance().getCurrentActivity() != null) {
                        progressDialog = TrainDialogUtil.buildDialog(CtripBaseApplication.getInstance().
                                getCurrentActivity(), cancel, str_msg, width, height);

                        // Only a cancelable dialog gets a click handler. It cancels the
                        // script-side callback named by cbid, so {cancel:true, cbid:12} cancels
                        // callback 12 on tap.
                        if (cancel) {
                            progressDialog.singleClickCallBack = new CtripDialogHandleEvent() {
                                @Override
                                public void callBack() {
                                    // Reads the field at tap time; 0 or a negative id cancels
                                    // nothing.
                                    if (cancelCallbackId > 0)
                                        HuocheService.getInstance().breakCallback(cancelCallbackId);
                                }
                            };
                        }
                    }

                } catch (Exception e) {
                }
            }
        }.sendEmptyMessage(0);

    }

    /**
     * 开启进度框，默认可取消，创建后回调listener
     */
    public void progressDialog(final Object msg, final BusObject.AsyncCallResultListener listener) {
        // Posted to the main looper like the callback-id version; errors are swallowed, so the
        // listener may never be called.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msgO) {

                try {
                    if (progressDialog != null) {
                        progressDialog.dismissSelf();
                        progressDialog = null;
                    }

                    // The default of true applies only to string or unknown arguments. A JSON
                    // argument without "cancel" gets false, because optBoolean defaults to false:
                    // {msg:"x"} shows a dialog that cannot be cancelled.
                    boolean cancel = true;
                    String str_msg = "";
                    int width = 0;
                    int height = 0;

                    if (msg != null && msg instanceof JSONObject) {
                        JSONObject jsMsg = new JSONObject(msg.toString());
                        cancel = jsMsg.optBoolean("cancel", false);
                        str_msg = jsMsg.optString("msg", "");
                        width = jsMsg.optInt("width", 0);
                        height = jsMsg.optInt("height", 0);
                    }
                    else if (msg != null && msg instanceof String) {
                        str_msg = msg.toString();
                        cancel = true;
                        height = 0;
                        width = 0;
                    }

                    if (CtripBaseApplication.getInstance().getCurrentActivity() != null) {
                        progressDialog = TrainDialogUtil.buildDialog(
                                CtripBaseApplication.getInstance()
                                        .getCurrentActivity(), cancel, str_msg,
                                width, height);
                        // A cancelable dialog gets an empty cancel handler, so cancelling just
                        // closes it.
                        if (cancel) {
                            progressDialog.onCancelCallBack = new CtripDialogHandleEvent() {
                                @Override
                                public void callBack() {
                                }
                            };
                        }
                        // The listener is told "1" only after the dialog was built, which means
                        // only when a current activity existed.
                        listener.asyncCallResult("1", new Object[]{new JSONObject()});
                    }

                } catch (Exception e) {

                }
            }
        }.sendEmptyMessage(0);

    }

    /**
     * Ensures the school list for a province is in the local database, then answers with no data.
     * The script is expected to read the stored list itself.
     */
    public void checkSchoolInfosByProvince(JSONObject object, final long jsbid) {
        final String provinceCode = object.optString("ProvinceCode");
        // An empty province code answers at once and touches neither the database nor the network.
        if (StringUtil.emptyOrNull(provinceCode)) {
            JSFactory.jsContext().callBackToJs(jsbid, null, null);
        } else {
            // Local data wins: if any school is stored for the province, no request is made.
            ArrayList<TrainStudentSchoolModel> dList = TrainDBUtil.getSchoolInfoByProvinceCode(provinceCode);
            if (dList.isEmpty()) {
                // The name is resolved before the request, so each saved row carries both the code
                // and the name of the province.
                final String provinceName = PubFun.getProvinceNameByCode(provinceCode);
                String url = "http://m.travelapp.example/restapi/soa2/10103/json/GetSchoolByProvince";
                JSONObject req = new JSONObject();

                try {
                    req.put("ProvinceCode", provinceCode);
                } catch (Exception e) {
                }
                // The callback runs when the SOA request returns, so the script is answered
                // asynchronously on this path.
                TrainSOARequestUtil.doRequest(url, req, new TrainSOACallBack() {
                    @Override
                    public void onBack(int code, String data) {
                        // Only code 0 saves anything. Any other code still answers the script,
                        // with the same empty result as a success.
                        if (code == 0) {
                            //save school info to Data Base

                            ArrayList<TrainStudentSchoolModel> dList = new ArrayList<TrainStudentSchoolModel>();
                            try {

                                JSONObject jsObject = new JSONObject(data);
                                JSONArray schoolList = jsObject.optJSONArray("Schools");

                                // Each entry is reparsed from its text. A missing Schools array or
                                // a bad entry throws, and then nothing is saved, because the save
                                // happens after the loop.
                                for (int i = 0; i < schoolList.length(); i++) {
                                    JSONObject cityOBJ = new JSONObject(schoolList.get(i).toString());
                                    TrainStudentSchoolModel tempM = new TrainStudentSchoolModel();
                                    tempM.chineseName = cityOBJ.optString("chineseName");
                                    tempM.allPin = cityOBJ.optString("allPin");
                                    tempM.simplePin = cityOBJ.optString("simplePin");
                                    tempM.stationTelecode = cityOBJ.optString("stationTelecode");
                                    tempM.provinceCode = provinceCode;
                                    tempM.provinceName = provinceName;

                                    dList.add(tempM);
                                }
                                // The whole list is saved in one call, so a parse failure partway
                                // through saves none of it.
                                TrainDBUtil.saveSchoolInfo(dList);

                            } catch (Exception e) {

                            }
                        }

                        // Runs after both success and failure, so the script cannot tell from this
                        // callback whether schools were stored.
                        JSFactory.jsContext().callBackToJs(jsbid, null, null);
                    }
                });
            } else {
                JSFactory.jsContext().callBackToJs(jsbid, null, null);
            }


        }
    }

    /**
     * 关闭弹窗及进度框
     */
    public void dissmissDialog(final long jsbid) {
        // Closes both the JSON-view dialog and the progress dialog on the main thread. The
        // JSON-view dialog stays in its field after being dismissed.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msgO) {
                if (mJSInvokedDialog != null && mJSInvokedDialog.isShowing()) {
                    mJSInvokedDialog.dismiss();
                }
                if (progressDialog != null) {
                    progressDialog.dismissSelf();
                    progressDialog = null;
                }
            }
        }.sendEmptyMessage(0);
    }

    /**
     * 获取公共配置
     *
     * @param key
     * @param jsbid
     */
    public void getConfig(String key, final long jsbid) {
        // A key with no stored value answers with the supplied default.
        String value = TrainDBUtil.getValueByKey(key, "");
        JSFactory.jsContext().callBackToJs(jsbid, null, value);
    }

    /**
     * 通过数据库获取公共配置
     *
     * @param object
     * @param jsbid
     */
    public void getConfigByDataBase(JSONObject object, final long jsbid) {
        String str_result = "";
        // A null request skips the lookup and answers with the default result.
        if (object != null) {
            String dictType = object.optString("type");
            String dictCode = object.optString("code");
            str_result = TrainDBUtil
                    .getDictConfigValue(dictType, dictCode, "");
        }

        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }

    /**
     * 通过数据库保存公共配置
     *
     * @param object
     * @param jsbid
     */
    public void saveConfigByDataBase(JSONObject object, final long jsbid) {
        // A null request does nothing. Missing fields are stored as empty strings, since optString
        // never returns null.
        if (object != null) {
            String dictType = object.optString("type");
            String dictCode = object.optString("code");
            String dictValue = object.optString("value");
            TrainDBUtil.saveTypeKeyValue(dictType,
                    dictCode, dictValue);
        }

    }

    /**
     * 通过数据库删除公共配置
     *
     * @param object
     * @param jsbid
     */
    public void deleteConfigByDataBase(JSONObject object, final long jsbid) {
        // Deletes the row matching both type and code; a null request does nothing.
        if (object != null) {
            String dictType = object.optString("type");
            String dictCode = object.optString("code");
            TrainDBUtil
                    .deleteByDictTyeAndDictCode(dictType, dictCode);
        }
    }

    /**
     * 反射调用TrainDBUtil的静态方法
     *
     * @param object
     * @param jsbid
     */
    public void doTrainDBJob(JSONObject object, final long jsbid) {
        // Calls a TrainDBUtil method chosen by name (ignoring case) and parameter count, passing
        // up to three arguments from the request.
        Object str_result = null;
        String methodName = object.optString("methodName");
        // The count only selects the method; the arguments actually passed depend on which data
        // fields are present.
        int parameterNums = object.optInt("parameterNums", 0);
        try {
            // A missing parameter object makes params null. The next line then throws, which is
            // caught below and reported with code "1".
            JSONObject params = object.optJSONObject("paramenters");
            Object data1 = params.opt("data1");
            Object data2 = params.opt("data2");
            Object data3 = params.opt("data3");
            // getDeclaredMethods returns methods in no fixed order, so overloads with the same
            // name and count may resolve differently.
            Method[] methods = TrainDBUtil.class.getDeclaredMethods();

            for (Method m : methods) {
                if (m.getName().equalsIgnoreCase(methodName) && m.getParameterTypes().length == parameterNums) {
                    // The argument count comes from the highest data field present. For
                    // {data1:"a", data2:"b"} two arguments are passed, and if parameterNums says
                    // otherwise, invoke throws and the error callback runs.
                    if (data3 != null) {
                        // The receiver is ignored for static methods, so passing the class object
                        // works only for static TrainDBUtil methods.
                        str_result = m.invoke(TrainDBUtil.class, data1, data2, data3);
                    } else if (data2 != null) {
                        str_result = m.invoke(TrainDBUtil.class, data1, data2);
                    } else if (data1 != null) {
                        str_result = m.invoke(TrainDBUtil.class, data1);
                    } else {
                        str_result = m.invoke(TrainDBUtil.class);
                    }
                    // Only the first matching method runs.
                    break;  //for-each break
                }
            }

            // If nothing matched, the script gets a null result with no error.
            JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
        } catch (Exception e) {
            // Every failure is caught here, including bad arguments, and the exception message
            // goes to the script.
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        }

    }


    /**
     * 执行除TrainDBUtil 以外的功能类，非静态方法
     * 调用时候需注意native 方法命名规范，不要和c++ 等其他语言想要冲突.以及native 方法 中的反射调用。
     *
     * @param object
     * @param jsbid
     */
    public void doNativeJobNotStatic(JSONObject object, final long jsbid) {
        // Like doNativeJob, but it creates an instance of the named class and calls the matched
        // method on it, including private methods.
        Object str_result = null;

        String methodName = object.optString("methodName");
        String className = object.optString("className");
        int parameterNums = object.optInt("parameterNums", 0);
        try {
            JSONObject params = object.optJSONObject("paramenters");
            Object data1 = params.opt("data1");
            Object data2 = params.opt("data2");
            Object data3 = params.opt("data3");
            // The name must pass the package check in nativeJobClassName before it is loaded.
            Class<?> onceMethod = Class.forName(nativeJobClassName(className));
            // newInstance needs an accessible no-argument constructor; otherwise
            // InstantiationException or IllegalAccessException is reported below.
            Object onceMethodInstance = onceMethod.newInstance();
            Method[] methods = onceMethod.getDeclaredMethods();

            for (Method m : methods) {
                // 如果想执行 methods方法的 private ，需要设置如下
                m.setAccessible(true);
                // Matching uses the same rules as doTrainDBJob: name ignoring case, parameter
                // count, first match wins.
                if (m.getName().equalsIgnoreCase(methodName) && m.getParameterTypes().length == parameterNums) {
                    if (data3 != null) {
                        // Arguments are chosen by the highest data field present, as in
                        // doTrainDBJob.
                        str_result = m.invoke(onceMethodInstance, data1, data2, data3);
                    } else if (data2 != null) {
                        str_result = m.invoke(onceMethodInstance, data1, data2);
                    } else if (data1 != null) {
                        str_result = m.invoke(onceMethodInstance, data1);
                    } else {
                        str_result = m.invoke(onceMethodInstance);
                    }
                    break;  //for-each break
                }
            }
            // The result goes through JsonConverter.toSafe before being handed to the script.
            JSFactory.jsContext().callBackToJs(jsbid, null, JsonConverter.toSafe(str_result));
        } catch (IllegalAccessException e) {
            // Only these four checked exceptions are caught. A missing parameter object or an
            // argument-count mismatch throws a runtime exception, which propagates to the caller
            // with no callback.
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        } catch (ClassNotFoundException e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
            e.printStackTrace();
        } catch (InstantiationException e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
            e.printStackTrace();
        }
    }

    /** The native jobs reach the module's own classes only; any other name is not found. */
    private static String nativeJobClassName(String className) throws ClassNotFoundException {
        // The check is on the name's prefix alone: "ctrip.android.train.utils.PubFun" passes,
        // "android.os.Build" is rejected. Throwing ClassNotFoundException lets callers report the
        // rejection through their existing catch.
        if (!className.startsWith("ctrip.android.train.")) {
            throw new ClassNotFoundException(className);
        }
        return className;
    }

    /**
     * 通过反射调用原生类的静态方法，实现h5 call native 功能。
     *
     * @param object
     * @param jsbid
     */
    public void doNativeJob(JSONObject object, final long jsbid) {
        // Calls a method in an allowed class by reflection, passing the Class object as receiver.
        // Only static methods can run this way.
        Object str_result = null;
        String methodName = object.optString("methodName");
        String className = object.optString("className");
        int parameterNums = object.optInt("parameterNums", 0);
        try {
            JSONObject params = object.optJSONObject("paramenters");
            Object data1 = params.opt("data1");
            Object data2 = params.opt("data2");
            Object data3 = params.opt("data3");
            // The name is checked by nativeJobClassName before Class.forName loads it.
            Class onceMethod = Class.forName(nativeJobClassName(className));
            Method[] methods = onceMethod.getDeclaredMethods();

            for (Method m : methods) {
                // 如果想执行 methods方法的 private ，需要设置如下
                m.setAccessible(true);
                // Same matching as the other reflective jobs: name ignoring case, parameter count,
                // first match, private methods included.
                if (m.getName().equalsIgnoreCase(methodName) && m.getParameterTypes().length == parameterNums) {
                    if (data3 != null) {
                        // For a static method the receiver is ignored. For an instance method, a
                        // Class receiver makes invoke throw IllegalArgumentException, which is not
                        // caught here.
                        str_result = m.invoke(onceMethod, data1, data2, data3);
                    } else if (data2 != null) {
                        str_result = m.invoke(onceMethod, data1, data2);
                    } else if (data1 != null) {
                        str_result = m.invoke(onceMethod, data1);
                    } else {
                        str_result = m.invoke(onceMethod);
                    }
                    break;  //for-each break
                }
            }
            // The result is converted by JsonConverter.toSafe before reaching the script.
            JSFactory.jsContext().callBackToJs(jsbid, null, JsonConverter.toSafe(str_result));
        } catch (IllegalAccessException e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        } catch (ClassNotFoundException e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
            e.printStackTrace();
        }
    }

    /**
     * 获取手机网络类型
     *
     * @param jsbid
     */
    public void getNetType(final long jsbid) {
        // The network type is read from the application context, so no activity is needed.
        String str_result = AppUtil.GetNetworkType(CtripBaseApplication.getInstance().getApplicationContext());
        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }

    /**
     * 获取用户登录信息
     *
     * @param jsbid
     */
    public void getUserInfo(final long jsbid) {
        // Answers {zlUser: user as JSON}, wrapping the user chosen by getLocalUserInfo.
        User user = getLocalUserInfo();
        JSONObject data = new JSONObject();
        try {
            data.put("zlUser", user == null ? null
                    : JsonUtil.toJsonObject(user));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSFactory.jsContext().callBackToJs(jsbid, null, data);
    }

    /**
     * Prefers the in-memory user, but only when it has both a login and a password. Otherwise it
     * builds a User from the stored 12306 name and password.
     */
    private User getLocalUserInfo() {
        User user;
        if (Train6Util.user != null && !StringUtil.emptyOrNull(Train6Util.user.getLogin())
                && !StringUtil.emptyOrNull(Train6Util.user.getPassword())) {
            user = Train6Util.user;
        } else {
            user = new User(Train6Util.getLogin12306UserName(), Train6Util.getLogin12306UserPass());
        }

        return user;
    }

    /**
     * 通过code 查询数据库站点信息
     *
     * @param code
     * @param jsbid
     */
    public void getStationByCode(String code, final long jsbid) {
        // The database result is wrapped in Train6Station before conversion, so the script sees
        // the station shape, not CityModel.
        CityModel city = TrainDBUtil.getStationByTeleCode(code);
        JSFactory.jsContext().callBackToJs(jsbid, null, JsonUtil.toJsonObject(new Train6Station(city)));
    }

    /**
     * 通过code 查询数据库站点信息（code，可以多个，中间用逗号分隔）
     *
     * @param code
     * @param jsbid
     */
    public void getStationByCodes(String code, final long jsbid) {
        // Splitting on commas keeps surrounding spaces and drops trailing empty parts, so
        // "AAA,BBB," looks up AAA and BBB.
        String[] codes = code.split(",");
        JSONObject data = new JSONObject();
        for (int i = 0; i < codes.length; i++) {
            String codeOnce = codes[i];
            CityModel codeCity = TrainDBUtil.getStationByTeleCode(codeOnce);
            try {
                // Results are keyed by the code as sent, so a repeated code simply overwrites its
                // own entry.
                data.put(codeOnce, JsonUtil.toJsonObject(new Train6Station(codeCity)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSFactory.jsContext().callBackToJs(jsbid, null, data);
    }

    /**
     * 通过name查询数据库站点信息
     *
     * @param name
     * @param jsbid
     */
    public void getStationByName(String name, final long jsbid) {
        // Single-name lookup; the result is wrapped in Train6Station like getStationByCode.
        CityModel city = TrainDBUtil.getTrainStationByStationName(name);
        JSFactory.jsContext().callBackToJs(jsbid, null, JsonUtil.toJsonObject(new Train6Station(city)));
    }

    /**
     * Comma-separated names, each looked up and keyed by the name as sent; the same split and
     * duplicate rules as getStationByCodes apply.
     */
    public void getStationByNames(String names, final long jsbid) {
        String[] namesS = names.split(",");
        JSONObject data = new JSONObject();
        for (int i = 0; i < namesS.length; i++) {
            String nameOnce = namesS[i];
            CityModel nameCity = TrainDBUtil.getTrainStationByStationName(nameOnce);
            try {
                data.put(nameOnce, JsonUtil.toJsonObject(new Train6Station(nameCity)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSFactory.jsContext().callBackToJs(jsbid, null, data);
    }


    /**
     * Stores the value under "name" in ConfigStore; readString reads it back by the same key.
     */
    public void saveString(JSONObject object, final long jsbid) {
        String str_key = object.optString("name");
        String str_value = object.optString("value");
        ConfigStore.getInstance().saveValue(str_key, str_value);
    }

    public void readString(String jsKey, final long jsbid) {
        // A missing key answers with the default supplied here.
        String str_result = ConfigStore.getInstance().getValue(jsKey, "");
        JSFactory.jsContext().callBackToJs(jsbid, null, str_result);
    }

    /**
     * Answers true when the package scan finds the payment client's package, false otherwise,
     * including when the list is null.
     */
    public void alipayClient(JSONObject object, final long jsbid) {
        String alipayClient = "com.eg.android.AlipayGphone";
        List<PackageInfo> pinfo = CtripBaseApplication.getInstance().getPackageManager().getInstalledPackages(0);
        boolean result = false;
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                // Stops at the first match; the comparison is exact and case-sensitive.
                if (packageName.equals(alipayClient)) {
                    result = true;
                    break;
                }
            }
        }
        JSFactory.jsContext().callBackToJs(jsbid, null, result);
    }

    /**
     * Runs a payment with the given order string and reports the outcome three ways: an
     * event-center message, an event-bus event and a callback of 1 to the script.
     */
    public void openAlipay(final String orderInfo, final long jsbid) {
        // Bound to the main looper, so result handling and the three notifications run on the main
        // thread.
        final Handler mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject data = new JSONObject();
                try {
                    // The raw result string is parsed for its status. A missing status becomes an
                    // empty string, and the raw text is passed along under data.
                    TrainAlipayResult alipayResult = new TrainAlipayResult(msg.obj.toString());
                    data.put("resultStatus", StringUtil.emptyOrNull(alipayResult.getResultStatus()) ? "" : alipayResult.getResultStatus());
                    data.put("data", msg.obj.toString());
                } catch (Exception e) {
                }
                // The event-center message and the bus event fire even if parsing failed above,
                // which leaves data partly filled.
                CtripEventCenter.getInstance().sendMessage("TRAIN_ALIPAY_RESULT_CRN", data);
                CtripEventBus.post(new TrainEvent(msg.obj, "TRAIN_ALIPAY_RESULT"));
                // The script always gets 1 here. The payment outcome is only in the two
                // notifications above.
                JSFactory.jsContext().callBackToJs(jsbid, null, 1);
            }
        };

        // PayTask.pay returns its result only when the payment flow ends, so the call runs on a
        // worker thread and hands the string to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(CtripBaseApplication.getInstance().getCurrentActivity());
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        ThreadHelper.execute(payRunnable);
    }

    /**
     * Finishes the current activity. When there is none, the failure is swallowed and nothing
     * happens.
     */
    public void backToPrepage(final long jsbid) {
        try {
            CtripBaseActivity activity = CtripBaseApplication.getInstance().getCurrentActivity();
            activity.finish();
        } catch (Exception e) {
        }
    }

    /**
     * jsc逻辑执行中遇到错误需返回到首页
     *
     * @param jsbid
     */
    public void backToHome(final long jsbid) {
        // Clearing the pages above the inquiry activity, together with the extra, brings that page
        // back to the top instead of stacking a new one.
        Intent intent = new Intent(CtripBaseApplication.getInstance(), TrainInquireActivity.class);
        // 清除目标页之上的页面
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TAG_ISFINISH_GOHOME", true);
        CtripBaseApplication.getInstance().getCurrentActivity().startActivity(intent);
    }

    /**
     * 隐式调用，回到ctrip首页
     *
     * @param jsbid
     */
    public void backToCtripHome(final long jsbid) {
        // Goes through the Bus route with a single Integer argument of 0, so no compile-time link
        // to the home module is needed.
        Bus.callData(CtripBaseApplication.getInstance()
                        .getCurrentActivity(),
                "common/base_goHome", new Object[]{new Integer(0)});
    }

    /**
     * 延时执行调用方法
     *
     * @param jsbid
     */
    public void setTimeout(JSONObject object, final long jsbid) {
        // A missing delay reads as 0 and fires almost at once. A negative delay makes
        // Timer.schedule throw IllegalArgumentException.
        long time = object.optLong("delay");
        final Long str_value = object.optLong("");
        final Timer timer = new Timer();
        // The callback runs on the Timer's own background thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                JSFactory.jsContext().callBackToJs(jsbid, str_value);
            }
        }, time);
    }

    /**
     * Android调试打印Log
     *
     * @param str
     * @param jsbid
     */
    public void log(String str, final long jsbid) {
        // Logs only in the test environment; otherwise the message is dropped.
        if (Env.isTestEnv()) {
            Log.i("JSLog", str + "");
        }
    }


    /**
     * 记录埋点code
     *
     * @param strcode
     */
    public void logCode(String strcode, final long jsbid) {
        // Records the code through the action log utility and makes no callback.
        CtripActionLogUtil.logCode(strcode);
    }

    /**
     * 埋点使用
     */
    public void logTrace(JSONObject object, final long jsbid) {
        try {
            String strcode = object.optString("code");
            // The description is passed as whatever type the script sent, not forced to a string.
            Object strdescription = object.opt("description");
            CtripActionLogUtil.logTrace(strcode, strdescription);
        } catch (Exception e) {
        }

    }

    public void logOrder(JSONObject object, final long jsbid) {
        try {
            String str_orderId = object.optString("orderID");
            String str_pageCode = object.optString("pageCode");
            // Logs the order against the page code with an empty extra-data map.
            CtripActionLogUtil.logOrder(str_orderId, str_pageCode, new HashMap<String, String>());
        } catch (Exception e) {
        }
    }

    /**
     * Copies the pay-log fields from the request into a model, inserts it, and answers 1. Any
     * failure goes to the script with its message.
     */
    public void insertTrain6OrderPayLog(JSONObject object, final long jsbid) {
        try {
            TrainOrderPayLogModel model = new TrainOrderPayLogModel();
            model.electronicOrderNo = object.optString("electronicOrderNo");
            model.orderDate = object.optString("orderDate");
            model.fromStation = object.optString("fromStation");
            model.toStation = object.optString("toStation");
            model.ctripOrderId = object.optString("ctripOrderId");
            model.paySuccess = object.optString("paySuccess");
            model.trainNumber = object.optString("trainNumber");

            TrainDBUtil.insertTrain6OrderPayLog(model);
            JSFactory.jsContext().callBackToJs(jsbid, null, 1);
        } catch (Exception e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        }
    }


    /**
     * 获取支付成功信息
     *
     * @param object
     * @param jsbid
     */
    public void getTrain6OrderPayLog(JSONObject object, final long jsbid) {
        // Builds a query model from the same fields as the insert except paySuccess, which is not
        // used for the lookup.
        try {
            TrainOrderPayLogModel model = new TrainOrderPayLogModel();
            model.electronicOrderNo = object.optString("electronicOrderNo");
            model.orderDate = object.optString("orderDate");
            model.fromStation = object.optString("fromStation");
            model.toStation = object.optString("toStation");
            model.ctripOrderId = object.optString("ctripOrderId");
            model.trainNumber = object.optString("trainNumber");

            TrainOrderPayLogModel trainOrderPayLogModel = TrainDBUtil.getTrain6OrderPayLog(model);
            // The model is serialized with fastjson and reparsed into an org.json object. A null
            // record serializes to "null", which fails to parse and takes the error path.
            JSFactory.jsContext().callBackToJs(jsbid, null, new JSONObject(JSON.toJSONString(trainOrderPayLogModel)));
        } catch (Exception e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        }
    }

    /**
     * 更新支付成功信息
     *
     * @param object
     * @param jsbid
     */
    public void updateTrain6OrderPayLog(JSONObject object, final long jsbid) {
        // Same field copy as the insert, including paySuccess, then an update in place; the script
        // gets 1 on success.
        try {
            TrainOrderPayLogModel model = new TrainOrderPayLogModel();
            model.electronicOrderNo = object.optString("electronicOrderNo");
            model.orderDate = object.optString("orderDate");
            model.fromStation = object.optString("fromStation");
            model.toStation = object.optString("toStation");
            model.ctripOrderId = object.optString("ctripOrderId");
            model.paySuccess = object.optString("paySuccess");
            model.trainNumber = object.optString("trainNumber");

            TrainDBUtil.updateTrain6OrderPayLog(model);
            JSFactory.jsContext().callBackToJs(jsbid, null, 1);
        } catch (Exception e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        }
    }

    /**
     * Saves the order array under its type; a missing array reaches TrainDBUtil as null.
     */
    public void saveTrain6Orders(JSONObject object, final long jsbid) {
        try {
            String type = object.optString("type");
            JSONArray orders = object.optJSONArray("orders");
            TrainDBUtil.saveOrdersByTypeAndName(type, orders);
            JSFactory.jsContext().callBackToJs(jsbid, null, 1);
        } catch (Exception e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        }
    }

    /**
     * Reads the local orders for a type and order number. The fully qualified JsonUtil is the
     * train6 one, distinct from the imported JsonUtil.
     */
    public void getTrain6OrdersByType(JSONObject object, final long jsbid) {
        try {
            String type = object.optString("type");
            String orderNo = object.optString("orderNo");
            ArrayList<Train6LocalOrderModel> result = TrainDBUtil.getTrain6LocalOrderList(type,
                    orderNo);
            // The list is converted to a JSON array before being handed to the script.
            JSFactory
                    .jsContext()
                    .callBackToJs(jsbid, null,
                            ctrip.android.train.sender.train6.json.JsonUtil.toJsonArray(result));
        } catch (Exception e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        }
    }

    /**
     * 获取当前储存的12306列表
     */
    public void getTrain6AccoutList(final long jsbid) {
        // Answers with the array as a string, not a JSONArray, so the script must parse it. Each
        // entry holds accout and password.
        try {
            JSONArray array = new JSONArray();
            ArrayList<Train6AccoutModel> models = Train6Util.getAccouts();
            for (Train6AccoutModel m : models) {
                JSONObject o = new JSONObject();
                o.put("accout", m.userName);
                o.put("password", m.userPwd);
                array.put(o);
            }
            // Any failure while reading or building the list goes to the error callback instead.
            JSFactory.jsContext().callBackToJs(jsbid, null, array.toString());
        } catch (Exception e) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
        }
    }


    /**
     * 按传入的日期格式获取当前日期
     *
     * @param smp
     */
    public void getCurrentDate(String smp, final long jsbid) {
        // Formats the current date with the script's pattern. An exception and an empty result
        // both count as failure.
        String currentDate = "";
        String errorMes = "";
        try {
            currentDate = TrainDateUtil.getCurrentDateByFormat(smp);
        } catch (Exception e) {
            errorMes = e.getMessage();
        }
        // An empty result is treated as failure even when nothing threw, in which case the error
        // message is empty.
        if (StringUtil.emptyOrNull(currentDate)) {
            JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, StringUtil.emptyOrNull(errorMes) ? "" : errorMes), null);
        } else {
            JSFactory.jsContext().callBackToJs(jsbid, null, currentDate);
        }
    }


    /**
     * UI 选择了某个帐号或login后进行调用
     *
     * @param object
     * @param jsbid
     */
    public void save12306LoginInfo(JSONObject object, final long jsbid) {
        // Takes the account the UI picked, makes it the current 12306 user and saves its
        // credentials. No callback is made.
        if (object != null) {
            try {
                // The shared user is replaced first, so later reads of Train6Util.user see the new
                // account even if a step below throws.
                Train6Util.user = ctrip.android.train.sender.train6.json.JsonUtil.toObject(object, User.class);
                // A null conversion result leaves every other login field as it was.
                if (Train6Util.user != null) {
                    Train6Util.isLogin12306 = true;
                    Train6Util.mobileNo = Train6Util.user.getMobile();
                    Train6Util.checkStatus = Train6Util.user.isVerified();
                    // Name and password are stored twice: as the current login and in the saved
                    // accounts list that getTrain6AccoutList reads.
                    Train6Util.setLogin12306UserName(Train6Util.user.getUser_name());
                    Train6Util.setLogin12306UserPass(Train6Util.user.getPassword());
                    Train6Util.saveAccout(Train6Util.user.getUser_name(), Train6Util.user.getPassword());
                    TrainDBUtil.saveKeyValue("", "false");
                    // Web pages are told about the login after the native state has been updated.
                    notifiyHTML5(Train6Util.user.getUser_name(), Train6Util.user.getPassword());
                    // Only a non-empty passenger list is extended and cached. The count is passed
                    // so the child entries are built relative to the existing passengers.
                    if (Train6Util.user.getCtripTrainPassengers() != null && Train6Util.user.getCtripTrainPassengers().size() > 0) {
                        Train6Util.user.getCtripTrainPassengers().addAll(Train6Util.get12306Childs(Train6Util.user.getCtripTrainPassengers().size()));
                        // The combined list is cached under the train6 passenger key, where later
                        // session reads find it.
                        TrainSessionCache.getInstance().put(TrainSessionCache.TrainSessionCacheEnum.train6PassengerList, Train6Util.user.getCtripTrainPassengers());
                    }
                }
            } catch (Exception e) {
                LogUtil.e("save12306LoginInfo error");
            }
        }
    }

    /**
     * Sends {username, password, status:"1"} to the H5 pages of the current activity; failures are
     * only printed.
     */
    private void notifiyHTML5(String accout, String password) {
        try {
            JSONObject json = new JSONObject();
            json.put("username", accout);
            json.put("password", password);
            json.put("status", "1");
            LogUtil.e("" + json.toString());
            CtripH5Manager.notifyHTML5(CtripBaseApplication.getInstance().getCurrentActivity(), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the error shape used across the bridge: {code:"1", message}.
     */
    private JSONObject buildErrorObj(long jsbid, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", "1");
            json.put("message", msg);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Same exchange setup as sendCtripService, but on success it answers with the code and the
     * signed data instead of the raw data.
     */
    public void GetSignData(JSONObject object, final long jsbid) {
        final Train6Result result = new Train6Result();
        SenderResultModel sendModel = TrainPiplineRequestSender.getInstance().sendGetSignData(object, result);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder
                = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
        builder.setJumpFirst(false).setbIsCancleable(false).setbIsShowErrorInfo(false).setbShowCover(false);
        CtripBussinessExchangeModel exchangeModel = builder.create();

        exchangeModel.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessSuccess(String tag, ResponseModel responseModel, boolean isPreRequst) {//交易成功
                // Unlike sendCtripService, success does not check result.isOk(); the code is
                // passed through for the script to check.
                JSONObject o = new JSONObject();
                try {
                    o.put("code", result.code);
                    // A null dataInfo throws here and is swallowed, so the script gets an object
                    // holding only code.
                    o.put("SignData", result.dataInfo.toString());
                } catch (Exception e) {
                }

                JSFactory.jsContext().callBackToJs(jsbid, null, o);
            }

            @Override
            public void bussinessStar(SenderResultModel result) {
            }

            @Override
            public void bussinessFail(String tag, ResponseModel result, boolean isPreRequst) {//交易失败
                // A failure passes the service's own error text; cancelling answers a fixed
                // message.
                JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(0, result.getErrorInfo()), null);
            }

            @Override
            public void bussinessCancel(String tage, ResponseModel result) {//交易取消
                JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(0, "user cancel"), null);
            }
        });
        CtripServerManager.getTargetNow(exchangeModel, null, null);
    }

    /**
     * Returns the AB test version string for the given experiment name.
     */
    public void getABTestVersion(String strTest, final long jsbid) {
        String result = TrainABTestUtil.getABTestVersion(strTest);
        JSFactory.jsContext().callBackToJs(jsbid, null, result);
    }


    /**
     * Returns the cookie string from the shared client, or an empty string when the client failed
     * to construct.
     */
    public String getCookieStr() {
        return httpClient == null ? "" : httpClient.getCookieString();
    }

    /**
     * Hidden web view created on first use and reused by every later loadUrlByWebView call.
     */
    private H5WebView mWebview;

    /**
     * Loads a page or HTML in the hidden web view, applying the optional user agent and cookies
     * first.
     */
    public void loadUrlByWebView(JSONObject object, final long jsbid) {
        try {
            // The request is converted to WebDataModel through its JSON text. A null result
            // answers with an empty error object.
            final WebDataModel dataModel = JsonConverter.parse(object.toString(), WebDataModel.class);
            if (dataModel == null) {
                JSFactory.jsContext().callBackToJs(jsbid, new JSONObject(), null);
                return;
            }
            // Web view calls must run on the UI thread, so all loading happens in this posted
            // runnable.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebview == null) {
                        // Built on the application context rather than an activity, so it is not
                        // tied to any page's lifetime.
                        mWebview = new H5WebView(CtripBaseApplication.getInstance());
                        mWebview.init(new H5WebView.IWebViewEventListener() {
                            @Override
                            public void writeLog(String message) {

                            }

                            @Override
                            public void onPageFinished(WebView view, String url, boolean isReload, boolean canShowError) {

                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                            }

                            // Returning false lets the web view follow redirects and links itself.
                            @Override
                            public boolean overrideUrlLoading(WebView view, String url) {
                                return false;
                            }

                            @Override
                            public void receivedError(WebView view, int errorCode, String description, String failingUrl) {

                            }

                            @Override
                            public void receivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                // Any SSL error cancels the load; the script is not told, because
                                // it was already answered.
                                handler.cancel();
                            }

                            @Override
                            public void updateVisitedHistory(WebView view, String url, boolean isReload) {

                            }
                        });
                        // Kept hidden: the view is only used to load content, never to show it.
                        mWebview.setVisibility(View.GONE);
                    }
//UA
                    if (StringUtil.isNotEmpty(dataModel.userAgent)) {
                        // The user agent persists on the reused view, so later loads without one
                        // keep the last agent set.
                        mWebview.getSettings().setUserAgentString(dataModel.userAgent);
                    }
                    String coolies = dataModel.cookies;
                    String baseUrl = dataModel.baseURL;

                    if (StringUtil.isNotEmpty(coolies)) {
                        CookieManager manager = CookieManager.getInstance();
                        // Cookies are set for the base URL when one is given, otherwise for the
                        // page URL.
                        manager.setCookie(StringUtil.isNotEmpty(baseUrl) ? baseUrl : dataModel.url, coolies);
                    }

                    String html = dataModel.html;
                    // Raw HTML is used only when a base URL is also present; otherwise the URL
                    // path below is taken.
                    if (StringUtil.isNotEmpty(baseUrl) && StringUtil.isNotEmpty(html)) {
                        mWebview.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "");
                    } else {
                        String url = dataModel.url;
                        String method = dataModel.method;
                        // No method or "get" loads by URL, "post" posts a form, and any other
                        // method falls back to a plain load.
                        if (StringUtil.isEmpty(method) || method.equalsIgnoreCase("get")) {
                            mWebview.loadUrl(url);
                        } else if (method.equalsIgnoreCase("post")) {
                            String postString = "";
                            try {
                                HashMap<String, String> params = dataModel.postParams;
                                // A failure building the body is printed, and the body built so
                                // far is still posted.
                                Iterator<String> iterator = params.keySet().iterator();
                                int index = 0;
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String value = params.get(key);
                                    postString = postString + String.format("", key, URLEncoder.encode(value, "utf-8"));
                                    // Puts "&" between entries by comparing the running index with
                                    // size - 1, so none follows the last one.
                                    if (index != params.size() - 1) {
                                        postString += "&";
                                    }
                                    index++;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mWebview.postUrl(url, EncodingUtils.getBytes(postString, "base64"));
                        } else {
                            mWebview.loadUrl(url);
                        }
                    }

                    // Answers right after the load starts, not when the page finishes, since the
                    // page-finished hook does nothing.
                    JSFactory.jsContext().callBackToJs(jsbid);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            JSFactory.jsContext().callBackToJs(jsbid, new JSONObject(), null);
        }
    }

    /**
     * Sets a web view cookie for the URL, or with an empty cookie clears all web view cookies for
     * every site, not just that URL.
     */
    public void setWebViewCookie(JSONObject object, final long jsbid) {
        String url = object.optString("url");
        String cookie = object.optString("cookie");
        CookieManager cookieManager = CookieManager.getInstance();
        if (StringUtil.isEmpty(cookie)) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.setCookie(url, cookie);
        }
        JSFactory.jsContext().callBackToJs(jsbid);
    }

    public void getWebViewCookie(String url, final long jsbid) {
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager returns null when no cookie exists for the URL, and that null is passed to
        // the script.
        String cookie = cookieManager.getCookie(url);
        JSFactory.jsContext().callBackToJs(jsbid, null, cookie);
    }

    /**
     * 执行sql语句
     *
     * @param object
     * @param jsbid
     */
    public void executeBySql(String object, final long jsbid) {
        // Runs the script's SQL as given and answers with the boolean result, or with the
        // exception message.
        try {
            successCallBack(jsbid, TrainDBUtil.executeSqlWithBooleanResult(object));
        } catch (Exception e) {
            failedCallBack(e, jsbid);
        }
    }

    /**
     * Runs a query as given and passes TrainDBUtil's result straight to the script.
     */
    public void queryBySql(String object, final long jsbid) {
        try {
            successCallBack(jsbid, TrainDBUtil.queryBySql(object));
        } catch (Exception e) {
            failedCallBack(e, jsbid);
        }
    }

    /**
     * Shared success path: null error, result as given.
     */
    private void successCallBack(long jsbid, Object obj) {
        JSFactory.jsContext().callBackToJs(jsbid, null, obj);
    }

    /**
     * Shared failure path: the exception message wrapped by buildErrorObj.
     */
    private void failedCallBack(Exception e, long jsbid) {
        JSFactory.jsContext().callBackToJs(jsbid, buildErrorObj(-1, e.getMessage()), null);
    }

    /**
     * native react 中的消息通知
     *
     * @param object
     * @param jsbid
     */
    public void sendMessage(JSONObject object, final long jsbid) {
        // Forwards a tagged message to the event center, where native and React Native listeners
        // receive it.
        try {
            String tagName = object.optString("tagName");
            // optJSONObject gives null when the value is missing or not an object, and the message
            // is still sent.
            JSONObject data = object.optJSONObject("");
            CtripEventCenter.getInstance().sendMessage(tagName, data);
            // Success is reported once the event center accepts the message, without waiting for
            // any listener.
            successCallBack(jsbid,"");
        } catch (Exception e) {
            failedCallBack(e, jsbid);
        }
    }
}
