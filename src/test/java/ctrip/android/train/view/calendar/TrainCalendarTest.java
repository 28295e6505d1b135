/*
 * Launches the home activity through the launcher intent and clicks a date field. It then builds
 * the calendar activity from the intent home started and works it. Finally it feeds the calendar's
 * result back to home with receiveResult and compares home's date text, formatted as MM月dd日. A
 * single date goes through CalendarSelectActivity's list. A round trip goes through
 * TrainMultiSelectCalendarActivity, where days are tapped with synthetic touches on week rows and
 * the title view confirms the choice. Clicks and results post work, so the main looper is drained
 * after each step.
 */
package ctrip.android.train.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import ctrip.android.train.R;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.base.ui.ctcalendar.CalendarSelectActivity;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper;

/** The home screen's dates: the calendars it opens and what they hand back. */
@RunWith(RobolectricTestRunner.class)
public class TrainCalendarTest {

    private TrainInquireActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent starts home the way the app itself would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TrainInquireActivity activity = Robolectric.buildActivity(TrainInquireActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click as a person makes it: not within the host's double-click guard of the one before. */
    private static void click(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String mmdd(Calendar day) {
        // Same month-day pattern that home shows, so the expected and shown dates can be compared
        // as text.
        return new SimpleDateFormat("MM月dd日").format(day.getTime());
    }

    /** Opens the calendar that the home screen asked for; returns it once it is shown. */
    private static <T extends Activity> T open(TrainInquireActivity home, Class<T> page) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails at once if home started some other page than the expected calendar.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T calendar = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return calendar;
    }

    private static void backHome(TrainInquireActivity home, Activity calendar) {
        // The calendar's own intent stands in as the request. The code and data are those the
        // calendar set before finishing.
        shadowOf(home).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        idle();
    }

    @Test
    public void pickedDayComesBackToHome() {
        TrainInquireActivity home = launch();
        click(home, R.id.train_depart_date_layout);
        CalendarSelectActivity calendar = open(home, CalendarSelectActivity.class);
        ListView days = calendar.findViewById(android.R.id.list);
        // The date of row 5 is read before the click, so the expected text does not depend on
        // today's date.
        Calendar day = ((CalendarSelectViewHelper.CalendarModel) days.getAdapter().getItem(5)).getCalendar();
        days.performItemClick(null, 5, 5);
        idle();
        backHome(home, calendar);
        assertEquals(mmdd(day), text(home, R.id.train_inquire_depart_date));
    }

    /** Taps the cell of day in the multi-select calendar's list. */
    private static void tap(ListView list, Calendar day) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only week views are searched; any other row in the list is passed over.
            if (!(row instanceof TrainWeekViewBase)) continue;
            TrainWeekViewBase week = (TrainWeekViewBase) row;
            for (int d = 0; d < week.getmDayNumbers().size(); d++) {
                TrainSelectViewHelper.CalendarModel cell = week.getmDayNumbers().get(d);
                // A week row can show padding days of a neighbouring month, so only cells within
                // their own month are matched. This avoids tapping a duplicate cell for the same
                // date.
                if (cell.isWithinCurrentMonth() && cell.getCalendar().get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                    // The centre of column d: with an item width of 100, d = 2 gives x = 250; y
                    // stays at 10, near the top of the row.
                    float x = week.getItemWidth() * d + week.getItemWidth() / 2f;
                    long now = SystemClock.uptimeMillis();
                    row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
                    // A down and an up 50 ms apart at the same point make a tap the week view
                    // handles.
                    row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
                    idle();
                    return;
                }
            }
        }
        // Only rows that currently exist as children are searched, so the day must be on screen.
        throw new AssertionError("day not on screen: " + day.getTime());
    }

    @Test
    public void roundTripDatesComeBackToHome() {
        TrainInquireActivity home = launch();
        click(home, R.id.train_return_date);
        TrainMultiSelectCalendarActivity calendar = open(home, TrainMultiSelectCalendarActivity.class);
        ListView list = calendar.findViewById(R.id.calendar_list);
        // The fragment's selection list is read directly: index 0 is the depart date, index 1 the
        // current return date.
        TrainMultiSelectCalendarFragment fragment = (TrainMultiSelectCalendarFragment) calendar.getSupportFragmentManager().getFragments().get(0);
        Calendar depart = fragment.mSelectedDateArr.get(0);
        Calendar back = (Calendar) depart.clone();
        // The new return date is the day after departure.
        back.add(Calendar.DAY_OF_MONTH, 1);
        // The current return date is tapped first, then the new return day.
        tap(list, fragment.mSelectedDateArr.get(1));
        tap(list, back);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Clicking the title view ends the selection and sets the result that backHome hands to
        // home.
        fragment.mTitleView.performClick();
        idle();
        backHome(home, calendar);
        assertEquals(mmdd(depart), text(home, R.id.train_inquire_depart_date));
        assertEquals(mmdd(back), text(home, R.id.train_inquire_return_date));
    }
}
