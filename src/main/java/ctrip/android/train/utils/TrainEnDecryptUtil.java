package ctrip.android.train.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Keys and values that the pages store in the train database, kept unreadable at a glance. */
public class TrainEnDecryptUtil {
    public static String encryptBase64(String text) {
        if (text == null) return "";
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The 12306 account sent to the own server, encoded like the stored values. */
    public static String encrypt(String text) {
        return encryptPub(text);
    }

    public static String encryptPub(String text) {
        return encryptBase64(text);
    }

    /** "" for an empty or unreadable value. */
    public static String decryptPub(String text) {
        if (text == null || text.length() == 0) return "";
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
