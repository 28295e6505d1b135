/*
 * Holds the state of the train booking form page: the chosen train and seat, stations, vendor and
 * package choices, URL-supplied presets and transfer legs. canRobTicket decides whether ticket
 * grabbing is offered by combining a dictionary switch, per-seat price floors and optional
 * departure-time windows, with checkDataIn testing each window. setmTransferInfo orders a two-leg
 * transfer by sequence into firstRouteModel and secondRouteModel, and getTransferTakeTimes then
 * formats the total trip span from the first leg's departure to the second leg's arrival.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.model.PrototypeSimpleDataModel;
import ctrip.android.train.business.basic.model.TrainAppendProductTypeV3Model;
import ctrip.android.train.business.basic.model.TrainBookingInfoV3Model;
import ctrip.android.train.business.basic.model.TrainInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.business.basic.model.TrainTicketVendorTypeV3Model;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.train6.model.Train6StationModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.view.model.TrainBookRecommendModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * 车票下单填写页面Bean
 *
 */

public class TrainBookCacheBean extends TrainBasePageCacheBean {
    public TrainSeatInfoV3Model seatInfoV3Model = new TrainSeatInfoV3Model();
    public TrainBookingInfoV3Model trainItemModelV2 = new TrainBookingInfoV3Model();
    public TrainInfoModel trainItemModel = new TrainInfoModel();
    public Train6TrainModel train6TrainModel = new Train6TrainModel(); //12306 直达车次
    public Train6TrainModel mOtherTansferTrainModel = new Train6TrainModel(); //12306 直达车的另一半
    public String departDate = "";
    public String departStationName = "";//出发站名
    public String arriveStationName = "";//到达站名
    public String trainNumber = "";//车次号
    public CityModel departStationModel = new CityModel();//出发城市对象
    public CityModel arriveStationModel = new CityModel();//到达城市对象
    public Train6StationModel stationModel = new Train6StationModel();//出发站对象
    public ArrayList<PrototypeSimpleDataModel> accountOperateFor12306 = new ArrayList<PrototypeSimpleDataModel>();
    public TrainBookRecommendModel recommendBookModel = new TrainBookRecommendModel();
    public String zhongtuBookHint = "";
    public boolean isRealTime = false;
    public String sBookingHint = "";
    public String sBookingHintUrl = "";
    public boolean isChangeArrive = false;//是否切换了到达站
    public ArrayList<TrainTicketVendorTypeV3Model> vendorTypeModels = new ArrayList<TrainTicketVendorTypeV3Model>();
    public ArrayList<TrainAppendProductTypeV3Model> packageModels = new ArrayList<TrainAppendProductTypeV3Model>();
    public ArrayList<TrainAppendProductTypeV3Model> packageModelsChoosed = new ArrayList<TrainAppendProductTypeV3Model>();
    /**
     * Starts at 1 until a page sets it.
     */
    public int vendorForRob = 1;
    public boolean isSubscribeRob = false;//是否预约抢票
    public String vendorIdForUrl = "";
    public String seatNameForUrl = "";
    public boolean isFromUrl = false;
    /**
     * Starts at -1, before any seat index comes from a URL.
     */
    public int seatIndexForUrl = -1;
    public String seatNameForTrend = "";
    public boolean ticketCanBookNormal = true;//判断该车次是否能够正常下单
    public boolean isSubscribeRobTrain = false;//车次是否是"抢票后算"(早早买)的车次
    public boolean isTransfer = false; //是否是中转的资源
    public boolean ctripDataFail = false;//是否是预定中转票中途出错回来的
    /*--* 中转相关  *--*/
    public TrainTransferGroupInfoModelModel mTransferModel = null;
    public TrainTransferInfoModelModel firstRouteModel = null;// 第一程车次信息
    public TrainTransferInfoModelModel secondRouteModel = null; //第二程车次信息
    public String transferKey = "";

    public TrainBookCacheBean() {
        // Fills the fixed 12306 account menu once, so every new bean starts with the same three
        // options.
        init12306AccountOperateList();
    }

    /**
     * Adds three options in display order: switch 12306 account (id "1"), log out of 12306 account
     * ("2") and cancel ("3"). Each id equals its value.
     */
    private void init12306AccountOperateList() {
        PrototypeSimpleDataModel account12306DataModel1 = new PrototypeSimpleDataModel();
        account12306DataModel1.dataID = "1";
        account12306DataModel1.dataName = "切换12306帐号";
        account12306DataModel1.dataValue = "1";
        accountOperateFor12306.add(account12306DataModel1);

        PrototypeSimpleDataModel account12306DataModel2 = new PrototypeSimpleDataModel();
        account12306DataModel2.dataID = "2";
        account12306DataModel2.dataName = "退出12306帐号";
        account12306DataModel2.dataValue = "2";
        accountOperateFor12306.add(account12306DataModel2);

        PrototypeSimpleDataModel account12306DataModel3 = new PrototypeSimpleDataModel();
        account12306DataModel3.dataID = "3";
        account12306DataModel3.dataName = "取消";
        account12306DataModel3.dataValue = "3";
        accountOperateFor12306.add(account12306DataModel3);
    }

