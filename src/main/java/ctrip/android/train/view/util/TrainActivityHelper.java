package ctrip.android.train.view.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.bus.BusObject;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.city.TrainCityManager;
import ctrip.android.train.view.interfaces.CityListCallback;
import ctrip.android.train.view.interfaces.TrainCommonCallBackV2;
import ctrip.android.train.view.calendar.TrainCalendarModel;
import ctrip.android.train.view.calendar.TrainMultiSelectCalendarActivity;
import ctrip.android.train.view.model.TrainCtripCalendarSelectExchangeModelBuilder;
import ctrip.android.train.view.widget.TrainCalendarViewCommon;
import ctrip.android.train.view.widget.TrainCalendarViewForRob;
import ctrip.base.component.CtripHostPageActivity;
import ctrip.base.ui.ctcalendar.CalendarSelectActivity;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

/** Opens the pages that the train pages pick their stations and dates from. */
public class TrainActivityHelper {
    /** Request code of the single-date calendar; its result carries "key_calendar_single_date". */
    public static final int REQUEST_SINGLE_CALENDAR = 12292;
    /** Request code of the round-trip calendar; its result carries "key_calendar_depart_date" and "key_calendar_arrive_date". */
    public static final int REQUEST_ROUND_TRIP_CALENDAR = 12293;

    /** Opens a page of the module with its data bean; for a result when requestCode is given. */
    public static void goNext(Class<?> target, CacheBean viewData, Bundle extras, Integer requestCode, Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, target);
        if (extras != null) intent.putExtras(extras);
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setViewData(viewData);
        intent.putExtra("CtripBaseExchangeModel", exchangeModel);
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /** The single-date calendar (the host's calendar page showing the train's calendar); the chosen day comes back as result 12292. */
    public static void goChooseCalender(Activity activity, String departDate, boolean robEnabled, boolean notCustom,
                                        boolean isStudent, String title, boolean fromHome, boolean showHoliday) {
        if (activity == null) return;
        TrainCtripCalendarSelectExchangeModelBuilder builder = new TrainCtripCalendarSelectExchangeModelBuilder()
                .setTrainTicketsType(isStudent ? 1 : 0).setShowRobText(robEnabled);
        builder.calendarFragment = robEnabled ? TrainCalendarViewForRob.class : TrainCalendarViewCommon.class;
        builder.minDate = DateUtil.getCurrentCalendar();
        builder.maxDate = DateUtil.calculateCalendar(builder.minDate, Calendar.DATE,
                Train6Util.getTrainBookDays() + (robEnabled ? Train6Util.getRobTicketDays() : 0));
        builder.selectedDate = DateUtil.getCalendarByDateStr(departDate);
        builder.title = StringUtil.emptyOrNull(title) ? "选择日期" : title;
        Intent intent = new Intent(activity, CalendarSelectActivity.class);
        intent.putExtra(CalendarSelectActivity.KEY_CALENDAR_MODEL, builder.create());
        activity.startActivityForResult(intent, REQUEST_SINGLE_CALENDAR);
    }

    /** The single-date calendar of the plant home; calendarTip is the date picked on its pre-sale calendar, which the calendar page doesn't show. */
    public static void goChooseCalender(Activity activity, String departDate, boolean robEnabled, boolean notCustom,
                                        boolean isStudent, String title, boolean fromHome, boolean showHoliday, String calendarTip) {
        goChooseCalender(activity, departDate, robEnabled, notCustom, isStudent, title, fromHome, showHoliday);
    }

    /** The round-trip calendar of the plant home; calendarTip as in goChooseCalender. */
    public static void goChooseRTCalender(Activity activity, String departDate, String returnDate, boolean focusArrive, boolean isStudent, String calendarTip) {
        goChooseRTCalender(activity, departDate, returnDate, focusArrive, isStudent);
    }

    /** The single-date calendar of the list pages. */
    public static void goChooseCalender(Activity activity, String departDate, boolean robEnabled, boolean notCustom, boolean isStudent) {
        goChooseCalender(activity, departDate, robEnabled, notCustom, isStudent, "", false, false);
    }

