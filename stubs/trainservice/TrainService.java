// Train service stand-in: the module's servers; answers each served request from the request and the data set, and fails any other.
package trainservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ctrip.android.train.business.basic.TrainBookingByTrainNameV3Request;
import ctrip.android.train.business.basic.TrainBookingByTrainNameV3Response;
import ctrip.android.train.business.basic.TrainGetAppInitInfoRequest;
import ctrip.android.train.business.basic.TrainGetAppInitInfoResponse;
import ctrip.android.train.business.basic.TrainGetPlatformPiplineRequest;
import ctrip.android.train.business.basic.TrainGetPlatformPiplineResponse;
import ctrip.android.train.business.basic.TrainGetPreHoldSeatResultRequest;
import ctrip.android.train.business.basic.TrainGetPreHoldSeatResultResponse;
import ctrip.android.train.business.basic.TrainGetRecommendListRequest;
import ctrip.android.train.business.basic.TrainGetRecommendListResponse;
import ctrip.android.train.business.basic.TrainGetSearchConditionRequest;
import ctrip.android.train.business.basic.TrainGetSearchConditionResponse;
import ctrip.android.train.business.basic.TrainGetSignDataRequest;
import ctrip.android.train.business.basic.TrainGetSignDataResponse;
import ctrip.android.train.business.basic.TrainKeywordSearchRequest;
import ctrip.android.train.business.basic.TrainKeywordSearchResponse;
import ctrip.android.train.business.basic.TrainListSearchV2Request;
import ctrip.android.train.business.basic.TrainListSearchV2Response;
import ctrip.android.train.business.basic.TrainStationSearchRequest;
import ctrip.android.train.business.basic.TrainStationSearchResponse;
import ctrip.android.train.business.basic.TrainTicketDetailSearchV4Request;
import ctrip.android.train.business.basic.TrainTicketDetailSearchV4Response;
import ctrip.android.train.business.basic.TrainTransferListSearchRequest;
import ctrip.android.train.business.basic.TrainTransferListSearchResponse;
import ctrip.android.train.business.basic.model.RecommendInfoModel;
import ctrip.android.train.business.basic.model.TrainAppConfigInfoModel;
import ctrip.android.train.business.basic.model.TrainBookingInfoV3Model;
import ctrip.android.train.business.basic.model.TrainInfoModel;
import ctrip.android.train.business.basic.model.TrainKeywordSearcInfoModel;
import ctrip.android.train.business.basic.model.TrainSearchConditionInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoModel;
import ctrip.android.train.business.basic.model.TrainStationModel;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

public class TrainService {
    private static TrainService instance;

    private final TrainServiceData data;
    /** How often each order's pre-hold seat result has been asked for. */
    private final Map<Long, Integer> holdSeatPolls = new HashMap<>();

    private TrainService(TrainServiceData data) {
        this.data = data;
    }

    public static synchronized TrainService getInstance() {
        if (instance == null) {
            try {
                instance = new TrainService(TrainServiceData.load());
            } catch (Exception e) {
                throw new IllegalStateException("train service data set: " + e.getMessage(), e);
            }
        }
        return instance;
    }

    public TrainServiceData getData() {
        return data;
    }

    /** The answer to a SOTP request, chosen by the request's class. */
    public synchronized CtripBusinessBean answer(CtripBusinessBean request) {
        if (request instanceof TrainStationSearchRequest) {
            return stationSearch((TrainStationSearchRequest) request);
        } else if (request instanceof TrainGetAppInitInfoRequest) {
            return appInitInfo((TrainGetAppInitInfoRequest) request);
        } else if (request instanceof TrainGetSearchConditionRequest) {
            return searchCondition((TrainGetSearchConditionRequest) request);
        } else if (request instanceof TrainKeywordSearchRequest) {
            return keywordSearch((TrainKeywordSearchRequest) request);
        } else if (request instanceof TrainListSearchV2Request) {
            return listSearch((TrainListSearchV2Request) request);
        } else if (request instanceof TrainBookingByTrainNameV3Request) {
            return bookingByTrainName((TrainBookingByTrainNameV3Request) request);
        } else if (request instanceof TrainTicketDetailSearchV4Request) {
            return ticketDetail((TrainTicketDetailSearchV4Request) request);
        } else if (request instanceof TrainGetRecommendListRequest) {
            return recommendList((TrainGetRecommendListRequest) request);
        } else if (request instanceof TrainTransferListSearchRequest) {
            return transferListSearch((TrainTransferListSearchRequest) request);
        } else if (request instanceof TrainGetPreHoldSeatResultRequest) {
            return preHoldSeatResult((TrainGetPreHoldSeatResultRequest) request);
        } else if (request instanceof TrainGetPlatformPiplineRequest) {
            return pipeline((TrainGetPlatformPiplineRequest) request);
        } else if (request instanceof TrainGetSignDataRequest) {
            return signData((TrainGetSignDataRequest) request);
        }
        throw new UnsupportedOperationException("service not served: " + (request == null ? null : request.getClass().getSimpleName()));
    }

