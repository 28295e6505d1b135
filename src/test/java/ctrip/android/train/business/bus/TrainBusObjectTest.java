/*
 * Tests the train module's bus entry points under Robolectric. The application registers the
 * inquire page class and the React Native plugin. The URL handler turns module URLs into started
 * activities whose intents carry cache beans or host-page targets. The H5 URL builder encodes the
 * stored account into its query. The open helper calls the handler, asserts that it took the URL,
 * and then takes the activity that the handler started, so each call consumes one started intent.
 */
package ctrip.android.train.business.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.bus.Bus;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.train.plugin.CRNTrainPlugin;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.sender.cachebean.TrainListCacheBean;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.android.train.view.activity.TrainListActivity;
import ctrip.android.train.view.activity.TrainUrlSchameTestingActivity;
import ctrip.android.train.view.util.Train6Util;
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

    private static Intent open(String url) {
        Uri uri = Uri.parse(url);
        // Asserting TRUE first makes a rejected URL fail here rather than later at a null intent.
        assertEquals(Boolean.TRUE, Bus.callData(RuntimeEnvironment.getApplication(), "train/handleURL", new CtripSchemaURL(uri), uri));
        // getNextStartedActivity removes the intent it returns, so each open call sees only what
        // its own URL started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachUrlOfTheModuleListOpensItsPage() {
        // A page of the module is set up and running before any URL is handled.
        Robolectric.setupActivity(TrainUrlSchameTestingActivity.class);
        Intent inquire = open("ctrip://wireless/train_inquire?c1=上海&c2=北京&c3=2030-01-02&c4=1&t=x");
        // Native pages get their search as a CtripPageExchangeModel parcelable whose view data is
        // the page's cache bean. Here the c2 value 北京 is expected in the arrive city.
        TrainInquireCacheBean search = (TrainInquireCacheBean) ((CtripPageExchangeModel) inquire.getParcelableExtra("CtripBaseExchangeModel")).getViewData();
        assertEquals("北京", search.arriveStationModel.cityModel.cityName);
        assertTrue(search.isBackHome);
        Intent list = open("ctrip://wireless/train_list?c1=上海&c2=北京&c3=2030-01-02&c4=&c5=&c6=1&c7=&c8=");
        assertEquals(TrainListActivity.class.getName(), list.getComponent().getClassName());
        // The list page's bean is read the same way, and the assert expects isGDTrainOnly to be
        // set from this URL.
        assertTrue(((TrainListCacheBean) ((CtripPageExchangeModel) list.getParcelableExtra("CtripBaseExchangeModel")).getViewData()).isGDTrainOnly);

        // Each row is a URL followed by substrings that its host-page target must contain. The
        // later substrings show that query values pass into the target, with the seat name
        // percent-encoded as UTF-8.
        String[][] pages = {
                {"ctrip://wireless/train_orderdetail?orderId=123&goTrainHome=1", "index.html#bookingdetails?orderId=123&goTrainHome=1"},
                {"ctrip://wireless/train_orderdetail6?enumber=E123&eaccount=u1", "initialPage=OrderDetail12306", "&enumber=E123"},
                {"ctrip://wireless/train_delivery_home", "initialPage=TrainCustomInquire"},
                {"ctrip://wireless/train_book?c1=上海&c2=北京&c3=2030-01-02&c4=G102&c5=二等座&c6=1", "initialPage=TrainCommonBook", "&c4=G102", "&c5=%E4%BA%8C%E7%AD%89%E5%BA%A7"},
                {"ctrip://wireless/train_12306account", "initialPage=Train6Account"},
                {"ctrip://wireless/train_orderresult?orderId=123123&title=支付成功", "initialPage=OrderResult", "&orderId=123123"},
                {"ctrip://wireless/train_12306login?eAccountName=u1&eAccountPwd=p1&canChageAccount=2", "initialPage=Train12306Login", "&eAccountName=u1"},
        };
        // Every row must open CtripHostPageActivity, and every substring after the URL must appear
        // in its KEY_TARGET extra. The URL is the assert message, so a failure names its row.
        for (String[] page : pages) {
            Intent next = open(page[0]);
            assertEquals(CtripHostPageActivity.class.getName(), next.getComponent().getClassName());
            for (int i = 1; i < page.length; i++) {
                assertTrue(page[0], next.getStringExtra(CtripHostPageActivity.KEY_TARGET).contains(page[i]));
            }
        }
        // A module URL that this handler doesn't handle answers FALSE instead of opening a page.
        Uri other = Uri.parse("ctrip://wireless/train_more_service");
        assertEquals(Boolean.FALSE, Bus.callData(RuntimeEnvironment.getApplication(), "train/handleURL", new CtripSchemaURL(other), other));
    }

    @Test
    public void orderDetailKeepsAnOrderIdBeyondIntRange() {
        // 12345678901 is larger than Integer.MAX_VALUE (2147483647), so a target ending in the
        // same digits shows the id was carried without going through int.
        Intent next = open("ctrip://wireless/train_orderdetail?orderId=12345678901");
        assertTrue(next.getStringExtra(CtripHostPageActivity.KEY_TARGET).endsWith("#bookingdetails?orderId=12345678901"));
    }

    @Test
    public void youthPageUrlKeepsTheAccountWhole() {
        // The stored password holds & and =, which are query separators. In the URL they must
        // appear as %26 and %3D, so the password stays a single parameter.
        Train6Util.setLogin12306UserName("u1");
        Train6Util.setLogin12306UserPass("a&b=1");
        // The URL type is passed by its enum ordinal, with no context.
        String url = (String) Bus.callData(null, "train/h5_makeUrl", H5TrainURL.eH5TrainURLType.H5TrainURLType_Youth.ordinal(), null, null);
        assertTrue(url, url.endsWith("#youth/index?name=u1&password=a%26b%3D1&mobile="));
    }
}
