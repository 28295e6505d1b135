/*
 * Builds a menu item view with TrainViewUtils.creatMenu from a TrainMenuModel holding a title, a
 * url and a key path. It checks the title text, and that a click starts CtripHostPageActivity with
 * the url as its target.
 */
package ctrip.android.train.view.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.train.R;
import ctrip.android.train.view.model.TrainMenuModel;
import ctrip.base.component.CtripHostPageActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainViewUtilsTest {

    @Test
    public void menuItemShowsItsTitleAndOpensItsUrlOnClick() {
        Application app = RuntimeEnvironment.getApplication();
        TrainMenuModel model = new TrainMenuModel();
        model.title = "学生票";
        model.url = "https://m.example/train/student";
        // The key path is set together with the url, so the target checked below shows which of
        // the two the click used.
        model.keyPath = "火车订单";

        View item = TrainViewUtils.creatMenu(app, model);
        assertEquals("学生票", ((TextView) item.findViewById(R.id.menu_popular_tv)).getText().toString());

        // The url wins over the key path.
        item.performClick();
        // Reads the page the click started; if the click started none, this is null and the next
        // line throws.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CtripHostPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(model.url, page.getStringExtra(CtripHostPageActivity.KEY_TARGET));
    }
}
