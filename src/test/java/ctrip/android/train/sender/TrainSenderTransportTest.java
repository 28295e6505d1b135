/*
 * Drives the train module's senders end to end under Robolectric. Each sender method returns a
 * SenderResultModel. The run helper wraps it in an exchange model with success and fail hooks,
 * starts it through CtripServerManager.getTargetNow and polls the main looper until a hook has
 * run. After the exchange, the tests read the cache beans that the senders filled from the service
 * answers. One test reads the database rows that the app init answer rewrote.
 */
package ctrip.android.train.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.model.TrainInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.business.basic.model.TrainKeywordSearcInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.sender.cachebean.TrainBookCacheBean;
import ctrip.android.train.sender.cachebean.TrainGetRecommendListCacheBean;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.sender.cachebean.TrainListCacheBean;
import ctrip.android.train.sender.cachebean.TrainOrderCacheBean;
import ctrip.android.train.sender.cachebean.TrainTrafficCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.database.model.DictConfigModel;
import ctrip.android.train.train6.model.TrainTakePlaceResult;
import ctrip.android.train.view.interfaces.TrainSOTPCallBack;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerInterfaceNormal;
import ctrip.business.comm.SOTPClient;
import ctrip.business.sotp.CtripServerManager;

@RunWith(RobolectricTestRunner.class)
public class TrainSenderTransportTest {

    /** Runs a sender's exchange as a page does; returns the page's hooks that ran ("success" / "fail"). */
    private static List<String> run(SenderResultModel resultModel) throws InterruptedException {
        // Filled by the hooks on the main looper and checked by the poll below. If it is still
        // empty, no answer came within about five seconds.
        final List<String> hooks = new ArrayList<>();
        CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel)
                .setJumpFirst(false).setbShowProcess(false).create();
        model.addServerInterface(new CtripServerInterfaceNormal() {
            @Override
            public void bussinessSuccess(String token, ResponseModel responseModel, boolean isCache) {
                hooks.add("success");
            }

            @Override
            public void bussinessFail(String token, ResponseModel responseModel, boolean isCache) {
                hooks.add("fail");
            }
        });
        // Starts the exchange with both other arguments null; the answer only reaches the
        // interface added above.
        CtripServerManager.getTargetNow(model, null, null);
        // Up to 500 rounds of a 10 ms sleep followed by a main-looper idle.
        for (int i = 0; i < 500 && hooks.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return hooks;
    }

    private static TrainListCacheBean listBean(String depart, String arrive) {
        TrainListCacheBean bean = new TrainListCacheBean();
        bean.departStationModel.cityName = depart;
        bean.arriveStationModel.cityName = arrive;
        // The date is given as yyyyMMdd. The failure test passes an unparseable date in its place.
        bean.departDate = "20250110";
        return bean;
    }

    /** The list holds the trains that stop at the depart station before the arrive station, priced by distance. */
    @Test
    public void trainListSearchFillsTheListBean() throws Exception {
        TrainListCacheBean bean = listBean("北京南", "上海虹桥");
        // The list must be exactly one success; a second entry would mean both hooks ran.
        assertEquals(List.of("success"), run(TrainListSender.getInstance()
                .sendSearchTrainList(bean, bean.departStationModel, bean.arriveStationModel, bean.departDate)));
        List<String> numbers = new ArrayList<>();
        for (TrainInfoModel train : bean.trainInfoList) {
            numbers.add(train.trainNumber);
        }
        assertEquals(List.of("G1", "G7"), numbers);
        // The third seat of the first train, G1, is expected at a price value of 55350.
        assertEquals(55350, bean.trainInfoList.get(0).seatList.get(2).seatPrice.priceValue);
    }

    /** A request the service refuses runs the sender's fail path and the page's bussinessFail; the bean keeps its list. */
    @Test
    public void failedRequestRunsTheFailPaths() throws Exception {
        TrainListCacheBean bean = listBean("北京南", "上海虹桥");
        // someday isn't a date the service accepts, so the exchange must end in the fail hook
        // alone.
        assertEquals(List.of("fail"), run(TrainListSender.getInstance()
                .sendSearchTrainList(bean, bean.departStationModel, bean.arriveStationModel, "someday")));
        // The failed answer fills nothing, so the list stays empty.
        assertTrue(bean.trainInfoList.isEmpty());
    }

