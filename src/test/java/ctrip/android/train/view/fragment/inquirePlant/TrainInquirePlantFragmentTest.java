package ctrip.android.train.view.fragment.inquirePlant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import ctrip.android.train.R;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.view.model.inquirePlant.TrainPlantHomeConfig;
import ctrip.business.planthome.CtripPlantHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainInquirePlantFragmentTest {

    private static String text(CtripPlantHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void plantHomeShowsTrainSearchAndHandsOnSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtripPlantHomeActivity.class)
                .putExtra(CtripPlantHomeActivity.KEY_CONFIG, TrainPlantHomeConfig.class.getName());
        CtripPlantHomeActivity activity = Robolectric.buildActivity(CtripPlantHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("train") instanceof TrainInquirePlantFragment);
        String depart = text(activity, R.id.f1_text_depart_city);
        String arrive = text(activity, R.id.f1_text_arrive_city);
        assertFalse(depart.isEmpty());
        assertFalse(arrive.isEmpty());
        assertFalse(text(activity, R.id.train_depart_date).isEmpty());

        shadowOf(activity).clearNextStartedActivities();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.train_inquire_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TrainDBUtil.getValueByKey("train.history.tripv2", "").contains(depart));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
