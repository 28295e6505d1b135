/*
 * Builds the host's plant-home activity under Robolectric from an intent naming a config class,
 * then checks what the page shows and what it starts. The open helper runs setup and idles the
 * main looper before returning, so the tests read views that are already built. The helper text
 * reads a TextView by id. The tests cover four things: four business configs each showing a
 * content fragment and a 我的订单 tab, the train search form filling in its fields, a search saving
 * trip history and starting a page, and the back key with the go-home extra starting
 * TrainInquireActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package ctrip.android.train.view.fragment.inquirePlant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import ctrip.android.train.R;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.android.train.view.model.inquirePlant.TrainPlantHomeConfig;
import ctrip.business.planthome.CtripPlantHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainInquirePlantFragmentTest {

    private static String text(CtripPlantHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the host's plant-home page for the config class, as the host does. */
    private static CtripPlantHomeActivity open(Class<?> config) {
        // The host reads the config by class name from KEY_CONFIG, so the name must stay that of a
        // class the host can find.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtripPlantHomeActivity.class)
                .putExtra(CtripPlantHomeActivity.KEY_CONFIG, config.getName());
        CtripPlantHomeActivity activity = Robolectric.buildActivity(CtripPlantHomeActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during setup, such as fragment commits, before
        // the caller looks up views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Each business's config shows its content fragment and its bottom tabs, read from the bundled menus. */
    @Test
    public void eachBusinessPlantHomeShowsItsContentAndTabs() {
        // Each entry is a nested config class of one business's fragment; adding a business here
        // only needs its config class.
        Class<?>[] configs = {TrainInquirePlantFragment.InquirePlantConfig.class, BusPlantCRNFragment.BusPlantConfig.class,
                EuRailPlantCRNFragment.EuRailPlantConfig.class, ShipPlantCRNFragment.ShipPlantHomeConfig.class};
        for (Class<?> config : configs) {
            CtripPlantHomeActivity activity = open(config);
            // The content fragment is tagged with the config's biz type. If that fragment is
            // missing, getView throws a NullPointerException instead of failing the assertion with
            // the config name.
            assertNotNull(config.getName(), activity.getSupportFragmentManager().findFragmentByTag(activity.getConfig().getBizType()).getView());
            ArrayList<View> tabs = new ArrayList<>();
            // Searches the whole window, tabs included, for views whose text contains 我的订单.
            activity.getWindow().getDecorView().findViewsWithText(tabs, "我的订单", View.FIND_VIEWS_WITH_TEXT);
            assertFalse(config.getName(), tabs.isEmpty());
        }
    }

    @Test
    public void plantHomeShowsTrainSearchAndHandsOnSearch() {
        CtripPlantHomeActivity activity = open(TrainPlantHomeConfig.class);
        // The train config tags its fragment with "train", and that fragment must be the search
        // fragment whose views are read below.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("train") instanceof TrainInquirePlantFragment);
        String depart = text(activity, R.id.f1_text_depart_city);
        String arrive = text(activity, R.id.f1_text_arrive_city);
        assertFalse(depart.isEmpty());
        assertFalse(arrive.isEmpty());
        assertFalse(text(activity, R.id.train_depart_date).isEmpty());

        // Drops the pages recorded as started during setup, so the check at the end concerns only
        // the search tap.
        shadowOf(activity).clearNextStartedActivities();
        // Moves the fake clock on by a second before the tap, as the tap helper in
        // TrainListFragmentTest does.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.train_inquire_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search saves the trip under the train.history.tripv2 key, and the saved value has to
        // include the departure city shown on the form.
        assertTrue(TrainDBUtil.getValueByKey("train.history.tripv2", "").contains(depart));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Back on a plant home asked to go home returns to the app's home page (its launch page, the pages above it cleared) instead of closing the app. */
    @Test
    public void backToHomeReturnsToTheLaunchPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtripPlantHomeActivity.class)
                .putExtra(CtripPlantHomeActivity.KEY_CONFIG, TrainInquirePlantFragment.InquirePlantConfig.class.getName())
                .putExtra("TAG_ISFINISH_GOHOME", true);
        ActivityController<CtripPlantHomeActivity> page = Robolectric.buildActivity(CtripPlantHomeActivity.class, intent).setup();
        try {
            // The event is real here, not null, and a true result means the page consumed the back
            // key.
            assertTrue(page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TrainInquireActivity.class.getName(), home.getComponent().getClassName());
            // Tests the FLAG_ACTIVITY_CLEAR_TOP bit alone, because other flags may be set too.
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        } finally {
            // Destroys the activity even when an assertion fails, so it does not outlive this
            // test.
            page.destroy();
        }
    }
}
