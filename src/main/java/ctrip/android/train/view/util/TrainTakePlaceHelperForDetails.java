/*
 * Runs a seat-hold flow for one order at a time and reports the outcome to listeners as a
 * TrainEvent on the event bus. startTakePlaceOperation is the entry point. The server type asks
 * the backend for a hold result. The client type runs a hold through HuocheService, uploads its
 * outcome to the backend, then posts a result of its own. Most state is static (order id, shared
 * result holder, in-progress flag, request id, last train, seat and passenger data), so all
 * callers share one flow. The type from the latest start call decides which result postResult
 * sends and under which tag.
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

import org.json.JSONObject;

public enum TrainTakePlaceHelperForDetails {

    INSTANCE;

    /**
     * These are the only types that start a request or make postResult send anything; any other
     * value is stored but does nothing.
     */
    public static final int TYPE_TAKE_PLACE_SERVER = 10010;
    public static final int TYPE_TAKE_PLACE_CLIENT = 10011;
    public static final String TAG_TAKE_PLACE_SERVER_FOR_DETAILS = "train_take_place_server_for_details";
    public static final String TAG_TAKE_PLACE_CLIENT_FOR_DETAILS = "train_take_place_client_for_details";
    private int defaultTakePlaceType = TYPE_TAKE_PLACE_SERVER;
    /**
     * The server request is given this holder to fill, and client callbacks write
     * takePlaceFromClientResult into it.
     */
    private static TrainTakePlaceResult resultResponse = new TrainTakePlaceResult();
    /**
     * A value of 0 means no current order; StopNativeHoldSeat resets it to 0.
     */
    private static long currentOrderId = 0L;
    /**
     * Set while a client hold runs, so doNativeHoldSeat does not start a second one.
     */
    private static boolean isNativeHoldSeatIng = false;
    private static long requestId = 0L;

    private static Train6TrainModel trainInfoModel = null;
    private static Train6SeatModel trainSeatInfoModel = null;
    private static ArrayList<TrainPassengerViewModel> passgeners = null;

    private void setTakePlaceType(int type) {
        defaultTakePlaceType = type;
    }

    public void startTakePlaceOperation(int type, long orderid, Train6TrainModel trainModel,Train6SeatModel seatInfoModel,ArrayList<TrainPassengerViewModel> passgers) {
        setTakePlaceType(type);
        LogUtil.d("traindev","***********启动前置扣位***********");
        // The type was already stored by the line above, even though this call is rejected.
        if (orderid == 0L) {
            LogUtil.d("traindev","***********前置扣位 orderid不能为0***********");
            return;
        }

        // Switching to another order first stops a running client hold and drops its result;
        // repeating the same id keeps the running state.
        if(currentOrderId != 0L && orderid != currentOrderId) {
            StopNativeHoldSeat();
            LogUtil.d("traindev","***********新的前置扣位任务启动***********" + orderid);
        }
        currentOrderId = orderid;

        switch (type) {
            case TYPE_TAKE_PLACE_SERVER:
                LogUtil.d("traindev","*********** 请求服务端扣位 orderid***********" + currentOrderId);
                startTakePlaceFromServer(currentOrderId);
                break;

            case TYPE_TAKE_PLACE_CLIENT:
                LogUtil.d("traindev","*********** 请求客户端扣位 orderid***********" + currentOrderId);
                startTakePlaceFromClient(currentOrderId, trainModel, seatInfoModel,passgers);
                break;
        }
    }

    /**
     * A missing result is only logged, so listeners receive no event in that case.
     */
    private void postResult() {
        switch (defaultTakePlaceType) {
            case TYPE_TAKE_PLACE_SERVER:
                if (resultResponse != null && resultResponse.takePlaceFromServerResult != null) {
                    LogUtil.d("traindev","***********服务端扣位返回正常结果***********" + currentOrderId);
                    CtripEventBus.post(new TrainEvent(resultResponse.takePlaceFromServerResult, TAG_TAKE_PLACE_SERVER_FOR_DETAILS));
                }else{
                    LogUtil.d("traindev","*********** 服务端扣位返回异常中止 ***********");
                }
                break;
            case TYPE_TAKE_PLACE_CLIENT:
                if (resultResponse != null && resultResponse.takePlaceFromClientResult != null) {
                    // Code 1 adds the order to TrainTakePlaceHelper's set, which
                    // startTakePlaceFromClient checks through isClientTaskFinished.
                    if(resultResponse.takePlaceFromClientResult.code == 1){
                        LogUtil.d("traindev","***********本地扣位完成记录订单id***********" +  currentOrderId);
                        TrainTakePlaceHelper.INSTANCE.clientTakePlaceOkSet.add(currentOrderId);
                    }
                    LogUtil.d("traindev","***********本地扣位返回正常结果 ************" + currentOrderId);
                    CtripEventBus.post(new TrainEvent(resultResponse.takePlaceFromClientResult, TAG_TAKE_PLACE_CLIENT_FOR_DETAILS));
                }else{
                    LogUtil.d("traindev","***********本地扣位返回异常中止 ************");
                }
                break;
        }
    }

    //开始服务端扣位
    private void startTakePlaceFromServer(long orderID) {
        sendGetPreHoldSeatResultService(orderID);
    }

    private final BaseServerInterface getPreHoldSeatResultCallback = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String bussinessName, ResponseModel responseModel, boolean bShowOtherErrorToast) {
            LogUtil.d("traindev","***********服务端扣位请求成功 正在返回结果！！************");
            postResult();
        }

        @Override
        public void bussinessFail(String bussinessName, ResponseModel responseModel, boolean bShowOtherErrorToast) {
            LogUtil.d("traindev","***********服务端扣位请求失败 正在重试！！************");

            // new Handler() binds to the Looper of the thread running this callback. After 5000 ms
            // the whole server operation restarts with currentOrderId as read at that moment, and
            // every failure schedules another attempt.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //重试扣位服务
                    startTakePlaceOperation(TYPE_TAKE_PLACE_SERVER, currentOrderId, null,null,null);
                }
            }, 5000);

        }

        @Override
        public void bussinessCancel(String bussinessName, ResponseModel responseModel) {

        }
    };

    /**
     * 请求扣位结果接口
     *
     * @param orderID
     */
    private void sendGetPreHoldSeatResultService(long orderID) {
        LogUtil.d("traindev","***********正在请求服务端扣位结果 orderid************" + orderID);
        // The sender is given resultResponse to carry the reply; the request goes out at once with
        // no progress UI.
        SenderResultModel senderModel = TrainOrderDetailSender.getInstance().sendTrainTakePlaceFromServerResultRequest(resultResponse, orderID);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
        builder.setJumpFirst(false).setbShowProcess(false);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.addServerInterface(getPreHoldSeatResultCallback);
        CtripServerManager.getTargetNow(exchangeModel, null, null);
    }

    //客户端扣位
    private void startTakePlaceFromClient(long orderID,Train6TrainModel trainInfoModel,Train6SeatModel trainSeatInfoModel,ArrayList<TrainPassengerViewModel> passgeners) {

        //本地扣位已经执行过就不再执行本地扣位操作 转去请求扣位结果
        if(TrainTakePlaceHelper.INSTANCE.isClientTaskFinished(orderID))
        {
            // This switches the stored type to server, so later postResult calls send the server
            // result.
            LogUtil.d("traindev","***********本地扣位以及执行过了 跳过本流程 orderid ************" + currentOrderId);
            startTakePlaceOperation(TYPE_TAKE_PLACE_SERVER, orderID, null,null,null);
            return;
        }

        // The return value is ignored, so invalid data ends the client flow without any event.
        doNativeHoldSeat(orderID, trainInfoModel, trainSeatInfoModel, passgeners);

        //清空用户信息
        clearBind12306UserInfo();
    }

    /**
     * 提供外界绑定12306用户信息
     *
     * @param name    12306 帐号
     * @param pwd     12306 密码
     * @param checkID 写入 autoType
     */
    public void setBind12306UserInfo(String name, String pwd, String checkID) {
        // Call this before each client run, because startTakePlaceFromClient empties these fields
        // right after issuing the hold.
        m12306AccoutName = name;
        m12306AccoutPwd = pwd;
        autoType = checkID;
    }

    /**
     * 清空12306用户信息
     */
    private void clearBind12306UserInfo() {
        // getHoldSeatDataFromJs reads these fields each time it runs, so a restart from the upload
        // callback sends empty strings.
        m12306AccoutName = "";
        m12306AccoutPwd = "";
        autoType = "";
    }

    private String m12306AccoutName = "";
    private String m12306AccoutPwd = "";
    private String autoType  = "";

    /**
     * 初始化扣位请求参数 本地扣位之前需要调一下此方法
     *
     * @param orderID          订单id
     * @param trainInfoModel      车次信息
     * @param trainSeatInfoModel  坐席信息
     * @param _passgeners      乘客
     * @return 参数是否有效
     */
    private boolean initAndCheckData(long orderID,Train6TrainModel trainInfoModel,Train6SeatModel trainSeatInfoModel,ArrayList<TrainPassengerViewModel> _passgeners) {
        if (orderID <= 0L) {
            return false;
        }

        if (trainInfoModel == null || trainSeatInfoModel == null || _passgeners == null || _passgeners.isEmpty())
            return false;

        // These write the static fields, which keeps the last valid train and seat for a later
        // restart.
        this.trainInfoModel = trainInfoModel;
        this.trainSeatInfoModel = trainSeatInfoModel;

        // The reused list is refilled with the caller's elements, so changes to the caller's list
        // do not reach it, though the passenger objects are shared.
        if (passgeners == null) {
            passgeners = new ArrayList<>();
        }
        passgeners.clear();
        passgeners.addAll(_passgeners);

        return true;
    }

    /**
     * 进行本地扣位
     */
    private boolean doNativeHoldSeat(long orderID,Train6TrainModel trainInfoModel,Train6SeatModel trainSeatInfoModel,ArrayList<TrainPassengerViewModel> _passgeners) {
        if (!initAndCheckData(orderID, trainInfoModel, trainSeatInfoModel, _passgeners)) {
            return false;
        }

        //之前已经有本地扣位结果，先通知外面
        if(resultResponse.takePlaceFromClientResult != null){
            // A result left from an earlier run is sent again before the code decides whether to
            // start a new run.
            postResult();
        }

        //如果正在进行本地扣位，直接返回，不要重复
        if(isNativeHoldSeatIng)
        {
            return true;
        }

        //进行本地扣位操作
        isNativeHoldSeatIng = true;
        getHoldSeatDataFromJs();
        return true;
    }

    /**
     * 调用原生扣位
     */
    private void getHoldSeatDataFromJs() {

        requestId = HuocheService.getInstance().autoCreateDGOrder(m12306AccoutName, m12306AccoutPwd, trainInfoModel, trainSeatInfoModel, passgeners, autoType, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final Train6Result response = (Train6Result) data;

                //code 为 -11 时直接把本地扣位结果发给外面
                if(response.code == -11){
                    // A -11 reply skips the upload and goes to listeners unchanged. The flag stays
                    // true, so later runs for this order only re-post this result until
                    // StopNativeHoldSeat runs.
                    resultResponse.takePlaceFromClientResult = response;
                    postResult();
                    return;
                }

                // The other codes are packed into JSON and uploaded, and listeners hear the
                // outcome only from the upload callback. A null dataInfo is sent as an empty
                // string because org.json drops a key whose value is put as null.
                JSONObject _data = new JSONObject();
                try {
                    _data.put("code", response.code);
                    _data.put("message", response.message);
                    if(response.dataInfo ==null)
                        _data.put("dataInfo", "");
                    else
                        _data.put("dataInfo", response.dataInfo);
                    //上传抢票结果到服务端
                    getTrainPushHoldSeatResult(_data.toString());
                } catch (Exception e) {
                    // On failure the flag stays true and no event is posted.
                    TrainExceptionLogUtil.logException("TrainTakePlaceHelperForDetails",
                            "getHoldSeatDataFromJs",e);
                }
            }
        });
    }

    //停止原生扣位
    private void StopNativeHoldSeat() {

        if(requestId != 0)
            HuocheService.getInstance().breakCallback(requestId);

        resultResponse.takePlaceFromClientResult =null;
        currentOrderId = 0L;
        isNativeHoldSeatIng = false;
    }

    /**
     * @Title: getTrainPushHoldSeatResult
     * @Description: 抢票结果解析提交
     */
    private void getTrainPushHoldSeatResult(String jSONString) {
        final Train6Result holdSeatResult = new Train6Result();
        // This is captured because StopNativeHoldSeat sets currentOrderId to 0. Each callback
        // restores it so postResult records and reports the right order.
        final long orderId = currentOrderId;
        SenderResultModel senderModel = TrainOrderDetailSender.getInstance().sendTrainPushHoldSeatResult(currentOrderId, jSONString, holdSeatResult);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
        builder.setJumpFirst(false).setbShowProcess(false);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {

            }

            @Override
            public void bussinessSuccess(String bussinessName, ResponseModel responseModel, boolean bShowOtherErrorToast) {

                //抢票扣位结果上传后 停止原生扣位
                StopNativeHoldSeat();
                currentOrderId = orderId;

                if (holdSeatResult != null) {

                    // Code 2 sends the stored train, seat, passenger and account fields again. Any
                    // other code ends the flow with a posted code 1.
                    if (holdSeatResult.code == 2) // 重新抢票
                    {
                        isNativeHoldSeatIng = true;
                        getHoldSeatDataFromJs();
                    }
                    else
                    {
                        notifyPage();
                    }
                }
            }

            @Override
            public void bussinessFail(String bussinessName, ResponseModel responseModel, boolean bShowOtherErrorToast) {
                //抢票扣位结果上传后 停止原生扣位
                StopNativeHoldSeat();
                currentOrderId = orderId;
                // Failure and cancel also end in notifyPage, so listeners get the same code 1
                // result whether or not the upload went through.
                notifyPage();
            }

            @Override
            public void bussinessCancel(String bussinessName, ResponseModel responseModel) {

                //抢票扣位结果上传后 停止原生扣位
                StopNativeHoldSeat();
                currentOrderId = orderId;
                notifyPage();

            }

        });
        CtripServerManager.getTargetNow(exchangeModel, null, null);
    }

    /**
     * 通知外面本地任务已经完成
     */
    private void notifyPage(){
        // This result is built locally instead of taken from the upload reply. Because its code is
        // 1, postResult in client mode marks the order as finished in TrainTakePlaceHelper's set.
        final Train6Result response = new Train6Result();
        response.code = 1;
        response.message = "本地扣位完成";

        resultResponse.takePlaceFromClientResult = response;
        postResult();
    }
}
