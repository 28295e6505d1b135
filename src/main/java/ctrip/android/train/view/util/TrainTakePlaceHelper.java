/*
 * Runs the seat-hold flow for one order at a time and reports each result to pages as a TrainEvent
 * on CtripEventBus. The server path sends a request that fills the shared resultResponse; its
 * callback calls postResult, and a failed request retries after five seconds. The client path
 * saves the train, seat and passengers in static fields and starts
 * HuocheService.autoCreateDGOrder. Intermediate code -11 results are posted as progress, while a
 * final result is pushed to the server, whose reply either restarts the client hold (code 2) or
 * ends it with a synthetic code 1 result. The order id, progress, running flag and result holder
 * are static and shared by both paths, and setBind12306UserInfo must be called before a client
 * start because the account fields are cleared once that start has used them.
 */
package ctrip.android.train.view.util;

import android.os.Handler;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.sender.TrainOrderDetailSender;
import ctrip.android.train.jsc.business.TrainEvent;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.train6.model.TrainTakePlaceResult;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 前置扣位流程：服务端扣位或客户端（本地）扣位，结果通过事件总线通知页面
 */

public enum TrainTakePlaceHelper {
    /**
     * The single enum constant serves as the process-wide instance, and most of the state lives in
     * static fields.
     */
    INSTANCE;
    /**
     * 扣位方式 服务端扣位
     */
    public final static int TYPE_TAKE_PLACE_SERVER = 10010;
    /**
     * 扣位方式 客户端扣位
     */
    public final static int TYPE_TAKE_PLACE_CLIENT = 10011;

    /**
     * One holder is reused for every request: the server sender fills takePlaceFromServerResult,
     * the client path sets and clears takePlaceFromClientResult, and postResult reads whichever
     * one matches defaultTakePlaceType.
     */
    private static TrainTakePlaceResult resultResponse = new TrainTakePlaceResult();
    /**
     * 前置扣位的订单id
     */
    private static long currentOrderId = 0;
    /**
     * 是否正在前置扣位中
     */
    private static boolean isNativeHoldSeatIng = false;

    /**
     * Records each order whose client hold reached code 1; an order found here is sent to the
     * server path on later client starts, and no code shown removes entries.
     */
    public static Set<Long> clientTakePlaceOkSet = new HashSet<Long>();

    /**
     * Progress from 0 to 100: server result 0 and client code 1 set it to 100, and
     * StopNativeHoldSeat resets it to 0.
     */
    public static long currentProgress = 0;
    /**
     * 客户端扣位流程 requestId
     */
    private static long requestId = 0;

    /*
      订单参数
     */
    private static Train6TrainModel trainInfoModel = null;
    private static Train6SeatModel trainSeatInfoModel = null;
    private static ArrayList<TrainPassengerViewModel> passgeners = null;
    /**
     * 扣位方式，服务端扣位还是本地扣位
     */
    private int defaultTakePlaceType = TYPE_TAKE_PLACE_SERVER;


    private void setTakePlaceType(int type) {
        defaultTakePlaceType = type;
    }

    /**
     * 开始扣位流程
     *
     * @param type            要采用的扣位方式
     * @param orderid         扣位订单id
     *                        Train6TrainModel
     *                        Train6SeatModel
     *                        ArrayList<TrainPassengerViewModel>
     *                        上面三个为客户端扣位所需参数 ，仅在客户端扣位情况需传入
     */
    public void startTakePlaceOperation(int type, long orderid, Train6TrainModel train6TrainModel
            , Train6SeatModel train6SeatModel, ArrayList<TrainPassengerViewModel> passgeners) {
        // The type is stored before the id check, so a call with orderid 0 still changes which
        // branch postResult takes.
        setTakePlaceType(type);
        if (orderid == 0) {
            LogUtil.d("zt_dev", "***********前置扣位 orderid不能为0***********");
            return;
        }
        // Switching to another order first cancels the running client callback and resets
        // progress, the flag and the stored client result, so results for the old order are not
        // posted under the new id.
        if (currentOrderId != 0 && orderid != currentOrderId) {
            StopNativeHoldSeat();
            LogUtil.d("zt_dev", "***********新的前置扣位任务启动***********" + orderid);
        }
        currentOrderId = orderid;
        switch (defaultTakePlaceType) {
            case TYPE_TAKE_PLACE_SERVER:
                LogUtil.d("zt_dev", "*********** 请求服务端扣位 orderid***********" + currentOrderId);
                startTakePlaceFromServer(currentOrderId);
                break;
            case TYPE_TAKE_PLACE_CLIENT:
                LogUtil.d("zt_dev", "*********** 请求客户端扣位 orderid***********" + currentOrderId);
                startTakePlaceFromClient(currentOrderId, train6TrainModel, train6SeatModel, passgeners);
                break;
        }
    }