    /** The answer to an SOA JSON request; url is a service path ("14666/json/Name") or a full URL ending in one. */
    public synchronized JSONObject answerSOA(String url, JSONObject request) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        JSONObject answer = new JSONObject();
        answer.put("RetCode", 0);
        if (url.endsWith("14666/json/GetTrainNotice")) {
            JSONArray notices = new JSONArray();
            for (String[] n : data.notices) {
                JSONObject notice = new JSONObject();
                notice.put("Title", n[1]);
                notice.put("JumpUrl", n[2]);
                notice.put("ActionCode", n[3]);
                notices.add(notice);
            }
            answer.put("TrainNoticeList", notices);
        } else if (url.endsWith("14666/json/GetOtherRecommendLable")) {
            JSONArray labels = new JSONArray();
            for (String code : request.getString("EnteranceCodes") == null ? new String[0] : request.getString("EnteranceCodes").split(",")) {
                for (String[] l : data.labels) {
                    if (l[1].equalsIgnoreCase(code)) {
                        JSONObject label = new JSONObject();
                        label.put("EnteranceCode", l[1]);
                        label.put("Tags", l[2]);
                        labels.add(label);
                    }
                }
            }
            answer.put("RecommendLableList", labels);
        } else if (url.endsWith("14666/json/CheckNewGuest")) {
            // No user is logged in here, so nobody is a new guest.
            answer.put("IsNewGuest", false);
            answer.put("needShowCount", false);
        } else if (url.startsWith("14666/json/") && name.endsWith("NewGuestStep")) {
            answer.put("Is" + name.substring(0, name.length() - "Step".length()), false);
        } else if (url.endsWith("10103/json/GetAirTicketCoupon")) {
            // Flights are not part of the data set: no coupon to recommend.
            answer.put("TabRecContent", "");
        } else if (url.endsWith("10103/json/GetSchoolByProvince")) {
            JSONArray schools = new JSONArray();
            for (String[] u : data.schools) {
                if (u[1].equals(request.getString("ProvinceCode"))) {
                    JSONObject school = new JSONObject();
                    school.put("chineseName", u[2]);
                    school.put("allPin", u[3]);
                    school.put("simplePin", u[4]);
                    school.put("stationTelecode", u[5]);
                    schools.add(school);
                }
            }
            answer.put("Schools", schools);
        } else {
            throw new UnsupportedOperationException("service not served: " + url);
        }
        return answer;
    }

    private TrainStationSearchResponse stationSearch(TrainStationSearchRequest request) {
        TrainStationSearchResponse response = new TrainStationSearchResponse();
        String since = request.lastUpdateTime == null ? "" : request.lastUpdateTime;
        response.lastUpdateTime = since;
        for (TrainServiceData.Station s : data.stations) {
            if (s.changedAt.compareTo(since) > 0) {
                TrainStationModel model = new TrainStationModel();
                model.stationID = s.stationId;
                model.stationName = s.name;
                model.pinYin = s.pinYin;
                model.pinYinHead = s.pinYinHead;
                model.ctripCityID = s.cityId;
                model.cityName = s.cityName;
                model.teleCode = s.teleCode;
                model.hotFlag = s.hot ? 1 : 0;
                response.trainStationList.add(model);
                if (s.changedAt.compareTo(response.lastUpdateTime) > 0) {
                    response.lastUpdateTime = s.changedAt;
                }
            }
        }
        return response;
    }

    private TrainGetAppInitInfoResponse appInitInfo(TrainGetAppInitInfoRequest request) {
        TrainGetAppInitInfoResponse response = new TrainGetAppInitInfoResponse();
        // No script package and no notice here: the notices come through GetTrainNotice.
        response.scriptInfoModel = null;
        response.noticeInfoModel = null;
        response.appConfigVersion = data.configVersion;
        if (!data.configVersion.equals(request.appConfigVersion)) {
            for (String[] c : data.configs) {
                TrainAppConfigInfoModel model = new TrainAppConfigInfoModel();
                model.configID = Integer.parseInt(c[1]);
                model.configType = c[2];
                model.configCode = c[3];
                model.configValue = c[4];
                model.configSeq = Integer.parseInt(c[5]);
                model.configDesc = c[6];
                response.appConfigList.add(model);
            }
        }
        return response;
    }

    private TrainGetSearchConditionResponse searchCondition(TrainGetSearchConditionRequest request) {
        TrainGetSearchConditionResponse response = new TrainGetSearchConditionResponse();
        TrainServiceData.Station depart = data.stationOrCity(request.departureName);
        TrainServiceData.Station arrive = data.stationOrCity(request.arrivalName);
        TrainSearchConditionInfoModel train = new TrainSearchConditionInfoModel();
        train.type = "Train";
        train.departureName = depart == null ? request.departureName : depart.name;
        train.arrivalName = arrive == null ? request.arrivalName : arrive.name;
        train.departureCode = depart == null ? request.departureCode : depart.teleCode;
        train.arrivalCode = arrive == null ? request.arrivalCode : arrive.teleCode;
        response.searchConditionResultsList.add(train);
        response.defaultType = "Train";
        response.defaultDepartureCode = train.departureCode;
        response.defaultArrivalCode = train.arrivalCode;
        return response;
    }

    private TrainKeywordSearchResponse keywordSearch(TrainKeywordSearchRequest request) {
        TrainKeywordSearchResponse response = new TrainKeywordSearchResponse();
        String key = request.keyword == null ? "" : request.keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return response;
        }
        for (TrainServiceData.Station s : data.stations) {
            if (s.name.startsWith(key) || s.pinYin.startsWith(key) || s.pinYinHead.startsWith(key)) {
                TrainKeywordSearcInfoModel model = new TrainKeywordSearcInfoModel();
                model.realName = s.name;
                model.showName = s.name;
                model.code = s.teleCode;
                model.cityID = s.cityId;
                response.keywordSearchResultsList.add(model);
            }
        }
        return response;
    }

    private TrainListSearchV2Response listSearch(TrainListSearchV2Request request) {
        checkDate(request.departDate);
        TrainListSearchV2Response response = new TrainListSearchV2Response();
        for (TrainServiceData.Train train : data.trains) {
            int from = train.stopIndex(request.departStation, data);
            int to = train.stopIndex(request.arriveStation, data);
            if (from >= 0 && to > from) {
                response.trainList.add(trainInfo(train, from, to));
            }
        }
        return response;
    }

    /** The train between two of its stops: times, run time, seats and whether it can be booked. */
    private TrainInfoModel trainInfo(TrainServiceData.Train train, int from, int to) {
        TrainInfoModel model = new TrainInfoModel();
        model.trainNo = train.trainNo;
        model.trainNumber = train.number;
        model.departStation = train.stops.get(from).station;
        model.arriveStation = train.stops.get(to).station;
        model.departTime = time(train.stops.get(from).minutes);
        model.arriveTime = time(train.stops.get(to).minutes);
        model.isStartStation = from == 0;
        model.isEndStation = to == train.stops.size() - 1;
        model.runTime = train.stops.get(to).minutes - train.stops.get(from).minutes;
        model.seatList = seats(train, from, to);
        model.isBookable = bookable(train);
        return model;
    }

    private TrainBookingByTrainNameV3Response bookingByTrainName(TrainBookingByTrainNameV3Request request) {
        checkDate(request.departDate);
        TrainBookingByTrainNameV3Response response = new TrainBookingByTrainNameV3Response();
        TrainServiceData.Train train = data.train(request.trainNumber);
        int from = train == null ? -1 : train.stopIndex(request.departStation, data);
        int to = train == null ? -1 : train.stopIndex(request.arriveStation, data);
        if (from < 0 || to <= from) {
            // No such train between those stations: an answer without booking information.
            response.trainBookingInfoModel = null;
            return response;
        }
        // The booking answer carries the list's train information under the same field names.
        response.trainBookingInfoModel = JSON.toJavaObject((JSONObject) JSON.toJSON(trainInfo(train, from, to)), TrainBookingInfoV3Model.class);
        return response;
    }

    /** Whether the chosen seat of the train can be booked between the two stations; the reason when not. */
    private TrainTicketDetailSearchV4Response ticketDetail(TrainTicketDetailSearchV4Request request) {
        checkDate(request.departDate);
        TrainTicketDetailSearchV4Response response = new TrainTicketDetailSearchV4Response();
        TrainServiceData.Train train = data.train(request.trainNumber);
        int from = train == null ? -1 : train.stopIndex(request.departStation, data);
        int to = train == null ? -1 : train.stopIndex(request.arriveStation, data);
        if (from < 0 || to <= from) {
            response.resultMessage = "该车次不经过所选车站";
            return response;
        }
        for (TrainSeatInfoModel seat : seats(train, from, to)) {
            if (seat.seatName.equals(request.seatName)) {
                response.isBookable = seat.seatBookable;
                response.ticketDetailSlogan = train.number + " " + seat.seatName + " ¥" + seat.seatPrice.getPriceValueForDisplay();
                response.resultMessage = seat.seatBookable ? "" : seat.seatName + "已售完";
                return response;
            }
        }
        response.resultMessage = "该车次没有" + request.seatName;
        return response;
    }

    private TrainGetRecommendListResponse recommendList(TrainGetRecommendListRequest request) {
        TrainGetRecommendListResponse response = new TrainGetRecommendListResponse();
        // The cheapest seat left on any train between the two places, every train running daily.
        TrainServiceData.Train best = null;
        TrainSeatInfoModel bestSeat = null;
        for (TrainServiceData.Train train : data.trains) {
            int from = train.stopIndex(request.departName, data);
            int to = train.stopIndex(request.arriveName, data);
            if (from >= 0 && to > from) {
                for (TrainSeatInfoModel seat : seats(train, from, to)) {
                    if (seat.seatBookable && (bestSeat == null || seat.seatPrice.priceValue < bestSeat.seatPrice.priceValue)) {
                        best = train;
                        bestSeat = seat;
                    }
                }
            }
        }
        if (bestSeat != null) {
            // Offered on the next day: a train card (H) with that price and the list URL of that day.
            LocalDate next = LocalDate.parse(request.departDate.replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE).plusDays(1);
            RecommendInfoModel model = new RecommendInfoModel();
            model.recommendType = "H";
            model.title = request.departName + "-" + request.arriveName;
            model.subTitle = next.getMonthValue() + "月" + next.getDayOfMonth() + "日";
            model.content = best.number + " " + bestSeat.seatName;
            model.price = bestSeat.seatPrice;
            model.remark = bestSeat.seatPrice.getPriceValueForDisplay();
            model.urlSchema = "ctrip://wireless/train_list?c1=" + request.departName + "&c2=" + request.arriveName
                    + "&c3=" + next.format(DateTimeFormatter.BASIC_ISO_DATE);
            response.recommendList.add(model);
        }
        return response;
    }

    private TrainTransferListSearchResponse transferListSearch(TrainTransferListSearchRequest request) {
        checkDate(request.departDate);
        TrainTransferListSearchResponse response = new TrainTransferListSearchResponse();
        for (TrainServiceData.Station via : data.stations) {
            for (TrainServiceData.Train first : data.trains) {
                int a = first.stopIndex(request.departStation, data);
                int b = first.stopIndex(via.name, data);
                if (a < 0 || b <= a || first.stopIndex(request.arriveStation, data) > a) {
                    continue;
                }
                for (TrainServiceData.Train second : data.trains) {
                    int c = second.stopIndex(via.name, data);
                    int d = second.stopIndex(request.arriveStation, data);
                    if (second == first || c < 0 || d <= c || second.stops.get(c).minutes <= first.stops.get(b).minutes) {
                        continue;
                    }
                    TrainTransferGroupInfoModelModel group = new TrainTransferGroupInfoModelModel();
                    group.departStation = first.stops.get(a).station;
                    group.arriveStation = second.stops.get(d).station;
                    group.transferStation = via.name;
                    group.transferTakeTime = second.stops.get(d).minutes - first.stops.get(a).minutes;
                    TrainTransferInfoModelModel leg1 = leg(1, first, a, b, request.departDate);
                    TrainTransferInfoModelModel leg2 = leg(2, second, c, d, request.departDate);
                    group.trainList.add(leg1);
                    group.trainList.add(leg2);
                    group.showPriceText = "¥" + new PriceType(lowest(leg1) + lowest(leg2)).getPriceValueForDisplay() + "起";
                    response.trainTransferGroupList.add(group);
                }
            }
        }
        return response;
    }

    /** The pipeline carries a served request as JSON: a JSON service by its path, or a request by its bean's name. */
    private TrainGetPlatformPiplineResponse pipeline(TrainGetPlatformPiplineRequest request) {
        JSONObject body = JSON.parseObject(request.data);
        if (body == null) {
            throw new IllegalArgumentException("nothing to send");
        }
        TrainGetPlatformPiplineResponse response = new TrainGetPlatformPiplineResponse();
        if (request.serviceCode.contains("/json/")) {
            response.data = answerSOA(request.serviceCode, body).toJSONString();
        } else {
            try {
                Class<?> type = Class.forName(TrainGetPlatformPiplineRequest.class.getPackage().getName() + "." + request.serviceCode + "Request");
                response.data = JSON.toJSONString(answer((CtripBusinessBean) body.toJavaObject(type)));
            } catch (ClassNotFoundException e) {
                throw new UnsupportedOperationException("service not served: " + request.serviceCode);
            }
        }
        return response;
    }

    /** The signature of the data: its SHA-256, in hex. */
    private TrainGetSignDataResponse signData(TrainGetSignDataRequest request) {
        if (request.data == null || request.data.isEmpty()) {
            throw new IllegalArgumentException("nothing to sign");
        }
        TrainGetSignDataResponse response = new TrainGetSignDataResponse();
        try {
            for (byte b : MessageDigest.getInstance("SHA-256").digest(request.data.getBytes(StandardCharsets.UTF_8))) {
                response.signData += String.format(Locale.ROOT, "%02x", b);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return response;
    }

    private TrainGetPreHoldSeatResultResponse preHoldSeatResult(TrainGetPreHoldSeatResultRequest request) {
        TrainGetPreHoldSeatResultResponse response = new TrainGetPreHoldSeatResultResponse();
        if (request.orderId <= 0) {
            response.result = 1;
            response.resultMessage = "订单不存在";
            return response;
        }
        // The seat is held on the second question: first in progress (2), then done (0).
        int polls = holdSeatPolls.containsKey(request.orderId) ? holdSeatPolls.get(request.orderId) + 1 : 1;
        holdSeatPolls.put(request.orderId, polls);
        response.result = polls >= 2 ? 0 : 2;
        response.holdSchedule = polls >= 2 ? 100 : 50;
        response.requestRate = 2;
        response.resultMessage = polls >= 2 ? "占座成功" : "正在占座";
        return response;
    }

    private TrainTransferInfoModelModel leg(int sequence, TrainServiceData.Train train, int from, int to, String date) {
        TrainTransferInfoModelModel leg = new TrainTransferInfoModelModel();
        leg.sequence = sequence;
        leg.trainNo = train.trainNo;
        leg.trainNumber = train.number;
        leg.departStation = train.stops.get(from).station;
        leg.arriveStation = train.stops.get(to).station;
        leg.departDate = date;
        leg.arriveDate = date;
        leg.departTime = time(train.stops.get(from).minutes);
        leg.arriveTime = time(train.stops.get(to).minutes);
        leg.isStartStation = from == 0;
        leg.isEndStation = to == train.stops.size() - 1;
        leg.runTime = train.stops.get(to).minutes - train.stops.get(from).minutes;
        leg.isBookable = bookable(train);
        leg.seatList = seats(train, from, to);
        return leg;
    }

    private static long lowest(TrainTransferInfoModelModel leg) {
        long lowest = Long.MAX_VALUE;
        for (TrainSeatInfoModel seat : leg.seatList) {
            lowest = Math.min(lowest, seat.seatPrice.priceValue);
        }
        return lowest;
    }

    /** The seats between two stops: price by distance, rounded to half a yuan. */
    private static ArrayList<TrainSeatInfoModel> seats(TrainServiceData.Train train, int from, int to) {
        ArrayList<TrainSeatInfoModel> list = new ArrayList<>();
        int km = train.stops.get(to).km - train.stops.get(from).km;
        for (int i = 0; i < train.seats.size(); i++) {
            TrainServiceData.Seat seat = train.seats.get(i);
            TrainSeatInfoModel model = new TrainSeatInfoModel();
            model.seatName = seat.name;
            model.seatPrice = new PriceType(Math.round(seat.centsPerKm * km / 50.0) * 50);
            model.seatInventory = seat.left;
            model.seatBookable = seat.left > 0;
            model.seatPriority = i;
            model.seatQtyShow = seat.left == 0 ? "无" : seat.left > 20 ? "有" : seat.left + "张";
            list.add(model);
        }
        return list;
    }

    private static boolean bookable(TrainServiceData.Train train) {
        for (TrainServiceData.Seat seat : train.seats) {
            if (seat.left > 0) {
                return true;
            }
        }
        return false;
    }

    private static String time(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** A depart date is yyyyMMdd or yyyy-MM-dd; any other fails the request. */
    private static void checkDate(String date) {
        String digits = date == null ? "" : date.replace("-", "");
        if (!digits.matches("\\d{8}")) {
            throw new IllegalArgumentException("bad depart date: " + date);
        }
    }
}
