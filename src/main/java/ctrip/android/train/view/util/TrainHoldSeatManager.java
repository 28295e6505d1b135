/*
 * Runs a seat-holding flow for one order at a time, and keeps its progress in static fields that
 * the single instance shares. doNativeHoldSeat checks and stores the order, train, seat and
 * passenger data, then getHoldSeatDataFromJs asks HuocheService to create the order using the
 * stored account name and password. A result with code -11 is cached and posted on the event bus
 * as "native.holdseat"; any other result is packed into JSON and pushed to the server. The
 * server's reply either restarts getHoldSeatDataFromJs (code 2) or stops the hold and posts a
 * completion event to the page.
 */
package ctrip.android.train.view.util;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.jsc.business.TrainEvent;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.sender.TrainOrderDetailSender;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>
 * Description: Train Hold Seat Manager
 * <p>
 */
public class TrainHoldSeatManager {
    /**
     * Set from the start of a hold until StopNativeHoldSeat runs; while it is set, further
     * doNativeHoldSeat calls store their data but start no second request.
     */
    private static boolean isNativeHoldSeatIng = false;
    /**
     * Id returned by autoCreateDGOrder, which StopNativeHoldSeat uses to break the pending
     * callback; 0 means no request was made yet, and StopNativeHoldSeat does not reset it.
     */
    private static long requestId = 0;
    /**
     * Last code -11 result, posted again on each later doNativeHoldSeat call until
     * StopNativeHoldSeat clears it.
     */
    private static Object preData = null;
    /**
     * Order under hold, 0 when none; its id goes with the result pushed to the server.
     */
    private static long preOrderId = 0;
    private static Train6TrainModel trainInfoModel = null;
    private static Train6SeatModel trainSeatInfoModel = null;
    private static TrainHoldSeatManager instance = null;
    /**
     * List owned by the manager; initAndCheckData refills it from the caller's list each time, so
     * later changes to the caller's list do not reach it.
     */
    private static ArrayList<TrainPassengerViewModel> passgeners = null;
    private String m12306AccoutName = "", m12306AccoutPwd = "";

    private TrainHoldSeatManager() {

    }

    public static TrainHoldSeatManager getInstance() {
        if (instance == null)
            instance = new TrainHoldSeatManager();
        return instance;
    }

    /**
     * Returns false and leaves all state alone when the id is not positive or a model or the
     * passenger list is null or empty. Otherwise a new id first stops the running hold, then the
     * id, models and passengers replace the shared ones; e.g. preOrderId 100 and orderId 200 stops
     * the hold and sets preOrderId to 200.
     */
    private boolean initAndCheckData(long orderId, Train6TrainModel trainInfoModel, Train6SeatModel trainSeatInfoModel, ArrayList<TrainPassengerViewModel> passgeners1) {
        if (orderId <= 0 || trainInfoModel == null || trainSeatInfoModel == null || passgeners1 == null || passgeners1.isEmpty()) {
            return false;
        }
        if (preOrderId != 0 && orderId != preOrderId) {
            StopNativeHoldSeat();//a different order arrived, stop the previous hold
        }
        preOrderId = orderId;
        TrainHoldSeatManager.trainInfoModel = trainInfoModel;
        TrainHoldSeatManager.trainSeatInfoModel = trainSeatInfoModel;
        if (passgeners == null)
            passgeners = new ArrayList<>();
        passgeners.clear();
        passgeners.addAll(passgeners1);
        return true;
    }

    /**
     * Each request reads these values when it is sent, so they must be set before doNativeHoldSeat
     * for the first request to use them.
     */
    public void setBind12306UserInfo(String m12306AccoutName, String m12306AccoutPwd) {
        this.m12306AccoutName = m12306AccoutName;
        this.m12306AccoutPwd = m12306AccoutPwd;
    }

    public void clearBind12306UserInfo() {
        m12306AccoutName = "";
        m12306AccoutPwd = "";
    }

