/*
 * Builds and sends train order service requests: a booking check that loads package and add-on
 * product lists, then ZL order-detail, payment-push, payment-result, cancel-check, pay-check and
 * third-party pay-info calls. Each public method fills a request bean from a cache bean, wraps it
 * in one BusinessRequestEntity, passes it to senderService with a callback, and returns the
 * SenderResultModel from createSenderResult. Success callbacks copy response fields back into the
 * same cache bean. The detail cache bean therefore carries state between the ZL calls:
 * sendTrainOrderDetailForZL sets orderID and orderInfoForDZLViewModel, which the later calls read
 * or write.
 */
package ctrip.android.train.sender.train6;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainGetDZLPayInfoRequest;
import ctrip.android.train.business.basic.TrainGetDZLPayInfoResponse;
import ctrip.android.train.business.basic.TrainGetPaymentResultForZLRequest;
import ctrip.android.train.business.basic.TrainGetPaymentResultForZLResponse;
import ctrip.android.train.business.basic.TrainIsCanCancelOrderForZLRequest;
import ctrip.android.train.business.basic.TrainIsCanCancelOrderForZLResponse;
import ctrip.android.train.business.basic.TrainIsCanPayOrderForZLRequest;
import ctrip.android.train.business.basic.TrainIsCanPayOrderForZLResponse;
import ctrip.android.train.business.basic.TrainOrderDetailForZLRequest;
import ctrip.android.train.business.basic.TrainOrderDetailForZLResponse;
import ctrip.android.train.business.basic.TrainPushPaymentInfoForZLRequest;
import ctrip.android.train.business.basic.TrainTicketDetailSearchV4Request;
import ctrip.android.train.business.basic.TrainTicketDetailSearchV4Response;
import ctrip.android.train.sender.TrainOrderSender;
import ctrip.android.train.sender.cachebean.Train6OrderCacheBean;
import ctrip.android.train.sender.cachebean.Train6OrderDetailCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.train6.model.Train6DZLViewModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.util.DateUtil;

/**
 * @category 列车Sender
 */
public class Train6OrderSender extends Sender {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static Train6OrderSender instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private Train6OrderSender() {
    }

    /**
     * Creates the instance when the field is still null; every later call returns that same
     * object.
     */
    public static Train6OrderSender getInstance() {
        if (instance == null)
            instance = new Train6OrderSender();
        return instance;
    }

    /**
     * Asks the ticket detail service about the chosen train and seat, then replaces the package
     * and add-on lists on the order cache bean. train6TrainModel and seatItemModelV2 must be set
     * on cacheBean, because their fields are read without null checks.
     */
    public SenderResultModel sendTrainCheckBookingAndDetailFor12306(final Train6OrderCacheBean cacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainCheckBookingAndDetailFor12306");
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();
        TrainTicketDetailSearchV4Request basicRequest = new TrainTicketDetailSearchV4Request();
        businessRequestEntity.setRequestBean(basicRequest);

        basicRequest.trainNumber = cacheBean.train6TrainModel.stationTrainCode;
        basicRequest.departStation = cacheBean.train6TrainModel.fromStationName;
        basicRequest.arriveStation = cacheBean.train6TrainModel.toStationName;
        basicRequest.departDate = cacheBean.departDate;
        basicRequest.seatName = cacheBean.seatItemModelV2.seatName;
        basicRequest.orderType = "CZL";
        // Vendor 5 is sent as 2 and every other vendor id passes through unchanged; for example 5
        // becomes 2 while 3 stays 3.
        basicRequest.vendorID = cacheBean.selectedVendorID == 5 ? 2 : cacheBean.selectedVendorID;
        basicRequest.departTime = cacheBean.train6TrainModel.startTime;
        // The membership flag is read from the login manager at send time, not from the cache
        // bean.
        basicRequest.isCtripMember = CtripLoginManager.isMemberLogin();
        // Both lists are emptied before sending. If the response bean is null or the call fails,
        // the bean then holds no products left over from an earlier query.
        if (cacheBean.salePackageList != null)
            cacheBean.salePackageList.clear();
        if (cacheBean.mOrderComboList != null) {
            cacheBean.mOrderComboList.clear();
        }
        // The user's city name is read from TrainDBUtil under the train.location.cityname key.
        basicRequest.userLocationCityName = TrainDBUtil.getValueByKey("train.location.cityname");

        // Only one request entity goes into the array, so the callbacks are driven with index 0.
        // Success returns true and failure returns false.
        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity businessResponseEntity = task.getResponseEntityArr()[index];
                // Response fields are read only for index 0, the single entity in the array built
                // below.
                if (index == 0) {
                    TrainTicketDetailSearchV4Response dBResponse = (TrainTicketDetailSearchV4Response) businessResponseEntity.getResponseBean();
                    // A null response bean leaves the lists as cleared above, while success is
                    // still returned.
                    if (dBResponse != null) {
                        // The TrainOrderSender helpers convert the service's package and append
                        // product lists into view lists; the package prompt is copied as it is.
                        cacheBean.setSalePackageList(TrainOrderSender.getInstance().getViewModelListFromBusinessModelListV3(dBResponse.trainPackageProductList));
                        cacheBean.PackagePrompt = dBResponse.packagePrompt;
                        cacheBean.mOrderComboList = TrainOrderSender.getInstance().getOrderTicketComboModelList(dBResponse.trainAppendProductList);
                    }
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, new BusinessRequestEntity[]{businessRequestEntity});

        return senderResultModel;
    }