    /**
     * 是否使用抢票服务
     *
     * @return
     */
    public boolean canRobTicket() {
        boolean flag = false;
        // A value of "0" in any letter case turns grabbing off at once. Any other value, including
        // a missing one, lets the checks continue.
        String isGrayUser = TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.cloud.recommend");
        if ("0".equalsIgnoreCase(isGrayUser)) {
            return flag;
        }
        boolean hasHighPrice = false;
        if (trainItemModelV2 != null) {
            // Grabbing is refused if any seat is cheap. Hard-seat and standing entries count as
            // cheap below 5000 priceValue units, and every other seat below 10000. For example, a
            // seat at 8000 named otherwise than those two ends the loop and the method returns
            // false.
            for (TrainSeatInfoV3Model seatInfoModel : trainItemModelV2.seatList) {
                if ("硬座".equalsIgnoreCase(seatInfoModel.seatName) || "无座".equalsIgnoreCase(seatInfoModel.seatName)) {
                    if (seatInfoModel.seatPrice.priceValue < 5000) {
                        hasHighPrice = true;
                        break;
                    }
                } else {
                    if (seatInfoModel.seatPrice.priceValue < 10000) {
                        hasHighPrice = true;
                        break;
                    }
                }
            }

            if (!hasHighPrice) {
                try {
                    String time = TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.cloud.slot");
                    // With no time-slot config, grabbing is allowed whenever no seat fell under
                    // its floor.
                    if (StringUtil.emptyOrNull(time)) {
                        flag = true;
                    } else {
                        String[] slots = time.split(",");
                        // Splitting a string such as "," gives no pieces, which also counts as no
                        // restriction.
                        if (slots.length == 0) {
                            flag = true;
                        } else {
                            for (String slot : slots) {
                                String[] splitStr = slot.split("-");
                                // A slot is used only if it splits into exactly two parts on "-".
                                // Malformed slots are skipped rather than failing the whole check.
                                if (splitStr.length == 2) {
                                    if (checkDataIn(splitStr[0], splitStr[1])) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        return flag;
    }

    /**
     * 是否无票
     *
     * @return
     */
    public boolean checkNoticket() {
        // Defaults to true, so a null or empty seat list counts as no tickets.
        boolean noTicket = true;
        if (trainItemModelV2 != null && trainItemModelV2.seatList != null && !trainItemModelV2.seatList.isEmpty()) {
            for (TrainSeatInfoV3Model seatModel : trainItemModelV2.seatList) {
                // Seats with show style 4 or 9 are ignored. The first seat with any other style
                // makes the answer false.
                if (seatModel.seatShowStyle == 4 || seatModel.seatShowStyle == 9) continue;
                return false;
            }
        }
        return noTicket;
    }

    private boolean checkDataIn(String snow, String edate) {
        boolean flag = false;
        // Both bounds must be exactly 12 characters, or the slot never matches.
        if (snow.length() == 12 && edate.length() == 12) {
            // Builds the train's departure string from departDate and departTime, with colons
            // removed. It must fall after the start bound, and the end bound must fall after it,
            // as compared by DateUtil at level 4.
            String trainDate = (departDate + trainItemModelV2.departTime).trim();
            trainDate = trainDate.replace(":", "");
            if (DateUtil.firstDateStrAfterSecondDateStr(trainDate, snow, 4) && DateUtil.firstDateStrAfterSecondDateStr(edate, trainDate, 4)) {
                flag = true;
            }
        }
        return flag;
    }

    public void setmTransferInfo(TrainTransferGroupInfoModelModel mTransferModel1) {
        // Accepts only a group of exactly two trains. Any other input leaves the previous transfer
        // fields unchanged.
        if (mTransferModel1 != null && mTransferModel1.trainList != null && mTransferModel1.trainList.size() == 2) {
            mTransferModel = mTransferModel1;
            // The leg with the lower sequence becomes the first route. On a tie, index 0 is first.
            // For example, sequences 2 and 1 make index 1 the first leg and index 0 the second.
            firstRouteModel = mTransferModel1.trainList.get(0).sequence <= mTransferModel1.trainList.get(1).sequence ? mTransferModel1.trainList.get(0) : mTransferModel1.trainList.get(1);
            secondRouteModel = mTransferModel1.trainList.get(0).sequence <= mTransferModel1.trainList.get(1).sequence ? mTransferModel1.trainList.get(1) : mTransferModel1.trainList.get(0);
        }
    }

    public String getTransferTakeTimes() {
        String takeTime = "";
        if (firstRouteModel != null && secondRouteModel != null) {
            // Dashes and colons are stripped from both ends so DateUtil receives plain digit
            // strings.
            String beginTime = firstRouteModel.departDate + firstRouteModel.departTime;
            beginTime = beginTime.replace(":", "").replace("-", "");
            String endTime = secondRouteModel.arriveDate + secondRouteModel.arriveTime;
            endTime = endTime.replace(":", "").replace("-", "");
            // The span from the first departure to the second arrival, treated as milliseconds by
            // the arithmetic below.
            long span = DateUtil.compareDateStringByLevel(endTime, beginTime, 4);
            int dayN = (int) span / (1000 * 60 * 60 * 24);
            // Hours are the total and are not reduced by whole days. For example, a span of
            // 9,000,000 gives hour 2, and the remainder 1,800,000 gives min 30, so the result is
            // "2时30分".
            int hour = (int) span / (1000 * 60 * 60);
            int min = (int) ((span % (1000 * 60 * 60)) / (1000 * 60));
            takeTime = String.format("%s时%s分", hour, min);
        }

        // Empty when either leg is missing.
        return takeTime;
    }
}
