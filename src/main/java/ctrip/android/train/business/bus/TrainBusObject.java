/*
 * Routes string commands arriving over the bus to train-specific handlers and returns what they
 * produce. doDataJob walks one if/else chain, matching commands case-insensitively except
 * "train/handleURL", and most branches delegate to the shared TrainBusProcessor held in processer.
 * doAsyncDataJob handles two commands and reports through the listener rather than a return value.
 * onBundleCreate registers the train plugin with the React Native plugin manager. A command that
 * matches no branch yields null or no call at all.
 */
package ctrip.android.train.business.bus;

import android.content.Context;
import android.net.Uri;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.bus.BusObject;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.train.business.TrainCommandExecutor;
import ctrip.android.train.plugin.CRNTrainPlugin;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.database.TrainDatabaseHandler;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.orm.DbManage;
import ctrip.business.schema.CtripSchemaURL;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class TrainBusObject extends BusObject {
    /**
     * Created eagerly, and getProcesser recreates it if it is ever null, so every branch goes
     * through that getter.
     */
    private TrainBusProcessor processer = new TrainBusProcessor();

    /**
     * Registers a single CRNTrainPlugin as a list of plugin functions with the shared manager.
     */
    public void onBundleCreate() {
        CRNPluginManager.get().registFunctions(Arrays.asList(new CRNPlugin[]{new CRNTrainPlugin()}));
    }

    public TrainBusObject(String bundleName) {
        super(bundleName);
    }

    @Override
    public Object doDataJob(Context context, String command, Object... parameters) {
        Object result = null;
        // Null when parameters is null or empty. A branch that also requires a non-null arg0 is
        // skipped when arg0 is null, so the call falls through the rest of the chain and returns
        // null.
        Object arg0 = parameters != null && parameters.length > 0 ? parameters[0] : null;
        if ("train/db/doAfterDBReady".equalsIgnoreCase(command)) {
            // Config initialisation runs on its own thread so the caller is not blocked, and this
            // command returns null at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Positive values are below the default Android thread priority, so the config
                    // load yields to foreground work.
                    android.os.Process.setThreadPriority(16);
                    TrainCommonConfigUtil.init();
                }
            }).start();
        } else if ("train/ExecCommand".equalsIgnoreCase(command)) {//命令执行
            // arg0 must be a BusinessRequestEntity; any other non-null type throws
            // ClassCastException here.
            result = TrainCommandExecutor.getInstance().execute((BusinessRequestEntity) arg0);
        } else if ("train/get_station".equalsIgnoreCase(command) && arg0 != null) {
            result = getProcesser().getStation(arg0.toString());
        } else if ("train/get_station_list".equalsIgnoreCase(command)) {
            result = getProcesser().getStationList();
        } else if ("train/search_station_result".equalsIgnoreCase(command) && arg0 != null) {
            result = getProcesser().searchStationResult(arg0.toString());
        } else if ("train/inquire".equalsIgnoreCase(command)) {
            getProcesser().inquire(context, parameters);
        } else if ("train/order_detail".equalsIgnoreCase(command) && arg0 != null) {
            // The order id is parsed from arg0's text, so a non-numeric value throws
            // NumberFormatException.
            getProcesser().orderDetail(context, Long.parseLong(arg0.toString()));
        } else if ("train/12306_order_list".equalsIgnoreCase(command)) {
            getProcesser().order12306List(context);
        } else if ("train/is_contain_destination_railway_city".equalsIgnoreCase(command) && arg0 != null) {
            result = getProcesser().isContainDestinationRailwayCity(arg0.toString());
        } else if ("train/inquire_class".equalsIgnoreCase(command)) {
            // Passes the command string itself, not any parameter.
            result = getProcesser().inquireClass(command);
        } else if ("train/h5_makeUrl".equalsIgnoreCase(command)) {
            // Expects exactly three parameters, in this order: an integer-like value, a CacheBean
            // and a map of values. Nothing checks the count or the types first.
            result = H5TrainURL.makeUrl(Integer.valueOf(parameters[0].toString()), (CacheBean) parameters[1], (HashMap<String, Object>) parameters[2]);
        } else if ("train/config_init".equalsIgnoreCase(command)) {
            //无需处理
        } else if ("train/get_railway_city".equalsIgnoreCase(command)) {
            result = getProcesser().getRailwayCity(arg0.toString());
        } else if ("train/hybridBusinessJob".equalsIgnoreCase(command)) {
            // A new job object is built on every call; none is cached.
            result = new TrainHybridBusinessJob();
        } else if ("train/handleURL".equals(command)) {
            // Compared with equals, so only this exact casing matches. Expects a CtripSchemaURL
            // first and a Uri second.
            String pageName = ((CtripSchemaURL) parameters[0]).getFormatedPageName();
            Uri uri = (Uri) parameters[1];
            result = getProcesser().handleUrl(context, pageName, uri);
        } else if ("train/db/getDatabaseHandler".equalsIgnoreCase(command)) {
            // Each call builds a new handler for the train database type and file name.
            result = new TrainDatabaseHandler(DbManage.DBType.DB_Train, "ctrip_train.db");
        } else if ("train/logout_handle_records".equalsIgnoreCase(command)) {
            //无需处理
        } else if ("train/login_handle_records".equalsIgnoreCase(command)) {
            //无需处理
        } else if ("train/traffic_list".equalsIgnoreCase(command)) {
            result = getProcesser().trafficList(context, parameters);
        }
        // Null for the commands that only trigger work, for those handled with no action, and for
        // unmatched commands.
        return result;
    }

    @Override
    public Object doURLJob(Context context, String command) {
        // URL jobs are not handled; the result is always null.
        return null;
    }

    @Override
    public void doAsyncDataJob(Context context, String command, AsyncCallResultListener listener, Object... parameters) {
        Object arg0 = parameters != null && parameters.length > 0 ? parameters[0] : null;
        if ("train/city_list_callback".equalsIgnoreCase(command)) {
            getProcesser().cityListCallback(listener, parameters);
        } else if ("train/getHomeIndexShowName".equalsIgnoreCase(command)) {
            // Stays empty unless there is a cached coordinate that lies overseas, the tag-show
            // config is not "0", and a cached city with a non-empty country name exists.
            String homeIndexShowName = "";
            CTCoordinate2D ct = CTLocationUtil.getCachedCoordinate();
            if (ct != null && CTLocationUtil.isOverseaLocation(ct)){
                // The config value "0" turns the label off, in any letter case.
                if("0".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.home.tagshow"))){
                    homeIndexShowName = "";
                }else {
                    String config = TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.home.tag");
                    // The config holds two labels separated by "|", which is escaped because split
                    // takes a regex. For example, "A|B" gives ["A","B"], while "A" gives one
                    // element and falls back to the two built-in labels.
                    String[] flag = config.split("\\|");
                    if( flag == null || flag.length != 2){
                        flag = new String[]{"欧铁","境外"};
                    }
                    if(CTLocationUtil.getCachedCtripCity() != null){
                        String country = CTLocationUtil.getCachedCtripCity().CountryName;
                        String europeSign = TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.europe.names");
                        // A null or empty config list falls back to the country names in the app
                        // string resource.
                        europeSign = StringUtil.emptyOrNull(europeSign) ? PubFun.getMyString(CtripBaseApplication.getInstance(), R.string.train_europe_countrynames) : europeSign;
                        if(!StringUtil.emptyOrNull(country)){
                            // Matches the country name followed by a comma, so each listed name
                            // needs a trailing comma. With the list "X,Y," and country "Y", "Y,"
                            // is found and the first label is used; an unlisted country gets the
                            // second label.
                            homeIndexShowName = europeSign.indexOf(country + ",") >= 0 ? flag[0] : flag[1];
                        }
                    }

                }
            }
            // Reports result code "1" even when the name is empty. With no listener, the result is
            // dropped.
            if (listener != null)
                listener.asyncCallResult("1", homeIndexShowName);
        }
    }

    @Override
    public void doAsyncURLJob(Context context, String command, AsyncCallResultListener listener) {

    }

    private TrainBusProcessor getProcesser() {
        if (processer == null) {
            processer = new TrainBusProcessor();
        }
        return processer;
    }
}
