/*
 * Static helpers for the train booking screens that deal with the 12306 account and its
 * passengers. Asset and stream readers turn files into strings, bytes or JSON; passenger helpers
 * convert passport-type names, derive birthdays and cache keys, and parse passenger JSON into view
 * models with the account holder first. Several time-window checks read a "start minute|end
 * minute|hint" string from the dict config once, cache it in a static field and store its hint for
 * a getter, so a check must run before its hint is read. Stored credentials, login flags and the
 * session passenger list are shared static state changed by the login, logout and binding methods,
 * and two methods copy cookies between the H5 and train cookie stores.
 */
package ctrip.android.train.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.train.R;
import ctrip.android.train.business.TrainConstantValue;
import ctrip.android.train.lua.TrainCookieManager;
import ctrip.android.train.lua.sender.TrainLuaSenderCallback;
import ctrip.android.train.lua.sender.TrainLuaUserSender;
import ctrip.android.train.sender.cachebean.TrainSessionCache;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.database.model.DictConfigModel;
import ctrip.android.train.train6.model.User;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.view.model.Train6AccoutModel;
import ctrip.android.train.view.model.Train6OrderResignInfoModel;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.view.h5.plugin.H5PipePlugin;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.EncryptUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Train6Util {

    public static final String TAG_CANCEL_WAITPAY_ORDER_1_CONFIRM_DIALOG = "cancel_wait_pay_order_1_confirm";
    public static final String TAG_12306_ORDER_CANCEL_LIMIT_DIALOG = "12306_order_cancel_limit_dialog";
    public static final String TAG_ORDER_CANCEL_ERROR_DLG = "tag_order_wait_order_cancel_error_dlg";
    public static final String TAG_TRAIN_ORDER_CANCEL_FAIL_DIALOG = "train_order_cancel_fail_dialog";
    public static final String TAG_PASSENGER_LIST_PASSENGER_ERROR_DLG = "tag_t6_passenger_list_passenger_error_dlg";
    /**
     * Chunk size for inputStream2Byte and inputStream2String; readAllText uses its own 1024-byte
     * buffer.
     */
    static final int BUFFER_SIZE = 4096;
    /**
     * In-memory copies of the stored 12306 name and password. An empty value means "not loaded",
     * so the getters go back to the database whenever it is empty.
     */
    private static String _12306UserName = "";
    private static String _12306UserPass = "";
    /**
     * Cleared by logOutLocal12306; nothing in this class sets it to true.
     */
    public static boolean isLogin12306 = false;
    public static String mobileNo = "";
    /**
     * Returned by isAccoutVerify and reset to false by remove12306UserInfo.
     */
    public static boolean checkStatus = false;
    /** The 12306 account logged in through the rule engine, or null. */
    public static User user;
    /** Whether the member is a new guest of the train pages, and whether the home shows its count. */
    public static boolean isNewGuest = false;
    public static boolean needShowCount = false;
    /**
     * Database key under which the member uid bound to the saved 12306 account is stored;
     * do12306UserNameBindCtripUserid compares against it.
     */
    private static final String KEY_12306_BIND_CTRIP_UID = "12306.user.bind.ctrip.uid";

    /**
     * readAssetFile rethrows a missing file unwrapped and the JSONObject constructor throws on bad
     * text; both land in the catch, so callers get null instead of an exception.
     */
    public static JSONObject getAssetJSON(String localUrl) {
        JSONObject json = null;
        try {
            String configValue = readAssetFile(localUrl);
            json = new JSONObject(configValue);
        } catch (Exception e) {
            json = null;
        }
        return json;
    }

    /**
     * Looks the name up as a public static field of the generated drawable class and returns its
     * int id. A name with no such field makes getField throw, so the method returns 0, which
     * callers can test as "not found".
     */
    public static int getResourceId(String name) {
        int ret = 0;
        try {
            Class<R.drawable> cls = R.drawable.class;
            Field field = cls.getField(name);
            // get(null) is enough because the field is static; the boxed Integer goes through
            // toString and parseInt to become the int id.
            ret = Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 读取Assets目录的文件
     *
     * @param fileName
     * @return
     */
    public static String readAssetFile(String fileName) {
        // The stream is closed only after the text is read; any failure, including a missing
        // asset, is rethrown unchanged through sneakyThrow even though the method declares no
        // checked exception.
        try {
            InputStream in = CtripBaseApplication.getInstance().getAssets()
                    .open(fileName);

            String str = readAllText(in);
            in.close();

            return str;
        } catch (Throwable e) {
            // sneakyThrow never returns; writing "throw" in front of it only tells the compiler
            // this path ends.
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike readAssetFile, this closes the stream in a finally block, so it is closed even when
     * reading fails, and the failure is then rethrown unwrapped.
     */
    public static byte[] readAssetByte(String fileName) {
        try {
            InputStream in = CtripBaseApplication.getInstance().getAssets()
                    .open(fileName);
            try {
                return inputStream2Byte(in);
            } finally {
                in.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 获取输入流内容
     *
     * @param in
     * @return
     * @throws IOException
     */
    public static String readAllText(java.io.InputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();

        if (in != null) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] btycz = new byte[1024];
            while (true) {
                int sz = in.read(btycz);
                // Reading stops at the first read that returns zero or -1; a null stream skips the
                // loop and yields an empty string.
                if (sz <= 0)
                    break;

                outStream.write(btycz, 0, sz);
            }
            // The bytes are decoded with the platform default charset, since no encoding is passed
            // to the String constructor.
            builder.append(new String(outStream.toByteArray()));
        }

        return builder.toString();
    }

    /**
     * 将输入流转换成字节码数组
     *
     * @param inStream
     * @return
     * @throws IOException
     */
    public static byte[] inputStream2Byte(InputStream inStream) throws IOException {
        // Reads in 4096-byte chunks until read returns -1 and returns all bytes gathered. The
        // stream is left open; readAssetByte closes it itself.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int inputLen = 0;
        while ((inputLen = inStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
            outStream.write(buffer, 0, inputLen);
        }
        return outStream.toByteArray();
    }

    /**
     * 将输入流转换成字符串
     */
    public static String inputStream2String(InputStream inStream, String encoding) {
        // Any failure, including an unknown encoding name or a read error, is caught and turns the
        // result into an empty string. The stream is not closed here.
        String result = "";
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int inputLen = 0;
            while ((inputLen = inStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                outStream.write(buffer, 0, inputLen);
            }
            result = new String(outStream.toByteArray(), encoding);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * True only for the three sleeper seat names listed; null or empty input gives false before
     * any equals call.
     */
    public static boolean isBedSeat(String seatType) {
        return !StringUtil.emptyOrNull(seatType)
                && (seatType.equals("硬卧") || seatType.equals("软卧") || seatType
                .equals("高级软卧"));
    }

    /**
     * False when the fragment is detached (getActivity returns null) or when its host is not a
     * CtripBaseActivity; the fragment itself must be non-null.
     */
    public static boolean checkActivity(Fragment fragment) {
        FragmentActivity fa = fragment.getActivity();
        return fa != null && fa instanceof CtripBaseActivity;
    }

    /**
     * The string must be Base64 without line wrapping. Android's Base64.decode throws
     * IllegalArgumentException on bad input, and BitmapFactory returns null when the bytes are not
     * an image.
     */
    public static Bitmap getBitmap(String val) {
        byte[] bytes = Base64.decode(val, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void dismissSelf(Fragment mFragment) {
        CtripFragmentExchangeController.removeFragment(
                mFragment.getFragmentManager(), mFragment);
    }

    /**
     * Sets the numeric card type from the card name and renames the two permit types to the names
     * used on the booking side. Requires person.idCardChildModel to be non-null.
     */
    public static void setPassportInfo(final PersonModel person) {
        if (person != null) {
            // Any card name not matched below keeps its name and gets type 0. For example "护照"
            // gives type 2 with the name unchanged, and "港澳通行证" gives type 7 renamed "回乡证".
            int type = 0;
            String name = person.idCardChildModel.idCardName;
            if ("身份证".equals(person.idCardChildModel.idCardName)) {
                name = person.idCardChildModel.idCardName;
                type = 1;
            } else if ("护照".equals(person.idCardChildModel.idCardName)) {
                name = person.idCardChildModel.idCardName;
                type = 2;
            } else if ("台湾通行证".equals(person.idCardChildModel.idCardName)) {
                name = "台胞证";
                type = 8;
            } else if ("港澳通行证".equals(person.idCardChildModel.idCardName)) {
                name = "回乡证";
                type = 7;
            }

            person.idCardChildModel.iDCardType = type;
            person.idCardChildModel.idCardName = name;
        }
    }

    /**
     * Maps the two permit names from the 12306 naming to the app's naming; every other name,
     * including null, passes through unchanged. ctripPassportTypeNameToT6 is its inverse.
     */
    public static String t6PassportTypeNameToCtrip(String passportTypeName) {
        if ("港澳通行证".equals(passportTypeName)) {
            return "回乡证";
        } else if ("台湾通行证".equals(passportTypeName)) {
            return "台胞证";
        } else {
            return passportTypeName;
        }
    }

    /**
     * Inverse of t6PassportTypeNameToCtrip: only the two permit names are mapped back, everything
     * else is returned as given.
     */
    public static String ctripPassportTypeNameToT6(String passportTypeName) {
        if ("回乡证".equals(passportTypeName)) {
            return "港澳通行证";
        } else if ("台胞证".equals(passportTypeName)) {
            return "台湾通行证";
        } else {
            return passportTypeName;
        }
    }

    /**
     * Child tickets and non-ID-card passengers have no birth date in their document number, so
     * theirs is read from the database by get12306PassengerKey. ID-card holders get it derived
     * from the number in dashed form.
     */
    public static String get12306PassengerBirthday(TrainPassengerViewModel passenger) {
        if (passenger == null)
            return "";

        String birthday = "";
        if ("儿童票".equalsIgnoreCase(passenger.ticketType)) {
            birthday = TrainDBUtil.get12306PersonBirthday(get12306PassengerKey(passenger));
        } else {
            if ("身份证".equals(passenger.passportType)) {
                birthday = GetBirthByCardID(passenger.passportValue, 2);
            } else {
                birthday = TrainDBUtil.get12306PersonBirthday(get12306PassengerKey(passenger));
            }
        }

        return birthday;
    }

    public static String get12306PassengerKey(TrainPassengerViewModel passenger) {
        if (passenger == null)
            return "";

        String key = "";
        // A child ticket is keyed by name alone, so two children with the same name share one key
        // and one stored birthday. Other passengers use name, converted passport type and number
        // joined with no separator.
        if ("儿童票".equalsIgnoreCase(passenger.ticketType)) {
            key = passenger.nameCN;
        } else {
            key = String.format("%s%s%s", passenger.nameCN, t6PassportTypeNameToCtrip(passenger.passportType),
                    passenger.passportValue);
        }
        return key;
    }

    /**
     * 根据身份证号码获取出生日期 eg：18位长身份证号 type 1：不带杠 2:带杠
     *
     * @param cardId
     * @return
     */
    public static String GetBirthByCardID(String cardId, int type) {
        // Only 18-character numbers are handled; any other length or null gives an empty string.
        String birthStr = "";
        if (cardId != null) {
            if (cardId.length() == 18) {

                // Characters 7 to 14 of the number are read as year, month and day. For a number
                // whose characters 7 to 14 are YYYYMMDD, type 2 gives "YYYY-MM-DD" and type 1
                // gives "YYYYMMDD"; any type other than 1 keeps the dashes.
                birthStr = String.format("%s-%s-%s", cardId.substring(6, 10),
                        cardId.substring(10, 12), cardId.substring(12, 14));

                if (type == 1)
                    birthStr = birthStr.replaceAll("-", "");

            }


        }
        return birthStr;
    }

    /**
     * t6乘客名验证
     *
     * @param userName
     * @return
     */
    public static boolean checkUserName(String userName) {
        String chinese = "[\\u4e00-\\u9fa5]";
        String englishName16 = "[a-zA-Z ]{2,50}";

        // The name must match one of two forms in full: 2 to 50 ASCII letters or spaces, or 2 to
        // 20 CJK characters followed by any number of "·" plus another 2 to 20 CJK characters. So
        // "Li Lei" passes, while a single CJK character or a mix of CJK and Latin letters fails.
        String regex = englishName16 + "|" + chinese + "{2,20}(" + "·" + chinese + "{2,20})*";

        Matcher matchEnglishName16 = Pattern.compile(regex).matcher(userName);
        return matchEnglishName16.matches();
    }

    /**
     * Success means ResponseStatus.Ack equals "Success" in any letter case. A missing
     * ResponseStatus or Ack gives false, because optString returns an empty string; a null res
     * throws.
     */
    public static boolean gatewaySuccess(JSONObject res) {
        JSONObject responseStatus = res.optJSONObject("ResponseStatus");
        if (responseStatus != null) {
            String ack = responseStatus.optString("Ack");
            return ack.equalsIgnoreCase("Success");
        }
        return false;
    }

    // time string format : start minute|end minute|hint
    private static String train12306WorkTimeStr = "";
    /**
     * Cached config strings for the time windows, loaded from the dict config on first use and
     * reloaded only while empty.
     */
    private static String train12306WorkTimeStr2 = "";
    private static String train12306WorkTimeStr3 = "";
    private static String train12306OrderTimeStr = "";

    /**
     * Hints stored by the last call of the matching check; empty before the first call and
     * whenever the config string is malformed.
     */
    private static String train12306WorkTimeHint = "";
    private static String train12306WorkTimeHint2 = "";
    private static String train12306WorkTimeHint3 = "";
    private static String train12306OrderkTimeHint = "";

    /**
     * Returns what canDirectBook stored on its last run, so call that first.
     */
    public static String get12306WorkTimeHint() {
        return train12306WorkTimeHint;
    }

    public static String get12306WorkTimeHint2() {
        return train12306WorkTimeHint2;
    }

    public static String get12306WorkTimeHint3() {
        return train12306WorkTimeHint3;
    }

    public static String get12306OrderTimeHint() {
        return train12306OrderkTimeHint;
    }

    /**
     * 12306工作时间
     *
     * @return
     */
    public static boolean canDirectBook() {
        // The config string is read once and kept; when the config has no value, a default window
        // of 420 to 1380 minutes with its hint text is used.
        if (StringUtil.emptyOrNull(train12306WorkTimeStr)) {
            // 12306
            train12306WorkTimeStr = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "worktime.1");
            train12306WorkTimeStr = (StringUtil.emptyOrNull(train12306WorkTimeStr)) ? "420|1380|非常抱歉，23:00--07:00为12306夜间休息时间，请7点后再来买票。"
                    : train12306WorkTimeStr;
        }

        // split takes a regex, so the pipe is escaped; the default string splits into exactly
        // three parts.
        String[] times = train12306WorkTimeStr.split("\\|");
        boolean b = false;

        // Reset before parsing so that a malformed config leaves an empty hint rather than one
        // from an earlier call.
        train12306WorkTimeHint = "";

        // A string with fewer than three parts or non-integer bounds makes the method return
        // false, so booking is treated as closed.
        if (times.length >= 3 && PubFun.isInteger(times[0]) && PubFun.isInteger(times[1])) {
            train12306WorkTimeHint = times[2];
            // getCurrentDate yields an eight-digit yyyyMMdd string; appending six zeros gives
            // today's midnight as yyyyMMddHHmmss, the base to which the minute offsets are added.
            String currentDate = DateUtil.getCurrentDate() + "000000";
            String startDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[0]));
            String endDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[1]));
            // Both comparisons are strict. With the default, 420 minutes after midnight is 07:00
            // and 1380 is 23:00, so the result is true only after 07:00 and before 23:00 today, at
            // the precision DateUtil uses for level 5.
            b = DateUtil.compareDateStringByLevel(startDate, DateUtil.getCurrentTime(), 5) < 0
                    && DateUtil.compareDateStringByLevel(endDate, DateUtil.getCurrentTime(), 5) > 0;
        } else {
            b = false;
        }
        return b;
    }

    /**
     * 工作时间2
     *
     * @return
     */
    public static boolean canDirectBook2() {
        // Same algorithm as canDirectBook with its own config key, cache and hint; the default
        // window is also 420 to 1380 minutes.
        if (StringUtil.emptyOrNull(train12306WorkTimeStr2)) {
            // 12306
            train12306WorkTimeStr2 = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "worktime.2");
            train12306WorkTimeStr2 = (StringUtil.emptyOrNull(train12306WorkTimeStr2)) ? "420|1380|23:00-07:00\n是12306夜间休息时间"
                    : train12306WorkTimeStr2;
        }

        String[] times = train12306WorkTimeStr2.split("\\|");
        boolean b = false;
        train12306WorkTimeHint2 = "";

        if (times.length >= 3 && PubFun.isInteger(times[0]) && PubFun.isInteger(times[1])) {
            train12306WorkTimeHint2 = times[2];
            String currentDate = DateUtil.getCurrentDate() + "000000";
            String startDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[0]));
            String endDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[1]));
            b = DateUtil.compareDateStringByLevel(startDate, DateUtil.getCurrentTime(), 5) < 0
                    && DateUtil.compareDateStringByLevel(endDate, DateUtil.getCurrentTime(), 5) > 0;
        } else {
            b = false;
        }
        return b;
    }

    /**
     * 工作时间3
     *
     * @return
     */
    public static boolean canDirectBook3() {
        // Same algorithm as canDirectBook, keyed on "worktime.3"; its hint is read through
        // get12306WorkTimeHint3.
        if (StringUtil.emptyOrNull(train12306WorkTimeStr3)) {
            train12306WorkTimeStr3 = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "worktime.3");
            train12306WorkTimeStr3 = (StringUtil.emptyOrNull(train12306WorkTimeStr3)) ? "420|1380|23:00-07:00是12306夜间休息时间,该时段不能改签" : train12306WorkTimeStr3;
        }

        String[] times = train12306WorkTimeStr3.split("\\|");
        boolean b = false;
        train12306WorkTimeHint3 = "";

        if (times.length >= 3 && PubFun.isInteger(times[0]) && PubFun.isInteger(times[1])) {
            train12306WorkTimeHint3 = times[2];
            String currentDate = DateUtil.getCurrentDate() + "000000";
            String startDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[0]));
            String endDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[1]));
            b = DateUtil.compareDateStringByLevel(startDate, DateUtil.getCurrentTime(), 5) < 0
                    && DateUtil.compareDateStringByLevel(endDate, DateUtil.getCurrentTime(), 5) > 0;
        } else {
            b = false;
        }
        return b;
    }

    public static boolean canGoOrderAction() {

        if (StringUtil.emptyOrNull(train12306OrderTimeStr)) {
            // 12306
            train12306OrderTimeStr = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "ordertime.1");
            // The default end of 1440 minutes lands on the next midnight, so the default window
            // runs from 07:00 to the end of today.
            train12306OrderTimeStr = (StringUtil.emptyOrNull(train12306OrderTimeStr)) ? "420|1440|00:00-07:00\n是12306夜间休息时间"
                    : train12306OrderTimeStr;
        }

        String[] times = train12306OrderTimeStr.split("\\|");
        boolean b = false;

        train12306OrderkTimeHint = "";
        if (times.length >= 3 && PubFun.isInteger(times[0]) && PubFun.isInteger(times[1])) {
            train12306OrderkTimeHint = times[2];
            String currentDate = DateUtil.getCurrentDate() + "000000";
            String startDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[0]));
            String endDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[1]));
            b = DateUtil.compareDateStringByLevel(startDate, DateUtil.getCurrentTime(), 5) < 0
                    && DateUtil.compareDateStringByLevel(endDate, DateUtil.getCurrentTime(), 5) > 0;
        } else {
            b = false;
        }
        return b;

    }

    /**
     * A fixed window that is not read from config and stores no hint: 400 minutes is 06:40 and
     * 1380 is 23:00, both ends exclusive.
     */
    public static boolean canMonitorTicket() {
        String currentDate = DateUtil.getCurrentDate() + "000000";
        String startDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt("400"));
        String endDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt("1380"));
        return DateUtil.compareDateStringByLevel(startDate, DateUtil.getCurrentTime(), 5) < 0
                && DateUtil.compareDateStringByLevel(endDate, DateUtil.getCurrentTime(), 5) > 0;
    }

    /**
     * Cached window string and hint for canRobTicket, following the same format and reload rule as
     * the 12306 windows above.
     */
    private static String robTicketWorkTimeStr = "";
    private static String robTicketWorkTimeHint = "";

    public static String getRobTicketWorkTimeHint() {
        return robTicketWorkTimeHint;
    }

    /**
     * Same parsing and strict comparison as canDirectBook, keyed on "qiang.worktime", with a
     * default of 07:00 to 23:00.
     */
    public static boolean canRobTicket() {
        if (StringUtil.emptyOrNull(robTicketWorkTimeStr)) {
            robTicketWorkTimeStr = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "qiang.worktime");
            robTicketWorkTimeStr = (StringUtil.emptyOrNull(robTicketWorkTimeStr)) ? "420|1380|23:00--07:00为系统维护时间，该时段不能抢票。"
                    : robTicketWorkTimeStr;
        }

        String[] times = robTicketWorkTimeStr.split("\\|");
        boolean b = false;

        robTicketWorkTimeHint = "";
        if (times.length >= 3 && PubFun.isInteger(times[0]) && PubFun.isInteger(times[1])) {
            robTicketWorkTimeHint = times[2];
            String currentDate = DateUtil.getCurrentDate() + "000000";
            String startDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[0]));
            String endDate = DateUtil.getTimeByStep(currentDate, Calendar.MINUTE, Integer.parseInt(times[1]));
            b = DateUtil.compareDateStringByLevel(startDate, DateUtil.getCurrentTime(), 5) < 0
                    && DateUtil.compareDateStringByLevel(endDate, DateUtil.getCurrentTime(), 5) > 0;
        } else {
            b = false;
        }
        return b;
    }

    /**
     * 是否开启抢票模式
     *
     * @return
     */
    public static boolean isOpenRobTicket() {
        // Only the exact value "1" turns the mode on; a missing value or anything else leaves it
        // off.
        String swith = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "rob.ticket.switch");
        return !StringUtil.emptyOrNull(swith) && swith.equals("1");
    }

    /**
     * Shared by two methods: get12306ExceptionMessage fills it from a string resource when empty,
     * and isOpen12306ForX overwrites it with the config's description.
     */
    private static String _12306ExceptionMessage = "";

    /**
     * Returns whatever value was set last while it is non-empty; after isOpen12306ForX stores an
     * empty description, the next call reloads the resource text.
     */
    public static String get12306ExceptionMessage(Context context) {
        if (StringUtil.emptyOrNull(_12306ExceptionMessage))
            _12306ExceptionMessage = PubFun.getMyString(context, R.string.train_book_12306_exception);
        return _12306ExceptionMessage;
    }

    /**
     * 是否开启12306回流接口
     *
     * @return
     */
    public static boolean isOpen12306ForX() {
        DictConfigModel configModel = TrainDBUtil.getDictConfigModel("ctrip.config.train", "12306mode.x.6.31");
        String swith = configModel.dictValue;
        // Side effect: the config description replaces the cached exception message even when the
        // switch is open. The switch is open unless its value is exactly "2", so a missing value
        // means open.
        _12306ExceptionMessage = configModel.dictDesc;
        // 2 close
        return StringUtil.emptyOrNull(swith) || !swith.equals("2");
    }

    /**
     * 获取12306用户名
     *
     * @return
     */
    public static String getLogin12306UserName() {
        // Decrypts the stored name only when the cached copy is empty; if decryption throws, the
        // error is printed and the cache keeps its previous value.
        if (StringUtil.emptyOrNull(_12306UserName)) {
            try {
                _12306UserName = EncryptUtil.decrypt(TrainDBUtil.getValueByKey("12306.user.name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Turns a null from the store into an empty string, so callers never get null.
        if (StringUtil.emptyOrNull(_12306UserName))
            _12306UserName = "";

        return _12306UserName;
    }

    public static void setLogin12306UserName(String u) {
        // The memory copy is set before encryption, so even when encryption or saving fails the
        // getter returns the new value until the cache is emptied.
        _12306UserName = u;
        try {
            TrainDBUtil.saveKeyValue("12306.user.name", EncryptUtil.encrypt(u));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取12306用户密码
     *
     * @return
     */
    public static String getLogin12306UserPass() {
        // Same lazy load and null-to-empty rule as getLogin12306UserName, using the password key.
        if (StringUtil.emptyOrNull(_12306UserPass)) {
            try {
                _12306UserPass = EncryptUtil.decrypt(TrainDBUtil.getValueByKey("12306.user.password"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (StringUtil.emptyOrNull(_12306UserPass))
            _12306UserPass = "";

        return _12306UserPass;
    }

    public static void setLogin12306UserPass(String p) {
        // As with the name, the memory copy changes first and a failed save is only printed.
        _12306UserPass = p;

        try {
            TrainDBUtil.saveKeyValue("12306.user.password", EncryptUtil.encrypt(p));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Storing null drops the cached passenger list so that the next reader has to load it again.
     */
    public static void clearPersonList() {
        TrainSessionCache.getInstance().put(TrainSessionCache.TrainSessionCacheEnum.train6PassengerList, null);
    }

    public static final String NON12306ACCOUNT = "NON12306ACCOUNT";

    /**
     * Local state changes only when the server logout completes; on error nothing is cleared and
     * isLogin12306 keeps its value. Exceptions thrown while starting the request are printed and
     * swallowed.
     */
    public static void logOut12306(final Fragment fragment) {
        try {
            TrainLuaUserSender.getInstance(fragment).loginOut(new TrainLuaSenderCallback() {

                @Override
                public void onStart(Object sender) {
                }

                @Override
                public void onError(Object sender) {
                }

                @Override
                public void onComplete(Object sender) {
                    // Runs in the sender's completion callback, so the local logout happens after
                    // the server round trip.
                    logOutLocal12306();
                }

                @Override
                public void showProgressMessage(CtripProcessDialogFragmentV2 dialog, Object message) {
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Ends the session only; the stored name and password stay, so a later login can reuse them.
     * remove12306UserInfo clears those too.
     */
    public static void logOutLocal12306() {
        isLogin12306 = false;
        clearPersonList();
    }

    /**
     * One key per 12306 account: the name "abc" gives "T6_USER_CANNOT_BOOK_abc", and with no saved
     * account the key ends right after the underscore.
     */
    public static String get12306AccountCannotBookKey() {
        return "T6_USER_CANNOT_BOOK_" + getLogin12306UserName();
    }

    public static boolean bFirstClearCookie = true;

    /**
     * Clears the session, the verify flag and both credentials. The setters first store encrypted
     * empty values and reset the memory copies, then the two deletes remove those rows, so the
     * next getter call finds nothing and returns an empty string.
     */
    public static void remove12306UserInfo(Fragment fragment) {
        Train6Util.logOutLocal12306();
        Train6Util.checkStatus = false;
        Train6Util.setLogin12306UserName("");
        Train6Util.setLogin12306UserPass("");
        // Deleting after the setters ensures no encrypted empty value stays behind for the next
        // user.
        TrainDBUtil.deleteKey("12306.user.name");// 清空上一个用户的cache
        TrainDBUtil.deleteKey("12306.user.password");
    }

    /**
     * Returns an empty list, never null, when the store has no rows. These saved accounts use
     * PubFun's encryption rather than the EncryptUtil used for the current login.
     */
    public static ArrayList<Train6AccoutModel> getAccouts() {
        ArrayList<Train6AccoutModel> accouts = new ArrayList<Train6AccoutModel>();
        ArrayList<DictConfigModel> data = TrainDBUtil.getDictConfigByDictType(TrainConstantValue.Train6AccoutsDictType);
        if (data != null && !data.isEmpty()) {
            for (DictConfigModel account : data) {
                Train6AccoutModel accoutmodel = new Train6AccoutModel();
                // dictCode holds the encrypted user name and dictValue the encrypted password,
                // matching how saveAccout writes them.
                accoutmodel.userName = PubFun.decrypt(account.dictCode);
                accoutmodel.userPwd = PubFun.decrypt(account.dictValue);
                accouts.add(accoutmodel);
            }
        }
        return accouts;
    }

    /**
     * The encrypted name becomes the row code, which deleteAccout later looks up.
     */
    public static void saveAccout(String userName, String userPwd) {
        TrainDBUtil.saveTypeKeyValue(TrainConstantValue.Train6AccoutsDictType, PubFun.encrypt(userName), PubFun.encrypt(userPwd));
    }

    /**
     * @param cDate format:yyyy-MM-dd
     * @return
     */
    public static String getCalendarAndWeekStr(String cDate) {
        // Removes dashes, so "yyyy-MM-dd" becomes yyyyMMdd before parsing, then formats with
        // DateUtil pattern 11. Null or empty input is returned unchanged.
        if (!StringUtil.emptyOrNull(cDate)) {
            cDate = cDate.replace("-", "");
            Calendar calendar = DateUtil.getCalendarByDateStr(cDate);
            cDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 11);
        }
        return cDate;
    }

    /**
     * Starts at 20 days or the positive value cached in ApplicationCache. The config level
     * defaults to "s1"; any other level returns that starting value.
     */
    public static int getTrainBookDays() {
        int bookDays = 20;
        if (ApplicationCache.getInstance().getTrainBookdays() > 0) {
            bookDays = ApplicationCache.getInstance().getTrainBookdays();
        }

        String censoredLevel = TrainDBUtil.getDictConfigValue("ctrip.config.train", "trainbookdays");
        if (StringUtil.emptyOrNull(censoredLevel))

            censoredLevel = "s1";

        // Under "s1" the date table below replaces the cached value entirely once today's date
        // parses as eight digits.
        if (censoredLevel.equalsIgnoreCase("s1")) {
            String currentDate = DateUtil.getCurrentDate();// 20141201-20141206
            int intCurrentDate = 0;
            if (!StringUtil.emptyOrNull(currentDate)) {
                if (currentDate.length() == 8) {
                    intCurrentDate = Integer.parseInt(currentDate);

                    // The window grows in steps: 20 days before the first listed day, then 30, 36,
                    // 42, 48 and 54 on the next five days, and 60 from the sixth day on.
                    if (intCurrentDate < 20141201) {
                        bookDays = 20;
                    } else if (intCurrentDate == 20141201) {
                        bookDays = 30;
                    } else if (intCurrentDate == 20141202) {
                        bookDays = 36;
                    } else if (intCurrentDate == 20141203) {
                        bookDays = 42;
                    } else if (intCurrentDate == 20141204) {
                        bookDays = 48;
                    } else if (intCurrentDate == 20141205) {
                        bookDays = 54;
                    } else if (intCurrentDate >= 20141206) {
                        bookDays = 60;
                    }

                    // A date string that is not eight characters long skips the table and falls
                    // through to the starting value.
                    return bookDays;
                }
            }
        }

        return bookDays;
    }

    public static int getRobTicketDays() {
        String szRobDays = TrainDBUtil.getDictConfigValue("ctrip.config.train", "trainrobdays");

        int intRobDays;
        try {
            // A missing value makes Integer.valueOf throw NumberFormatException just like
            // non-numeric text, so both give 0 and a log line.
            intRobDays = Integer.valueOf(szRobDays);
        } catch (NumberFormatException e) {
            intRobDays = 0;
            LogUtil.e("getRobTicketDays fail");
        }
        return intRobDays;
    }

    /**
     * Fills the config template's #startTime# and #endTime# with today and the last bookable day,
     * both formatted with DateUtil pattern 11.
     */
    public static String getCalendarTips() {

        String calendarTips = "";

        try {
            calendarTips = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.calview.toptip");
            LogUtil.e(calendarTips);

            Calendar beginCalendar = DateUtil.getCurrentCalendar();
            Calendar endCalendar = DateUtil.getCurrentCalendar();

            int bookDays = Train6Util.getTrainBookDays();

            // The window counts today, so the last day is bookDays - 1 days ahead; 60 book days
            // gives today plus 59.
            endCalendar.add(Calendar.DAY_OF_MONTH, bookDays - 1);

            calendarTips = calendarTips.replaceAll("#startTime#",
                    DateUtil.getCalendarStrBySimpleDateFormat(beginCalendar, 11));

            calendarTips = calendarTips.replaceAll("#endTime#",
                    DateUtil.getCalendarStrBySimpleDateFormat(endCalendar, 11));

            // The regex matches a backslash followed by "n", turning that escape stored in the
            // config text into a real line break.
            calendarTips = calendarTips.replaceAll("\\\\n", "\n");
        } catch (Exception e) {
            // On any failure the method returns whatever calendarTips held at that point, which
            // may be the template with placeholders left in.
            LogUtil.e("getCalendarTips fail");
        }

        return calendarTips;
    }

    /**
     * 抢票模式输入框长度
     *
     * @return
     */
    public static int getRangeCodeLength() {
        // Defaults to 4 when the config value is missing or not an integer.
        int l = 4;
        String json = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "qiang.code.length");
        if (!StringUtil.emptyOrNull(json) && PubFun.isInteger(json)) {
            l = Integer.parseInt(json);
        }
        return l;
    }

    /**
     * @return 0 大于, 1 大于等于
     */
    public static int getCheckCodeRule() {
        // Empty or "0" gives rule 0; any other value, even non-numeric text, gives 1.
        String rule = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "randcode.rule");
        return (StringUtil.emptyOrNull(rule) || rule.equalsIgnoreCase("0")) ? 0 : 1;
    }

    /**
     * The code is shown when the config says "0" or has no value; every other value hides it.
     */
    public static boolean isShowCheckCode() {
        String code_show = TrainDBUtil.getDictConfigValue("ctrip.config.train.12306", "code.show");
        code_show = StringUtil.emptyOrNull(code_show) ? "0" : code_show;

        return code_show.equals("0");
    }

    /**
     * 拷贝H5的cookieStore到train
     */
    public static void h5CookieStore2TrainCookieStore() {
        // Does nothing when the H5 side has no cookie store yet.
        if (H5PipePlugin.cookieStore != null) {
            List<org.apache.http.cookie.Cookie> cookies = H5PipePlugin.cookieStore
                    .getCookies();
            try {
                // The URI constructor declares a checked exception, hence the catch. All copied
                // cookies are registered under this one host URI whatever their own domain is.
                URI uri = new URI("https://kyfw.12306.cn");
                CookieStore store = TrainCookieManager.getInstance().getCookieStore();
                // Only name, value, domain and path are copied; expiry and secure flags are not
                // carried into the HttpCookie.
                for (org.apache.http.cookie.Cookie c : cookies) {
                    HttpCookie httpCookie = new HttpCookie(c.getName(),
                            c.getValue());
                    httpCookie.setDomain(c.getDomain());
                    httpCookie.setPath(c.getPath());
                    store.add(uri, httpCookie);
                }
                // Writes the store back so the train cookie manager holds the updated store.
                TrainCookieManager.getInstance().setCookieStore(store);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拷贝Train的cookieStore到H5
     */
    public static void trainCookieStore2H5CookieStore() {
        // Falls back to the default HTTP client's store when the H5 plugin has none.
        org.apache.http.client.CookieStore store = H5PipePlugin.cookieStore;
        if (store == null) {
            store = H5PipePlugin.getDefaultHttpClient().getCookieStore();
        }
        List<HttpCookie> _cks = TrainCookieManager.getInstance().getCookies();
        // With no train cookies the plugin's store field is left untouched, even when a fallback
        // store was fetched.
        if (_cks != null && _cks.size() > 0) {
            for (HttpCookie ck : _cks) {
                BasicClientCookie basicClientCookie = new BasicClientCookie(
                        ck.getName(), ck.getValue());
                basicClientCookie.setDomain(ck.getDomain());
                basicClientCookie.setPath(ck.getPath());
                basicClientCookie.setComment(ck.getCommentURL());
                store.addCookie(basicClientCookie);
            }
            // Assigned after copying, so H5 requests share this store from then on.
            H5PipePlugin.cookieStore = store;
        }
    }

    /** Whether the logged-in 12306 account is verified (checkStatus, set at login). */
    public static boolean isAccoutVerify() {
        return checkStatus;
    }

    /**
     * Binds the saved 12306 account to the member who is using the app. When another member (or
     * no member) is using it now and clearOther is set, the other member's 12306 account is cleared.
     */
    public static void do12306UserNameBindCtripUserid(boolean clearOther) {
        String uid = PubFun.getUidForSave();
        String boundUid = TrainDBUtil.getValueByKey(KEY_12306_BIND_CTRIP_UID);
        if (!uid.equals(boundUid)) {
            // On the first binding no member was stored before, so nothing is cleared.
            if (clearOther && !StringUtil.emptyOrNull(boundUid)) {
                user = null;
                remove12306UserInfo(null);
            }
            // Records the new member even when clearOther is false, so a later call sees no
            // mismatch and keeps the old 12306 account.
            TrainDBUtil.saveKeyValue(KEY_12306_BIND_CTRIP_UID, uid);
        }
    }

    /**
     * The child passengers of the current 12306 passenger list, numbered on from firstId, so that
     * they stay when the list is replaced by a newly loaded one of firstId adults.
     */
    public static ArrayList<TrainPassengerViewModel> get12306Childs(int firstId) {
        ArrayList<TrainPassengerViewModel> childs = new ArrayList<TrainPassengerViewModel>();
        for (TrainPassengerViewModel passenger : TrainSessionCache.getInstance().getTrain6PassengerList()) {
            if (TrainPassengerUtil.isChildTicket(passenger)) {
                // Renumbers the cached objects in place: with firstId 5 and two children, they get
                // ids 5 and 6.
                passenger.passengerID = firstId + childs.size();
                childs.add(passenger);
            }
        }
        return childs;
    }

    /** 二等座, the second-class seat of G/C/D trains. */
    public static boolean isGDSCSeat(String seatName) {
        return "二等座".equals(seatName);
    }

    /** 硬座, the hard seat of ordinary trains. */
    public static boolean isPSHardSeat(String seatName) {
        return "硬座".equals(seatName);
    }

    /** High-speed trains: numbers starting with G or C. */
    public static boolean isGTTrain(String trainNumber) {
        // The prefix test ignores case, so "g101" and "C2001" both count; null or empty gives
        // false.
        return !StringUtil.emptyOrNull(trainNumber)
                && (trainNumber.toUpperCase().startsWith("G") || trainNumber.toUpperCase().startsWith("C"));
    }

    /** Multiple-unit trains: numbers starting with D. */
    public static boolean isDCTrain(String trainNumber) {
        return !StringUtil.emptyOrNull(trainNumber) && trainNumber.toUpperCase().startsWith("D");
    }

    /**
     * Goes through the getter, so the stored name is loaded and decrypted on the first call.
     */
    public static boolean isExist12306User() {
        String name = Train6Util.getLogin12306UserName();
        return !StringUtil.emptyOrNull(name);
    }

    public static void deleteAccout(String userName) {
        // Finds the row by encrypting the plain name as saveAccout did when storing it.
        userName = PubFun.encrypt(userName);
        TrainDBUtil.deleteByDictTyeAndDictCode(TrainConstantValue.Train6AccoutsDictType, userName);
    }

    /**
     * The row key comes from the model's getKey and the value is its JSON; any failure, including
     * a null model, is silently ignored.
     */
    public static void saveWaitResignOrderInfo(Train6OrderResignInfoModel infoModel) {
        try {
            TrainDBUtil.saveKeyValue(infoModel.getKey(),
                    JSON.toJSONString(infoModel));
        } catch (Exception e) {
        }
    }

    /**
     * A null model is a no-op; otherwise the row under the same getKey used when saving is
     * removed.
     */
    public static void deleteWaitResignOrderInfo(Train6OrderResignInfoModel infoModel) {
        if (infoModel != null) {
            TrainDBUtil.deleteKey(infoModel.getKey());
        }
    }

    /**
     * 构造TrainPassengerModel
     *
     * @param object
     * @return
     */
    public static ArrayList<TrainPassengerViewModel> parasePassenger(Object object) {
        ArrayList<TrainPassengerViewModel> mPersonList = new ArrayList<TrainPassengerViewModel>();
        try {
            // The argument must be an org.json JSONArray; anything else throws, which is caught,
            // and an empty list is returned.
            JSONArray array = (JSONArray) object;
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject passengerObj = array.optJSONObject(i);
                TrainPassengerViewModel mPerson = new TrainPassengerViewModel();
                mPerson.nameCN = passengerObj.optString("passengerName");
                mPerson.ticketType = passengerObj.optString("passengerType");
                // Every type other than the exact child-ticket text becomes an adult ticket,
                // including an empty one.
                if (StringUtil.emptyOrNull(mPerson.ticketType) || !mPerson.ticketType.equals("儿童票")) {
                    mPerson.ticketType = "成人票";
                }
                mPerson.passportType = TrainPassengerUtil.passportTypeNameToCtrip(passengerObj
                        .optString("passportType"));
                mPerson.passportValue = passengerObj.optString("passportCode");
                mPerson.buyFlagDesc = passengerObj.optString("buyFlagDesc");
                mPerson.buyNote = passengerObj.optString("buyNote");
                mPerson.buyFlag = passengerObj.optString("buyFlag");
                mPerson.buyColor = passengerObj.optString("buyColor");
                // "y" in either case marks the account holder.
                mPerson.isUserSelf = passengerObj.optString("isUserSelf").equalsIgnoreCase("y");
                mPerson.passengerID = passengerObj.optInt("passengerID");
                // Must come after ticket type and passport fields are set, since the birthday
                // lookup chooses its source from them.
                mPerson.birthday = Train6Util.get12306PassengerBirthday(mPerson);
                // The account holder goes to the front; if several are flagged, the last one
                // parsed ends up first. An error part way through returns the passengers parsed so
                // far.
                if (mPerson.isUserSelf) {
                    mPersonList.add(0, mPerson);
                } else {
                    mPersonList.add(mPerson);
                }
            }
        } catch (Exception e) {
        }
        return mPersonList;
    }

    /**
     * 不包装地重新抛出原异常（含受检异常）
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable propagates
        // unchanged even when it is a checked exception.
        throw (T) thrown;
    }
}
