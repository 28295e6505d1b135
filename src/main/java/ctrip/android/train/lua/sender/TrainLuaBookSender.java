/*
 * Sends train booking requests through LuaAgentCaller: checking a booking form, creating an order,
 * cancelling an unpaid order, submitting a remaining-ticket monitor task and auto-booking from a
 * monitor result. It also converts order JSON into Train6OrderModel. Each request method builds a
 * parameter map and calls LuaAgentCaller.call with an action name. The agent's start, completion
 * and error events are then passed to the TrainLuaSenderCallback through the inherited startRun,
 * complete and fail helpers. Every request method except autoRobTicket first calls checkRequest
 * and does nothing when it refuses. One shared instance is kept in a static field and handed out
 * by both getInstance overloads.
 */
package ctrip.android.train.lua.sender;

import android.support.v4.app.Fragment;

import ctrip.android.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.train.lua.LuaAgentCaller;
import ctrip.android.train.lua.LuaAgentCallback;
import ctrip.android.train.sender.cachebean.Train6OrderCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.train.help.PubFun;
import ctrip.android.train.sender.train6.model.AgentResponseModel;
import ctrip.android.train.sender.train6.model.Train6OrderModel;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TicketInfoModel;
import ctrip.android.train.util.TrainDateUtil;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.model.TrainTicketMonitorModel;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainPassengerUtil;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lua预订业务通讯类。
 */
public class TrainLuaBookSender extends LuaSenderBase {
    /**
     * Lazily created shared instance. This class declares no other fields, and each call builds
     * its own parameters and agent callback.
     */
    private static TrainLuaBookSender sender = null;

    /**
     * Works like getInstance(), but also runs checkNetworkState with the fragment on every call,
     * not only when the instance is first made.
     */
    public static TrainLuaBookSender getInstance(Fragment fragment) {
        if (sender == null) {
            sender = new TrainLuaBookSender();
        }
        checkNetworkState(fragment);
        return sender;
    }

    public static TrainLuaBookSender getInstance() {
        if (sender == null) {
            sender = new TrainLuaBookSender();
        }
        return sender;
    }

    /**
     * Returns whatever LuaAgentCaller.call returns for the "bookForm" action, or an empty string
     * when checkRequest refuses.
     */
    public String checkBook(final Train6OrderCacheBean orderBean, final TrainLuaSenderCallback callback) {
        if (!checkRequest()) {
            return "";
        }
        // Station names are turned into telecodes through the local database lookup. Both the
        // names and the codes are sent, along with the short trainNumber and the long trainNo.
        String fromStationCode = TrainDBUtil.getTrainTeleCodeByName(orderBean.trainItemModel.departStation);
        String toStationCode = TrainDBUtil.getTrainTeleCodeByName(orderBean.trainItemModel.arriveStation);

        HashMap<String, Object> parameters = new HashMap<>();
        // departDate is formatted by TrainDateUtil.formatDate and seatName comes from the selected
        // seat item, so orderBean must already hold both trainItemModel and seatItemModel.
        parameters.put("date", TrainDateUtil.formatDate(orderBean.departDate));
        parameters.put("fromStationCode", fromStationCode);
        parameters.put("fromStationName", orderBean.trainItemModel.departStation);
        parameters.put("toStationCode", toStationCode);
        parameters.put("toStationName", orderBean.trainItemModel.arriveStation);
        parameters.put("trainNo", orderBean.trainItemModel.trainNumber);
        parameters.put("longTrainNo", orderBean.trainItemModel.trainNo);
        parameters.put("seatName", orderBean.seatItemModel.seatName);
        return new LuaAgentCaller().call(parameters, "bookForm", new LuaAgentCallback() {

            // Agent events map one to one onto the base helpers: start goes to startRun with no
            // data, error goes to fail with the error object, and completion goes to complete with
            // the response.
            @Override
            public void onStart(Object o) {
                startRun(callback, null);
            }

            @Override
            public void onError(Object o) {
                fail(callback, o);
            }

            @Override
            public void onComplete(AgentResponseModel responseModel) {
                complete(callback, responseModel);
            }

        });

    }