    /** Transfers pass through a station where the first train arrives before the second leaves. */
    @Test
    public void transferSearchFillsTwoLegRoutes() throws Exception {
        TrainListCacheBean bean = listBean("北京南", "杭州东");
        assertEquals(List.of("success"), run(TrainListSender.getInstance().sendTrainTransferListSearch(true, bean)));
        // Three two-leg routes are expected from 北京南 to 杭州东.
        assertEquals(3, bean.mTransferInfo.trainTransferGroupList.size());
        for (TrainTransferGroupInfoModelModel group : bean.mTransferInfo.trainTransferGroupList) {
            // The times are compared as strings, which orders correctly for equal-width texts such
            // as 12:40. The first leg must arrive before the second leaves.
            assertTrue(group.trainList.get(0).arriveTime.compareTo(group.trainList.get(1).departTime) < 0);
        }
    }

    /** Keyword search by short pinyin, and the search conditions with the stations' telecodes. */
    @Test
    public void hotSearchAndConditionsFillTheirBeans() throws Exception {
        List<TrainKeywordSearcInfoModel> found = new ArrayList<>();
        // The short pinyin njn must find 南京南 first; the second argument is passed empty.
        assertEquals(List.of("success"), run(TrainHotSearchSender.getInstance().sendHotSearchService("njn", "", found)));
        assertEquals("南京南", found.get(0).realName);

        TrainTrafficCacheBean traffic = new TrainTrafficCacheBean();
        traffic.departStationModel.cityName = "北京南";
        traffic.arriveStationModel.cityName = "上海虹桥";
        traffic.departDate = "20250110";
        assertEquals(List.of("success"), run(TrainHotSearchSender.getInstance().sendSearchConditionRequest(traffic)));
        // The answer fills the default departure code and also writes the arrive station's
        // telecode into airportName.
        assertEquals("VNP", traffic.conditionResponse.defaultDepartureCode);
        assertEquals("AOH", traffic.arriveStationModel.airportName);
    }

    /** The pre-hold seat result: in progress on the first question, held on the second. */
    @Test
    public void preHoldSeatResultReachesTheCaller() throws Exception {
        TrainTakePlaceResult result = new TrainTakePlaceResult();
        // Asks twice about the same order id, 7. The service answers 2 and then 0, so its answer
        // depends on the earlier question.
        run(TrainOrderDetailSender.getInstance().sendTrainTakePlaceFromServerResultRequest(result, 7L));
        assertEquals(2, result.takePlaceFromServerResult.result);
        run(TrainOrderDetailSender.getInstance().sendTrainTakePlaceFromServerResultRequest(result, 7L));
        assertEquals(0, result.takePlaceFromServerResult.result);
    }

    private static TrainOrderCacheBean orderBean(String trainNumber, String seatName) {
        TrainOrderCacheBean bean = new TrainOrderCacheBean();
        bean.trainItemModel.trainNumber = trainNumber;
        bean.trainItemModel.departStation = "北京南";
        bean.trainItemModel.arriveStation = "上海虹桥";
        bean.seatItemModel.seatName = seatName;
        bean.departDate = "20250110";
        return bean;
    }

    /** The ticket detail: a seat with tickets left is bookable; a sold-out seat is not, and says why. */
    @Test
    public void ticketDetailFillsTheOrderBean() throws Exception {
        TrainOrderCacheBean bean = orderBean("G7", "二等座");
        assertEquals(List.of("success"), run(TrainListSender.getInstance().sendTrainCheckBookingAndDetail(bean)));
        // G7 still has second-class tickets left, so the bean is bookable.
        assertTrue(bean.isBookable);

        bean = orderBean("G1", "二等座");
        // The same bean type for G1, which is sold out. The call still succeeds, but the bean is
        // marked not bookable and carries the reason.
        assertEquals(List.of("success"), run(TrainListSender.getInstance().sendTrainCheckBookingAndDetail(bean)));
        assertFalse(bean.isBookable);
        assertEquals("二等座已售完", bean.checkBookingResultMessage);
    }

