/*
 * Routes train navigation. jumpByUrl sends CRN URLs to a debug bundle server when debug settings
 * allow it. It opens http URLs in the H5 container, and other URLs through the intent handler or
 * as paths inside the hybrid module folder. keyPathCall maps fixed labels to pages. buildCRNUrl
 * and jumpToCrnPage build CRN page URLs that then go through jumpByUrl. The remaining helpers
 * encode and append query parameters and return to the app's launch page.
 */
package ctrip.android.train.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.train.business.bus.H5TrainURL;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.h5.url.H5URL;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.schema.IntentHandlerUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

public class TrainUrlUtil {
    private final static String CRN_BASE_URL = "/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&initialPage=";
    /**
     * 跳转H5
     *
     * @param url
     * @param params
     */
    public static void jumpByUrl(String url, String params, boolean isPushTo) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) return;
        // Debug redirection needs a CRN URL, debug mode, switch value "1" and a non-empty host.
        if (CRNURL.isCRNURL(url) && TrainCommonConfigUtil.checkDebugMode()) {
            String crnDebugHost = TrainDBUtil.getValueByKey("train_setting_debug_host", "");
            String crnSwitch = TrainDBUtil.getValueByKey("train_setting_debugcrn_switch", "0");
            if (crnSwitch.equals("1") && !StringUtil.emptyOrNull(crnDebugHost)) {
                String debugCRNUrl = "http://" + crnDebugHost + "/index.android.bundle" + url.substring(url.indexOf("?"), url.length());
                // A random UUID gives each debug load a distinct URL.
                debugCRNUrl = debugCRNUrl + "&aa=" + UUID.randomUUID().toString();
                CRNURL crnurl = new CRNURL(debugCRNUrl);
                Bus.callData(CtripBaseApplication.getInstance(), "reactnative/START_CRN_ACTIVITY",crnurl);
                return;
            }
        }
        // The "http" prefix also matches "https", so both go straight to the H5 container.
        if ( url.startsWith("http")) {
            CtripH5Manager.goToH5Container(CtripBaseApplication.getInstance(), url, params,"", isPushTo);
        } else {
            // When IntentHandlerUtil.isJumpByUrl returns false, the url is read as a path under
            // the hybrid module folder. When it returns true, nothing more is done here.
            if (!IntentHandlerUtil.isJumpByUrl(url)) {
                url = H5URL.getHybridModleFolderPath() + url;
                CtripH5Manager.goToH5Container(CtripBaseApplication.getInstance(), url, params,"", isPushTo);
            }
        }
    }

    /**
     * These overloads fill in an empty params value and isPushTo false.
     */
    public static void jumpByUrl(String url) {
        jumpByUrl(url, "", false);
    }

    public static void jumpByUrl(String url, String params) {
        jumpByUrl(url, params, false);
    }

    public static void jumpByUrl(String url, boolean isPushTo) {
        jumpByUrl(url, "", isPushTo);
    }

    /**
     * 按关键路径跳转
     *
     * @param keyPath
     */
    public static void keyPathCall(String keyPath) {
        if (StringUtil.emptyOrNull(keyPath)) return;
        // Labels are compared ignoring case, and each branch first logs its own code. A label that
        // matches no branch does nothing.
        if (keyPath.equalsIgnoreCase("学生票")) {
            CtripActionLogUtil.logCode("c_student");
            String studentH5url = H5TrainURL.makeUrl(17, null, null);
            CtripH5Manager.goToH5Container(CtripBaseApplication.getInstance().getCurrentActivity(), studentH5url, "学生票");
        } else if (keyPath.equalsIgnoreCase("常见问题")) {
            CtripActionLogUtil.logCode("c_hotqa");
            // The configured URL wins. The built-in template is used only when the configuration
            // is empty.
            String url = TrainDBUtil.getDictConfigValue("ctrip.config.train", "question.hint.2");
            if (StringUtil.emptyOrNull(url)) {
                url = "https://m.travel.example/webapp/livechath5/chat?GroupCode=train&" +
                        "User_Id=#UserId#&Page_Id=#PageId#&origin=210004&version=3.1&orderid=#OrderId#&case=-1&platform=1";
            }
            UserInfoViewModel userInfoViewModel = CtripLoginManager.getUserModel();
            String userId = userInfoViewModel != null ? userInfoViewModel.authentication : "";
            // The page id is fixed, the order id placeholder is removed, and the user id comes
            // from the logged-in user model, or is empty when there is none.
            url = url.replace("#PageId#", "ctripAPPAZI").replace("#OrderId#", "")
                    .replace("#UserId#", userId);
            TrainUrlUtil.jumpByUrl(url, "常见问题");
        } else if (keyPath.equalsIgnoreCase("火车订单")) {
            CtripActionLogUtil.logCode("c_train_orderlist");
            try {
                Object requestCode = 7;
                // If the Bus call returns null, toString throws, and the catch logs it.
                String orderUrl = Bus.callData(null, "myctrip/h5_makeUrl", requestCode).toString();
                CtripH5Manager.goToH5Container(CtripBaseApplication.getInstance().getCurrentActivity(), orderUrl, "");
            } catch (Exception e) {
                TrainExceptionLogUtil.logException("TrainUrlUtil", "keyPathCall", e);
            }

        } else if (keyPath.equalsIgnoreCase("私人订制")) {
            CtripActionLogUtil.logCode("c_train_custom");
            // This schema URL does not start with "http", so jumpByUrl sends it through
            // IntentHandlerUtil.
            jumpByUrl("ctrip://wireless/train_delivery_home");
        }
    }

    /**
     * 字符转码,utf-8
     * @param value 要编码的内容
     * @return
     */
    public static String encodeUrlParam(String value) {
        String encodedValue = "";
        // Null or empty input returns an empty string.
        if (StringUtil.emptyOrNull(value)) {
            return encodedValue;
        }
        // If encoding fails, the raw value is returned.
        encodedValue = value;
        try {
            encodedValue = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            TrainExceptionLogUtil.logException("TrainUrlUtil", "encodeUrlParam", e);
            e.printStackTrace();
        }
        return encodedValue;
    }

    /**
     * 构造CRN H5跳转URL
     * @param pageName CRN页面名称
     * @param params 参数列表
     * @return 构造的URL地址
     */
    public static String buildCRNUrl(String pageName, HashMap<String, String> params) {
        // Each parameter is appended unencoded in HashMap order, and empty values are skipped. For
        // example, page "list" with {from=BJ} gives CRN_BASE_URL + "list&from=BJ".
        StringBuffer url = new StringBuffer(CRN_BASE_URL).append(pageName);

        if (params == null || params.isEmpty()) {
            return url.toString();
        }

        for (String key : params.keySet()) {
            String value = params.get(key);
            url = appendUrlParamsWithoutEmpty(url, key, value);
        }
        return url.toString();
    }

    /**
     * CRN URL跳转
     * @param crnPageName CRN页面类型
     * @param params 参数列表
     */
    public static void jumpToCrnPage(TrainCrnPageConst crnPageName,
                                           HashMap<String, String> params){
        StringBuffer url = new StringBuffer(TrainUrlUtil.buildCRNUrl(crnPageName.getPageName(), params));

        // reuseInstance is added only when the global switch and the page's fuzzy-cache flag are
        // both true.
        if (TrainCommonConfigUtil.isReuseInstance() && crnPageName.getUseFuzzyCache()) {
            url.append("&reuseInstance=1");
        }
        TrainUrlUtil.jumpByUrl(url.toString());
    }

    /**
     * 追加URL 参数时，如果值为空，则不追加
     * @param url
     * @param key
     * @param value
     */
    public static StringBuffer appendUrlParamsWithoutEmpty(StringBuffer url, String key, String value) {
        if (!StringUtil.emptyOrNull(value)) {
            // Null or empty values are skipped, so the key never appears with a blank value.
            url.append(String.format("&%s=%s", key, value));
        }
        return url;
    }

    /**
     * Leaves the train pages for the app's home page, its launch page: every page of the task on
     * top of it is finished, the home page stays.
     */
    public static void backToCtripHomePage(Activity activity) {
        Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(home);
    }
}
