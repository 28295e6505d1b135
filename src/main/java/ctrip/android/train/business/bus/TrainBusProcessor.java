/*
 * Carries out the train module's bus commands: station and city look-ups go straight to
 * TrainDBUtil, and page jumps start TrainInquireActivity, open an H5 container page or jump to a
 * React Native page through TrainUrlUtil. handleUrl dispatches schema URLs. It copies the query
 * into a mutable map, maps the short c-parameters onto the keys each sender receives, and then
 * picks a branch by page name, with CRN_PAGES as the fallback. The only shared state is that
 * static table, which is written only in its static initializer.
 */
package ctrip.android.train.business.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.train.sender.TrainInquireSender;
import ctrip.android.train.sender.TrainListSender;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.sender.cachebean.TrainListCacheBean;
import ctrip.android.train.sender.cachebean.URLJumpKeyConstant;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.utils.TrainCrnPageConst;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.android.train.view.city.TrainCityManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;

/**
 * The work behind TrainBusObject's commands: station look-ups in the train database and the jumps
 * into the module's pages.
 */
public class TrainBusProcessor {
    /** The module's React Native pages that a train schema URL opens, with the URL's parameters. */
    private static final HashMap<String, TrainCrnPageConst> CRN_PAGES = new HashMap<>();
    static {
        // Keys must stay lower case because handleUrl lowercases the page name before the lookup;
        // for example "Train_Book" becomes "train_book" and opens CommonBook.
        CRN_PAGES.put("train_orderdetail6", TrainCrnPageConst.T6OrderDetail);
        CRN_PAGES.put("train_delivery_home", TrainCrnPageConst.CustomInquire);
        CRN_PAGES.put("train_book", TrainCrnPageConst.CommonBook);
        CRN_PAGES.put("train_12306account", TrainCrnPageConst.T6Accout);
        CRN_PAGES.put("train_orderresult", TrainCrnPageConst.OrderResult);
        CRN_PAGES.put("train_12306login", TrainCrnPageConst.T6Login);
    }

    public CityModel getStation(String stationName) {
        return TrainDBUtil.getTrainStationByStationName(stationName);
    }

    public JSONArray getStationList() {
        return TrainDBUtil.getTrainStationJSONArray();
    }

    public ArrayList<CityModelForCityList> searchStationResult(String keyword) {
        return TrainDBUtil.getResultCities(keyword, 4121);
    }

    public boolean isContainDestinationRailwayCity(String cityName) {
        // True exactly when the database returns a railway city for this name, that is, when the
        // look-up is not null.
        return TrainDBUtil.getTrainCityLikeDestinationCity(cityName) != null;
    }

    public CityModel getRailwayCity(String cityName) {
        return TrainDBUtil.getRailwayCityByName(cityName);
    }

    /** The class of the module's search home page. */
    public Class<?> inquireClass(String command) {
        // The command argument is ignored, so every command gets the same class.
        return TrainInquireActivity.class;
    }

    /** Opens the search home page; a TrainInquireCacheBean as first parameter fills it. */
    public void inquire(Context context, Object... params) {
        // A null or empty params array, or a first parameter of another type, leaves cacheBean
        // null, and the page then opens with no exchange model.
        CacheBean cacheBean = params != null && params.length > 0 && params[0] instanceof TrainInquireCacheBean ? (CacheBean) params[0] : null;
        openInquire(context, cacheBean, null);
    }

    private void openInquire(Context context, CacheBean cacheBean, Uri uri) {
        // With no caller context the application context is used, and that is one case where the
        // new-task flag below is needed.
        if (context == null) {
            context = CtripBaseApplication.getInstance();
        }
        Intent intent = new Intent(context, TrainInquireActivity.class);
        intent.setData(uri);
        if (cacheBean != null) {
            CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
            exchangeModel.setViewData(cacheBean);
            intent.putExtra("CtripBaseExchangeModel", exchangeModel);
        }
        // Android throws when an activity is started from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, so application and service contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The order's detail page, in the train hybrid module. */
    public void orderDetail(Context context, long orderId) {
        orderDetail(context, orderId, null);
    }

    /** The same page with goTrainHome, when given, appended. */
    private void orderDetail(Context context, long orderId, String goTrainHome) {
        HashMap<String, Object> data = new HashMap<>();
        data.put(H5TrainURL.SELECT_TRAINORDER_ID, orderId);
        // The order id goes into the data map under SELECT_TRAINORDER_ID and H5TrainURL builds the
        // detail URL from it; goTrainHome is added afterwards through appendUrlParamsWithoutEmpty.
        StringBuffer url = new StringBuffer(H5TrainURL.makeUrl(H5TrainURL.eH5TrainURLType.H5TrainURLType_Detail_FromUserActionList, null, data));
        CtripH5Manager.goToH5Container(context, TrainUrlUtil.appendUrlParamsWithoutEmpty(url, "goTrainHome", goTrainHome).toString(), "");
    }

    public void order12306List(Context context) {
        // The context argument is not used, and the order list opens with no parameters.
        TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.T6OrderList, null);
    }

