/*
 * Bridges native train-booking screens to a JavaScript rule engine. Each public method packs its
 * Java models into a JSONObject and sends it through callWebApi as a named action. The reply goes
 * to a ResultCallback, which adapts it and passes it to the caller's ZTCallback. The first
 * getInstance call takes a JSContextInterface from JSFactory and stores it in a static field, so
 * every call shares one script context; the returned long is the id that breakCallback accepts.
 * Replies are usually a Train6Result whose dataInfo is turned from JSONArray or JSONObject into
 * model objects before delivery, while hybrid and CRN entry points wrap results in a
 * {"trainBusinessObj": {...}} envelope and a static channel map answers registered CRN listeners
 * later.
 */
package ctrip.android.train.train6.business;

import com.alibaba.fastjson.JSON;

import ctrip.android.bus.BusObject;
import ctrip.android.train.business.basic.model.TrainOrderAppendInfoV4Model;
import ctrip.android.train.jsc.JSBridge;
import ctrip.android.train.jsc.JSCallback;
import ctrip.android.train.jsc.JSContextInterface;
import ctrip.android.train.jsc.JSFactory;
import ctrip.android.train.jsc.business.ZTCallback;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.view.cachebean.Train6OrderCacheBean;
import ctrip.android.train.sender.cachebean.Train6OrderResignCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train6.model.Train6OrderModel;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TicketInfoModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.Station;
import ctrip.android.train.train6.model.StopStation;
import ctrip.android.train.train6.model.Train6QueryRequest;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.train6.model.TrainQuery;
import ctrip.android.train.utils.JsonUtil;
import ctrip.android.train.view.model.Train6OrderBookingModel;
import ctrip.android.train.view.model.TrainOrderComboModel;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.model.TrainRepairTicketModel;
import ctrip.android.train.view.model.TrainTicketMonitorModel;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.util.ChannelUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton implementation of Huoche; it holds no per-request state, because every request's data
 * travels inside its JSON payload and its ResultCallback.
 */
public class HuocheService implements Huoche {
    /**
     * Shared script context, assigned in the private constructor, so it stays unset until
     * getInstance has run once.
     */
    static JSContextInterface jsContext;
    /**
     * The single instance, created lazily by getInstance and never replaced afterwards.
     */
    static HuocheService instance;
    private HuocheService() {
        jsContext = JSFactory.jsContext();
    }

    /**
     * Creates the instance on the first call, which also fetches the script context; later calls
     * return that same object.
     */
    public static HuocheService getInstance() {
        if (instance == null) {
            instance = new HuocheService();
        }
        return instance;
    }

    /**
     * Builds the envelope the script's callWebAPI function receives, {"name": actionName,
     * "params": params}; a JSONException is only logged, so the envelope can come back without
     * these keys.
     */
    private JSONObject buildRequest(String actionName, JSONObject params) {
        JSONObject result = new JSONObject();
        try {
            result.put("name", actionName);
            result.put("params", params);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Callers pass alternating key and value arguments, as setJsContext does with "name"/key and
     * "value"/value; the packing is done by the train utils JsonUtil.
     */
    private JSONObject packArgs(Object ... params) {
        return JsonUtil.packToJsonObject(params);
    }

    /**
     * Same key/value pairing as packArgs, but packed by the sender json JsonUtil; used where the
     * values are query, train and seat models.
     */
    private JSONObject buildSenderParams(Object ... params) {
        return ctrip.android.train.sender.train6.json.JsonUtil.packToJsonObject(params);
    }

    /**
     * Forwards a script-side callback id and its arguments to the context, letting native code
     * answer a callback the script registered.
     */
    public void callBackToJs(Long callbackId, Object... args) {
        jsContext.callBackToJs(callbackId, args);
    }

    @Override
    public void breakCallback(long callbackId) {
        // Takes an id returned by any request method here and passes it to the context, so a
        // pending reply can be broken off.
        jsContext.breakCallback(callbackId);
    }

    /**
     * Common path for nearly every request: wrap the action and params in the envelope, stamp it,
     * then call the script function "callWebAPI" with the callback; the returned id comes straight
     * from callJSMethod.
     */
    private long callWebApi(final String actionName, JSONObject params, final JSCallback callback) {
        JSONObject request = buildRequest(actionName, params);
        try {
            // serviceTime is the current time as a 14-digit year-month-day-hour-minute-second
            // string; a formatting failure is swallowed, so the request still goes out, just
            // without the stamp.
            request.put("serviceTime", TrainDateUtil.getCurrentDateByFormat("yyyyMMddHHmmss"));
        } catch (Exception e) {
        }
        return jsContext.callJSMethod("callWebAPI", request, callback);
    }

    @Override
    public <T> long callRuleMethod(final String actionName, Object args, final ZTCallback<T> callback) {
        long callbackId;
        // A null args becomes an empty object, so the script always receives a params object.
        args = null == args ? new JSONObject() : args;
        // A JSONObject is used as is; any other object is converted by the train utils JsonUtil.
        JSONObject jsonParam = (args instanceof JSONObject) ? (JSONObject) args : JsonUtil.toJsonObject(args);
        // With no callback, null is passed as the JS callback and the caller only gets the id.
        if (null == callback) {
            callbackId = callWebApi(actionName, jsonParam, null);
        } else {
            callbackId = callWebApi(actionName, jsonParam, new ResultCallback<T>(callback) {
                @Override
                public void onResult(Object result) {
                    // The cast to T is unchecked and erased, so a reply of the wrong type fails
                    // only where the caller uses the value.
                    callback.onSuccess((T) result);
                }
            });
        }
        return callbackId;
    }

    @Override
    public long setJsContext(String key, Object value) {
        return callWebApi("setJsContext", packArgs("name", key, "value", value), null);
    }

    @Override
    public long findTrains(Train6QueryRequest request, final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("findTrains", JsonUtil.toJsonObject(request), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                ArrayList<Train6TrainModel> list = new ArrayList<>();
                // A JSONArray reply is re-parsed from its text into models; anything else,
                // including null or an object, becomes the empty list, so callers never see raw
                // JSON here.
                train6Result.dataInfo = train6Result.dataInfo instanceof JSONArray ?
                        (ArrayList<Train6TrainModel>) ctrip.android.train.sender.train6.json.JsonUtil.toList(train6Result.dataInfo.toString(), Train6TrainModel.class) : list;
                callback.onSuccess(train6Result);
            }

            @Override
            public void onJsonResult(JSONObject jsonObject) {
                // Only delegates to the base method, which does nothing, so a raw JSONObject reply
                // never reaches the caller's callback.
                super.onJsonResult(jsonObject);
            }
        });
    }

