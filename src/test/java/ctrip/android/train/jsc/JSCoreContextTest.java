/*
 * Exercises the train module's JS bridge under Robolectric. Scripts evaluated in the JS context
 * call native bridge methods through _callNative, and the answers come back through callbacks that
 * are posted between the JS thread and the main looper. Each test first installs the JS bundle. It
 * then drives the bridge from injected JS, from HuocheService or from the CRN plugin, and polls
 * the main looper until an AtomicReference is filled. The JS context is shared across tests, so
 * tests that replace globals such as _trainListService or _actions.checkTrainBooking restore them
 * in finally blocks.
 */
package ctrip.android.train.jsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.train.jsc.business.TrainEvent;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.plugin.CRNTrainPlugin;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.train.help.Md5Maker;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.view.activity.TrainBaseActivity;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.android.train.view.activity.TrainListActivity;
import ctrip.android.train.view.model.TrainStudentSchoolModel;
import ctrip.android.train.view.widget.TrainZLBaseView;
import ctrip.business.schema.CtripSchemaURL;
import ctrip.crn.utils.ReactNativeJson;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;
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
        // Loads the JS bundle into the context before each test, because every test below
        // evaluates scripts in it or calls methods on it.
        JSDownLoadManager.getInstance().init();
    }

    /** Runs the main looper until the reference is set (the JS thread answers in the background). */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // 500 rounds of a 10 ms sleep give about five seconds. On timeout the reference is still
        // null and null is returned, so the caller's dereference fails.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            // Idling runs any answer that the JS thread has already posted to the main looper
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    private static <T> ZTCallbackBase<T> into(final AtomicReference<T> ref) {
        // Only onSuccess stores into the reference, so only a success answer ever fills it.
        return new ZTCallbackBase<T>() {
            @Override
            public void onSuccess(T data) {
                ref.set(data);
            }
        };
    }

    /** JS method of the test: calls a JSBridge method from JS and answers with what came back to JS. */
    private static long callThroughBridge(String bridgeMethod, Object args, final AtomicReference<Train6Result> ref) {
        // Redefines _methods.viaBridge on every call, replacing the previous definition. It
        // forwards args to the named bridge method and answers cbId with code 0 and the error when
        // there is one, or with code 1 and the value.
        JSFactory.jsContext().evalScript("_methods.viaBridge = function (args, cbId) {"
                + " _callNative('" + bridgeMethod + "', args, function (error, value) { _answer(cbId, error ? 0 : 1, error || value); }); };");
        // The returned id identifies the pending call. Only the Train6Result overload stores its
        // answer; the other two overloads ignore theirs.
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

    /** The list of 北京南 → 上海虹桥 opened by its URL, the bundle asking the given service for its trains: the trains it shows, each as train code and data source. */
    private static String listTrains(String service) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The inquire page is started from the launch intent, and the queue of started activities
        // is cleared afterwards, so the next intent read is the list page opened by the URL.
        Robolectric.buildActivity(TrainInquireActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(app).clearNextStartedActivities();
        // Sets the JS global that names the service the list asks for its trains.
        JSFactory.jsContext().evalScript("_trainListService = '" + service + "';");
        Uri uri = Uri.parse("ctrip://wireless/train_list?dCityName=" + Uri.encode("北京南") + "&aCityName=" + Uri.encode("上海虹桥"));
        Bus.callData(app, "train/handleURL", new CtripSchemaURL(uri), uri);
        // Builds the list page from the intent that the URL handler started, then takes its result
        // ListView.
        ListView rows = Robolectric.buildActivity(TrainListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(ctrip.android.train.R.id.train_list_result);
        String trains = "";
        // Polls until at least one train row appears. Rows that aren't Train6TrainModel add
        // nothing, and each train adds its code plus its data source, so G1 with source S adds
        // "G1S ".
        for (int i = 0; i < 500 && trains.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (int row = 0; rows.getAdapter() != null && row < rows.getAdapter().getCount(); row++) {
                Object train = rows.getAdapter().getItem(row);
                trains += train instanceof Train6TrainModel ? ((Train6TrainModel) train).stationTrainCode + ((Train6TrainModel) train).dataSource + " " : "";
            }
        }
        // trim drops the space left after the last train.
        return trains.trim();
    }

    /** The list's trains come from the rule engine's findTrains; when its service call fails (-2), from the server search (data source S). */
    @Test
    public void listShowsRuleEngineTrainsAndFallsBackToServerSearch() throws Exception {
        // With the served service the trains carry no source letter. With an unknown service the
        // list falls back to the server search and each train ends in S.
        assertEquals("G1 G7", listTrains("TrainListSearchV2"));
        try {
            assertEquals("G1S G7S", listTrains("NoSuchService"));
        } finally {
            // Puts back the default service, so later tests in the same JS context list from it.
            JSFactory.jsContext().evalScript("_trainListService = 'TrainListSearchV2';");
        }
    }

    public static class Events {
        /**
         * Set on the subscriber's thread and read by await on the test thread.
         */
        final AtomicReference<String> type = new AtomicReference<>();

        @Subscribe
        public void on(TrainEvent event) {
            type.set(event.getEventType());
        }
    }

    @Test
    public void jsNotifyPostsItsEvent() throws Exception {
        Events events = new Events();
        // Registered before the script runs so the event can't be missed, and unregistered in
        // finally so the subscriber doesn't outlive the test.
        CtripEventBus.register(events);
        try {
            // notify with a tag is expected to post a TrainEvent whose event type is that tag.
            JSFactory.jsContext().evalScript("_callNative('notify', {tag: 'train_js_tag'});");
            assertEquals("train_js_tag", await(events.type));
        } finally {
            CtripEventBus.unregister(events);
        }
    }

    /** A JSON service through the pipeline answers JS its JSON; a service the server doesn't serve answers the handler's error. */
    @Test
    public void servicePipeAnswersServedServicesOnly() throws Exception {
        AtomicReference<Train6Result> notices = new AtomicReference<>();
        // The serviceCode carries its path, and the answer's dataInfo is the service's JSON
        // itself.
        callThroughBridge("sendCtripService", new JSONObject("{\"serviceCode\":\"14666/json/GetTrainNotice\",\"data\":{}}"), notices);
        assertEquals("春运购票提示", ((JSONObject) await(notices).dataInfo).getJSONArray("TrainNoticeList").getJSONObject(0).getString("Title"));

        AtomicReference<Train6Result> unserved = new AtomicReference<>();
        callThroughBridge("sendCtripService", new JSONObject("{\"serviceCode\":\"TrainOrderCreateV4\",\"data\":{}}"), unserved);
        // An unserved code answers with code 0 and the handler's error under message in dataInfo.
        assertEquals(0, await(unserved).code);
        assertTrue(((JSONObject) unserved.get().dataInfo).getString("message").contains("not served"));
    }

    @Test
    public void signRequestAnswersTheSignatureOfTheData() throws Exception {
        AtomicReference<Train6Result> first = new AtomicReference<>(), second = new AtomicReference<>();
        // Both calls are pending at the same time and each answers its own reference. Inputs that
        // differ by one character must give different, non-empty signatures.
        callThroughBridge("GetSignData", new JSONObject("{\"data\":\"abc\"}"), first);
        callThroughBridge("GetSignData", new JSONObject("{\"data\":\"abd\"}"), second);
        String signature = ((JSONObject) await(first).dataInfo).getString("SignData");
        assertTrue(signature, !signature.isEmpty() && !signature.equals(((JSONObject) await(second).dataInfo).getString("SignData")));
    }

    /** The first call saves the province's schools from the server; the second finds them in the database and saves none again. */
    @Test
    public void schoolsOfAProvinceAreSavedOnce() throws Exception {
        // Runs the same request twice. Both passes must read exactly the same two rows, so a
        // second save would show up as duplicates.
        for (int i = 0; i < 2; i++) {
            AtomicReference<Train6Result> done = new AtomicReference<>();
            callThroughBridge("checkSchoolInfosByProvince", new JSONObject("{\"ProvinceCode\":\"11\"}"), done);
            await(done);
            StringBuilder names = new StringBuilder();
            // Reads straight from the database, appending each row as school name plus province
            // name.
            for (TrainStudentSchoolModel school : TrainDBUtil.getSchoolInfoByProvinceCode("11")) {
                names.append(school.chineseName).append(school.provinceName).append(' ');
            }
            assertEquals("北京大学北京 清华大学北京 ", names.toString());
        }
    }

    @Test
    public void interruptedCrnActionHandsItsAnswerToCrn() throws Exception {
        AtomicReference<JSONObject> message = new AtomicReference<>();
        // Listens under the tag test for the clientOrderTicket event, which is where this action's
        // answer is expected to arrive.
        CtripEventCenter.getInstance().register("test", "clientOrderTicket", (tag, m) -> message.set(m));
        ((CRNTrainPlugin) CRNPluginManager.get().getPlugin("Train")).callJSMethod(null, "1", ReactNativeJson.convertJsonToMap(
                new JSONObject("{\"actionName\":\"clientOrderTicket\",\"params\":{\"isNative\":true}}")), args -> fail("answered through JS"));

        // The answer arrives wrapped under trainBusinessObj. The JS callback fails the test if
        // called, so the event is the only route this answer may take.
        JSONObject answer = await(message).getJSONObject("trainBusinessObj");
        assertEquals(-1, answer.getInt("code"));
        assertEquals("12306 unavailable", answer.getString("message"));
    }

    @Test
    public void jsCallReachesBridgeAndItsCallbackComesBack() throws Exception {
        AtomicReference<Train6Result> result = new AtomicReference<>();
        // md5 takes a plain string instead of a JSON object, and its dataInfo must equal the
        // native Md5Maker digest of the same text.
        callThroughBridge("md5", "abc", result);

        assertEquals(Md5Maker.md5("abc"), await(result).dataInfo);
    }

    @Test
    public void breakCallbackStopsPendingAnswer() throws Exception {
        // The cast gives access to selfHandler, the handler that the context runs its JS work on.
        JSCoreContext context = (JSCoreContext) JSFactory.jsContext();
        final CountDownLatch hold = new CountDownLatch(1);
        // Blocks that handler's thread on a latch, so the next jsVersionApi call stays queued and
        // can be broken before it runs.
        context.selfHandler.post(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        AtomicReference<Object> broken = new AtomicReference<>();
        long id = HuocheService.getInstance().jsVersionApi(into(broken));
        // Breaks the call by its returned id while it is still pending; countDown then releases
        // the thread.
        HuocheService.getInstance().breakCallback(id);
        hold.countDown();
        AtomicReference<Object> next = new AtomicReference<>();
        // This call queues behind the broken one, so once it answers code 1 the broken call has
        // had its turn. Its reference still being null then shows that its callback never fired.
        HuocheService.getInstance().jsVersionApi(into(next));

        assertEquals(1, ((Train6Result) await(next)).code);
        assertNull(broken.get());
    }

    /** The booking check hands the rules the train with its extra data as an object. */
    @Test
    public void bookingCheckHandsTheRulesTheTrainsExtraData() throws Exception {
        // Saves the real checkTrainBooking under another name and swaps in one that answers code 1
        // with params.extraData.seatTag, so the answer depends only on the params as they were
        // handed over. The finally block puts the real function back.
        JSFactory.jsContext().evalScript("_actions.standInBookingCheck = _actions.checkTrainBooking;"
                + " _actions.checkTrainBooking = function (params, answer) { answer(1, params.extraData.seatTag); };");
        try {
            Train6TrainModel train = new Train6TrainModel();
            // extraData is a fastjson object. Getting A back shows it reached JS as an object
            // whose fields can be read.
            train.extraData = com.alibaba.fastjson.JSON.parseObject("{\"seatTag\":\"A\"}");
            AtomicReference<String> answer = new AtomicReference<>();
            HuocheService.getInstance().checkTrainBooking(false, train, into(answer));
            assertEquals("A", await(answer));
        } finally {
            JSFactory.jsContext().evalScript("_actions.checkTrainBooking = _actions.standInBookingCheck;");
        }
    }

    @Test
    public void jsonViewDialogAnswersValuesOfItsViewTree() throws Exception {
        // The dialog needs a running page of the module to show on.
        Robolectric.buildActivity(TrainBaseActivity.class).setup();
        AtomicReference<Train6Result> result = new AtomicReference<>();
        callThroughBridge("openJsonViewDialog", new JSONObject("{\"title\":\"t\",\"button\":[\"OK\"],\"data\":"
                + "{\"class\":\"ctrip.android.train.view.widget.TrainZLCollectionView\",\"children\":"
                + "[{\"class\":\"ctrip.android.train.view.widget.TrainZLBaseView\",\"name\":\"leaf\"}]}}"), result);
        // Waits for the dialog on its own, since it appears on the main looper some time after the
        // bridge call.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Clicking the positive button is what answers the pending call.
        ShadowDialog.getLatestDialog().findViewById(com.alipay.deviceid.R.id.dialog_positive).performClick();

        JSONObject answer = (JSONObject) await(result).dataInfo;
        // -1 is the value of DialogInterface.BUTTON_POSITIVE, and the value object of this tree is
        // expected to be empty.
        assertEquals(-1, answer.getInt("which"));
        assertEquals(0, answer.getJSONObject("value").length());
    }

    /** A collection view rendered again shows only its new children, and one without a children array renders empty. */
    @Test
    public void collectionViewRendersAgainInPlaceAndWithoutChildren() throws Exception {
        Activity activity = Robolectric.buildActivity(TrainBaseActivity.class).setup().get();
        JSONObject data = new JSONObject("{\"class\":\"ctrip.android.train.view.widget.TrainZLCollectionView\",\"children\":"
                + "[{\"class\":\"ctrip.android.train.view.widget.TrainZLBaseView\",\"name\":\"leaf\"}]}");
        // createView renders the data once already. Rendering the same data again must replace the
        // children rather than add to them, leaving one child.
        TrainZLBaseView collection = TrainZLBaseView.createView(activity, data);
        collection.renderView(activity, data);
        assertEquals(1, collection.getChildCount());

        // Without a children array, createView still builds the collection, with no children.
        data.remove("children");
        assertEquals(0, TrainZLBaseView.createView(activity, data).getChildCount());
    }

    private static Train6Result nativeJob(String job, String className, String methodName) throws Exception {
        AtomicReference<Train6Result> result = new AtomicReference<>();
        // Sends the class and method by name, with an empty object under the key paramenters.
        callThroughBridge(job, new JSONObject().put("className", className).put("methodName", methodName).put("paramenters", new JSONObject()), result);
        return await(result);
    }

    /** The native jobs run methods of the module's own classes, refuse other classes, and answer every call. */
    @Test
    public void nativeJobsRunOnlyModuleClassesAndAlwaysAnswer() throws Exception {
        // A static method of a module class answers 1 and a platform class is refused with 0. The
        // non-static job on a module class also answers, here with 0.
        assertEquals(1, nativeJob("doNativeJob", "ctrip.android.train.view.util.TrainDateUtil", "getCurrentTime").code);
        assertEquals(0, nativeJob("doNativeJob", "android.os.SystemClock", "uptimeMillis").code);
        assertEquals(0, nativeJob("doNativeJobNotStatic", "ctrip.android.train.lua.LuaAgentCallback", "onStart").code);
    }

    @Test
    public void pageResultOf1002ReachesJsCallback() throws Exception {
        TrainBaseActivity activity = Robolectric.buildActivity(TrainBaseActivity.class).setup().get();
        AtomicReference<Train6Result> result = new AtomicReference<>();
        // forResult makes the bridge start the URL's page for a result and keep the JS call
        // pending until that page returns.
        callThroughBridge("openActivity", new JSONObject("{\"forResult\":true,\"url\":\"ctrip://wireless/train_page\"}"), result);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult opened = null;
        // The start is posted to the main looper, so the queue is checked after each idle.
        for (int i = 0; i < 500 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadow.getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        assertEquals(1002, opened.requestCode);

        // The js_callbackvalue string of the result is parsed as JSON and becomes the pending
        // call's dataInfo.
        shadow.receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("js_callbackvalue", "{\"picked\":\"G1\"}"));
        assertEquals("G1", ((JSONObject) await(result).dataInfo).getString("picked"));
    }

    @Test
    public void netTypeReachesJsForWifiAndNoConnection() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a connected Wi-Fi network set in the shadow, the answer must be WIFI; with no
        // active network it must be NONE.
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
