/*
 * Sets train reminders as either a system alarm-clock entry or a calendar event, and posts a
 * monitoring notification from a scheduled broadcast. askPermission stores its arguments in fields
 * of the shared instance, then requests calendar write permission with request type 2. The
 * permission listener reads those fields back and calls addAlertAutoType, which picks an alarm for
 * a time on today's date and a calendar event otherwise, and reports the outcome to the stored
 * listener. startAlarmTimer schedules AlarmReceiver, which posts a notification that opens the
 * monitor activity found through Bus. Calendar lookups match events by start time, the first
 * calendar and this app's package.
 */
package ctrip.android.train.view.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.CalendarContract;

import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.bus.Bus;
import ctrip.android.train.R;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class TrainAlarmTimerUtil {
    /**
     * Shared instance created on first use by InStance(). The request fields below belong to it,
     * and each askPermission call overwrites them.
     */
    public static TrainAlarmTimerUtil inStance = null;

    /**
     * Request state set by askPermission and read by permissionListener once the permission result
     * arrives, because the callbacks get no reminder arguments of their own. A second
     * askPermission before the result replaces this state.
     */
    public Activity context;

    public String startTime;
    public String message;
    public String title;
    public String description;
    /**
     * Minutes before the event at which the calendar reminder fires, kept as a string and stored
     * as-is in the reminder row.
     */
    public String offsetMinutes;

    /**
     * Receives exactly one of success, failure or denial for the pending request.
     */
    public TrainSystemActionListener listener;

    public static TrainAlarmTimerUtil InStance() {
        if (inStance == null) {
            inStance = new TrainAlarmTimerUtil();
        }
        return inStance;
    }

    public interface TrainSystemActionListener {
        void onSystemActionSuccess();
        void onSystemActionFaild();
        void onPermissionDenial();
    }

    public void askPermission(Activity context, String startTime, String message, String title, String description, String offsetMinutes, TrainSystemActionListener trainSystemActionListener) {
        this.context = context;
        this.startTime = startTime;
        this.message = message;
        this.title = title;
        this.description = description;
        this.offsetMinutes = offsetMinutes;
        this.listener = trainSystemActionListener;
        // Request type 2 is the only case the listener's grant switch handles, so a grant under
        // any other type would do nothing.
        PermissionsDispatcher.checkPermissions(context, 2, permissionListener, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * @param triggerAtTime 延时时间（系统时间）
     * @param repeatTime    重复时间
     * @param repeat        是否重复运行
     */
    public void startAlarmTimer(String action, long triggerAtTime, long repeatTime, boolean repeat) {
        Intent intent = new Intent(CtripBaseApplication.getInstance().getApplicationContext(), AlarmReceiver.class);
        intent.setAction(action);
        // The receiver class, the action and request code 0 identify this PendingIntent.
        // stopAlarmTimer rebuilds the same three so that cancel matches it.
        PendingIntent pi = PendingIntent.getBroadcast(CtripBaseApplication.getInstance().getApplicationContext(), 0, intent, 0);
        long systemTime = SystemClock.elapsedRealtime();
        AlarmManager alarmManager = (AlarmManager) CtripBaseApplication.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Repeating mode starts at once on the elapsed-realtime clock and repeats every repeatTime
        // milliseconds, ignoring triggerAtTime. One-shot mode treats triggerAtTime as wall-clock
        // epoch milliseconds, because it uses RTC_WAKEUP.
        if (repeat) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, systemTime, repeatTime, pi);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.SECOND, 5);
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);

        }
    }

    /**
     * Builds an intent with the same receiver class and action as startAlarmTimer, so the
     * PendingIntent equals the scheduled one and cancel removes that alarm.
     */
    private void stopAlarmTimer(String action) {
        Intent intent = new Intent(CtripBaseApplication.getInstance().getApplicationContext(), AlarmReceiver.class);
        intent.setAction(action);
        PendingIntent sender = PendingIntent.getBroadcast(CtripBaseApplication.getInstance().getApplicationContext(), 0, intent, 0);
        AlarmManager am = (AlarmManager) CtripBaseApplication.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);

    }


    /**
     * @param context
     * @param alertTime
     * @param msg 提醒闹钟信息
     * @param eventTitle
     * @param eventDescription
     * @param offsetMinutes
     * @return
     *
     * 添加闹钟提醒(将创建闹钟提醒还是创建日历提醒加入其中)
     */
    public static boolean addAlertAutoType(Context context, String alertTime, String msg, String eventTitle, String eventDescription, String offsetMinutes) {
        try {
            // alertTime is read as yyyyMMddHHmmss: substring(0,4) is the year, (4,6) the month and
            // (6,8) the day. A null or too-short value throws, and the catch turns that into
            // false.
            int dateFlag = StringUtil.toInt(alertTime.substring(6,8));
            Calendar now = DateUtil.getCurrentCalendar();
            int currentDate = DateUtil.getDay(now);
            // The month is compared with MONTH + 1 because Calendar months start at zero. Only a
            // time on today's date gets an alarm-clock entry, since that entry carries just an
            // hour and a minute.
            if (dateFlag == currentDate && StringUtil.toInt(alertTime.substring(0,4)) == now.get(Calendar.YEAR) && StringUtil.toInt(alertTime.substring(4,6)) == now.get(Calendar.MONTH) + 1) {
                //创建闹钟提醒
                return createAlarm(context,alertTime,msg);
            } else {
                //创建日历提醒
                return insertCalendar(context,eventTitle,eventDescription,alertTime,offsetMinutes);
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * @param alertMsg
     * @param dateTime
     * @param context
     * @return
     *
     * 创建闹钟提醒
     */
    public static boolean createAlarm(Context context,String dateTime,String alertMsg){
        try{
            Calendar calendar = TrainDateUtil.strToCalendar(dateTime, "yyyyMMddHHmmss");
            //闹钟时间为指定时间前5分钟
            String minute = calendar.get(Calendar.MINUTE) > 4 ?  String.valueOf(calendar.get(Calendar.MINUTE) - 5) : String.valueOf(calendar.get(Calendar.MINUTE) + 55);
            String hour = calendar.get(Calendar.MINUTE) > 4 ? String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)): ((calendar.get(Calendar.HOUR_OF_DAY) > 0) ? String.valueOf(calendar.get(Calendar.HOUR_OF_DAY) - 1) : "23");
            Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);
            i.putExtra(AlarmClock.EXTRA_HOUR,StringUtil.toInt(hour));
            i.putExtra(AlarmClock.EXTRA_MINUTES,StringUtil.toInt(minute));
            i.putExtra(AlarmClock.EXTRA_MESSAGE,alertMsg);
            // Asks the clock app to set the alarm without showing its own screen. If no app
            // handles the intent, startActivity throws and the method returns false.
            i.putExtra(AlarmClock.EXTRA_SKIP_UI,true);
            context.startActivity(i);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Ignores the intent's action, so every broadcast it receives posts the same notification.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            createAlarmNotification();
        }

        private void createAlarmNotification() {
            try {
                NotificationManager notificationManager = (NotificationManager) CtripBaseApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(CtripBaseApplication.getInstance().getApplicationContext())
                        .setTicker("即将开启一项火车票监控")
                        .setSmallIcon(R.drawable.ic_launcher);

                Intent intent = null;
                // Bus supplies the monitor activity's class name. If the lookup or Class.forName
                // fails, the catch below drops the notification.
                String monitorActivity = (String) Bus.callData(CtripBaseApplication.getInstance().getApplicationContext(), "train_part/monitor");
                intent = new Intent(CtripBaseApplication.getInstance().getApplicationContext(), Class.forName(monitorActivity));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // R.id.confirmSubmit serves as both the request code and the notification id.
                // Repeated broadcasts therefore replace one notification, and FLAG_UPDATE_CURRENT
                // refreshes its intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(CtripBaseApplication.getInstance().getApplicationContext(), R.id.confirmSubmit, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                String titile =  "火车票监控";
                String content = String.format("5分钟后将为您开启一项火车票监控");
                Notification notification = builder.setContentIntent(pendingIntent)
                        .setContentTitle(titile)
                        .setContentText(content).build();
                // The default sound and vibrate bits are cleared so that the custom raw sound and
                // the pattern below take effect. The pattern waits 0 ms, vibrates 100 ms, pauses
                // 200 ms, then vibrates 300 ms.
                notification.defaults &= ~Notification.DEFAULT_SOUND;
                notification.sound = Uri.parse("android.resource://" + CtripBaseApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.train_schedule_shake);
                notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                long[] vibrate = {0, 100, 200, 300};
                notification.vibrate = vibrate;
                notificationManager.notify(R.id.confirmSubmit, notification);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 添加日历提醒
     *
     * eventTitle
     * eventDescription
     * alertTime
     * offsetMinutes 提前多少分钟提醒
     */
    public static boolean insertCalendar(Context context, String eventTitle, String eventDescription, String alertTime, String offsetMinutes) {
        Cursor eventCursor = null;
        try {
            String calanderEventURL, calanderRemiderURL, calendarURL;
            // Picks the com.android.calendar authority from API level 8 on, and the older calendar
            // authority below that.
            if (Build.VERSION.SDK_INT >= 8) {
                calendarURL = "content://com.android.calendar/calendars";
                calanderEventURL = "content://com.android.calendar/events";
                calanderRemiderURL = "content://com.android.calendar/reminders";
            } else {
                calendarURL = "content://calendar/calendars";
                calanderEventURL = "content://calendar/events";
                calanderRemiderURL = "content://calendar/reminders";
            }
            long reminderEventID;
            // If this app already has an event starting at alertTime, only its reminder minutes
            // are updated, so no second event is added for the same time.
            String existKey = quryCalenderEvent(context,alertTime);
            if(!StringUtil.emptyOrNull(existKey)){
                //如果日历存在，则修改日历提醒时间
                ContentValues alarmTimerValues = new ContentValues();
                alarmTimerValues.put(CalendarContract.Reminders.EVENT_ID, existKey);
                alarmTimerValues.put(CalendarContract.Reminders.MINUTES, offsetMinutes);
                alarmTimerValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                // Updates every reminder row with that event id, and is true when at least one row
                // changed.
                return context.getContentResolver().update(Uri.parse(calanderRemiderURL), alarmTimerValues, CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{existKey}) > 0;
            } else{
                //插入火车票日历提醒
                eventCursor = context.getContentResolver().query(Uri.parse(calendarURL), null, null, null, null);
                String calender_id = "";
                if (eventCursor != null && eventCursor.getCount() > 0) {
                    eventCursor.moveToFirst();
                    calender_id = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));
                }
                ContentValues event = new ContentValues();
                event.put(CalendarContract.Events.TITLE, eventTitle);
                event.put(CalendarContract.Events.DESCRIPTION, eventDescription);
                event.put(CalendarContract.Events.CALENDAR_ID, calender_id);
                // The event starts at alertTime and ends one hour later.
                Calendar mCalendar = TrainDateUtil.strToCalendar(alertTime,"yyyyMMddHHmmss");
                long start = mCalendar.getTimeInMillis();
                mCalendar.add(Calendar.HOUR,1);
                long end = mCalendar.getTimeInMillis();
                event.put(CalendarContract.Events.DTSTART, start);
                event.put(CalendarContract.Events.DTEND, end);
                event.put(CalendarContract.Events.HAS_ALARM, 1);
                // Tagging the event with this app's package lets quryCalenderEvent find it again.
                event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE,context.getPackageName());
                event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()
                        .toString());
                Uri newEvent = context.getContentResolver().insert(Uri.parse(calanderEventURL), event);
                if (newEvent != null) {
                    // The last path segment of the inserted event's URI is its numeric id, and the
                    // reminder row is linked to that id. The result of the reminder insert is not
                    // checked.
                    reminderEventID = Long.parseLong(newEvent.getLastPathSegment());
                    ContentValues alarmTimerValues = new ContentValues();
                    alarmTimerValues.put(CalendarContract.Reminders.EVENT_ID, reminderEventID);
                    alarmTimerValues.put(CalendarContract.Reminders.MINUTES, offsetMinutes);
                    alarmTimerValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    context.getContentResolver().insert(Uri.parse(calanderRemiderURL), alarmTimerValues);
                }
                // Returns false when the provider returned no URI and no event was added.
                return newEvent != null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }  finally {
            // Runs on both branches and on exceptions. The update branch never opens eventCursor,
            // so it is still null there.
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    /***
     * @param alertTime
     * @param context
     * @return 通过提醒时间查询日历事件ID，不存在时返回空串
     */
    public static String quryCalenderEvent(Context context,String alertTime){
        // Always uses the com.android.calendar authority, without the API-level choice made in
        // insertCalendar.
        String calanderEventURL = "content://com.android.calendar/events";
        String calendarURL = "content://com.android.calendar/calendars";
        String soureId = "";
        Cursor calendarCursor = null;
        Cursor eventCursor = null;
        try {
            calendarCursor = context.getContentResolver().query(Uri.parse(calendarURL), null,
                    null, null, null);
            // Uses the same first-calendar rule as insertCalendar, so events that insertCalendar
            // created are found here.
            String calender_id = "";
            if (calendarCursor != null && calendarCursor.getCount() > 0) {
                calendarCursor.moveToFirst();
                calender_id = calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            Calendar startCalendar = TrainDateUtil.strToCalendar(alertTime,"yyyyMMddHHmmss");
            long start = startCalendar.getTimeInMillis();
            // Matches the start time to the exact millisecond, plus the calendar id and this app's
            // package. Any other start time counts as a new event, and only the first matching
            // event's id is returned.
            String query = android.provider.CalendarContract.Events.DTSTART + " " + " = '" + start + "' AND  "
                    + android.provider.CalendarContract.Events.CALENDAR_ID + " = '" + calender_id + "' AND  "+
                    android.provider.CalendarContract.Events.CUSTOM_APP_PACKAGE + " " + " = '" + context.getPackageName() + "'";
            eventCursor = context.getContentResolver().query(Uri.parse(calanderEventURL), null,
                    query, null, null);
            if(eventCursor != null && eventCursor.getCount() > 0){
                eventCursor.moveToFirst();
                soureId = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events._ID));
            }
        } catch (Exception ex) {
            // 查询失败时返回空串
        }  finally {
            if (calendarCursor != null) {
                calendarCursor.close();
            }
            if (eventCursor != null) {
                eventCursor.close();
            }
        }

        return soureId;
    }

    /***
     * @param context
     * @param eventID
     * @return 删除日历事件
     *
     * 删除日历事件
     */
    public static boolean deleteCalenderEvent(Context context, String eventID) {
        // eventID must parse as a long. An empty id, such as a failed quryCalenderEvent lookup,
        // throws NumberFormatException, which this method does not catch.
        Uri eventUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), Long.parseLong(eventID));
        int rows = context.getContentResolver().delete(eventUri, null, null);
        return rows > 0;
    }

    /**
     * @param context
     * @param values
     * @return 更新日历事件
     *
     * 更新日历事件
     */
    public static boolean updateCalenderEvent(Context context, String eventID, ContentValues values) {
        // values are applied to that one event row only, and the result is true when the provider
        // reports a changed row.
        Uri eventUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), Long.parseLong(eventID));
        int rows = context.getContentResolver().update(eventUri, values, null, null);
        return rows > 0;
    }

    /**
     * Reads the request fields of the instance it belongs to, so it must run after askPermission
     * has filled them in.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int type, int[] grantResults, String... permissions) {
            switch (type) {
                //创建日历
                case 2:
                    if (addAlertAutoType(context, startTime, message, title, description, offsetMinutes)) {
                        listener.onSystemActionSuccess();
                    } else {
                        listener.onSystemActionFaild();
                    }
                    break;
            }
        }

        @Override
        public void onPermissionsDenied(int type, int[] grantResults, String... permissions) {
            // A denial and an error (below) are both reported to the caller as onPermissionDenial.
            listener.onPermissionDenial();
        }

        @Override
        public void onShowRequestPermissionRationale(int type, boolean isForceDenied, String... permissions) {
            //需要展示为什么需要该权限的时候重新请求权限
            PermissionsDispatcher.requestPermissions(context, 2, Manifest.permission.WRITE_CALENDAR);
        }

        @Override
        public void onPermissionsError(int type, int[] grantResults, String errorString, String... permissions) {
            listener.onPermissionDenial();
        }
    };
}