    /** The rob-ticket booking page is a page of the host (CRN): it opens with the route, date and ticket kind. */
    public static void goRobTicket(Activity activity, String departDate, String departCity, String arriveCity, String trainNumber,
                                   boolean isStudent) {
        if (activity == null) return;
        CtripHostPageActivity.open(activity, "train/robTicket", departDate, departCity, arriveCity, trainNumber, isStudent);
    }

    /** The round-trip calendar: two days are chosen, and they come back as result 12293. */
    public static void goChooseRTCalender(Activity activity, String departDate, String returnDate, boolean focusArrive, boolean isStudent) {
        if (activity == null) return;
        Calendar today = DateUtil.getCurrentCalendar();
        ArrayList<Calendar> chosen = new ArrayList<>();
        for (String date : new String[]{departDate, returnDate}) {
            if (DateUtil.getCalendarByDateStr(date) != null) chosen.add(DateUtil.getCalendarByDateStr(date));
        }
        TrainCalendarModel model = new TrainCalendarModel()
                .setDateRange(today, DateUtil.calculateCalendar(today, Calendar.DATE, Train6Util.getTrainBookDays()))
                .setSelectedDates(chosen).setChosenCount(2, 2).setTitle("选择往返日期", "去程和返程", "确定")
                .setTipsMessage(TrainCommonConfigUtil.getCalendarTips(isStudent ? 1 : 0));
        Intent intent = new Intent(activity, TrainMultiSelectCalendarActivity.class);
        intent.putExtra(TrainMultiSelectCalendarActivity.KEY_CALENDAR_MODEL, model);
        activity.startActivityForResult(intent, REQUEST_ROUND_TRIP_CALENDAR);
    }

    /** Opens the station list; the chosen station comes back to the activity as result 4097. */
    public static void goCityList(Activity activity, int requestCode, CityModelForCityList cityModel, boolean isDepart,
                                  boolean isTrafficProcess, String scene, BusObject.AsyncCallResultListener listener) {
        TrainCityManager.goCityList(activity, requestCode, cityModel, isDepart, isTrafficProcess, scene, listener);
    }

    /** Opens the station list; the chosen station also comes to the callback. */
    public static void goCityListV2(Activity activity, int requestCode, CityModelForCityList cityModel, boolean isDepart,
                                    boolean isTrafficProcess, String scene, final CityListCallback callback) {
        BusObject.AsyncCallResultListener listener = callback == null ? null : new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String resultCode, Object... data) {
                if (data == null || data.length == 0) return;
                callback.onResult(toCityModel(String.valueOf(data[0])));
            }
        };
        goCityList(activity, requestCode, cityModel, isDepart, isTrafficProcess, scene, listener);
    }

    /** Opens the station list (plant home); the chosen station also comes to the callback. */
    public static void goCityListV2(Activity activity, int requestCode, CityModelForCityList cityModel, boolean isDepart,
                                    boolean isTrafficProcess, String scene, final TrainCommonCallBackV2 callback) {
        goCityListV2(activity, requestCode, cityModel, isDepart, isTrafficProcess, scene, new CityListCallback() {
            @Override
            public void onResult(Object result) {
                callback.callBackData(result);
            }
        });
    }

    /** The station that the list answers ({"trainBusinessObj":{"data":{stationName, stationID, teleCode, ...}}}); null when there is none. */
    private static CityModelForCityList toCityModel(String answer) {
        try {
            JSONObject station = new JSONObject(answer).getJSONObject("trainBusinessObj").optJSONObject("data");
            if (station == null) return null;
            CityModel model = new CityModel();
            model.cityName = station.optString("stationName");
            model.cityID = station.optInt("stationID");
            model.cityCode = station.optString("cityCode");
            model.airportName = station.optString("teleCode");
            model.cityNameEn = station.optString("pinyin");
            model.airportNameEn = station.optString("pinyinHead");
            model.districtID = station.optInt("ctripCityId");
            CityModelForCityList city = new CityModelForCityList();
            city.cityModel = model;
            return city;
        } catch (Exception e) {
            return null;
        }
    }
}
