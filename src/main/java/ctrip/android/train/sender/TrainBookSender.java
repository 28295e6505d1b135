/*
 * Builds and sends the train booking service requests through the Sender base class and writes
 * each response into a caller-supplied cache bean. One lazily created instance serves all callers.
 * Each send method creates a tagged SenderResultModel and fills a request object. It defines a
 * SenderCallBack whose senderSuccess copies response fields into the cache bean, then passes
 * result model, callback and request entity to senderService and returns the result model.
 * sendGetTrainBookingByUrl only copies URL parameters into the cache bean and then reuses
 * sendGetTrainBookingByTrainName.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.train.business.basic.TrainBookingByTrainNameV3Request;
import ctrip.android.train.business.basic.TrainBookingByTrainNameV3Response;
import ctrip.android.train.business.basic.TrainGetRecommendListRequest;
import ctrip.android.train.business.basic.TrainGetRecommendListResponse;
import ctrip.android.train.business.basic.TrainGrabTicketRecommendLineRequest;
import ctrip.android.train.business.basic.TrainGrabTicketRecommendLineResponse;
import ctrip.android.train.business.basic.model.RecommendInfoModel;
import ctrip.android.train.business.basic.model.TrainSeat12306InfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.cachebean.TrainBookCacheBean;
import ctrip.android.train.sender.cachebean.TrainGetRecommendListCacheBean;
import ctrip.android.train.view.model.TrainBookRecommendModel;
import ctrip.android.train.view.model.TrainPersonalCustomEnum;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.handle.PriceType;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 预订
 */
public class TrainBookSender extends Sender {

    private static TrainBookSender instance;

    private TrainBookSender() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static TrainBookSender getInstance() {
        if (instance == null) {
            instance = new TrainBookSender();
        }
        return instance;
    }

    /**
     * 车次信息(含预订信息)  分为3种场景 车次信息(原生列表进入)，查车次后预订(原生查询列表进入)，h5传参进入
     *
     * @return
     */
    public SenderResultModel sendGetTrainBookingByTrainName(final TrainBookCacheBean cacheBean) {
        // This result model is the one handed to senderService below and returned, so its tag
        // identifies this send.
        final SenderResultModel senderResultModel = this.createSenderResult("sendGetTrainBookingByTrainNameV3");

        TrainBookingByTrainNameV3Request request = new TrainBookingByTrainNameV3Request();
        request.departDate = cacheBean.departDate;
        request.isRealTime = true;//重新根据车次名称查询车次信息，始终设为true
        // With a train model present, the request carries full train details and the seat list;
        // otherwise only stations and the train number are sent.
        if (cacheBean.train6TrainModel != null) {
            request.trainNumber = cacheBean.train6TrainModel.getStationTrainCode();
            request.departStation = cacheBean.train6TrainModel.fromStationName;
            request.arriveStation = cacheBean.train6TrainModel.toStationName;
            request.isBookable = cacheBean.train6TrainModel.bookable;
            request.saleNote = cacheBean.train6TrainModel.notice;
            request.departTime = cacheBean.train6TrainModel.startTime;
            request.arriveTime = cacheBean.train6TrainModel.arriveTime;
            request.isStartStation = cacheBean.train6TrainModel.isStartStation();
            request.isEndStation = cacheBean.train6TrainModel.isEndStation();
            request.runTime = cacheBean.train6TrainModel.lishiValue;
            request.preSaleTime = cacheBean.train6TrainModel.saleDate;
            request.isCanPointsPay = cacheBean.train6TrainModel.exchangeable;
            request.takeDays = cacheBean.train6TrainModel.getTakeDays();
            // Each seat becomes one entry with name, price and remaining count (yupiao); a null or
            // empty seat list adds nothing to seatList.
            if (cacheBean.train6TrainModel.seats != null && !cacheBean.train6TrainModel.seats.isEmpty()) {
                for (Train6SeatModel train6SeatModel : cacheBean.train6TrainModel.seats) {
                    TrainSeat12306InfoModel trainSeat12306InfoModel = new TrainSeat12306InfoModel();
                    trainSeat12306InfoModel.seatName = train6SeatModel.seatName;
                    // Prices are converted to a long in hundredths, so 123.5 becomes 12350; the
                    // value is rounded to the nearest hundredth.
                    trainSeat12306InfoModel.seatPrice = new PriceType(Math.round(train6SeatModel.price * 100));
                    trainSeat12306InfoModel.seatInventory = train6SeatModel.yupiao;
                    request.seatList.add(trainSeat12306InfoModel);
                }
            }
        } else {
            // When emptyOrNull reports the station names as empty, the city names of the station
            // models are sent instead, so those models must then be non-null.
            if (StringUtil.emptyOrNull(cacheBean.arriveStationName, cacheBean.departStationName)) {
                request.departStation = cacheBean.departStationModel.cityName;
                request.arriveStation = cacheBean.arriveStationModel.cityName;
            } else {
                request.departStation = cacheBean.departStationName;
                request.arriveStation = cacheBean.arriveStationName;
            }
            // A null or empty train number is sent as an empty string rather than null.
            request.trainNumber = StringUtil.emptyOrNull(cacheBean.trainNumber) ? "" : cacheBean.trainNumber;
        }

        // 私人定制订单传P，否则传B
        if (cacheBean.isPersonalCustomOrder()) {
            request.pageType = "P";
        } else {
            request.pageType = "B";
        }

        // The phone number is added only for a logged-in member whose profile has a non-empty
        // mobile number; otherwise userMobile stays unset.
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel userInfoViewModel = CtripLoginManager.getUserModel();
            if (userInfoViewModel != null && !StringUtil.emptyOrNull(userInfoViewModel.mobilephone)) {
                request.userMobile = userInfoViewModel.mobilephone;
            }
        }

