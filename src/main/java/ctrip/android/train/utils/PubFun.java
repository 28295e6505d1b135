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
        return mapObjectToJsonObject(map == null ? null : new HashMap<String, Object>(map));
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

    /** True when list holds value (compared with equals); false for a null list. */
    public static boolean isStringInList(java.util.List<String> list, String value) {
        return list != null && list.contains(value);
    }

    /** A number's text without trailing zeros after the decimal point, nor the point itself: "12.50" gives "12.5", "12.0" gives "12". */
    public static String subZeroAndDot(String value) {
        if (value != null && value.indexOf('.') > 0) {
            value = value.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return value;
    }

    /** The texts one after another, each in the text appearance (style resource) given at the same place. */
    public static CharSequence getShortDateString(Context context, String first, String second, int firstStyle, int secondStyle) {
        return styledText(context, new String[]{first, second}, new int[]{firstStyle, secondStyle});
    }

    public static CharSequence getShortDateString(Context context, String first, String second, String third,
                                                  int firstStyle, int secondStyle, int thirdStyle) {
        return styledText(context, new String[]{first, second, third}, new int[]{firstStyle, secondStyle, thirdStyle});
    }

    public static CharSequence getShortDateString(Context context, String first, String second, String third, String fourth,
                                                  int firstStyle, int secondStyle, int thirdStyle, int fourthStyle) {
        return styledText(context, new String[]{first, second, third, fourth},
                new int[]{firstStyle, secondStyle, thirdStyle, fourthStyle});
    }

    public static CharSequence getShortDateString(android.support.v4.app.Fragment fragment, String first, String second, String third,
                                                  int firstStyle, int secondStyle, int thirdStyle) {
        return getShortDateString(fragment == null ? null : fragment.getActivity(), first, second, third, firstStyle, secondStyle, thirdStyle);
    }

    private static CharSequence styledText(Context context, String[] texts, int[] styles) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null || texts[i].length() == 0) {
                continue;
            }
            int start = builder.length();
            builder.append(texts[i]);
            if (context != null) {
                builder.setSpan(new android.text.style.TextAppearanceSpan(context, styles[i]), start, builder.length(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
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

    /** Opens url (a CRN, H5 or schema URL); the one job of TrainUrlUtil.jumpByUrl. */
    public static void jumpByUrl(String url) {
        TrainUrlUtil.jumpByUrl(url);
    }

    /** Calls the bus command named by keyPath; the one job of TrainUrlUtil.keyPathCall. */
    public static void keyPathCall(String keyPath) {
        TrainUrlUtil.keyPathCall(keyPath);
    }

    /** Province codes of the 12306 school lists (the two-digit administrative codes). */
    private static final String[] PROVINCES = {"11", "北京", "12", "天津", "13", "河北", "14", "山西", "15", "内蒙古",
            "21", "辽宁", "22", "吉林", "23", "黑龙江", "31", "上海", "32", "江苏", "33", "浙江", "34", "安徽",
            "35", "福建", "36", "江西", "37", "山东", "41", "河南", "42", "湖北", "43", "湖南", "44", "广东",
            "45", "广西", "46", "海南", "50", "重庆", "51", "四川", "52", "贵州", "53", "云南", "54", "西藏",
            "61", "陕西", "62", "甘肃", "63", "青海", "64", "宁夏", "65", "新疆"};

    /** The province's name for its code; "" for an unknown code. */
    public static String getProvinceNameByCode(String code) {
        for (int i = 0; i < PROVINCES.length; i += 2) {
            if (PROVINCES[i].equals(code)) {
                return PROVINCES[i + 1];
            }
        }
        return "";
    }
}
