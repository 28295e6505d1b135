package ctrip.android.train.utils;

import android.app.Activity;

public class TrainStringUtil {
    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The string resource, or "" when there is no activity or no such string. */
    public static String getMyString(Activity activity, int resId) {
        if (activity == null) return "";
        try {
            return activity.getResources().getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    /** True when the text is a non-empty run of decimal digits. */
    public static boolean isInteger(String text) {
        return text != null && text.matches("\\d+");
    }

    /** True when the text holds a Chinese character. */
    public static boolean checkCN(String text) {
        return text != null && text.matches(".*[\\u4e00-\\u9fa5].*");
    }

    /** True for a railway station's tele code: three capital letters. Other traffic stations have other codes. */
    public static boolean isTrainStation(String teleCode) {
        return teleCode != null && teleCode.matches("[A-Z]{3}");
    }

    /** The string under key in the JSON object text json; "" when either is missing or json is no object. */
    public static String getStringValueFromJson(String json, String key) {
        try {
            return new org.json.JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
