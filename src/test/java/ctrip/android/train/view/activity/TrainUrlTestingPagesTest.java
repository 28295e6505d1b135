/*
 * Drives the URL testing list page and its detail page under Robolectric. tapRow opens the list,
 * clicks a row and returns the intent that click started. submit follows a detail intent, types
 * the parameters and presses submit. A row without parameters goes straight to the host page with
 * its URL as KEY_TARGET. A row with parameters goes through the detail page, which fills
 * comma-separated input into the URL, builds a bundle address from the train.debug.host system
 * property, or shows a toast when the input is empty. The row positions used here follow the
 * page's list order.
 */
package ctrip.android.train.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ctrip.android.train.R;
import ctrip.base.component.CtripHostPageActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainUrlTestingPagesTest {

    private static Intent tapRow(int position) {
        TrainUrlSchameTestingActivity page = Robolectric.setupActivity(TrainUrlSchameTestingActivity.class);
        // The page's content view holds the ListView as its first child.
        ListView list = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The position is also passed as the row id; no row view is needed for the click listener.
        list.performItemClick(null, position, position);
        // Drains the main looper so that any posted start of the next page has run before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void rowWithoutParametersOpensItsUrlInHostPage() {
        Intent next = tapRow(5);
        assertEquals(CtripHostPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&initialPage=Order6List", next.getStringExtra(CtripHostPageActivity.KEY_TARGET));
    }

    private static TrainUrlTestingDetailActivity submit(int row, String input) {
        Intent detail = tapRow(row);
        assertEquals(TrainUrlTestingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Building the detail page from the started intent gives it the row's extras.
        TrainUrlTestingDetailActivity page = Robolectric.buildActivity(TrainUrlTestingDetailActivity.class, detail).setup().get();
        // With null input, whatever the page prefilled stays in the field.
        if (input != null) ((EditText) page.findViewById(R.id.canshu)).setText(input);
        // One second passes so that the submit click is not swallowed by the host's double-click
        // guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void rowWithParametersFillsTypedValuesIntoUrl() {
        // "123,1" is split at the comma and filled in order: orderId=123, then goTrainHome=1.
        Intent next = shadowOf(submit(3, "123,1")).getNextStartedActivity();
        assertTrue(next.getStringExtra(CtripHostPageActivity.KEY_TARGET).endsWith("#bookingdetails?orderId=123&goTrainHome=1"));
    }

    @Test
    public void debugRowOpensTheServerOfTheSetHost() {
        // Set before the detail page is created, because the page reads it to prefill the
        // parameter field, as the next assertion shows.
        System.setProperty("train.debug.host", "127.0.0.1");
        TrainUrlTestingDetailActivity page = submit(0, null);
        assertEquals("127.0.0.1", ((EditText) page.findViewById(R.id.canshu)).getText().toString());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("reactnative/START_CRN_ACTIVITY", next.getStringExtra(CtripHostPageActivity.KEY_TARGET));
        // The bundle address is built from the host, port 5389 and index.android.bundle, and it is
        // passed in KEY_PARAMS while the target names the CRN start action.
        assertTrue(next.getStringArrayListExtra(CtripHostPageActivity.KEY_PARAMS).get(0).startsWith("http://127.0.0.1:5389/index.android.bundle?"));
        System.clearProperty("train.debug.host");
    }

    @Test
    public void emptyInputWithoutDefaultUrlShowsThePagesMessage() {
        // Row 4 with an explicitly empty entry shows the page's toast and starts no activity.
        TrainUrlTestingDetailActivity page = submit(4, "");
        assertEquals("参数出错，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
