// Stand-in for the maker's rule bundle indexbundle.js: the bridge protocol and each rule action the module calls, answered from its arguments.
var _nativeCallbacks = {};
var _nativeCbId = 1;
var _broken = {};
var _env = {};
var _context = {};
// The train service's list search, which findTrains asks through the pipeline.
var _trainListService = "TrainListSearchV2";

// JS -> native: reaches the JSBridge method by name; the answer comes back through _callJSCallback.
function _callNative(name, args, callback) {
    var id = 0;
    if (callback) {
        id = _nativeCbId++;
        _nativeCallbacks[id] = callback;
    }
    native.send("method", JSON.stringify([name, args === undefined ? null : args, id]));
    return id;
}

// native -> JS: the answer of a JSBridge method, by the id that _callNative gave.
function _callJSCallback(cbId, args) {
    var callback = _nativeCallbacks[cbId];
    if (callback) {
        delete _nativeCallbacks[cbId];
        callback.apply(null, args);
    }
}

function _answer(cbId, code, data, message) {
    if (!cbId || _broken[cbId]) {
        delete _broken[cbId];
        return;
    }
    native.send("callback", JSON.stringify([cbId, {code: code, data: data === undefined ? null : data, message: message || "", removeFlag: true}]));
}

// Rule actions: each gets the params of the call and answers (code, data, message); code 1 is success.
var _actions = {
    initEnvironment: function (params, answer) {
        _env = params || {};
        answer(1, _env);
    },
    initRule: function (params, answer) {
        answer(1, null);
    },
    setCongfigEngine: function (params, answer) {
        answer(1, null);
    },
    setJsContext: function (params, answer) {
        _context[params.name] = params.value;
        answer(1, params.value);
    },
    jsVersionApi: function (params, answer) {
        answer(1, {version: _bundleVersion});
    },
    // The trains of the route on the date, asked of the train service through the bridge's
    // pipeline; -2, when that call fails, sends the list to the server search.
    findTrains: function (params, answer) {
        var query = {departStation: params.from.name, arriveStation: params.to.name, departDate: params.date};
        _callNative("sendCtripService", {serviceCode: _trainListService, data: query}, function (error, data) {
            if (error || !data) {
                answer(-2, null, error ? error.message : "no trains");
                return;
            }
            answer(1, data.trainList.map(function (t) {
                var price = 0, left = 0, soldOut = 0;
                var seats = t.seatList.map(function (s) {
                    var yuan = s.seatPrice.priceValue / 100;
                    price = price && price < yuan ? price : yuan;
                    left += s.seatInventory;
                    soldOut += s.seatBookable ? 0 : 1;
                    return {seatName: s.seatName, price: yuan, yupiao: s.seatInventory, yupiaoDesc: s.seatQtyShow,
                        canBook: s.seatBookable ? 1 : 0, bookable: s.seatBookable, flagShow: s.seatPriority};
                });
                var h = Math.floor(t.runTime / 60), m = t.runTime % 60;
                return {longTrainNo: t.trainNo, trainNo: t.trainNumber, fromStationName: t.departStation, toStationName: t.arriveStation,
                    fromStationTarg: t.isStartStation ? "start" : "pass", toStationTarg: t.isEndStation ? "end" : "pass",
                    fromDate: params.date, fromTime: t.departTime, arriveTime: t.arriveTime, lishiValue: t.runTime,
                    lishiDesc: (h > 0 ? h + "小时" : "") + (m > 0 ? m + "分钟" : ""), bookAble: t.isBookable, price: price,
                    seatAllNum: left, seatUnbookableNum: soldOut, seats: seats};
            }));
        });
    },
    checkTrainBooking: function (params, answer) {
        answer(1, params.bookAble === false ? "1" : "0");
    },
    checkIsShowBubble: function (params, answer) {
        answer(1, {isShow: false, configs: "", jumpUrl: ""});
    },
    checkUserIsSuperMember: function (params, answer) {
        answer(1, false);
    },
    checkIsShowHBDialog: function (params, answer) {
        answer(1, false);
    },
    inquireReadyCheckJS: function (params, answer) {
        answer(1, {nativeHandMoveSwitch: "0", nativeHandMoveWebViewShow: "0"});
    },
    inquireDestroyCallJS: function (params, answer) {
        answer(1, null);
    },
    onHomeResume: function (params, answer) {
        answer(1, null);
    },
    // Holding a seat needs the 12306 site: -96 asks for a 12306 login, -1 reports it unreachable.
    autoCreateDGOrder: function (params, answer) {
        if (!params.userId12306) {
            answer(-96, null, "请先登录12306账号");
        } else {
            answer(-1, null, "12306 unavailable");
        }
    },
    // Scanning for tickets and ordering through 12306 need the 12306 site; there is no scan to stop.
    scanTrainKey: function (params, answer) {
        answer(-1, null, "12306 unavailable");
    },
    stopScanTrain: function (params, answer) {
        answer(1, null);
    },
    clientOrderTicket: function (params, answer) {
        answer(-1, null, "12306 unavailable");
    }
};

var _methods = {
    callWebAPI: function (request, cbId) {
        var action = _actions[request.name];
        if (!action) {
            _answer(cbId, -1, null, "unknown action " + request.name);
            return;
        }
        action(request.params || {}, function (code, data, message) {
            _answer(cbId, code, data, message);
        });
    },
    breakCallback: function (id) {
        _broken[id] = true;
    }
};

function _callJSMethod(method, args, cbId) {
    var fn = _methods[method] || function (params, id) {
        _methods.callWebAPI({name: method, params: params}, id);
    };
    fn(args, cbId);
}