        // Cached coordinates are sent as text via string concatenation, and the location city name
        // is read from the local table under train.location.cityname.
        request.longitude = "" + CTLocationUtil.getCachedLongitude();
        request.latitude = "" + CTLocationUtil.getCachedLatitude();
        request.userLocationCityName = TrainDBUtil.getValueByKey("train.location.cityname");

        SenderCallBack senderCallBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int taskindex) {
                TrainBookingByTrainNameV3Response bookingResponse = (TrainBookingByTrainNameV3Response) task.getResponseEntityArr()[taskindex].getResponseBean();
                // A response is used only when it has a booking model with a non-empty train
                // number; otherwise the else branch clears the stored model and hint.
                if (bookingResponse.trainBookingInfoModel != null && !StringUtil.emptyOrNull(bookingResponse.trainBookingInfoModel.trainNumber)) {
                    cacheBean.trainNumber = bookingResponse.trainBookingInfoModel.trainNumber;
                    cacheBean.trainItemModelV2 = bookingResponse.trainBookingInfoModel;
                    cacheBean.sBookingHint = bookingResponse.message;
                    cacheBean.sBookingHintUrl = bookingResponse.topMessageUrl;
                    //过早过晚的学生票提示
                    if (cacheBean.isStudentTicket) {
                        if (!TrainCommonConfigUtil.isCorrectedDate(cacheBean.departDate)) {
                            cacheBean.sBookingHint = TrainCommonConfigUtil.getStudentBookHint();
                            cacheBean.sBookingHintUrl =  "";
                        } else {
                            cacheBean.sBookingHint = "";
                            cacheBean.sBookingHintUrl =  "";
                        }
                    }
                    // 私人定制场景下的特殊提示语
                    if (cacheBean.personalCustomOrderType == TrainPersonalCustomEnum.DownSeat) {
                        cacheBean.sBookingHint = "只有硬卧和软卧才能指定铺位，其他座席将为您购买对应的私人订制服务。";
                    } else if (cacheBean.personalCustomOrderType == TrainPersonalCustomEnum.GDSeat) {
                        cacheBean.sBookingHint = "在线选座目前只支持：二等座、一等座、商务座，其他座席将为您购买对应的私人服务。";
                    } else if (cacheBean.personalCustomOrderType == TrainPersonalCustomEnum.ConnectSeat) {
                        cacheBean.sBookingHint = "连座包间目前只支持：硬座、软座、二等座、一等座、商务座，硬卧、软卧。其他座席将为您购买对应的私人订制服务。";
                    }
                    // Vendor and add-on product lists are stored exactly as returned, including
                    // null.
                    cacheBean.vendorTypeModels = bookingResponse.trainTicketVendorList;
                    cacheBean.packageModels = bookingResponse.trainAppendProductList;
                    // When the cache bean is not in real-time mode, the train model and both
                    // stations are rebuilt from the response.
                    if (!cacheBean.isRealTime) {
                        String saleDateDisplay = "";
                        // The earlier sale date is saved before the model is replaced and is
                        // restored only if it was non-empty.
                        if (cacheBean.train6TrainModel != null) {
                            saleDateDisplay = cacheBean.train6TrainModel.saleDate;
                        }
                        cacheBean.train6TrainModel = new Train6TrainModel(cacheBean.departDate, bookingResponse.trainBookingInfoModel);
                        if (!StringUtil.emptyOrNull(saleDateDisplay)) {
                            cacheBean.train6TrainModel.saleDate = saleDateDisplay;
                        }
                        // Station models are looked up by name in the local database, and the
                        // plain names are stored as well.
                        cacheBean.departStationModel = TrainDBUtil.getTrainCityModelByStationName(bookingResponse.trainBookingInfoModel.departStation);
                        cacheBean.arriveStationModel = TrainDBUtil.getTrainCityModelByStationName(bookingResponse.trainBookingInfoModel.arriveStation);
                        cacheBean.arriveStationName = bookingResponse.trainBookingInfoModel.arriveStation;
                        cacheBean.departStationName = bookingResponse.trainBookingInfoModel.departStation;
                    }
                } else {
                    // Only the booking model and hint are cleared; the train number, hint URL and
                    // vendor and package lists keep their earlier values.
                    cacheBean.trainItemModelV2 = null;
                    cacheBean.sBookingHint = "";
                }
                // Returns true whether or not the response held a usable booking model.
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int taskindex) {
                // Failure is only logged; the cache bean is left unchanged.
                LogUtil.e("sendGetTrainBookingByTrainNameV3 senderFail");
                return false;
            }
        };

        // The request bean must be set on the entity before senderService receives it together
        // with the result model and callback.
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();
        businessRequestEntity.setRequestBean(request);
        senderService(senderResultModel, senderCallBack, businessRequestEntity);
        return senderResultModel;
    }


    /**
     * 获取该车次推荐换乘
     *
     * @param cacheBean
     * @param selectModel
     * @return
     */

    public SenderResultModel sendTrainBookRecommend(final TrainBookCacheBean cacheBean, final TrainSeatInfoV3Model selectModel) {
        // Returns the result model without calling senderService when the cache bean, its train
        // model or the selected seat is null.
        final SenderResultModel senderResultModel = this.createSenderResult("sendgetTrainTimetableListSearchV2");
        if (cacheBean == null || cacheBean.train6TrainModel == null || selectModel == null) {
            return senderResultModel;
        }
        TrainGrabTicketRecommendLineRequest request = new TrainGrabTicketRecommendLineRequest();

        request.departStation = cacheBean.train6TrainModel.fromStationName;
        request.trainNumber = cacheBean.train6TrainModel.getStationTrainCode();
        // Every hyphen is removed from the start date, so a dashed date string is sent as digits
        // only; startDate must be non-null.
        request.departDate = cacheBean.train6TrainModel.startDate.replace("-", "");
        request.seatName = selectModel.seatName;
        request.seatPrice = selectModel.seatPrice;
        request.arriveStation = cacheBean.train6TrainModel.toStationName;


        SenderCallBack senderCallBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int taskindex) {
                TrainGrabTicketRecommendLineResponse response = (TrainGrabTicketRecommendLineResponse) task.getResponseEntityArr()[taskindex].getResponseBean();
                boolean ret = false;
                // A non-zero retCode clears any earlier recommendation and returns false; zero
                // builds a new TrainBookRecommendModel from the response fields, stores it and
                // returns true.
                if (response.retCode != 0) {
                    cacheBean.recommendBookModel = null;
                    ret = false;
                } else {
                    TrainBookRecommendModel model = new TrainBookRecommendModel();
                    model.departStation = response.departStation;
                    model.arriveStation = response.arriveStation;
                    model.departDate = response.departDate;
                    model.trainNumber = response.trainNumber;
                    model.seatName = response.seatName;
                    model.sucessRateDesc = response.sucessRateDesc;
                    model.bottomDesc = response.bottomDesc;
                    model.arriveTime = response.arriveTime;
                    model.departTime = response.departTime;
                    model.seatPrice = response.seatPrice;
                    model.seatList = response.seatList;
                    cacheBean.recommendBookModel = model;
                    ret = true;
                }

                return ret;
            }

            @Override
            public boolean senderFail(SenderTask task, int taskindex) {
                // Failure leaves the previous recommendBookModel in place.
                return false;
            }
        };
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();
        businessRequestEntity.setRequestBean(request);
        senderService(senderResultModel, senderCallBack, businessRequestEntity);
        return senderResultModel;
    }


    /**
     * h5传递参数，以及拼接参数请求
     *
     * @param cacheBean
     * @param params
     * @return
     */
    public SenderResultModel sendGetTrainBookingByUrl(final TrainBookCacheBean cacheBean, HashMap<String, String> params) {

        // The vendorId key feeds vendorIdForUrl and seatType feeds seatNameForUrl; a missing key
        // yields null for that field.
        String departStationName = params.get("departStation");
        String arriveStationName = params.get("arriveStation");
        String departDate = params.get("departDate");
        String trainNumber = params.get("trainNumber");
        String vendorName = params.get("vendorId");
        String seatName = params.get("seatType");


        cacheBean.departDate = departDate;
        // train6TrainModel must already exist, because its fields are written directly.
        cacheBean.train6TrainModel.stationTrainCode = trainNumber;
        cacheBean.train6TrainModel.fromStationName = departStationName;
        cacheBean.train6TrainModel.toStationName = arriveStationName;
        cacheBean.train6TrainModel.dataSource = "S";//h5传递时，置为s
        cacheBean.vendorIdForUrl = vendorName;
        cacheBean.seatNameForUrl = seatName;

        // Because train6TrainModel is non-null here, the delegated call takes its train-model
        // branch and sends these URL values.
        return sendGetTrainBookingByTrainName(cacheBean);

    }

    /**
     * 获取订单结果页推荐信息
     *
     * @param cacheBean
     * @return
     */
    public SenderResultModel sendTrainGetRecommendList(final TrainGetRecommendListCacheBean cacheBean, String departName, String arriveName, String departDate, int trainCount, String recommendType, String pageCode) {

        final SenderResultModel senderResultModel = this.createSenderResult("sendTrainGetRecommendList");
        TrainGetRecommendListRequest request = new TrainGetRecommendListRequest();
        request.departName = departName;
        request.arriveName = arriveName;
        // The depart date is reformatted by DateUtil.getShowWeekByDate5 before sending; the other
        // arguments are copied unchanged.
        request.departDate = DateUtil.getShowWeekByDate5(departDate);
        request.trainCount = trainCount;
        request.recommendType = recommendType;
        request.pageCode = pageCode;
        SenderCallBack senderCallBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int taskindex) {
                TrainGetRecommendListResponse response = (TrainGetRecommendListResponse) task.getResponseEntityArr()[taskindex].getResponseBean();
                // Bus list and bus hint are overwritten on every success, even with null.
                cacheBean.busList = response.busList;
                cacheBean.recommendBusHint = response.recommendBusHint;
                List<RecommendInfoModel> recommendInfoModels = response.recommendList;
                // Only the first recommendation is used and later entries are ignored; a null or
                // empty list leaves the earlier values in the cache bean.
                if (recommendInfoModels != null && recommendInfoModels.size() > 0) {
                    cacheBean.content = recommendInfoModels.get(0).content;
                    cacheBean.title = recommendInfoModels.get(0).title;
                    cacheBean.subTitle = recommendInfoModels.get(0).subTitle;
                    cacheBean.recommendType = recommendInfoModels.get(0).recommendType;
                    cacheBean.remark = recommendInfoModels.get(0).remark;
                    cacheBean.urlSchema = recommendInfoModels.get(0).urlSchema;
                    cacheBean.subContent = recommendInfoModels.get(0).subContent;
                    // The lowest price is parsed from the price's display text, so display text
                    // that is not a plain number makes parseFloat throw NumberFormatException.
                    cacheBean.lowPrice = Float.parseFloat(recommendInfoModels.get(0).price.getPriceValueForDisplay());
                }
                // Returns true even when no recommendation was present.
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int taskindex) {
                return false;
            }
        };
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();
        businessRequestEntity.setRequestBean(request);
        senderService(senderResultModel, senderCallBack, businessRequestEntity);
        return senderResultModel;
    }

}