    /**
     * Picks the result by the current type. Server: result 0 sets progress to 100, result 2 copies
     * holdSchedule (for example 40 gives 40), and result 1 leaves progress unchanged. Client: code
     * -11 reads progressValue from dataInfo parsed as JSON, and code 1 sets 100. A parse error is
     * only logged, and the event is still posted; a missing result posts nothing.
     */
    private void postResult() {
        switch (defaultTakePlaceType) {
            case TYPE_TAKE_PLACE_SERVER:
                if (resultResponse != null && resultResponse.takePlaceFromServerResult != null) {
                    try {
                        int result = resultResponse.takePlaceFromServerResult.result;//目前扣位结果 0 成功  1 失败 2 进行中
                        int schedule = resultResponse.takePlaceFromServerResult.holdSchedule;//当前扣位进度
                        if (result == 0) {
                            currentProgress = 100;
                        } else if (result == 2) {
                            currentProgress = schedule;
                        }
                    } catch (Exception e) {
                        TrainExceptionLogUtil.logException("TrainTakePlaceHelper", "postResult", e);
                    }

                    LogUtil.d("zt_dev", "***********服务端扣位返回正常结果***********" + currentOrderId);
                    CtripEventBus.post(new TrainEvent(resultResponse.takePlaceFromServerResult, "train_take_place_server"));
                } else {
                    LogUtil.d("zt_dev", "*********** 服务端扣位返回异常中止 ***********");
                }
                break;
            case TYPE_TAKE_PLACE_CLIENT:
                if (resultResponse != null && resultResponse.takePlaceFromClientResult != null) {
                    try {
                        if (resultResponse.takePlaceFromClientResult.code == -11) {
                            JSONObject object = new JSONObject(resultResponse.takePlaceFromClientResult.dataInfo.toString());
                            currentProgress = object.optInt("progressValue");
                        } else if (resultResponse.takePlaceFromClientResult.code == 1) {
                            currentProgress = 100;
                        }
                    } catch (Exception e) {
                        TrainExceptionLogUtil.logException("TrainTakePlaceHelper", "postResult", e);
                    }

                    // Recording the id here makes isClientTaskFinished true for this order, so
                    // later client starts go to the server query instead of starting another hold.
                    if (resultResponse.takePlaceFromClientResult.code == 1) {//本地扣位成功
                        LogUtil.d("zt_dev", "***********本地扣位完成记录订单id***********" + currentOrderId);
                        clientTakePlaceOkSet.add(currentOrderId);
                    }
                    LogUtil.d("zt_dev", "***********本地扣位返回正常结果 ************" + currentOrderId);
                    CtripEventBus.post(new TrainEvent(resultResponse.takePlaceFromClientResult, "train_take_place_client"));
                } else {
                    LogUtil.d("zt_dev", "***********本地扣位返回异常中止 ************");
                }
                break;

        }
    }


    private void startTakePlaceFromServer(long currentOrderId) {
        sendGetPreHoldSeatResultService(currentOrderId);
    }

    private void sendGetPreHoldSeatResultService(long orderId) {
        LogUtil.d("zt_dev", "***********正在请求服务端扣位结果 orderid************" + orderId);
        // The sender receives the shared resultResponse, and the success callback then calls
        // postResult, which reads takePlaceFromServerResult from that same holder.
        SenderResultModel model = TrainOrderDetailSender.getInstance().sendTrainTakePlaceFromServerResultRequest(resultResponse, orderId);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        // Runs in the background with no progress display.
        builder.setJumpFirst(false).setbShowProcess(false);
        CtripBussinessExchangeModel ctripModel = builder.create();
        ctripModel.addServerInterface(getPreHoldSeatResultCallback);
        CtripServerManager.getTargetNow(ctripModel, null, null);
    }

