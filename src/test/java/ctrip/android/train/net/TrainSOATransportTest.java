package ctrip.android.train.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import ctrip.android.train.otsmobile.net.TrainSOARequestUtilV2;

@RunWith(RobolectricTestRunner.class)
public class TrainSOATransportTest {

    /** Runs the main looper until the worker thread's answer has been handed over. */
    static void waitFor(AtomicReference<?> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no answer", answer.get());
    }

    /** The home screen's notice request goes out on a worker thread and answers on the main thread from the service's notices. */
    @Test
    public void noticeRequestAnswersOnMainThread() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("14666/json/GetTrainNotice",
                (status, result) -> answer.set(new Object[] {status, result, Looper.myLooper()}));
        waitFor(answer);

        assertEquals(0, answer.get()[0]);
        assertSame(Looper.getMainLooper(), answer.get()[2]);
        JSONObject notice = ((JSONObject) answer.get()[1]).getJSONArray("TrainNoticeList").getJSONObject(0);
        assertEquals("春运购票提示", notice.getString("Title"));
    }

    /** A JSON request that the service doesn't serve ends in the failure branch. */
    @Test
    public void unservedRequestFails() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        TrainSOARequestUtil.doRequest("http://m.travelapp.example/restapi/soa2/10103/json/GetNoSuchService",
                new JSONObject(), (status, text) -> answer.set(new Object[] {status, text}));
        waitFor(answer);

        assertEquals(1, answer.get()[0]);
        assertEquals("请求失败", answer.get()[1]);
    }
}
