/*
 * Sends train-query, order, refund, resign and grab-ticket requests to a Lua agent and passes each
 * reply to a TrainLuaSenderCallback. Each method either fills a HashMap with the keys the agent
 * expects or sends a bare action, always through a new LuaAgentCaller. Agent events are relayed as
 * follows: onStart goes to startRun, onResponse goes to complete (sometimes after parsing), and
 * onMessage goes to _showMessage or is dropped. The methods up to preReturnTicket return silently
 * when checkRequest() fails, while getRepairTicket and all later methods send without that guard.
 * One lazily created instance is shared, so its timing fields are shared by every getRepairTicket
 * call.
 */
package ctrip.android.train.lua.sender;

import android.support.v4.app.Fragment;

import ctrip.android.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.train.lua.LuaAgentCaller;
import ctrip.android.train.lua.LuaAgentCallback;
import ctrip.android.train.sender.cachebean.Train6OrderResignCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.train.help.PubFun;
import ctrip.android.train.sender.train6.json.JsonUtil;
import ctrip.android.train.sender.train6.model.AgentResponseModel;
import ctrip.android.train.sender.train6.model.Train6TicketInfoModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.view.model.TrainRepairTicketModel;
import ctrip.android.train.view.model.TrainRobTicketRequestModel;
import ctrip.android.train.view.util.Train6Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainLuaTrainSender extends LuaSenderBase {

    /**
     * Shared instance created lazily by getInstance; because it is reused, the nowTime and
     * requestTime fields below persist across requests.
     */
    private static TrainLuaTrainSender sender = null;

    /**
     * Runs checkNetworkState for the fragment on every call; the overload without a fragment only
     * creates or returns the instance.
     */
    public static TrainLuaTrainSender getInstance(Fragment fragment) {
        if (sender == null) {
            sender = new TrainLuaTrainSender();
        }
        checkNetworkState(fragment);
        return sender;
    }

    public static TrainLuaTrainSender getInstance() {
        if (sender == null) {
            sender = new TrainLuaTrainSender();
        }
        return sender;
    }

    /**
     * 获取未支付的订单列表
     *
     * @param callback
     */
    public void getWaitPayOrder(final TrainLuaSenderCallback callback) {
        // When checkRequest() fails the method returns before sending, and the callback receives
        // neither a start nor a completion.
        if (!checkRequest()) {
            return;
        }
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        // sendAction sends only the action name, with no parameter map; the response is forwarded
        // unchanged.
        luaCaller.sendAction("noPayOrder", new LuaAgentCallback() {
            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 根据订单号查询订单
     *
     * @param orderNo
     * @param dialog
     * @param callback
     */
    public void searchOrder(String orderNo, final CtripProcessDialogFragmentV2 dialog, final TrainLuaSenderCallback callback) {
        if (!checkRequest()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "searchOrder", new LuaAgentCallback() {
            @Override
            public void onResponse(AgentResponseModel response) {
                // The callback is completed first, then the dialog, if one was given, is
                // dismissed.
                complete(callback, response);
                if(dialog != null){
                    dialog.dismissSelf();
                }
            }

            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onMessage(Object error) {
                // Agent messages during the search are routed to _showMessage together with the
                // same dialog.
                _showMessage(callback, error, dialog);
            }
        });
    }

    /**
     * 查询订单列表
     *
     * @param callback
     */
    public void searchOrderList(final TrainLuaSenderCallback callback) {
        if (!checkRequest()) {
            return;
        }
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendAction("orderList", new LuaAgentCallback() {
            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 根据出发到达城市和日期查询列车列表
     *
     * @param fromCityName
     * @param toCityName
     * @param trainDate
     * @param callback
     */
    public void getTrain6TrainModelList(final String fromCityName, final String toCityName, final String trainDate, final TrainLuaSenderCallback callback) {
        if (!checkRequest()) {
            return;
        }
        // An exception while looking up codes or sending is dropped by the empty catch below, and
        // the method returns with no result for the callback.
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Station telecodes are looked up from the city names, and the names themselves are
            // also sent as fromName and toName.
            params.put("fromCode", TrainDBUtil.getTrainTeleCodeByName(fromCityName));
            params.put("toCode", TrainDBUtil.getTrainTeleCodeByName(toCityName));
            params.put("date", trainDate);
            params.put("fromName", fromCityName);
            params.put("toName", toCityName);
            LuaAgentCaller luaCaller = new LuaAgentCaller();
            luaCaller.sendRequest(params, "yupiao", new LuaAgentCallback() {
                @Override
                public void onResponse(AgentResponseModel response) {
                    // For code -91 the callback receives the Integer code instead of a list, so
                    // callers must check the type of the result.
                    if (response.code == -91) {
                        complete(callback, response.code);
                        return;
                    }
                    ArrayList<Train6TrainModel> modelList = new ArrayList<>();
                    // Any other code yields a list, parsed from dataInfo when it is a JSONArray
                    // and empty otherwise; for example, a JSONObject dataInfo gives an empty list.
                    if (response.dataInfo instanceof JSONArray) {
                        modelList = (ArrayList<Train6TrainModel>) JsonUtil.toList(((JSONArray) response.dataInfo).toString(), Train6TrainModel.class);
                    }
                    complete(callback, modelList);
                }

                public void onStart(Object error) {
                    startRun(callback, null);
                }

                @Override
                public void onMessage(Object error) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 查询列车是否支持身份证进站
     *
     * @param trainList
     * @param callback
     */
    public void getIDCardIn(final Set<String> trainList, final TrainLuaSenderCallback callback) {
        if (!checkRequest()) {
            return;
        }
        // Each set entry must split into exactly four comma-separated parts: fromCode, toCode,
        // date and trainCode. For example, "AAA,BBB,D,K1" becomes one object while "AAA,BBB,D" is
        // skipped. Because String.split drops trailing empty parts, "AAA,BBB,D," also gives three
        // parts and is skipped.
        JSONArray jsonArray = new JSONArray();
        Iterator<String> iterator = trainList.iterator();
        while (iterator.hasNext()) {
            // A JSONException drops only the current entry, and the loop goes on with the next
            // one.
            try {
                String trainInfo = iterator.next();
                String[] trainInfoArray = trainInfo.split(",");
                if (trainInfoArray.length != 4) continue;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fromCode", trainInfoArray[0]);
                jsonObject.put("toCode", trainInfoArray[1]);
                jsonObject.put("date", trainInfoArray[2]);
                jsonObject.put("trainCode", trainInfoArray[3]);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {

            }
        }
        // The array is sent even when it is empty, for example for an empty set or when every
        // entry was skipped.
        HashMap<String, Object> params = new HashMap<>();
        params.put("trainList", jsonArray);
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "supportCard", new LuaAgentCallback() {
            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 退票
     *
     * @param ticketInfo
     * @param shortOrderNo
     * @param longOrderNo
     * @param dialog
     * @param callback
     */
    public void refundTicket(Train6TicketInfoModel ticketInfo, String shortOrderNo,
                             String longOrderNo, final CtripProcessDialogFragmentV2 dialog, final TrainLuaSenderCallback callback) {
        if (!checkRequest()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("shortOrderNo", shortOrderNo);
        params.put("longOrderNo", longOrderNo);
        // Batch, coach and seat numbers are only sent when ticketInfo is non-null; otherwise only
        // the two order numbers go out.
        if (null != ticketInfo) {
            params.put("batchNo", ticketInfo.batchNo);
            params.put("coachNo", ticketInfo.coachNo);
            params.put("seatNo", ticketInfo.seatNo);
        }
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "returnTicket", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
                // The dialog is dismissed after completing the callback with no null check, so
                // callers of refundTicket must pass a non-null dialog.
                dialog.dismissSelf();
            }

            @Override
            public void onMessage(Object error) {
                _showMessage(callback, error, dialog);
            }
        });
    }

    /**
     * 退票预提交
     *
     * @param ticketInfo
     * @param serverFee
     * @param shortOrderNo
     * @param longOrderNo
     * @param dialog
     * @param callback
     */
    public void preReturnTicket(Train6TicketInfoModel ticketInfo, String serverFee,
                                String shortOrderNo, String longOrderNo, final CtripProcessDialogFragmentV2 dialog,
                                final TrainLuaSenderCallback callback) {
        if (!checkRequest()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("shortOrderNo", shortOrderNo);
        params.put("longOrderNo", longOrderNo);
        if (null != ticketInfo) {
            params.put("batchNo", ticketInfo.batchNo);
            params.put("coachNo", ticketInfo.coachNo);
            params.put("seatNo", ticketInfo.seatNo);
        }
        // serverFee must be a parseable number, because Double.parseDouble throws for null or
        // non-numeric text and nothing here catches it. A fee such as "5.5" is sent as given,
        // while "0" or a negative value leaves the key out.
        if (Double.parseDouble(serverFee) > 0) {
            params.put("serverFee", serverFee);
        }
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "preReturnTicket", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * Shared by all getRepairTicket calls on the singleton. requestTime marks the last request or
     * shown message and nowTime the message being handled; together they space messages at least
     * one second apart.
     */
    private long nowTime = 0;
    private long requestTime = 0;

    /**
     * 查询补票信息
     *
     * @param repairModel
     * @param callback
     */
    public void getRepairTicket(TrainRepairTicketModel repairModel, final int queryCount,
                                final TrainLuaSenderCallback callback) {
        // No checkRequest() guard runs here, unlike the earlier queries, and repairModel must be
        // non-null because its fields are read directly.
        HashMap<String, Object> params = new HashMap<>();
        params.put("fromCode", repairModel.departCityCode);
        params.put("toCode", repairModel.arriveCityCode);
        params.put("date", repairModel.departDate);
        params.put("trainNo", repairModel.trainNumber);
        params.put("longTrainNo", repairModel.trainNo);
        // 座位名称
        params.put("seatName", repairModel.seatName);
        // 途经车站
        params.put("stations", repairModel.trainStationsListInfo);
        // queryCount is sent as a decimal string; for example, 2 becomes "2".
        params.put("queryType", queryCount + "");
        params.put("oldPrice", repairModel.oldPrice);

        LuaAgentCaller luaCaller = new LuaAgentCaller();
        // Recorded just before sending, so the first agent message can be timed against the
        // request.
        requestTime = System.currentTimeMillis();
        luaCaller.sendRequest(params, "zhongtu", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                // There are three outcomes. An ok response with a JSONArray gives one model per
                // element; otherwise code -91 gives a one-element list whose only set field is
                // resultCode, and anything else gives null. The finally block delivers whichever
                // value holds at that point, even after an exception.
                ArrayList<TrainRepairTicketModel> repairModelList = new ArrayList<TrainRepairTicketModel>();
                try {
                    if (null != response &&
                            response.isOk() && response.dataInfo instanceof JSONArray) {
                        JSONArray returnInfo = (JSONArray) response.dataInfo;
                        for (int i = 0; i < returnInfo.length(); i++) {
                            // optJSONObject returns null for a non-object element, and the
                            // NullPointerException that follows is caught below. The models parsed
                            // so far are still delivered; for example, two objects followed by a
                            // number give a two-element list.
                            JSONObject resultRepairModelInfo = returnInfo.optJSONObject(i);
                            TrainRepairTicketModel repairTicketModel = new TrainRepairTicketModel();
                            repairTicketModel.buyFromName = resultRepairModelInfo.optString("buyFromName");
                            repairTicketModel.fromName = resultRepairModelInfo.optString("fromName");
                            repairTicketModel.fromStationNum = resultRepairModelInfo.optInt("fromStationNum");
                            repairTicketModel.seatName = resultRepairModelInfo.optString("seatName");
                            repairTicketModel.toName = resultRepairModelInfo.optString("toName");
                            repairTicketModel.newPrice = resultRepairModelInfo.optDouble("newPrice");
                            repairTicketModel.oldPrice = resultRepairModelInfo.optDouble("oldPrice");
                            repairTicketModel.buyToStationNum = resultRepairModelInfo.optInt("buyToStationNum");
                            repairTicketModel.buyDate = resultRepairModelInfo.optString("buyDate");
                            repairTicketModel.buyFromStationNum = resultRepairModelInfo.optInt("buyFromStationNum");
                            repairTicketModel.buyToName = resultRepairModelInfo.optString("buyToName");
                            repairTicketModel.toStationNum = resultRepairModelInfo.optInt("toStationNum");
                            repairTicketModel.showInfo = resultRepairModelInfo.optString("showInfo");
                            repairTicketModel.yupiao = resultRepairModelInfo.optInt("yupiao");
                            // The reply's trainNo key fills trainNumber, matching the request,
                            // where trainNumber was sent under trainNo.
                            repairTicketModel.trainNumber = resultRepairModelInfo.optString("trainNo");

                            repairModelList.add(repairTicketModel);
                        }
                    } else {
                        if (null != response && response.code == -91) {
                            TrainRepairTicketModel createOrderError = new TrainRepairTicketModel();
                            createOrderError.resultCode = response.code;
                            repairModelList.add(createOrderError);
                        } else {
                            repairModelList = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    complete(callback, repairModelList);
                }
            }

            @Override
            public void onMessage(Object error) {
                if (error instanceof AgentResponseModel) {
                    AgentResponseModel errorModel = (AgentResponseModel) error;
                    // Throttles messages to one per second. For example, a message 300 ms after
                    // requestTime sleeps 700 ms, while one at 1200 ms does not sleep. The sleep
                    // blocks whichever thread delivers onMessage, and requestTime is then reset so
                    // the next message is measured from this one.
                    nowTime = System.currentTimeMillis();
                    if (nowTime - requestTime < 1 * 1000) {
                        try {
                            Thread.sleep(1 * 1000 - (nowTime - requestTime));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    requestTime = System.currentTimeMillis();
                    // For an AgentResponseModel only its tempdata string is shown; any other
                    // message object is passed through unchanged.
                    String errorInfo = errorModel.tempdata;
                    _showMessage(callback, errorInfo, null);
                } else {
                    _showMessage(callback, error, null);
                }
            }
        });
    }

    /**
     * 票改签预提交
     *
     * @param shortOrderNo
     * @param longOrderNoList
     * @param trainNo
     * @param trainDate
     * @param startTrainDatePage
     * @param newResignData
     * @param callback
     */
    public void preResignTicket(String shortOrderNo, ArrayList<String> longOrderNoList,
                                String trainNo, String trainDate, String startTrainDatePage, Train6OrderResignCacheBean newResignData,
                                final TrainLuaSenderCallback callback) {
        // Order numbers are joined with |; for example, ["A","B","C"] gives "A|B|C" and an empty
        // list gives an empty string. Both longOrderNoList and newResignData must be non-null.
        HashMap<String, Object> params = new HashMap<>();
        String longOrderNo = "";
        String sep = "";
        for (int i = 0; i < longOrderNoList.size(); i++) {
            longOrderNo += sep + longOrderNoList.get(i);
            sep = "|";
        }
        params.put("shortOrderNo", shortOrderNo);
        params.put("longOrderNo", longOrderNo);
        params.put("trainNo", trainNo);
        // trainDate is reformatted by PubFun.convertDateFormat1, while startTrainDatePage is sent
        // unchanged and the check-code rule is sent as a string.
        params.put("trainDate", PubFun.convertDateFormat1(trainDate));
        params.put("start_train_date_page", startTrainDatePage);
        params.put("checkType", Train6Util.getCheckCodeRule() + "");
        // Changing the arrival station adds resign_type, the new station's name and its telecode
        // looked up from that name; otherwise none of these three keys are sent.
        if (newResignData.isChangeArrive) {
            params.put("resign_type", "changeToStation");
            params.put("resign_toStationName", newResignData.arriveStationModel.cityName);
            params.put("resign_toStationCode", TrainDBUtil.getTrainTeleCodeByName(newResignData.arriveStationModel.cityName));
        }
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "preResignTicket", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 票改签提交
     *
     * @param shortOrderNo
     * @param longOrderNo
     * @param trainNo
     * @param trainDate
     * @param alterWhere
     * @param changeToStation
     * @param callback
     */
    public void alterTrainTicket(String shortOrderNo, String longOrderNo,
                                 String trainNo, String trainDate, String alterWhere, boolean changeToStation, final TrainLuaSenderCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shortOrderNo", shortOrderNo);
        // Keys do not match parameter names: longOrderNo goes out as randCode, trainNo as
        // ticketUserIdentity and alterWhere as seatType, so callers must pass the values these
        // keys expect.
        params.put("randCode", longOrderNo);
        params.put("ticketUserIdentity", trainNo);
        params.put("seatType", alterWhere);
        params.put("trainDate", PubFun.convertDateFormat1(trainDate));
        params.put("checkType", Train6Util.getCheckCodeRule() + "");
        // Only resign_type is added here; unlike preResignTicket, no new station name or code is
        // sent.
        if (changeToStation) {
            params.put("resign_type", "changeToStation");
        }
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "alterTrainTicket", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 改签价格差
     *
     * @param callback
     */
    public void resignPriceSpread(final TrainLuaSenderCallback callback) {
        // Sent without a checkRequest() guard and without parameters, and the response is
        // forwarded as is.
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendAction("resignPriceSpread", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 查询检票口
     *
     * @param callback
     */
    public void chackTicketGate(TrainLuaSenderCallback callback) {
        // A bare action with no parameters, whose result goes straight to complete.
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendAction("chackTicketGate", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 抢票
     *
     * @param requestModel
     * @param callback
     */
    public void robTicket(final TrainRobTicketRequestModel requestModel, final TrainLuaSenderCallback callback) {
        // Copies the station names and codes, date, time window, train type, seat and checi into
        // the map. robTicketInit builds exactly the same map and differs only in its action name.
        HashMap<String, Object> params = new HashMap<>();

        String fromstation = requestModel.fromStation;
        String tostation = requestModel.toStation;
        String fromStationCode = requestModel.fromStationCode;
        String toStationCode = requestModel.toStationCode;
        String date = requestModel.date;
        String startTime = requestModel.startTime;
        String endTime = requestModel.endTime;
        String trainType = requestModel.trainType;
        String seatName = requestModel.seatName;
        String checi = requestModel.checi;

        params.put("fromstation", fromstation);
        params.put("tostation", tostation);
        params.put("fromStationCode", fromStationCode);
        params.put("toStationCode", toStationCode);
        params.put("date", date);
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        params.put("traintype", trainType);
        params.put("seatName", seatName);
        params.put("checi", checi);
        params.put("ticketUserIdentity", requestModel.getTicketUserIdentity());
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "robTicket", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 抢票初始化
     *
     * @param requestModel
     * @param callback
     */
    public void robTicketInit(final TrainRobTicketRequestModel requestModel, final TrainLuaSenderCallback callback) {
        HashMap<String, Object> params = new HashMap<>();

        String fromstation = requestModel.fromStation;
        String tostation = requestModel.toStation;
        String fromStationCode = requestModel.fromStationCode;
        String toStationCode = requestModel.toStationCode;
        String date = requestModel.date;
        String startTime = requestModel.startTime;
        String endTime = requestModel.endTime;
        String trainType = requestModel.trainType;
        String seatName = requestModel.seatName;
        String checi = requestModel.checi;

        params.put("fromstation", fromstation);
        params.put("tostation", tostation);
        params.put("fromStationCode", fromStationCode);
        params.put("toStationCode", toStationCode);
        params.put("date", date);
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        params.put("traintype", trainType);
        params.put("seatName", seatName);
        params.put("checi", checi);
        params.put("ticketUserIdentity", requestModel.getTicketUserIdentity());

        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "robTicketInit", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    /**
     * 抢票预订
     *
     * @param requestModel
     * @param callback
     */
    public void robTicketBook(final TrainRobTicketRequestModel requestModel, final TrainLuaSenderCallback callback) {
        HashMap<String, Object> params = new HashMap<>();

        // Unlike robTicket, no station, date or time fields are sent. The stored login name and
        // password and the check-code rule come from Train6Util, and the request goes out under
        // the action bookwithwz.
        params.put("ticketUserIdentity", requestModel.getTicketUserIdentity());
        params.put("randCode", requestModel.validateCode);
        params.put("mobileNo", requestModel.mobileNo);
        params.put("t6UserName", Train6Util.getLogin12306UserName());
        params.put("t6UserPwd", Train6Util.getLogin12306UserPass());
        params.put("checkType", Train6Util.getCheckCodeRule() + "");

        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "bookwithwz", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }
}