    /**
     * 服务端扣位结果回调
     */
    private final BaseServerInterface getPreHoldSeatResultCallback = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel startSenderModel) {

        }

        @Override
        public void bussinessSuccess(String mark, ResponseModel responseModel, boolean bookCache) {
            LogUtil.d("zt_dev", "***********服务端扣位请求成功 正在返回结果！！************");
            // Posts at most one server event per successful request; if the holder has no server
            // result, nothing is posted.
            postResult();
        }

        @Override
        public void bussinessFail(String mark, ResponseModel responseModel, boolean bookCache) {
            LogUtil.d("zt_dev", "***********服务端扣位请求失败 正在重试！！************");
            // new Handler() binds to the looper of the thread running this callback, and the retry
            // then uses whatever currentOrderId holds after 5000 ms, which may have changed or
            // been reset to 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Going through startTakePlaceOperation resets the type to server, and an id
                    // of 0 at this point ends the retries there.
                    startTakePlaceOperation(TYPE_TAKE_PLACE_SERVER, currentOrderId, null, null, null);
                }
            }, 5 * 1000);

        }

        @Override
        public void bussinessCancel(String mark, ResponseModel responseModel) {

        }
    };

    /**
     * 该订单本地扣位是否已完成，完成后本地不再扣位
     */
    public boolean isClientTaskFinished(long orderid) {
        return clientTakePlaceOkSet.contains(orderid);
    }

    private void startTakePlaceFromClient(long orderId, Train6TrainModel train6TrainModel, Train6SeatModel train6SeatModel, ArrayList<TrainPassengerViewModel> passgeners) {
        // The set check makes the client hold run at most once per successful order.
        boolean isNotFinished = !isClientTaskFinished(orderId);

        if (isNotFinished) {//还没有处理过扣位
            // Empties the account fields set through setBind12306UserInfo once the hold has been
            // started with them.
            doNativeHoldSeat(orderId, train6TrainModel, train6SeatModel, passgeners);
            clearBind12306UserInfo();
        } else {
            LogUtil.d("zt_dev", "***********本地扣位以及执行过了 跳过本流程 orderid ************" + currentOrderId);
            // The restart switches defaultTakePlaceType to server, so later postResult calls for
            // this order take the server branch.
            startTakePlaceOperation(TYPE_TAKE_PLACE_SERVER, orderId, null, null, null);
        }
    }

    /**
     * Read by getHoldSeatDataFromJs when the client request starts, and emptied right after
     * doNativeHoldSeat returns.
     */
    private String m12306AccoutName = "";
    private String m12306AccoutPwd = "";
    private String autoType = "";

    public void setBind12306UserInfo(String m12306AccoutName, String m12306AccoutPwd, String autoType) {
        this.m12306AccoutName = m12306AccoutName;
        this.m12306AccoutPwd = m12306AccoutPwd;
        this.autoType = autoType;
    }

    private void clearBind12306UserInfo() {
        this.m12306AccoutName = "";
        this.m12306AccoutPwd = "";
        this.autoType = "";
    }


    private boolean initAndCheckData(long orderId, Train6TrainModel train6TrainModel, Train6SeatModel train6SeatModel, ArrayList<TrainPassengerViewModel> alPassenger) {
        boolean res = true;
        // Rejects a non-positive id, a missing train or seat model, or a null or empty passenger
        // list; in those cases no static field changes.
        if (orderId <= 0 ||
                train6TrainModel == null
                || train6SeatModel == null
                || alPassenger == null
                || alPassenger.isEmpty()) {
            res = false;
        } else {
            TrainTakePlaceHelper.trainInfoModel = train6TrainModel;
            TrainTakePlaceHelper.trainSeatInfoModel = train6SeatModel;
            // The static list is created once and then refilled in place, so it copies the
            // caller's elements without keeping a reference to the caller's list.
            if (passgeners == null) {
                passgeners = new ArrayList<>();
            }
            passgeners.clear();
            passgeners.addAll(alPassenger);
        }
        return res;
    }


    /**
     * 调用前置扣位
     */

    private boolean doNativeHoldSeat(long orderId, Train6TrainModel train6TrainModel, Train6SeatModel train6SeatModel, ArrayList<TrainPassengerViewModel> alPassenger) {
        boolean res = true;
        if (!initAndCheckData(orderId, train6TrainModel, train6SeatModel, alPassenger)) {
            res = false;
        } else {
            // A stored client result, such as an earlier -11 progress, is posted at once so the
            // page sees the current state before the hold runs.
            if (resultResponse.takePlaceFromClientResult != null) {
                //如果有结果返回立刻处理
                postResult();
            }
            // The flag keeps a repeated start for the same order from launching a second JS
            // request while one is already running.
            if (!isNativeHoldSeatIng) {
                isNativeHoldSeatIng = true;
                getHoldSeatDataFromJs();
            }
        }
        return res;
    }

    private void getHoldSeatDataFromJs() {
        // The returned id is kept so StopNativeHoldSeat can detach this callback through
        // breakCallback.
        requestId = HuocheService.getInstance().autoCreateDGOrder(m12306AccoutName, m12306AccoutPwd, trainInfoModel, trainSeatInfoModel, passgeners, autoType, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object resultResponse) {
                handleClientResult((Train6Result) resultResponse);
            }

            public void handleClientResult(Train6Result result) {
                super.onSuccess(result);
                // Code -11 means an intermediate step and is posted as progress; every other code
                // counts as final and is sent to the server as code, message and dataInfo JSON,
                // with an empty string when dataInfo is null.
                if (result.code == -11) {
                    //实时返回中间进度
                    TrainTakePlaceHelper.resultResponse.takePlaceFromClientResult = result;
                    postResult();
                } else {
                    //将接口结果回传到服务端
                    try {
                        JSONObject rsJson = new JSONObject();
                        rsJson.put("code", result.code);
                        rsJson.put("message", result.message);
                        rsJson.put("dataInfo", result.dataInfo == null ? "" : result.dataInfo);
                        getTrainPushHoldSeatResult(rsJson.toString());
                    } catch (Exception e) {
                        TrainExceptionLogUtil.logException("TrainTakePlaceHelper", "getHoldSeatDataFromJs", e);
                    }

                }
            }
        });
    }

    private void StopNativeHoldSeat() {
        // requestId is not reset here, so a later stop calls breakCallback again with the same id
        // unless a new request has replaced it.
        if (requestId != 0) {
            HuocheService.getInstance().breakCallback(requestId);
        }
        resultResponse.takePlaceFromClientResult = null;
        currentOrderId = 0;
        isNativeHoldSeatIng = false;
        currentProgress = 0;
    }

    /**
     * js回调结果上报服务端
     */
    private void getTrainPushHoldSeatResult(String jsCallbackResultJson) {
        // The one-element array lets the anonymous callback reach the same Train6Result object
        // that was passed to the sender.
        final Train6Result[] holdResult = {new Train6Result()};
        // Saved because StopNativeHoldSeat in each callback zeroes currentOrderId; the callbacks
        // restore it from this copy right after.
        final long orderId = currentOrderId;
        SenderResultModel model = TrainOrderDetailSender.getInstance().sendTrainPushHoldSeatResult(currentOrderId, jsCallbackResultJson, holdResult[0]);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setJumpFirst(false).setbShowProcess(false);
        CtripBussinessExchangeModel ctripModel = builder.create();
        ctripModel.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {

            }

            @Override
            public void bussinessSuccess(String s, ResponseModel responseModel, boolean b) {
                StopNativeHoldSeat();
                currentOrderId = orderId;
                if (holdResult[0] != null) {
                    // Server code 2 restarts the client hold for the same order with the saved
                    // train, seat and passenger data; any other code ends the flow.
                    if (holdResult[0].code == 2) {
                        isNativeHoldSeatIng = true;
                        getHoldSeatDataFromJs();
                    } else {
                        notifyPage();
                    }
                }

            }

            @Override
            public void bussinessFail(String s, ResponseModel responseModel, boolean b) {
                // A failed or cancelled push still ends the flow as finished, so the page receives
                // a code 1 result and the order is added to clientTakePlaceOkSet.
                StopNativeHoldSeat();
                currentOrderId = orderId;
                notifyPage();
            }

            @Override
            public void bussinessCancel(String s, ResponseModel responseModel) {
                StopNativeHoldSeat();
                currentOrderId = orderId;
                notifyPage();
            }
        });

        CtripServerManager.getTargetNow(ctripModel, null, null);

    }


    private void notifyPage() {
        // Builds a code 1 result so postResult sets progress to 100, records the order and posts
        // the client event.
        Train6Result result = new Train6Result();
        result.code = 1;
        result.message = "本地扣位完成";
        resultResponse.takePlaceFromClientResult = result;
        postResult();
        // Clearing the result afterwards keeps doNativeHoldSeat from posting this finished result
        // again on the next start.
        resultResponse.takePlaceFromClientResult = null;
    }

}
