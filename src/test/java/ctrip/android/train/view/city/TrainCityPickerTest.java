/*
 * Drives the station picker that the home screen opens for the depart station. openPicker launches
 * home, clicks the depart field and builds the picker from the intent home started. It also keeps
 * home and that intent in fields, which departShownAfterResult later uses to deliver the picker's
 * result back. Rows are filled by work on other threads, so awaitRows polls the list while moving
 * real and fake time forward. The tests cover picking from the list, jumping to a section by its
 * index letter, and picking from a short-pinyin search; each checks the depart station that home
 * then shows.
 */
package ctrip.android.train.view.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import ctrip.android.train.R;
import ctrip.android.train.business.basic.model.TrainKeywordSearcInfoModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.activity.TrainCityActivity;
import ctrip.android.train.view.activity.TrainInquireActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainCityPickerTest {

    /**
     * Set by openPicker; departShownAfterResult reads the depart station from this activity.
     */
    private TrainInquireActivity home;
    /**
     * Kept so the result can be delivered with the same intent the picker was started with.
     */
    private Intent pickerIntent;

    /** Opens the home screen through the launcher, taps the depart station and opens the picker it asked for. */
    private TrainCityActivity openPicker() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        home = Robolectric.buildActivity(TrainInquireActivity.class, intent).setup().get();
        idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.findViewById(R.id.f1_text_depart_city).performClick();
        pickerIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(TrainCityActivity.class.getName(), pickerIntent.getComponent().getClassName());
        TrainCityActivity picker = Robolectric.buildActivity(TrainCityActivity.class, pickerIntent).setup().get();
        idle();
        return picker;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads (the database read, the search request) to post its result. */
    private static ListAdapter awaitRows(ListView list) throws InterruptedException {
        // At most 100 rounds of 50 ms real sleep plus 300 ms of fake clock, about 5 s of real
        // time. The loop stops once the adapter has more rows than the list's header views.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() <= list.getHeaderViewsCount()); i++) {
            Thread.sleep(50);
            // Moving the fake clock makes delayed posts due, so that draining the looper runs
            // them.
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
            idle();
        }
        return list.getAdapter();
    }

    /** Hands the picker's result back to the home screen as the system does, and reads the depart station there. */
    private String departShownAfterResult(TrainCityActivity picker) {
        // A pick finishes the picker with RESULT_OK before anything is delivered.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(home).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        return ((TextView) home.findViewById(R.id.f1_text_depart_city)).getText().toString();
    }

    @Test
    public void stationTappedInListShowsOnHome() throws InterruptedException {
        TrainCityActivity picker = openPicker();
        TrainCityView cityView = (TrainCityView) picker.findViewById(R.id.citylist_view);
        // The city view holds the list as its first child and the letter index as its second.
        ListView list = (ListView) cityView.getChildAt(0);
        ListAdapter rows = awaitRows(list);
        ViewGroup index = (ViewGroup) cityView.getChildAt(1);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < index.getChildCount(); i++) {
            labels.append(((TextView) index.getChildAt(i)).getText()).append(' ');
        }
        // the hot stations' section, then the letters' sections (after the history's, when there is one)
        assertTrue(labels.toString(), labels.toString().matches("(历史 )?热门 ([A-Z] )+"));
        int position = -1;
        // The scan stops at the first row whose model names 杭州东. Rows that are not
        // CityModelForCityList, such as headers, are passed over.
        for (int i = 0; i < rows.getCount() && position < 0; i++) {
            Object row = rows.getItem(i);
            if (row instanceof CityModelForCityList && "杭州东".equals(((CityModelForCityList) row).cityModel.cityName)) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        list.performItemClick(null, position, position);
        assertEquals("杭州东", departShownAfterResult(picker));
    }

    /** A letter of the index scrolls the list to its section. */
    @Test
    public void indexLetterJumpsToItsSection() throws InterruptedException {
        TrainCityView cityView = (TrainCityView) openPicker().findViewById(R.id.citylist_view);
        ListView list = (ListView) cityView.getChildAt(0);
        awaitRows(list);
        ViewGroup index = (ViewGroup) cityView.getChildAt(1);
        // A letter from the middle of the index, so the jump has to scroll the list.
        TextView letter = (TextView) index.getChildAt(index.getChildCount() / 2);
        letter.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
        // After the jump, the first visible row's first child shows that same letter, i.e. the
        // section header is at the top.
        assertEquals(letter.getText(), ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText());
    }

    @Test
    public void shortPinyinSearchInPickerFindsStation() throws InterruptedException {
        TrainCityActivity picker = openPicker();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        picker.findViewById(R.id.train_city_search_entry).performClick();
        idle();
        ((EditText) picker.findViewById(R.id.auto_fix_text)).setText("wh");
        ListView results = (ListView) picker.findViewById(R.id.auto_fix_result_list);
        ListAdapter rows = awaitRows(results);
        // Search results are TrainKeywordSearcInfoModel items; realName holds the station name.
        assertEquals("武汉", ((TrainKeywordSearcInfoModel) rows.getItem(0)).realName);
        results.performItemClick(null, 0, 0);
        assertEquals("武汉", departShownAfterResult(picker));
    }
}
