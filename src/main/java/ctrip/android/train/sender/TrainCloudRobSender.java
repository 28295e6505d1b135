/*
 * Builds and sends grab-ticket requests for rebooking details, booking details, recommendations,
 * schedule lookup, change details and change acceptance. Each method copies fields from a cache
 * bean into a request bean and passes it, in a one-element entity array, to senderService with a
 * callback. The success callbacks write response fields back onto the same cache bean the caller
 * passed in, so the data appears on that bean once the callback has run. Three static helpers
 * convert response product lists into view or combo models for those callbacks. One shared
 * instance is created lazily by getInstance.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainChangeGrabTicketDetailRequest;
import ctrip.android.train.business.basic.TrainChangeGrabTicketDetailResponse;
import ctrip.android.train.business.basic.TrainGrabTicketBookingDetailRequest;
import ctrip.android.train.business.basic.TrainGrabTicketBookingDetailResponse;
import ctrip.android.train.business.basic.TrainGrabTicketChangeAcceptInfoV2Request;
import ctrip.android.train.business.basic.TrainGrabTicketChangeAcceptInfoV2Response;
import ctrip.android.train.business.basic.TrainGrabTicketReBookingDetailRequest;
import ctrip.android.train.business.basic.TrainGrabTicketReBookingDetailResponse;
import ctrip.android.train.business.basic.TrainGrabTicketRecommendRequest;
import ctrip.android.train.business.basic.TrainGrabTicketRecommendResponse;
import ctrip.android.train.business.basic.TrainGrabTicketScheduleInfoRequest;
import ctrip.android.train.business.basic.TrainGrabTicketScheduleInfoResponse;
import ctrip.android.train.business.basic.model.TrainGrabAppendProductTypeModel;
import ctrip.android.train.business.basic.model.TrainGrabAppendProductTypeV2Model;
import ctrip.android.train.business.basic.model.TrainGrabPackageProductTypeModel;
import ctrip.android.train.business.basic.model.TrainOrderAppendInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderDeliveryInfoV4Model;
import ctrip.android.train.sender.cachebean.TrainOrderCacheBean;
import ctrip.android.train.view.cachebean.TrainOrderDetailCacheBean;
import ctrip.android.train.sender.cachebean.TrainRobTicketHomeCacheBean;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.view.model.TrainOrderComboModel;
import ctrip.android.train.view.model.TrainSalePackageInfoViewModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class TrainCloudRobSender extends Sender {
    private static TrainCloudRobSender instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static TrainCloudRobSender getInstance() {
        if (instance == null) {
            instance = new TrainCloudRobSender();
        }
        return instance;
    }

    /**
     * Rebooking detail request. Route, trains, seats, vendor and depart time come from the rob
     * cache bean; only the delivery area ID comes from the order cache bean. On success the
     * response fills many fields of the rob bean.
     */
    public SenderResultModel sendTrainGrabTicketReBookingDetail(TrainRobTicketHomeCacheBean robCacheBean, TrainOrderCacheBean orderCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainGrabTicketReBookingDetail");
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        TrainGrabTicketReBookingDetailRequest request = new TrainGrabTicketReBookingDetailRequest();
        request.departStation = robCacheBean.trainItemModel.departStation;
        request.arriveStation = robCacheBean.trainItemModel.arriveStation;
        request.departDate = robCacheBean.departDate;
        // Joins the main train number with any extra trains, separated by commas. For example,
        // main "G1" with otherTrain "G3,G5" gives "G1,G3,G5", while a null or empty otherTrain
        // leaves just "G1".
        request.trainNumbers = robCacheBean.trainItemModel.trainNumber + (StringUtil.emptyOrNull(robCacheBean.otherTrain) ? "" : "," + robCacheBean.otherTrain);
        request.seatNames = robCacheBean.otherSeat;
        request.vendorID = robCacheBean.selectedVendorID;
        request.areaID = orderCacheBean.deliveryAreaID;
        request.departTime = robCacheBean.trainItemModel.departTime;
        // The member flag is read from the login manager at send time, not from the cache bean.
        request.isMember = CtripLoginManager.isMemberLogin();
        requestEntity.setRequestBean(request);
        BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[]{requestEntity};
        SenderCallBack callBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int sotpAgentResultIndex) {
                // The response bean at the given agent index is cast to the rebooking response
                // type, matching the request bean set above.
                TrainGrabTicketReBookingDetailResponse responseModel = (TrainGrabTicketReBookingDetailResponse) senderTask.getResponseEntityArr()[sotpAgentResultIndex].getResponseBean();
                robCacheBean.reBookingCode = responseModel.retCode;
                robCacheBean.reBookingMessage = responseModel.message;
                robCacheBean.PackagePrompt = responseModel.packagePrompt;
                robCacheBean.isOpenAllDayJL = responseModel.isOpenAllDayJL;
                robCacheBean.openAllDayJLTitle = responseModel.openAllDayJLTitle;
                robCacheBean.openAllDayJLDesc = responseModel.openAllDayJLDesc;
                robCacheBean.isOpenAcceptRecTrainJL = responseModel.isOpenAcceptRecTrainJL;
                robCacheBean.openAcceptRecTrainJLTitle = responseModel.openAcceptRecTrainJLTitle;
                robCacheBean.openAcceptRecTrainJLDesc = responseModel.openAcceptRecTrainJLDesc;
                robCacheBean.grabTicketLuck = responseModel.grabTicketLuck;
                robCacheBean.grabTicketLuckUrl = responseModel.grabTicketLuckUrl;
                // The package product list is converted through getSalePackageList and stored
                // through the bean's setter rather than by direct field assignment.
                robCacheBean.setSalePackageList(getSalePackageList(responseModel.trainPackageProductList));
                // All three timeline values are read from the response's nested time-line model,
                // so this requires that model to be non-null.
                robCacheBean.trainRobBeginDateTime = responseModel.jLTimeLineModel.beginDateTime;
                robCacheBean.trainRobRecDateTime = responseModel.jLTimeLineModel.recDateTime;
                robCacheBean.trainRobEndDateTime = responseModel.jLTimeLineModel.endDateTime;
                // Copies delivery service fee, delivery fee and delivery type ID onto the rob
                // bean, as sendTrainChangeGrabTicketDetail does for the detail bean.
                robCacheBean.deliveryServiceFee = responseModel.servicePrice;
                robCacheBean.deliveryFee = responseModel.deliveryPrice;
                robCacheBean.deliveryTypeID = responseModel.deliveryTypeId;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int sotpAgentResultIndex) {
                // On failure, no cache bean field is changed.
                return false;
            }
        };

        senderService(senderResultModel, callBack, requestEntities);

        return senderResultModel;
    }

    /**
     * Booking detail request, built only from the order cache bean plus the current member login
     * state.
     */
    public SenderResultModel sendTrainGrabTicketBookingDetail(TrainOrderCacheBean orderCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainGrabTicketBookingDetail");
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        TrainGrabTicketBookingDetailRequest request = new TrainGrabTicketBookingDetailRequest();
        request.departStation = orderCacheBean.trainItemModel.departStation;
        request.arriveStation = orderCacheBean.trainItemModel.arriveStation;
        request.departDate = orderCacheBean.departDate;
        // The train list appends both the extra trains and the recommended trains, each only when
        // non-empty. For example, "G1" with otherTrain "G3" and an empty recommendTrain gives
        // "G1,G3".
        request.trainNumbers = orderCacheBean.trainItemModel.trainNumber
                + (StringUtil.emptyOrNull(orderCacheBean.otherTrain) ? "" : "," + orderCacheBean.otherTrain)
                + (StringUtil.emptyOrNull(orderCacheBean.recommendTrain) ? "" : "," + orderCacheBean.recommendTrain);
        // otherSeat is used as it is, and only the recommended seats are appended after a comma.
        // For example, "A" with recommendSeat "B" gives "A,B".
        request.seatNames = orderCacheBean.otherSeat
                + (StringUtil.emptyOrNull(orderCacheBean.recommendSeat) ? "" : "," + orderCacheBean.recommendSeat);
        request.vendorID = orderCacheBean.selectedVendorID;
        // The maxPrice sent here is overwritten by the response's maxTicketPrice in the success
        // callback.
        request.maxTicketPrice = orderCacheBean.maxPrice;
        request.isMember = CtripLoginManager.isMemberLogin();
        requestEntity.setRequestBean(request);
        BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[]{requestEntity};
        SenderCallBack callBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int sotpAgentResultIndex) {
                TrainGrabTicketBookingDetailResponse responseModel = (TrainGrabTicketBookingDetailResponse) senderTask.getResponseEntityArr()[sotpAgentResultIndex].getResponseBean();
                orderCacheBean.isUseCoupon = responseModel.isUseCoupon;
                orderCacheBean.slogan = responseModel.ticketDetailSlogan;
                orderCacheBean.maxPrice = responseModel.maxTicketPrice;
                orderCacheBean.isUseFastPay = responseModel.isUseFastPay;
                orderCacheBean.isDefaultFastPay = responseModel.isDefaultFastPay;
                // Replaces the combo list with models built from the response's append product
                // list by the first-version helper.
                orderCacheBean.mOrderComboList = getOrderGrabTicketComboModelList(responseModel.trainAppendProductList);

                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int sotpAgentResultIndex) {
                return false;
            }
        };

        senderService(senderResultModel, callBack, requestEntities);

        return senderResultModel;
    }

    /**
     * Recommendation request. It sends the route, trains, seats and a success rate, and on success
     * stores the rate range, titles and recommended lists on the rob bean.
     */
    public SenderResultModel sendTrainGrabTicketRecommend(TrainRobTicketHomeCacheBean robCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainGrabTicketRecommend");
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        TrainGrabTicketRecommendRequest request = new TrainGrabTicketRecommendRequest();
        request.departStation = robCacheBean.trainItemModel.departStation;
        request.arriveStation = robCacheBean.trainItemModel.arriveStation;
        request.departDate = robCacheBean.departDate;
        request.trainNumbers = robCacheBean.trainItemModel.trainNumber + (StringUtil.emptyOrNull(robCacheBean.otherTrain) ? "" : "," + robCacheBean.otherTrain);
        request.seatNames = robCacheBean.otherSeat;
        // The success rate is read from a success-rate response already stored on the bean, so
        // that response must be set before this call.
        request.successRate = robCacheBean.trainJLSuccessRateResponse.successRateValue;
        requestEntity.setRequestBean(request);
        BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[]{requestEntity};
        SenderCallBack callBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int sotpAgentResultIndex) {
                TrainGrabTicketRecommendResponse responseModel = (TrainGrabTicketRecommendResponse) senderTask.getResponseEntityArr()[sotpAgentResultIndex].getResponseBean();
                robCacheBean.recommendCode = responseModel.retCode;
                robCacheBean.minRate = responseModel.minRate;
                robCacheBean.maxRate = responseModel.maxRate;
                robCacheBean.smartRecommendTitle = responseModel.smartRecomendTitle;
                robCacheBean.smartRecommendSubTitle = responseModel.smartRecomendSubTitle;
                // The recommended train and seat lists are assigned by reference from the
                // response.
                robCacheBean.recommendTrainTypeModel = responseModel.recommendTrainList;
                robCacheBean.recommendSeatTypeModel = responseModel.recommendSeatList;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int sotpAgentResultIndex) {
                return false;
            }
        };

        senderService(senderResultModel, callBack, requestEntities);

        return senderResultModel;
    }

    /**
     * Wraps each package product in a view model, keeping input order. An empty input gives an
     * empty list; the loop needs a non-null list.
     */
    public static ArrayList<TrainSalePackageInfoViewModel> getSalePackageList(ArrayList<TrainGrabPackageProductTypeModel> model) {
        ArrayList<TrainSalePackageInfoViewModel> resultList = new ArrayList<>();
        for (TrainGrabPackageProductTypeModel trainGrabPackageProductTypeModel : model) {
            TrainSalePackageInfoViewModel viewModel = new TrainSalePackageInfoViewModel(trainGrabPackageProductTypeModel);
            resultList.add(viewModel);
        }
        return resultList;
    }

    /**
     * Same conversion for first-version append products into combo models, used by
     * sendTrainGrabTicketBookingDetail.
     */
    public static ArrayList<TrainOrderComboModel> getOrderGrabTicketComboModelList(ArrayList<TrainGrabAppendProductTypeModel> model) {
        ArrayList<TrainOrderComboModel> resultList = new ArrayList<>();
        for (TrainGrabAppendProductTypeModel trainGrabAppendProductTypeModel : model)
        {
            TrainOrderComboModel viewModel = new TrainOrderComboModel(trainGrabAppendProductTypeModel);
            resultList.add(viewModel);
        }
        return resultList;
    }

    /**
     * Same conversion for second-version append products, used by sendTrainChangeGrabTicketDetail.
     * TrainOrderComboModel is constructed from either type.
     */
    public static ArrayList<TrainOrderComboModel> getOrderGrabTicketComboModeV2lList(ArrayList<TrainGrabAppendProductTypeV2Model> model) {
        ArrayList<TrainOrderComboModel> resultList = new ArrayList<>();
        for (TrainGrabAppendProductTypeV2Model trainGrabAppendProductTypeV2Model : model)
        {
            TrainOrderComboModel viewModel = new TrainOrderComboModel(trainGrabAppendProductTypeV2Model);
            resultList.add(viewModel);
        }
        return resultList;
    }

    /**
     * Schedule lookup for an order. It sends the check-code key taken from the previously stored
     * schedule response, together with the check-code value held on the bean.
     */
    public SenderResultModel sendTrainGrabTicketScheduleInfo(TrainOrderDetailCacheBean detailCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainGrabTicketScheduleInfo");
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        TrainGrabTicketScheduleInfoRequest request = new TrainGrabTicketScheduleInfoRequest();
        request.orderId = detailCacheBean.orderIdForDetail;
        // Reading the key from mTrainRobTicketScheduleInfoResponse requires an earlier schedule
        // response to be stored on the bean.
        request.checkCodeKey = detailCacheBean.mTrainRobTicketScheduleInfoResponse.checkCodeKey;
        request.checkCodeValue = detailCacheBean.checkCodeValue;
        requestEntity.setRequestBean(request);
        BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[]{requestEntity};
        SenderCallBack callBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int sotpAgentResultIndex) {
                TrainGrabTicketScheduleInfoResponse responseModel = (TrainGrabTicketScheduleInfoResponse) senderTask.getResponseEntityArr()[sotpAgentResultIndex].getResponseBean();
                // Replaces the whole stored schedule response, so the next call sends the new
                // check-code key.
                detailCacheBean.mTrainRobTicketScheduleInfoResponse = responseModel;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int sotpAgentResultIndex) {
                return false;
            }
        };

        senderService(senderResultModel, callBack, requestEntities);

        return senderResultModel;
    }

    /**
     * Change detail request for an order and delivery area. On success it stores the response and
     * copies timeline, delivery and combo data onto the detail bean.
     */
    public SenderResultModel sendTrainChangeGrabTicketDetail(TrainOrderDetailCacheBean detailCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainChangeGrabTicketDetail");
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        TrainChangeGrabTicketDetailRequest request = new TrainChangeGrabTicketDetailRequest();
        request.orderId = detailCacheBean.orderIdForDetail;
        request.areaID = detailCacheBean.deliveryAreaID;
        requestEntity.setRequestBean(request);
        BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[]{requestEntity};
        SenderCallBack callBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int sotpAgentResultIndex) {
                TrainChangeGrabTicketDetailResponse response = (TrainChangeGrabTicketDetailResponse) senderTask.getResponseEntityArr()[sotpAgentResultIndex].getResponseBean();
                detailCacheBean.changeGrabTicketDetailResponse = response;
                // As in the rebooking callback, the timeline fields come from a nested model that
                // must be non-null.
                detailCacheBean.trainRobBeginDateTime = response.jLTimeLineModel.beginDateTime;
                detailCacheBean.trainRobEndDateTime = response.jLTimeLineModel.endDateTime;
                detailCacheBean.trainRobRecDateTime = response.jLTimeLineModel.recDateTime;
                detailCacheBean.deliveryServiceFee = response.servicePrice;
                detailCacheBean.deliveryFee = response.deliveryPrice;
                detailCacheBean.deliveryTypeID = response.deliveryTypeId;
                // Builds the combo list with the second-version helper, because this response
                // carries the second-version append product type.
                detailCacheBean.mOrderComboList = getOrderGrabTicketComboModeV2lList(response.trainChangeGrabAppendProductList);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int sotpAgentResultIndex) {
                return false;
            }
        };

        senderService(senderResultModel, callBack, requestEntities);

        return senderResultModel;
    }

    /**
     * Change acceptance request. It combines the edit info, added trains and seats, chosen dates,
     * optional delivery info and the selected combos into one request.
     */
    public SenderResultModel sendTrainGrabTicketChangeAcceptInfoV2(TrainOrderDetailCacheBean detailCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainGrabTicketChangeAcceptInfoV2");
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        TrainGrabTicketChangeAcceptInfoV2Request request = new TrainGrabTicketChangeAcceptInfoV2Request();
        request.originalOrderId = detailCacheBean.orderIdForDetail;
        // Existing train numbers, or "" when empty, are directly followed by getAddedTrains(). No
        // separator is added on this line. The seat names below are built the same way.
        request.trainNumbers = (StringUtil.emptyOrNull(detailCacheBean.jLDetailEditInfo.jLAllTrainNumbers) ? "" : detailCacheBean.jLDetailEditInfo.jLAllTrainNumbers)
                + detailCacheBean.getAddedTrains();
        request.seatNames = (StringUtil.emptyOrNull(detailCacheBean.jLDetailEditInfo.jLAllSeatNames) ? "" : detailCacheBean.jLDetailEditInfo.jLAllSeatNames)
                + detailCacheBean.getAddedSeats();
        request.jLExpireDateTime = detailCacheBean.jLExpireDateTime;
        // The same isVipRobDeliveryTicket flag sets isAllDayJL and also decides below whether
        // delivery info is attached.
        request.isAllDayJL = detailCacheBean.isVipRobDeliveryTicket;
        request.isAcceptRecTrainJL = detailCacheBean.isOpenAcceptRec;
        request.lastPayTime = detailCacheBean.lastPayDate;
        request.grabType = detailCacheBean.jLDetailEditInfo.grabType;
        request.allDepartStation = detailCacheBean.jLDetailEditInfo.allDepartStation;
        request.allArriveStation = detailCacheBean.jLDetailEditInfo.allArriveStation;
        request.timeLine = detailCacheBean.jLDetailEditInfo.timeLine;
        request.trainTypes = detailCacheBean.jLDetailEditInfo.trainTypes;
        // Starts with the alternative date reformatted by PubFun.dateFormatChange using code 7.
        // Each chosen date is then appended in the same format, after a comma; for example, two
        // chosen dates give "base,d1,d2". A null or empty chosen list leaves just the base date.
        String date = PubFun.dateFormatChange(detailCacheBean.jLDetailEditInfo.jLAlternativeDate, 7);
        if (null != detailCacheBean.chooseDateList && detailCacheBean.chooseDateList.size() > 0) {
            for (String chooseDate : detailCacheBean.chooseDateList) {
                date += ("," + PubFun.dateFormatChange(chooseDate, 7));
            }
        }
        request.jLAlternativeDate = date;

        // Delivery info is built only when the flag is true. Otherwise deliveryInfoModel is not
        // set on the request.
        if (detailCacheBean.isVipRobDeliveryTicket) {
            TrainOrderDeliveryInfoV4Model deliveryInfoV4Model = new TrainOrderDeliveryInfoV4Model();
            deliveryInfoV4Model.receiverName = detailCacheBean.deliveryReceiverName;
            deliveryInfoV4Model.address = detailCacheBean.deliveryAddress;
            deliveryInfoV4Model.areaID = detailCacheBean.deliveryAreaID;
            deliveryInfoV4Model.deliveryFee = detailCacheBean.deliveryFee;
            deliveryInfoV4Model.deliverTypeID = detailCacheBean.deliveryTypeID;
            deliveryInfoV4Model.deliveryRemark = detailCacheBean.deliveryRemark;
            request.deliveryInfoModel = deliveryInfoV4Model;
        }

        // A list is sent even when no combo is selected; it is then empty.
        ArrayList<TrainOrderAppendInfoV4Model> trainChangeGrabAppendProductModelArrayList = new ArrayList<TrainOrderAppendInfoV4Model>();
        if (detailCacheBean.mSelectedOrderComboList != null) {
            // Walks the selected combos by position: keyAt(i) gives the key stored at position i,
            // and get(key) fetches its combo.
            for (int i = 0; i < detailCacheBean.mSelectedOrderComboList.size(); i++) {
                TrainOrderAppendInfoV4Model model = new TrainOrderAppendInfoV4Model();
                int key = detailCacheBean.mSelectedOrderComboList.keyAt(i);
                TrainOrderComboModel orderComboModel = detailCacheBean.mSelectedOrderComboList.get(key);
                model.appendID = orderComboModel.appendID;
                // Count and content are copied only when the combo has append info. Otherwise only
                // appendID is filled.
                if (null != orderComboModel.appendInfoModel) {
                    model.appendCount = orderComboModel.appendInfoModel.appendCount;
                    model.appendContent = orderComboModel.appendInfoModel.appendContent;
                }
                trainChangeGrabAppendProductModelArrayList.add(model);
            }
        }
        request.appendList = trainChangeGrabAppendProductModelArrayList;

        requestEntity.setRequestBean(request);
        BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[]{requestEntity};
        SenderCallBack callBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int sotpAgentResultIndex) {
                TrainGrabTicketChangeAcceptInfoV2Response response = (TrainGrabTicketChangeAcceptInfoV2Response) senderTask.getResponseEntityArr()[sotpAgentResultIndex].getResponseBean();
                // Stores the raw response on the detail bean. No other field is updated here.
                detailCacheBean.changeAcceptInfoResponse = response;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int sotpAgentResultIndex) {
                return false;
            }
        };

        senderService(senderResultModel, callBack, requestEntities);

        return senderResultModel;
    }
}