    /**
     * Native hold seat
     */
    public boolean doNativeHoldSeat(long orderId, Train6TrainModel trainInfoModel, Train6SeatModel trainSeatInfoModel, ArrayList<TrainPassengerViewModel> passgeners) {
        if (!initAndCheckData(orderId, trainInfoModel, trainSeatInfoModel, passgeners)) {
            return false;
        }
        // The cached -11 result is posted before the busy check, so a caller joining a running
        // hold gets the latest status at once.
        if (preData != null) {
            CtripEventBus.post(new TrainEvent(preData, "native.holdseat"));
        }
        // The new data is already stored, so the running chain uses it the next time
        // getHoldSeatDataFromJs runs after a code 2.
        if (isNativeHoldSeatIng) {
            return true;
        }

        isNativeHoldSeatIng = true;

        getHoldSeatDataFromJs();
        return true;
    }

    public void getHoldSeatDataFromJs() {
        // The request reads the static models and credentials at call time, so a code 2 retry
        // sends whatever was stored last.
        requestId = HuocheService.getInstance().autoCreateDGOrder(m12306AccoutName, m12306AccoutPwd, trainInfoModel, trainSeatInfoModel, passgeners, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object t) {
                handleHoldSeatResult((Train6Result) t);
            }

            public void handleHoldSeatResult(Train6Result t) {
                super.onSuccess(t);
                // Code -11 keeps the hold running and skips the server; other codes go on to the
                // push below.
                if (((Train6Result) t).code == -11) {
                    preData = t;
                    CtripEventBus.post(new TrainEvent(t, "native.holdseat"));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", ((Train6Result) t).code);
                        jsonObject.put("message", ((Train6Result) t).message);
                        // A null dataInfo is sent as an empty string.
                        jsonObject.put("dataInfo", ((Train6Result) t).dataInfo == null ? "" : ((Train6Result) t).dataInfo);
                        getTrainPushHoldSeatResult(jsonObject.toString());
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Called when the order changes and on every server outcome except code 2. It clears the flag,
     * the cache and the order id, but leaves the models and requestId in place.
     */
    public void StopNativeHoldSeat() {
        if (requestId != 0) {
            HuocheService.getInstance().breakCallback(requestId);
        }
        preData = null;
        preOrderId = 0;
        isNativeHoldSeatIng = false;
    }

    /**
     * getTrainPushHoldSeatResult from server
     */
    private void getTrainPushHoldSeatResult(String holdResult) {
        Train6Result result = new Train6Result();
        // The sender fills result in place, and the callbacks below read its code once the reply
        // arrives.
        SenderResultModel senderResult = TrainOrderDetailSender.getInstance().sendTrainPushHoldSeatResult(preOrderId, holdResult, result);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                senderResult);
        builder.setJumpFirst(false).setbShowProcess(false);
        final CtripBussinessExchangeModel bussinessModel = builder.create();
        bussinessModel.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String businessType, ResponseModel response, boolean fromCache) {
                // Every outcome except code 2 stops the hold first. Code 2 asks for another native attempt with
                // the stored models; any other code, a failure or a cancel ends the hold and
                // notifies the page.
                if (result == null || result.code != 2)
                    StopNativeHoldSeat();
                if (result != null) {
                    if (result.code == 2) {//2:native hold continue
                        getHoldSeatDataFromJs();
                    } else {
                        notifyPage();
                    }
                }
            }

            @Override
            public void bussinessFail(String businessType, ResponseModel response, boolean fromCache) {
                StopNativeHoldSeat();
                notifyPage();
            }

            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {
            }

            @Override
            public void bussinessCancel(String businessType, ResponseModel response) {
                StopNativeHoldSeat();
                notifyPage();
            }
        });
        // Sends the request; one of the callbacks above runs when it completes.
        CtripServerManager.getTargetNow(bussinessModel, null, null);
    }

    /**
     * Posts a new code 1 result under the same event name as the -11 updates, so listeners tell
     * the end of a hold from progress by its code.
     */
    private void notifyPage() {
        Train6Result t = new Train6Result();
        t.code = 1;
        t.message = "本地扣位完成";
        CtripEventBus.post(new TrainEvent(t, "native.holdseat"));
    }
}
