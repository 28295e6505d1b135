/*
 * Queries trains between two stations for a date, then filters, sorts and shows them in a list
 * with a bottom sort bar, a top rob-ticket banner and recommendation cards. A query starts in
 * sendServiceByTrainList, which resets the UI and breaks off any pending query before
 * sendQueryListService asks HuocheService. A result code of -2 falls back to a server search,
 * whose reply arrives through the loading layout listener. Both paths end in onTrainDataLoaded,
 * which copies trainInfoListFrom12306 into the shown list and hands off to
 * filterAndSortTrainModelList. That method rebuilds mTrainModelList, the list the adapter shows,
 * from the cached raw list using the sort type and senior filter stored in mTrainListCacheBean,
 * and recomputes the banner and transfer flags. Sort buttons, the filter screen's result, the
 * station swap and city changes all write to the cache bean and then re-run the filter or the
 * query.
 */
package ctrip.android.train.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.train.R;
import ctrip.android.train.business.basic.model.BusInfoModel;
import ctrip.android.train.business.basic.model.PrototypeSimpleDataModel;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.sender.TrainBookSender;
import ctrip.android.train.sender.TrainListSender;
import ctrip.android.train.sender.TrainOftenPassengerSender;
import ctrip.android.train.sender.cachebean.TrainBookCacheBean;
import ctrip.android.train.sender.cachebean.TrainGetRecommendListCacheBean;
import ctrip.android.train.sender.cachebean.TrainListCacheBean;
import ctrip.android.train.sender.cachebean.TrainSeniorFilterCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.train6.model.Train6QueryRequest;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.train6.model.Train6Station;
import ctrip.android.train.view.adapter.BaseTrainAdapter;
import ctrip.android.train.view.adapter.TrainListAdapter;
import ctrip.android.train.view.city.TrainCityManager;
import ctrip.android.train.view.model.TrainSeniorFilterModel;
import ctrip.android.train.view.model.TrainSortTypeEnum;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainActivityHelper;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.android.train.view.util.TrainDialogUtil;
import ctrip.android.train.view.util.TrainFromTimeComparator;
import ctrip.android.train.view.util.TrainPriceComparator;
import ctrip.android.train.view.util.TrainRunTimeComparator;
import ctrip.android.train.view.util.TrainSaveRecordUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.view.util.TrainYupiaoComparator;
import ctrip.android.train.view.widget.TrainCommonDateSwitchView;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.ui.list.CtripBottomRefreshListView;
import ctrip.base.ui.loadinglayout.CtripLoadingCallBackListener;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerInterfaceNormal;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainListFragment extends TrainServiceFragment
        implements View.OnClickListener, CtripCustomerFragmentCallBack, CtripHandleDialogFragmentEvent {

    /**
     * Also returned by getTagName and reused below as the cache bean name key.
     */
    public static final String TAG = "TrainListFragment";

    /**
     * Passed together with ARRIVESTATIONID to TrainSaveRecordUtil.saveRecord in getCityBack when a
     * new arrive station is picked.
     */
    public static final String CACHEBEAN_NAMEKEY = TAG;

    public static final String ARRIVESTATIONID = "arriveStationId";

    /**
     * Created in onActivityCreated with the cache bean; it receives mTrainModelList on every load
     * and records the keys of clicked trains.
     */
    protected BaseTrainAdapter mCommonAdapter; // 车次列表适配器

    /*列表footer相关*/
    protected View mFooterView;  // 车次列表footer
    protected TextView mFooterNumsView; // 显示当前list中车次及全部车次

    /**
     * The filtered and sorted list the adapter shows, rebuilt by filterAndSortTrainModelList from
     * the cache bean's raw trainInfoListFrom12306.
     */
    protected ArrayList<Train6TrainModel> mTrainModelList = new ArrayList<Train6TrainModel>(); // 当前车次列表

    protected CtripBottomRefreshListView mTrainList; // 车次列表
    /**
     * Taken from mViewData in onCreateView, or a fresh bean when absent; holds stations, date,
     * sort type, senior filter, station name lists and the raw train list that every method here
     * reads or writes.
     */
    protected TrainListCacheBean mTrainListCacheBean; //车次列表参数

    /**
     * Returned by getCustomerView for the help dialog tag; showTransferRouteDialog also stores its
     * inflated view here.
     */
    protected View mCustomDialogView; // helper dialog

    public RelativeLayout mFirstHelpview; // 帮助提示视图

    protected RelativeLayout mTrainFilterContainer; // 筛选容器
    protected TextView recTransferDepartView; // 转乘项车次
    protected TextView recTransferArriveView; // 转乘项车次
    protected TextView recTransferPriceView; // 转乘项车次
    protected TextView recTransferTimeView; // 转乘项车次
    protected TextView mNoDataTransferTitleView; // 无数据时的中转标题
    protected View transferView; //没有完全符合条件的车次，查询中转
    protected CtripInfoBar mRecomRobView; // 顶部抢票推荐条
    private TrainCommonDateSwitchView dateSwitchView; // 日期视图

    private LinearLayout recommendContainer;
    private View backButton;
    private View arriveSwitchView;
    private TextView changeArriveTipView;
    private TextView routeTextView;
    private TextView arriveCityTextView;
    private View arriveCityContainer;
    private RelativeLayout changeArriveContainer;
    /**
     * Token of the pending server search from sendSearchTrainListRequest; cleared when a
     * HuocheService result arrives and marked cancelled by sendServiceByTrainList before a new
     * query.
     */
    private String searchToken;
    private LinearLayout sortDepartTimeLayout;
    private LinearLayout sortTransferLayout;
    private LinearLayout sortJourneyTimeLayout;
    private LinearLayout sortPriceLayout;
    private TextView sortDepartText;
    private TextView sortJourneyText;
    private TextView sortPriceText;
    private TextView sortSameStationText;
    private TextView seniorFilterBadge;
    private final String helpDialogTag = "helpViewDialog";
    /**
     * Sort bar that scrollBottomBar and animateBottomBar slide in and out.
     */
    ViewGroup bottomBar;

    /**
     * 标示筛选后无数据
     */
    boolean filterNoData = false;

    /**
     * 标示是否已获取到数据
     */
    boolean dataLoaded = false;

    // 顶部抢票推荐提示
    protected boolean showRecommendRob = false;
    /**
     * Both banner flags are recomputed on every filter pass: showRecommendRob when at least 60% of
     * seats are unbookable, showRecommendPreRob when every shown train has zero seats.
     */
    protected boolean showRecommendPreRob = false;

    /**
     * False only while an animateBottomBar animation runs, so scrollBottomBar ignores new requests
     * mid-animation except to reveal the bar at the list end.
     */
    private boolean bottomBarVisible = true;

    /**
     * Depart time Desc/Asc comparator.
     */
    private TrainFromTimeComparator departTimeComparator = new TrainFromTimeComparator();
    /**
     * Run time Desc/Asc comparator.
     */
    private TrainRunTimeComparator runTimeComparator = new TrainRunTimeComparator();
    /**
     * Price Desc/Asc comparator.
     */
    private TrainPriceComparator priceComparator = new TrainPriceComparator();
    /**
     * True until the first filterAndSortTrainModelList pass ends; only that pass falls back to the
     * full list when a preset filter matches nothing.
     */
    private boolean isFirstSort = true;
    /**
     * Set on each successful load so the next filter pass applies one extra sort by
     * TrainYupiaoComparator, then cleared.
     */
    private boolean needYupiaoSort = false;
    private View recommendView = null;

    /**
     * While 0, an empty list shows the no-data error, or progress during the first pass;
     * updateRecommendView sets 1 once a header card is added, and sendTrainGetRecommendList resets
     * it.
     */
    private int recommendState = 0; //0:未展示推荐 1:已展示推荐
    /**
     * Currency symbol read in onActivityCreated; used to format prices and to strip from
     * recommendation remarks.
     */
    private String rmbSymbol;
    /**
     * Arrive city captured in onActivityCreated for resign orders; gotoTrainBook compares it with
     * the current arrive city to set isChangeArrive.
     */
    private String resignArriveCity = "";

    protected boolean isTransferBeforeCome = false;
    protected boolean isHasGD = false;
    protected boolean isClickSort = false;
    /**
     * Set by filterAndSortTrainModelList when the number of seats with tickets left is zero or
     * below the configured count.
     */
    protected boolean isHasTrainsNoTickets = false; // 有车次无票
    /**
     * Recomputed on each filter pass by comparing the lowest seat prices against the three price
     * floors below.
     */
    protected boolean isSupportTransfer = true;//是否放通中转查询
    // 二等座最高价
    private double secondSeatMinPrice = 0;
    int recommendRobCount = 0;

    /**
     * Id returned by HuocheService.findTrains; a non-zero value is passed to breakCallback before
     * the next query is sent.
     */
    private long queryCallbackId = 0;

    // 高铁动车二等座最低价格
    protected static final int GT_SE_PRICE = 120;
    // 动车二等座最低价格
    protected static final int DC_SE_PRICE = 80;
    // 普速硬座最低价格
    protected static final int PS_SE_PRICE = 50;

    /**
     * Logs the click and opens the transfer list page by URL with URL-encoded depart and arrive
     * city names and the depart date with its dashes removed, so YYYY-MM-DD becomes YYYYMMDD. Any
     * exception, such as a null station model, is swallowed.
     */
    protected View.OnClickListener transferQueryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_query_transfer");
            try {
                TrainListCacheBean transferCacheBean = new TrainListCacheBean();
                transferCacheBean.departDate = mTrainListCacheBean.departDate;
                transferCacheBean.departStationModel = mTrainListCacheBean.departStationModel;
                transferCacheBean.arriveStationModel = mTrainListCacheBean.arriveStationModel;
                transferCacheBean.isTransfer = true;
                transferCacheBean.isNeedFilterForNoGD = !isHasGD;
                PubFun.jumpByUrl(String.format("/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&isHideNavBar=yes&initialPage=TransferList&departStation=%s&arriveStation=%s&departDate=%s&sessionKey=%s",
                        PubFun.encodeUrlParam(mTrainListCacheBean.departStationModel.cityName),
                        PubFun.encodeUrlParam(mTrainListCacheBean.arriveStationModel.cityName),
                        mTrainListCacheBean.departDate.replace("-", ""), ""));
            } catch (Exception e) {
            }
        }
    };

    /**
     * Returns the stored custom dialog view only for the help dialog tag, compared
     * case-insensitively; a null or empty tag and any other tag get null.
     */
    @Override
    public View getCustomerView(String tag) {
        if (!StringUtil.emptyOrNull(tag)) {
            if (tag.equalsIgnoreCase(helpDialogTag)) {
                return mCustomDialogView;
            }
        }
        return null;
    }

    /**
     * Lets the dialog layer hand a view back, overwriting whatever showTransferRouteDialog stored.
     */
    @Override
    public void setmCustomDialogView(View mCustomDialogView) {
        this.mCustomDialogView = mCustomDialogView;
    }

    protected View firstBookingView; // 换乘弹框第一程预订
    protected View secondBookingView; // 换乘弹框第二程预订

    /**
     * Shows the two legs of a transfer group in the dialog "tag_transfer_route_dialog". Each leg's
     * book button carries the legs in its tag: "first" is the leg it books, "second" the other one.
     */
    public void showTransferRouteDialog(TrainTransferGroupInfoModelModel tg, TrainTransferInfoModelModel departInfo,
                                        TrainTransferInfoModelModel arriveInfo, String price) {
        // Returns before inflating when the activity check fails or either leg is null; a null
        // group only blanks the title.
        if (!checkActivity() || departInfo == null || arriveInfo == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.train_transfer_route_dialog, null);
        ((TextView) view.findViewById(R.id.train_transfer_route_title)).setText(tg == null ? "" : tg.departStation + " - " + tg.arriveStation);
        ((TextView) view.findViewById(R.id.train_transfer_route_first)).setText(transferLegText(departInfo));
        ((TextView) view.findViewById(R.id.train_transfer_route_second)).setText(transferLegText(arriveInfo));
        ((TextView) view.findViewById(R.id.train_transfer_route_price)).setText(price);
        // The two tag maps swap "first" and "second", so each book button carries its own leg
        // first and the other leg second.
        firstBookingView = view.findViewById(R.id.train_transfer_route_first_book);
        secondBookingView = view.findViewById(R.id.train_transfer_route_second_book);
        HashMap<String, TrainTransferInfoModelModel> firstTag = new HashMap<String, TrainTransferInfoModelModel>();
        firstTag.put("first", departInfo);
        firstTag.put("second", arriveInfo);
        firstBookingView.setTag(firstTag);
        HashMap<String, TrainTransferInfoModelModel> secondTag = new HashMap<String, TrainTransferInfoModelModel>();
        secondTag.put("first", arriveInfo);
        secondTag.put("second", departInfo);
        secondBookingView.setTag(secondTag);
        // Stored in mCustomDialogView before showDialog, replacing any earlier dialog view.
        mCustomDialogView = view;
        TrainDialogUtil.showDialog(this, CtripDialogType.CUSTOMER, "", "", "", "", "tag_transfer_route_dialog");
    }

    /**
     * Formats one leg as train number, two spaces and depart date, then on a new line
     * "departStation departTime - arriveStation arriveTime".
     */
    private String transferLegText(TrainTransferInfoModelModel leg) {
        return leg.trainNumber + "  " + leg.departDate + "\n" + leg.departStation + " " + leg.departTime
                + " - " + leg.arriveStation + " " + leg.arriveTime;
    }

    /** Closes the dialog shown under tag. */
    protected void disMissDlg(String tag) {
        // Only dismisses when the fragment under tag is a DialogFragment; dismissAllowingStateLoss
        // avoids the IllegalStateException a plain dismiss raises after the activity state was
        // saved.
        if (getFragmentManager() != null && getFragmentManager().findFragmentByTag(tag) instanceof DialogFragment) {
            ((DialogFragment) getFragmentManager().findFragmentByTag(tag)).dismissAllowingStateLoss();
        }
    }

    /**
     * Routes clicks by view id; the sort bar buttons map to handleSortClick codes 0 depart time, 1
     * journey time, 2 price, 3 senior filter and 4 same-station transfer.
     */
    @Override
    public void onClick(View v) {
        // Returns before any logging when CheckDoubleClick reports a fast double click.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        // 出发时间
        if (viewId == R.id.trainlist_sort_depart_se_layout) { //　sort
            CtripActionLogUtil.logCode("c_departure");
            handleSortClick(0);
        }
        // 耗时
        else if (viewId == R.id.trainlist_sort_runtime_se_layout) { //　sort
            CtripActionLogUtil.logCode("c_consumed_time");
            handleSortClick(1);
        }
        // 价格
        else if (viewId == R.id.trainlist_sort_price_se_layout) { //　sort
            CtripActionLogUtil.logCode("c_price");
            handleSortClick(2);
        }
        // 车次筛选
        else if (viewId == R.id.trainlist_sort_filter_se_container) { //　sort
            CtripActionLogUtil.logCode("c_filter");
            handleSortClick(3);
        }
        // 同站换乘
        else if (viewId == R.id.trainlist_sort_transfer_se_layout) { //　sort
            CtripActionLogUtil.logCode("c_transfer_bottom");
            handleSortClick(4);
        } else if (viewId == R.id.errorbtn_id) { // 再试一次
            CtripActionLogUtil.logCode("c_retry");
            sendServiceByTrainList();
        } else if (viewId == R.id.train_list_resign_helpview) {
            mFirstHelpview.setVisibility(View.GONE);
        } else if (viewId == R.id.train_listFrag_changearrive_layout) {
            CtripActionLogUtil.logCode("c_list_changearrive");
            swapDepartArrive();
        } else if (viewId == R.id.btn_actionbar_left) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (viewId == R.id.train_list_title) {
            if (mTrainListCacheBean.isChangArrive) {
                CtripActionLogUtil.logCode("c_list_choosecity");
                goArriveCityList();
            } else if (!mTrainListCacheBean.is12306OrderResign()) {
                CtripActionLogUtil.logCode("c_list_rob");
                goRobTicket();
            }
        } else if (viewId == R.id.travelbudget_top_recomm_layout) {
            // The banner URL comes from the normal rob config when showRecommendRob is set, else
            // from the pre-book config; #departDate#, #depart#, #arrive#, #departCode# and
            // #arriveCode# are replaced with the query values, the codes looked up by city name
            // through TrainDBUtil.
            CtripActionLogUtil.logCode("c_toprob");
            String url = showRecommendRob ? TrainCommonConfigUtil.getTrainListRecommendRobConfigNormal_TargetUrl() : TrainCommonConfigUtil.getTrainListRecommendRobConfigPreBook_TargetUrl();
            PubFun.jumpByUrl(url
                    .replace("#departDate#", mTrainListCacheBean.departDate)
                    .replace("#depart#", mTrainListCacheBean.departStationModel.cityName)
                    .replace("#arrive#", mTrainListCacheBean.arriveStationModel.cityName)
                    .replace("#departCode#", TrainDBUtil.getTrainTeleCodeByName(mTrainListCacheBean.departStationModel.cityName))
                    .replace("#arriveCode#", TrainDBUtil.getTrainTeleCodeByName(mTrainListCacheBean.arriveStationModel.cityName)));
        }
    }

    /**
     * Only the resign_nosame_depart confirmation acts: it books the train that the item click
     * handler saved in itemModel.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (tag.equalsIgnoreCase("resign_nosame_depart")) {
            CtripActionLogUtil.logCode("c_resign_yes");
            gotoTrainBook(mTrainListCacheBean.itemModel);
        }
    }

    /**
     * Logs the negative click for every tag; no other action follows.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        CtripActionLogUtil.logCode("c_resign_no");
        if (tag.equalsIgnoreCase("resign_nosame_depart")) {
        }
    }

    /**
     * Opens the city list with request code 4120, passing the current arrive station in a
     * CityModelForCityList.
     */
    private void goArriveCityList() {
        CityModelForCityList cityModel = new CityModelForCityList();
        cityModel.cityModel = mTrainListCacheBean.arriveStationModel;
        if (checkActivity()) {
            TrainCityManager.goCityList(getActivity(), 4120, cityModel, false);
        }
    }

    /**
     * Applies a chosen arrive city: clears the collected and selected arrive station names and the
     * arrive station filter, which referred to the old city, records the station ID and reloads. A
     * null data or null city model does nothing.
     */
    public void getCityBack(CityModelForCityList data) {
        if (data != null) {
            mTrainListCacheBean.arriveStationModel = data.cityModel;
            if (mTrainListCacheBean.arriveStationModel != null) {
                mTrainListCacheBean.mArriveStationNameList.clear();
                mTrainListCacheBean.mSelArriveStationNameList.clear();
                mTrainListCacheBean.trainSeniorFilterModel.isSetStationArrive = false;
                // 存储采集信息
                TrainSaveRecordUtil.saveRecord("Ctrip&NonMember%Record",
                        CACHEBEAN_NAMEKEY, ARRIVESTATIONID,
                        String.valueOf(mTrainListCacheBean.arriveStationModel.stationID));
                sendServiceByTrainList();
            }
        }
    }

    /**
     * Receives the outcome of the server search from sendSearchTrainListRequest, because the
     * loading layout is added to that request as its server interface.
     */
    private CtripLoadingCallBackListener loadingCallBackListener = new CtripLoadingCallBackListener() {
        @Override
        public void businessSuccess(String tag, ResponseModel responseModel, boolean pingback) {
            onTrainDataLoaded();
        }

        @Override
        public void businessFail(String tag, ResponseModel responseModel, boolean pingback) {
            // Only error code 90001 goes through the shared error dialog; every failure leaves the
            // filter container and sort buttons disabled.
            if (responseModel != null && responseModel.getErrorCode() == 90001) {
                CtripServerManager.processErrorDialog(responseModel, TrainListFragment.this,
                        (CtripBaseActivity) getActivity(), true);
            }
            mTrainFilterContainer.setEnabled(false);
            setEnabledState(false);
        }

        @Override
        public void businessCancel(String pageCode, ResponseModel responseModel) {

        }
    };

    /**
     * Copies the raw list into mTrainModelList before getDataSuccessViewStatus runs, so its
     * isNoData check judges the unfiltered result; the filter pass then replaces the contents.
     */
    private void onTrainDataLoaded() {
        updateRouteText();
        mTrainModelList.clear();
        mTrainFilterContainer.setEnabled(true);
        setEnabledState(true);
        mTrainModelList.addAll(mTrainListCacheBean.trainInfoListFrom12306);
        mCommonAdapter.setTrainList(mTrainModelList);
        mTrainList.setAdapter(mCommonAdapter);
        getDataSuccessViewStatus();
    }

    /**
     * Marks data as loaded and arms the remaining-ticket sort, then runs the first filter pass
     * with loading true; transfer lists are forced to JourneyTimeAsc while other lists keep the
     * stored sort, since null leaves it unchanged.
     */
    protected void getDataSuccessViewStatus() {
        dataLoaded = true;
        needYupiaoSort = true;
        mTrainList.setVisibility(View.VISIBLE);
        if (!isNoData()) {
            collectStationNames();
            filterAndSortTrainModelList(mTrainListCacheBean.isTransfer ? TrainSortTypeEnum.JourneyTimeAsc : null, null, true);
        } else {
            // Empty result: logs a no-data trace, adding city names and the formatted date only
            // when both station models exist.
            CtripActionLogUtil.logCode("c_list_nodata");
            HashMap<String, Object> traceMapDC = new HashMap<String, Object>();
            if (mTrainListCacheBean.departStationModel != null && mTrainListCacheBean.arriveStationModel != null) {
                traceMapDC.put("departName", mTrainListCacheBean.departStationModel.cityName);
                traceMapDC.put("arriveName", mTrainListCacheBean.arriveStationModel.cityName);
                traceMapDC.put("date", DateUtil.CalendarStrBySimpleDateFormat(mTrainListCacheBean.departDate, 7));
            }
            CtripActionLogUtil.logTrace("o_train_list_nodata", traceMapDC);
        }
        // When refreshData was taken from the first train's isRefreshData flag, the sort bar is
        // not brought back.
        if (!mTrainListCacheBean.refreshData)
            scrollBottomBar(1);
    }

    /**
     * For a direct query, appends each distinct arrive and depart station name from the loaded
     * list to the cache bean lists offered by the senior filter, and sets isHasGD when a train
     * code starts with G, C or D in either case. Transfer lists go to preTransferStationFilter
     * instead. The lists are not cleared here, so names from earlier loads remain.
     */
    private void collectStationNames() {
        if (!isNoData()) {
            if (mTrainListCacheBean.isTransfer) {
                preTransferStationFilter();
            } else {
                for (int i = 0; i < mTrainModelList.size(); i++) {
                    if (!PubFun.isStringInList(mTrainListCacheBean.mArriveStationNameList,
                            mTrainModelList.get(i).getToStationName())) {
                        mTrainListCacheBean.mArriveStationNameList.add(mTrainModelList.get(i).getToStationName());
                    }
                    if (!PubFun.isStringInList(mTrainListCacheBean.mDepartStationNameList,
                            mTrainModelList.get(i).getFromStationName())) {
                        mTrainListCacheBean.mDepartStationNameList.add(mTrainModelList.get(i).getFromStationName());
                    }
                    if ("GCDgcd".contains(StringUtil.emptyOrNull(mTrainModelList.get(i).getStationTrainCode()) ?
                            "" : mTrainModelList.get(i).getStationTrainCode().substring(0, 1))) {
                        isHasGD = true;
                    }
                }

            }
        }
    }

    /**
     * Empty in this class; it is protected so a subclass can collect transfer station names.
     */
    protected void preTransferStationFilter() {

    }

    /**
     * Creates the fragment with bundle as its arguments.
     */
    public static TrainListFragment newInstance(Bundle bundle) {
        TrainListFragment trainListFrag = new TrainListFragment();
        trainListFrag.setArguments(bundle);
        return trainListFrag;
    }

    /**
     * Gives the framework the loading layout as the only server interface for this page.
     */
    @Override
    public ArrayList<BaseServerInterface> getServerInterfaces(String pageCode) {

        ArrayList<BaseServerInterface> baseIntentList = new ArrayList<BaseServerInterface>();
        baseIntentList.add(mCtripPartProLayout);
        return baseIntentList;

    }

    @Override
    public String getTagName() {
        return TAG;
    }


    /**
     * Binds the cache bean, picks the page code, inflates the views, sets the date range, sort
     * bar, listeners, footer and route header, and keeps sorting disabled until data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTrainListCacheBean = (TrainListCacheBean) mViewData;
        // Page code priority is custom order, then student, then resign, then transfer, then the
        // plain list; the first match wins.
        if (mTrainListCacheBean != null && mTrainListCacheBean.isPersonalCustomOrder())
            PageCode = "train_list_for_custom";
        else if (mTrainListCacheBean != null && mTrainListCacheBean.isStudentTicket)
            PageCode = "train_list_student";
        else if (mTrainListCacheBean != null && mTrainListCacheBean.is12306OrderResign())
            PageCode = "train_list_resign";
        else if (mTrainListCacheBean != null && mTrainListCacheBean.isTransfer) {
            PageCode = "train_transfer_list";
        } else {
            PageCode = "train_list";

        }
        View v = inflater.inflate(R.layout.v_trainlist, null);
        mFirstHelpview = (RelativeLayout) v.findViewById(R.id.train_list_resign_helpview);
        dateSwitchView = (TrainCommonDateSwitchView) v.findViewById(R.id.dateSwitch_view);

        // A missing cache bean is replaced by a new one; otherwise isGDTrainOnly preselects the
        // first two entries of the shared trainTypeList as the train type filter, which needs that
        // list to hold at least two entries.
        if (null == mTrainListCacheBean) {
            mTrainListCacheBean = new TrainListCacheBean();

        } else if (mTrainListCacheBean.isGDTrainOnly) {
            TrainSeniorFilterCacheBean trainSeniorFilterCacheBean = TrainSeniorFilterCacheBean.getInstance();
            mTrainListCacheBean.trainSeniorFilterModel.isSetTrainType = true;
            mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList.add(trainSeniorFilterCacheBean.trainTypeList.get(0));
            mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList.add(trainSeniorFilterCacheBean.trainTypeList.get(1));
        }
        // 日期范围
        Calendar departCal = TrainDateUtil.convertStrToCal(mTrainListCacheBean.departDate);

        Calendar showNow = DateUtil.getCurrentCalendar();

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(showNow.get(Calendar.YEAR), showNow.get(Calendar.MONTH), showNow.get(Calendar.DAY_OF_MONTH));
        // The third date argument is today plus the bookable days minus one, with rob days added
        // when rob is enabled; e.g. 30 book days and 5 rob days give today plus 34.
        int days = Train6Util.getTrainBookDays();
        if (isRobEnabled())
            days = Train6Util.getTrainBookDays() + Train6Util.getRobTicketDays();
        days--;
        minCalendar.add(Calendar.DAY_OF_MONTH, days);
        // Custom orders start the range from tomorrow instead of today.
        showNow.add(Calendar.DATE, mTrainListCacheBean.isPersonalCustomOrder() ? 1 : 0);
        dateSwitchView.initData(TrainDateUtil.convertCalToStr(departCal),
                TrainDateUtil.convertCalToStr(showNow), TrainDateUtil.convertCalToStr(minCalendar));

        mCtripPartProLayout = (CtripLoadingLayout) v
                .findViewById(R.id.train_list_propro_layout);
        mCtripPartProLayout.updateErrorText(getMyString(R.string.train_list_propro_changememo_hint));

        mTrainList = (CtripBottomRefreshListView) mCtripPartProLayout.findViewById(R.id.train_list_result); // 车次列表

        backButton = v.findViewById(R.id.btn_actionbar_left);
        backButton.setOnClickListener(this);

        arriveSwitchView = v.findViewById(R.id.train_list_switch);

        changeArriveTipView = (TextView) v.findViewById(R.id.train_list_change_arrive_tip);

        routeTextView = (TextView) v.findViewById(R.id.train_list_route);
        arriveCityTextView = (TextView) v.findViewById(R.id.train_list_route_arrive);

        arriveCityContainer = v.findViewById(R.id.train_listFrag_city_layout);

        changeArriveContainer = (RelativeLayout) v.findViewById(R.id.train_listFrag_changearrive_layout);

        // bottom
        mTrainFilterContainer = (RelativeLayout) v.findViewById(R.id.trainlist_sort_filter_se_container);
        sortDepartTimeLayout = (LinearLayout) v.findViewById(R.id.trainlist_sort_depart_se_layout);
        sortJourneyTimeLayout = (LinearLayout) v.findViewById(R.id.trainlist_sort_runtime_se_layout);
        sortPriceLayout = (LinearLayout) v.findViewById(R.id.trainlist_sort_price_se_layout);
        sortTransferLayout = (LinearLayout) v.findViewById(R.id.trainlist_sort_transfer_se_layout);

        v.findViewById(R.id.train_list_title).setOnClickListener(this);
        // Long-pressing the title shows the bundle version toast when the config check allows;
        // returning false leaves the event unconsumed.
        v.findViewById(R.id.train_list_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TrainCommonConfigUtil.checkBundleVersionOff())
                    CommonUtil.showToast(bundleTrainVersion);
                return false;
            }
        });

        // Starting bar state has nothing selected and the price button not clickable;
        // setOnClickListener in bindClickListeners makes it clickable again once data is shown.
        mTrainFilterContainer.setSelected(false);
        sortPriceLayout.setClickable(false);
        sortDepartTimeLayout.setSelected(false);
        sortJourneyTimeLayout.setSelected(false);
        sortPriceLayout.setSelected(false);

        sortTransferLayout.setSelected(false);

        // Sort buttons stay disabled until a load succeeds.
        setEnabledState(false);

        bottomBar = (ViewGroup) v.findViewById(R.id.trainlist_top_sort_se_layout_ori);

        mCtripPartProLayout.setCallBackListener(loadingCallBackListener);
        mCtripPartProLayout.setRefreashClickListener(this);
        dateSwitchView.setOnDateClickListener(dateClickListener);
        dateSwitchView.setOnPopUpDateClickListener(popUpDateClickListener);

        sortDepartText = (TextView) v.findViewById(R.id.trainlist_sort_depart_se_tv);
        sortJourneyText = (TextView) v.findViewById(R.id.trainlist_sort_runtime_se_tv);
        sortPriceText = (TextView) v.findViewById(R.id.trainlist_sort_price_se_tv);
        sortSameStationText = (TextView) v.findViewById(R.id.trainlist_sort_transfer_se_tv);
        seniorFilterBadge = (TextView) mTrainFilterContainer
                .findViewById(R.id.trainlist_sort_badge_se);
        recommendContainer = (LinearLayout) v.findViewById(R.id.trainlist_sort_recommend_container);

        // Header mode: change-arrive shows the tip instead of the swap button, resign hides both,
        // and the normal mode shows the swap button.
        if (mTrainListCacheBean.isChangArrive) { // 更换城市
            arriveSwitchView.setVisibility(View.GONE);
            changeArriveTipView.setVisibility(View.VISIBLE);
        } else if (mTrainListCacheBean.is12306OrderResign()) {
            arriveSwitchView.setVisibility(View.GONE);
            changeArriveTipView.setVisibility(View.GONE);
        } else {
            arriveSwitchView.setVisibility(View.VISIBLE);
            changeArriveTipView.setVisibility(View.GONE);
        }
        // The touch listener hides or shows the sort bar while dragging; reaching scroll idle
        // always asks to show it again.
        mTrainList.setOnTouchListener(touchListener);
        mTrainList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE)
                    scrollBottomBar(1);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mFooterView = inflater.inflate(R.layout.v_trainlist_footer, null);
        mFooterNumsView = (TextView) mFooterView.findViewById(R.id.train_list_footer_data_nums);
        // The inflated footer takes the place of the list's own footer and shows the train counts
        // view.
        mTrainList.replaceFooterView(mFooterView);

        // Resign orders show only the combined route text; other modes show the separate arrive
        // city and enable swapping through changeArriveContainer.
        if (mTrainListCacheBean.is12306OrderResign()) {
            routeTextView.setVisibility(View.VISIBLE);
            arriveCityTextView.setVisibility(View.GONE);
            arriveCityContainer.setVisibility(View.GONE);
        } else {
            routeTextView.setVisibility(View.VISIBLE);
            arriveCityTextView.setVisibility(View.VISIBLE);
            arriveCityContainer.setVisibility(View.VISIBLE);
            changeArriveContainer.setOnClickListener(this);
        }
        updateRouteText();
        // Inflated once here; the date listeners remove it from the list footers before each date
        // change.
        transferView = inflater.inflate(R.layout.v_trainlist_recommend_item, null);
        recTransferDepartView = (TextView) transferView.findViewById(R.id.train_resign_order_recommend_transfer_train_depart_value);
        recTransferArriveView = (TextView) transferView.findViewById(R.id.train_resign_order_recommend_transfer_train_arrive_value);
        recTransferTimeView = (TextView) transferView.findViewById(R.id.train_resign_order_recommend_transfer_train_time_value);
        recTransferPriceView = (TextView) transferView.findViewById(R.id.train_resign_order_recommend_transfer_train_price_value);
        mNoDataTransferTitleView = (TextView) v.findViewById(R.id.train_list_footer_title);
        mRecomRobView = (CtripInfoBar) v.findViewById(R.id.travelbudget_top_recomm_layout);
        mRecomRobView.setOnClickListener(this);

        mCtripPartProLayout.updateBtnErrText("再试一次");
        // Hides the retry-and-more view inside the loading layout when the layout and that view
        // both exist.
        if (mCtripPartProLayout.loadingLayout != null &&
                mCtripPartProLayout.loadingLayout.findViewById(R.id.retry_and_more) != null)
            mCtripPartProLayout.loadingLayout.findViewById(R.id.retry_and_more).setVisibility(View.GONE);

        // When a guid came with the request, logs a wake-up trace holding the guid and the current
        // time.
        if (!StringUtil.emptyOrNull(mTrainListCacheBean.guid)) {
            JSONObject conclusionJson = new JSONObject();
            conclusionJson.put("Guid", mTrainListCacheBean.guid);
            conclusionJson.put("Ts", PubFun.getCurrentTime());
            CtripActionLogUtil.logTrace("train_list_wakeup_final", conclusionJson);
        }
        return v;
    }

    /**
     * Both arrows log a click code that depends on transfer mode, remove the transfer footer and
     * pass the new date to sendServiceByChooseDate.
     */
    private TrainCommonDateSwitchView.OnDateClickListener dateClickListener = new TrainCommonDateSwitchView.OnDateClickListener() {
        @Override
        public void onPreviousDateClick(String departDate) {
            CtripActionLogUtil.logCode(mTrainListCacheBean.isTransfer ? "c_transfer_lastday" : "c_last_day");
            mTrainList.removeFooterView(transferView);
            sendServiceByChooseDate(TrainDateUtil.convertStrToCal(departDate));
        }

        @Override
        public void onNextDateClick(String departDate) {
            CtripActionLogUtil.logCode(mTrainListCacheBean.isTransfer ? "c_transfer_nextday" : "c_next_day");
            mTrainList.removeFooterView(transferView);
            sendServiceByChooseDate(TrainDateUtil.convertStrToCal(departDate));
        }
    };

    /**
     * Does nothing in this class, so the date arrows and calendar returns reload nothing unless a
     * subclass overrides it.
     */
    protected void sendServiceByChooseDate(Calendar calendar) {

    }

    /**
     * The date popup ignores its arguments and opens the calendar page for the stored depart date.
     */
    private TrainCommonDateSwitchView.OnPopUpDateClickListener popUpDateClickListener = new TrainCommonDateSwitchView.OnPopUpDateClickListener() {
        @Override
        public void onPopUpDateClick(Calendar showNow, Calendar minDate, int year, Calendar chosenDate, String urlSchema) {
            CtripActionLogUtil.logCode("c_date");
            goChooseCalendar();
        }
    };

    /**
     * The adapter must exist before sendServiceByTrainList runs, since onTrainDataLoaded and
     * setListView use it; the currency symbol is read first for recommendation formatting.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rmbSymbol = PubFun.getSymbolofRMB(getActivity());
        // seniorFilterModel holds the bean's filter for the first badge update; later badge
        // updates read the bean directly.
        if (mTrainListCacheBean != null)
            seniorFilterModel = mTrainListCacheBean.trainSeniorFilterModel;
        updateSeniorFilterBadge(seniorFilterModel);
        mCommonAdapter = new TrainListAdapter(this, mTrainListCacheBean);
        mTrainList.setAdapter(mCommonAdapter);
        updateSortSelection();
        TrainOftenPassengerSender.getInstance().sendGetPassengerList();
        logMarketingTrain();
        saveLogTrace();
        // For resign orders, remembers the original arrive city before any change of arrive city.
        if (mTrainListCacheBean.is12306OrderResign())
            resignArriveCity = mTrainListCacheBean.arriveStationModel.cityName;
        sendServiceByTrainList();
    }

    /**
     * A voice launch restores the list from the existing cache bean instead of waiting for the
     * query; registering on the event bus here lets onEvent receive login results, undone in
     * onDestroy or on an item click.
     */
    @Override
    public void onResume() {
        if (checkActivity() && getActivity()
                .getIntent().getBooleanExtra("key_is_from_voice", false)) {
            restoreFromVoice();
        }
        CtripEventBus.register(this);
        super.onResume();
    }

    /**
     * Moves the date switch to the chosen calendar, then asks sendServiceByChooseDate to reload.
     */
    public void getCalanderBack(Calendar calendar) {
        dateSwitchView.onCurrentCalendarChanged(calendar);
        sendServiceByChooseDate(calendar);
    }

    /**
     * Updates visibility, gives the adapter the current list and sets the footer: load-more
     * complete plus reset when more pages exist, otherwise all loaded, which is also the state for
     * an empty list.
     */
    protected void setListView() {
        if (mCommonAdapter != null) {
            setBottomState();
            mCommonAdapter.setTrainList(mTrainModelList);
            if (mTrainModelList.size() > 0) {
                if (mTrainListCacheBean.hasMoreList) {
                    mTrainList.onLoadMoreComplete();
                    mTrainList.resetAll();
                } else mTrainList.onAllLoaded();
            } else mTrainList.onAllLoaded();
        }
    }

    /**
     * 根据数据变化相应修改UI
     */
    protected void setBottomState() {
        // With trains, shows the list and enables sorting. Without, hides the list and shows the
        // filter no-data error once, clearing filterNoData, or else the plain no-data error only
        // after data has loaded; sorting and the filter are then disabled.
        if (!isNoData()) {
            mTrainList.setVisibility(View.VISIBLE);
            setEnabledState(true);
        } else {
            mTrainList.setVisibility(View.GONE);
            if (!filterNoData) {
                if (dataLoaded) mCtripPartProLayout.showNoDataError();
            } else {
                mCtripPartProLayout.showFilterNoDataError();
                filterNoData = false;
            }
            mTrainFilterContainer.setEnabled(false);
            setEnabledState(false);
        }
    }

    /**
     * 设置排序按钮的可用状态
     */
    protected void setEnabledState(boolean enabled) {
        // Only the depart, journey time and price buttons change; the filter container and
        // transfer button are set elsewhere.
        sortDepartTimeLayout.setEnabled(enabled);
        sortJourneyTimeLayout.setEnabled(enabled);
        sortPriceLayout.setEnabled(enabled);
    }

    /**
     * Update UI with current sort.
     */
    private void updateSortSelection() {
        // Highlights the button of the current sort family; same-station sort types match no
        // branch and leave the selection as it was. sortType must be non-null.
        if (mTrainListCacheBean.sortType.equals(TrainSortTypeEnum.JourneyTimeAsc)
                || mTrainListCacheBean.sortType.equals(TrainSortTypeEnum.JourneyTimeDesc)) {
            sortDepartTimeLayout.setSelected(false);
            sortJourneyTimeLayout.setSelected(true);
            sortPriceLayout.setSelected(false);
        } else if (mTrainListCacheBean.sortType.equals(TrainSortTypeEnum.PriceAsc)
                || mTrainListCacheBean.sortType.equals(TrainSortTypeEnum.PriceDesc)) {
            sortDepartTimeLayout.setSelected(false);
            sortJourneyTimeLayout.setSelected(false);
            sortPriceLayout.setSelected(true);
        } else if (mTrainListCacheBean.sortType.equals(TrainSortTypeEnum.DepartTimeAsc)
                || mTrainListCacheBean.sortType.equals(TrainSortTypeEnum.DepartTimeDesc)) {
            sortDepartTimeLayout.setSelected(true);
            sortJourneyTimeLayout.setSelected(false);
            sortPriceLayout.setSelected(false);
        }
    }

    /**
     * Display names are used only when both stations exist, else both names stay empty; resign
     * appends (改签) and student (学生票), resign taking priority. Resign mode writes depart-arrive
     * into one view, other modes split depart and arrive.
     */
    private void updateRouteText() {
        String departName = "";
        String arriveName = "";
        if (null != mTrainListCacheBean.departStationModel && null != mTrainListCacheBean.arriveStationModel) {
            departName = mTrainListCacheBean.departStationModel.getNameForDisplay();
            arriveName = mTrainListCacheBean.arriveStationModel.getNameForDisplay();
            if (mTrainListCacheBean.is12306OrderResign())
                arriveName += "(改签)";
            else if (mTrainListCacheBean.isStudentTicket)
                arriveName += "(学生票)";
        }
        if (mTrainListCacheBean.is12306OrderResign()) {
            routeTextView.setText(departName + "-" + arriveName);
        } else {
            arriveCityTextView.setText(arriveName);
            routeTextView.setText(departName);
        }
    }

    /**
     * Rebuilds the list from whatever mTrainModelList already holds, without a query, and marks
     * data as loaded so an empty list shows the no-data error.
     */
    private void restoreFromVoice() {
        dataLoaded = true;
        mCtripPartProLayout.removeProcess();
        loadData();
        mTrainFilterContainer.setEnabled(true);
    }

    /**
     * 交换出发到达
     */
    private void swapDepartArrive() {
        // Exchanges the stations, both collected name lists, both selected name lists and the two
        // station filter flags, so a depart station filter becomes an arrive filter; then
        // refreshes the header and re-queries.
        if (mTrainListCacheBean == null) return;
        CityModel temp = mTrainListCacheBean.departStationModel;
        mTrainListCacheBean.departStationModel = mTrainListCacheBean.arriveStationModel;
        mTrainListCacheBean.arriveStationModel = temp;
        // Each swap goes through a copy because the lists are cleared and refilled in place,
        // keeping the same list objects in the cache bean.
        ArrayList<String> nameListTemp = new ArrayList<String>();
        nameListTemp.addAll(mTrainListCacheBean.mArriveStationNameList);
        mTrainListCacheBean.mArriveStationNameList.clear();
        mTrainListCacheBean.mArriveStationNameList.addAll(mTrainListCacheBean.mDepartStationNameList);
        mTrainListCacheBean.mDepartStationNameList.clear();
        mTrainListCacheBean.mDepartStationNameList.addAll(nameListTemp);

        ArrayList<String> mSelNameListTemp = new ArrayList<String>();
        mSelNameListTemp.addAll(mTrainListCacheBean.mSelArriveStationNameList);
        mTrainListCacheBean.mSelArriveStationNameList.clear();
        mTrainListCacheBean.mSelArriveStationNameList.addAll(mTrainListCacheBean.mSelDepartStationNameList);
        mTrainListCacheBean.mSelDepartStationNameList.clear();
        mTrainListCacheBean.mSelDepartStationNameList.addAll(mSelNameListTemp);

        boolean tempValue = mTrainListCacheBean.trainSeniorFilterModel.isSetStationArrive;
        mTrainListCacheBean.trainSeniorFilterModel.isSetStationArrive = mTrainListCacheBean.trainSeniorFilterModel.isSetStationDepart;
        mTrainListCacheBean.trainSeniorFilterModel.isSetStationDepart = tempValue;
        updateRouteText();
        sendServiceByTrainList();
    }

    /**
     * 跳到抢单页面
     */
    public void goRobTicket() {
        // Opens rob ticket for the current date and cities when logged in or after a verified
        // login event; otherwise sets waitingLoginForRob and starts login so onEvent can retry.
        if (checkActivity()) {
            if (isLoginCtrip() || loginVerified) {
                TrainActivityHelper.goRobTicket(getActivity(),
                        mTrainListCacheBean.departDate,
                        mTrainListCacheBean.departStationModel.cityName,
                        mTrainListCacheBean.arriveStationModel.cityName, "",
                        mTrainListCacheBean.isStudentTicket);
            } else {
                waitingLoginForRob = true;
                gotoLoginCtrip();
            }
        }
    }

    /**
     * loginVerified is set once a login event succeeds and stays set, so later rob clicks skip the
     * login check.
     */
    private boolean loginVerified = false;
    private boolean waitingLoginForRob = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CtripEventBus.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on the main thread; acts only while a rob request waits and only for a successful event
     * with login type 1 or 2, then clears the wait and retries goRobTicket.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CtripLoginManager.CtripLoginEvent event) {
        if (waitingLoginForRob) {
            if (event.success
                    && (event.loginType == 1 ||
                    event.loginType == 2)) {
                loginVerified = true;
                waitingLoginForRob = false;
                goRobTicket();
            }
        }

    }

    /**
     * Asks the bus for the member login page with the activity, true and 1 as arguments; the
     * outcome comes back as a login event.
     */
    protected void gotoLoginCtrip() {
        Bus.asyncCallData(null, "login/jumpToMemberLoginWithBlock", null, new Object[]{
                (CtripBaseActivity) getActivity(), true, 1
        });
    }


    /**
     * 选择出发日期
     */
    private void goChooseCalendar() {
        // Passes the stored date, whether rob dates are allowed, whether the order is not custom,
        // and the student flag to the calendar page.
        TrainActivityHelper.goChooseCalender(getActivity(),
                mTrainListCacheBean.departDate, isRobEnabled(),
                !mTrainListCacheBean.isPersonalCustomOrder(),
                mTrainListCacheBean.isStudentTicket);
    }

    //send列表接口
    protected void sendServiceByTrainList() {
        // Puts the page into loading state: progress visible, list invisible with its 100dp top
        // padding restored, banner and recommendations hidden, sorting disabled and both train
        // lists emptied so no stale trains remain if the query fails.
        mCtripPartProLayout.setVisibility(View.VISIBLE);
        mTrainList.setVisibility(View.INVISIBLE);
        recommendContainer.setVisibility(View.GONE);
        mCtripPartProLayout.showProcess();
        mCtripPartProLayout.hideError();
        mTrainList.setPadding(0, DeviceInfoUtil.getPixelFromDip(100), 0, 0);
        mRecomRobView.setVisibility(View.GONE);
        mTrainFilterContainer.setEnabled(false);
        setEnabledState(false);
        dataLoaded = false;
        mTrainModelList.clear();
        mTrainListCacheBean.trainInfoListFrom12306.clear();
        // A fresh recommendation bean and the removed header keep the last query's recommendations
        // off the new result.
        recommendCacheBean = new TrainGetRecommendListCacheBean();

        if(null != recommendView){
            mTrainList.removeHeaderView(recommendView);
        }

        // Breaks off the previous HuocheService callback and marks any pending server search
        // cancelled before sending the new query.
        if (queryCallbackId != 0)
            HuocheService.getInstance().breakCallback(queryCallbackId);
        if (!StringUtil.emptyOrNull(searchToken)) {
            try {
                ThreadStateManager.setThreadState(searchToken, ThreadStateEnum.cancel);
            } catch (Exception e) {
            }
        }
        sendQueryListService();

    }

    /*
     * send
     * 查询车次
     * */
    protected void sendQueryListService() {
        // Clears refreshData, builds a request from both station models, the depart date converted
        // by PubFun.get12306Time and the student flag, tags it with the page code and keeps the
        // callback id.
        mTrainListCacheBean.refreshData = false;
        Train6QueryRequest request = new Train6QueryRequest(new Train6Station(mTrainListCacheBean.departStationModel),
                new Train6Station(mTrainListCacheBean.arriveStationModel),
                PubFun.get12306Time(mTrainListCacheBean.departDate), mTrainListCacheBean.isStudentTicket);
        request.pageCode = PageCode;
        queryCallbackId = HuocheService.getInstance()
                .findTrains(request, new ZTCallbackBase() {
                    @Override
                    public void onSuccess(Object value) {
                        Train6Result result = (Train6Result) value;
                        handleQueryResult(result);
                    }

                    public void handleQueryResult(Train6Result result) {
                        // Clears searchToken first; results that arrive after the activity check
                        // fails change nothing else.
                        searchToken = "";
                        if (checkActivity()) {
                            // Success copies the trains and takes refreshData from the first
                            // train; code -2 falls back to the server search; any other code shows
                            // the no-data error with dataLoaded set.
                            if (result.isOk()) {
                                mTrainListCacheBean.trainInfoListFrom12306.clear();
                                // dataInfo is cast to an ArrayList of trains, so an ok result must
                                // carry that list type.
                                ArrayList<Train6TrainModel> trainList = (ArrayList<Train6TrainModel>) result.dataInfo;
                                mTrainListCacheBean.trainInfoListFrom12306.addAll(trainList);
                                if (mTrainListCacheBean.trainInfoListFrom12306 != null
                                        && !mTrainListCacheBean.trainInfoListFrom12306.isEmpty())
                                    mTrainListCacheBean.refreshData = mTrainListCacheBean.trainInfoListFrom12306.get(0).isRefreshData;
                                onTrainDataLoaded();
                            } else if (result.code == -2) {
                                sendSearchTrainListRequest();
                            } else {
                                dataLoaded = true;
                                mCtripPartProLayout.showNoDataError();
                            }

                        }
                    }
                });
    }

    /**
     * Server fallback: the sender fills the cache bean, and the loading layout added as server
     * interface routes the outcome to loadingCallBackListener. The token is kept so the next query
     * can mark this search cancelled.
     */
    private void sendSearchTrainListRequest() {
        dataLoaded = false;
        SenderResultModel senderResultModel = TrainListSender.getInstance().sendSearchTrainList(
                mTrainListCacheBean, mTrainListCacheBean.departStationModel,
                mTrainListCacheBean.arriveStationModel,
                mTrainListCacheBean.departDate);
        searchToken = senderResultModel.getToken();
        CtripBussinessExchangeModel.BussinessSendModelBuilder sendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        sendModelBuilder.setJumpFirst(false);
        CtripBussinessExchangeModel bussinessSendModel = sendModelBuilder.create();
        bussinessSendModel.addServerInterface(mCtripPartProLayout);
        CtripServerManager.getTargetNow(bussinessSendModel, this, (CtripBaseActivity) getActivity());
    }

    /**
     * 当排序被点击或筛选被更改的行为
     * 0: 出发时间
     * 1: 行车时间
     * 2: 价格
     * 3: 高级筛选
     * 4: 不换车站
     */
    private void handleSortClick(int which) {
        // Each sort button toggles within its family: depart while DepartTimeAsc gives
        // DepartTimeDesc, and from any other type gives DepartTimeAsc; journey time and price work
        // the same way.
        if (which == 0) {
            //出发
            TrainSortTypeEnum type = mTrainListCacheBean.sortType.equals(
                    TrainSortTypeEnum.DepartTimeAsc) ? TrainSortTypeEnum.DepartTimeDesc
                    : TrainSortTypeEnum.DepartTimeAsc;
            // Passing the current filter model makes filterAndSortTrainModelList store a clone of
            // it in the cache bean.
            filterAndSortTrainModelList(type, mTrainListCacheBean.trainSeniorFilterModel, false);
        } else if (which == 1) {
            //　耗时
            TrainSortTypeEnum type = mTrainListCacheBean.sortType.equals(
                    TrainSortTypeEnum.JourneyTimeAsc) ? TrainSortTypeEnum.JourneyTimeDesc
                    : TrainSortTypeEnum.JourneyTimeAsc;
            filterAndSortTrainModelList(type, mTrainListCacheBean.trainSeniorFilterModel, false);
        } else if (which == 2) {
            // 价格
            TrainSortTypeEnum type = mTrainListCacheBean.sortType.equals(TrainSortTypeEnum.PriceAsc) ? TrainSortTypeEnum.PriceDesc : TrainSortTypeEnum.PriceAsc;
            filterAndSortTrainModelList(type, mTrainListCacheBean.trainSeniorFilterModel, false);
        } else if (which == 4) {
            // 同站换乘
            TrainSortTypeEnum type = !mTrainListCacheBean.sortType.equals(TrainSortTypeEnum.SameStationFilerOn) ? TrainSortTypeEnum.SameStationFilerOn : TrainSortTypeEnum.SameStationFilerOff;
            // Same-station toggles between On and Off and also writes isSetSameStation, which
            // drives the transfer filter in filterAndSortTrainModelList.
            mTrainListCacheBean.trainSeniorFilterModel.isSetSameStation = type.equals(TrainSortTypeEnum.SameStationFilerOn);
            filterAndSortTrainModelList(type, mTrainListCacheBean.trainSeniorFilterModel, false);
        } else if (which == 3) {//高级筛选
            // isClickSort marks that the filter screen was opened, which stops the automatic
            // same-station fallback after an empty transfer result.
            isClickSort = true;
            if (getActivity() != null && getActivity() instanceof CtripBaseActivity) {
                try {
                    // The filter activity class is resolved by name through the bus; current
                    // selections and collected station lists go in as extras and request code
                    // 10015 starts it. Any failure, such as an unknown class, is only printed.
                    String intentFilter = (String) Bus.callData(getActivity(), "train_part/seniorfilter", new Object[0]);
                    Intent intent = new Intent(getActivity(), Class.forName(intentFilter));
                    intent.putExtra("train_senior_time_data", mTrainListCacheBean.trainSeniorFilterModel.mSelDepartTimeList);//车次出发时间
                    intent.putExtra("train_senior_train_data", mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList); //车次类型

                    intent.putStringArrayListExtra("train_sort_depart",
                            mTrainListCacheBean.mDepartStationNameList); //出发站
                    intent.putStringArrayListExtra("train_sort_depart_sel",
                            mTrainListCacheBean.mSelDepartStationNameList); //已选出发站

                    intent.putStringArrayListExtra("train_sort_arrive",
                            mTrainListCacheBean.mArriveStationNameList); //到达站
                    intent.putStringArrayListExtra("train_sort_arrive_sel",
                            mTrainListCacheBean.mSelArriveStationNameList); //已选到达站
                    intent.putStringArrayListExtra("train_sort_transfer",
                            mTrainListCacheBean.mTransferStationNameList); //中转站
                    intent.putStringArrayListExtra("train_sort_transfer_sel",
                            mTrainListCacheBean.mSelTransferStationNameList); //已选中转站
                    intent.putExtra("train_transfer_flag",
                            mTrainListCacheBean.isTransfer);//中转标记
                    intent.putExtra("train_all_gd",
                            mTrainListCacheBean.trainSeniorFilterModel.isSetAllGD);//全部高铁
                    intent.putExtra("train_same_transfer",
                            mTrainListCacheBean.trainSeniorFilterModel.isSetSameStation);//相同中转站
                    getActivity().startActivityForResult(intent, 10015);
                    getActivity().overridePendingTransition(2130968635, 2130968634);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 筛选页返回后重新筛选排序
     */
    public void onSortBack(Serializable if_time, Serializable train1, ArrayList<String> if_station,
                           ArrayList<String> to_station, ArrayList<String> trans_station,
                           boolean isSetAllGD, boolean setSameStation) {
        // Stores the returned selections and derives each isSet flag from whether its list is
        // non-null and non-empty; e.g. an empty departure time list clears isSetDepartTime. A
        // failed cast is logged and leaves the fields after it unchanged, yet the list is still
        // re-filtered with the current sort.
        try {
            mTrainListCacheBean.trainSeniorFilterModel.mSelDepartTimeList = (ArrayList<PrototypeSimpleDataModel>) if_time;
            mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList = (ArrayList<PrototypeSimpleDataModel>) train1;
            mTrainListCacheBean.mSelDepartStationNameList = if_station;
            mTrainListCacheBean.mSelArriveStationNameList = to_station;
            mTrainListCacheBean.mSelTransferStationNameList = trans_station;
            mTrainListCacheBean.trainSeniorFilterModel.isSetDepartTime = mTrainListCacheBean.trainSeniorFilterModel.mSelDepartTimeList != null && mTrainListCacheBean.trainSeniorFilterModel.mSelDepartTimeList.size() > 0;
            mTrainListCacheBean.trainSeniorFilterModel.isSetTrainType = mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList != null && mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList.size() > 0;

            mTrainListCacheBean.trainSeniorFilterModel.isSetStationDepart = mTrainListCacheBean.mSelDepartStationNameList != null && mTrainListCacheBean.mSelDepartStationNameList.size() > 0;
            mTrainListCacheBean.trainSeniorFilterModel.isSetStationArrive = mTrainListCacheBean.mSelArriveStationNameList != null && mTrainListCacheBean.mSelArriveStationNameList.size() > 0;
            mTrainListCacheBean.trainSeniorFilterModel.isSetStationTransfer = mTrainListCacheBean.mSelTransferStationNameList != null && mTrainListCacheBean.mSelTransferStationNameList.size() > 0;
            mTrainListCacheBean.trainSeniorFilterModel.isSetAllGD = isSetAllGD;
            mTrainListCacheBean.trainSeniorFilterModel.isSetSameStation = setSameStation;
        } catch (ClassCastException e) {
            LogUtil.e("on sort back error");
        }
        // A null filter model keeps the cache bean's model, which was just edited in place.
        filterAndSortTrainModelList(mTrainListCacheBean.sortType, null, false);
    }

    /**
     * Rebuilds mTrainModelList from the raw list: one pass applies every active filter and gathers
     * ticket and price statistics over all trains, then the result is sorted, fallbacks apply,
     * banner flags and the second-class price are recomputed, and views, badge and sort bar are
     * refreshed. loading is true only for the first pass after a load.
     */
    protected void filterAndSortTrainModelList(
            TrainSortTypeEnum newSortType, TrainSeniorFilterModel filterModel, boolean loading) {
        if (null != mTrainListCacheBean) {
            // null arguments leave the stored sort type and filter unchanged; a given filter is
            // stored as its clone.
            if (newSortType != null) mTrainListCacheBean.sortType = newSortType;
            if (filterModel != null) mTrainListCacheBean.trainSeniorFilterModel = filterModel.clone();

            //check once for every parameter
            ArrayList<Train6TrainModel> trainModelList = new ArrayList<Train6TrainModel>();
            int hasTicketFlag = 0;
            double minGtPrice = -1, minDcPrice = -1, minPsPrice = -1;
            for (Train6TrainModel item : mTrainListCacheBean.trainInfoListFrom12306) {
                // Statistics are gathered before any filter check, so they cover every train in
                // the raw list, filtered out or not.
                if (null != item.seats && item.seats.size() > 0) {
                    // 统计有票席位数，并记录各类车次的最低价
                    for (Train6SeatModel premode : item.seats) {
                        // Counts seats with tickets left whose name passes isGDSCSeat or
                        // isPSHardSeat; e.g. two trains each with one such seat with yupiao 3
                        // count 2, not 6.
                        if ((Train6Util.isGDSCSeat(premode.seatName)
                                || Train6Util.isPSHardSeat(premode.seatName))
                                && premode.yupiao > 0) {
                            hasTicketFlag++;
                        }
                        // Tracks the lowest positive price in three buckets, -1 meaning none seen:
                        // isGDSCSeat seats on isGTTrain codes, isGDSCSeat seats on isDCTrain
                        // codes, and isPSHardSeat seats; the first matching bucket takes the seat.
                        if (Train6Util.isGDSCSeat(premode.seatName)
                                && Train6Util.isGTTrain(item.getStationTrainCode())
                                && premode.price > 0) {
                            if (minGtPrice < 0)
                                minGtPrice = premode.price;
                            else if (premode.price < minGtPrice)
                                minGtPrice = premode.price;
                        } else if (Train6Util.isGDSCSeat(premode.seatName)
                                && Train6Util.isDCTrain(item.getStationTrainCode())
                                && premode.price > 0) {
                            if (minDcPrice < 0)
                                minDcPrice = premode.price;
                            else if (premode.price < minDcPrice)
                                minDcPrice = premode.price;
                        } else if (Train6Util.isPSHardSeat(premode.seatName)
                                && premode.price > 0) {
                            if (minPsPrice < 0)
                                minPsPrice = premode.price;
                            else if (premode.price < minPsPrice)
                                minPsPrice = premode.price;
                        }
                    }
                }
                // Departure window filter: each dataValue holds two HHMM bounds split on |,
                // compared as strings and inclusive; e.g. 0600|1200 keeps an 08:30 start since
                // 0830 lies between. Empty values are skipped, and a train matching no window,
                // including one whose start time is not four digits, is dropped.
                if (mTrainListCacheBean.trainSeniorFilterModel.mSelDepartTimeList != null &&
                        mTrainListCacheBean.trainSeniorFilterModel.mSelDepartTimeList.size() > 0) {
                    boolean filterFlag = false;
                    for (PrototypeSimpleDataModel tempDate : mTrainListCacheBean.trainSeniorFilterModel.mSelDepartTimeList) {
                        if (StringUtil.emptyOrNull(tempDate.dataValue))
                            continue;
                        String[] filterDepartTime = tempDate.dataValue.split("\\|");
                        String trainInfoTime = item.getStartTime().replace(":", "");

                        if (filterDepartTime.length == 2 && trainInfoTime.length() == 4) {
                            if (trainInfoTime.compareTo(filterDepartTime[0]) >= 0 && trainInfoTime.compareTo(filterDepartTime[1]) <= 0) {
                                filterFlag = true;
                                break;
                            }
                        }
                    }
                    if (!filterFlag)
                        continue;

                }
                // Arrival filter is exclusive: with 0600|1200 a 12:00 or 06:00 arrival is dropped.
                // Malformed values keep the train. selectArriveTime must be non-null whenever
                // isSetArriveTime is set.
                if (mTrainListCacheBean.trainSeniorFilterModel.isSetArriveTime) {
                    if (!StringUtil.emptyOrNull(mTrainListCacheBean.trainSeniorFilterModel.selectArriveTime.dataValue)) {
                        String[] filterDepartTime = mTrainListCacheBean.trainSeniorFilterModel.selectArriveTime.dataValue.split("\\|");
                        String trainInfoTime = item.getArriveTime().replace(":", "");
                        if (filterDepartTime.length == 2 && trainInfoTime.length() == 4) {
                            if (trainInfoTime.compareTo(filterDepartTime[0]) <= 0 || trainInfoTime.compareTo(filterDepartTime[1]) >= 0) {
                                continue;
                            }
                        }
                    }
                }
                // Train type filter on the code's first letter in either case: FASTG takes G or C,
                // FASTD takes D, NORMAL takes Z, T or K, and any other value takes codes starting
                // with none of those; one match keeps the train. The code must be non-empty.
                if (mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList != null && mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList.size() > 0) {
                    boolean filterFlag = false;
                    for (PrototypeSimpleDataModel data : mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList) {
                        if (StringUtil.emptyOrNull(data.dataValue))
                            continue;
                        String single = item.getStationTrainCode().substring(0, 1);
                        if (data.dataValue.equals(TrainSeniorFilterModel.TRAINTYPE_FASTG)) {
                            if ("GCgc".contains(single)) {
                                filterFlag = true;
                            }
                        } else if (data.dataValue.equals(TrainSeniorFilterModel.TRAINTYPE_FASTD)) {
                            if ("Dd".contains(single)) {
                                filterFlag = true;
                            }
                        } else if (data.dataValue.equals(TrainSeniorFilterModel.TRAINTYPE_NORMAL)) {
                            if ("ZTKztk".contains(single)) {
                                filterFlag = true;
                            }
                        } else {
                            if (!"GCDZTKgcdztk".contains(single)) {
                                filterFlag = true;
                            }
                        }
                    }

                    if (!filterFlag)
                        continue;
                }
                //到达站
                if (mTrainListCacheBean.trainSeniorFilterModel.isSetStationArrive && !PubFun.isStringInList(mTrainListCacheBean.mSelArriveStationNameList, item.getToStationName())) {
                    // Station filters drop a train whose arrive, depart or transfer station is
                    // missing from the matching selected list; each applies only while its isSet
                    // flag is on.
                    continue;
                }
                //出发站
                if (mTrainListCacheBean.trainSeniorFilterModel.isSetStationDepart && !PubFun.isStringInList(mTrainListCacheBean.mSelDepartStationNameList, item.getFromStationName())) {
                    continue;
                }

                //中转站
                if (mTrainListCacheBean.trainSeniorFilterModel.isSetStationTransfer && !PubFun.isStringInList(mTrainListCacheBean.mSelTransferStationNameList, item.transferStation)) {
                    continue;
                }
                // The all-fast filter needs both the first and the second train code to start with
                // G or D in either case, so stationSecondTrainCode must be non-null and non-empty.
                if (mTrainListCacheBean.trainSeniorFilterModel.isSetAllGD) {
                    String firstGD = item.getStationTrainCode().substring(0, 1);
                    String secondGD = item.stationSecondTrainCode.substring(0, 1);
                    if (!"GgDd".contains(firstGD) || !"GgDd".contains(secondGD)) {
                        continue;
                    }
                }
                // The same-station filter applies only to transfer lists and keeps a plan only
                // when the second leg departs from the station where the first arrives; a missing
                // station drops the plan.
                if (mTrainListCacheBean.trainSeniorFilterModel.isSetSameStation && mTrainListCacheBean.isTransfer) {
                    if (StringUtil.emptyOrNull(item.secondDepartStation) || StringUtil.emptyOrNull(item.firstArriveStation))
                        continue;

                    if (!item.secondDepartStation.equals(item.firstArriveStation)) {
                        continue;
                    }
                }
                //卧铺车次
                if (mTrainListCacheBean.isBedTrainOnly) {
                    // Bed-only mode keeps trains with at least one seat name containing 卧.
                    boolean isBed = false;
                    for (Train6SeatModel seati : item.getSeats()) {
                        if (seati.seatName.contains("卧"))
                            isBed = true;
                    }
                    if (!isBed)
                        continue;
                }
                trainModelList.add(item);

            }
            // The configured count must parse as an int, or parseInt throws; no ticketed seats, or
            // fewer than that count, sets isHasTrainsNoTickets.
            if (hasTicketFlag == 0 || hasTicketFlag < Integer.parseInt(TrainCommonConfigUtil.getHasTrainNoTicketsCount())) {
                isHasTrainsNoTickets = true;
            }
            // The first bucket whose lowest price is under its floor turns transfer support off,
            // checked in the order GT, DC, hard seat; e.g. a lowest GT price of 95 is below 120,
            // so isSupportTransfer becomes false.
            if (minGtPrice >= 0 && minGtPrice < GT_SE_PRICE) {
                isSupportTransfer = false;
            } else if (minDcPrice >= 0 && minDcPrice < DC_SE_PRICE) {
                isSupportTransfer = false;
            } else if (minPsPrice >= 0 && minPsPrice < PS_SE_PRICE) {
                isSupportTransfer = false;
            } else {
                isSupportTransfer = true;
            }
            // 排序
            if (mTrainListCacheBean.sortType == TrainSortTypeEnum.DepartTimeAsc) {
                // setUp(true) sorts ascending and false descending for each comparator;
                // same-station types leave the filtered order as it is.
                departTimeComparator.setUp(true);
                Collections.sort(trainModelList, departTimeComparator);
            } else if (mTrainListCacheBean.sortType == TrainSortTypeEnum.DepartTimeDesc) {
                departTimeComparator.setUp(false);
                Collections.sort(trainModelList, departTimeComparator);
            } else if (mTrainListCacheBean.sortType == TrainSortTypeEnum.JourneyTimeAsc) {
                runTimeComparator.setUp(true);
                Collections.sort(trainModelList, runTimeComparator);//升序
            } else if (mTrainListCacheBean.sortType == TrainSortTypeEnum.JourneyTimeDesc) {
                runTimeComparator.setUp(false);
                Collections.sort(trainModelList, runTimeComparator);//降序
            } else if (mTrainListCacheBean.sortType == TrainSortTypeEnum.PriceAsc) {
                priceComparator.setUp(true);
                Collections.sort(trainModelList, priceComparator);
            } else if (mTrainListCacheBean.sortType == TrainSortTypeEnum.PriceDesc) {
                priceComparator.setUp(false);
                Collections.sort(trainModelList, priceComparator);
            }
            // Collections.sort is stable, so this TrainYupiaoComparator sort keeps the previous
            // order among ties; it runs once per load.
            if (needYupiaoSort) {
                needYupiaoSort = false;
                TrainYupiaoComparator comparator = new
                        TrainYupiaoComparator();
                comparator.setUp(false);
                Collections.sort(trainModelList, comparator);
            }

            // First pass only: when a preset filter matched nothing, every train is shown sorted
            // by depart time ascending, the user is told and the filter is cleared. trainModelList
            // now refers to the raw list, so that list itself is sorted.
            if (isFirstSort) {
                if (trainModelList.size() == 0 && mTrainListCacheBean.trainSeniorFilterModel.isSelectFilter()) {
                    trainModelList = mTrainListCacheBean.trainInfoListFrom12306;
                    CommonUtil.showToast(getMyString(R.string.train_list_filter_nodata));
                    mTrainListCacheBean.trainSeniorFilterModel.clean();
                    departTimeComparator.setUp(true);
                    Collections.sort(trainModelList, departTimeComparator);
                }
            }
            // Custom orders get the same fallback on every pass, with their own message.
            if (mTrainListCacheBean.isPersonalCustomOrder()) {
                if (trainModelList.size() == 0 && mTrainListCacheBean.trainSeniorFilterModel.isSelectFilter()) {
                    trainModelList = mTrainListCacheBean.trainInfoListFrom12306;
                    CommonUtil.showToast(getMyString(R.string.train_list_filter_nodata_custom));
                    mTrainListCacheBean.trainSeniorFilterModel.clean();
                    departTimeComparator.setUp(true);
                    Collections.sort(trainModelList, departTimeComparator);
                }

            }
            mTrainModelList.clear();
            mTrainModelList.addAll(trainModelList);

            showRecommendRob = false;
            showRecommendPreRob = false;
            int mTotalTrainNum = 0; // 席位总数
            int mTotalFull = 0; // 全售车次

            // Banner statistics over the shown trains; any train with dataSource S turns both
            // banners off and ends the loop.
            if (!mTrainModelList.isEmpty()) {
                int totalUnbook = 0;
                boolean hasSourceS = false;
                for (Train6TrainModel model : mTrainModelList) {
                    if (model.dataSource.equalsIgnoreCase("S")) {
                        hasSourceS = true;
                        showRecommendRob = false;
                        showRecommendPreRob = false;
                        break;
                    }
                    mTotalTrainNum += model.seatAllNum;
                    if (model.seatAllNum == 0)
                        mTotalFull++;
                    totalUnbook += model.seatUnbookableNum;
                }

                // The rob banner needs at least 60% of seats unbookable; e.g. 30 unbookable of 50
                // seats gives 0.6, enough. When every seatAllNum is 0 the total is 0, the rob
                // banner stays off and the pre-rob banner shows, since every shown train counts as
                // full.
                showRecommendRob = !hasSourceS && mTotalTrainNum != 0 && (float) totalUnbook / mTotalTrainNum >= 0.60;

                if (!showRecommendRob && !hasSourceS) {
                    showRecommendPreRob = mTotalFull == mTrainModelList.size();
                }

            }
            // 二等座最高价

            secondSeatMinPrice = 0;
            // secondSeatMinPrice ends up the highest price of any 二等座 seat in the raw list, since
            // a price replaces it only when larger; 0 means none was found. The recommendation
            // cards compare it with the flight low price.
            if (!mTrainListCacheBean.trainInfoListFrom12306.isEmpty()) {
                for (int i = 0; i < mTrainListCacheBean.trainInfoListFrom12306.size(); i++) {
                    if (mTrainListCacheBean.trainInfoListFrom12306.get(i).seats == null)
                        continue;
                    for (Train6SeatModel model : mTrainListCacheBean.trainInfoListFrom12306.get(i).seats) {
                        if (model.seatName.equalsIgnoreCase("二等座") &&
                                (secondSeatMinPrice == 0 || model.price > secondSeatMinPrice)) {
                            secondSeatMinPrice = model.price;
                        }
                    }

                }
            }
            // Transfer fallback: when the same-station filter empties the list and the filter
            // screen was never opened, all raw plans are shown and the same-station flag is turned
            // off.
            if (mTrainListCacheBean.isTransfer && mTrainModelList.size() < 1 && mTrainListCacheBean.trainInfoListFrom12306.size() > 0 && mTrainListCacheBean.trainSeniorFilterModel.isSetSameStation && !isClickSort) {
                mTrainModelList.addAll(mTrainListCacheBean.trainInfoListFrom12306);
                mTrainListCacheBean.trainSeniorFilterModel.isSetSameStation = false;
            }


            mCtripPartProLayout.removeProcess();
            // Outside the first pass an empty list shows the no-data error unless a recommendation
            // header is up, and recommendations are rebuilt; during the first pass an empty list
            // keeps the progress view and recommendations are left alone.
            if (!loading) {
                if (mTrainModelList.size() == 0 && recommendState == 0) {
                    mCtripPartProLayout.showNoDataError();
                } else {
                    mCtripPartProLayout.hideError();
                }
                updateRecommendView(false);
            } else {
                if (mTrainModelList.size() == 0 && recommendState == 0) {
                    mCtripPartProLayout.showProcess();
                } else {
                    mCtripPartProLayout.hideError();
                }
            }
            //检测Top提示内容并展示
            handTopRobTips();
            // Binds the click listeners and pushes the final mTrainModelList to the adapter and
            // footer.
            loadData();
            updateSeniorFilterBadge(mTrainListCacheBean.trainSeniorFilterModel);
            // Transfer lists swap the journey time button for the same-station button.
            if (mTrainListCacheBean.isTransfer) {
                sortTransferLayout.setVisibility(View.VISIBLE);
                sortJourneyTimeLayout.setVisibility(View.GONE);
            } else {
                sortTransferLayout.setVisibility(View.GONE);
                sortJourneyTimeLayout.setVisibility(View.VISIBLE);
            }
            mTrainFilterContainer.setEnabled(true);
            updateSortTexts(mTrainListCacheBean.sortType);
            updateSortSelection();
            // Cleared here so the preset-filter fallback above runs only on the first pass.
            isFirstSort = false;
            // An empty list with a train type or departure time filter also shows a toast from a
            // string resource.
            if (null != mTrainModelList && mTrainModelList.size() == 0) {
                if (mTrainListCacheBean.trainSeniorFilterModel.isSetTrainType || mTrainListCacheBean.trainSeniorFilterModel.isSetDepartTime)
                    CommonUtil.showToast(getMyString(1359609887));
            }

        }
    }

    //检测Top提示内容并展示
    protected void handTopRobTips() {
        // Transfer lists leave the banner alone. Otherwise the normal rob banner wins over the
        // pre-rob one, each needing its config show switch; when shown, the list's top padding
        // grows from 100dp by the banner height and the list scrolls to the top, else the banner
        // hides and the padding returns to 100dp.
        if (!mTrainListCacheBean.isTransfer) {
            if (showRecommendPreRob || showRecommendRob) {
                if (showRecommendRob && TrainCommonConfigUtil.getTrainListRecommendRobConfigNormal_Show()) {
                    mRecomRobView.setVisibility(View.VISIBLE);
                    mRecomRobView.setLabelText(TrainCommonConfigUtil.getTrainListRecommendRobConfigNormal_Content());
                    //露出显示top提示, 相应增加列表高度offset
                    mTrainList.setPadding(0, DeviceInfoUtil.getPixelFromDip(100)
                            + TrainViewUtils.getViewHeight(mRecomRobView), 0, 0);
                    mTrainList.scrollTo(0, 0);
                } else if (showRecommendPreRob && TrainCommonConfigUtil.getTrainListRecommendRobConfigPreBook_Show()) {
                    mRecomRobView.setVisibility(View.VISIBLE);
                    mRecomRobView.setLabelText(TrainCommonConfigUtil.getTrainListRecommendRobConfigPreBook_Content());
                    //露出显示预约抢Top
                    mTrainList.setPadding(0, DeviceInfoUtil.getPixelFromDip(100)
                            + TrainViewUtils.getViewHeight(mRecomRobView), 0, 0);
                    mTrainList.scrollTo(0, 0);
                } else {
                    mRecomRobView.setVisibility(View.GONE);
                    mTrainList.setPadding(0, DeviceInfoUtil.getPixelFromDip(100), 0, 0);
                }
            } else {
                mRecomRobView.setVisibility(View.GONE);
                mTrainList.setPadding(0, DeviceInfoUtil.getPixelFromDip(100), 0, 0);
            }
        }
    }

    /**
     * 初始化bottombar筛选文字内容
     *
     * @param sortType 用于显示升降序
     */
    private void updateSortTexts(TrainSortTypeEnum sortType) {
        // Resets all four labels, then gives only the button of sortType a direction label, so a
        // switch of sort never leaves a direction on another button.
        sortDepartText.setText("出发");
        sortJourneyText.setText("耗时");
        sortPriceText.setText("价格");
        sortSameStationText.setText("不换车站");

        if (sortType == TrainSortTypeEnum.DepartTimeAsc) {
            sortDepartText.setText("出发从早到晚");
        } else if (sortType == TrainSortTypeEnum.DepartTimeDesc) {
            sortDepartText.setText("出发从晚到早");
        } else if (sortType == TrainSortTypeEnum.JourneyTimeAsc) {
            sortJourneyText.setText("耗时从短到长");
        } else if (sortType == TrainSortTypeEnum.JourneyTimeDesc) {
            sortJourneyText.setText("耗时从长到短");
        } else if (sortType == TrainSortTypeEnum.PriceAsc) {
            sortPriceText.setText("价格从低到高");
        } else if (sortType == TrainSortTypeEnum.PriceDesc) {
            sortPriceText.setText("价格从高到低");
        } else if (sortType == TrainSortTypeEnum.SameStationFilerOn) {
            sortSameStationText.setText("不换车站中转");
        } else if (sortType == TrainSortTypeEnum.SameStationFilerOff) {
            sortSameStationText.setText("全部中转方案");
        }
    }

    /**
     * Recommendation reply bean, replaced on every query and read by all the recommendation card
     * builders.
     */
    private TrainGetRecommendListCacheBean recommendCacheBean = new TrainGetRecommendListCacheBean();
    /**
     * recommendBusInfo is the first bus of the last reply, read by the bus card's click handler.
     */
    BusInfoModel recommendBusInfo;
    /**
     * Cities the recommendation request was sent for.
     */
    String recommendDepartCity, recommendArriveCity;

    /**
     * Resets recommendState and the bean, remembers the cities, and sends the request with the raw
     * train count; the reply goes to recommendServerInterface. A null sender result sends nothing.
     */
    protected void sendTrainGetRecommendList() {
        recommendState = 0;
        recommendCacheBean = new TrainGetRecommendListCacheBean();
        recommendDepartCity = mTrainListCacheBean.departStationModel.cityName;
        recommendArriveCity = mTrainListCacheBean.arriveStationModel.cityName;

        SenderResultModel resultModel = TrainListSender.getInstance().sendTrainGetRecommendList(recommendCacheBean,
                recommendDepartCity, recommendArriveCity, mTrainListCacheBean.departDate,
                mTrainListCacheBean.trainInfoListFrom12306.size());
        if (resultModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
            builder.setbIsCancleable(true).addServerInterface(recommendServerInterface);
            CtripBussinessExchangeModel sendModel = builder.create();
            CtripServerManager.getTargetNow(sendModel, this, (CtripBaseActivity) getActivity());
        }
    }

    /**
     * Clears earlier recommendation views, then with no trains builds the top card and the bus
     * container, or with trains builds a header card that is added to the list when the reply has
     * both urlSchema and remark, setting recommendState to 1 and optionally animating it. A loaded
     * but empty page with no buses and no usable recommendation falls back to the no-data error.
     */
    private void updateRecommendView(boolean showAnimation) {
        if (checkActivity()) {
            if (recommendContainer != null)
                recommendContainer.removeAllViews();
            if (recommendView != null)
                mTrainList.removeHeaderView(recommendView);
            LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (isNoData()) {
                showTopRecommend(factory);
            } else
                showRecommendHeader(factory);

            mCtripPartProLayout.setVisibility(View.VISIBLE);
            if (isNoData()) {
                showBusRecommend(factory);
            } else {
                if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema) && !StringUtil.emptyOrNull(recommendCacheBean.remark)) {
                    recommendContainer.setVisibility(View.GONE);
                    mTrainList.addHeaderView(recommendView);
                    setBottomState();
                    if (showAnimation)
                        showRecommendLayout();
                    recommendState = 1;
                } else
                    setBottomState();

            }
            if (dataLoaded && isNoData()) {
                if (recommendCacheBean.busList == null || recommendCacheBean.busList.size() == 0) {
                    if (StringUtil.emptyOrNull(recommendCacheBean.urlSchema) || StringUtil.emptyOrNull(recommendCacheBean.remark)) {
                        mCtripPartProLayout.setVisibility(View.VISIBLE);
                        recommendContainer.setVisibility(View.GONE);
                        mCtripPartProLayout.removeProcess();
                        mCtripPartProLayout.showNoDataError();
                    }
                }
            }

        }
    }

    /**
     * Builds the train-versus-flight card from the recommendation bean; subContent 1 puts the
     * flight icon left, any other value puts the train icon left. Full width keeps the card itself
     * as recommendView with zero margins and a divider; otherwise it is wrapped.
     */
    void showTrainFlightTip(LayoutInflater inflater, boolean isFullWidth) {
        CtripActionLogUtil.logCode("c_ft_show");
        View recommendItem = inflater.inflate(R.layout.v_trainlist_recommend_item_train_flight, null);

        TextView tv_one_title = (TextView) recommendItem.findViewById(R.id.train_recommend_one_title_tv);
        TextView tv_one_sub = (TextView) recommendItem.findViewById(R.id.train_recommend_one_sub_tv);
        TextView tv_one_content = (TextView) recommendItem.findViewById(R.id.train_recommend_one_content_tv);
        TextView tv_one_remark = (TextView) recommendItem.findViewById(R.id.train_recommend_one_remark_tv);
        ImageView iv_one_icon = (ImageView) recommendItem.findViewById(R.id.train_recommend_one_icon_left_iv);
        ImageView iv_two_icon = (ImageView) recommendItem.findViewById(R.id.train_recommend_one_icon_right_iv);

        tv_one_title.setText(recommendCacheBean.title);
        tv_one_sub.setText(recommendCacheBean.subTitle);
        tv_one_content.setText(recommendCacheBean.content);
        // Writes the trimmed remark back into the bean, so later builders see the changed value.
        recommendCacheBean.remark = PubFun.subZeroAndDot(recommendCacheBean.remark);
        tv_one_remark.setText(PubFun.getShortDateString(getActivity(), rmbSymbol, recommendCacheBean.remark, 1359544390, 1359544388));
        if ("1".equalsIgnoreCase(recommendCacheBean.subContent)) {
            TrainViewUtils.setViewBackground(getActivity(), iv_one_icon, R.drawable.train_ft_flight_icon);
            TrainViewUtils.setViewBackground(getActivity(), iv_two_icon, R.drawable.train_ft_train_icon);
        } else {
            TrainViewUtils.setViewBackground(getActivity(), iv_one_icon, R.drawable.train_ft_train_icon);
            TrainViewUtils.setViewBackground(getActivity(), iv_two_icon, R.drawable.train_ft_flight_icon);
        }
        if (isFullWidth) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) recommendItem.findViewById(R.id.linear_layout_content).getLayoutParams();
            llParams.setMargins(0, 0, 0, 0);
            recommendItem.findViewById(R.id.linear_layout_content).setLayoutParams(llParams);
            recommendItem.findViewById(R.id.line_divider).setVisibility(View.VISIBLE);
        }
        recommendItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_ft_click");
                if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema))
                    PubFun.jumpByUrl(recommendCacheBean.urlSchema);
            }
        });
        if (isFullWidth) {
            recommendView = recommendItem;
        } else {
            wrapRecommendView(recommendItem, true);
        }
    }

    /**
     * Tracks vertical drags: the finger moving up more than 5 pixels between events hides the bar,
     * down more than 5 shows it, and lifting shows it. Moves are ignored while the last item is
     * visible, and returning false leaves the touch to the list.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        private float lastTouchY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    scrollBottomBar(1);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!TrainViewUtils.isLastItemVisible(mTrainList)) {
                        float currentTouchY = event.getY();
                        if (currentTouchY - lastTouchY < -5)
                            scrollBottomBar(-1);
                        else if (currentTouchY - lastTouchY > 5)
                            scrollBottomBar(1);
                        lastTouchY = currentTouchY;
                    }
                    break;
            }
            return false;
        }
    };

    /*
     * 底部排序栏的显示与隐藏
     * direction > 0 显示, < 0 隐藏
     * */
    private void scrollBottomBar(int direction) {
        // With no animation running, a positive direction slides in a hidden bar and a negative
        // one slides out a visible bar; other combinations do nothing. While an animation runs,
        // only a list showing its last item triggers a slide-in.
        if (bottomBarVisible) {
            if (direction > 0 && bottomBar.getVisibility() == View.GONE) {
                animateBottomBar(bottomBar.getHeight(), 0);
            }
            if (direction < 0 && bottomBar.getVisibility() == View.VISIBLE) {
                animateBottomBar(0, bottomBar.getHeight());
            }
        } else {
            if (TrainViewUtils.isLastItemVisible(mTrainList))
                animateBottomBar(bottomBar.getHeight(), 0);
        }
    }

    /**
     * Translates the bar vertically from from to to over 350ms; onAnimationEnd sets VISIBLE when
     * from > to, sliding in, and GONE otherwise. e.g. animateBottomBar(height, 0) slides the bar
     * up into view.
     */
    private void animateBottomBar(final int from, final int to) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, from, to);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(350);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomBarVisible = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomBarVisible = true;
                bottomBar.setVisibility(from > to ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomBar.startAnimation(animation);
    }

    /**
     * Binds listeners, then refreshes the list; called after every filter pass and on voice
     * restore.
     */
    protected void loadData() {
        bindClickListeners();
        setListView();
    }

    private void bindClickListeners() {
        mTrainFilterContainer.setOnClickListener(this);
        sortDepartTimeLayout.setOnClickListener(this);
        sortJourneyTimeLayout.setOnClickListener(this);
        sortTransferLayout.setOnClickListener(this);
        sortPriceLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        mTrainList.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * Takes the train from the parent's adapter, which accounts for header rows; a header yields
     * null and returns. Asks HuocheService whether booking may start; result 0 records the clicked
     * key of train code plus date and books, but a resign order whose depart station differs first
     * asks for confirmation under tag resign_nosame_depart, saving the train in itemModel.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CtripActionLogUtil.logCode("c_item");
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            if (mTrainModelList != null && mTrainModelList.size() > 0) {

                final Train6TrainModel trainModel = (Train6TrainModel) parent.getAdapter().getItem(position);
                if (trainModel == null)
                    return;
                // Both branches unregister the same object; login events stop reaching onEvent
                // until onResume registers again.
                CtripEventBus.unregister(TrainListFragment.this instanceof TrainListFragmentV2 ? (TrainListFragmentV2) TrainListFragment.this : TrainListFragment.this);
                HuocheService.getInstance().checkTrainBooking(mTrainListCacheBean.isStudentTicket,
                        trainModel, new ZTCallbackBase() {
                            @Override
                            public void onSuccess(Object value) {
                                String result = (String) value;
                                handleBookingCheck(result);
                            }

                            public void handleBookingCheck(String result) {
                                if ("0".equals(result) && null != trainModel) {
                                    mCommonAdapter.addClickedTrainKey(trainModel.getStationTrainCode()
                                            + mTrainListCacheBean.departDate);
                                    if (mTrainListCacheBean.is12306OrderResign()
                                            && !mTrainListCacheBean.train6OrderResignInfoModel.getDepartStationName()
                                            .equalsIgnoreCase(trainModel.fromStationName)) {
                                        mTrainListCacheBean.itemModel = trainModel;
                                        TrainDialogUtil.showCommonExcuteDialog(TrainListFragment.this,
                                                String.format("您的出发站由%s站变更为%s站，是否继续？",
                                                        mTrainListCacheBean.train6OrderResignInfoModel.getDepartStationName(),
                                                        trainModel.fromStationName),
                                                "继续", "选错了",
                                                "resign_nosame_depart");
                                    } else
                                        gotoTrainBook(trainModel);

                                }
                            }
                        });

            }
        }
    };


    // 去预订页
    protected void gotoTrainBook(Train6TrainModel trainModel) {
        // Books with a fresh book bean and the list's depart date; a null model is ignored.
        if (null != trainModel) {
            TrainBookCacheBean bookBean = new TrainBookCacheBean();
            gotoTrainBook(bookBean, trainModel, mTrainListCacheBean.departDate);
        }
    }

    /*
     * 去车次下单页
     * */
    protected void gotoTrainBook(TrainBookCacheBean bookBean, Train6TrainModel trainModelBean, String departDate) {
        // Copies stations, date, resign and custom order info and flags into the bean; isRealTime
        // holds unless dataSource is s in either case, and isChangeArrive compares
        // resignArriveCity with the current arrive city.
        bookBean.train6TrainModel = trainModelBean;
        bookBean.departStationModel = mTrainListCacheBean.departStationModel;
        bookBean.arriveStationModel = mTrainListCacheBean.arriveStationModel;
        bookBean.departDate = departDate;
        bookBean.train6OrderResignInfoModel = mTrainListCacheBean.train6OrderResignInfoModel;
        bookBean.personalCustomOrderType = mTrainListCacheBean.personalCustomOrderType;
        bookBean.isRealTime = !trainModelBean.dataSource.equalsIgnoreCase("s");
        bookBean.isChangeArrive = !resignArriveCity.equals(mTrainListCacheBean.arriveStationModel.cityName);
        bookBean.isTransfer = mTrainListCacheBean.isTransfer;
        bookBean.isStudentTicket = mTrainListCacheBean.isStudentTicket;
        bookBean.personalCustomOrderType = mTrainListCacheBean.personalCustomOrderType;
        SenderResultModel senderModel = TrainBookSender.getInstance()
                .sendGetTrainBookingByTrainName(bookBean);

        // The request is built before this check, but it is sent only with an activity of the base
        // activity type.
        if (getActivity() == null || !(getActivity() instanceof CtripBaseActivity)) {
            return;
        }
        CtripBussinessExchangeModel.BussinessSendModelBuilder sendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
        try {
            // The booking page class is resolved by bus name, custom or normal, and opened after
            // the reply with bookBean as its view data. Failures are only logged.
            String pageCode = (String) Bus.callData(getActivity(),
                    mTrainListCacheBean.isPersonalCustomOrder()
                            ? "train_part/bookcustom"
                            : "train_part/bookdetail", new Object[0]);

            sendModelBuilder.setJumpClass(Class.forName(pageCode)).setJumpFirst(true)
                    .setViewData(bookBean);

            CtripServerManager.getTargetNow(sendModelBuilder.create(), this, (CtripBaseActivity) getActivity());
        } catch (Exception e) {
            LogUtil.e(mTrainListCacheBean.isPersonalCustomOrder() ? "goToTrainBook Fail" : "go common X fail");
        }
    }

    /**
     * Set from the cache bean in onActivityCreated for the first badge update.
     */
    private TrainSeniorFilterModel seniorFilterModel; // 高级筛选数据源

    /**
     * 高级筛选标记显示更新
     */
    private void updateSeniorFilterBadge(TrainSeniorFilterModel filterModel) {
        // Shows the badge for a train type, departure time, arrival time or either station filter;
        // the all-fast, same-station and transfer station flags do not count. Without a badge the
        // filter container is also deselected.
        if (!checkActivity() || null == getResources() || filterModel == null) {
            return;
        }

        if (filterModel.isSetTrainType
                || filterModel.isSetDepartTime
                || filterModel.isSetArriveTime
                || filterModel.isSetStationDepart
                || filterModel.isSetStationArrive) {
            seniorFilterBadge.setVisibility(View.VISIBLE);
        } else {
            mTrainFilterContainer.setSelected(false);
            seniorFilterBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Rob ticket and the extended date range are off for resign and custom orders.
     */
    private boolean isRobEnabled() {
        return !mTrainListCacheBean.is12306OrderResign()
                && !mTrainListCacheBean.isPersonalCustomOrder();
    }

    /**
     * Judges the shown list, not the raw one, so a filter that removes every train also counts as
     * no data.
     */
    protected boolean isNoData() {
        return null == mTrainModelList || mTrainModelList.size() == 0;
    }

    /**
     * Logs route and date, plus a train type summary when a type filter is set: dataID 1 adds
     * 高铁/城际 and 2 adds 动车 when absent, an entry taking neither branch adds 普通车次 when absent, and
     * an empty list logs 未筛选. Any exception, e.g. a city missing from the database, drops the
     * trace.
     */
    protected void saveLogTrace() {
        try {
            CityModel depart = TrainDBUtil.getTrainCityModelByStationName(mTrainListCacheBean.departStationModel.cityName);
            CityModel arrive = TrainDBUtil.getTrainCityModelByStationName(mTrainListCacheBean.arriveStationModel.cityName);
            org.json.JSONObject departJO = new org.json.JSONObject();
            departJO.put("cityname", depart.cityName);
            departJO.put("cityid", depart.cityID);
            org.json.JSONObject arriveJO = new org.json.JSONObject();
            arriveJO.put("cityname", arrive.cityName);
            arriveJO.put("cityid", arrive.cityID);

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("traveltype", "单程");
            map.put("from", departJO.toString());
            map.put("to", arriveJO.toString());
            map.put("starttime", DateUtil.CalendarStrBySimpleDateFormat(mTrainListCacheBean.departDate, 7));
            if (mTrainListCacheBean.trainSeniorFilterModel.isSetTrainType) {
                StringBuffer stringBuffer = new StringBuffer();
                if (mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList != null && mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList.size() > 0) {
                    for (PrototypeSimpleDataModel model : mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList) {
                        if ("1".equals(model.dataID) && stringBuffer.toString().indexOf("高铁/城际") < 0) {
                            stringBuffer.append("高铁/城际");
                        } else if ("2".equals(model.dataID) && stringBuffer.toString().indexOf("动车") < 0) {
                            stringBuffer.append("动车");
                        } else if (stringBuffer.toString().indexOf("普通车次") < 0) {
                            stringBuffer.append("普通车次");
                        }
                    }
                } else {
                    stringBuffer.append("未筛选");
                }
                map.put("shiptype", stringBuffer.toString());
            }
            LogUtil.logRealtimeTrace("o_train_list_basic", map);
        } catch (Exception e) {

        }
    }

    /**
     * Marketing name is train_, depart city, _, arrive city, _ and a suffix: ALL without a type
     * filter, hight when any selected type has dataID 1, else else; e.g. cities A and B with
     * high-speed selected give train_A_B_hight.
     */
    private void logMarketingTrain() {
        String name = "ALL";
        if (mTrainListCacheBean.trainSeniorFilterModel.isSetTrainType) {
            boolean isHightSpeed = false;
            for (PrototypeSimpleDataModel model : mTrainListCacheBean.trainSeniorFilterModel.mSelTrainTypeList) {
                if (model.dataID.equalsIgnoreCase("1")) {
                    isHightSpeed = true;
                    break;
                }
            }
            name = isHightSpeed ? "hight" : "else";
        }
        name = "train_" + mTrainListCacheBean.departStationModel.cityName + "_" + mTrainListCacheBean.arriveStationModel.cityName + "_" + name;
        CtripActionLogUtil.logMarketing(name, new HashMap<String, Object>());
    }

    /**
     * Slides the recommendation view up from 60dp below over 800ms with an overshoot of 0.6,
     * making it visible when done.
     */
    public void showRecommendLayout() {
        if (null != recommendView) {
            recommendView.clearAnimation();
            Animation animation = new TranslateAnimation(recommendView.getLeft(),
                    recommendView.getLeft(), DeviceInfoUtil.getPixelFromDip(60), 0);
            animation.setDuration(800);
            animation.setInterpolator(new OvershootInterpolator(0.6f));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (null != recommendView)
                        recommendView.setVisibility(View.VISIBLE);
                }
            });
            recommendView.startAnimation(animation);
        }
    }

    /**
     * Needs both urlSchema and remark; types A and B build the header card, H the train-flight
     * card and any other type the car or boat card.
     */
    private void showRecommendHeader(LayoutInflater factory) {
        if (checkActivity()) {
            if (recommendCacheBean == null)
                recommendCacheBean = new TrainGetRecommendListCacheBean();
            if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema)
                    && !StringUtil.emptyOrNull(recommendCacheBean.remark)) {
                mCtripPartProLayout.setVisibility(View.VISIBLE);
                String startStr = "";// 起(航班)
                if ("A".equalsIgnoreCase(recommendCacheBean.recommendType)
                        || "B".equalsIgnoreCase(recommendCacheBean.recommendType)) {

                    View contentView = factory
                            .inflate(
                                    R.layout.group_train_list_recommend_header,
                                    null);
                    CtripTextView title = (CtripTextView) contentView.findViewById(R.id.trainlist_recommend_title);
                    CtripTextView subTitle = (CtripTextView) contentView.findViewById(R.id.resignRecommendItem_result_subtitle);
                    CtripTextView content = (CtripTextView) contentView.findViewById(R.id.resignRecommendItem_result_content);
                    CtripTextView remark = (CtripTextView) contentView.findViewById(R.id.resignRecommendItem_result_remark);
                    CtripTextView subContent = (CtripTextView) contentView.findViewById(R.id.resignRecommendItem_result_subcontent);
                    ImageView icon = (ImageView) contentView.findViewById(R.id.resignRecommendItem_icon);
                    if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema)
                            && !StringUtil.emptyOrNull(recommendCacheBean.remark)) {
                        if ("A".equalsIgnoreCase(recommendCacheBean.recommendType)) {// 机票
                            CtripActionLogUtil.logCode("top_show_flight");
                            // Shows savings when the second-class price exceeds the flight low
                            // price by more than 50; e.g. 553 and 480 give 503 > 480, so 省, the
                            // symbol and 73 appear.
                            if (secondSeatMinPrice != 0 && recommendCacheBean.lowPrice != 0 && secondSeatMinPrice - 50 > recommendCacheBean.lowPrice) {
                                subContent.setText("省" + PubFun.getSymbolofRMB(getActivity())
                                        + (int) (secondSeatMinPrice - recommendCacheBean.lowPrice));
                                subContent.setVisibility(View.VISIBLE);
                            }
                            startStr = "起";
                            icon.setBackgroundResource(R.drawable.train_recommend_flight_ico2);
                            subTitle.setVisibility(View.GONE);
                        } else {
                            CtripActionLogUtil.logCode("top_show_bus");
                            icon.setBackgroundResource(R.drawable.train_recommend_bus_ico);
                        }
                        // When the remark starts with the symbol, replace removes every copy of
                        // it, then PubFun.subZeroAndDot is applied and the result kept in the
                        // bean.
                        if (recommendCacheBean.remark.startsWith(rmbSymbol))
                            recommendCacheBean.remark = recommendCacheBean.remark.replace(rmbSymbol, "");
                        recommendCacheBean.remark = PubFun.subZeroAndDot(recommendCacheBean.remark);
                        String addOn = StringUtil.emptyOrNull(recommendCacheBean.subContent) ? "" : "\n" + recommendCacheBean.subContent;
                        remark.setText(PubFun.getShortDateString(getActivity(), rmbSymbol,
                                recommendCacheBean.remark, addOn, startStr, 1359544390, 1359544388,
                                1359544441, 1359544441));
                        // The title view receives content and the content view receives title
                        // here, unlike the car and boat card.
                        subTitle.setText(recommendCacheBean.subTitle);
                        title.setText(recommendCacheBean.content);
                        content.setText(recommendCacheBean.title);
                        contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CtripActionLogUtil.logCode(
                                        "A".equalsIgnoreCase(recommendCacheBean.recommendType)
                                                ? "top_flight_click" : "top_bus_click");
                                if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema))
                                    PubFun.jumpByUrl(recommendCacheBean.urlSchema);
                            }
                        });
                        setRecommendView(contentView);
                    }
                } else if ("H".equalsIgnoreCase(recommendCacheBean.recommendType)) {
                    showTrainFlightTip(factory, false);
                } else {
                    showCarBoatRecommend(factory, recommendCacheBean.recommendType);
                }
            }
        }
    }

    /**
     * Wraps v in a new LinearLayout with 5dp side and 4dp top padding that becomes recommendView,
     * gives v the selector background and hides its linear_layout_content child; full width makes
     * v match the wrapper.
     */
    private void wrapRecommendView(View v, boolean isFullWidth) {
        recommendView = new LinearLayout(getActivity());

        recommendView.setPadding(DeviceInfoUtil.getPixelFromDip(5), DeviceInfoUtil.getPixelFromDip(4),
                DeviceInfoUtil.getPixelFromDip(5), 0);
        TrainViewUtils.setViewBackground(getActivity(), v, R.drawable.train_common_white_grey_rect_selector);
        if (isFullWidth)
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout) recommendView).addView(v);
        v.findViewById(R.id.linear_layout_content).setVisibility(View.GONE);
    }

    private void setRecommendView(View v) {
        wrapRecommendView(v, false);
    }

    /**
     * Builds the car or boat header: D picks the boat icon, any other type the car icon, and the
     * restyling applies only when the layout has the alignment view. Texts and the click handler
     * are set only when urlSchema and remark exist, but the card is wrapped either way.
     */
    void showCarBoatRecommend(LayoutInflater factory, final String type) {
        View contentView = factory
                .inflate(
                        R.layout.group_train_list_recommend_header,
                        null);

        CtripTextView title = (CtripTextView) contentView.findViewById(R.id.trainlist_recommend_title);
        CtripTextView subTitle = (CtripTextView) contentView.findViewById(R.id.resignRecommendItem_result_subtitle);
        CtripTextView content = (CtripTextView) contentView.findViewById(R.id.resignRecommendItem_result_content);
        CtripTextView remark = (CtripTextView) contentView.findViewById(R.id.resignRecommendItem_result_remark);
        CtripTextView subContent = null;
        View iconCarBoatIndex = contentView.findViewById(R.id.travelbudget_car_boat_align_index);
        if (iconCarBoatIndex != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.1f);
            contentView.findViewById(R.id.travelbudget_car_boat_align_index).setLayoutParams(params);
            title.setTextAppearance(getActivity(), 2131428579);
            content.setTextAppearance(getActivity(), 2131428579);
            contentView.findViewById(R.id.resignRecommendItem_icon).setBackgroundResource(
                    "D".equalsIgnoreCase(type) ? R.drawable.train_recommend_boat_icon : R.drawable.train_recommend_car_ico);
            TrainViewUtils.setViewBackground(getActivity(), subTitle, R.drawable.train_blue2_rect_corner_bg);
            subTitle.setTextAppearance(getActivity(), 2131428349);
            subTitle.setPadding(DeviceInfoUtil.getPixelFromDip(2), DeviceInfoUtil.getPixelFromDip(1), DeviceInfoUtil.getPixelFromDip(2), DeviceInfoUtil.getPixelFromDip(1));
        }
        if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema) && !StringUtil.emptyOrNull(recommendCacheBean.remark)) {
            if (subContent != null)
                subContent.setText(recommendCacheBean.subContent);
            if (recommendCacheBean.remark.startsWith(rmbSymbol))
                recommendCacheBean.remark = recommendCacheBean.remark.replace(rmbSymbol, "");
            recommendCacheBean.remark = PubFun.subZeroAndDot(recommendCacheBean.remark);

            remark.setText(PubFun.getShortDateString(getActivity(), rmbSymbol, recommendCacheBean.remark,
                    "", 1359544390, 1359544388, 1359544390));
            subTitle.setText(recommendCacheBean.subTitle);
            title.setText(recommendCacheBean.title);
            content.setText(recommendCacheBean.content);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtripActionLogUtil.logCode("D".equalsIgnoreCase(type) ? "top_boat_click" : "top_car_click");
                    if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema))
                        PubFun.jumpByUrl(recommendCacheBean.urlSchema);
                }
            });
        }
        setRecommendView(contentView);

    }

    /**
     * Card for an empty list: H uses the full-width train-flight card; other types inflate the bus
     * item layout into recommendView and pick icon and log codes by type, A flight, B bus, D boat,
     * else car. Savings read 省N元 under the same more-than-50 rule as the header.
     */
    private void showTopRecommend(LayoutInflater factory) {
        if ("H".equalsIgnoreCase(recommendCacheBean.recommendType)) {
            showTrainFlightTip(factory, true);
        } else {
            recommendView = factory
                    .inflate(
                            R.layout.group_train_list_recommend_bus_item,
                            null);
            CtripTextView title = (CtripTextView) recommendView.findViewById(R.id.trainlist_recommend_title);
            CtripTextView subContent = (CtripTextView) recommendView.findViewById(R.id.resignRecommendItem_result_subcontent);
            CtripTextView remark = (CtripTextView) recommendView.findViewById(R.id.resignRecommendItem_result_remark);
            ImageView icon = (ImageView) recommendView.findViewById(R.id.resignRecommendItem_icon);
            String startStr = "";// 起(航班)
            if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema) && !StringUtil.emptyOrNull(recommendCacheBean.remark)) {
                if ("A".equalsIgnoreCase(recommendCacheBean.recommendType)) {// 机票
                    CtripActionLogUtil.logCode("top_show_flight");
                    if (secondSeatMinPrice != 0 && recommendCacheBean.lowPrice != 0 && secondSeatMinPrice - 50 > recommendCacheBean.lowPrice) {
                        subContent.setText(String.format("省%d元", (int) (secondSeatMinPrice - recommendCacheBean.lowPrice)));
                        subContent.setVisibility(View.VISIBLE);
                    }
                    startStr = "起";
                    icon.setBackgroundResource(R.drawable.train_recommend_flight_ico2);
                } else if ("B".equalsIgnoreCase(recommendCacheBean.recommendType)) {// 巴士
                    CtripActionLogUtil.logCode("top_show_bus");
                    icon.setBackgroundResource(R.drawable.train_recommend_bus_ico);
                } else if ("D".equalsIgnoreCase(recommendCacheBean.recommendType)) {
                    CtripActionLogUtil.logCode("top_show_boat");
                    icon.setBackgroundResource(R.drawable.train_recommend_boat_icon);
                } else {
                    CtripActionLogUtil.logCode("top_show_car");
                    icon.setBackgroundResource(R.drawable.train_recommend_car_ico);
                }
                if (recommendCacheBean.remark.startsWith(rmbSymbol))
                    recommendCacheBean.remark = recommendCacheBean.remark.replace(rmbSymbol, "");
                recommendCacheBean.remark = PubFun.subZeroAndDot(recommendCacheBean.remark);
                String addOn = StringUtil.emptyOrNull(recommendCacheBean.subContent) ? "" : "\n" + recommendCacheBean.subContent;
                remark.setText(PubFun.getShortDateString(getActivity(), rmbSymbol, recommendCacheBean.remark, addOn, startStr,
                        1359544390, 1359544388, 1359544441, 1359544441));
                title.setText(PubFun.getShortDateString(getActivity(), recommendCacheBean.title + "\n", recommendCacheBean.subTitle,
                        2131428393, 2131428300));
                recommendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("A".equalsIgnoreCase(recommendCacheBean.recommendType))
                            CtripActionLogUtil.logCode("top_flight_click");
                        else if ("B".equalsIgnoreCase(recommendCacheBean.recommendType))
                            CtripActionLogUtil.logCode("top_bus_click");
                        else if ("D".equalsIgnoreCase(recommendCacheBean.recommendType))
                            CtripActionLogUtil.logCode("top_boat_click");
                        else
                            CtripActionLogUtil.logCode("top_car_click");
                        if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema))
                            PubFun.jumpByUrl(recommendCacheBean.urlSchema);
                    }
                });
            }
        }
    }

    /**
     * Fills recommendContainer for an empty list: the first bus as a card when it has a URL, the
     * recommendation card when urlSchema and remark exist, and the notice view. Each is inserted
     * at index 0, so from the top the order ends as notice, recommendation, bus.
     */
    private void showBusRecommend(LayoutInflater factory) {
        mCtripPartProLayout.setVisibility(View.GONE);
        View headerView = null;
        if (recommendCacheBean.busList != null && recommendCacheBean.busList.size() > 0) {
            recommendBusInfo = recommendCacheBean.busList.get(0);
            headerView = factory.inflate(
                    R.layout.group_train_list_recommend_bus_item, null);
            CtripTextView tv_one_title = (CtripTextView) headerView.findViewById(R.id.trainlist_recommend_title);
            CtripTextView tv_one_price = (CtripTextView) headerView.findViewById(R.id.resignRecommendItem_result_remark);
            ImageView iv_one_iv = (ImageView) headerView.findViewById(R.id.resignRecommendItem_icon);
            if (!StringUtil.emptyOrNull(recommendBusInfo.urlSchema)) {
                iv_one_iv.setBackgroundResource(R.drawable.train_recommend_bus_ico);
                tv_one_price.setText(PubFun.getShortDateString(getActivity(), rmbSymbol, PubFun.subZeroAndDot(recommendBusInfo.priceDisplay),
                        "", 1359544390, 1359544388, 1359544390));
                String subTitleContent = recommendBusInfo.departName + "-" + recommendBusInfo.arriveName;
                tv_one_title.setText(PubFun.getShortDateString(getActivity(), subTitleContent + "\n", getMyString(R.string.train_realtime_title_hint),
                        2131428393, 2131428300));

                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.emptyOrNull(recommendBusInfo.urlSchema)) {
                            CtripActionLogUtil.logCode("top_bus_click");
                            PubFun.jumpByUrl(recommendBusInfo.urlSchema);
                        }
                    }
                });
            }
        }
        recommendContainer.setVisibility(View.VISIBLE);
        mCtripPartProLayout.setVisibility(View.GONE);
        if (headerView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DeviceInfoUtil.getPixelFromDip(10), 0, 0);
            recommendContainer.addView(headerView, 0, params);
        }

        if (!StringUtil.emptyOrNull(recommendCacheBean.urlSchema) && !StringUtil.emptyOrNull(recommendCacheBean.remark))
            recommendContainer.addView(recommendView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recommendContainer.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.v_trainlist_bus_recommendnota, null), 0);
        // Reveals recommendView's linear_layout_content, which wrapRecommendView hides;
        // recommendView must already exist here.
        recommendView.findViewById(R.id.linear_layout_content).setVisibility(View.VISIBLE);
        mTrainList.onLoadMoreComplete();
    }

    /**
     * Handles the recommendation reply while attached: progress shows at start only for an empty
     * list, success rebuilds the recommendations with animation, and failure shows the error info
     * as a toast.
     */
    private CtripServerInterfaceNormal recommendServerInterface = new CtripServerInterfaceNormal() {

        @Override
        public void bussinessStar(SenderResultModel requst) {
            super.bussinessStar(requst);
            if (isNoData()) {
                mCtripPartProLayout.showProcess();
            }
        }

        @Override
        public void bussinessSuccess(String tag, ResponseModel responseModel, boolean pingback) {
            if (getActivity() != null) {
                if (responseModel.isSuccess()) {
                    updateRecommendView(true);
                }
            }
        }

        @Override
        public void bussinessFail(String tag, ResponseModel responseModel, boolean pingback) {
            if (getActivity() != null) {
                CommonUtil.showToast(responseModel.getErrorInfo());
            }
        }

    };
}