    /**
     * Builds one identity object per selected passenger into a JSON array. It sends the array with
     * the verification code, contact phone, account name and password, check-code rule and
     * phone-code fields as the "bookAlter" action. Nothing is returned; results arrive only
     * through the callback.
     */
    public void createOrder(final Train6OrderCacheBean orderBean, final TrainLuaSenderCallback callback) {
        if (!checkRequest()) {
            return;
        }

        JSONArray array = new JSONArray();
        // index tracks the next array slot and advances only after an object is stored, so a
        // passenger whose object fails to build is left out without leaving a gap.
        int index = 0;
        // The first adult is looked up only when a child ticket is met, then reused for later
        // children. While no adult is found it stays null, and the lookup repeats for each child.
        TrainPassengerViewModel adultPassenger = null;
        for (TrainPassengerViewModel viewModel : orderBean.newSelectPassengerList) {
            JSONObject object = new JSONObject();
            try {
                object.put("passengerType", viewModel.ticketType);
                String name = viewModel.nameCN;
                String passportCode = viewModel.passportValue;
                String passportType = viewModel.passportType;
                // A child ticket is sent under the first adult's name and document but keeps its
                // own passengerType. If the list has no adult, the child's own details are used.
                if (TrainPassengerUtil.isChildTicket(viewModel)) {
                    if (adultPassenger == null) {
                        adultPassenger = TrainPassengerUtil.getFirstAdultPerson(orderBean.newSelectPassengerList);
                    }
                    if (adultPassenger != null) {
                        name = adultPassenger.nameCN;
                        passportCode = adultPassenger.passportValue;
                        passportType = adultPassenger.passportType;
                    }
                }
                // Two passport type labels are rewritten to other labels before sending, and any
                // other label goes out unchanged. For example, a passenger with "台胞证" is sent as
                // "台湾通行证".
                if (passportType.equals("回乡证")) {
                    passportType = "港澳通行证";
                } else if (passportType.equals("台胞证")) {
                    passportType = "台湾通行证";
                }
                object.put("passengerName", name);
                object.put("passportCode", passportCode);
                object.put("passportType", passportType);
                array.put(index++, object);
            } catch (JSONException e) {
                // JSON errors are only printed, and the loop carries on with the next passenger.
                e.printStackTrace();
            }
        }
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("randCode", orderBean.validateCode);
        parameters.put("ticketUserIdentity", array);
        parameters.put("mobileNo", orderBean.contactPhone);
        parameters.put("t6UserName", orderBean.t6UserName);
        parameters.put("t6UserPwd", orderBean.t6UserPass);
        // The check-code rule is sent as a string by appending "" to
        // Train6Util.getCheckCodeRule(). phoneCodeFlag is sent as "Y" or "N".
        parameters.put("checkType", Train6Util.getCheckCodeRule() + "");
        parameters.put("phoneCode", orderBean.phoneCode);
        parameters.put("phoneCodeFlag", orderBean.phoneCodeFlag ? "Y" : "N");
        new LuaAgentCaller().call(parameters, "bookAlter", new LuaAgentCallback() {

            @Override
            public void onStart(Object o) {
                startRun(callback, null);
            }

            @Override
            public void onComplete(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onError(Object o) {
                fail(callback, o);
            }

        });
    }

    /**
     * 取消未支付的订单。
     *
     * @param orderNo
     * @param dialog
     * @param callback
     */
    public void cancelNotCompletelOrder(String orderNo, final CtripProcessDialogFragmentV2 dialog, final TrainLuaSenderCallback callback) {
        // Sends the order number as the "cancelOrder" action. The dialog is dismissed here only
        // after a completed response. An error goes to _showMessage together with the dialog
        // instead of to fail.
        if (!checkRequest()) {
            return;
        }
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orderNo", orderNo);
        new LuaAgentCaller().call(parameters, "cancelOrder", new LuaAgentCallback() {

            @Override
            public void onStart(Object o) {
                startRun(callback, null);
            }

            @Override
            public void onComplete(AgentResponseModel responseModel) {
                complete(callback, responseModel);
                // complete runs before dismissSelf, so the callback sees the result while the
                // dialog is still showing.
                dialog.dismissSelf();
            }

            @Override
            public void onError(Object o) {
                _showMessage(callback, o, dialog);
            }
        });

    }

    /**
     * Copies order fields from the JSON with optString and optDouble. A missing key therefore
     * gives an empty string, or NaN for realPay, rather than an exception. Only the ticket-list
     * conversion can throw JSONException.
     */
    public static Train6OrderModel jsonToTrain6OrderModel(JSONObject object) throws JSONException {
        Train6OrderModel model = new Train6OrderModel();
        model.orderType = object.optString("orderType");
        model.orderDate = object.optString("orderDate");
        model.oldTicketDate = object.optString("oldTicketDate");
        model.realPay = object.optDouble("realPay");
        model.orderTimeoutDate = object.optString("orderTimeoutDate");
        model.orderAction = object.optString("orderAction");
        model.shortOrderNo12306 = object.optString("shortOrderNo12306");
        model.orderStatus = object.optString("orderStatus");
        // A missing or non-array "ticketInfos" makes optJSONArray return null, which the list
        // converter turns into an empty list.
        model.ticketInfos = jsonToT6TicketInfoList(object.optJSONArray("ticketInfos"));
        model.payFlag = object.optString("payFlag");
        model.payResignFlag = object.optString("payResignFlag");
        model.cancelFlag = object.optString("cancelFlag");
        model.resignFlag = object.optString("resignFlag");
        model.returnFlag = object.optString("returnFlag");
        model.changeFlag = object.optString("changeFlag");
        model.cacheFlag = object.optString("cacheFlag");
        return model;
    }

    private static ArrayList<Train6TicketInfoModel> jsonToT6TicketInfoList(JSONArray array) throws JSONException {
        ArrayList<Train6TicketInfoModel> resultList = new ArrayList<>();
        // The null check sits in the loop condition, so a null array yields an empty list.
        // getJSONObject throws JSONException when an element is not an object, and that aborts the
        // whole conversion.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Train6TicketInfoModel model = new Train6TicketInfoModel();
            model.returnFlag = object.optString("returnFlag");
            model.status = object.optString("status");
            model.passportValue = object.optString("passportValue");
            model.fromTime = object.optString("fromTime");
            model.toTime = object.optString("toTime");
            model.longOrderNo12306 = object.optString("longOrderNo12306");
            model.fromStation = object.optString("fromStation");
            model.zuoxihao = object.optString("zuoxihao");
            model.price = object.optDouble("price");
            model.fromDate = object.optString("fromDate");
            model.ticketType = object.optString("ticketType");
            model.name = object.optString("name");
            model.toStation = object.optString("toStation");
            model.chexiang = object.optString("chexiang");
            model.seatName = object.optString("seatName");
            model.passportName = object.optString("passportName");
            model.trainNo = object.optString("trainNo");
            model.resignFlag = object.optString("resignFlag");
            model.changeFlag = object.optString("changeFlag");
            // A ticket whose type is "学生票" always leaves with resignFlag and changeFlag set to
            // "N", whatever the JSON said. For example, "resignFlag":"Y" on such a ticket becomes
            // "N".
            if (model.ticketType.equals("学生票")) {
                model.resignFlag = "N";
                model.changeFlag = "N";
            }
            // These three fields are read after the flag override; their order relative to it does
            // not affect the result.
            model.batchNo = object.optString("batchNo");
            model.coachNo = object.optString("coachNo");
            model.seatNo = object.optString("seatNo");
            resultList.add(model);
        }
        return resultList;
    }