    /**
     * 获取订单详情
     */
    public SenderResultModel sendTrainOrderDetailForZL(final Train6OrderDetailCacheBean cacheBean) {
        // Loads the ZL order detail. When the service's retCode is not 1, it copies the response
        // into a new Train6DZLViewModel stored on the detail cache bean.
        SenderResultModel senderResultModel = createSenderResult("sendTrainOrderDetailForZL");
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();

        TrainOrderDetailForZLRequest basicRequest = new TrainOrderDetailForZLRequest();
        basicRequest.orderId = cacheBean.orderID;
        basicRequest.electronicNumber = cacheBean.mTrain6OrderModel.shortOrderNo12306;
        // The order date has its dashes, spaces and colons removed. The result is passed to
        // DateUtil.CalendarStrBySimpleDateFormat with 1 as the second argument.
        basicRequest.orderDate = DateUtil.CalendarStrBySimpleDateFormat(cacheBean.mTrain6OrderModel.getOrderDate().replace("-", "").replace(" ", "").replace(":", ""), 1);
        basicRequest.orderStatus = cacheBean.mTrain6OrderModel.orderStatus;
        // Stations and the ticket list come from cache bean getters rather than from the order
        // model.
        basicRequest.depStation = cacheBean.getFromStation();
        basicRequest.arrStation = cacheBean.getToStation();
        basicRequest.ticketInfoList = cacheBean.getTicketInfoList();

        businessRequestEntity.setRequestBean(basicRequest);

        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity businessResponseEntity = task.getResponseEntityArr()[index];
                TrainOrderDetailForZLResponse response = (TrainOrderDetailForZLResponse) businessResponseEntity.getResponseBean();
                // Fields are copied only when retCode differs from 1; a retCode of 1 leaves the
                // cache bean, including orderInfoForDZLViewModel, untouched. The response bean is
                // read here without a null check.
                if (response.retCode != 1) {
                    Train6DZLViewModel dzlViewModel = new Train6DZLViewModel();
                    dzlViewModel.bottomMessage = response.bottomMessage;
                    dzlViewModel.bottomMessageUrl = response.bottomMessageUrl;
                    dzlViewModel.isCanCancel = response.isCanCancel;
                    dzlViewModel.isCanPay = response.isCanPay;
                    dzlViewModel.lastPayTime = response.lastPayTime;
                    dzlViewModel.message = response.message;
                    dzlViewModel.orderStatus = response.orderStatus;
                    dzlViewModel.packageAmount = response.packageAmount;

                    dzlViewModel.packageTitle = response.packageTitle;
                    dzlViewModel.topMessage = response.topMessage;
                    dzlViewModel.topMessageUrl = response.topMessageUrl;
                    dzlViewModel.retCode = response.retCode;
                    dzlViewModel.isRealTimePay = response.isRealTimePay;

                    dzlViewModel.payTypeList = response.payTypeList;
                    dzlViewModel.subPayTypeList = response.subPayTypeList;
                    dzlViewModel.dZLPayType = response.dZLPayType;
                    dzlViewModel.isCanCtripPay = response.isCanCtripPay;
                    dzlViewModel.appendProductList = response.appendProductList;

                    // The server's order id overwrites cacheBean.orderID, which the push, result,
                    // cancel-check and pay calls below send as their orderId.
                    cacheBean.orderID = response.orderId;
                    cacheBean.ctripPayAmount = response.orderPayAmount;

                    cacheBean.orderType = response.orderType;
                    // The cancel and pay flags are kept both on the view model and directly on the
                    // cache bean.
                    cacheBean.isCtripPayCanCancel = response.isCanCancel;
                    cacheBean.isCtripPayCanPay = response.isCanPay;
                    cacheBean.orderInfoForDZLViewModel = dzlViewModel;

                    // The order model's ctripOrderID gets the same server id, so the two stay in
                    // step.
                    cacheBean.mTrain6OrderModel.ctripOrderID = response.orderId;
                }


                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, new BusinessRequestEntity[]{businessRequestEntity});