    @Override
    public long findTrainsByMonitor(TrainTicketMonitorModel trainTicketMonitorModel, final ZTCallbackBase<Train6Result> base) {
        if (trainTicketMonitorModel == null || base == null) {
            return 0;
        }
        final CityModel fromModel = TrainDBUtil.getTrainStationByStationName(trainTicketMonitorModel.fromStationName);
        final CityModel toModel = TrainDBUtil.getTrainStationByStationName(trainTicketMonitorModel.toStationName);
        if (fromModel == null || toModel == null) {
            return 0;
        }
        // The query gets the monitor's date converted by PubFun.get12306Time and an empty train
        // code, so the script searches every train between the two stations.
        final TrainQuery trainQuery = new TrainQuery(new Station(fromModel), new Station(toModel), PubFun.get12306Time(trainTicketMonitorModel.fromDate), "");
        // Monitor lists are stored pipe-separated and sent comma-separated, e.g. "G1|G3" becomes
        // "G1,G3"; checi, seatName, selectPassengerList and fromTimeList are dereferenced without
        // null checks.
        final String checiStr = trainTicketMonitorModel.checi.replace("|", ",");
        final String seatName = trainTicketMonitorModel.seatName.replace("|", ",");
        // The seat count requested equals the number of selected passengers, e.g. three passengers
        // ask for three seats.
        final int seatNum = trainTicketMonitorModel.selectPassengerList.size();

        final JSONArray jsonArray = new JSONArray();
        // Each departure-time entry of fromTimeList is copied in order into the "times" array.
        for (String item:trainTicketMonitorModel.fromTimeList){
            jsonArray.put(item);
        }

        JSONObject jTq = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(trainQuery);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tq", jTq);
            jsonObject.put("trainCodes", checiStr);
            jsonObject.put("seatTypes", seatName);
            jsonObject.put("seatNum", seatNum);
            jsonObject.put("times", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return callWebApi("findTrainsByMonitor", jsonObject, new ResultCallback<Train6Result>(base) {
            @Override
            public void onResult(Object result) {
                // callback is the ResultCallback field holding base, since base was passed to the
                // constructor.
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    @Override
    public long autoCreateMonitorOrder(TrainTicketMonitorModel trainTicketMonitorModel, final ZTCallbackBase<Train6Result> callback) {
        if (trainTicketMonitorModel == null) {
            return 0;
        }
        Train6TrainModel trainModel = trainTicketMonitorModel.getMonitorResult();
        if (trainModel == null) {
            return 0;
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject jTrainModel = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(trainModel);
        try {
            // The "train" key is left out when the model cannot be serialized, but passengers are
            // still sent.
            if(jTrainModel != null) {
                jsonObject.put("train", jTrainModel);
            }

            // Passenger JSON is built by the monitor model itself in the shape the auto-order
            // action expects.
            JSONArray array = trainTicketMonitorModel.getPassengerJsonToAutoOrder();
            jsonObject.put("passengers", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("autoCreateMonitorOrder", jsonObject, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    @Override
    public long findTrain(Train6QueryRequest request, final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("findTrain", JsonUtil.toJsonObject(request), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                // Conversion happens only when the reply is OK and carries an object; otherwise
                // dataInfo stays unconverted.
                if (train6Result.isOk() && train6Result.dataInfo instanceof JSONObject) {
                    train6Result.dataInfo = ctrip.android.train.sender.train6.json.JsonUtil.toObject((JSONObject) train6Result.dataInfo, Train6TrainModel.class);
                } else {
                    // An OK reply without an object is turned into code 11 so callers treat it as
                    // a failure, while a failed reply keeps its own code; e.g. OK with a JSONArray
                    // gives 11.
                    train6Result.code = train6Result.isOk() ? 11 : train6Result.code;
                }
                callback.onSuccess(train6Result);
            }
        });
    }

    /**
     * Asks the script whether a train can be booked; the callback always gets a String, the
     * script's text on success or "0" otherwise.
     */
    public long checkTrainBooking(boolean isStudentTicket, Train6TrainModel trainModel, final ZTCallbackBase<String> callback) {
        JSONObject param;
        try {
            // The model is serialized to text and parsed back into a JSONObject so the "student"
            // flag can be added beside its fields.
            String param_str = ctrip.android.train.sender.train6.json.JsonUtil.toJsonString(trainModel);
            param = new JSONObject(param_str);
            param.put("student", isStudentTicket);
        } catch (JSONException e) {
            // If parsing fails, an empty object is sent, so the train model and the student flag
            // are both lost.
            param = new JSONObject();
        }
        return callWebApi("checkTrainBooking", param, new ResultCallback<String>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                if (train6Result.isOk() && train6Result.dataInfo instanceof String) {
                    callback.onSuccess(train6Result.dataInfo.toString());
                } else {
                    // Any failed reply, or a non-String dataInfo, collapses to "0".
                    callback.onSuccess("0");
                }
            }
        });
    }


    /**
     * Checks an order through the script; like checkTrainBooking, the callback gets the script's
     * String or "0" on any other reply.
     */
    public long checkOrderDetail(Train6OrderModel orderModel, final ZTCallbackBase<String> callback) {
        return callWebApi("checkOrderDetail", ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(orderModel), new ResultCallback<String>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                if (train6Result.isOk() && train6Result.dataInfo instanceof String) {
                    callback.onSuccess(train6Result.dataInfo.toString());
                } else {
                    callback.onSuccess("0");
                }
            }
        });
    }

    @Override
    public long stationsByTrain(Train6TrainModel train6TrainModel, final ZTCallbackBase<List<StopStation>> callback) {
        JSONObject jTrain = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(train6TrainModel);
        JSONObject jsonObject = new JSONObject();
        try {
            // A serialization failure is ignored and leaves an empty params object.
            jsonObject.put("train", jTrain);
        } catch (Exception e) {
        }
        return callWebApi("stationsByTrain", jsonObject, new ResultCallback<List<StopStation>>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                if (train6Result.isOk() && train6Result.dataInfo instanceof JSONArray) {
                    callback.onSuccess(ctrip.android.train.sender.train6.json.JsonUtil.jsonArrayToList((JSONArray) train6Result.dataInfo, StopStation.class));
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }

    @Override
    public long requestOrder(TrainQuery trainQuery, Train6TrainModel train6TrainModel, Train6SeatModel train6SeatModel, boolean isStudentTicket, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jTrainQuery = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(trainQuery);
        JSONObject jTrainModel = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(train6TrainModel);
        JSONObject jSeatModel = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(train6SeatModel);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tq", jTrainQuery);
            jsonObject.put("train", jTrainModel);
            jsonObject.put("seat", jSeatModel);
            jsonObject.put("student", isStudentTicket);
            jsonObject.put("isCRN", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return callWebApi("requestOrderCRN", jsonObject, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    /**
     * Same tq/train/seat payload as requestOrder, without the student and isCRN flags, sent to the
     * "autoRequestDGOrder" action.
     */
    public long requestOrderV2(TrainQuery trainQuery, Train6TrainModel train6TrainModel, Train6SeatModel train6SeatModel, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jTrainQuery = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(trainQuery);
        JSONObject jTrainModel = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(train6TrainModel);
        JSONObject jSeatModel = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(train6SeatModel);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tq", jTrainQuery);
            jsonObject.put("train", jTrainModel);
            jsonObject.put("seat", jSeatModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("autoRequestDGOrder", jsonObject, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    /**
     * Same tq/train/seat payload as requestOrderV2, sent to "requestChooseSeatInfo"; the reply is
     * passed on unchanged.
     */
    public long requestChooseSeatInfo(TrainQuery trainQuery, Train6TrainModel train6TrainModel, Train6SeatModel train6SeatModel, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jTrainQuery = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(trainQuery);
        JSONObject jTrainModel = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(train6TrainModel);
        JSONObject jSeatModel = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(train6SeatModel);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tq", jTrainQuery);
            jsonObject.put("train", jTrainModel);
            jsonObject.put("seat", jSeatModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("requestChooseSeatInfo", jsonObject, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    @Override
    public long confirmOrder(Train6OrderCacheBean cacheBean, final ZTCallbackBase<Train6Result> callback) {
        JSONArray jArrayPassengers = ctrip.android.train.sender.train6.json.JsonUtil.toJsonArray(cacheBean.newSelectPassengerList);
        JSONObject jSeatModel = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(cacheBean.seatItemModelV2);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("passengers", jArrayPassengers);
            jsonObject.put("seat", jSeatModel);
            jsonObject.put("code", cacheBean.validateCode);
            jsonObject.put("student", cacheBean.isStudentTicket);
            jsonObject.put("isCRN", false);
            // Chosen seats are stored comma-separated and sent as an array, e.g. "1A,1F" gives
            // ["1A","1F"]; the key is omitted when the string is null or empty.
            if (!StringUtil.emptyOrNull(cacheBean.choosedSeatNames)) {
                JSONArray chooseSeats = new JSONArray();
                for (String item : cacheBean.choosedSeatNames.split(",")) {
                    chooseSeats.put(item);
                }
                jsonObject.put("choose_seats", chooseSeats);
            }
            // The booking model goes through a fastjson string into an org.json object; if that
            // parse throws, "cacheBean" is missing while the keys put earlier are kept.
            jsonObject.put("cacheBean", new JSONObject(JSON.toJSONString(buildBookingModel(cacheBean))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("confirmOrderCRN", jsonObject, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                callback.onSuccess(train6Result);
            }
        });
    }

    /**
     * Collects order extras for the script: order flags, contact and invoice data, the sale
     * package, add-on items, channel ids and the transfer leg.
     */
    private Train6OrderBookingModel buildBookingModel(Train6OrderCacheBean cacheBean) {
        Train6OrderBookingModel train6OrderBookingModel = new Train6OrderBookingModel();
        train6OrderBookingModel.appVersion = "android/ctrip";
        train6OrderBookingModel.orderType = cacheBean.getOrderType();
        train6OrderBookingModel.isOffsetTicket = cacheBean.isOffsetTicket;
        train6OrderBookingModel.isSelectInvoice = cacheBean.isSelectInvoice;
        // Account name, password and the cookie string from JSBridge are each passed through
        // PubFun.encrypt before being placed in the model.
        train6OrderBookingModel.userName12306 = PubFun.encrypt(cacheBean.t6UserName);
        train6OrderBookingModel.userPass12306 = PubFun.encrypt(cacheBean.t6UserPass);
        train6OrderBookingModel.cookie12306 = PubFun.encrypt(JSBridge.instance().getCookieStr());
        train6OrderBookingModel.contactPhone = cacheBean.contactPhone;
        train6OrderBookingModel.invoiceAddress = cacheBean.selectInvoiceAddressModel;
        train6OrderBookingModel.salePackage = cacheBean.salePackageSelected;
        ArrayList<TrainOrderAppendInfoV4Model> appendList = new ArrayList<>();


        // Selected combos are walked by index with keyAt so each entry is read by its own key;
        // every combo's appendInfoModel must be non-null.
        if (cacheBean.mSelectedOrderComboList != null) {
            for (int i = 0; i < cacheBean.mSelectedOrderComboList.size(); i++) {
                TrainOrderAppendInfoV4Model item = new TrainOrderAppendInfoV4Model();
                int key = cacheBean.mSelectedOrderComboList.keyAt(i);
                TrainOrderComboModel comboModel = cacheBean.mSelectedOrderComboList.get(key);
                item.appendID = comboModel.appendID;
                item.appendCount = comboModel.appendInfoModel.appendCount;
                item.appendContent = comboModel.appendInfoModel.appendContent;
                appendList.add(item);
            }
        }
        train6OrderBookingModel.appendList = appendList;
        ChannelUtil.ChannelInfo channelInfo = ChannelUtil.getChannelInfo(CtripBaseApplication.getInstance());
        // Channel ids arrive as strings and are parsed with a default of 0, so a missing or
        // non-numeric alliance or sid id becomes 0.
        train6OrderBookingModel.allianceID = StringUtil.toInt(channelInfo.alianceId, 0);
        train6OrderBookingModel.sID = StringUtil.toInt(channelInfo.sId, 0);
        train6OrderBookingModel.oUID = channelInfo.ouId;

        //中转签转相关信息
        train6OrderBookingModel.transferSequence = 0;
        // transferSequence stays 0 unless the transfer model and both route models are all
        // present.
        if (cacheBean.mTransferModel != null && cacheBean.firstRouteModel != null
                && cacheBean.secondRouteModel != null) {
            // The chosen train's code is compared with the first route's trainNumber, e.g. first
            // route "D301" and chosen "D301" gives 1, chosen "G7" gives 2; train6TrainModel must
            // be non-null here.
            if (cacheBean.train6TrainModel.getStationTrainCode().equals(cacheBean.firstRouteModel.trainNumber)) {
                // 选中的是第一段车次
                train6OrderBookingModel.transferSequence = 1;
            } else { // 选中的是第二段车次
                train6OrderBookingModel.transferSequence = 2;
            }
        }
        return train6OrderBookingModel;
    }

    @Override
    public long cancelOrder(Train6OrderModel orderModel, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jOrder;

        try {
            jOrder = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(orderModel);
        } catch (Exception e) {
            jOrder = new JSONObject();
        }
        return callWebApi("cancelOrder", jOrder, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                try {
                    Train6Result train6Result = new Train6Result();
                    // A null reply is replaced with a fresh Train6Result so the caller is still
                    // called back.
                    if (result != null) {
                        train6Result = (Train6Result) result;
                    }
                    callback.onSuccess(train6Result);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Shared by the order-list calls: dataInfo becomes an ArrayList of Train6OrderModel parsed
     * from the array's text, or an empty list for any other value.
     */
    private Train6Result parseOrderResult(Object result) {
        Train6Result train6Result = (Train6Result) result;
        ArrayList<Train6OrderModel> list = new ArrayList<>();
        train6Result.dataInfo = train6Result.dataInfo instanceof JSONArray ?
                (ArrayList<Train6OrderModel>) ctrip.android.train.sender.train6.json.JsonUtil.toList(train6Result.dataInfo.toString(), Train6OrderModel.class) : list;
        return train6Result;
    }

    /**
     * Fetches orders not yet completed; no parameters are needed, and the reply is normalized by
     * parseOrderResult.
     */
    public long incompleteOrderDetail(final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("incompleteOrderDetail", new JSONObject(), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess(parseOrderResult(result));
            }
        });
    }

    @Override
    public long findOrders(final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("findOrders", new JSONObject(), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess(parseOrderResult(result));
            }
        });
    }

    /**
     * Sent as the "findLocalOrders" action; the reply is normalized like the other order lists.
     */
    public long findOffLineOrders(final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("findLocalOrders", new JSONObject(), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess(parseOrderResult(result));
            }
        });
    }

    /**
     * Pages through past orders; pageNo is sent as "page" exactly as given, with no range check
     * here.
     */
    public long findHistoryOrders(int pageNo, final ZTCallbackBase<Train6Result> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("findHistoryOrders", params, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess(parseOrderResult(result));
            }
        });
    }

    @Override
    public long findOrderByNo(String orderNo, String orderId, boolean isOrderlist, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("orderId", orderId);
            jsonObject.put("waitPay", isOrderlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("findOrderByNo", jsonObject, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                // Only a JSONObject dataInfo is converted to a Train6OrderModel; other values
                // reach the caller unchanged.
                if (train6Result.dataInfo instanceof JSONObject) {
                    train6Result.dataInfo = ctrip.android.train.sender.train6.json.JsonUtil.toObject(train6Result.dataInfo.toString(), Train6OrderModel.class);
                }
                callback.onSuccess(train6Result);
            }
        });
    }

    @Override
    public long requestResign(Train6OrderModel orderModel, ArrayList<Train6TicketInfoModel> selectTickets, boolean isTransToArrivePlace, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jParams = new JSONObject();
        JSONObject jOrder = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(orderModel);
        JSONArray jTickets = ctrip.android.train.sender.train6.json.JsonUtil.toJsonArray(selectTickets);
        try {
            jParams.put("order", jOrder);
            jParams.put("tickets", jTickets);
            jParams.put("change_station", isTransToArrivePlace);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("requestResign", jParams, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    @Override
    public long requestOrderResign(TrainQuery trainQuery, Train6TrainModel train6TrainModel, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jTrainQuery = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(trainQuery);
        JSONObject jTrain = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(train6TrainModel);
        JSONObject jParams = new JSONObject();
        try {
            jParams.put("tq", jTrainQuery);
            jParams.put("train", jTrain);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("requestOrderResign", jParams, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    @Override
    public long confirmOrderResign(Train6OrderResignCacheBean cacheBean, boolean isTransToArrivePlace, final ZTCallbackBase<Train6Result> callback) {
        if (cacheBean == null || cacheBean.train6TrainModel == null) {
            return 0;
        }
        CityModel fromStationModel = TrainDBUtil.getTrainStationByStationName(cacheBean.train6TrainModel.fromStationName);
        CityModel toStationModel = TrainDBUtil.getTrainStationByStationName(cacheBean.train6TrainModel.toStationName);
        if (fromStationModel == null || toStationModel == null) {
            return 0;
        }
        // Unlike findTrainsByMonitor, this query carries the train's own stationTrainCode, and the
        // date comes from departDate via PubFun.get12306Time.
        JSONObject jTrainQuery = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(new TrainQuery(new Station(fromStationModel),
                new Station(toStationModel), PubFun.get12306Time(cacheBean.departDate), cacheBean.train6TrainModel.stationTrainCode));
        JSONObject jTrain = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(cacheBean.train6TrainModel);
        JSONObject jSeat = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(cacheBean.seatItemModelV2);

        JSONObject jParams = new JSONObject();
        try {
            jParams.put("tq", jTrainQuery);
            jParams.put("train", jTrain);
            jParams.put("seat", jSeat);
            jParams.put("code", cacheBean.validateCode);
            // The same flag that requestResign sends as "change_station" is sent here as
            // "isChangeArrive".
            jParams.put("isChangeArrive", isTransToArrivePlace);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return callWebApi("confirmOrderResign", jParams, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    @Override
    public long confirmResign(Train6OrderModel orderModel, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jOrder;
        try {
            jOrder = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(orderModel);
        } catch (Exception e) {
            jOrder = new JSONObject();
        }
        return callWebApi("confirmResign", jOrder, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    /**
     * Refunds one ticket of an order; ticket and order are serialized by the train utils JsonUtil
     * rather than the sender one used elsewhere.
     */
    public long refundTicket(Train6TicketInfoModel ticket, Train6OrderModel order, String packagePrice, final ZTCallbackBase<Train6Result> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("packagePrice", packagePrice);
            params.put("ticket", JsonUtil.toJsonObject(ticket));
            params.put("order", JsonUtil.toJsonObject(order));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("refundTicket", params, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                // A reply that is not a Train6Result, null included, is replaced by an empty
                // Train6Result, so onSuccess always gets an object.
                Train6Result newRes = result instanceof Train6Result ? (Train6Result) result : new Train6Result();
                callback.onSuccess(newRes);
            }
        });
    }

    @Override
    public long captcha(String method, boolean isCRN, final ZTCallbackBase<Train6Result> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", method);
            if (isCRN) {
                params.put("autoCode", "Y");
            } else {
                params.put("autoCode", "N");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("captchaCRN", params, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                // A failing cast or an exception in the caller's onSuccess is swallowed, so the
                // caller may get no call at all.
                try {
                    Train6Result train6Result = (Train6Result) result;
                    callback.onSuccess(train6Result);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public long signin(String account, String password, String verifyCode, final ZTCallbackBase<Train6Result> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("login", account);
            params.put("password", password);
            params.put("code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callWebApi("signin", params, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                callback.onSuccess(train6Result);
            }
        });
    }

    @Override
    public long signout(final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("signout", new JSONObject(), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    @Override
    public long passengers(final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("passengers", new JSONObject(), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                callback.onSuccess(train6Result);
            }
        });
    }

    /**
     * Fetches one passenger's details by sending the whole serialized view model.
     */
    public long passengerDetail(TrainPassengerViewModel passenger, final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("passengerDetail", ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(passenger), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                callback.onSuccess(train6Result);
            }
        });
    }

    @Override
    public long saveOrUpdatePassenger(TrainPassengerViewModel passenger, boolean isOrder, final ZTCallbackBase<Train6Result> callback) {
        JSONObject jsonObject = ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(passenger);
        try {
            jsonObject.put("isOrder", isOrder);
        } catch (Exception e) {

        }
        return callWebApi("saveOrUpdatePassenger", jsonObject, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                callback.onSuccess(train6Result);
            }
        });
    }

    @Override
    public long deletePassenger(TrainPassengerViewModel passenger, final ZTCallbackBase<Train6Result> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("key", passenger.key);
            param.put("type", passenger.type);
        } catch (Exception e) {
        }
        return callWebApi("deletePassenger", param, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                callback.onSuccess(train6Result);
            }
        });
    }

    /**
     * Picks the halfway-ticket search by repairType: 1 runs runHalfwayBestQuaryLess, 2 runs
     * runHalfwayBest, and any other value, e.g. 0 or 3, runs runHalfwayAll.
     */
    public long runHalfWay(TrainQuery tq, Train6TrainModel train, Train6SeatModel seat, int repairType, ZTCallbackBase<Train6Result> callback) {
        if (repairType == 1) {
            return runHalfwayBestQuaryLess(tq, train, seat, callback);
        } else if (repairType == 2) {
            return runHalfwayBest(tq, train, seat, callback);
        }
        return runHalfwayAll(tq, train, seat, callback);
    }

    @Override
    public long runHalfwayBest(TrainQuery tq, Train6TrainModel train, Train6SeatModel seat, final ZTCallbackBase<Train6Result> callback) {
        JSONObject param = buildSenderParams("tq", tq, "train", train, "seat", seat);
        return callWebApi("runHalfwayBest", param, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                if (train6Result.isOk()) {
                    train6Result.dataInfo = parseRepairTickets(train6Result);
                }
                // result and train6Result are the same object, so the caller receives the
                // rewritten dataInfo.
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    /**
     * Same payload and reply handling as runHalfwayBest, sent to the "runHalfwayBestQuaryLess"
     * action.
     */
    public long runHalfwayBestQuaryLess(TrainQuery tq, Train6TrainModel train, Train6SeatModel seat, final ZTCallbackBase<Train6Result> callback) {
        JSONObject param = buildSenderParams("tq", tq, "train", train, "seat", seat);
        return callWebApi("runHalfwayBestQuaryLess", param, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                if (train6Result.isOk()) {
                    train6Result.dataInfo = parseRepairTickets(train6Result);
                }
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    /**
     * Turns the reply array into repair tickets: each entry must hold a "train" object and a
     * "zhongtu" object, and the parsed train is attached to its ticket.
     */
    private ArrayList<TrainRepairTicketModel> parseRepairTickets(Train6Result result) {
        ArrayList<TrainRepairTicketModel> returnList = new ArrayList<>();
        if (result.dataInfo instanceof JSONArray) {
            JSONArray array = (JSONArray) result.dataInfo;
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonItem;
                try {
                    jsonItem = array.getJSONObject(i);
                    Train6TrainModel trainModel = ctrip.android.train.sender.train6.json.JsonUtil.toObject(jsonItem.getJSONObject("train"), Train6TrainModel.class);
                    TrainRepairTicketModel repairTicketModel = ctrip.android.train.sender.train6.json.JsonUtil.toObject(jsonItem.getJSONObject("zhongtu"), TrainRepairTicketModel.class);
                    repairTicketModel.train = trainModel;
                    returnList.add(repairTicketModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A dataInfo that is not an array yields an empty list rather than null.
        return returnList;
    }

    @Override
    public long runHalfwayAll(TrainQuery tq, Train6TrainModel train, Train6SeatModel seat, final ZTCallbackBase<Train6Result> callback) {
        JSONObject param = buildSenderParams("tq", tq, "train", train, "seat", seat);
        return callWebApi("runHalfwayAll", param, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                if (train6Result.isOk()) {
                    train6Result.dataInfo = parseRepairTickets(train6Result);
                }
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    @Override
    public long orderPay(Train6OrderModel orderModel, String bankId, final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("orderPay", packArgs("order", orderModel, "payWay", bankId), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    /**
     * Tracks an order; the only request method here whose reply handler checks for a null
     * callback.
     */
    public long orderTrack(Train6OrderModel orderModel, final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("orderTrack", ctrip.android.train.sender.train6.json.JsonUtil.toJsonObject(orderModel), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                if (callback != null) {
                    callback.onSuccess((Train6Result) result);
                }
            }
        });
    }

    @Override
    public long orderPayByForm(String form, String bankId, final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("orderPayByForm", packArgs("form", form, "payWay", bankId), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    /**
     * Sent as the "zhiLianDaiFu" action with the order, bankId as "payWay" and the hideDialog
     * flag.
     */
    public long orderPayForDZL(Train6OrderModel orderModel, String bankId, boolean hideDialog, final ZTCallbackBase<Train6Result> callback) {
        return callWebApi("zhiLianDaiFu", packArgs("order", orderModel, "payWay", bankId, "hideDialog", hideDialog), new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess((Train6Result) result);
            }
        });
    }

    /**
     * Changes the account password; the reply is passed on untyped as Object.
     */
    public long updatePassword(String oldPwd, String newPwd, final ZTCallbackBase<Object> callback) {
        return callWebApi("updatePassword", packArgs("oldPassword", oldPwd, "newPassword", newPwd), new ResultCallback<Object>(callback) {
            @Override
            public void onResult(Object result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * @param train6TrainModel 车票模型
     * @param train6SeatModel  座位模型
     */
    public long autoCreateDGOrder(String userId, String password, Train6TrainModel train6TrainModel,
                                  Train6SeatModel train6SeatModel, ArrayList<TrainPassengerViewModel> passengers, String
                                          autoType, final ZTCallbackBase<Train6Result> callback) {
        // A null or empty autoType falls back to "fromOrder"; user id and password are sent as the
        // "userId12306" and "userPwd12306" fields.
        JSONObject param = buildSenderParams("userId12306", userId, "userPwd12306", password, "train", train6TrainModel,
                "seat", train6SeatModel, "passengers", passengers, "autoType", StringUtil.emptyOrNull(autoType) ?
                        "fromOrder" : autoType);
        return callWebApi("autoCreateDGOrder", param, new ResultCallback<Train6Result>(callback) {
            @Override
            public void onResult(Object result) {
                Train6Result train6Result = (Train6Result) result;
                callback.onSuccess(train6Result);
            }
        });
    }

    /**
     * @param train6TrainModel 车票模型
     * @param train6SeatModel  座位模型
     */
    public long autoCreateDGOrder(String userId, String password, Train6TrainModel train6TrainModel,
                                  Train6SeatModel train6SeatModel, ArrayList<TrainPassengerViewModel> passengers, final ZTCallbackBase<Train6Result> callback) {
        // Overload that always uses "fromOrder" as autoType.
        return autoCreateDGOrder(userId, password, train6TrainModel, train6SeatModel, passengers, "fromOrder", callback);
    }

    /**
     * Fire-and-forget rule call: a new ZTCallbackBase is registered, so a reply is still taken,
     * but the id is thrown away.
     */
    public void callRuleMethod(final String actionName, Object params) {
        callRuleMethod(actionName, params, new ZTCallbackBase());
    }

    /**
     * Runs any named action for a hybrid page; the listener always gets the success result code,
     * and the script's own code travels inside the envelope.
     */
    public long callJSMethodForHybrid(final String actionName, JSONObject json, ZTCallbackBase<JSONObject> base, final H5BusinessJob.BusinessResultListener listener) {
        return callWebApi(actionName, json, new ResultCallback<JSONObject>(base) {
            @Override
            public void onResult(Object result) {
                Train6Result r = (Train6Result) result;
                listener.businessResult(H5BusinessJob.eBusinessResultCode.BusinessResultCode_Sucess, buildCallResultJSON(r.code, r.dataInfo, r.message), null);
            }
        });
    }

    /**
     * objectArr[0] must be a JSONObject with "actionName" and "params"; a HashMap params goes
     * through fastjson, anything else is parsed from its toString text.
     */
    public long callJSMethodForCRN(final BusObject.AsyncCallResultListener base, Object... objectArr) {
        try {
            JSONObject params = (JSONObject) objectArr[0];
            final String actionName = params.optString("actionName");
            Object paramsObj = params.get("params");
            if (paramsObj == null) {
                return 0;
            }
            JSONObject json = paramsObj instanceof HashMap ? new JSONObject(JSON.toJSONString((HashMap<?, ?>) paramsObj)) : new JSONObject(paramsObj.toString());
            return callWebApi(actionName, json, new ResultCallback<Train6Result>(null) {
                @Override
                public void onResult(Object result) {
                    Train6Result r = (Train6Result) result;
                    // Replies are reported to the CRN listener with status "1" and the envelope;
                    // failures before sending report "-1" with code -1 and the exception message.
                    base.asyncCallResult("1", new Object[]{buildCallResultJSON(r.code, r.dataInfo, r.message)});
                }
            });
        } catch (Exception e) {
            base.asyncCallResult("-1", new Object[]{buildCallResultJSON(-1, "", e.getMessage())});
        }
        // 0 is returned when the request was not sent; otherwise the id from callWebApi.
        return 0;
    }

    /**
     * Takes the same payload as callJSMethodForCRN and reports "1" or "-1" the same way.
     */
    public long callJSMethodForCRNV2(final BusObject.AsyncCallResultListener base, Object... objectArr) {
        try {
            // Like callJSMethodForCRN, but "methodName" names a JS method that is called directly.
            JSONObject params = (JSONObject) objectArr[0];
            Object paramsObj = params.get("params");
            JSONObject json = paramsObj instanceof HashMap ? new JSONObject(JSON.toJSONString((HashMap<?, ?>) paramsObj)) : new JSONObject(paramsObj.toString());
            // Skips callWebApi, so the script method receives the bare params, with no name/params
            // envelope and no serviceTime stamp.
            return jsContext.callJSMethod(params.optString("methodName"), json, new ResultCallback<Train6Result>(null) {
                @Override
                public void onResult(Object result) {
                    Train6Result r = (Train6Result) result;
                    base.asyncCallResult("1", new Object[]{buildCallResultJSON(r.code, r.dataInfo, r.message)});
                }
            });
        } catch (Exception e) {
            base.asyncCallResult("-1", new Object[]{buildCallResultJSON(-1, "", e.getMessage())});
        }
        return 0;
    }

    /**
     * Runs a rule action with no parameters; the callback gets {"trainBusinessObj": {code, data, message}}.
     */
    public long callJSMethodForNative(final String actionName, final ZTCallbackBase<JSONObject> base) {
        // An empty params object is always sent, so actions that need arguments cannot be called
        // through here.
        return callWebApi(actionName, new JSONObject(), new ResultCallback<JSONObject>(base) {
            @Override
            public void onResult(Object result) {
                Train6Result r = (Train6Result) result;
                base.onSuccess(buildCallResultJSON(r.code, r.dataInfo, r.message));
            }
        });
    }

    /**
     * Thin wrapper: a null args makes callRuleMethod send an empty object; the reply is cast to T.
     */
    public <T> long jsVersionApi(ZTCallback<T> callback) {
        return callRuleMethod("jsVersionApi", null, callback);
    }

    /**
     * Same parameterless rule call, for the "checkIsShowBubble" action.
     */
    public <T> long checkIsShowBubble(ZTCallback<T> callback) {
        return callRuleMethod("checkIsShowBubble", null, callback);
    }

    /**
     * Same parameterless rule call, for the "checkUserIsSuperMember" action.
     */
    public <T> long checkUserIsSuperMember(ZTCallback<T> callback) {
        return callRuleMethod("checkUserIsSuperMember", null, callback);
    }

    /**
     * Fire-and-forget variant; the reply goes to an internal ZTCallbackBase.
     */
    public void checkIsShowHBDialog() {
        callRuleMethod("checkIsShowHBDialog", null);
    }

    /**
     * Wraps a result as {"trainBusinessObj": {"code": c, "data": d, "message": m}}, e.g. code -1,
     * data "", message "boom" from the CRN error paths; org.json drops a key whose value is null.
     */
    public JSONObject buildCallResultJSON(int code, Object data, String message) {
        JSONObject returnObject = new JSONObject();
        JSONObject resultObject = new JSONObject();
        try {
            returnObject.put("code", code);
            returnObject.put("data", data);
            returnObject.put("message", message);
            resultObject.put("trainBusinessObj", returnObject);
        } catch (Exception e) {
        }
        return resultObject;
    }

    /**
     * Pending CRN listeners keyed by channel; registering again for a channel replaces the earlier
     * listener.
     */
    static HashMap<String, Object> crnListeners = new HashMap<>();

    public void setCRNResultListener(BusObject.AsyncCallResultListener listener, String channel) {
        crnListeners.put(channel, listener);
    }

    /**
     * Answers the listener waiting on a channel with status "1" and the first param's toString;
     * other params are ignored.
     */
    public void callBackToCRN(String channel, Object... params) {
        if (crnListeners == null || StringUtil.emptyOrNull(channel)) {
            return;
        }
        if (crnListeners.containsKey(channel)) {
            // With no params the listener stays registered; once answered it is removed, so each
            // registration is answered at most once.
            if (null != params && params.length > 0) {
                BusObject.AsyncCallResultListener asyncCallResultListener = (BusObject.AsyncCallResultListener) crnListeners.get(channel);
                asyncCallResultListener.asyncCallResult("1", new Object[]{params[0].toString()});
                crnListeners.remove(channel);
            }
        }
    }

    /**
     * Adapter from the context's JSCallback invocations to overridable onResult and onJsonResult
     * hooks that hold the wrapped ZTCallback.
     */
    static class ResultCallback<T> implements JSCallback {
        /**
         * May be null: the CRN paths construct the adapter with null and report through their own
         * listener.
         */
        public ZTCallback<T> callback;

        public ResultCallback(ZTCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void invoke(Object... args) {
            if (args.length >= 1 && !args[0].equals(JSONObject.NULL)) {
                onJsonResult((JSONObject) args[0]);
            } else {
                onResult(args[1]);
            }
        }

        @Override
        public void invoke(JSONObject args) {
            onResult(args);
        }

        @Override
        public void invoke(Train6Result args) {
            onResult(args);
        }

        /**
         * Default does nothing; each request method overrides it to shape and deliver its reply.
         */
        public void onResult(Object result) {
        }

        /**
         * Default does nothing, so a raw JSON reply is dropped unless a subclass overrides this.
         */
        public void onJsonResult(JSONObject jsonObject) {
        }
    }
}
