/*
 * Declares the operations a train-booking backend offers: resigning tickets, captcha and sign-in,
 * train and order lookups, passenger upkeep, ordering, cancelling, paying and ticket monitoring.
 * Each method returns a long. Every method except setJsContext hands its outcome to a
 * ZTCallbackBase instead of returning it, so callers read results inside the callback. Most
 * callbacks are typed to Train6Result, whose isOk and isNeedLogin read its code field;
 * stationsByTrain instead delivers a List of StopStation.
 */
package ctrip.android.train.train6.business;

import ctrip.android.train.jsc.business.RuleInteface;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.view.cachebean.Train6OrderCacheBean;
import ctrip.android.train.sender.cachebean.Train6OrderResignCacheBean;
import ctrip.android.train.sender.train6.model.Train6OrderModel;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TicketInfoModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.model.StopStation;
import ctrip.android.train.train6.model.Train6QueryRequest;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.train6.model.TrainQuery;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.model.TrainTicketMonitorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RuleInteface, so an implementer must also meet that interface's contract.
 */
public interface Huoche extends RuleInteface {

    /**
     * The only method without a callback; the returned long is all the caller gets back.
     */
    long setJsContext(String key, Object value);

    /**
     * Takes the order, the tickets of it to act on, and a fromOrderDetail flag that is passed
     * through to the implementation.
     */
    long requestResign(Train6OrderModel orderModel, ArrayList<Train6TicketInfoModel> ticketList, boolean fromOrderDetail, ZTCallbackBase<Train6Result> callback);

    long confirmResign(Train6OrderModel orderModel, ZTCallbackBase<Train6Result> callback);

    /**
     * Takes the same TrainQuery and Train6TrainModel inputs as requestOrder, but no seat or accept
     * flag.
     */
    long requestOrderResign(TrainQuery trainQuery, Train6TrainModel train, ZTCallbackBase<Train6Result> callback);

    long confirmOrderResign(Train6OrderResignCacheBean cacheBean, boolean hasCompanionChooseSeat, ZTCallbackBase<Train6Result> callback);

    /**
     * Has exactly the same parameters as runHalfwayBest, so the method name is all that selects
     * the behaviour.
     */
    long runHalfwayAll(TrainQuery trainQuery, Train6TrainModel train, Train6SeatModel bestSeat, ZTCallbackBase<Train6Result> callback);

    long runHalfwayBest(TrainQuery trainQuery, Train6TrainModel train, Train6SeatModel bestSeat, ZTCallbackBase<Train6Result> callback);

    //captcha
    long captcha(String type, boolean fetchBytes, ZTCallbackBase<Train6Result> callback);


    //user
    long signin(String username, String password, String captchaValuel, ZTCallbackBase<Train6Result> callback);

    /**
     * Needs no user data, only the callback for the result.
     */
    long signout(ZTCallbackBase<Train6Result> callback);

    //query
    long findTrain(Train6QueryRequest request, ZTCallbackBase<Train6Result> callback);

    /**
     * Has the same signature as findTrain; the caller chooses between them by name alone.
     */
    long findTrains(Train6QueryRequest request, ZTCallbackBase<Train6Result> callback);

    long findOrders(ZTCallbackBase<Train6Result> callback);

    //passenger
    long saveOrUpdatePassenger(TrainPassengerViewModel pmodel, boolean isAddPassengerAndAutoSelect, ZTCallbackBase<Train6Result> callback);

    long deletePassenger(TrainPassengerViewModel pmodel, ZTCallbackBase<Train6Result> callback);

    long passengers(ZTCallbackBase<Train6Result> callback);

    //request
    long requestOrder(TrainQuery trainQuery, Train6TrainModel train, Train6SeatModel seat, boolean isAccept, ZTCallbackBase<Train6Result> callback);

    /**
     * Works from a Train6OrderCacheBean rather than the query, train and seat that requestOrder
     * takes.
     */
    long confirmOrder(Train6OrderCacheBean cacheBean, ZTCallbackBase<Train6Result> callback);

    long cancelOrder(Train6OrderModel orderModel, ZTCallbackBase<Train6Result> callback);

    long orderPay(Train6OrderModel orderModel, String payType, ZTCallbackBase<Train6Result> callback);

    /**
     * Takes a raw html string and a pay type instead of an order model.
     */
    long orderPayByForm(String html, String payType, ZTCallbackBase<Train6Result> callback);

    /**
     * The callback is typed to List of StopStation, so no Train6Result code or message reaches it.
     */
    long stationsByTrain(Train6TrainModel info, ZTCallbackBase<List<StopStation>> callback);

    long autoCreateMonitorOrder(TrainTicketMonitorModel trainTicketMonitorModel, ZTCallbackBase<Train6Result> callback);

    long findOrderByNo(String ticket_no, String sequence_no, boolean isUnfinished, ZTCallbackBase<Train6Result> callback);

    /**
     * Takes the same TrainTicketMonitorModel as autoCreateMonitorOrder.
     */
    long findTrainsByMonitor(TrainTicketMonitorModel train6TicketMonitorModel, ZTCallbackBase<Train6Result> callback);
}
