package ctrip.android.train.business.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.train.plugin.CRNTrainPlugin;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.base.component.CtripHostPageActivity;
import ctrip.business.schema.CtripSchemaURL;

@RunWith(RobolectricTestRunner.class)
public class TrainBusObjectTest {

    @Test
    public void applicationRegistersTrainBundleAndPlugin() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(TrainInquireActivity.class, Bus.callData(app, "train/inquire_class"));
        assertTrue(CRNPluginManager.get().getPlugin("Train") instanceof CRNTrainPlugin);
    }

    @Test
    public void schemaUrlOpensItsPageOrIsLeftToTheHost() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("ctrip://wireless/train_qiangpiao");
        assertEquals(Boolean.TRUE, Bus.callData(app, "train/handleURL", new CtripSchemaURL(uri), uri));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CtripHostPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(CtripHostPageActivity.KEY_TARGET).endsWith("index.html#qiangpiao"));

        Uri other = Uri.parse("ctrip://wireless/train_more_service");
        assertEquals(Boolean.FALSE, Bus.callData(app, "train/handleURL", new CtripSchemaURL(other), other));
    }
}
