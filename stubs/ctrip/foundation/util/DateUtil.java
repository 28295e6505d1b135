// Host stand-in: the host's date helpers (date strings are digits: yyyyMMdd[HHmm[ss]]).
package ctrip.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] FIVE_DAYS = {"前天", "昨天", "今天", "明天", "后天"};
    /** Levels for comparing: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second. */
    private static final int[] LEVEL_LENGTH = {4, 6, 8, 10, 12, 14};

    /** The pattern of each format code. */
    private static String pattern(int format) {
        switch (format) {
            case 1:
                return "yyyy-MM-dd HH:mm:ss";
            case 2:
                return "yyyy-MM-dd HH:mm";
            case 6:
                return "yyyyMMdd";
            case 7:
                return "yyyy-MM-dd";
            case 9:
                return "M月d日";
            case 11:
                return "MM月dd日";
            case 15:
                return "MM-dd";
            case 17:
                return "MM-dd HH:mm";
            default:
                return "yyyyMMddHHmmss";
        }
    }

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /** A copy of calendar moved by amount in field; calendar itself stays. */
    public static Calendar calculateCalendar(Calendar calendar, int field, int amount) {
        if (calendar == null) {
            return null;
        }
        Calendar result = (Calendar) calendar.clone();
        result.add(field, amount);
        return result;
    }

    public static String getCalendarStrBySimpleDateFormat(Calendar calendar, int format) {
        if (calendar == null) {
            return "";
        }
        return new SimpleDateFormat(pattern(format), Locale.CHINA).format(calendar.getTime());
    }

    /** dateStr in digits (yyyyMMdd[HHmm[ss]]) shown in the given format; "" when it does not parse. */
    public static String CalendarStrBySimpleDateFormat(String dateStr, int format) {
        return getCalendarStrBySimpleDateFormat(getCalendarByDateTimeStr(dateStr), format);
    }

    /** yyyyMMdd (longer strings: their first eight digits), or null. */
    public static Calendar getCalendarByDateStr(String dateStr) {
        if (dateStr == null || dateStr.length() < 8) {
            return null;
        }
        return parse(dateStr.substring(0, 8), "yyyyMMdd");
    }

    /** yyyyMMdd, yyyyMMddHHmm or yyyyMMddHHmmss, or null. */
    public static Calendar getCalendarByDateTimeStr(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        if (dateStr.length() >= 14) {
            return parse(dateStr.substring(0, 14), "yyyyMMddHHmmss");
        }
        if (dateStr.length() >= 12) {
            return parse(dateStr.substring(0, 12), "yyyyMMddHHmm");
        }
        return getCalendarByDateStr(dateStr);
    }

    private static Calendar parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(text));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /** yyyyMMdd of today. */
    public static String getCurrentDate() {
        return getCalendarStrBySimpleDateFormat(getCurrentCalendar(), 6);
    }

    /** yyyyMMddHHmmss of now. */
    public static String getCurrentTime() {
        return getCalendarStrBySimpleDateFormat(getCurrentCalendar(), 0);
    }

    /** yyyyMMdd of tomorrow. */
    public static String getNextDate() {
        return getNextDate(getCurrentCalendar());
    }

    /** yyyyMMdd of the day after calendar. */
    public static String getNextDate(Calendar calendar) {
        return getCalendarStrBySimpleDateFormat(calculateCalendar(calendar, Calendar.DATE, 1), 6);
    }

    /** dateTime (yyyyMMddHHmmss) moved by step in field, as yyyyMMddHHmmss; "" when it does not parse. */
    public static String getTimeByStep(String dateTime, int field, int step) {
        return getCalendarStrBySimpleDateFormat(calculateCalendar(getCalendarByDateTimeStr(dateTime), field, step), 0);
    }

    /** Milliseconds from second to first, both cut to level (see LEVEL_LENGTH); 0 when either does not parse. */
    public static long compareDateStringByLevel(String first, String second, int level) {
        Calendar firstCalendar = cutToLevel(getCalendarByDateTimeStr(first), level);
        Calendar secondCalendar = cutToLevel(getCalendarByDateTimeStr(second), level);
        if (firstCalendar == null || secondCalendar == null) {
            return 0;
        }
        return firstCalendar.getTimeInMillis() - secondCalendar.getTimeInMillis();
    }

    public static boolean firstDateStrAfterSecondDateStr(String first, String second, int level) {
        return compareDateStringByLevel(first, second, level) > 0;
    }

    public static boolean firstCalendarAfterSecondCalendar(Calendar first, Calendar second, int level) {
        Calendar firstCalendar = cutToLevel(first, level);
        Calendar secondCalendar = cutToLevel(second, level);
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }
        return firstCalendar.getTimeInMillis() > secondCalendar.getTimeInMillis();
    }

    private static Calendar cutToLevel(Calendar calendar, int level) {
        if (calendar == null) {
            return null;
        }
        int length = LEVEL_LENGTH[Math.max(0, Math.min(level, LEVEL_LENGTH.length - 1))];
        String digits = getCalendarStrBySimpleDateFormat(calendar, 0).substring(0, length);
        StringBuilder builder = new StringBuilder(digits);
        while (builder.length() < 8) {
            builder.append("01");
        }
        while (builder.length() < 14) {
            builder.append("0");
        }
        return parse(builder.toString(), "yyyyMMddHHmmss");
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** "周一" ... "周日"; "" for null. */
    public static String getShowWeekByCalendar2(Calendar calendar) {
        return calendar == null ? "" : WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** date (yyyyMMdd) as yyyy-MM-dd; "" when it does not parse. */
    public static String getShowWeekByDate5(String date) {
        return getCalendarStrBySimpleDateFormat(getCalendarByDateStr(date), 7);
    }

    /** "前天", "昨天", "今天", "明天" or "后天" for a date (yyyyMMdd) within two days of today; else "". */
    public static String getFiveDateStrCompareToDay(String date) {
        Calendar calendar = getCalendarByDateStr(date);
        if (calendar == null) {
            return "";
        }
        long days = compareDateStringByLevel(date, getCurrentDate(), 2) / 86400000L;
        if (Math.abs(days) > 2) {
            return "";
        }
        return FIVE_DAYS[(int) days + 2];
    }

    /** The name of a fixed-date holiday that date (yyyyMMdd) falls on; else "". */
    public static String getHolidayString(String date) {
        if (getCalendarByDateStr(date) == null) {
            return "";
        }
        switch (date.substring(4, 8)) {
            case "0101":
                return "元旦";
            case "0501":
                return "劳动节";
            case "1001":
                return "国庆节";
            default:
                return "";
        }
    }
}
