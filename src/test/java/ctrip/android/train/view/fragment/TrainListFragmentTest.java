package ctrip.android.train.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.bus.Bus;
import ctrip.android.train.R;
import ctrip.android.train.sender.cachebean.TrainListCacheBean;
import ctrip.android.train.sender.cachebean.TrainBookCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.android.train.view.activity.TrainListActivity;
import ctrip.base.component.CtripHostPageActivity;
import ctrip.business.schema.CtripSchemaURL;

@RunWith(RobolectricTestRunner.class)
public class TrainListFragmentTest {

    /** From the home screen, a train_list URL opens the list of the route once the server's trains are in. */
    private static TrainListFragment openList(String depart, String arrive) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(TrainInquireActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(app).clearNextStartedActivities();
        Uri uri = Uri.parse("ctrip://wireless/train_list?dCityName=" + Uri.encode(depart) + "&aCityName=" + Uri.encode(arrive));
        Bus.callData(app, "train/handleURL", new CtripSchemaURL(uri), uri);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainListActivity.class.getName(), page.getComponent().getClassName());

        TrainListActivity activity = Robolectric.buildActivity(TrainListActivity.class, page).setup().get();
        TrainListFragment list = (TrainListFragment) activity.getSupportFragmentManager().findFragmentByTag("TrainListFragmentV2");
        for (int i = 0; i < 300 && list.mTrainListCacheBean.trainInfoListFrom12306.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static List<String> codes(List<Train6TrainModel> trains) {
        List<String> codes = new ArrayList<>();
        for (Train6TrainModel train : trains) {
            codes.add(train.stationTrainCode);
        }
        return codes;
    }

    /** A train_list URL opens the list of its route, with the trains the service runs on it. */
    @Test
    public void listUrlShowsTheServiceTrainsOfTheRoute() throws InterruptedException {
        TrainListFragment list = openList("北京南", "上海虹桥");
        List<String> trains = codes(list.mTrainListCacheBean.trainInfoListFrom12306);
        assertTrue(trains.toString(), trains.contains("G1") && trains.contains("G7") && !trains.contains("G102"));
    }

    /** An arrival time range of the senior filter keeps the trains that arrive inside it (G7 arrives 13:48, G1 11:28). */
    @Test
    public void arrivalTimeFilterKeepsTrainsArrivingInTheRange() throws InterruptedException {
        TrainListFragment list = openList("北京南", "上海虹桥");
        list.mTrainListCacheBean.trainSeniorFilterModel.isSetArriveTime = true;
        list.mTrainListCacheBean.trainSeniorFilterModel.selectArriveTime.dataValue = "1200|1400";
        list.onSortBack(null, null, null, null, null, false, false);
        assertEquals(List.of("G7"), codes(list.mTrainModelList));
    }

    /** Tapping a train books it: the booking page (a host page) opens with the train, its stations and date, and the seats of the booking answer. */
    @Test
    public void tappingATrainOpensItsBookingPage() throws InterruptedException {
        TrainListFragment list = openList("北京南", "南京南");
        ListAdapter adapter = list.mTrainList.getAdapter();
        int position = 0;
        while (!(adapter.getItem(position) instanceof Train6TrainModel) || !"G7".equals(((Train6TrainModel) adapter.getItem(position)).stationTrainCode)) position++;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.mTrainList.performItemClick(null, position, position);
        Intent page = null;
        for (int i = 0; i < 300 && page == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        TrainBookCacheBean book = (TrainBookCacheBean) ((CtripPageExchangeModel) page.getParcelableExtra("CtripBaseExchangeModel")).getViewData();
        for (int i = 0; i < 300 && book.trainItemModelV2.seatList.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("G7 南京南 " + list.mTrainListCacheBean.departDate + " 二等座", book.train6TrainModel.stationTrainCode + " "
                + book.train6TrainModel.toStationName + " " + book.departDate + " " + book.trainItemModelV2.seatList.get(book.trainItemModelV2.seatList.size() - 1).seatName);
    }

    /** Taps view a second after the last tap, as a user does, and returns the page it opens, if any. */
    private static Intent tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 后一天 and 前一天 search the day after and before the list's date (tomorrow); the day before today is not offered. */
    @Test
    public void dateButtonsSearchTheNextAndPreviousDay() throws InterruptedException {
        TrainListFragment list = openList("北京南", "上海虹桥");
        ViewGroup bar = (ViewGroup) list.getView().findViewById(R.id.dateSwitch_view);
        tap(bar.getChildAt(2));
        assertEquals(LocalDate.now().plusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE), list.mTrainListCacheBean.departDate);
        tap(bar.getChildAt(0));
        tap(bar.getChildAt(0));
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), list.mTrainListCacheBean.departDate);
        assertTrue(((TextView) bar.getChildAt(1)).getText().toString().startsWith(LocalDate.now().format(DateTimeFormatter.ofPattern("M月d日"))));
        assertFalse(bar.getChildAt(0).isEnabled());
    }

    /** The service's recommendation (the route the next day, its lowest price) shows as a card above the trains; a tap opens the list of that day. */
    @Test
    public void recommendationCardOpensTheListOfItsDay() throws InterruptedException {
        TrainListFragment list = openList("北京南", "上海虹桥");
        TextView price = null;
        for (int i = 0; i < 300 && price == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            price = (TextView) list.getView().findViewById(R.id.train_recommend_one_remark_tv);
        }
        assertTrue(price.getText().toString(), price.isShown() && price.getText().toString().endsWith("553.5"));
        Intent page = tap((View) price.getParent().getParent());
        TrainListCacheBean next = (TrainListCacheBean) ((CtripPageExchangeModel) page.getParcelableExtra("CtripBaseExchangeModel")).getViewData();
        assertEquals(LocalDate.now().plusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE), next.departDate);
        assertEquals("上海虹桥", next.arriveStationModel.cityName);
    }

    /** A route with one direct train and a transfer gets the transfer card below the trains; a tap opens the transfer list page. */
    @Test
    public void transferCardOpensTheTransferList() throws InterruptedException {
        TrainListFragment list = openList("北京南", "杭州东");
        for (int i = 0; i < 300 && list.transferView.getParent() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("杭州东", ((TextView) list.transferView.findViewById(R.id.train_resign_order_recommend_transfer_train_arrive_value)).getText().toString());
        String target = tap(list.transferView).getStringExtra(CtripHostPageActivity.KEY_TARGET);
        assertTrue(target, target.contains("initialPage=TransferList&departStation=" + Uri.encode("北京南") + "&arriveStation=" + Uri.encode("杭州东")
                + "&departDate=" + list.mTrainListCacheBean.departDate));
    }

    /** After an arrival-station filter, picking a new arrival city lists that city's trains rather than filtering all of them out. */
    @Test
    public void newArrivalCityIsNotFilteredByTheOldArrivalStations() throws InterruptedException {
        TrainListFragment list = openList("北京南", "上海虹桥");
        list.onSortBack(null, null, new ArrayList<>(), new ArrayList<>(List.of("上海虹桥")), new ArrayList<>(), false, false);
        CityModelForCityList city = new CityModelForCityList();
        city.cityModel = TrainDBUtil.getTrainStationByStationName("南京南");
        list.getCityBack(city);
        for (int i = 0; i < 300 && list.mTrainListCacheBean.trainInfoListFrom12306.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(list.mTrainModelList.isEmpty());
    }
}
