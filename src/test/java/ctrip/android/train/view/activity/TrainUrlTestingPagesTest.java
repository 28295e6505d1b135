package ctrip.android.train.view.activity;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;

import ctrip.android.train.R;
import ctrip.base.component.CtripHostPageActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainUrlTestingPagesTest {

    private static Intent tapRow(int position) {
        TrainUrlSchameTestingActivity page = Robolectric.setupActivity(TrainUrlSchameTestingActivity.class);
        ListView list = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void rowWithoutParametersOpensItsUrlInHostPage() {
        Intent next = tapRow(5);
        assertEquals(CtripHostPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ctrip://wireless/train_12306orderlist", next.getStringExtra(CtripHostPageActivity.KEY_TARGET));
    }

    @Test
    public void rowWithParametersFillsTypedValuesIntoUrl() {
        Intent detail = tapRow(3);
        assertEquals(TrainUrlTestingDetailActivity.class.getName(), detail.getComponent().getClassName());
        TrainUrlTestingDetailActivity page = Robolectric.buildActivity(TrainUrlTestingDetailActivity.class, detail).setup().get();
        ((EditText) page.findViewById(R.id.canshu)).setText("123,1");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("ctrip://wireless/train_orderdetail?orderId=123&goTrainHome=1", next.getStringExtra(CtripHostPageActivity.KEY_TARGET));
    }
}
