/*
 * Date helpers for the train screens, built on DateUtil: conversions between date strings,
 * Calendar objects and timestamps, clamping of depart and return dates to a bookable window, and
 * the tag text shown beside a chosen date. getHotTag and setSelectDate pick the tag in the same
 * order: relative-day text, then holiday, then weekday. getDateSince and isCanBuyDay size their
 * windows from Train6Util's booking-day counts. getLastStationInfo builds the default depart and
 * arrive city pair from stored railway cities.
 */
package ctrip.android.train.view.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.CtripCommonInfoBar;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/*
 * 对于日期格式Util
 */
public class TrainDateUtil {

    /**
     * 传入日期Calendar对象转换成字符串
     */
    public static String convertCalToStr(Calendar cal) {
        return DateUtil.getCalendarStrBySimpleDateFormat(cal, 6);
    }

    /**
     * 传入日期字符串转换成Calendar对象，为空或无法解析时返回明天
     */
    public static Calendar convertStrToCal(String dateStr) {
        Calendar calendar;
        if (StringUtil.emptyOrNull(dateStr)) {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 1);
        } else {
            calendar = DateUtil.getCalendarByDateTimeStr(dateStr);
            if (calendar == null) {
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 1);
            }
        }
        return calendar;
    }

    /**
     * 判断出发日期是否是大后天
     */
    public static boolean isAfterAfterDay(String departDate) {
        // compareTo compares exact instants, so the time of day of both the parsed date and the
        // current moment counts, not just the calendar day.
        Calendar dateCal = convertStrToCal(departDate);
        Calendar nextAfterDay = DateUtil.getCurrentCalendar();
        nextAfterDay.add(Calendar.DATE, 2);
        return dateCal.compareTo(nextAfterDay) > 0;
    }

    /**
     * 获取出发日期默认值
     *
     * @param dateStr
     * @return
     */
    public static String getDateSince(String dateStr) {
        return getDateSince(dateStr, 1);
    }

    /**
     * Keeps dateStr only when DateUtil reports it after yesterday and not after today plus the
     * booking days plus the rob-ticket days. A null, empty, unparsable or out-of-window date
     * becomes today plus day instead. For example, with day = 1 and a date before yesterday, the
     * result is tomorrow's date string.
     */
    public static String getDateSince(String dateStr, int day) {
        Calendar todayCalendar = DateUtil.getCurrentCalendar();
        Calendar nextCalendar = DateUtil.calculateCalendar(todayCalendar, Calendar.DATE, day);
        Calendar yestoryCalendar = DateUtil.calculateCalendar(todayCalendar, Calendar.DATE, -1);// 今天减一天
        Calendar finalcalendar = DateUtil.calculateCalendar(todayCalendar, Calendar.DATE, Train6Util.getTrainBookDays() + Train6Util.getRobTicketDays());

        if (StringUtil.emptyOrNull(dateStr)) {
            return DateUtil.getCalendarStrBySimpleDateFormat(nextCalendar, 6);
        } else {
            Calendar calendar = DateUtil.getCalendarByDateStr(dateStr);
            if (calendar == null) {
                return DateUtil.getCalendarStrBySimpleDateFormat(nextCalendar, 6);
            } else {
                boolean isAfter = DateUtil.firstCalendarAfterSecondCalendar(calendar, yestoryCalendar, 2);
                //小于昨天
                if (!isAfter) {
                    return DateUtil.getCalendarStrBySimpleDateFormat(nextCalendar, 6);
                } else {
                    //大于第X天
                    if (DateUtil.firstCalendarAfterSecondCalendar(calendar, finalcalendar, 2)) {
                        return DateUtil.getCalendarStrBySimpleDateFormat(nextCalendar, 6);
                    } else {
                        return dateStr;
                    }
                }
            }
        }
    }

    //字符串转换成时间戳(秒)
    public static String getTime(String time) {
        String times = "";
        // The pattern names no zone, so the text is read in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = format.parse(time);
            long l = date.getTime();
            // Cutting the millisecond count to its first ten digits turns a thirteen-digit value
            // into seconds; for example, "1700000000123" gives "1700000000".
            times = String.valueOf(l).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {//时间戳长度不够时会导致此异常，防止崩溃
        }
        return times;
    }

    public static String getTimeByFormat(String time, String format) {
        String times = "";
        // Any failure here, including an invalid pattern, is swallowed, and the result is "".
        try {
            Calendar calendar = DateUtil.getCalendarByDateTimeStr(time);
            if (!StringUtil.emptyOrNull(format) && calendar != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                // The output is fixed to the Asia/Shanghai zone whatever the device zone is, so
                // the same instant prints the same on every phone.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                times = simpleDateFormat.format(calendar.getTime());
            }
        } catch (Exception e) {
        }
        return times;
    }


    /**
     * Works like getTimeByFormat but on the current moment; an empty format or any exception gives
     * "".
     */
    public static String getCurrentDateByFormat(String format) {
        String times = "";
        try {
            Calendar calendar = DateUtil.getCurrentCalendar();
            if (!StringUtil.emptyOrNull(format) && calendar != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                times = simpleDateFormat.format(calendar.getTime());
            }
        } catch (Exception e) {
        }
        return times;
    }

    public static Calendar strToCalendar(String dateStr, String format) {
        // Dashes are stripped before parsing, so input written with dashes must be parsed with a
        // dash-free pattern such as yyyyMMdd.
        String date = dateStr.replace("-", "");
        SimpleDateFormat sd = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = sd.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable string yields null rather than a Calendar.
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;

    }

    public static String getHotTag(String departDate) {
        String hotTag = "";
        if (StringUtil.emptyOrNull(departDate)) {
            return hotTag;
        }
        Calendar calendar = DateUtil.getCalendarByDateTimeStr(departDate);
        // The first non-empty source wins: DateUtil's relative-day text, then the holiday name,
        // then the weekday. An empty departDate returns "" before any lookup.
        hotTag = DateUtil.getFiveDateStrCompareToDay(departDate);
        if (TextUtils.isEmpty(hotTag)) {
            hotTag = DateUtil.getHolidayString(departDate);
            if (TextUtils.isEmpty(hotTag)) {
                hotTag = DateUtil.getShowWeekByCalendar2(calendar);
            }
        }
        return hotTag;
    }

    // 传入 [CtripCommonInfoBar] 或 [TextView text1,TextView text2]
    // 返回 格式化后的日期
    public static String setSelectDate(String departDate, Object... views) {
        return setSelectDate(departDate, "", views);
    }

    /**
     * The showWeek argument is only the fallback result. When departDate parses, it is replaced by
     * a date string from DateUtil; when views is null or the date does not parse, the argument is
     * returned unchanged and no view is touched.
     */
    public static String setSelectDate(String departDate, String showWeek, Object... views) {
        if (views != null) {
            Calendar calendar = DateUtil.getCalendarByDateTimeStr(departDate);
            if (calendar != null) {
                showWeek = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 7);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String dateText = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 11);
                builder.append(dateText);
                LogUtil.d("test", "selected date is:" + departDate.toString());
                String hotTag = DateUtil.getFiveDateStrCompareToDay(departDate);
                if (TextUtils.isEmpty(hotTag)) {
                    hotTag = DateUtil.getHolidayString(departDate);
                    if (TextUtils.isEmpty(hotTag)) {
                        hotTag = DateUtil.getShowWeekByCalendar2(calendar);
                    }
                }
                // Under this A/B branch the tag is always the fixed word "出发", replacing whatever
                // tag was found.
                if (TrainABTestUtil.isWFAbTestCode()) {
                    hotTag = "出发";
                }
                builder.append(hotTag);
                // The span runs from builder.length() minus the tag length to the end, so it
                // covers only the appended tag and the date part keeps the default style.
                builder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), 2131427885), builder.length() - hotTag.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A single CtripCommonInfoBar gets the styled text, and two TextViews get the
                // plain date and the tag separately. Any other view count or type sets nothing,
                // but showWeek is still returned.
                if (views.length == 1) {
                    if (views[0] instanceof CtripCommonInfoBar)
                        ((CtripCommonInfoBar) views[0]).setValueText(builder);
                } else if (views.length == 2 && views[0] instanceof TextView && views[1] instanceof TextView) {
                    ((TextView) views[0]).setText(dateText);
                    ((TextView) views[1]).setText(hotTag);
                }
            }
        }
        return showWeek;
    }

    public static HashMap<String, Object> getLastStationInfo(HashMap<String, Object> mainMap, boolean isFromPositionLocation) {
        // 自动默认填充内容，默认上海-北京
        HashMap<String, Object> result = new HashMap<String, Object>();
        CityModel depart = null;
        CityModel arrive = null;
        if (mainMap.containsKey("departStationName")) {
            depart = (CityModel)mainMap.get("departStationName");
        }
        if (mainMap.containsKey("arriveStationName")) {
            arrive = (CityModel)mainMap.get("arriveStationName");
        }

        // If either station is missing from mainMap, both are replaced, so a depart city that was
        // present is also overwritten by the default pair looked up by name from the database.
        if (depart == null || arrive == null) {
            CityModel lastCity = null;
            String departStationStr, arriveStationStr;
            if (lastCity == null) {
                departStationStr = "上海";
                arriveStationStr = "北京";
            } else {
                departStationStr = lastCity.cityName;
                arriveStationStr = "北京";
                if (departStationStr.equals("北京")) {
                    arriveStationStr = "上海";
                }
            }
            depart = TrainDBUtil.getRailwayCityByName(departStationStr);
            arrive = TrainDBUtil.getRailwayCityByName(arriveStationStr);
        }
        // Both wrappers carry the same isFromPositionLocation flag and are stored under
        // "departCityList" and "arriveCityList".
        CityModelForCityList departCityModelForCityList = new CityModelForCityList();
        departCityModelForCityList.cityModel = depart;
        departCityModelForCityList.isFromPositionLocation = isFromPositionLocation;

        CityModelForCityList arriveCityModelForCityList = new CityModelForCityList();
        arriveCityModelForCityList.cityModel = arrive;
        arriveCityModelForCityList.isFromPositionLocation = isFromPositionLocation;

        result.put("departCityList", departCityModelForCityList);
        result.put("arriveCityList", arriveCityModelForCityList);

        return result;
    }

    /** A date (yyyyMMdd...) as "MM月dd日"; "" for an empty or unparsable date. */
    public static String getMMdd(String date) {
        Calendar calendar = DateUtil.getCalendarByDateStr(date);
        if (calendar == null) {
            return "";
        }
        return new SimpleDateFormat("MM月dd日").format(calendar.getTime());
    }

    /** The tag shown under a date on the home screen: as getHotTag. */
    public static String getHotTagV3(String date) {
        return getHotTag(date);
    }

    /** The return date kept when it is not before the depart date, else three days after the depart date. */
    public static String getReturnDateWithDepart(String departDate, String returnDate) {
        // An unparsable depart date returns returnDate unchanged, and an unparsable return date is
        // treated like one before departure. Example: depart on the 10th with return on the 8th
        // gives the 13th.
        Calendar depart = DateUtil.getCalendarByDateStr(departDate);
        if (depart == null) {
            return returnDate;
        }
        Calendar back = DateUtil.getCalendarByDateStr(returnDate);
        if (back != null && !back.before(depart)) {
            return returnDate;
        }
        return DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(depart, Calendar.DATE, 3), 6);
    }

    /** A date yyyyMMdd as yyyy-MM-dd; a date that doesn't parse as given. */
    public static String convertDateFormat1(String date) {
        Calendar calendar = DateUtil.getCalendarByDateStr(date);
        return calendar == null ? date : DateUtil.getCalendarStrBySimpleDateFormat(calendar, 7);
    }

    public static String getCurrentTime() {
        return DateUtil.getCurrentTime();
    }

    /** Whether tickets of the date (yyyyMMdd) are on sale now: from today to the last of the booking days. */
    public static boolean isCanBuyDay(String date) {
        Calendar calendar = DateUtil.getCalendarByDateStr(date);
        if (calendar == null) {
            return false;
        }
        Calendar today = DateUtil.getCurrentCalendar();
        // The last bookable day is today plus getTrainBookDays() minus one, so with 30 booking
        // days the window runs from today through the 29th day after today. The date must be
        // neither before today nor after that day.
        Calendar lastDay = DateUtil.calculateCalendar(today, Calendar.DATE, Train6Util.getTrainBookDays() - 1);
        return !DateUtil.firstCalendarAfterSecondCalendar(today, calendar, 2)
                && !DateUtil.firstCalendarAfterSecondCalendar(calendar, lastDay, 2);
    }
}
