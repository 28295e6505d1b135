/*
 * Sets phone reminders for train trips and posts a notification from a scheduled alarm.
 * askPermission stores its arguments in the shared instance, then asks for calendar write access.
 * permissionListener reads those stored fields when the result arrives and passes them to
 * addAlertAutoType. addAlertAutoType sets a clock alarm for a trip today, or adds a calendar event
 * with a reminder for any other day. insertCalendar first asks quryCalenderEvent whether a
 * matching event already exists. Separately, startAlarmTimer and stopAlarmTimer schedule and
 * cancel broadcasts to AlarmReceiver, which posts a notification.
 */
package ctrip.android.train.utils;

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
     * This and the following six fields keep the arguments of the latest askPermission call until
     * the permission result arrives, so a second call made before then replaces them.
     */
    public Activity context;
    public String startTime;
    public String message;
    public String title;
    public String description;
    public String offsetMinutes;
    public TrainSystemActionListener listener;
    public static TrainAlarmTimerUtil inStance = null;

    /**
     * The instance is made on the first call and reused after that, so every caller shares the
     * fields that askPermission sets.
     */
    public static TrainAlarmTimerUtil InStance() {
        if (inStance == null) inStance = new TrainAlarmTimerUtil();
        return inStance;
    }

    /**
     * 获取权限
     *
     * @param startTime
     * @param message
     * @param title
     * @param description
     * @param offsetMinutes
     * @param listener
     */
    public void askPermission(Activity context, String startTime, String message, String title,
                              String description, String offsetMinutes, TrainSystemActionListener listener) {
        this.context = context;
        this.startTime = startTime;
        this.message = message;
        this.title = title;
        this.description = description;
        this.offsetMinutes = offsetMinutes;
        this.listener = listener;
        // Request code 2 is the only code onPermissionsGranted acts on, and the rationale callback
        // asks again with the same code.
        int requestCode = 2;
        PermissionsDispatcher.checkPermissions(context, requestCode, permissionListener, new String[]{"android.permission.WRITE_CALENDAR"});
    }

    /**
     * 权限申请
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResults, String... grantedPermission) {
            // A grant that arrives with any other request code does nothing, and the listener is
            // not called.
            if (requestCode == 2) {
                // Uses the values stored by askPermission, not values passed with the callback.
                boolean isAdd = addAlertAutoType(context, startTime, message, title, description, offsetMinutes);
                if (isAdd) {
                    listener.onSystemActionSuccess();
                } else {
                    listener.onSystemActionFaild();
                }
            }

        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] grantResults, String... deniedPermission) {
            listener.onPermissionDenial();
        }

        @Override
        public void onShowRequestPermissionRationale(final int requestCode, final boolean ok, String... hasDeniedRequest) {
            // No rationale is shown: the permission is requested again at once, and the new result
            // comes back to this listener.
            PermissionsDispatcher.requestPermissions(context, 2, new String[]{"android.permission.WRITE_CALENDAR"});
        }

        @Override
        public void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... hasDeniedRequest) {
            // Errors reach the caller the same way as a denial.
            listener.onPermissionDenial();
        }
    };
    /**
     * 开始定时器
     *
     * @param action
     * @param time
     * @param interVal
     * @param isRepeated
     */
    public void startAlarmTimer(String action,long time,long interVal,boolean isRepeated) {
        Intent intent = new Intent(CtripBaseApplication.getInstance().getApplicationContext(), AlarmReceiver.class);
        intent.setAction(action);
        // Request code 0 is fixed, so only the action tells these PendingIntents apart;
        // stopAlarmTimer must build the same intent for its cancel to match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(CtripBaseApplication.getInstance().getApplicationContext(), 0, intent, 0);
        // The repeating alarm first fires now on the boot-time clock, then every interVal
        // milliseconds.
        long firstTime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) CtripBaseApplication.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        if(isRepeated){
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,firstTime, interVal,pendingIntent);
        }else{
            Calendar nextRingRun = Calendar.getInstance();
            nextRingRun.setTimeInMillis(System.currentTimeMillis());
            nextRingRun.add(Calendar.SECOND, 5); //设置为后五秒
            // The one-shot branch reads time as wall-clock epoch milliseconds under RTC_WAKEUP,
            // and it does not use interVal.
            am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }

    /**
     * 关闭定时器
     *
     * @param action
     */
    private void stopAlarmTimer(String action) {
        // Rebuilds the intent from startAlarmTimer with the same action and request code 0, so
        // AlarmManager.cancel matches that alarm's PendingIntent.
        Intent updateIntent = new Intent(CtripBaseApplication.getInstance().getApplicationContext(), AlarmReceiver.class);
        updateIntent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(CtripBaseApplication.getInstance().getApplicationContext(), 0, updateIntent, 0);
        AlarmManager am = (AlarmManager) CtripBaseApplication.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    /**
     * 增加提醒
     */
    public static boolean addAlertAutoType(Context context, String startTime, String message, String title, String description, String offsetMinutes) {
        // startTime is "yyyyMMddHHmmss". Its year, month and day of month are compared with today.
        // On a match a clock alarm is set; otherwise a calendar event is
        // made. A null or short startTime throws, and the method returns false.
        boolean isSuccess = false;
        try {
            // The substring ranges pick characters 6–7 as the day, 0–3 as the year and 4–5 as the
            // month.
            int getDay = StringUtil.toInt(startTime.substring(6, 8));
            int getYear = StringUtil.toInt(startTime.substring(0, 4));
            int getMonth = StringUtil.toInt(startTime.substring(4, 6));
            Calendar now = DateUtil.getCurrentCalendar();
            if (getDay == DateUtil.getDay(now) && getYear == now.get(Calendar.YEAR)
                    && getMonth == now.get(Calendar.MONTH) + 1) {
                isSuccess = createAlarm(context, startTime, message);
            } else {
                isSuccess = insertCalendar(context, title, description, startTime, offsetMinutes);
            }
        } catch (Exception e) {
            // After a logged exception, isSuccess stays false.
            TrainExceptionLogUtil.logException("TrainAlarmTimerUtil", "addAlertAutoType", e);

        }
        return isSuccess;
    }

    /**
     * 创建提醒
     */
    public static boolean createAlarm(Context context, String startTime, String message) {
        try {
            Calendar alarmTime = TrainDateUtil.strToCalendar(startTime, "yyyyMMddHHmmss");
            // Sets the alarm five minutes before the start. 08:30 gives 08:25. A minute below 5
            // borrows an hour: 08:03 gives 07:58, and 00:02 wraps to 23:58.
            int min = alarmTime.get(Calendar.MINUTE) > 4 ? alarmTime.get(Calendar.MINUTE) - 5 : alarmTime.get(Calendar.MINUTE) + 55;
            int hour = alarmTime.get(Calendar.MINUTE) > 4 ? alarmTime.get(Calendar.HOUR_OF_DAY) : (alarmTime.get(Calendar.HOUR_OF_DAY) > 0 ? alarmTime.get(Calendar.HOUR_OF_DAY) - 1 : 23);
            // Only the hour and minute go to the clock app, with no date; addAlertAutoType calls
            // this only for a start on today's date.
            Intent theIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
            theIntent.putExtra(AlarmClock.EXTRA_HOUR, hour);
            theIntent.putExtra(AlarmClock.EXTRA_MINUTES, min);
            theIntent.putExtra(AlarmClock.EXTRA_MESSAGE, message);
            // EXTRA_SKIP_UI asks the clock app to set the alarm without showing its own screen.
            theIntent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
            // If no app handles ACTION_SET_ALARM, startActivity throws, and the catch returns
            // false.
            context.startActivity(theIntent);
            return true;
        } catch (Exception e) {
            TrainExceptionLogUtil.logException("TrainAlarmTimerUtil", "createAlarm", e);
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 插入日历表
     *
     * @param context
     * @return
     */
    public static boolean insertCalendar(Context context, String title, String note, String time, String min) {
        Cursor userCursor = null;
        try {
            String calanderURL = "";
            String calanderAlertURL = "";
            String calanderEventURL = "";

            // The API level picks between the com.android.calendar and calendar content URI bases.
            if (android.os.Build.VERSION.SDK_INT >= 8) {
                calanderAlertURL = "content://com.android.calendar/reminders";
                calanderEventURL = "content://com.android.calendar/events";
                calanderURL = "content://com.android.calendar/calendars";
            } else {
                calanderAlertURL = "content://calendar/reminders";
                calanderEventURL = "content://calendar/events";
                calanderURL = "content://calendar/calendars";
            }
            // An existing event with the same start time in this app's package counts as success,
            // and nothing new is inserted.
            String eventId = quryCalenderEvent(context, time);
            if (!StringUtil.emptyOrNull(eventId)) {
                return true;
            }
            // The _id of the first row in the calendars table becomes the event's calendar_id;
            // when there are no calendars, it stays an empty string.
            userCursor = context.getContentResolver().query(Uri.parse(calanderURL), null, null, null, null);
            String sync_account = "";
            if (userCursor != null && userCursor.getCount() > 0) {
                userCursor.moveToFirst();
                sync_account = userCursor.getString(userCursor.getColumnIndex("_id"));
            }
            ContentValues event = new ContentValues();
            event.put("title", title);
            event.put("description", note);
            event.put("calendar_id", sync_account);
            Calendar cal = TrainDateUtil.strToCalendar(time, "yyyyMMddHHmmss");
            long start = cal.getTimeInMillis();
            // The event ends one hour after dtstart.
            cal.add(Calendar.HOUR, 1);
            long end = cal.getTimeInMillis();
            event.put("dtstart", start);
            event.put("dtend", end);
            event.put("hasAlarm", 1);
            // Tagging the event with this app's package lets quryCalenderEvent find it on a later
            // call.
            event.put("customAppPackage", context.getPackageName());
            TimeZone timeZone = TimeZone.getDefault();
            event.put("eventTimezone", timeZone.getID().toString());
            Uri insertUri = context.getContentResolver().insert(Uri.parse(calanderEventURL), event);
            // If the event insert returns null, no reminder is added and the method returns
            // false.
            if (insertUri != null) {
                // The new event's id is the last path segment of the URI the insert returns.
                long id = Long.parseLong(insertUri.getLastPathSegment());
                ContentValues values = new ContentValues();
                values.put("event_id", id);
                // offsetMinutes is passed through as the reminder's lead time; method 1 is an
                // alert reminder.
                values.put("minutes", min);
                values.put("method", 1);
                context.getContentResolver().insert(Uri.parse(calanderAlertURL), values);
            }
            // The result of the reminder insert is not checked, so success depends only on the
            // event insert.
            return insertUri != null;
        } catch (Exception e) {
            TrainExceptionLogUtil.logException("TrainAlarmTimerUtil", "insertCalendar", e);
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early return for an existing event.
            if (userCursor != null)
                userCursor.close();
        }
    }

    /**
     * 通过开始时间查询Event
     *
     * @param context
     * @param time
     * @return
     */
    public static String quryCalenderEvent(Context context, String time) {
        Cursor userCursor = null;
        Cursor eventCursor = null;
        // These URIs always use the com.android.calendar base, whatever the API level.
        String calanderURL = "content://com.android.calendar/calendars";
        String calanderEventURL = "content://com.android.calendar/events";
        try {
            userCursor = context.getContentResolver().query(Uri.parse(calanderURL), null, null, null, null);
            String sync_account = "";
            if (userCursor != null && userCursor.getCount() > 0) {
                userCursor.moveToFirst();
                sync_account = userCursor.getString(userCursor.getColumnIndex("_id"));
            }
            Calendar cal = TrainDateUtil.strToCalendar(time, "yyyyMMddHHmmss");
            long start = cal.getTimeInMillis();
            // Matches the exact start in milliseconds, the first calendar's id and this app's
            // package, which are the same values insertCalendar writes.
            String selection = "dtstart  = '" + start + "'" +
                    " AND  calendar_id = '" + sync_account + "'" +
                    " AND  customAppPackage  = '" + context.getPackageName() + "'";
            eventCursor = context.getContentResolver().query(Uri.parse(calanderEventURL), null, selection, null, null);
            String findEventId = "";
            // Returns the first match's _id. It returns an empty string when nothing matches or an
            // exception occurs, and insertCalendar treats an empty string as not found.
            if (eventCursor != null && eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                findEventId = eventCursor.getString(eventCursor.getColumnIndex("_id"));
            }
            return findEventId;
        } catch (Exception e) {
            TrainExceptionLogUtil.logException("TrainAlarmTimerUtil", "quryCalenderEvent", e);
            return "";
        } finally {
            if (userCursor != null)
                userCursor.close();
            if (eventCursor != null)
                eventCursor.close();
        }
    }

    /**
     * 删除日历表
     *
     * @param context
     * @return
     */
    public static boolean deleteCalenderEvent(Context context, String eventId) {
        String eventUriString = "content://com.android.calendar/events";
        // A null or non-numeric eventId makes Long.parseLong throw, and nothing here catches it.
        // The method returns true when at least one row was deleted.
        Uri eventUri = ContentUris.withAppendedId(Uri.parse(eventUriString), Long.parseLong(eventId));
        int rows = context.getContentResolver().delete(eventUri, null, null);
        return rows > 0 ? true : false;
    }

    public static boolean updateCalenderEvent(Context context, String eventId, ContentValues event) {
        // Only the columns present in event are changed; true means at least one row was updated.
        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(eventId));
        int rows = context.getContentResolver().update(eventUri, event, null, null);
        return rows > 0 ? true : false;
    }

    /**
     * 定时器广播
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast to this receiver posts the same notification, whatever its action.
            createAlarmNotification();
        }

        private void createAlarmNotification() {
            try {
                NotificationManager nm = (NotificationManager) CtripBaseApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(CtripBaseApplication.getInstance().getApplicationContext())
                        .setTicker("即将开启一项火车票监控")
                        .setSmallIcon(R.drawable.ic_launcher);
                // The target activity's class name comes from a Bus call. A missing or unknown
                // name makes Class.forName throw, and the catch logs it.
                String className = (String) Bus.callData(CtripBaseApplication.getInstance().getApplicationContext(),"train_part/monitor");
                Intent intent = new Intent(CtripBaseApplication.getInstance().getApplicationContext(), Class.forName(className));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The same resource integer serves as the PendingIntent request code and as the
                // notification id, so a new notification replaces the previous one.
                PendingIntent pendingIntent = PendingIntent.getActivity(CtripBaseApplication.getInstance().getApplicationContext(),
                        com.alipay.deviceid.R.string.app_name,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                String notificationText = String.format("5分钟后将为您开启一项火车票监控");
                Notification notification = builder
                        .setContentIntent(pendingIntent)
                        .setContentTitle("火车票监控")
                        .setContentText(notificationText).build();

                // The default sound and vibrate bits are cleared so that the custom sound and
                // pattern below take effect. The sound is a resource in this package, named by its
                // numeric id.
                notification.defaults &= ~Notification.DEFAULT_SOUND;
                notification.sound = Uri.parse("android.resource://" + CtripBaseApplication.getInstance().getApplicationContext().getPackageName() + "/2131230737");
                notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                // The pattern waits 0 ms, vibrates 100 ms, pauses 200 ms, then vibrates 300 ms.
                notification.vibrate = new long[]{0, 100, 200, 300};
                nm.notify(com.alipay.deviceid.R.string.app_name, notification);
            } catch (Exception e) {
                TrainExceptionLogUtil.logException("TrainAlarmTimerUtil", "createAlarmNotification", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Train系统操作接口
     */
    public interface TrainSystemActionListener {
        /**
         * Called when addAlertAutoType returns true. onSystemActionFaild is called when it returns
         * false, and onPermissionDenial on a permission denial or error.
         */
        void onSystemActionSuccess();

        void onSystemActionFaild();

        void onPermissionDenial();
    }
}