    /** The app init answer rewrites the dict config: its row replaces the stored one, and its version is kept. */
    @Test
    public void appInitInfoRewritesTheDictConfig() throws Exception {
        // A row is stored first so the test can see it replaced by the answer's row rather than
        // joined by it.
        TrainDBUtil.saveTypeKeyValue("ctrip.config.train", "trainbookdays", "s3");
        final List<String> hooks = new ArrayList<>();
        // This sender answers through a TrainSOTPCallBack instead of an exchange model, so the run
        // helper doesn't fit and the poll is written out here.
        TrainInquireSender.getInstance().sendGetTrainAppInitConfigListV2(new TrainInquireCacheBean(), new TrainSOTPCallBack() {
            @Override
            public void onSuccess(Object result) {
                hooks.add("success");
            }

            @Override
            public void onFailed(SOTPClient.SOTPError error) {
                hooks.add("fail");
            }
        });
        for (int i = 0; i < 500 && hooks.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("success"), hooks);
        List<DictConfigModel> rows = TrainDBUtil.getDictConfigList("ctrip.config.train", "trainbookdays");
        // A single row with value s1 and id 1 shows that the stored s3 row was replaced, not kept
        // beside the new one.
        assertEquals(1, rows.size());
        assertEquals("s1", rows.get(0).dictValue);
        assertEquals(1, rows.get(0).dictID);
        // The answer's config version is saved under app.config.version.
        assertEquals("20240301000000", TrainDBUtil.getValueByKey("app.config.version"));
    }

    /** Booking by train name, as the list hands a train over: the answer fills the booking model and rebuilds the train. */
    @Test
    public void bookingByTrainNameFillsTheBookBean() throws Exception {
        TrainBookCacheBean bean = new TrainBookCacheBean();
        bean.train6TrainModel.stationTrainCode = "G7";
        bean.train6TrainModel.fromStationName = "北京南";
        bean.train6TrainModel.toStationName = "南京南";
        // Data source S and isRealTime false describe the train as the list hands it over.
        bean.train6TrainModel.dataSource = "S";
        bean.departDate = "20250110";
        bean.isRealTime = false;
        assertEquals(List.of("success"), run(TrainBookSender.getInstance().sendGetTrainBookingByTrainName(bean)));
        assertEquals("G7", bean.trainNumber);
        assertEquals("12:40", bean.trainItemModelV2.arriveTime);
        List<String> seats = new ArrayList<>();
        for (TrainSeatInfoV3Model seat : bean.trainItemModelV2.seatList) {
            seats.add(seat.seatName + seat.seatPrice.priceValue);
        }
        // Each seat is written as its name plus its price value, in the answer's order.
        assertEquals(List.of("商务座136050", "一等座72650", "二等座42950"), seats);
        // The answer also rebuilds train6TrainModel, which gets start time 09:00, and it sets the
        // arrive station name and the depart station's telecode.
        assertEquals("09:00", bean.train6TrainModel.startTime);
        assertEquals("南京南", bean.arriveStationName);
        assertEquals("VNP", bean.departStationModel.airportName);
    }

    /** The list's recommendation: the cheapest seat left between the two places. */
    @Test
    public void recommendListFillsTheRecommendBean() throws Exception {
        TrainGetRecommendListCacheBean bean = new TrainGetRecommendListCacheBean();
        assertEquals(List.of("success"), run(TrainListSender.getInstance()
                .sendTrainGetRecommendList(bean, "北京南", "上海虹桥", "20250110", 2)));
        // content names the train and the seat, and title names the two stations.
        assertEquals("G7 二等座", bean.content);
        assertEquals("北京南-上海虹桥", bean.title);
        // lowPrice is a float, so it is compared within 0.001.
        assertEquals(553.5f, bean.lowPrice, 0.001f);
    }
}
