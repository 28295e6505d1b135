/*
 * Exercises the train home screen under Robolectric, opened through the launcher or through a
 * trainSearch URI. It checks the registrations made at start-up, the start-up station update and
 * the search hand-off to the traffic page with its saved history. It also covers the menu and
 * festival links, back, the empty-station message and the swap animation. Clicks move the fake
 * clock one second first, so the host's double-click guard does not drop them. Work that runs off
 * the main thread is awaited by polling, with short real sleeps and looper drains, until a stored
 * value or a response field changes.
 */
package ctrip.android.train.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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

import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.bus.Bus;
import ctrip.android.train.R;
import ctrip.android.train.sender.cachebean.TrainTrafficCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.activity.TrainCityActivity;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.base.component.CtripHostPageActivity;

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
        // The bus answers "train/inquire_class" with the home activity's class, which shows the
        // bundle's registrations ran during start-up.
        assertEquals(TrainInquireActivity.class, Bus.callData(activity, "train/inquire_class"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TrainInquireFragment") instanceof TrainInquireFragment);
        assertFalse(text(activity, R.id.f1_text_depart_city).isEmpty());
        assertFalse(text(activity, R.id.f1_text_arrive_city).isEmpty());
        assertFalse(text(activity, R.id.train_inquire_depart_date).isEmpty());
    }

    @Test
    public void homeStartUpdatesStationsThroughTheService() throws InterruptedException {
        // Read before launch; the loop below waits up to 300 × 10 ms for start-up to write a new
        // update time.
        String before = TrainDBUtil.getValueByKey("station.last.update.time.v2");
        launch();
        for (int i = 0; i < 300 && before.equals(TrainDBUtil.getValueByKey("station.last.update.time.v2")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(before, TrainDBUtil.getValueByKey("station.last.update.time.v2"));
    }

    /** The search opens the traffic page (a host page) with the stations and date, filled by the search condition's answer. */
    @Test
    public void searchWithTwoStationsHandsOnAndSavesHistory() throws InterruptedException {
        TrainInquireActivity activity = launch();
        String depart = text(activity, R.id.f1_text_depart_city), arrive = text(activity, R.id.f1_text_arrive_city);
        // Clears the intents started at launch, so the next one read belongs to the search.
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.train_inquire_btn);
        // History is saved when the button is clicked, keyed as "depart-arrive" under
        // train.history.tripv2.
        assertTrue(TrainDBUtil.getValueByKey("train.history.tripv2", "").contains(depart + "-" + arrive));
        // The traffic page is started through the application, so the application's shadow holds
        // the intent, not the activity's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The cache bean travels as the view data of the exchange model stored under
        // "CtripBaseExchangeModel".
        TrainTrafficCacheBean traffic = (TrainTrafficCacheBean) ((CtripPageExchangeModel) page.getParcelableExtra("CtripBaseExchangeModel")).getViewData();
        // The search-condition answer fills conditionResponse on the same bean later, off the main
        // thread.
        for (int i = 0; i < 300 && traffic.conditionResponse == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One joined string checks both stations and the default type together, e.g. "上海-杭州
        // Train".
        assertEquals(depart + "-" + arrive + " Train", traffic.departStationModel.cityName + "-" + traffic.arriveStationModel.cityName + " " + traffic.conditionResponse.defaultType);
        assertFalse(traffic.departDate.isEmpty());
    }

    /** The bottom menu's 我的订单 is a train URL: the host hands it to the train bus object, which opens the 12306 order list. */
    @Test
    public void ordersMenuUrlReachesTheTrainBundle() {
        TrainInquireActivity activity = launch();
        TrainInquireFragment home = (TrainInquireFragment) activity.getSupportFragmentManager().findFragmentByTag("TrainInquireFragment");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The first child of the bottom container is the orders item.
        home.bottomContainer.getChildAt(0).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getStringExtra(CtripHostPageActivity.KEY_TARGET).contains("initialPage=Order6List"));
    }

    /** The festival notice's 抢票 opens the link of the mobile config TrainHomeSpringCalendor. */
    @Test
    public void festivalNoticeOpensItsConfiguredLink() {
        TrainInquireActivity activity = launch();
        // Clears the intents started at launch, so the one read below comes from the festival
        // notice.
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.layout_goto_spring_festival_calendar);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getStringExtra(CtripHostPageActivity.KEY_TARGET).contains("qiangpiao"));
    }

    /** The title bar's back button sends a back key with no event: the home page closes. */
    @Test
    public void titleBackClosesTheHomePage() {
        TrainInquireActivity activity = launch();
        // The title bar's left button ends with the home activity finishing.
        click(activity, R.id.common_titleview_btn_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchWithoutDepartStationShowsMessage() {
        TrainInquireActivity activity = launch();
        click(activity, R.id.f1_text_depart_city);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainCityActivity.class.getName(), picker.getComponent().getClassName());
        // An empty CityModelForCityList as the picker's result leaves home without a depart
        // station.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key_city_data", new CityModelForCityList()));
        click(activity, R.id.train_inquire_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The search is refused with a dialog whose message is the error_no_departcity string.
        assertEquals(activity.getString(R.string.error_no_departcity), shadowOf(dialog).getMessage().toString());
    }

    private static TrainInquireActivity openUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setClass makes the VIEW intent target the home activity directly.
        intent.setClass(RuntimeEnvironment.getApplication(), TrainInquireActivity.class);
        TrainInquireActivity activity = Robolectric.buildActivity(TrainInquireActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void trainSearchUriOpensWithItsStations() {
        // The path carries key=value pairs joined by &; the two stations come from originatingCity
        // and destinationCity.
        TrainInquireActivity activity = openUri("ctrip://trainSearch/originatingCity=上海&destinationCity=杭州");
        assertEquals("上海", text(activity, R.id.f1_text_depart_city));
        assertEquals("杭州", text(activity, R.id.f1_text_arrive_city));
    }

    @Test
    public void trainSearchUriWithoutPathOpensHome() {
        // With no path, home still opens with a depart station filled in.
        TrainInquireActivity activity = openUri("ctrip://trainSearch");
        assertFalse(text(activity, R.id.f1_text_depart_city).isEmpty());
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
        // The swap exchanges the two station texts.
        assertEquals(arrive, text(activity, R.id.f1_text_depart_city));
        assertEquals(depart, text(activity, R.id.f1_text_arrive_city));
    }
}
