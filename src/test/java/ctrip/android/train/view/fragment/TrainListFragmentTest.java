package ctrip.android.train.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.bus.Bus;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.android.train.view.activity.TrainListActivity;
import ctrip.business.schema.CtripSchemaURL;

@RunWith(RobolectricTestRunner.class)
public class TrainListFragmentTest {

    /** From the home screen, a train_list URL opens the list; the rule engine's findTrains answers -2, so the list falls back to the server search and shows its trains. */
    @Test
    public void listUrlShowsTheServiceTrainsOfTheRoute() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(TrainInquireActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(app).clearNextStartedActivities();
        Uri uri = Uri.parse("ctrip://wireless/train_list?dCityName=" + Uri.encode("北京南") + "&aCityName=" + Uri.encode("上海虹桥"));
        Bus.callData(app, "train/handleURL", new CtripSchemaURL(uri), uri);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainListActivity.class.getName(), page.getComponent().getClassName());

        TrainListActivity activity = Robolectric.buildActivity(TrainListActivity.class, page).setup().get();
        TrainListFragment list = (TrainListFragment) activity.getSupportFragmentManager().findFragmentByTag("TrainListFragmentV2");
        for (int i = 0; i < 300 && list.mTrainListCacheBean.trainInfoListFrom12306.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> trains = new ArrayList<>();
        for (Train6TrainModel train : list.mTrainListCacheBean.trainInfoListFrom12306) {
            trains.add(train.stationTrainCode);
        }
        assertTrue(trains.toString(), trains.contains("G1") && trains.contains("G7") && !trains.contains("G102"));
    }
}
