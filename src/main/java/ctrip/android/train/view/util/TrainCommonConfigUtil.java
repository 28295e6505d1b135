/*
 * Static switches and values the train screens read at run time, mostly looked up on each call
 * from the local dictionary config or key store behind TrainDBUtil, or from the host's mobile
 * config through getConfigFromCtrip. Most boolean switches compare the stored text with "1" and
 * use a built-in default when unset, while a few are true for anything but "0". The booking window
 * from getTrainBookDays feeds checkDateOutLimit and getCalendarTips, and getRobTicketDays
 * stretches it for rob tickets. init runs the JS download manager's init before loading the
 * bundle, then loads the city list. Only SOTP_VERSION is kept between calls.
 */
package ctrip.android.train.view.util;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.train.jsc.JSCoreBundleLoader;
import ctrip.android.train.jsc.JSDownLoadManager;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.view.city.CityManager;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

import org.json.JSONObject;

public class TrainCommonConfigUtil {
    public static void init() {
        // 初始化JS Bundle资源
        JSDownLoadManager.getInstance().init();
        JSCoreBundleLoader.getInstance().loadBundle();

        // 加载城市列表到内存中
        try {
            // A failure to load the cities is logged and swallowed, so init still returns normally
            // once the JS steps are done.
            CityManager.getInstance().loadCity(4121);
        } catch (Exception e) {
            TrainExceptionLogUtil.logException("TrainCommonConfigUtil", "init", e);
            LogUtil.e("TrainConfigUtil--getCityList--fail");
        }

    }

    public static boolean checkJSDebugStatus() {
        // JS debugging needs both the overall debug mode and the key-store switch set to "1";
        // either one alone gives false.
        boolean debugMode = checkDebugMode();
        if (!debugMode) {
            return false;
        }

        return "1".equalsIgnoreCase(TrainDBUtil.getValueByKey("train_setting_debugjs_switch"));
    }

    public static String getJsLoadUrlInDebug() {
        String host = TrainDBUtil.getValueByKey("train_setting_debug_host");
        return String.format("http://%s/loadjs.html", host);
    }