    /**
     * Opens the page of a train schema URL (ctrip://wireless/train_...); the query's c1, c2 and c3
     * are the departure, the arrival and the date, c4 of the search page going home, c6 of the list
     * high-speed trains only. Returns false for a page this module has not.
     */
    public boolean handleUrl(Context context, String pageName, Uri uri) {
        // The query is copied into a mutable map because the branches below add keys and rewrite
        // values. getQueryParameter keeps the first value of a repeated key, and a null or opaque
        // uri throws here before any branch runs.
        HashMap<String, String> query = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            query.put(key, uri.getQueryParameter(key));
        }
        // Page names match case-insensitively. The c-parameters are copied before the sender runs,
        // so it receives them under the URLJumpKeyConstant keys; the short keys also stay in the
        // map.
        if ("train_inquire".equalsIgnoreCase(pageName)) {
            putIfPresent(query, "c1", URLJumpKeyConstant.TRAIN_DEPARTSTATIONID);
            putIfPresent(query, "c2", URLJumpKeyConstant.TRAIN_ARRIVESTATIONID);
            putIfPresent(query, "c3", URLJumpKeyConstant.TRAIN_DEPARTDATE);
            // c4 goes under the plain key goHome, not under a URLJumpKeyConstant.
            putIfPresent(query, "c4", "goHome");
            TrainInquireCacheBean cacheBean = new TrainInquireCacheBean();
            TrainInquireSender.getInstance().sendGetTrainInquireByUrl(cacheBean, query);
            // The cache bean filled by the sender is what the opened search page receives; no uri
            // is set on the intent.
            openInquire(context, cacheBean, null);
            return true;
        } else if ("train_list".equalsIgnoreCase(pageName)) {
            putIfPresent(query, "c1", URLJumpKeyConstant.TRAIN_DCITYNAME);
            putIfPresent(query, "c2", URLJumpKeyConstant.TRAIN_ACITYNAME);
            putIfPresent(query, "c3", URLJumpKeyConstant.TRAIN_DEPARTDATE);
            putIfPresent(query, "c6", URLJumpKeyConstant.TRAIN_TRAINTYPE);
            // This branch starts no activity itself; it only hands a fresh TrainListCacheBean and
            // the query to TrainListSender.
            TrainListSender.getInstance().sendGetTrainListByUrl(new TrainListCacheBean(), query);
            return true;
        } else if ("train_12306orderlist".equalsIgnoreCase(pageName)) {
            order12306List(context);
            return true;
        } else if ("train_qiangpiao".equalsIgnoreCase(pageName)) {
            CtripH5Manager.goToH5Container(context, H5TrainURL.makeUrl(H5TrainURL.eH5TrainURLType.H5TrainURLType_QiangPiao, null, null), "");
            return true;
        } else if ("train_number_query".equalsIgnoreCase(pageName)) {
            HashMap<String, Object> data = new HashMap<>();
            // A missing trainNumber or departDate is sent as an empty string.
            data.put("trainNumber", query.containsKey("trainNumber") ? query.get("trainNumber") : "");
            data.put("departDate", query.containsKey("departDate") ? query.get("departDate") : "");
            CtripH5Manager.goToH5Container(context, H5TrainURL.makeUrl(H5TrainURL.eH5TrainURLType.H5TrainURLType_NumberSearch, null, data), "");
            return true;
        } else if ("train_orderdetail".equalsIgnoreCase(pageName)) {
            orderDetail(context, toOrderId(query.get("orderId")), query.get("goTrainHome"));
            return true;
        } else if (CRN_PAGES.containsKey(pageName.toLowerCase())) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                // Every value is URL-encoded in place before the jump. setValue is not a
                // structural change, so doing it while iterating the HashMap is allowed.
                entry.setValue(TrainUrlUtil.encodeUrlParam(entry.getValue()));
            }
            TrainUrlUtil.jumpToCrnPage(CRN_PAGES.get(pageName.toLowerCase()), query);
            return true;
        }
        return false;
    }

    /**
     * Long.parseLong also throws NumberFormatException for null, so both a null and a malformed id
     * fall back to StringUtil.toInt, whose int result is widened to long. "123" simply parses to
     * 123.
     */
    private static long toOrderId(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return StringUtil.toInt(value);
        }
    }

    private static void putIfPresent(HashMap<String, String> query, String from, String to) {
        // An explicit target key wins. For c1=A with the target absent, the target becomes A; if
        // the URL already carries the target, its own value is kept.
        if (query.containsKey(from) && !query.containsKey(to)) {
            query.put(to, query.get(from));
        }
    }

    /** The traffic list lives in the host's train_part bundle. */
    public Object trafficList(Context context, Object... params) {
        // params pass through unchanged, and whatever the bus call returns is returned.
        return Bus.callData(context, "train_part/traffic_jump", params);
    }

    /**
     * Opens the city list for a caller that wants the picked city back through listener. params:
     * the activity, the list type, the current city and whether it is the departure.
     */
    public void cityListCallback(BusObject.AsyncCallResultListener listener, Object... params) {
        // params[0] and params[1] are required: fewer than two, a non-Activity first, or a null or
        // non-Integer second throws here.
        Activity activity = (Activity) params[0];
        int searchType = (Integer) params[1];
        CityModelForCityList cityModel = params.length > 2 ? (CityModelForCityList) params[2] : null;
        // isDepart is true only for a fourth parameter equal to Boolean.TRUE; a missing or any
        // other value means false.
        boolean isDepart = params.length > 3 && Boolean.TRUE.equals(params[3]);
        TrainCityManager.goCityList(activity, searchType, cityModel, isDepart, false, listener);
    }
}
