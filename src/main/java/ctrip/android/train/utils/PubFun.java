package ctrip.android.train.utils;

import android.content.Context;

import ctrip.business.handle.PriceType;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shared helpers of the train pages: prices, 12306 dates, URL parameters, JSON maps and the user
 * id under which records are saved.
 */
public class PubFun {

    /** User id of the records of a user who is not logged in. */
    private static final String NON_MEMBER_UID = "Ctrip&NonMember%Record";

    /** Price in yuan; 0 for null. */
    public static double getPriceFromCtrip(PriceType price) {
        return price == null ? 0 : price.priceValue / 100.0;
    }

    public static String getSymbolofRMB(Context context) {
        return "¥";
    }

    /** A date given as yyyyMMdd or yyyy-MM-dd, as 12306 writes it: yyyy-MM-dd; an unparsable date as given. */
    public static String get12306Time(String date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = DateUtil.getCalendarByDateStr(date.replace("-", ""));
        return calendar == null ? date : DateUtil.getCalendarStrBySimpleDateFormat(calendar, 7);
    }

    /** The arrival date (yyyy-MM-dd) of a train that leaves on date and runs takeDays days. */
    public static String getTrainArriveDate(String date, int takeDays) {
        if (date == null) {
            return "";
        }
        Calendar calendar = DateUtil.getCalendarByDateStr(date.replace("-", ""));
        if (calendar == null) {
            return date;
        }
        return DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(calendar, Calendar.DATE, takeDays), 7);
    }

    /** value encoded for a URL query (UTF-8); "" for null. */
    public static String encodeUrlParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static JSONObject mapToJsonObject(HashMap<String, String> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (String key : map.keySet()) {
                    json.put(key, map.get(key));
                }
            } catch (Exception e) {
            }
        }
        return json;
    }

    public static JSONObject mapObjectToJsonObject(HashMap<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (String key : map.keySet()) {
                    json.put(key, map.get(key));
                }
            } catch (Exception e) {
            }
        }
        return json;
    }

    /** The logged-in member's user id, or the shared id of records saved without login. */
    public static String getUidForSave() {
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel user = CtripLoginManager.getUserModel();
            if (user != null && !StringUtil.emptyOrNull(user.userID)) {
                return user.userID;
            }
        }
        return NON_MEMBER_UID;
    }

    /** The string resource, or "" when there is no context or no such string. */
    public static String getMyString(Context context, int resId) {
        if (context == null) {
            return "";
        }
        try {
            return context.getResources().getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    /** Drops the order feature that a search carried into the booking pages. */
    public static void clearOrderFeature() {
        ctrip.android.train.business.TrainSessionCacheManager.getInstance().removeSessionCache("train_order_feature");
    }

    /** True when value is a non-empty run of decimal digits. */
    public static boolean isInteger(String value) {
        return value != null && value.matches("\\d+");
    }

    /** The current time as the host's date util writes it. */
    public static String getCurrentTime() {
        return DateUtil.getCurrentTime();
    }

    /** value encrypted for storage or sending; decrypt undoes it. */
    public static String encrypt(String value) {
        return TrainEnDecryptUtil.encryptPub(value);
    }

    public static String decrypt(String value) {
        return TrainEnDecryptUtil.decryptPub(value);
    }

    /** Puts the passenger's document type into the name 12306 uses for it. */
    public static void getPassportInfo(ctrip.android.train.view.model.TrainPassengerViewModel passenger) {
        if (passenger != null) {
            passenger.passportType = ctrip.android.train.view.util.Train6Util.ctripPassportTypeNameToT6(passenger.passportType);
        }
    }

    /** The map's entries as name-value pairs for a URL query. */
    public static java.util.List<org.apache.http.NameValuePair> getParamsList(java.util.Map<String, ?> params) {
        java.util.List<org.apache.http.NameValuePair> list = new java.util.ArrayList<org.apache.http.NameValuePair>();
        if (params != null) {
            for (java.util.Map.Entry<String, ?> entry : params.entrySet()) {
                list.add(new org.apache.http.message.BasicNameValuePair(entry.getKey(),
                        entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
            }
        }
        return list;
    }
}