    public static boolean checkDebugMode() {
        // Three gates in order: the dictionary switch must not be "0" (an unset value passes), the
        // stored dev values must be non-empty, and their JSON must hold setting.pop.show as "1".
        if ("0".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.debug.able"))) {
            return false;
        }

        String dev_store_values = TrainDBUtil.getValueByKey("dev_local_store_values");
        if (StringUtil.emptyOrNull(dev_store_values)) {
            return false;
        }

        try {
            // Text that is not valid JSON throws here and counts as debug off.
            JSONObject jsonObject = new JSONObject(dev_store_values);
            return "1".equalsIgnoreCase(jsonObject.optString("setting.pop.show"));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkHotSearchOff() {
        // True for any stored value except "0" (compared case-insensitively), including an unset
        // one.
        return !"0".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.hotsearch.off"));
    }

    public static boolean RuleOfAddCooikeBack() {
        return "1".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.addcookie.rule.back", "0"));
    }

    public static boolean isDevOpen() {
        return "1".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.dev.switch", "1"));
    }

    public static boolean getHotSearchIsCancle() {
        // The test is reversed here: true only when the stored value is "0", so the default "1"
        // makes it false when unset.
        return TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.hotsearch.iscancel", "1").equalsIgnoreCase("0");
    }

    public static String getRobShareImagesConfig() {
        return TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.robshare.images");
    }

    public static String getConfigFromCtrip(String category, String key, String defValue) {
        CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory(category);
        // Every miss returns defValue: no model for the category, no JSON, an absent key, or an
        // exception while reading.
        if(ctripMobileConfigModel == null || ctripMobileConfigModel.configJSON() == null) return defValue;
        try {
            Object config = ctripMobileConfigModel.configJSON().opt(key);
            // A present value becomes text through String.valueOf, so a number 1 gives "1" and an
            // explicit JSON null gives "null".
            if (config != null) return String.valueOf(config);
        } catch (Exception e) {
            TrainExceptionLogUtil.logException("TrainCommonConfigUtil", "getConfigFromCtrip", e);
        }
        return defValue;
    }

    /** True when a student ticket may travel on departDate (yyyyMMdd). */
    public static boolean isCorrectedDate(String departDate) {
        // The date passes when the student-date check returns null or empty text; any non-empty
        // answer means it is refused.
        return StringUtil.emptyOrNull(TrainPassengerUtil.checkStudentTicketDepartDateOfCtrip(departDate));
    }

    /** The booking hint shown for a student ticket on a date outside the student periods. */
    public static String getStudentBookHint() {
        return TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.student.bookhint",
                "学生票乘车时间为6月1日-9月30日，12月1日-3月31日");
    }

    /** Whether online seat choice is open (dict config, on by default). */
    public static boolean canChooseSeat() {
        return "1".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.choose.seat", "1"));
    }

    public static boolean isTransferStyleNew() {
        return "1".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.transfer.newstyle.v2", "1"));
    }

    public static boolean readJsFileFromBase() {
        return "1".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.jsfile.base", "1"));
    }

    public static String[] getRedBagConfig() {
        String config = TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.inquire.couponshow");
        if (StringUtil.emptyOrNull(config)) {
            // With no stored config this built-in value is used, whose first part is "1" and whose
            // second is a CRN page path.
            config = "1|/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&isHideNavBar=yes&initialPage=CouponList";
        }
        String[] configs = config.split("\\|");
        // Only exactly two "|"-separated parts are accepted: "a|b|c" gives null, and so does "1|",
        // because split drops trailing empty parts.
        if (configs.length != 2) {
            return null;
        }
        // The string is split again, so the caller gets a new array equal to configs.
        return config.split("\\|");
    }

    /**
     * 获取可购车票天数
     *
     * @return 可购车票天数
     */
    public static int getTrainBookDays() {
        String bookDays = TrainDBUtil.getDictConfigValue("ctrip.config.train", "trainbookdays_android1");
        if (StringUtil.emptyOrNull(bookDays)) {
            // With no stored value, the mode "s1" (matched case-insensitively) picks the
            // date-based window below. Any other value must be an integer day count, or
            // Integer.parseInt throws NumberFormatException out of this method.
            bookDays = "s1";
        }
        int bookDaysInt = 20;
        if (bookDays.equalsIgnoreCase("s1")) {
            String nowDate = DateUtil.getCurrentDate();
            // The current date is read as an eight-digit yyyyMMdd number; any other length keeps
            // 20 days.
            if (StringUtil.emptyOrNull(nowDate) || nowDate.length() != 8) {
                bookDaysInt = 20;
            } else {
                int nowDateInt = Integer.parseInt(nowDate);
                // Before the first cut-off day the window is 20 days and on that day it is 30. It
                // then grows by 6 per day, so from the fifth day after it onward it stays at 30 +
                // 6 * 5 = 60.
                if (nowDateInt < 20141201) {
                    bookDaysInt = 20;
                } else if (nowDateInt == 20141201) {
                    bookDaysInt = 30;
                } else if (nowDateInt == 20141202) {
                    bookDaysInt = 30 + 6;
                } else if (nowDateInt == 20141203) {
                    bookDaysInt = 30 + 6 * 2;
                } else if (nowDateInt == 20141204) {
                    bookDaysInt = 30 + 6 * 3;
                } else if (nowDateInt == 20141205) {
                    bookDaysInt = 30 + 6 * 4;
                } else if (nowDateInt >= 20141206) {
                    bookDaysInt = 30 + 6 * 5;
                }
            }
            return bookDaysInt;
        } else {
            return Integer.parseInt(bookDays);
        }
    }

    public static boolean checkDateOutLimit(Calendar time, int offsetDays) {
        int bookDays = getTrainBookDays();

        Calendar mTodayCalendar = Calendar.getInstance();
        // The last bookable day is today plus bookDays - 1 - offsetDays. With 30 days and offset 0
        // that is today + 29, and anything later is out of limit.
        mTodayCalendar.add(Calendar.DAY_OF_MONTH, bookDays - 1 - offsetDays);

        // Exact instants are compared, and mTodayCalendar keeps the current clock time, so on the
        // last day a time later than now also counts as after.
        return time.after(mTodayCalendar);
    }


    public static boolean firstLoadRNWeiget = true;
    public static boolean needUpdateConfig = true;
    public static int getRobTicketDays() {
        String robConfig = TrainDBUtil.getDictConfigValue("ctrip.config.train", "trainrobdays_android");
        int result = 3;
        try {
            // Integer.valueOf throws NumberFormatException for null, empty or non-numeric text.
            // That is logged, and the default of 3 days is kept.
            result = Integer.valueOf(robConfig);
        } catch(NumberFormatException e) {
            LogUtil.e("getRobTicketDays fail");
            TrainExceptionLogUtil.logException("TrainCommonConfigUtil", "getRobTicketDays", e);
        }
        return result;
    }

    /**
     * 判断框架使用用新方式
     */
    public static boolean getIsUseJSCore() {
        // Compares case-sensitively with "1" in the key store and is off when the key is unset.
        return "1".equals(TrainDBUtil.getValueByKey("isJSCore", "0"));
    }

    public static boolean isTrafficList() {
        return TrainABTestUtil.isTrafficList();
    }

    /**
     * 决断机票list是否原生
     *
     * @return true 表示原生列表 false 表示rn webview 列表
     */
    public static boolean isNativeTrafficList() {
        return "1".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.native.trafficList", "1"));
    }

    public static String getCalendarTips(int type) {
        String calendarTipStr = "";
        try {
            // Type 1 is the student calendar, which gets a built-in note when the stored one is
            // empty; any other type uses the general note as stored.
            if (type == 1) {
                // 学生日历
                calendarTipStr = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.calview.toptip.student");
                if ("".equals(calendarTipStr)) {
                    calendarTipStr = "学生票乘车日期为：6月1日-9月30日、12月1日-3月31日。其他日期内可购买成人票。";
                }
            } else {
                calendarTipStr = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.calview.toptip2");
            }

            Calendar firstUseableCa = DateUtil.getCurrentCalendar();
            Calendar endCa = DateUtil.getCurrentCalendar();
            Calendar robTicketCa = DateUtil.getCurrentCalendar();
            endCa.add(Calendar.DAY_OF_MONTH, getTrainBookDays() - 1);
            // All three dates start from the current calendar: the end is the last bookable day,
            // and the rob date lies getRobTicketDays days past it. With 30 book days and 3 rob
            // days, the end is today + 29 and the rob date is today + 32.
            robTicketCa.add(Calendar.DAY_OF_MONTH, getTrainBookDays() + getRobTicketDays() - 1);

            // Each placeholder is replaced wherever it appears, and a note without placeholders is
            // left as it is.
            calendarTipStr = calendarTipStr.replaceAll("#startTime#", DateUtil.getCalendarStrBySimpleDateFormat(firstUseableCa, 11));
            calendarTipStr = calendarTipStr.replaceAll("#endTime#", DateUtil.getCalendarStrBySimpleDateFormat(endCa, 11));
            calendarTipStr = calendarTipStr.replaceAll("#robTime#", DateUtil.getCalendarStrBySimpleDateFormat(robTicketCa, 11));

            // As a regex, "\\\\n" matches a backslash followed by n, so an escaped newline written
            // into the config text becomes a real line break.
            calendarTipStr = calendarTipStr.replaceAll("\\\\n", "\n");

        } catch (Exception e) {
            // On any exception, the text built so far is returned, so some placeholders may stay
            // unfilled.
            LogUtil.e("getCalendarTips fail");
            TrainExceptionLogUtil.logException("TrainCommonConfigUtil", "getCalendarTips", e);
        }
        return calendarTipStr;
    }

    public static boolean isReuseInstance() {
        // Read from the host's mobile config rather than the local dictionary; on when unset.
        return getConfigFromCtrip("TrainConfig", "train.use.reuseInstance", "1").equals("1");
    }

    public static String getTrainInquirePopConfig() {
        return getConfigFromCtrip("TrainConfig", "inquire.bottom.pop", "");
    }

    public static String[] getTrainHomeFloatViewConfig() {
        String config = getConfigFromCtrip("TrainConfig", "home.floatview", "");

        if (!StringUtil.emptyOrNull(config)) {
            String[] configs = config.split("\\|");
            // Only a value of exactly two "|"-separated parts is returned; an empty value or any
            // other shape gives null.
            if (configs.length == 2) {
                return configs;
            }
        }

        return null;
    }

    public static boolean isRecommendTravelTimeQuantum() {
        // The bounds are minutes since midnight: 365 is 6 * 60 + 5, that is 06:05, and 1375 is
        // 22:55.
        String config = getConfigFromCtrip("TrainConfig", "train.travel.recommend.time", "365|1375");
        String[] configs = config.split("\\|");
        if (configs.length != 2) {
            return false;
        }

        Calendar calendar = CtripTime.getCurrentCalendar();

        int timeAll = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        // Both bounds are inclusive: at 22:55 timeAll is 1375 and passes, at 22:56 it is 1376 and
        // fails. Non-numeric bounds throw NumberFormatException out of this method.
        if ((timeAll < Integer.parseInt(configs[0])) || (timeAll > Integer.parseInt(configs[1]))) {
            return false;
        }
        return true;
    }

    /**
     * Holds the SOTP version switch and is empty until isSOTPV2 first reads it. After that the
     * config is read again only if the stored value is itself empty.
     */
    public static String SOTP_VERSION = "";

    public static boolean isSOTPV2() {
        if (StringUtil.emptyOrNull(SOTP_VERSION)) {
            SOTP_VERSION = getConfigFromCtrip("TrainNetConfig", "train.sotp.version", "0");
        }
        return "1".equals(SOTP_VERSION);
    }

    public static boolean isCityListNewVersion() {
        return "1".equals(getConfigFromCtrip("TrainConfig", "train.city.version", "1"));
    }

    /** The train plant-home config (JSON with the tab labels); empty when unset. */
    public static String TrainPlantHomeConfig() {
        return getConfigFromCtrip("TrainConfig", "train.planthome.config", "");
    }

    /** The bus plant-home config (JSON); empty when unset. */
    public static String getBusPlantHomeConfig() {
        return getConfigFromCtrip("TrainConfig", "bus.planthome.config", "");
    }

    /** The European-rail plant-home config (JSON); empty when unset. */
    public static String getEuRailPlantHomeConfig() {
        return getConfigFromCtrip("TrainConfig", "eurail.planthome.config", "");
    }

    /** The ship plant-home config (JSON); empty when unset. */
    public static String getShipPlantHomeConfig() {
        return getConfigFromCtrip("TrainConfig", "ship.planthome.config", "");
    }

    /** Whether the home page delays the rest of its start-up (off when unset). */
    public static boolean isDelayInit() {
        return "1".equals(getConfigFromCtrip("TrainConfig", "train.home.delayinit", "0"));
    }

    /** The train+hotel switch config of the home page (JSON with title and tag); empty hides it. */
    public static String getHomeBuyHotelInfo() {
        return getConfigFromCtrip("TrainConfig", "train.home.buyhotel", "");
    }

    /** Whether the plant home restores the last search from storage (on when unset). */
    public static boolean isOpenTrainPlantHomeStorage() {
        return "1".equals(getConfigFromCtrip("TrainConfig", "train.planthome.storage", "1"));
    }

    /** Whether the home page shows its own side tool box (off when unset: the host's is used). */
    public static boolean isShowTrainHomeSideToolBox() {
        return "1".equals(getConfigFromCtrip("TrainConfig", "train.home.sidetoolbox", "0"));
    }

    /** Whether the second home area shows its loading view (on when unset). */
    public static boolean isOpenSecondLoading() {
        return "1".equals(getConfigFromCtrip("TrainConfig", "train.home.second.loading", "1"));
    }

    /** Whether the second home area loads the travel-area component (on when unset). */
    public static boolean isOpenSecondPage() {
        return "1".equals(getConfigFromCtrip("TrainConfig", "train.home.second.page", "1"));
    }

    /** Whether a long click on the list title shows the bundle version. */
    public static boolean checkBundleVersionOff() {
        // True for any value but "0", including an unset one.
        return !"0".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.bundleversion.off"));
    }

    /** Below this many trains with tickets, the list counts as having trains without tickets. */
    public static String getHasTrainNoTicketsCount() {
        return TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.list.noticketscount", "0");
    }

    public static boolean getTrainListRecommendRobConfigNormal_Show() {
        // The normal and pre-book rob bars are each hidden unless their show key is "1". Their
        // content and link default to empty text.
        return "1".equals(getConfigFromCtrip("TrainConfig", "list.recommendrob.normal.show", "0"));
    }

    public static String getTrainListRecommendRobConfigNormal_Content() {
        return getConfigFromCtrip("TrainConfig", "list.recommendrob.normal.content", "");
    }

    /** The link of the top rob bar; #departDate#, #depart#, #arrive#, #departCode#, #arriveCode# are filled in. */
    public static String getTrainListRecommendRobConfigNormal_TargetUrl() {
        return getConfigFromCtrip("TrainConfig", "list.recommendrob.normal.url", "");
    }

    public static boolean getTrainListRecommendRobConfigPreBook_Show() {
        return "1".equals(getConfigFromCtrip("TrainConfig", "list.recommendrob.prebook.show", "0"));
    }

    public static String getTrainListRecommendRobConfigPreBook_Content() {
        return getConfigFromCtrip("TrainConfig", "list.recommendrob.prebook.content", "");
    }

    /** The link of the top pre-book bar, with the same placeholders as the normal one. */
    public static String getTrainListRecommendRobConfigPreBook_TargetUrl() {
        return getConfigFromCtrip("TrainConfig", "list.recommendrob.prebook.url", "");
    }
}
