/*
 * Lazily builds one shared JavaScript execution context, choosing a native JS core engine or a
 * hidden WebView, evaluates the index and patch script bundles into it, then hands device and
 * environment details to the rule service. The static fields are shared by everything here:
 * jsContext() must settle isUseJSCore before initEnvironment() and getMediaClientDesc() read it,
 * and jsLoadUrl is filled by getJsLoadUrl() before loadJs() compares it. The private singleton
 * from instance() carries no state of its own; it exposes the load URL and platform settings that
 * the WebView context reads when it is built.
 */
package ctrip.android.train.jsc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.config.CtripConfig;
import ctrip.business.connect.ConnectManager;
import ctrip.business.login.User;
import ctrip.business.util.DeviceInfoUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JSFactory {

    /**
     * Null until the first jsContext() call; after that every caller gets this same context.
     */
    static JSContextInterface jsContext;

    static boolean isUseJSCore = false;//是否使用jsc方式

    /**
     * An empty string means the URL has not yet been read; getJsLoadUrl() fills it from storage on
     * first use.
     */
    private static String jsLoadUrl = "";

    public static JSContextInterface jsContext() {
        if (jsContext == null) {
            // The dictionary lookup defaults to "jsc", so a missing entry selects JSCore, while
            // any other stored value, matched case-insensitively, selects the WebView.
            isUseJSCore = "jsc".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "js.engine.619", "jsc"));
            // Outside production a locally stored switch replaces the dictionary value entirely.
            if (!Env.isProductEnv()) {
                isUseJSCore = TrainCommonConfigUtil.getIsUseJSCore();
            }
            // JELLY_BEAN_MR2 is API 18, so API 18 and below always get the WebView, whatever the
            // earlier steps chose.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                isUseJSCore = false;
            }
            // isUseJSCore is final at this point, so the "engine" field sent by initEnvironment()
            // matches the context that was built.
            jsContext = isUseJSCore ? createJSCJsContext() : createWebviewContext();
            initEnvironment();
        }
        return jsContext;
    }

    private static JSContextInterface createJSCJsContext() {
        JSCoreContext jsContext = new JSCoreContext();
        loadJs(jsContext);
        return jsContext;
    }

    private static JSContextInterface createWebviewContext() {
        JSWebviewContext jsContext = new JSWebviewContext();
        loadJs(jsContext);
        return jsContext;
    }

    /**
     * Both catch blocks only log, so a partly filled JSON object is still sent; "initRule" is
     * always called after "initEnvironment", with no data and no callback.
     */
    public static void initEnvironment() {
        Context context = CtripBaseApplication.getInstance().getApplicationContext();
        JSONObject evnInit = new JSONObject();
        try {
            evnInit.put("imei", DeviceInfoUtil.getTelePhoneIMEI());
            //手机机型
            evnInit.put("model", android.os.Build.MODEL);
            evnInit.put("brand", android.os.Build.BRAND);
            //系统版本 eg:4.4.2
            evnInit.put("sysVersion", android.os.Build.VERSION.RELEASE);
            evnInit.put("cpu_abi", android.os.Build.CPU_ABI);
            evnInit.put("cpu_abi2", android.os.Build.CPU_ABI2);
            evnInit.put("device", android.os.Build.DEVICE);
            evnInit.put("clientId", ClientID.getClientID());
            evnInit.put("u_id", User.getUserID());
            //终端识别代码
            evnInit.put("clientInfo", getMediaClientDesc(context));
            evnInit.put("appVersion", CtripConfig.VERSION);
            //设备Id
            evnInit.put("deviceId", getUUID(context));
            evnInit.put("clientType", "ctrip_android");
            evnInit.put("partner", "ctrip");
            evnInit.put("clientIp", DeviceInfoUtil.getMacAddress());
            evnInit.put("channel", "");
            // Anything other than production is reported as "test".
            evnInit.put("env", Env.isProductEnv() ? "pro" : "test");
            evnInit.put("engine", isUseJSCore ? "jsc" : "webview");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        HuocheService.getInstance().callRuleMethod("initEnvironment", evnInit, null);
        HuocheService.getInstance().callRuleMethod("initRule", null, null);
    }

    private static void loadJs(JSContextInterface context) {
        // In the test environment, with a load URL starting with "http", neither bundle is
        // evaluated.
        if (Env.isTestEnv() && jsLoadUrl.startsWith("http")) {
            return;
        }
        // indexbundle.js is evaluated first and patchbundle.js second, each under its own file
        // name as the source name.
        context.evalScript(JSDownLoadManager.getInstance().getJSFileContent("indexbundle.js"), "indexbundle.js");
        context.evalScript(JSDownLoadManager.getInstance().getJSFileContent("patchbundle.js"), "patchbundle.js");
    }

    /**
     * With no context yet, this builds one, which loads both bundles and runs initEnvironment();
     * otherwise it evaluates the bundles again into the existing context and sends the environment
     * again. The test-environment "http" rule skips the whole reload, including initEnvironment().
     */
    public void reLoadJS() {
        if (jsContext == null) {
            jsContext();
        } else {
            if (Env.isTestEnv() && jsLoadUrl.startsWith("http")) {
                return;
            }
            jsContext.evalScript(JSDownLoadManager.getInstance().getJSFileContent("indexbundle.js"), "indexbundle.js");
            jsContext.evalScript(JSDownLoadManager.getInstance().getJSFileContent("patchbundle.js"), "patchbundle.js");
            initEnvironment();
        }
    }

    public static String getMediaClientDesc(Context context) {
        String clientDesc = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String jsEngin = isUseJSCore ? "JSCore" : "WebView";
            String userId = User.getUserID();
            // Yields eight pipe-separated fields: the literal "android", model, OS release, app
            // version name, connection type, IMEI, "JSCore" or "WebView", and user id. Any
            // exception leaves the result as "".
            clientDesc = String.format("android|%s|%s|%s|%s|%s|%s|%s", Build.MODEL, Build.VERSION.RELEASE, packageInfo.versionName, ConnectManager.getConnectType(), DeviceInfoUtil.getTelePhoneIMEI(), jsEngin, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientDesc;
    }

    /**
     * uuid公共信息
     */
    public static String getUUID(Context context) {
        String uuid = "";
        try {
            final TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Prefixing with "" turns a null value into the text "null", so hashCode() below never
            // meets a null.
            final String tmDevice = "" + DeviceInfoUtil.getTelePhoneIMEI();
            final String tmSerial = "" + tm.getSimSerialNumber();
            final String androidId = "" + android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            // The high 64 bits are the Android ID hash, and the low 64 bits hold the IMEI hash in
            // the upper half OR'd with the SIM serial hash. That int is sign-extended, so a
            // negative serial hash sets all of the upper 32 bits.
            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            uuid = deviceUuid.toString();
        } catch (Exception e) {
            // Any failure, including a SecurityException when phone-state access is denied,
            // returns "".
            e.printStackTrace();
        }
        return uuid;
    }

    private static JSFactory jsFactory;

    /**
     * Not synchronized; every field it works with is static, so the instance only gives access to
     * the methods below.
     */
    public static JSFactory instance() {
        if (jsFactory == null) {
            jsFactory = new JSFactory();
        }
        return jsFactory;
    }

    private JSFactory() {
    }

    public String getJsLoadUrl() {
        if (TextUtils.isEmpty(jsLoadUrl)) {
            // The value is cached after the first read; it is read from storage again only while
            // the cached value is empty.
            jsLoadUrl = TrainDBUtil.getValueByKey("jsLoadUrl", "file:///android_asset/third_res_train/loadjs.html");
        }
        return jsLoadUrl;
    }

    /**
     * Updates the cache and the stored value before building a WebView context, because that
     * context's constructor reads the URL through getJsLoadUrl().
     */
    public void setJsLoadUrl(String jsLoadUrl) {
        JSFactory.jsLoadUrl = jsLoadUrl;
        TrainDBUtil.saveKeyValue("jsLoadUrl", jsLoadUrl);
        createWebviewContext();
    }

    //获取当前平台
    public String getPlatformType() {
        // Falls back to "M" when the dictionary has no "default.engine" entry.
        return TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "default.engine", "M");
    }

    //wap平台
    public boolean isWapPlatform() {
        // Case-insensitive, so "m" also counts as the wap platform.
        return "M".equalsIgnoreCase(getPlatformType());
    }

}
