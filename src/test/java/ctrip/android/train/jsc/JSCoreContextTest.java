package ctrip.android.train.jsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.sender.train.help.Md5Maker;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.Train6QueryRequest;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.train6.model.Train6Station;
import ctrip.android.train.view.activity.TrainBaseActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JSCoreContextTest {

    @Before
    public void installBundle() {
        JSDownLoadManager.getInstance().init();
    }

    /** Runs the main looper until the reference is set (the JS thread answers in the background). */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    private static <T> ZTCallbackBase<T> into(final AtomicReference<T> ref, final AtomicReference<Thread> thread) {
        return new ZTCallbackBase<T>() {
            @Override
            public void onSuccess(T data) {
                thread.set(Thread.currentThread());
                ref.set(data);
            }
        };
    }

    /** JS method of the test: calls a JSBridge method from JS and answers with what came back to JS. */
    private static long callThroughBridge(String bridgeMethod, Object args, final AtomicReference<Train6Result> ref) {
        JSFactory.jsContext().evalScript("_methods.viaBridge = function (args, cbId) {"
                + " _callNative('" + bridgeMethod + "', args, function (error, value) { _answer(cbId, 1, value); }); };");
        return JSFactory.jsContext().callJSMethod("viaBridge", args, new JSCallback() {
            @Override
            public void invoke(Object... results) {
            }

            @Override
            public void invoke(Train6Result result) {
                ref.set(result);
            }

            @Override
            public void invoke(JSONObject result) {
            }
        });
    }

    @Test
    public void findTrainsAnswersFromBundleOnMainThread() throws Exception {
        CityModel from = new CityModel();
        from.cityName = "北京";
        CityModel to = new CityModel();
        to.cityName = "上海";
        AtomicReference<Train6Result> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        HuocheService.getInstance().findTrains(new Train6QueryRequest(new Train6Station(from), new Train6Station(to), "2024-05-01", false), into(result, thread));

        assertEquals(-2, await(result).code);
        assertEquals(0, ((java.util.List<?>) result.get().dataInfo).size());
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void jsCallReachesBridgeAndItsCallbackComesBack() throws Exception {
        AtomicReference<Train6Result> result = new AtomicReference<>();
        callThroughBridge("md5", "abc", result);

        assertEquals(Md5Maker.md5("abc"), await(result).dataInfo);
    }

    @Test
    public void breakCallbackStopsPendingAnswer() throws Exception {
        JSCoreContext context = (JSCoreContext) JSFactory.jsContext();
        final CountDownLatch hold = new CountDownLatch(1);
        context.selfHandler.post(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        AtomicReference<Object> broken = new AtomicReference<>();
        long id = HuocheService.getInstance().jsVersionApi(into(broken, new AtomicReference<Thread>()));
        HuocheService.getInstance().breakCallback(id);
        hold.countDown();
        AtomicReference<Object> next = new AtomicReference<>();
        HuocheService.getInstance().jsVersionApi(into(next, new AtomicReference<Thread>()));

        assertEquals(1, ((Train6Result) await(next)).code);
        assertNull(broken.get());
    }

    @Test
    public void jsonViewDialogAnswersValuesOfItsViewTree() throws Exception {
        Robolectric.buildActivity(TrainBaseActivity.class).setup();
        AtomicReference<Train6Result> result = new AtomicReference<>();
        callThroughBridge("openJsonViewDialog", new JSONObject("{\"title\":\"t\",\"button\":[\"OK\"],\"data\":"
                + "{\"class\":\"ctrip.android.train.view.widget.TrainZLCollectionView\",\"children\":"
                + "[{\"class\":\"ctrip.android.train.view.widget.TrainZLBaseView\",\"name\":\"leaf\"}]}}"), result);
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ShadowDialog.getLatestDialog().findViewById(com.alipay.deviceid.R.id.dialog_positive).performClick();

        JSONObject answer = (JSONObject) await(result).dataInfo;
        assertEquals(-1, answer.getInt("which"));
        assertEquals(0, answer.getJSONObject("value").length());
    }

    @Test
    public void pageResultOf1002ReachesJsCallback() throws Exception {
        TrainBaseActivity activity = Robolectric.buildActivity(TrainBaseActivity.class).setup().get();
        AtomicReference<Train6Result> result = new AtomicReference<>();
        callThroughBridge("openActivity", new JSONObject("{\"forResult\":true,\"url\":\"ctrip://wireless/train_page\"}"), result);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult opened = null;
        for (int i = 0; i < 500 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadow.getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        assertEquals(1002, opened.requestCode);

        shadow.receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("js_callbackvalue", "{\"picked\":\"G1\"}"));
        assertEquals("G1", ((JSONObject) await(result).dataInfo).getString("picked"));
    }

    @Test
    public void netTypeReachesJsForWifiAndNoConnection() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AtomicReference<Train6Result> wifi = new AtomicReference<>();
        callThroughBridge("getNetType", null, wifi);
        assertEquals("WIFI", await(wifi).dataInfo);

        shadowOf(manager).setActiveNetworkInfo(null);
        AtomicReference<Train6Result> none = new AtomicReference<>();
        callThroughBridge("getNetType", null, none);
        assertEquals("NONE", await(none).dataInfo);
    }
}
