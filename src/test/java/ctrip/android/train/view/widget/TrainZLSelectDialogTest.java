/*
 * Builds a TrainZLSelectDialog through its Builder with theme 0 and shows it. Title, content, ok
 * text and listener are set only after the dialog is showing. The test then checks that the shown
 * dialog has no title bar, shows the set texts, reports true once when ok is tapped and closes.
 */
package ctrip.android.train.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainZLSelectDialogTest {

    /** The dialog's default layout, theme and views are reached by their numbers (0x5103..., 0x5109..., 0x510B...). */
    @Test
    public void selectDialogShowsItsNumberedLayoutAndReportsTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> choices = new ArrayList<>();
        TrainZLSelectDialog.Builder builder = new TrainZLSelectDialog.Builder(activity, 0);
        Dialog dialog = builder.create();
        dialog.show();
        // These setters run after show, so the texts asserted below have to reach views that are
        // already on screen.
        builder.setTitle("退票");
        builder.setContent("确定退票吗？");
        builder.setOkString("退票");
        // Every choice the dialog reports is appended, so the check can count calls as well as
        // values.
        builder.setListener(choices::add);

        Dialog shown = ShadowDialog.getLatestDialog();
        // Reads windowNoTitle from the shown dialog's theme; the default of false means the theme
        // itself has to set it.
        assertTrue(shown.getContext().obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle})
                .getBoolean(0, false));
        assertEquals("退票", ((TextView) shown.findViewById(1359675982)).getText().toString());
        assertEquals("确定退票吗？", ((TextView) shown.findViewById(1359675980)).getText().toString());
        Button ok = shown.findViewById(1359675981);
        assertEquals("退票", ok.getText().toString());
        ok.performClick();
        // Exactly one report, and it is true for the ok button.
        assertEquals(List.of(true), choices);
        assertFalse(shown.isShowing());
    }
}
