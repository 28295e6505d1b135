// Host stand-in: the host's string helpers.
package ctrip.foundation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class StringUtil {
    public static boolean emptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    /** True when any of the strings is null or empty. */
    public static boolean emptyOrNull(String... strings) {
        for (String s : strings) {
            if (emptyOrNull(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(String s) {
        return emptyOrNull(s);
    }

    public static boolean isNotEmpty(String s) {
        return !emptyOrNull(s);
    }

    /** The number in s, or -1 where s holds none. */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** The number in s, or defaultValue where s holds none. */
    public static int toInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The number in s, or -1 where s holds none. */
    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** Whether s is a date of the form yyyyMMdd, a time of day (HHmmss...) possibly following it. */
    public static boolean isDate(String s) {
        if (s == null || s.length() < 8) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(s.substring(0, 8));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