        return senderResultModel;
    }


    /**
     * Sends the pay type, pay platform and payment info for the order, and does not read the
     * response body. orderInfoForDZLViewModel must already be set, because its dZLPayType is read
     * here; sendTrainOrderDetailForZL sets it when retCode is not 1.
     */
    public SenderResultModel sendTrainPushPaymentInfoForZL(final Train6OrderDetailCacheBean cacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainPushPaymentInfoForZL");
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();

        TrainPushPaymentInfoForZLRequest basicRequest = new TrainPushPaymentInfoForZLRequest();
        basicRequest.orderId = cacheBean.orderID;
        basicRequest.dZLPayType = cacheBean.orderInfoForDZLViewModel.dZLPayType;
        basicRequest.paymentInfo = cacheBean.getPaymentInfo();
        basicRequest.dZLPayPlatform = cacheBean.dZLPayPlatform;

        businessRequestEntity.setRequestBean(basicRequest);

        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                // Success is returned without touching the cache bean.
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, new BusinessRequestEntity[]{businessRequestEntity});

        return senderResultModel;
    }

    /**
     * Fetches the payment result for the order id and writes the message, retCode, push count,
     * wait message and wait seconds into orderInfoForDZLViewModel, which must be non-null.
     */
    public SenderResultModel sendTrainGetPaymentResultForZL(final Train6OrderDetailCacheBean detailCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainGetPaymentResultForZL");
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();

        TrainGetPaymentResultForZLRequest basicRequest = new TrainGetPaymentResultForZLRequest();
        basicRequest.orderId = detailCacheBean.orderID;

        businessRequestEntity.setRequestBean(basicRequest);

        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity businessResponseEntity = task.getResponseEntityArr()[index];
                TrainGetPaymentResultForZLResponse response = (TrainGetPaymentResultForZLResponse) businessResponseEntity.getResponseBean();
                // payResult takes the raw retCode; no mapping is done here.
                detailCacheBean.orderInfoForDZLViewModel.payResultMessage = response.message;
                detailCacheBean.orderInfoForDZLViewModel.payResult = response.retCode;
                detailCacheBean.orderInfoForDZLViewModel.pushTimes = response.pushTimes;
                detailCacheBean.orderInfoForDZLViewModel.waitMessage = response.waitMessage;
                detailCacheBean.orderInfoForDZLViewModel.waitSecond = response.waitSecond;

                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, new BusinessRequestEntity[]{businessRequestEntity});

        return senderResultModel;
    }

    /**
     * Checks whether the order can be cancelled, putting the message and retCode into
     * canCancelMessage and canCancelResult.
     */
    public SenderResultModel sendTrainIsCanCancelOrderForZL(final Train6OrderDetailCacheBean detailCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainIsCanCancelOrderForZL");
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();

        TrainIsCanCancelOrderForZLRequest basicRequest = new TrainIsCanCancelOrderForZLRequest();
        basicRequest.orderId = detailCacheBean.orderID;

        businessRequestEntity.setRequestBean(basicRequest);

        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity businessResponseEntity = task.getResponseEntityArr()[index];
                TrainIsCanCancelOrderForZLResponse response = (TrainIsCanCancelOrderForZLResponse) businessResponseEntity.getResponseBean();
                detailCacheBean.orderInfoForDZLViewModel.canCancelMessage = response.message;
                detailCacheBean.orderInfoForDZLViewModel.canCancelResult = response.retCode;

                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, new BusinessRequestEntity[]{businessRequestEntity});

        return senderResultModel;
    }

    /**
     * Pay-check counterpart of the cancel check, filling canPayMessage and canPayResult from the
     * response.
     */
    public SenderResultModel sendTrainIsCanPayOrderForZL(final Train6OrderDetailCacheBean detailCacheBean) {
        SenderResultModel senderResultModel = createSenderResult("sendTrainIsCanPayOrderForZL");
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();

        TrainIsCanPayOrderForZLRequest basicRequest = new TrainIsCanPayOrderForZLRequest();
        basicRequest.orderId = detailCacheBean.orderID;

        businessRequestEntity.setRequestBean(basicRequest);

        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity businessResponseEntity = task.getResponseEntityArr()[index];
                TrainIsCanPayOrderForZLResponse response = (TrainIsCanPayOrderForZLResponse) businessResponseEntity.getResponseBean();
                detailCacheBean.orderInfoForDZLViewModel.canPayMessage = response.message;
                detailCacheBean.orderInfoForDZLViewModel.canPayResult = response.retCode;

                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, new BusinessRequestEntity[]{businessRequestEntity});

        return senderResultModel;
    }

    /**
     * 发送订单是否可支付的校验请求
     */
    public SenderResultModel sendTrain6CtripPay(final Train6OrderDetailCacheBean detailCacheBean) {
        // Sends the same pay-check request under the same result tag as
        // sendTrainIsCanPayOrderForZL and fills the same two fields, so either method leaves the
        // cache bean in the same state.
        SenderResultModel senderResultModel = createSenderResult("sendTrainIsCanPayOrderForZL");
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();

        TrainIsCanPayOrderForZLRequest basicRequest = new TrainIsCanPayOrderForZLRequest();
        basicRequest.orderId = detailCacheBean.orderID;

        businessRequestEntity.setRequestBean(basicRequest);

        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity businessResponseEntity = task.getResponseEntityArr()[index];
                TrainIsCanPayOrderForZLResponse response = (TrainIsCanPayOrderForZLResponse) businessResponseEntity.getResponseBean();
                detailCacheBean.orderInfoForDZLViewModel.canPayMessage = response.message;
                detailCacheBean.orderInfoForDZLViewModel.canPayResult = response.retCode;

                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, new BusinessRequestEntity[]{businessRequestEntity});

        return senderResultModel;
    }

    /**
     * 获取三方支付信息
     *
     * @param payType 支付方式
     */
    public SenderResultModel sendTrain6CtripOtherPay(final Train6OrderDetailCacheBean detailCacheBean, String payType) {
        // Requests third-party pay info for the given pay type, reusing the
        // sendTrainIsCanPayOrderForZL result tag.
        SenderResultModel senderResultModel = createSenderResult("sendTrainIsCanPayOrderForZL");
        BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();

        TrainGetDZLPayInfoRequest basicRequest = new TrainGetDZLPayInfoRequest();
        basicRequest.orderId = detailCacheBean.orderID;
        basicRequest.payType = payType;
        // aBTestKey is sent as B on every call.
        basicRequest.aBTestKey = "B";
        businessRequestEntity.setRequestBean(basicRequest);

        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity businessResponseEntity = task.getResponseEntityArr()[index];
                // The whole response bean is stored on the detail cache bean for the caller to
                // read, even when it is null.
                detailCacheBean.dzlPayInfoResponse = (TrainGetDZLPayInfoResponse) businessResponseEntity.getResponseBean();
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, new BusinessRequestEntity[]{businessRequestEntity});

        return senderResultModel;
    }
}