    /**
     * 提交余票监控任务。
     */
    public void monitorTicket(TrainTicketMonitorModel monitorModel, final TrainLuaSenderCallback callback) {
        // Sends the route, seat, train number, passenger count, date, departure time window, train
        // type, passenger identity JSON and minimum remaining-ticket count from monitorModel as
        // the "monitorTicket" action.
        if (!checkRequest()) {
            return;
        }
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("fromStationCode", monitorModel.fromStationCode);
        parameters.put("toStationCode", monitorModel.toStationCode);
        parameters.put("seatName", monitorModel.seatName);
        parameters.put("checi", monitorModel.checi);
        // passengerNumber is the size of selectPassengerList, so that list must be non-null. The
        // identities themselves come from the separate passengerJson field, not from this list.
        parameters.put("passengerNumber", monitorModel.selectPassengerList.size());
        // The date goes through PubFun.convertDateFormat1, unlike checkBook, which uses
        // TrainDateUtil.formatDate.
        parameters.put("date", PubFun.convertDateFormat1(monitorModel.fromDate));
        parameters.put("fromstation", monitorModel.fromStationName);
        parameters.put("tostation", monitorModel.toStationName);
        parameters.put("starttime", monitorModel.earliestFromTime);
        parameters.put("endtime", monitorModel.latestFromTime);
        parameters.put("traintype", monitorModel.trainType);
        parameters.put("ticketUserIdentity", monitorModel.passengerJson);
        parameters.put("monitorCount", monitorModel.minLeftTicket);
        LuaAgentCaller caller = new LuaAgentCaller();
        caller.call(parameters, "monitorTicket", new LuaAgentCallback() {

            @Override
            public void onStart(Object o) {
                startRun(callback, null);
            }

            @Override
            public void onComplete(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onError(Object o) {
                fail(callback, o);
            }
        });
    }

    /**
     * 根据监控结果自动抢票。
     *
     * @param monitorModel
     * @param callback
     */
    public void autoRobTicket(TrainTicketMonitorModel monitorModel, final TrainLuaSenderCallback callback) {
        // Sends a "robTicket" request built entirely from the monitor result. It returns quietly,
        // without touching the callback, when the model or its result is null, and it does not
        // call checkRequest.
        if (monitorModel == null || monitorModel.getMonitorResult() == null) {
            return;
        }
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("fromstation", monitorModel.getMonitorResult().getFromStationName());
        parameters.put("tostation", monitorModel.getMonitorResult().getToStationName());
        parameters.put("fromStationCode", monitorModel.getMonitorResult().getFromStationTelecode());
        parameters.put("toStationCode", monitorModel.getMonitorResult().getToStationTelecode());
        // Hyphens are removed from the start train date before it is passed to
        // DateUtil.CalendarStrBySimpleDateFormat with the format argument 7.
        parameters.put("date", DateUtil.CalendarStrBySimpleDateFormat(monitorModel.getMonitorResult().getStartTrainDate().replace("-", ""), 7));
        // Only the first seat of the result is used. The seat list must hold at least one entry,
        // and that entry must be a Train6SeatModel or the cast fails.
        parameters.put("seatName", ((Train6SeatModel) monitorModel.getMonitorResult().getSeats().get(0)).seatName);
        parameters.put("checi", monitorModel.getMonitorResult().getStationTrainCode());
        // Passenger identities come from getPassengerJsonToAutoOrder, not from the passengerJson
        // field that monitorTicket sends.
        parameters.put("ticketUserIdentity", monitorModel.getPassengerJsonToAutoOrder());
        LuaAgentCaller caller = new LuaAgentCaller();
        caller.call(parameters, "robTicket", new LuaAgentCallback() {

            @Override
            public void onStart(Object o) {
                startRun(callback, null);
            }

            @Override
            public void onComplete(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onError(Object o) {
                fail(callback, o);
            }
        });
    }
}
