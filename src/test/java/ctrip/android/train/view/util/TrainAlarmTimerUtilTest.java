/*
 * Schedules two reminder alarms through the TrainAlarmTimerUtil singleton, one and two minutes
 * ahead, each under its own key. It then fires each alarm in turn and checks that it posts a 火车票监控
 * notification whose tap opens the host page.
 */
package ctrip.android.train.view.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import ctrip.base.component.CtripHostPageActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainAlarmTimerUtilTest {

    @Test
    public void reminderForTwoTrainsPostsItsNotificationWhenEachAlarmFires() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TrainAlarmTimerUtil.InStance().startAlarmTimer("monitor_G102", System.currentTimeMillis() + 60000, 0, false);
        TrainAlarmTimerUtil.InStance().startAlarmTimer("monitor_D301", System.currentTimeMillis() + 120000, 0, false);
        // Two alarms shows that the second key did not replace the first.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (int i = 0; i < 2; i++) {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            // Lets the fired alarm's work on the main looper post its notification before the
            // check.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Notification posted = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("火车票监控", shadowOf(posted).getContentTitle());
            // The notification's content intent has to target CtripHostPageActivity.
            assertEquals(CtripHostPageActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
            // Clears the notifications, so get(0) in the next round reads the second alarm's
            // notification and not the first again.
            notifications.cancelAll();
        }
    }
}
