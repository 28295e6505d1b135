/*
 * Sends four train-order service calls through the Sender base class and copies each reply into an
 * object supplied by the caller. Each public method creates a SenderResultModel, places a new
 * request bean in the BusinessRequestEntity from getInstance(), and hands both to senderService
 * with a SenderCallBack. The callback's senderSuccess reads the response bean at the given index
 * of the task's response array. The order-detail call fills a TrainOrderDetailCacheBean, the
 * cancel call a TrainOrderCacheBean, the pre-hold-seat query a TrainTakePlaceResult, and the
 * hold-seat push a Train6Result.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainCancelOrderRequest;
import ctrip.android.train.business.basic.TrainCancelOrderResponse;
import ctrip.android.train.business.basic.TrainGetPreHoldSeatResultRequest;
import ctrip.android.train.business.basic.TrainGetPreHoldSeatResultResponse;
import ctrip.android.train.business.basic.TrainOrderDetailSearchV3Request;
import ctrip.android.train.business.basic.TrainOrderDetailSearchV3Response;
import ctrip.android.train.business.basic.TrainPushHoldSeatResultRequest;
import ctrip.android.train.business.basic.TrainPushHoldSeatResultResponse;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.sender.cachebean.TrainOrderCacheBean;
import ctrip.android.train.view.cachebean.TrainOrderDetailCacheBean;
import ctrip.android.train.train6.model.TrainTakePlaceResult;
import ctrip.android.train.view.util.TrainXProductUtil;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.login.CtripLoginManager;

public class TrainOrderDetailSender extends Sender {
    /**
     * The single shared sender, created lazily by getInstance().
     */
    private static TrainOrderDetailSender instance;

    private TrainOrderDetailSender() {
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards; the private
     * constructor leaves this as the only way to obtain one.
     */
    public static TrainOrderDetailSender getInstance() {
        if (instance == null) {
            instance = new TrainOrderDetailSender();
        }
        return instance;
    }

    /**
     * @Summary:  获取订单详情
     */
    public SenderResultModel sendTrainOrderDetail(final TrainOrderDetailCacheBean cacheBean, long orderIdForDetail) {
        // The id is stored before the login check, so the cache bean holds the requested id even
        // when no request is sent or the call fails.
        cacheBean.orderIdForDetail = orderIdForDetail;
        SenderResultModel resultModel = createSenderResult("sendTrainOrderDetail");

        // 登陆后才能进行该操作
        if (!CtripLoginManager.isLoginOut()) {
            BusinessRequestEntity entity = BusinessRequestEntity.getInstance();

            TrainOrderDetailSearchV3Request request = new TrainOrderDetailSearchV3Request();
            entity.setRequestBean(request);
            request.orderId = orderIdForDetail;

            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    // The response for this request sits at position index of the task's response
                    // array and is cast to the detail response type.
                    TrainOrderDetailSearchV3Response response = (TrainOrderDetailSearchV3Response) task.getResponseEntityArr()[index].getResponseBean();

                    cacheBean.orderType = response.orderType;
                    // The id returned by the server replaces the one stored before sending.
                    cacheBean.orderIdForDetail = response.orderId;
                    cacheBean.priceForDetail = response.orderAmount;
                    cacheBean.orderCanCancel = response.orderCanCancel;
                    cacheBean.orderDelay = response.isDelayTicket;
                    cacheBean.orderCanChange = response.orderCanChange;
                    cacheBean.orderCanPay = response.orderCanPay;
                    cacheBean.lastPayDate = response.lastPayTime;

                    cacheBean.ticketInfoList = response.ticketInfoList;
                    cacheBean.orderPriceList = response.orderPriceList;
                    cacheBean.expansionList = response.expansionList;
                    // Sorting must follow the assignment above, because it orders the list just
                    // taken from the response by orderPriceSequence.
                    cacheBean.sortOrderPriceList();

                    cacheBean.isOpenRealTimePay = response.isRealTimePay;
                    cacheBean.payTypeList = response.payTypeList;
                    cacheBean.subTypeList = response.subPayTypeList;
                    cacheBean.isPreHoldSeat = response.isPreHoldSeat;

                    cacheBean.payButtonDisplay = response.payButtonDisplay;
                    // For the order types DZL and CZL, the pay button is hidden and cancelling is
                    // disabled whatever the server sent. This step must come after the assignments
                    // above, or they would overwrite it.
                    if ("DZL".equalsIgnoreCase(response.orderType) || "CZL".equalsIgnoreCase(response.orderType)) {
                        cacheBean.payButtonDisplay = false;
                        cacheBean.orderCanCancel = false;
                    }

                    // Clearing first keeps a repeated detail load from piling up insurance entries
                    // from earlier responses.
                    cacheBean.paymentExtend.clear();
                    cacheBean.paymentExtend.addAll(TrainXProductUtil.getInsuranceInfoModels(response.insuranceInfos));

                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    // On failure the cache bean keeps its previous values, apart from the id set
                    // before sending.
                    return false;
                }
            }, entity);
        }

        return resultModel;
    }

    /**
     * @Summary:  获取订单取消接口
     */
    public SenderResultModel sendGetTrainOrderCancel(final PageCacheBean cacheBean, long orderId) {
        // Unlike the detail call, this request is sent without checking login state.
        SenderResultModel resultModel = createSenderResult("sendGetTrainOrderCancel");

        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();

        TrainCancelOrderRequest request = new TrainCancelOrderRequest();
        request.orderId = orderId;

        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity responseEntity = task.getResponseEntityArr()[index];

                // The cancel response is stored only when the page bean is a TrainOrderCacheBean;
                // for any other bean type it is dropped, but the callback still returns true.
                if (cacheBean instanceof TrainOrderCacheBean) {
                    TrainOrderCacheBean orderCacheBean = (TrainOrderCacheBean) cacheBean;
                    orderCacheBean.cancelOrderResponse = (TrainCancelOrderResponse) responseEntity.getResponseBean();
                }

                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    public SenderResultModel sendTrainTakePlaceFromServerResultRequest(final TrainTakePlaceResult takePlaceResult, long orderId) {
        SenderResultModel resultModel = createSenderResult("sendTrainGetPreHoldSeatResultRequest");

        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();

        TrainGetPreHoldSeatResultRequest seatRequest = new TrainGetPreHoldSeatResultRequest();
        seatRequest.orderId = orderId;

        entity.setRequestBean(seatRequest);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                TrainGetPreHoldSeatResultResponse response = (TrainGetPreHoldSeatResultResponse) task.getResponseEntityArr()[index].getResponseBean();
                // The whole pre-hold-seat response is kept on the result object for the caller to
                // read.
                takePlaceResult.takePlaceFromServerResult = response;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    public SenderResultModel sendTrainPushHoldSeatResult(long orderId, String resultJson, final Train6Result train6Result) {
        SenderResultModel resultModel = createSenderResult("sendTrainPushHoldSeatResult");

        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();

        TrainPushHoldSeatResultRequest request = new TrainPushHoldSeatResultRequest();
        request.orderId = orderId;
        // The JSON string is passed to the server unchanged.
        request.resultJson = resultJson;

        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                TrainPushHoldSeatResultResponse response = (TrainPushHoldSeatResultResponse) task.getResponseEntityArr()[index].getResponseBean();
                // The server's result value becomes the caller's code.
                train6Result.code = response.result;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // On failure code is set to -1, so the caller reads a failure code rather than
                // whatever value was there before.
                train6Result.code = -1;
                return false;
            }
        }, entity);

        return resultModel;
    }
}
