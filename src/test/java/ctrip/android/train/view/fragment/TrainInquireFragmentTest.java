package ctrip.android.train.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import ctrip.android.bus.Bus;
import ctrip.android.train.R;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.activity.TrainCityActivity;
import ctrip.android.train.view.activity.TrainInquireActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainInquireFragmentTest {

    private TrainInquireActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TrainInquireActivity activity = Robolectric.buildActivity(TrainInquireActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A click as a person makes it: not within the host's double-click guard of the one before. */
    private static void click(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensThroughLauncherWithRegistrationsDone() {
        TrainInquireActivity activity = launch();
        assertEquals(TrainInquireActivity.class, Bus.callData(activity, "train/inquire_class"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TrainInquireFragment") instanceof TrainInquireFragment);
        assertFalse(text(activity, R.id.f1_text_depart_city).isEmpty());
        assertFalse(text(activity, R.id.f1_text_arrive_city).isEmpty());
        assertFalse(text(activity, R.id.train_inquire_depart_date).isEmpty());
    }

    @Test
    public void homeStartUpdatesStationsThroughTheService() throws InterruptedException {
        String before = TrainDBUtil.getValueByKey("station.last.update.time.v2");
        launch();
        for (int i = 0; i < 300 && before.equals(TrainDBUtil.getValueByKey("station.last.update.time.v2")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(before, TrainDBUtil.getValueByKey("station.last.update.time.v2"));
    }

    @Test
    public void searchWithTwoStationsHandsOnAndSavesHistory() {
        TrainInquireActivity activity = launch();
        String path = text(activity, R.id.f1_text_depart_city) + "-" + text(activity, R.id.f1_text_arrive_city);
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.train_inquire_btn);
        assertTrue(TrainDBUtil.getValueByKey("train.history.tripv2", "").contains(path));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void searchWithoutDepartStationShowsMessage() {
        TrainInquireActivity activity = launch();
        click(activity, R.id.f1_text_depart_city);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainCityActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key_city_data", new CityModelForCityList()));
        click(activity, R.id.train_inquire_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_no_departcity), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void trainSearchUriOpensWithItsStations() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://trainSearch/originatingCity=上海&destinationCity=杭州"));
        intent.setClass(RuntimeEnvironment.getApplication(), TrainInquireActivity.class);
        TrainInquireActivity activity = Robolectric.buildActivity(TrainInquireActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", text(activity, R.id.f1_text_depart_city));
        assertEquals("杭州", text(activity, R.id.f1_text_arrive_city));
    }

    @Test
    public void swapButtonSwapsStationsAfterItsAnimation() {
        TrainInquireActivity activity = launch();
        String depart = text(activity, R.id.f1_text_depart_city);
        String arrive = text(activity, R.id.f1_text_arrive_city);
        click(activity, R.id.f1_btn_switch_city);
        // The swap ends with its animation.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(arrive, text(activity, R.id.f1_text_depart_city));
        assertEquals(depart, text(activity, R.id.f1_text_arrive_city));
    }
}
