/*
 * Runs the train search form on a plant-home tab. A TrainInquireCacheBean holds the departure and
 * arrival stations, the dates, the trip mode and the option toggles, and the views and handlers
 * read or write that one object. onCreate fills the bean from URL data or saved records;
 * onViewCreated binds listeners and starts a loader that initialises station data; the loader's
 * finish hands off to loadInitData, which registers listeners and requests config, notices and
 * new-guest status. Picker, tab and toggle changes are persisted to a shared CTStorage record, and
 * searchTrain validates the form, writes trip history and routes to a list page. The nested
 * InquirePlantConfig singleton shares the static bottom and floating views and forwards activity
 * results back to the fragment.
 */
package ctrip.android.train.view.fragment.inquirePlant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.database.CTStorage;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.train.R;
import ctrip.android.train.business.TrainSessionCacheManager;
import ctrip.android.train.business.basic.model.TrainTransferLineInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferMetaLineInfoModel;
import ctrip.android.train.business.bus.H5TrainURL;
import ctrip.android.train.sender.database.model.DictConfigModel;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.jsc.JSBridge;
import ctrip.android.train.jsc.JSCallbackManager;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.otsmobile.net.TrainSOACallBackV2;
import ctrip.android.train.otsmobile.net.TrainSOARequestUtilV2;
import ctrip.android.train.sender.TrainInquireSender;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.utils.TrainCrnPageConst;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.database.TrainDatabaseHandler;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.android.train.view.util.TrainDialogUtil;
import ctrip.android.train.utils.TrainEnDecryptUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainJSUpdateManager;
import ctrip.android.train.utils.TrainJsonUtil;
import ctrip.android.train.utils.TrainRNMethodManager;
import ctrip.android.train.view.TrainStationUtil;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.utils.TrainUBTLogUtil;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.activity.TrainCityActivity;
import ctrip.android.train.view.fragment.TrainInquireBottomFragment;
import ctrip.android.train.view.fragment.TrainInquireCRNDialogFragment;
import ctrip.android.train.view.interfaces.TrainCommonCallBackV2;
import ctrip.android.train.view.interfaces.TrainSOTPCallBack;
import ctrip.android.train.view.interfaces.RNMethodHandler;
import ctrip.android.train.view.model.TrainNoticeModel;
import ctrip.android.train.view.model.TrainOtherEnterModel;
import ctrip.android.train.view.model.inquirePlant.TrainPlantHomeConfig;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainActivityHelper;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.train.view.util.TrainHomeSkinConfigManager;
import ctrip.android.train.view.util.TrainPassengerUtil;
import ctrip.android.train.view.util.TrainTrafficUtil;
import ctrip.android.train.view.util.TrainUserRecordUtil;
import ctrip.android.train.view.widget.TrainCityChangeView;
import ctrip.android.train.view.widget.TrainDebugView;
import ctrip.android.train.view.widget.TrainHistoryScrollView;
import ctrip.android.train.view.widget.TrainIconFont;
import ctrip.android.train.view.widget.TrainPreTicketCalendarView;
import ctrip.android.train.view.widget.TrainScrollView;
import ctrip.android.train.view.widget.TrainSpringFestivalView;
import ctrip.android.train.view.widget.TrainTabLayout;
import ctrip.android.train.view.widget.inquirePlant.TrainInquireBottomNoticeView;
import ctrip.android.train.view.widget.inquirePlant.TrainInquireBottomTabView;
import ctrip.android.train.view.widget.inquirePlant.TrainInquireTopFloatingView;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.base.ui.sidetoolbox.CTSideToolBoxConfig;
import ctrip.business.comm.SOTPClient;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.market.MarketData;
import ctrip.business.planthome.PlantHomeBaseFragment;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.asynctask.CtripTaskLoader;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.JsonUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.TaskController;
import ctrip.foundation.util.threadUtils.UiHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves three roles. It is the click listener for the form controls bound in
 * onViewCreated, the loader callback whose background task initialises station data, and the
 * dialog event handler whose button callbacks react only to the "error dialog with call" tag.
 * Nearly every handler assumes onCreate assigned cacheBean, which happens only when arguments or
 * base bundles were supplied.
 */
public class TrainInquirePlantFragment extends PlantHomeBaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Object>, CtripHandleDialogFragmentEvent {
    /**
     * Returned by getTagName. The student-date dialog uses the separate TAG_SHOW_STUDENT_DIALOG
     * tag, which neither dialog callback below matches, so that dialog only closes.
     */
    public static final String TAG = "TrainInquirePlantFragment";

    public static final String KEY_EXTRA_DATA_FROM_ACTIVITY = "key_extra_data_from_activity";
    private static boolean initFlag = false;
    public static final String TAG_SHOW_STUDENT_DIALOG = "tag_show_student_dialog";
    //------------------Cosnt ui-------------------top floating icon,old trip,notice-----------------
    private static TrainInquireTopFloatingView topFloatingView;
    /**
     * Static and created in onCreateView only while it is null, so a recreated fragment reuses the
     * same view. getTabBarView hands it to the host, and checkPopupWindowsShow shows bubbles
     * through it; homeActivityOnDestroy clears it.
     */
    private static TrainInquireBottomTabView bottomTabView = null;
    /**
     * Static like the tab view. sendAppInitConfig and the init-config failure path hide its
     * notice, loadTrainNotice fills it, and onDestroyView stops its animation without clearing the
     * reference.
     */
    private static TrainInquireBottomNoticeView bottomNoticeView = null;
    /**
     * The single mutable form state. The date views, city views, check boxes, hotel switch, URL
     * placeholder replacement and saved search record are all derived from this bean, so any
     * change here must be followed by the matching refresh and save calls.
     */
    private TrainInquireCacheBean cacheBean;
    //-----------------------Cons other param--------------------------
    @BindView(R.id.train_depart_date)
    TextView mDepartDate;
    @BindView(R.id.train_depart_week)
    TextView mDepartWeek;
    @BindView(R.id.train_return_date)
    TextView mReturnDate = null;
    @BindView(R.id.train_return_week)
    TextView mReturnWeek = null;
    @BindView(R.id.train_gd_only)
    TrainIconFont mGDOnlyCheck;
    @BindView(R.id.train_student_only)
    TrainIconFont mStudentCheck;
    @BindView(R.id.train_inquire_image_btn)
    ImageView mInquireView;
    @BindView(R.id.train_inquire_btn)
    Button mInquireBtn;
    @BindView(R.id.train_return_date_layout)
    RelativeLayout mReturnDateLayout = null;
    @BindView(R.id.train_history_trip)
    TrainHistoryScrollView historyTripContainer = null;
    @BindView(R.id.train_depart_date_layout)
    RelativeLayout mDepartDateLayout;
    @BindView(R.id.transfer_schedule_delete_layout)
    LinearLayout mTransferScheduleLayout;
    @BindView(R.id.transfer_schedule_view)
    TextView mTransferScheduleBtn;
    @BindView(R.id.train_student_only_layout)
    RelativeLayout mStudentLayout;
    @BindView(R.id.train_gd_only_layout)
    RelativeLayout mGDOnlyLayout;
    @BindView(R.id.train_more_enterance)
    LinearLayout mMoreEnteranceLayout;
    @BindView(R.id.train_city_change_v2_main_parent)
    RelativeLayout mParentLayout;
    @BindView(R.id.train_schedule_change_tab)
    TrainTabLayout mScheduleTabLayout;
    @BindView(R.id.train_main_parent_scroll)
    TrainScrollView mParentScroll;
    @BindView(R.id.train_city_select)
    TrainCityChangeView mCitySelectView;
    @BindView(R.id.train_spring_festival_calendar_view)
    TrainSpringFestivalView trainSpringFestivalView;
    @BindView(R.id.train_pre_sale_calendar_view)
    TrainPreTicketCalendarView trainPreTicketCalendarView;
    @BindView(R.id.train_hotel_switch)
    TrainIconFont trainHotelSwitchIcon;
    @BindView(R.id.train_hotel_switch_layout)
    LinearLayout trainHotelSwitchLayout;
    @BindView(R.id.train_hotel_switch_tag)
    TextView trainHotelSwitchTag;
    @BindView(R.id.train_hotel_switch_tag_layout)
    LinearLayout trainHotelSwitchTagLayout;
    @BindView(R.id.train_hotel_switch_title)
    TextView trainHotelSwitchTitle;
    Unbinder unbinder;
    boolean isNeedCalendarTip = false;
    /**
     * Created on the thread that constructs the fragment. buildMoreEntrance swaps in a new Handler
     * before each animated rebuild, and animListener reads this field when an animation starts, so
     * later badge steps post through whichever instance is current at that moment.
     */
    private Handler handler = new Handler();
    PopupWindow popupWindow = null;
    private boolean isTaskRunning = false;
    //-----------------------------Notice Config---------------------------
    private String noticeTitle = "";
    private String noticeContent = "";
    //-----------------------------Others-----------------------------------
    private volatile boolean isStationInited = true;
    /**
     * Remembers which end of the trip the open city picker is for. goCityList sets it before
     * launching the picker and getCityBack reads it, so one picker's result must arrive before
     * another picker opens, or the city lands on the wrong end.
     */
    private boolean isFromDepartCity = false;
    /**
     * Counts resumeRefresh calls. Only from the second call onward is the bottom RN view told to
     * update, because on the first resume that view has only just been initialised.
     */
    private int resumeCount = 0;
    /**
     * Date picked on the pre-sale calendar view, empty until that view reports a change. Both
     * calendar pickers receive it so they can open on that date.
     */
    private String selectedCalendarDate = "";
    /**
     * Records the name of each method registered through registerNativeMethod4RN, so onDestroyView
     * can unregister every one of them from the shared TrainRNMethodManager.
     */
    private ArrayList<String> rnMethodNames = new ArrayList<>();

    //----------------------------------------Life cycle---------------------------------------------------
    public static TrainInquirePlantFragment newInstance(Bundle bundle) {
        // The bundle becomes the fragment arguments; onCreate falls back to them when the base
        // bundles do not carry a urlData map.
        TrainInquirePlantFragment fragment = new TrainInquirePlantFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        Bundle baseAllBundles = getBaseAllBundles();
        // Chooses the source bundle. The base bundles win only when they hold a HashMap under
        // "urlData"; otherwise the fragment arguments are used. Example: base bundles present but
        // without urlData, so curAC is getArguments().
        Bundle curAC = baseAllBundles != null && baseAllBundles.getSerializable("urlData") != null && baseAllBundles.getSerializable("urlData") instanceof HashMap ? baseAllBundles : bundle;
        // When both bundles are null no bean is created, and the isRNWidget assignment below is
        // skipped as well.
        if (curAC != null) {
            if (curAC.getSerializable("urlData") != null && curAC.getSerializable("urlData") instanceof HashMap) {
                // Builds the form from URL parameters into a new bean, so the page never starts
                // without state when urlData is present.
                cacheBean = new TrainInquireCacheBean();
                TrainInquireSender.getInstance().sendGetTrainInquireByUrl(cacheBean, (HashMap) curAC.getSerializable("urlData"));
            } else {
                //load from record--------------------------
                cacheBean = new TrainInquireCacheBean();
                // A null result for this fixed city lookup is treated as a sign that the local
                // station database is not ready, so it is copied again before loadSavedRecord
                // reads stations and dates from it.
                if (TrainDBUtil.getRailwayCityByName("北京") == null)
                    TrainDatabaseHandler.retryCopy();
                loadSavedRecord();
            }
        }

        // Clears the order traffic-tag session entry on every creation of the page; onKeyBack
        // clears the same key when the user leaves.
        TrainSessionCacheManager.getInstance().removeSessionCache("train_order_traffictag");
        // 获取rn火车票渲染开关
        if (cacheBean != null)
            cacheBean.isRNWidget = TrainCommonConfigUtil.getConfigFromCtrip("TrainConfig", "train.home.rnwidget", "1").equals("1");
    }

    @SuppressLint("DefaultLocale")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "train_inquire_plant";
        // Inflated without a parent; the plant-home base fragment is expected to place the
        // returned view.
        View view = inflater.inflate(R.layout.train_inquire_main_plant, null);
        // Fills every @BindView field. The Unbinder is released at the end of onDestroyView, after
        // the teardown steps that still use bound views.
        unbinder = ButterKnife.bind(this, view);
        CommonUtil.addAnimForAds(view);
        // The static views are built only when the host is a CtripBaseActivity and only once, so a
        // rebuilt fragment keeps showing the same bottom tab and notice views.
        if (checkActivity()) {
            if (bottomTabView == null) {
                bottomTabView = new TrainInquireBottomTabView(getActivity());
            }
            if (bottomNoticeView == null) {
                bottomNoticeView = new TrainInquireBottomNoticeView(getActivity());
            }
        }
        // Both child fragments need mParentLayout, so they are created after ButterKnife has bound
        // it.
        initBottomFragment();
        initCRNDialogFragment();
        return view;
    }

    private TrainInquireBottomFragment bottomFragment;
    private TrainInquireCRNDialogFragment crnDialogFragment;

    /**
     * Creates the bottom child fragment and attaches it to the plant bottom container through the
     * child fragment manager. loadInitData later calls its initCRNManager, and resumeRefresh calls
     * notifyRN2Update.
     */
    private void initBottomFragment() {
        bottomFragment = new TrainInquireBottomFragment();
        // 依赖关系
        bottomFragment.setParentLayout(mParentLayout);
        CtripFragmentExchangeController.initFragment(getChildFragmentManager(), bottomFragment, bottomFragment.getTagName(), R.id.train_inquire_plant_bottom);
    }

    /**
     * Same pattern for the dialog child fragment, placed in the plant dialog container; its CRN
     * manager is also started from loadInitData.
     */
    private void initCRNDialogFragment() {
        crnDialogFragment = new TrainInquireCRNDialogFragment();
        crnDialogFragment.setParentLayout(mParentLayout);
        CtripFragmentExchangeController.initFragment(getChildFragmentManager(), crnDialogFragment, crnDialogFragment.getTagName(), R.id.train_inquire_plant_dialog);
    }

    // 用于处理新的Intent携带的信息
    public void onHandleNewIntent(String guid, boolean isStudent, boolean isBackHome) {
        // 如果传过来的参数指明是学生票，这覆盖本地的
        if (isStudent) {
            cacheBean.isStudentTicket = isStudent;
            TrainUBTLogUtil.logTrace("o_tra_stu_" + (cacheBean.isStudentTicket ? "yes" : "no"));
            TrainViewUtils.handleFontCheckBox(getActivity(), mStudentCheck, cacheBean.isStudentTicket);
            mInquireBtn.setText(TrainStringUtil.getMyString(getActivity(), cacheBean.isStudentTicket ? R.string.train_student_inquire_btn : R.string.train_inquire_btn));
        }
        // 但是该参数可以直接替换，用于指明是否是从该模块返回目的地
        cacheBean.isBackHome = isBackHome;
        // 唤起最终打印
        if (!StringUtil.emptyOrNull(guid)) {
            // Logs the same wake-up trace that onViewCreated sends for the bean's own guid, with
            // the current time attached.
            com.alibaba.fastjson.JSONObject resultParam = new com.alibaba.fastjson.JSONObject();
            resultParam.put("Guid", guid);
            resultParam.put("Ts", TrainDateUtil.getCurrentTime());
            TrainUBTLogUtil.logTrace("train_search_wakeup_final", resultParam);
        }
    }

    /**
     * Registers the bridge handlers only when the RN widget is enabled (see initMoreEntrance).
     * Each handler logs and swallows its own exceptions, so a bad parameter never reaches the RN
     * caller as an error.
     */
    private void registerRNMethods() {
        registerNativeMethod4RN("homePageUrlCall", new RNMethodHandler() {
            @Override
            public void handle(JSONObject params, Callback callback) {
                try {
                    String url = params.optString("url");
                    String keyPath = params.optString("keyPath");
                    // A non-empty url wins; its placeholders are filled from the current form by
                    // replaceAllParams. A keyPath is used only when url is empty, and a call with
                    // neither does nothing but log.
                    if (!StringUtil.emptyOrNull(url)) {
                        TrainUrlUtil.jumpByUrl(replaceAllParams(url));
                    } else if (!StringUtil.emptyOrNull(keyPath)) {
                        TrainUrlUtil.keyPathCall(keyPath);
                    } else {
                        LogUtil.e("");
                    }
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "homePageUrlCall", e);
                }
            }
        });

        registerNativeMethod4RN("latestTrafficTransferInfo", new RNMethodHandler() {
            @Override
            public void handle(JSONObject params, Callback callback) {
                try {
                    // "remove" defaults to -1. Only the value 1 deletes the stored traffic rows,
                    // and in that case the callback is not invoked; any other value returns the
                    // latest transfer model.
                    int isRemove = params.optInt("remove", -1);
                    if (isRemove == 1) {
                        TrainDBUtil.deleteByDictTye("traffic_data");
                    } else {
                        TrainTransferLineInfoModel transferLineInfoModel = getLatestTransferModel();
                        // With no model the RN side still gets a reply, an empty data object
                        // wrapped by callBack2RN, rather than no callback at all.
                        if (transferLineInfoModel == null) {
                            callBack2RN(new JSONObject(), callback);
                        } else {
                            callBack2RN(TrainJsonUtil.toJsonObject(transferLineInfoModel), callback);
                        }
                    }
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "latestTrafficTransferInfo", e);
                }
            }
        });
    }

    /**
     * 开启第三个按钮的动画
     *
     * @param duration 动画时长
     */
    private void startReturnDateAnimation(int duration) {
        // Thin wrapper kept as the entry point used by the tab change listener.
        animateReturnDateLayout(duration);
    }

    /**
     * 根据行程模式的变化，执行左移、右移动画
     *
     * @param duration 动画时长
     */
    private void animateReturnDateLayout(int duration) {
        // The return-date box slides horizontally by half the screen width plus 20dp. Example: a
        // 1080px screen at density 3 gives 540 + 60 = 600px. In round-trip mode the values run
        // from 600 to 0, sliding the box in; in one-way mode from 0 to 600, sliding it out.
        if (checkActivity()) {
            // 右移距离为屏幕宽度的一半加20dp
            int translateX = TrainViewUtils.getDisplayWidth(getActivity()) / 2 + DeviceInfoUtil.getPixelFromDip(20);
            float translateStart = this.cacheBean.isInRoundTripModel ? 0 : translateX;
            float translateEnd = !this.cacheBean.isInRoundTripModel ? 0 : translateX;
            ObjectAnimator valueAnimator = ObjectAnimator
                    .ofFloat(mReturnDateLayout, "translationX", translateEnd, translateStart);
            valueAnimator.setDuration(duration);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mReturnDateLayout != null) {
                        mReturnDateLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mReturnDateLayout != null) {
                        mReturnDateLayout.setVisibility(cacheBean.isInRoundTripModel ? View.VISIBLE : View.GONE);
                    }
                }
            });
            valueAnimator.start();
        }
    }

    private void saveLocationCityName() {
        // Stores the cached location's province name, or an empty string when no location is
        // cached, under the location city-name key.
        TrainDBUtil.saveKeyValue("train.location.cityname", CTLocationUtil.getCachedCtripCity() != null ? CTLocationUtil.getCachedCtripCity().ProvinceName : "");
    }

    @Override
    public void onResume() {
        // The refresh runs before super.onResume; passing true skips re-reading the shared
        // last-search record on a normal resume.
        resumeRefresh(true);
        super.onResume();
    }

    /**
     * Called with true from onResume and false from onHiddenChanged. Only the false path
     * re-applies the shared last-search record, so a tab that becomes visible again picks up a
     * search saved meanwhile, including a flight record if it is newer.
     */
    private void resumeRefresh(boolean isResumeRefresh) {
        resumeCount += 1;
        if (checkActivity()) {
            refreshDateViews();
            refreshHistoryTrip();
            Train6Util.do12306UserNameBindCtripUserid(true);
            handlePopupAbout();
            // 刷新rn
            if (resumeCount > 1) {
                if (bottomFragment != null) {
                    bottomFragment.notifyRN2Update();
                }
            }
            if (!isResumeRefresh) {
                restoreLastSearchInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the views are bound, so the date, city and check-box views show the bean
        // filled in onCreate.
        super.onActivityCreated(savedInstanceState);
        refreshDateViews();
        refreshCityViews();
        restoreCheckboxes();
    }

    @Override
    public void onDestroyView() {
        // Releases listeners and bridge hooks. The pre-sale listener and popup are handled before
        // unbinder.unbind because those steps still touch bound views, and the RN methods and
        // receivers are removed so no callback reaches a detached fragment.
        super.onDestroyView();
        destroyJSBridge();
        if (bottomNoticeView != null) {
            bottomNoticeView.noticeAnimationStop();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        TrainDebugView.getInstance().removeDebugView();
        if (trainPreTicketCalendarView != null) {
            trainPreTicketCalendarView.unRegisterPreSaleDiscountListener();
        }
        unregisterLocalReceiver();
        unregisterDateChangeEvent();
        unregisterRNMethods();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Tells the JS bridge to drop its hand-move web view and calls the JS destroy hook with an
     * empty callback.
     */
    private void destroyJSBridge() {
        // callJS
        JSBridge.instance().doDestroyHandMoveWebView();
        HuocheService.getInstance().callJSMethodForNative("inquireDestroyCallJS", new ZTCallbackBase<JSONObject>());
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // Runs station initialisation off the main thread. Setting isStationInited afterwards
        // releases any chooseCity call that is polling for it; the loader returns null because
        // onLoadFinished only needs the signal.
        return new CtripTaskLoader<Object>(getActivity()) {
            public Object loadInBackground(int i) {
                TrainStationUtil.getInstance().init();
                isStationInited = true;
                TrainUBTLogUtil.logDevTrace("c_tra_inquire_create_loader");
                return null;
            }
        };
    }

    @Override
    public void onLoadFinished(final Loader<Object> loader, Object data) {
        // With delayed init enabled, the config and listener setup waits 300 ms after station
        // init; otherwise it runs at once. A null handler also falls through to the immediate
        // call.
        if (TrainCommonConfigUtil.isDelayInit() && handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadInitData();
                }
            }, 300);
        } else {
            loadInitData();
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    //-------------------------------------------------UI & Events----------------------------------------------------------
    @Override
    public void onClick(View v) {
        // One debounce guards all controls handled here; the city views and entrance items run the
        // same check in their own listeners.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.train_inquire_btn || id == R.id.train_inquire_image_btn) {
            TrainUBTLogUtil.logTrace("o_tra_inquire");
            searchTrain();
        } else if (id == R.id.train_depart_date_layout) {
            // The departure box opens the round-trip calendar with isClickArrive false in
            // round-trip mode, or the single-date calendar otherwise; results return through
            // homeActivityOnActivityResult.
            if (cacheBean.isInRoundTripModel) {
                TrainUBTLogUtil.logTrace("o_tra_rt_depart");
                goToRTCalendar(false);
            } else {
                TrainUBTLogUtil.logTrace("o_tra_ot_depart");
                goToCalendar();
            }
        } else if (id == R.id.transfer_schedule_delete_btn) {
            // Deleting the transfer schedule removes every stored traffic row; refreshHistoryTrip
            // then finds no transfer lines and shows the history list again.
            TrainUBTLogUtil.logTrace("o_tra_del_transfer");
            TrainDBUtil.deleteByDictTye("traffic_data");
            mTransferScheduleLayout.setVisibility(View.GONE);
            refreshHistoryTrip();
        } else if (id == R.id.train_return_date_layout) {
            TrainUBTLogUtil.logTrace("o_tra_rt_arrive");
            goToRTCalendar(true);
        } else if (id == R.id.train_student_only_layout) {
            if (checkActivity()) {
                cacheBean.isStudentTicket = !cacheBean.isStudentTicket;
                TrainUBTLogUtil.logTrace("o_tra_stu_" + (cacheBean.isStudentTicket ? "yes" : "no"));
                TrainViewUtils.handleFontCheckBox(getActivity(), mStudentCheck, cacheBean.isStudentTicket);
                mInquireBtn.setText(TrainStringUtil.getMyString(getActivity(), cacheBean.isStudentTicket ? R.string.train_student_inquire_btn : R.string.train_inquire_btn));
                // The hotel switch is rechecked because student mode is one of the conditions that
                // hides it and turns it off.
                checkCanBuyHotelSwitch();
            }
        } else if (id == R.id.train_gd_only_layout) {
            if (checkActivity()) {
                cacheBean.isGDTrainOnly = !cacheBean.isGDTrainOnly;
                TrainUBTLogUtil.logTrace("o_tra_gd_" + (cacheBean.isGDTrainOnly ? "yes" : "no"));
                TrainViewUtils.handleFontCheckBox(getActivity(), mGDOnlyCheck, cacheBean.isGDTrainOnly);
            }
        } else if (id == R.id.transfer_schedule_view) {
            TrainUBTLogUtil.logTrace("o_tra_transfer");
            // showTransferSchedule stored the latest transfer model as this view's tag. The model
            // is handed to the booking page through a session-cache key instead of being passed
            // directly.
            TrainTransferLineInfoModel transferLineInfoModel = (TrainTransferLineInfoModel) v.getTag();
            if (transferLineInfoModel != null) {
                String cacheKey = TrainSessionCacheManager.getInstance().addSessionCache(TrainJsonUtil.toJsonObject(transferLineInfoModel));
                HashMap<String, String> extData = new HashMap<>();
                extData.put("isSaveTransitData", "0");
                extData.put("sourceType", "inquire");
                extData.put("trafficBookKey", cacheKey);
                TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.TrafficBookIndex, extData);
            }
        } else if (id == R.id.train_hotel_switch_layout) {
            // Flips the hotel option without an activity check. Only the icon changes here;
            // jumpToTrafficModule sends the option on only while the switch is also allowed to
            // show.
            cacheBean.isOpenBuyHotelSwitch = !cacheBean.isOpenBuyHotelSwitch;
            UBTLogUtil.logAction(cacheBean.isOpenBuyHotelSwitch ? "c_tra_hjdb_syrkchoose" : "c_tra_hjdb_syrkcancel", null);
            TrainUBTLogUtil.logTrace("o_tra_buy_hotel_" + (cacheBean.isOpenBuyHotelSwitch ? "yes" : "no"));
            TrainViewUtils.handleFontCheckBox2(getActivity(), trainHotelSwitchIcon, cacheBean.isOpenBuyHotelSwitch);
        }
    }

    /**
     * Fills the placeholders in an entrance or RN URL from the form. Example: with one-way mode
     * and GD-only on, "#routeType#" becomes "1" and "#isGDOnly#" becomes "1", and "#endDate#" is
     * the day after departDate. Station codes come from airportName. The whole chain is evaluated
     * before the assignment, so any exception leaves url equal to oUrl.
     */
    public String replaceAllParams(String oUrl) {
        String url = oUrl;
        try {
            if (cacheBean == null)
                return oUrl;
            else {
                Calendar calendar = DateUtil.getCalendarByDateStr(cacheBean.departDate);
                String nextDay = DateUtil.getNextDate(calendar);
                url = oUrl.replace("#fromDate#", cacheBean.departDate).replace("#fromCityName#", cacheBean.departStationModel.cityModel.cityName_Combine)
                        .replace("#fromCityID#", getCityIdByModel(cacheBean.departStationModel.cityModel) + "").replace("#toCityName#", cacheBean.arriveStationModel.cityModel.cityName_Combine)
                        .replace("#toCityID#", getCityIdByModel(cacheBean.arriveStationModel.cityModel) + "").replace("#fromStationName#", cacheBean.departStationModel.cityModel.cityName)
                        .replace("#toStationName#", cacheBean.arriveStationModel.cityModel.cityName).replace("#fromStationCode#", cacheBean.departStationModel.cityModel.airportName)
                        .replace("#toStationCode#", cacheBean.arriveStationModel.cityModel.airportName).replace("#routeType#", cacheBean.isInRoundTripModel ? "2" : "1")
                        .replace("#isGDOnly#", cacheBean.isGDTrainOnly ? "1" : "0").replace("#returnDate#", cacheBean.returnDate)
                        .replace("#departSource#", cacheBean.departStationModel.cityModel.isHotSearchResult ? "2" : "1").replace("#arriveSource#", cacheBean.arriveStationModel.cityModel.isHotSearchResult ? "2" : "1")
                        .replace("#endDate#", nextDay);
                return url;
            }
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "replaceAllParams", e);
        }
        return url;
    }

    /**
     * Prefers the model's own positive cityID, then the id of a station looked up by cityName; 0
     * means neither produced an id.
     */
    private int getCityIdByModel(CityModel cityModel) {
        if (cityModel.cityID > 0) {
            return cityModel.cityID;
        }
        if (!StringUtil.emptyOrNull(cityModel.cityName)) {
            CityModel curCityModel = TrainDBUtil.getTrainCityModelByStationName(cityModel.cityName);
            if (curCityModel != null) {
                return curCityModel.cityID;
            }
        }
        return 0;
    }

    /**
     * Logs the station init status as success, fail or in progress. Any status other than success
     * marks stations as not ready, so city pickers wait for the loader; it runs before the loader
     * is started.
     */
    private void updateStationInitStatus() {
        TrainUBTLogUtil.logDevTrace("c_tra_station_" + (TrainStationUtil.trainStationInitStatus == TrainStationUtil.TrainStationInitStatus.INTI_SUCCESS ? "initSuccess" : (TrainStationUtil.trainStationInitStatus == TrainStationUtil.TrainStationInitStatus.INIT_FAIL ? "fail" : "ing")));
        if (TrainStationUtil.trainStationInitStatus != TrainStationUtil.TrainStationInitStatus.INTI_SUCCESS) {
            isStationInited = false;
        }
    }

    /**
     * In RN mode the native entrance row is hidden and the bridge methods are registered.
     * Otherwise the entrance list is read from config, drawn without animation, then redrawn with
     * animation once the recommendation tags arrive.
     */
    private void initMoreEntrance() {
        if (cacheBean.isRNWidget) {
            mMoreEnteranceLayout.setVisibility(View.GONE);
            registerRNMethods();
        } else {
            mMoreEnteranceLayout.setVisibility(View.VISIBLE);
            initMoreEntranceConfig();
            buildMoreEntrance(false);
            loadEntranceTags();
        }
    }

    /**
     * Runs once the station loader finishes. The order is the station search request, init config
     * and notices, new-guest check, marketing trace, the login broadcast receiver, the JS update
     * listener, the date-change event and the saved location; the CRN managers and the pre-sale
     * listener follow, delayed 500 ms when delayed init is on.
     */
    private void loadInitData() {
        // 发送站点查询请求
        TrainInquireSender.getInstance().sendTrainStationSearch();
        // 加载配置项
        loadAppConfig();
        // 获取用户是否是新用户
        getIsNewGuest();
        // 初始化UBT
        TrainUBTLogUtil.logMarketingWithPageCode("train_main", new HashMap<>());
        // 注册
        registerLocalReceiver();
        registerJSUpdate();
        registerDateChangeEvent();
        // 保存定位城市
        saveLocationCityName();
        if (TrainCommonConfigUtil.isDelayInit() && handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (trainPreTicketCalendarView != null) {
                        trainPreTicketCalendarView.registerPreSaleDiscountListener();
                    }
                    if (bottomFragment != null) {
                        bottomFragment.initCRNManager();
                    }
                    if (crnDialogFragment != null) {
                        crnDialogFragment.initCRNManager();
                    }
                }
            }, 500);

        } else {
            if (trainPreTicketCalendarView != null) {
                trainPreTicketCalendarView.registerPreSaleDiscountListener();
            }
            if (bottomFragment != null) {
                bottomFragment.initCRNManager();
            }
            if (crnDialogFragment != null) {
                crnDialogFragment.initCRNManager();
            }
        }
        // Runs last so the web view setup follows the CRN managers.
        initNativeWebView();
    }

    /**
     * 加载火车+酒店开关配置，并查询是否可售
     */
    private void initHotelSwitch() {
        String homeBuyHotelInfo = TrainCommonConfigUtil.getHomeBuyHotelInfo();
        if (!StringUtil.emptyOrNull(homeBuyHotelInfo)) {
            try {
                JSONObject info = new JSONObject(homeBuyHotelInfo);
                String title = info.optString("title", "火车+酒店预订");
                String tag = info.optString("tag", "");
                trainHotelSwitchTitle.setText(title);
                if (StringUtil.emptyOrNull(tag)) {
                    trainHotelSwitchTagLayout.setVisibility(View.GONE);
                } else {
                    trainHotelSwitchTag.setText(tag);
                    trainHotelSwitchTagLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // ignore
            }
            TrainInquireSender.getInstance().getCanSaleTrainHotelInfo(1, new TrainCommonCallBackV2() {
                @Override
                public void callBackData(@Nullable Object data) {
                    // Only a Boolean reply changes whether the switch may show; any other reply
                    // keeps the previous value, and the visibility is rechecked in either case.
                    if (data != null && data instanceof Boolean) {
                        cacheBean.isShowBuyHotelSwitch = (Boolean) data;
                    }
                    checkCanBuyHotelSwitch();
                }
            });
        }
    }

    /**
     * The switch shows only when the departure date can be bought, the server allows it, and
     * neither student nor round-trip mode is on. Hiding it also forces the option off so a hidden
     * switch cannot carry a selection into jumpToTrafficModule.
     */
    public void checkCanBuyHotelSwitch() {
        try {
            boolean isInTime = TrainDateUtil.isCanBuyDay(cacheBean.departDate);
            if (!isInTime || !cacheBean.isShowBuyHotelSwitch || cacheBean.isStudentTicket || cacheBean.isInRoundTripModel) {
                // 时间不符合、接口判断不允许、学生票、往返都默认关闭
                trainHotelSwitchLayout.setVisibility(View.GONE);
                cacheBean.isOpenBuyHotelSwitch = false;
                TrainViewUtils.handleFontCheckBox2(getActivity(), trainHotelSwitchIcon, cacheBean.isOpenBuyHotelSwitch);
            } else {
                // 否则显示
                trainHotelSwitchLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // ignore,默认隐藏
        }
    }

    /**
     * 初始化native侧webView
     */
    private void initNativeWebView() {
        // Config "0" skips the native web view entirely. "1" adds a hidden web view at once and
        // still runs the ready check after 3 s. Any other value adds nothing now and lets the
        // ready check decide.
        final String nativeInitWeb = TrainCommonConfigUtil.getConfigFromCtrip("TrainConfig", "train.native.init.web", "1");
        if ("0".equals(nativeInitWeb)) {
            return;
        }
        if ("1".equals(nativeInitWeb)) {
            if (!checkActivity()) {
                return;
            }
            JSBridge.instance().addWebViewIntoPage(getActivity(), false);
        }
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TrainInquirePlantFragment.this.checkReadyJS(nativeInitWeb);
                }
            }, 3000);
        }
    }

    private void checkReadyJS(final String nativeInitWeb) {
        HuocheService.getInstance().callJSMethodForNative("inquireReadyCheckJS", new ZTCallbackBase() {
            @Override
            public void onSuccess(Object responseInfoModel) {
                handleReadyCheckResult((JSONObject) responseInfoModel);
            }

            // Logs the JS ready result. Only when the config was not "1" does it read
            // trainBusinessObj.data; a nativeHandMoveSwitch of "1" adds the web view, shown only
            // if nativeHandMoveWebViewShow is also "1". A null result returns early.
            public void handleReadyCheckResult(JSONObject result) {
                try {
                    if (result == null) {
                        return;
                    }
                    // 上报数据
                    HashMap map = new HashMap<>();
                    map.put("resultData", result.toString());
                    map.put("updateTime", "20200102114000");
                    TrainUBTLogUtil.logDevTrace("o_inquire_ready_check_js", map);
                    LogUtil.e("Robin Log ===== " + result.toString());
                    if (!"1".equals(nativeInitWeb)) {
                        JSONObject oBusinessObj = result.optJSONObject("trainBusinessObj");
                        if (oBusinessObj != null && oBusinessObj.optJSONObject("data") != null) {
                            oBusinessObj = oBusinessObj.optJSONObject("data");
                            String nativeHandMoveSwitch = oBusinessObj.optString("nativeHandMoveSwitch", "0");
                            String nativeHandMoveWebViewShow = oBusinessObj.optString("nativeHandMoveWebViewShow", "0");
                            if ("1".equals(nativeHandMoveSwitch) && checkActivity()) {
                                JSBridge.instance().addWebViewIntoPage(getActivity(), "1".equals(nativeHandMoveWebViewShow));
                            }
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }

    /**
     * Page-level setup run from onViewCreated: history or transfer schedule, search button skin,
     * the entrance row, the debug view and the hotel switch.
     */
    private void initPageViews() {
        refreshHistoryTrip();
        initSearchButtonSkin();
        initMoreEntrance();
        TrainDebugView.getInstance().addDebugView(CtripBaseApplication.getInstance());
        initHotelSwitch();
    }

    private void loadAppConfig() {
        sendAppInitConfig();
    }

    /**
     * The notice is hidden before the request, so a failed request leaves it hidden; the success
     * path calls loadTrainNotice to refill it.
     */
    private void sendAppInitConfig() {
        if (bottomNoticeView != null) {
            bottomNoticeView.setNoticeVisibility(View.GONE);
        }
        TrainInquireSender.getInstance().sendGetTrainAppInitConfigListV2(cacheBean, initConfigCallBack);
    }

    /**
     * notice 弹悬浮窗
     */
    public void handlePopupAbout() {
        // The stored value is compared with today's date formatted in the same way. While they
        // match, the popup check is skipped, which limits the bubble to once per day once that key
        // has been written for today.
        String popupWindowLimit = TrainDBUtil.getValueByKey("inquire_bottom_menu_popup", "");
        if (!popupWindowLimit.equals(DateUtil.getCalendarStrBySimpleDateFormat(Calendar.getInstance(), 6))) {
            checkPopupWindowsShow();
        }
    }

    /**
     * Init-config result handler. Success moves on to the notice; failure hides the notice and
     * goes straight to the popup check, because no notice will occupy the bottom area.
     */
    private TrainSOTPCallBack initConfigCallBack = new TrainSOTPCallBack() {
        @Override
        public void onSuccess(Object responseModel) {
            TrainUBTLogUtil.logDevTrace("c_tra_init_success");
            loadTrainNotice();
        }

        @Override
        public void onFailed(SOTPClient.SOTPError sotpError) {
            TrainUBTLogUtil.logDevTrace("c_tra_init_fail");
            if (bottomNoticeView != null) {
                bottomNoticeView.setNoticeVisibility(View.GONE);
            }
            handlePopupAbout();
        }
    };

    private BaseServerInterface serverCallBack = new BaseServerInterface() {
        public void bussinessSuccess(String token, ResponseModel responseModel, boolean isCache) {
            TrainUBTLogUtil.logDevTrace("c_tra_init_success");
            loadTrainNotice();
        }

        public void bussinessStar(SenderResultModel senderResultModel) {
            if (bottomNoticeView != null) {
                bottomNoticeView.setNoticeVisibility(View.GONE);
            }
        }

        public void bussinessFail(String token, ResponseModel responseModel, boolean isCache) {
            TrainUBTLogUtil.logDevTrace("c_tra_init_fail");
            if (bottomNoticeView != null) {
                bottomNoticeView.setNoticeVisibility(View.GONE);
            }
            handlePopupAbout();
        }

        public void bussinessCancel(String token, ResponseModel responseModel) {
        }
    };

    /**
     * 处理事件
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 点击事件处理
        mGDOnlyLayout.setOnClickListener(this);
        mStudentLayout.setOnClickListener(this);
        mTransferScheduleBtn.setOnClickListener(this);
        view.findViewById(R.id.transfer_schedule_delete_btn).setOnClickListener(this);
        bindCityChangeView(mCitySelectView);
        mInquireBtn.setOnClickListener(this);
        mInquireView.setOnClickListener(this);
        trainHotelSwitchLayout.setOnClickListener(this);
        int headerHeight = (int) (TrainViewUtils.getDisplayWidth(getActivity()) / 1080f * 430f + 65f);
        mReturnDateLayout.setOnClickListener(this);
        mDepartDateLayout.setOnClickListener(this);
        // A history card replaces both ends with new list models built around the tapped cities.
        // The city listeners are bound again after the text refresh, as getCityBack also does.
        historyTripContainer.setOnHistoryItemClickListener(new TrainHistoryScrollView.HistoryItemClickListener() {
            @Override
            public void onChangeCity(@NotNull CityModel departCity, @NotNull CityModel arriveCity) {
                // 历史行程卡片的点击事件，重新赋值
                CityModelForCityList departStationModel = new CityModelForCityList();
                CityModelForCityList arriveStationModel = new CityModelForCityList();
                departStationModel.cityModel = departCity;
                arriveStationModel.cityModel = arriveCity;
                cacheBean.departStationModel = departStationModel;
                cacheBean.arriveStationModel = arriveStationModel;
                // 设置城市选择布局文本内容
                mCitySelectView.requestLayout();
                refreshCityViews();
                bindCityChangeView(mCitySelectView);
            }
        });

        mScheduleTabLayout.setTabChangeListener(new TrainTabLayout.onTabChangeListener() {
            @Override
            public void onTabChange(int index, int duration) {
                // Tab index 1 means round trip and any other index one way. The return-date box
                // animates, the hotel switch is rechecked because round trip hides it, and the
                // record is saved with isRestore true so an unchanged trip type is not rewritten.
                cacheBean.isInRoundTripModel = index == 1;
                TrainUBTLogUtil.logTrace("o_tra_trip_" + index);
                startReturnDateAnimation(duration);
                checkCanBuyHotelSwitch();
                saveSearchRecord(true);
            }
        });

        if (!StringUtil.emptyOrNull(cacheBean.guid)) {
            com.alibaba.fastjson.JSONObject resultParam = new com.alibaba.fastjson.JSONObject();
            resultParam.put("Guid", cacheBean.guid);
            resultParam.put("Ts", TrainDateUtil.getCurrentTime());
            TrainUBTLogUtil.logTrace("train_search_wakeup_final", resultParam);
        }
        // The tab is switched after a 300 ms delay so the tab layout has been laid out when the
        // restored round-trip mode is applied.
        if (cacheBean.isInRoundTripModel) {
            UiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 触发行程类型选中
                    if (mScheduleTabLayout != null) {
                        mScheduleTabLayout.setTripModel(cacheBean.isInRoundTripModel);
                    }
                }
            }, 300L);
        }
        initPageViews();
        updateStationInitStatus();
        // 异步加载
        getLoaderManager().initLoader(0, null, this).forceLoad();
        HashMap map = new HashMap<>();
        MarketData.Instance().logMarketPagePerformance("train", "train_inquire", map);

        HuocheService.getInstance().checkIsShowHBDialog();

        // A pre-sale calendar pick hides the spring-festival calendar and keeps the date for the
        // next calendar picker. The date is only recorded while the spring-festival view still
        // exists.
        trainPreTicketCalendarView.setOnCalendarChangeListener(new TrainPreTicketCalendarView.OnCalendarChangeListener() {
            @Override
            public void onChangeCalendar(@NotNull String date) {
                if (trainSpringFestivalView != null) {
                    trainSpringFestivalView.setVisibility(View.GONE);
                    selectedCalendarDate = date;
                }
            }
        });
    }

    /**
     * Rebuilds the notice list from scratch. A title supplied by the init config is shown at once;
     * otherwise the notice service is queried and only the first list entry is used, with its
     * JumpUrl stored as the notice text. Each failure or empty result falls back to the popup
     * check.
     */
    private void loadTrainNotice() {
        cacheBean.noticeInfoModels.clear();
        //如果服务端下发Notice信息
        if (cacheBean.noticeInfoModel != null && !StringUtil.emptyOrNull(cacheBean.noticeInfoModel.noticeTitle)) {
            this.noticeTitle = cacheBean.noticeInfoModel.noticeTitle;
            this.noticeContent = cacheBean.noticeInfoModel.noticeContent;
            cacheBean.noticeInfoModels.add(new TrainNoticeModel(this.noticeTitle, this.noticeContent, "o_tra_notice"));
            if (bottomNoticeView != null) {
                bottomNoticeView.showNotice(cacheBean.noticeInfoModels, this.noticeTitle, this.noticeContent);
            }
        } else {//如果服务端没有下发Notice信息,则发送请求获取Notice信息
            TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("14666/json/GetTrainNotice", new TrainSOACallBackV2() {
                @Override
                public void onBack(int status, @Nullable Object resultObj) {
                    handleNoticeResponse(status, (JSONObject) resultObj);
                }

                private void handleNoticeResponse(int status, @Nullable JSONObject result) {
                    // A reply that arrives after the fragment left its activity is dropped before
                    // it touches views or the bean.
                    if (!checkActivity()) {
                        return;
                    }
                    if (status != 0) {
                        handlePopupAbout();
                        return;
                    }
                    try {
                        if (result != null) {
                            JSONArray array = result.optJSONArray("TrainNoticeList");
                            if (array != null && array.length() != 0) {
                                JSONObject json = new JSONObject(array.get(0).toString());
                                String noticeTitle = json.optString("Title");
                                String noticeTxt = json.optString("JumpUrl");
                                String actionCode = json.optString("ActionCode");
                                cacheBean.noticeInfoModels.add(new TrainNoticeModel(noticeTitle, noticeTxt, actionCode));
                                if (bottomNoticeView != null) {
                                    bottomNoticeView.showNotice(cacheBean.noticeInfoModels, "", "");
                                }
                            } else {
                                handlePopupAbout();
                            }
                        } else {
                            handlePopupAbout();
                        }
                    } catch (JSONException e) {
                        TrainExceptionLogUtil.logException(getClass().getName(), "getBottomNotices", e);
                        handlePopupAbout();
                    }
                }
            });
        }
    }

    /**
     * 初始化入口配置信息
     */
    private void initMoreEntranceConfig() {
        //从配置中心加载
        String configInquireEnterance = TrainCommonConfigUtil.getConfigFromCtrip("TrainInquireMultiEnterance", "entrance_list", "");
        // Unescapes quotes in the config text: the regex matches a backslash followed by a quote
        // and replaces it with a bare quote, so {\"url\":\"x\"} becomes {"url":"x"} before
        // parsing.
        configInquireEnterance = configInquireEnterance.replaceAll("\\\\\"", "\"");
        //如果配置中心加载失败,则从String中加载
        String strEntranceJson = StringUtil.emptyOrNull(configInquireEnterance) ? TrainStringUtil.getMyString(getActivity(), R.string.json_inquire_enterance) : configInquireEnterance;
        cacheBean.otherEnterModels.clear();
        cacheBean.otherEnterModels.addAll(getInquireEnterance(strEntranceJson));
    }

    /**
     * Sends every entrance code as one comma-joined string with a trailing comma; example codes a
     * and b give "a,b,". No request is made for an empty entrance list. In every outcome the row
     * is rebuilt with animation.
     */
    private void loadEntranceTags() {
        String strCodes = "";
        for (TrainOtherEnterModel m : cacheBean.otherEnterModels) {
            strCodes += m.action_code + ",";
        }
        if (!StringUtil.emptyOrNull(strCodes)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("EnteranceCodes", strCodes);
            TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("14666/json/GetOtherRecommendLable", param, new TrainSOACallBackV2() {
                @Override
                public void onBack(int status, @Nullable Object resultObj) {
                    handleRecommendResponse(status, (JSONObject) resultObj);
                }

                private void handleRecommendResponse(int status, @Nullable JSONObject result) {
                    if (!checkActivity()) {
                        return;
                    }
                    if (status != 0) {
                        buildMoreEntrance(true);
                        return;
                    }
                    try {
                        // A non-empty Tags value overwrites the tag of every entrance whose action
                        // code matches, ignoring case; entries with no match keep their configured
                        // tag.
                        JSONArray array = result.optJSONArray("RecommendLableList");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = new JSONObject(array.get(i).toString());
                                String action_code = json.optString("EnteranceCode");
                                String text = json.optString("Tags");
                                if (!StringUtil.emptyOrNull(text)) {
                                    for (TrainOtherEnterModel m : cacheBean.otherEnterModels) {
                                        if (m.action_code.equalsIgnoreCase(action_code)) {
                                            m.tag = text;
                                        }
                                    }
                                }
                            }
                        }

                        buildMoreEntrance(true);
                    } catch (Exception e) {
                        TrainExceptionLogUtil.logException(getClass().getName(), "getMoreEnteranceTag", e);
                        buildMoreEntrance(true);
                    }
                }
            });
        }
    }
    /**
     * Position in enterViews of the next badge to animate; animListener advances it each time a
     * badge animation starts.
     */
    private int enterAnimIndex = 0;
    private ArrayList<View> enterViews = new ArrayList<>();

    /**
     * 创建查询Enterances
     */
    private void buildMoreEntrance(boolean isNeedAnim) {
        // Rebuilds the entrance row from scratch. TrainViewUtils.creatMenu returns the clickable
        // item first and, optionally, a badge view second; the click handler reads the
        // TrainOtherEnterModel from the tag of the clicked item.
        mMoreEnteranceLayout.removeAllViews();
        enterViews.clear();
        if (cacheBean.otherEnterModels == null || cacheBean.otherEnterModels.isEmpty() || !checkActivity()) {
            return;
        }
        for (TrainOtherEnterModel m : cacheBean.otherEnterModels) {
            View[] multiViews = TrainViewUtils.creatMenu(getActivity(), m);
            mMoreEnteranceLayout.addView(multiViews[0]);
            multiViews[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    try {
                        TrainOtherEnterModel cModel = (TrainOtherEnterModel) v.getTag();
                        if (cModel != null && !StringUtil.emptyOrNull(cModel.url)) {
                            if (!StringUtil.emptyOrNull(cModel.action_code)) {

                            }
                            // Entrance URLs go through replaceAllParams, so they can carry the
                            // same placeholders as RN URLs.
                            TrainUrlUtil.jumpByUrl(replaceAllParams(cModel.url));
                        }
                    } catch (Exception e) {
                        TrainExceptionLogUtil.logException(getClass().getName(), "buildMoreEnterance", e);
                    }
                }
            });
            // Only a second, non-null view is collected; these badge views are the ones revealed
            // one by one by playNextEnterAnim.
            if (multiViews.length == 2 && multiViews[1] != null) {
                enterViews.add(multiViews[1]);
            }
        }
        // A fresh Handler is used for this rebuild. The first badge starts 500 ms later, and each
        // started badge schedules the next one.
        if (isNeedAnim) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playNextEnterAnim();
                }
            }, 500);
        }
    }

    public String getTagName() {
        return TAG;
    }

    /**
     * Shows the badge at enterAnimIndex and starts its scale animation. The chain ends once the
     * index reaches the list size or the list is empty.
     */
    private void playNextEnterAnim() {
        if (enterViews == null || enterViews.isEmpty() || enterAnimIndex >= enterViews.size()) {
            return;
        }
        View view = enterViews.get(enterAnimIndex);
        view.setVisibility(View.VISIBLE);
        playScaleAnim(view);
    }

    /**
     * Starting one badge animation schedules the next badge 500 ms later, so badges start in
     * sequence while earlier ones are still animating; the end and repeat callbacks do nothing.
     */
    private Animation.AnimationListener animListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enterAnimIndex++;
                        playNextEnterAnim();
                    }
                }, 500);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Four scale steps of 240 ms each around the view centre, starting at offsets 0, 240, 480 and
     * 720 ms: 0 to 1.05, 1.05 to 0.95, 0.95 to 1.01 and 1.01 to 1, for 960 ms in total. With
     * fill-after off the view does not keep the animation's final transform.
     */
    private void playScaleAnim(View view) {
        AnimationSet animSet = new AnimationSet(false);

        ScaleAnimation scaleU = new ScaleAnimation(0f, 1.05f, 0f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleU.setDuration(240);
        animSet.addAnimation(scaleU);

        ScaleAnimation scaleUR = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleUR.setDuration(240);
        scaleUR.setStartOffset(240);
        animSet.addAnimation(scaleUR);

        ScaleAnimation scaleR = new ScaleAnimation(0.95f, 1.01f, 0.95f, 1.01f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleR.setDuration(240);
        scaleR.setStartOffset(480);
        animSet.addAnimation(scaleR);

        ScaleAnimation scaleRN = new ScaleAnimation(1.01f, 1f, 1.01f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleRN.setDuration(240);
        scaleRN.setStartOffset(720);
        animSet.addAnimation(scaleRN);

        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.setAnimationListener(animListener);
        animSet.setFillAfter(false);
        view.setAnimation(animSet);
        animSet.startNow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible refreshes like a resume but passes false, which also re-applies the
        // shared last-search record.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            resumeRefresh(false);
        }
    }

    //---------------------------Save Record and inquire for more---------------------------------------
    @Override
    public boolean onSaveUserRecord() {
        // The whole bean is written to the record store only when the base class returns false;
        // the base class's answer is passed back unchanged.
        boolean shouldRecord = super.onSaveUserRecord();
        if (!shouldRecord) {
            if (cacheBean != null) {
                cacheBean.saveToRecordAll();
            }
        }
        return shouldRecord;
    }

    /**
     * Order matters: the departure date is restored before the return date because the return date
     * is derived from it, and restoreLastSearchInfo runs last so a newer shared record can
     * override the saved values.
     */
    private void loadSavedRecord() {
        if (cacheBean == null) {
            cacheBean = new TrainInquireCacheBean();
        }
        HashMap<String, Object> recordMap = cacheBean.getAllRecordData();
        //====================日期===========================
        restoreDepartDate(recordMap);
        //====================回程日期======================
        restoreReturnDate(recordMap);
        //====================行程模式=======================
        restoreRoundTripMode(recordMap);
        //====================站点===========================
        restoreStations(recordMap);
        //=====================选项===========================
        //只显示高速动车
        restoreGDOnly(recordMap);
        restoreLastSearchInfo();
    }

    private void restoreDepartDate(HashMap<String, Object> recordMap) {
        String departDateStr = "";
        if (recordMap.containsKey("departDate")) {
            departDateStr = (String) recordMap.get("departDate");
        }
        // Passes an empty string when no date was saved; TrainDateUtil.getDateSince decides the
        // actual departure date.
        cacheBean.departDate = TrainDateUtil.getDateSince(departDateStr);
    }

    private void restoreReturnDate(HashMap<String, Object> recordMap) {
        String returnDateStr = "";
        if (recordMap.containsKey("returnDate")) {
            returnDateStr = (String) recordMap.get("returnDate");
        }
        // The return date is recomputed against the restored departure date, with the saved return
        // value as input.
        cacheBean.returnDate = TrainDateUtil.getReturnDateWithDepart(cacheBean.departDate, returnDateStr);
    }

    private void restoreRoundTripMode(HashMap<String, Object> recordMap) {
        String isInReturnModel = "";
        if (recordMap.containsKey("InReturnModel")) {
            isInReturnModel = (String) recordMap.get("InReturnModel");
        }
        // Only the value "1", in any case, turns round-trip mode on; a missing key yields one-way
        // mode.
        cacheBean.isInRoundTripModel = ("1".equalsIgnoreCase(isInReturnModel));
    }

    private void restoreStations(HashMap<String, Object> recordMap) {
        // Station restore is delegated to TrainDateUtil, which returns the two list models under
        // the keys "departCityList" and "arriveCityList".
        HashMap<String, Object> stationMap = TrainDateUtil.getLastStationInfo(recordMap, true);
        cacheBean.departStationModel = (CityModelForCityList) stationMap.get("departCityList");
        cacheBean.arriveStationModel = (CityModelForCityList) stationMap.get("arriveCityList");
    }

    private void restoreGDOnly(HashMap<String, Object> recordMap) {
        if (recordMap.containsKey("trainGDOnly")) {
            // A stored "1" of any case means GD only; any other value, or no key at all, turns it
            // off.
            cacheBean.isGDTrainOnly = recordMap.get("trainGDOnly").toString().equalsIgnoreCase("1");
        } else {
            cacheBean.isGDTrainOnly = false;
        }
    }

    /**
     * Silently returns when the activity or either station model is missing. An empty name shows
     * an error dialog, and a student date outside the allowed season shows the season dialog. A
     * valid search is added to trip history before routing to a result page.
     */
    public void searchTrain() {
        if (getResources() == null || !checkActivity() || cacheBean.departStationModel == null || cacheBean.departStationModel.cityModel == null || cacheBean.arriveStationModel == null || cacheBean.arriveStationModel.cityModel == null) {
            //出发/到达地为空
            return;
        }
        String departCityName = cacheBean.departStationModel.cityModel.cityName;
        String arriveCityName = cacheBean.arriveStationModel.cityModel.cityName;
        if (TrainStringUtil.isEmpty(departCityName)) {
            TrainDialogUtil.showErrorDialog(this, TrainStringUtil.getMyString(getActivity(), R.string.train_error_dept_sta));
            return;
        }
        if (TrainStringUtil.isEmpty(arriveCityName)) {
            TrainDialogUtil.showErrorDialog(this, TrainStringUtil.getMyString(getActivity(), R.string.train_error_reach_sta));
            return;
        }
        //台湾的走H5
        if (isTaiwanCity(cacheBean.arriveStationModel.cityModel) && isTaiwanCity(cacheBean.departStationModel.cityModel)) {
            jumpToH5(24, "");
            TrainUBTLogUtil.logTrace("o_tra_taiwan_search");
            return;
        }
        //判断是否是学生票
        if (cacheBean.isStudentTicket) {
            // A non-empty tip means the departure date is outside the student travel periods. The
            // dialog text comes from dictionary config, with a built-in sentence when that is
            // empty.
            String tip = TrainPassengerUtil.checkStudentTicketDepartDateOfCtrip(cacheBean.departDate);
            if (!StringUtil.emptyOrNull(tip)) {
                String dialogTip = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.inquire.dialog.studet");
                TrainDialogUtil.showCommonSingleDialog(this, StringUtil.emptyOrNull(dialogTip) ? "学生票乘车时间为6月1日-9月30日，12月1日-3月31日，请修改出发日期" : dialogTip, "确定", TAG_SHOW_STUDENT_DIALOG);
                return;
            }
        }
        //保存历史行程
        String strSavedHistory = TrainDBUtil.getValueByKey("train.history.tripv2", "");
        JSONArray newData = new JSONArray();
        // Round trip writes two entries, the outward path and the reversed return path, so both
        // directions appear in the history list.
        if (cacheBean.isInRoundTripModel) {
            try {
                JSONObject oda = new JSONObject();
                oda.put("departModel", JsonUtil.simpleObjectToJson(cacheBean.departStationModel.cityModel));
                oda.put("arriveModel", JsonUtil.simpleObjectToJson(cacheBean.arriveStationModel.cityModel));
                oda.put("tripPath", cacheBean.departStationModel.cityModel.cityName + "-" + cacheBean.arriveStationModel.cityModel.cityName);

                JSONObject oar = new JSONObject();
                oar.put("arriveModel", JsonUtil.simpleObjectToJson(cacheBean.departStationModel.cityModel));
                oar.put("departModel", JsonUtil.simpleObjectToJson(cacheBean.arriveStationModel.cityModel));
                oar.put("tripPath", cacheBean.arriveStationModel.cityModel.cityName + "-" + cacheBean.departStationModel.cityModel.cityName);

                newData.put(oda);
                newData.put(oar);
            } catch (Exception e) {
                TrainExceptionLogUtil.logException(getClass().getName(), "searchTrain", e);
            }
        } else {
            try {
                JSONObject o = new JSONObject();
                o.put("departModel", JsonUtil.simpleObjectToJson(cacheBean.departStationModel.cityModel));
                o.put("arriveModel", JsonUtil.simpleObjectToJson(cacheBean.arriveStationModel.cityModel));
                o.put("tripPath", cacheBean.departStationModel.cityModel.cityName + "-" + cacheBean.arriveStationModel.cityModel.cityName);
                newData.put(o);
            } catch (Exception e) {
                TrainExceptionLogUtil.logException(getClass().getName(), "searchTrain", e);
            }
        }
        // With no stored history the new entries are written as they are; otherwise they are
        // merged by getWillSavedHistoryStr.
        if (!StringUtil.emptyOrNull(strSavedHistory)) {
            strSavedHistory = getWillSavedHistoryStr(strSavedHistory, newData);
            TrainDBUtil.saveKeyValue("train.history.tripv2", strSavedHistory);
        } else {
            TrainDBUtil.saveKeyValue("train.history.tripv2", newData.toString());
        }
        refreshHistoryTrip();
        jumpToResultPage();
    }

    /**
     * Puts the new entries first and appends old ones, skipping any whose tripPath equals a new
     * one, up to ten in total. Example: one new entry and twelve stored, one of them the same
     * path, gives the new one plus the next nine. Round trip keeps eight old entries. An empty
     * stored array, another count of new entries, or a parse error returns history unchanged.
     */
    public String getWillSavedHistoryStr(String history, JSONArray newOne) {
        try {
            JSONArray jar = new JSONArray(history);
            if (jar.length() > 0 && newOne.length() == 1) {
                int count = 1;
                JSONArray dataForSave = new JSONArray();
                dataForSave.put(newOne.getJSONObject(0));
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject o = jar.getJSONObject(i);
                    if (o.optString("tripPath").equals(newOne.getJSONObject(0).optString("tripPath"))) { //删掉当前与现有记录重复的行程
                        continue;
                    }
                    if (++count > 10) {//最多保存十条
                        break;
                    }
                    dataForSave.put(o);
                }
                return dataForSave.toString();
            } else if (jar.length() > 0 && newOne.length() == 2) {
                int count = 2;
                JSONArray dataForSave = new JSONArray();
                dataForSave.put(newOne.getJSONObject(0));
                dataForSave.put(newOne.getJSONObject(1));
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject o = jar.getJSONObject(i);
                    String tripPath = o.optString("tripPath");
                    if (tripPath.equals(newOne.getJSONObject(0).optString("tripPath")) || tripPath.equals(newOne.getJSONObject(1).optString("tripPath"))) { //删掉当前与现有记录重复的行程
                        continue;
                    }
                    if (++count > 10) {//最多保存十条
                        break;
                    }
                    dataForSave.put(o);
                }
                return dataForSave.toString();
            }
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "getWillSavedHistoryStr", e);
            e.printStackTrace();
        }
        return history;
    }

    /**
     * Round trip goes to the departure list page unless either end is a scenic page, in which case
     * a toast asks for one way. One way goes to the scenic list for scenic pages or scenic
     * stations, and to the traffic module otherwise.
     */
    private void jumpToResultPage() {
        logSearchTrace();
        if (cacheBean.isInRoundTripModel) {
            String scenicName = "";
            if (cacheBean.departStationModel.cityModel.isScenicPage) {
                scenicName = cacheBean.departStationModel.cityModel.cityName;
            } else if (cacheBean.arriveStationModel.cityModel.isScenicPage) {
                scenicName = cacheBean.arriveStationModel.cityModel.cityName;
            }
            if (!StringUtil.emptyOrNull(scenicName)) {
                TrainUBTLogUtil.logTrace("o_tra_scenic_no");
                CommonUtil.showToast(scenicName + "暂不支持往返预订，请选择单程。");
                return;
            }
            TrainUBTLogUtil.logTrace("o_tra_go_return");
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("departName", TrainUrlUtil.encodeUrlParam(cacheBean.departStationModel.cityModel.cityName));
            paramsMap.put("arriveName", TrainUrlUtil.encodeUrlParam(cacheBean.arriveStationModel.cityModel.cityName));
            // The list page takes dates with every '-' removed, while the scenic list below
            // receives departDate as stored.
            paramsMap.put("departDate", cacheBean.departDate.replace("-", ""));
            paramsMap.put("returnDate", cacheBean.returnDate.replace("-", ""));
            paramsMap.put("departCode", cacheBean.departStationModel.cityModel.airportName);
            paramsMap.put("arriveCode", cacheBean.arriveStationModel.cityModel.airportName);
            paramsMap.put("isGD", cacheBean.isGDTrainOnly ? "1" : "0");
            paramsMap.put("isStu", cacheBean.isStudentTicket ? "1" : "0");
            paramsMap.put("isArriveHotSearch", cacheBean.arriveStationModel.cityModel.isHotSearchResult ? "1" : "0");
            paramsMap.put("isDepartHotSearch", cacheBean.departStationModel.cityModel.isHotSearchResult ? "1" : "0");
            paramsMap.put("arriveShowName", cacheBean.arriveStationModel.cityModel.showName);
            paramsMap.put("departShowName", cacheBean.departStationModel.cityModel.showName);
            paramsMap.put("orgArriveCode", cacheBean.arriveStationModel.cityModel.airportName);
            paramsMap.put("orgDepartCode", cacheBean.departStationModel.cityModel.airportName);
            TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.DepartureTrainList, paramsMap);
        } else {
            if (cacheBean.arriveStationModel.cityModel.isScenicPage || cacheBean.departStationModel.cityModel.isScenicPage) { //去景区列表页
                jumpToScenicList();
            } else if (isScenicStation(cacheBean.arriveStationModel.cityModel) || isScenicStation(cacheBean.departStationModel.cityModel)) { //去景区列表页
                jumpToScenicList();
            } else { //去交通列表页
                jumpToTrafficList();
            }
        }
    }

    /**
     * Only a station without an airportName code can count as scenic. Its cityName must equal,
     * ignoring case, one entry of the pipe-separated config list, which has a built-in default.
     */
    boolean isScenicStation(CityModel cityModel) {
        if (cityModel == null || !StringUtil.emptyOrNull(cityModel.airportName))
            return false;
        String scenicConfig = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.scenery.station", "九寨沟|西双版纳|香格里拉");
        String[] scenicArray = scenicConfig.split("\\|");
        for (String name : scenicArray) {
            if (name.equalsIgnoreCase(cityModel.cityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Station names are URL-encoded for the CRN page while the codes and departure date are passed
     * as they are.
     */
    void jumpToScenicList() {
        TrainUBTLogUtil.logTrace("o_tra_go_scinic");
        HashMap<String, String> extData = new HashMap<>();
        extData.put("departName", TrainUrlUtil.encodeUrlParam(cacheBean.departStationModel.cityModel.cityName));
        extData.put("arriveName", TrainUrlUtil.encodeUrlParam(cacheBean.arriveStationModel.cityModel.cityName));
        extData.put("departCode", cacheBean.departStationModel.cityModel.airportName);
        extData.put("arriveCode", cacheBean.arriveStationModel.cityModel.airportName);
        extData.put("departDate", cacheBean.departDate);
        TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.ScenicTrafficListIndex, extData);
    }


    /**
     * The search intention is saved on the bean before jumping, so the traffic module can read it.
     */
    void jumpToTrafficList() {
        TrainUBTLogUtil.logTrace("o_tra_traffic");
        cacheBean.saveSearchIntentionData();
        jumpToTrafficModule();
    }

    private void jumpToTrafficModule() {
        if (!checkActivity()) {
            return;
        }
        // The current time in milliseconds serves as the intention data key, and the city models
        // are cloned so later edits on this page do not change the data handed over.
        long intentionDataKey = System.currentTimeMillis();
        boolean isGDTrainOnly = cacheBean.isGDTrainOnly;
        String departDate = cacheBean.departDate;
        CityModel departCityModel = cacheBean.departStationModel.cityModel.clone();
        CityModel arriveCityModel = cacheBean.arriveStationModel.cityModel.clone();
        boolean isStudent = cacheBean.isStudentTicket;
        // Hotel insertion is requested only when the user turned the option on and the switch is
        // allowed to show; checkCanBuyHotelSwitch also forces the option off whenever it hides the
        // switch.
        boolean isInsert = cacheBean.isOpenBuyHotelSwitch && cacheBean.isShowBuyHotelSwitch;
        Bus.callData(getActivity(), "train_part/traffic_jump_inquire", intentionDataKey, isGDTrainOnly, departDate, departCityModel, arriveCityModel, isStudent, isInsert);
    }

    // ---------------------如下为各种初始化等操作----------------------------------------------
    private void bindCityChangeView(TrainCityChangeView mCitySelectView) {
        mCitySelectView.setDepartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                TrainUBTLogUtil.logTrace("o_tra_departure_city");
                chooseCity(true);
            }
        });
        mCitySelectView.setArriverListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                TrainUBTLogUtil.logTrace("o_tra_arrive_city");
                chooseCity(false);
            }
        });
        mCitySelectView.setAnimationEndListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                if (mCitySelectView != null) {
                    mCitySelectView.setCLickSwitch(false);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                swapCities(mCitySelectView);
                mCitySelectView.setCLickSwitch(true);
            }
        });
        mCitySelectView.buildListener();
    }

    /**
     * Swaps the two list models in the bean, updates both texts and saves the record. Nothing
     * changes if either model or its city is missing.
     */
    private void swapCities(TrainCityChangeView trainCityChangeView) {
        if (trainCityChangeView == null || cacheBean == null || cacheBean.departStationModel == null || cacheBean.arriveStationModel == null) {
            return;
        }
        CityModelForCityList depart = cacheBean.departStationModel;
        CityModelForCityList arrive = cacheBean.arriveStationModel;
        if (depart != null && arrive != null && depart.cityModel != null && arrive.cityModel != null) {
            cacheBean.departStationModel = arrive;
            cacheBean.arriveStationModel = depart;
            trainCityChangeView.refreshAnimView();
            trainCityChangeView.setDepartText(arrive.cityModel.cityName);
            trainCityChangeView.setArriveText(depart.cityModel.cityName);
            saveSearchInfo();
        }
    }

    /**
     * Opens the round-trip calendar with both dates; isClickArrive tells it which date the user
     * tapped. The student flag and pre-sale date are passed along.
     */
    private void goToRTCalendar(boolean isClickArrive) {
        if (checkActivity()) {
            TrainActivityHelper.goChooseRTCalender(getActivity(), cacheBean.departDate, cacheBean.returnDate, isClickArrive, cacheBean.isStudentTicket, selectedCalendarDate);
        }
    }

    /**
     * Opens the single-date calendar with the current departure date, the student flag and the
     * pre-sale date.
     */
    private void goToCalendar() {
        if (checkActivity()) {
            TrainActivityHelper.goChooseCalender(getActivity(), cacheBean.departDate, true, true, cacheBean.isStudentTicket, null, isNeedCalendarTip, true, selectedCalendarDate);
        }
    }

    /**
     * 进入选城市之前的校验，校验站点数据有没有初始化
     *
     * @param isFromDepartCity 是否选择出发城市
     */
    private void chooseCity(final boolean isFromDepartCity) {
        if (!isStationInited) {
            final CtripProcessDialogFragmentV2 dialog = TrainDialogUtil.buildDialog(TrainInquirePlantFragment.this, true, TrainStringUtil.getMyString(getActivity(), R.string.train_dialog_content));
            TaskController.get().executeRunnableOnThread(new Runnable() {
                @Override
                public void run() {
                    int initFailTimes = 0;
                    while (!isStationInited) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            TrainExceptionLogUtil.logException(getClass().getName(), "checkTrainStation", e);
                            e.printStackTrace();
                        }
                        if (initFailTimes >= 100) {
                            break;
                        }
                        initFailTimes++;
                    }
                    if (dialog != null) {
                        dialog.dismissSelf();
                    }
                    if (isStationInited) {
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (checkActivity()) {
                                    goCityList(isFromDepartCity, isFromDepartCity ? cacheBean.departStationModel : cacheBean.arriveStationModel);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            goCityList(isFromDepartCity, isFromDepartCity ? cacheBean.departStationModel : cacheBean.arriveStationModel);
        }
    }

    /**
     * 进入城市选择，选择结果通过回调返回
     *
     * @param cityModel 城市信息
     */
    private void goCityList(boolean isDepart, CityModelForCityList cityModel) {
        isFromDepartCity = isDepart;
        int requestCode = isDepart ? 4121 : 4120;
        if (checkActivity() && TrainCommonConfigUtil.isCityListNewVersion()) {
            TrainActivityHelper.goCityListV2(getActivity(), requestCode, cityModel, isDepart, true, "Ctrip", new TrainCommonCallBackV2() {
                @Override
                public void callBackData(@Nullable Object data) {
                    // 增加回调，用于处理选择的站点数据，兼容老逻辑
                    if (data != null && data instanceof CityModelForCityList) {
                        getCityBack((CityModelForCityList) data);
                    }
                }
            });
        }
    }

    /**
     * refresh日期选择
     */
    private void refreshDateViews() {
        String departDate = TrainDateUtil.getMMdd(cacheBean.departDate);
        String departWeek = TrainDateUtil.getHotTagV3(cacheBean.departDate);
        String returnDate = TrainDateUtil.getMMdd(cacheBean.returnDate);
        String returnWeek = TrainDateUtil.getHotTagV3(cacheBean.returnDate);
        mDepartDate.setText(departDate);
        mDepartWeek.setText(departWeek);
        mReturnDate.setText(returnDate);
        mReturnWeek.setText(returnWeek);
        if (getContext() != null) {
            if ((!StringUtil.emptyOrNull(departWeek) && departWeek.length() > 2) || (!StringUtil.emptyOrNull(returnWeek) && returnWeek.length() > 2)) {
                mDepartDate.setTextAppearance(getContext(), R.style.train_textT1_24_ff333333_rem);
                mDepartWeek.setTextAppearance(getContext(), R.style.train_textT2_20_ff666666_rem);
                mReturnDate.setTextAppearance(getContext(), R.style.train_textT1_24_ff333333_rem);
                mReturnWeek.setTextAppearance(getContext(), R.style.train_textT2_20_ff666666_rem);
            } else {
                mDepartDate.setTextAppearance(getContext(), R.style.train_textT1_24_ff333333);
                mDepartWeek.setTextAppearance(getContext(), R.style.train_textT2_20_ff666666_rem);
                mReturnDate.setTextAppearance(getContext(), R.style.train_textT1_24_ff333333);
                mReturnWeek.setTextAppearance(getContext(), R.style.train_textT2_20_ff666666_rem);
            }
        }
    }

    /**
     * Refresh选项
     */
    private void restoreCheckboxes() {
        if (checkActivity()) {
            TrainViewUtils.handleFontCheckBox(getActivity(), mGDOnlyCheck, cacheBean.isGDTrainOnly);
            TrainViewUtils.handleFontCheckBox(getActivity(), mStudentCheck, cacheBean.isStudentTicket);
            mInquireBtn.setText(TrainStringUtil.getMyString(getActivity(), cacheBean.isStudentTicket ? R.string.train_student_inquire_btn : R.string.train_inquire_btn));
        }
    }

    /**
     * Refresh站点选择
     */
    private void refreshCityViews() {
        if (cacheBean.departStationModel != null && mCitySelectView != null && cacheBean.departStationModel.cityModel != null) {
            mCitySelectView.setDepartText(cacheBean.departStationModel.cityModel.cityName);
        }
        if (cacheBean.arriveStationModel != null && mCitySelectView != null && cacheBean.arriveStationModel.cityModel != null) {
            mCitySelectView.setArriveText(cacheBean.arriveStationModel.cityModel.cityName);
        }
    }

    /**
     * The skin's image URL goes to the search image view, with the selector drawable as fallback.
     * The text colour is hex without '#'; an unparsable colour is caught and logged and leaves the
     * default.
     */
    private void initSearchButtonSkin() {
        try {
            String bg = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.SearchBtnBackground);
            String textColor = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.SearchBtnTextColor);
            TrainViewUtils.displayImage(getActivity(), mInquireView, bg, R.drawable.train_search_bt_selector);
            if (!StringUtil.emptyOrNull(textColor)) {
                mInquireBtn.setTextColor(Color.parseColor("#" + textColor));
            }
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "changeSearchBtnIfNeed", e);
            LogUtil.e("load search setting fail");
        }
    }

    /**
     * A server bubble is shown when isShow is true and its config splits into exactly three
     * pipe-separated parts. Otherwise any popup is dismissed and a local pop config of exactly two
     * parts is used; if its second part contains the member keyword, the popup appears only after
     * a member check succeeds.
     */
    public void checkPopupWindowsShow() {
        if (checkActivity()) {
            HuocheService.getInstance().checkIsShowBubble(new ZTCallbackBase() {
                @Override
                public void onSuccess(Object responseInfoModel) {
                    handleBubbleResult((Train6Result) responseInfoModel);
                }

                public void handleBubbleResult(@Nullable Train6Result result) {
                    if (result != null) {
                        JSONObject resultInfo = (JSONObject) result.dataInfo;
                        Boolean isShow = resultInfo.optBoolean("isShow");
                        String strConfig = resultInfo.optString("configs");
                        String jumpUrl = resultInfo.optString("jumpUrl");
                        if (isShow) {
                            if (!StringUtil.emptyOrNull(strConfig)) {
                                String[] configs = strConfig.split("\\|");
                                if (configs.length == 3 && bottomTabView != null) {
                                    bottomTabView.showPopUpWindow(configs, jumpUrl);
                                }
                            }
                        } else {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            String trainpopcongfig = TrainCommonConfigUtil.getTrainInquirePopConfig();
                            if (!StringUtil.emptyOrNull(trainpopcongfig)) {
                                final String[] configs = trainpopcongfig.split("\\|");
                                if (configs != null && configs.length == 2) {
                                    if (configs[1].indexOf("超级会员") >= 0) {
                                        HuocheService.getInstance().checkUserIsSuperMember(new ZTCallbackBase() {
                                            @Override
                                            public void onSuccess(Object responseInfoModel) {
                                                handleSuperMemberResult((Train6Result) responseInfoModel);
                                            }

                                            public void handleSuperMemberResult(@Nullable Train6Result memberResult) {
                                                if (memberResult != null && Boolean.valueOf(memberResult.dataInfo.toString())) {
                                                    if (bottomTabView != null) {
                                                        bottomTabView.showPopUpWindow(configs, "");
                                                    }
                                                } else {
                                                    TrainUBTLogUtil.logTrace("o_tra_no_sale_sm");
                                                }
                                            }
                                        });
                                    } else {
                                        if (bottomTabView != null) {
                                            bottomTabView.showPopUpWindow(configs, "");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }
    //----------------------------回调---------------------------------------------

    public boolean isNeedGoHome() {
        boolean isFinishGoHome = false;
        if (getActivity() != null && getActivity().getIntent() != null) {
            isFinishGoHome = getActivity().getIntent().getBooleanExtra("TAG_ISFINISH_GOHOME", false);
        }
        return isFinishGoHome ? true : cacheBean.isBackHome;
    }

    public void onBackClick() {
    }

    /**
     * The picked day becomes the departure date, the return date is recomputed from it, and the
     * hotel switch is rechecked because the buyable-day rule depends on this date.
     */
    public void getCalanderBack(Calendar calendar) {
        //初始化出发日期
        cacheBean.departDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6);
        calendar.add(Calendar.DATE, 3);
        cacheBean.returnDate = TrainDateUtil.getReturnDateWithDepart(cacheBean.departDate, cacheBean.returnDate);
        refreshDateViews();
        checkCanBuyHotelSwitch();
        saveSearchInfo();
    }

    /**
     * Both dates come straight from the round-trip picker, so no return date is derived here.
     */
    public void getRTCalanderBack(Calendar departCalendar, Calendar returnCalendar) {
        cacheBean.returnDate = DateUtil.getCalendarStrBySimpleDateFormat(returnCalendar, 6);
        cacheBean.departDate = DateUtil.getCalendarStrBySimpleDateFormat(departCalendar, 6);
        refreshDateViews();
        saveSearchInfo();
    }

    /**
     * The picked city replaces the end named by isFromDepartCity. Views are refreshed and the
     * record is saved only while the city view exists, so a result with no view updates the bean
     * alone.
     */
    public void getCityBack(CityModelForCityList city) {
        if (city == null)
            return;
        if (isFromDepartCity) {
            cacheBean.departStationModel = city;
        } else {
            cacheBean.arriveStationModel = city;
        }
        if (StringUtil.emptyOrNull(city.cityModel.airportCode)) {
        }
        if (mCitySelectView != null) {
            mCitySelectView.requestLayout();
            refreshCityViews();
            bindCityChangeView(mCitySelectView);
            saveSearchInfo();
        }
    }

    // --------------------------H5、JS On Off------------------------------------------------
    private void jumpToH5(int type, String url) {
        if (checkActivity() && cacheBean != null) {
            String h5Url = H5TrainURL.makeUrl(type, cacheBean, null);
            CtripH5Manager.goToH5Container(getActivity(), h5Url, url);
        }
    }

    /**
     * Appending a comma to the name means a name matches only where it ends an entry, so a name
     * that is just the start of an entry does not match.
     */
    private boolean isTaiwanCity(CityModel cityModel) {
        String taiwanCities = "台北,新北,桃园,新竹,台中,台南,嘉义,高雄,";
        return cityModel != null && taiwanCities.contains((cityModel.cityName + ","));
    }

    // 12306登录成功广播
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("TAG_UPDATE_NATIVE_PAGE".equals(intent.getAction())) {
                String info = intent.getStringExtra("info");
                if (!StringUtil.emptyOrNull(info)) {
                    try {
                        JSONObject object = new JSONObject(info);
                        String pageName = object.optString("pageName");
                        if (!StringUtil.emptyOrNull(pageName)) {
                            if (pageName.equalsIgnoreCase("train6_login_success")) {
                                String jsonStr = object.optString("jsonStr");
                                JSONObject loginUserObj = new JSONObject(jsonStr);
                                Train6Util.setLogin12306UserName(loginUserObj.optString("name"));
                                Train6Util.setLogin12306UserPass(loginUserObj.optString("password"));
                                Train6Util.mobileNo = loginUserObj.optString("mobile");
                                Train6Util.checkStatus = loginUserObj.optString("revSm_code").equalsIgnoreCase("Y");
                                Train6Util.isLogin12306 = true;
                                Train6Util.saveAccout(loginUserObj.optString("name"), loginUserObj.optString("password"));
                            }
                        }
                    } catch (JSONException e) {
                        TrainExceptionLogUtil.logException(getClass().getName(), "mTrain6LoginReceiver", e);
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Registered on the application context's LocalBroadcastManager; unregisterLocalReceiver
     * removes it through the same manager.
     */
    private void registerLocalReceiver() {
        if (checkActivity()) {
            IntentFilter pp = new IntentFilter();
            pp.addAction("TAG_UPDATE_NATIVE_PAGE");
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(loginReceiver, pp);
        }
    }

    private void registerJSUpdate() {
        TrainJSUpdateManager.registerUpdateListener();
    }

    /**
     * A date-change event sets the departure date, recomputes the return date, rechecks the hotel
     * switch and saves the record. The date views are not redrawn here; the next resumeRefresh
     * redraws them.
     */
    private void registerDateChangeEvent() {
        CtripEventCenter.getInstance().register("train.date.change", "train.date.change", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject eventMessage) {
                String depDate = eventMessage.optString("date");
                if (!StringUtil.emptyOrNull(depDate)) {
                    cacheBean.departDate = depDate;
                    //初始化回程日期
                    cacheBean.returnDate = TrainDateUtil.getReturnDateWithDepart(cacheBean.departDate, cacheBean.returnDate);
                    checkCanBuyHotelSwitch();
                    saveSearchInfo();
                }
            }
        });
    }

    /**
     * Removes the listener registered under the same name and tag.
     */
    private void unregisterDateChangeEvent() {
        CtripEventCenter.getInstance().unregister("train.date.change", "train.date.change");
    }

    private void unregisterLocalReceiver() {
        if (checkActivity()) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(loginReceiver);
        }
    }

    //----------------------------------最近乘车信息----------------------------------------

    private TrainTransferLineInfoModel getLatestTransferModel() {
        TrainTransferLineInfoModel transferResult = null;
        ArrayList<DictConfigModel> originDataList = TrainDBUtil.getDictConfigByDictType("traffic_data");
        ArrayList<DictConfigModel> dataList = new ArrayList<>();
        if (!originDataList.isEmpty()) {
            for (DictConfigModel dictModel : originDataList) {
                if (dictModel.dictDesc.startsWith(DateUtil.getCurrentDate())) { // 获取当天的
                    dictModel.operateType = 1;
                    dataList.add(dictModel);
                }
            }

            TrainDBUtil.deleteByDictTye("traffic_data");
            if (!dataList.isEmpty()) { // 如果当天有结果，则只保存当天的数据，适当地清理本地数据
                TrainDBUtil.updateTableDictConfig(dataList);

                Collections.sort(dataList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareDictConfig((DictConfigModel) o1, (DictConfigModel) o2);
                    }

                    public int compareDictConfig(DictConfigModel model1, DictConfigModel model2) {
                        Long date1 = 0L;
                        Long date2 = 0L;
                        try {
                            date1 = Long.valueOf(model1.dictDesc);
                            date2 = Long.valueOf(model2.dictDesc);
                        } catch (Exception e) {
                            TrainExceptionLogUtil.logException(getClass().getName(), "getTransferScheduleData", e);
                        }
                        // Sorts ascending by dictDesc read as a number, and a value that fails to
                        // parse counts as 0. The last element after sorting is therefore the
                        // newest row.
                        return (int) (date1 - date2 > 0 ? 1 : -1);
                    }
                });
                try { // 取最新的保存信息
                    transferResult = JSON.parseObject(dataList.get(dataList.size() - 1).dictValue, TrainTransferLineInfoModel.class);
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "getTransferScheduleData", e);
                    // 无法解析后就删除
                    TrainDBUtil.deleteByDictTye("traffic_data");
                }
            }
        }

        return transferResult;
    }

    /**
     * A transfer schedule with at least two non-car legs replaces the history list; otherwise the
     * history list reloads from its own storage.
     */
    private void refreshHistoryTrip() {
        if (hasTransferLines()) { // 有联程行程时隐藏历史行程
            if (this.historyTripContainer.getVisibility() == View.VISIBLE) {
                this.historyTripContainer.setVisibility(View.GONE);
            }
            showTransferSchedule();
        } else { // 不显示，则刷新这个列表
            this.historyTripContainer.updateHistoryTrip();
        }
    }

    /**
     * Counts legs whose type is not "car", ignoring case. Example: train, car, train gives two and
     * returns true, while train, car gives one and returns false.
     */
    private boolean hasTransferLines() {
        TrainTransferLineInfoModel latestModel = getLatestTransferModel();
        boolean result = false;
        if (latestModel != null && latestModel.linesList != null && latestModel.linesList.size() >= 2) {
            ArrayList<TrainTransferMetaLineInfoModel> listMetas = new ArrayList<>();
            for (TrainTransferMetaLineInfoModel metaModel : latestModel.linesList) {
                if (!metaModel.type.equalsIgnoreCase("car"))
                    listMetas.add(metaModel);
            }
            if (listMetas.size() >= 2) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Hides the row first, then shows it only for a model with at least two non-car legs. The text
     * joins the first such leg's departure time (format 17) and city with the last such leg's
     * arrival name, and the model is stored as the button tag for onClick.
     */
    private void showTransferSchedule() {
        if (checkActivity() && mTransferScheduleLayout != null) {
            mTransferScheduleLayout.setVisibility(View.GONE);
            TrainTransferLineInfoModel latestModel = getLatestTransferModel();
            if (latestModel != null && latestModel.linesList != null && latestModel.linesList.size() >= 2) {
                ArrayList<TrainTransferMetaLineInfoModel> listMetas = new ArrayList<>();
                for (TrainTransferMetaLineInfoModel metaModel : latestModel.linesList) {
                    if (!metaModel.type.equalsIgnoreCase("car"))
                        listMetas.add(metaModel);
                }
                if (listMetas.size() >= 2) {
                    mTransferScheduleLayout.setVisibility(View.VISIBLE);
                    String content = String.format("联程行程: %s %s-%s", DateUtil.CalendarStrBySimpleDateFormat(TrainTrafficUtil.getTransferMetaLineInfoModelDepartTime(listMetas.get(0)), 17), TrainTrafficUtil.getTransferMetaLineInfoModelDepartCityName(listMetas.get(0)), TrainTrafficUtil.getTransferMetaLineInfoModelArriveNameWithScenic(listMetas.get(listMetas.size() - 1)));
                    mTransferScheduleBtn.setTag(latestModel); // 记录当前的
                    mTransferScheduleBtn.setText(content);
                }
            }
        }
    }

    /**
     * 获取火车票入口配置信息
     *
     * @param configInquireEnterance 配置信息
     * @return 转换结果
     */
    public static ArrayList<TrainOtherEnterModel> getInquireEnterance(String configInquireEnterance) {
        ArrayList<TrainOtherEnterModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(configInquireEnterance);
            if (array == null || array.length() == 0) {
                return list;
            }
            for (int i = 0; i < array.length(); i++) {
                TrainOtherEnterModel model = new TrainOtherEnterModel();
                JSONObject json = array.optJSONObject(i);
                model.url = json.optString("url");
                model.title = json.optString("title");
                model.icon_a = json.optString("icon_a");
                model.tag = json.optString("tag");
                model.icon_color = json.optString("icon_color");
                model.action_code = json.optString("action_code");
                list.add(model);
            }
        } catch (Exception e) {
            TrainExceptionLogUtil.logException("TrainInquireFragment", "getInquireEnterance", e);
            LogUtil.e("getInquireEnterance error");
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Sends a real-time search trace with both cities' names and ids, the trip type label, the GD
     * and student flags, and the departure date reformatted with format 7. Any failure is logged
     * and does not block the search.
     */
    private void logSearchTrace() {
        try {
            HashMap logMap = new HashMap<>();
            JSONObject jsonDepart = new JSONObject();
            jsonDepart.put("cityname", cacheBean.departStationModel.cityModel.cityName);
            jsonDepart.put("cityid", cacheBean.departStationModel.cityModel.cityID);


            JSONObject jsonArrive = new JSONObject();
            jsonArrive.put("cityname", cacheBean.arriveStationModel.cityModel.cityName);
            jsonArrive.put("cityid", cacheBean.arriveStationModel.cityModel.cityID);

            logMap.put("departCityId", jsonDepart);
            logMap.put("arriveCityId", jsonArrive);
            logMap.put("routeType", cacheBean.isInRoundTripModel ? "往返" : "单程");
            logMap.put("isGDOnly", cacheBean.isGDTrainOnly ? "1" : "0");
            logMap.put("isStudent", cacheBean.isStudentTicket ? "1" : "0");
            logMap.put("departDate", DateUtil.CalendarStrBySimpleDateFormat(cacheBean.departDate, 7));

            LogUtil.logRealtimeTrace("o_train_inquire", logMap);
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(getClass().getName(), "saveLogTrace", e);
        }
    }

    //------------------------------------------RN Bridge Define------------------------------------------

    public void registerNativeMethod4RN(String methodName, RNMethodHandler handler) {
        rnMethodNames.add(methodName);
        TrainRNMethodManager.Companion.getInstance().registerMethod(methodName, handler);
    }

    /**
     * Removes a single method from both the local name list and the shared manager.
     */
    public void unregisterNativeMethod4RN(String methodName) {
        rnMethodNames.remove(methodName);
        TrainRNMethodManager.Companion.getInstance().unregisterMethod(methodName);
    }

    /**
     * Unregisters every recorded name from the shared manager during onDestroyView.
     */
    private void unregisterRNMethods() {
        if (rnMethodNames != null && !rnMethodNames.isEmpty()) {
            for (String methodName : rnMethodNames) {
                TrainRNMethodManager.Companion.getInstance().unregisterMethod(methodName);
            }
        }
    }

    /**
     * Wraps the payload as {"trainBusinessObj":{"data":...}} and invokes the callback with 1 and
     * that JSON string; a null callback sends nothing.
     */
    protected void callBack2RN(JSONObject tipObj, Callback callback) {
        if (callback != null) {
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("data", tipObj);
                JSONObject rootObj = new JSONObject();
                rootObj.put("trainBusinessObj", dataObj);
                callback.invoke(1, rootObj.toString());
            } catch (Exception e) {
                TrainExceptionLogUtil.logException(getClass().getName(), "callBack2RN", e);
            }
        }
    }

    /**
     * The fragment counts as attached only when its activity is a CtripBaseActivity; many UI paths
     * and async replies return early when this is false.
     */
    protected boolean checkActivity() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivity;
    }

    /**
     * 判断用户是否为新用户
     */
    protected void getIsNewGuest() {
        if (!CtripLoginManager.isMemberLogin()) {
            Train6Util.isNewGuest = false;
            return;
        }
        if ("0".equalsIgnoreCase(TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.newguest.check"))) {
            Train6Util.isNewGuest = false;
            return;
        }
        // The cache key is the encrypted value of the user id plus "_old"; the stored value
        // decrypts to "true" once the service has said the user is not new.
        if ("true".equalsIgnoreCase(TrainEnDecryptUtil.decryptPub(TrainDBUtil.getValueByKey(TrainEnDecryptUtil.encryptBase64(TrainUserRecordUtil.getInstance().getUidForSave() + "_old"))))) {
            Train6Util.isNewGuest = false;
            return;
        }
        TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("14666/json/CheckNewGuest", new TrainSOACallBackV2() {
            @Override
            public void onBack(int status, @Nullable Object resultObj) {
                handleNewGuestResponse(status, (JSONObject) resultObj);
            }

            private void handleNewGuestResponse(int status, JSONObject obj) {
                try {
                    // RetCode -1 or a non-zero status means not new. Any other reply sets both
                    // flags from the response, and a not-new answer is cached so later checks skip
                    // the request.
                    if (status == 0) {
                        int jsonRetCode = obj.optInt("RetCode");
                        if (-1 == jsonRetCode) {
                            Train6Util.isNewGuest = false;
                        } else {
                            Train6Util.isNewGuest = obj.optBoolean("IsNewGuest");
                            Train6Util.needShowCount = obj.optBoolean("needShowCount");
                            if (!Train6Util.isNewGuest) {
                                TrainDBUtil.saveKeyValue(TrainEnDecryptUtil.encryptBase64(TrainUserRecordUtil.getInstance().getUidForSave() + "_old"), TrainEnDecryptUtil.encryptPub("true"));
                            }
                        }
                    } else {
                        Train6Util.isNewGuest = false;
                    }
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(getClass().getName(), "getIsNewGuest", e);
                    LogUtil.e("get IsNewGuest err " + e.getMessage());
                    Train6Util.isNewGuest = false;
                }
            }
        });
    }

    /**
     * Only the "error dialog with call" tag acts here: it places a call to the channel number and
     * finishes the activity. Every other tag, including the student-date dialog's, is ignored.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (!StringUtil.emptyOrNull(tag)) {
            if (tag.equalsIgnoreCase("error dialog with call") && getActivity() != null) {
                Bus.callData((CtripBaseActivity) getActivity(), "call/goCall", (CtripBaseActivity) getActivity(),
                        (String) Bus.callData(FoundationContextHolder.context, "call/getChannelNumber"), null, null);
                ((CtripBaseActivity) getActivity()).finishCurrentActivity();
            }
        }
    }

    /**
     * For the same call dialog, the negative button just finishes the activity when it is a
     * CtripBaseActivity.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (!StringUtil.emptyOrNull(tag)) {
            if (tag.equalsIgnoreCase("error dialog with call") && getActivity() != null) {
                if (getActivity() instanceof CtripBaseActivity) {
                    ((CtripBaseActivity) getActivity()).finishCurrentActivity();
                }
            }
        }
    }

    //------------------------------检查是否有上次搜索记录------------------------------

    private JSONObject lastSearchInfo = null;

    /**
     * Reads the train and domestic-flight last-search records from CTStorage. When both exist the
     * newer one wins; a flight record alone is used; with only the train record lastSearchInfo
     * keeps its previous value. Cities are looked up as train stations, the trip type is applied,
     * and dates are used only when buyable.
     */
    private void restoreLastSearchInfo() {
        try {
            if (!TrainCommonConfigUtil.isOpenTrainPlantHomeStorage()) {
                return;
            }
            String phTrianlastSearchStorage = CTStorage.getInstance().get("ph_main_searchinfo_record_domain",
                    "ph_train_searchinfo_record_key", "");
            String phFlightLastSearchStorage = CTStorage.getInstance().get("ph_main_searchinfo_record_domain",
                    "ph_flight_inland_searchinfo_record_key", "");
            JSONObject flightLastSearchJson = null;
            JSONObject traiLastSearchJson = null;
            if (!StringUtil.emptyOrNull(phFlightLastSearchStorage)) {
                flightLastSearchJson = new JSONObject(phFlightLastSearchStorage);
            }
            if (!StringUtil.emptyOrNull(phTrianlastSearchStorage)) {
                traiLastSearchJson = new JSONObject(phTrianlastSearchStorage);
            }

            if (flightLastSearchJson != null && traiLastSearchJson != null) {
                // The flight time is read as a double and the train time as a long, so a stored
                // fractional time such as 100.5 compares as 100 on the train side.
                double flightUpdateTime = flightLastSearchJson.optDouble("lastUpdateTime", 0d);
                long trainUpdateTime = traiLastSearchJson.optLong("lastUpdateTime", 0l);
                // 比较时间大的
                lastSearchInfo = flightUpdateTime > trainUpdateTime ? flightLastSearchJson : traiLastSearchJson;
            } else if (flightLastSearchJson != null) {
                lastSearchInfo = flightLastSearchJson;
            }

            if (lastSearchInfo != null) {
                JSONObject lastDepartCity = lastSearchInfo.optJSONObject("lastDepartCity");
                JSONObject lastArriveCity = lastSearchInfo.optJSONObject("lastArriveCity");
                int lastTripType = lastSearchInfo.optInt("lastTripType", 1);
                String lastDepartDate = lastSearchInfo.optString("lastDepartDate", "");
                String lastReturnDate = lastSearchInfo.optString("lastReturnDate", "");

                // 城市信息恢复
                if (lastDepartCity != null) {
                    String departName = lastDepartCity.optString("cityName", "");
                    // A city name is applied only when it resolves to a known train station with a
                    // non-empty name; otherwise the current station stays.
                    CityModel departCityModel = TrainDBUtil.getTrainStationByStationName(departName);
                    if (departCityModel != null && !StringUtil.emptyOrNull(departCityModel.cityName)) {
                        CityModelForCityList departCity = new CityModelForCityList();
                        departCity.cityModel = departCityModel;
                        cacheBean.departStationModel = departCity;
                    }
                }
                if (lastArriveCity != null) {
                    String arriveName = lastArriveCity.optString("cityName", "");
                    CityModel arriveCityModel = TrainDBUtil.getTrainStationByStationName(arriveName);
                    if (arriveCityModel != null && !StringUtil.emptyOrNull(arriveCityModel.cityName)) {
                        CityModelForCityList arriveCity = new CityModelForCityList();
                        arriveCity.cityModel = arriveCityModel;
                        cacheBean.arriveStationModel = arriveCity;
                    }
                }
                // 类型
                cacheBean.isInRoundTripModel = (lastTripType == 2);
                // 时间
                boolean departDateCanBuy = StringUtil.emptyOrNull(lastDepartDate) ? false : TrainDateUtil.isCanBuyDay(lastDepartDate);
                boolean returnDateCanBuy = StringUtil.emptyOrNull(lastReturnDate) ? false : TrainDateUtil.isCanBuyDay(lastReturnDate);
                // 优先看是否是单程，如果是单程，往返数据忽略
                if (cacheBean.isInRoundTripModel) {
                    // 往返如果是可购买的，那么直接赋值
                    if (departDateCanBuy && returnDateCanBuy) {
                        cacheBean.departDate = lastDepartDate;
                        cacheBean.returnDate = lastReturnDate;
                    }
                } else {
                    // 单程如果是可购买的，那么直接赋值，并根据出发日期计算返程日期
                    if (departDateCanBuy) {
                        cacheBean.departDate = lastDepartDate;
                        cacheBean.returnDate = TrainDateUtil.getReturnDateWithDepart(cacheBean.departDate, cacheBean.returnDate);
                    }
                }
                // As in onViewCreated, the tab is switched after 300 ms so the tab layout is
                // ready.
                UiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 触发行程类型选中
                        if (mScheduleTabLayout != null) {
                            mScheduleTabLayout.setTripModel(cacheBean.isInRoundTripModel);
                        }
                    }
                }, 300L);
                refreshCityViews();
                refreshDateViews();
                checkCanBuyHotelSwitch();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Saves with isRestore false, so the record is always rewritten.
     */
    private void saveSearchInfo() {
        saveSearchRecord(false);
    }

    /**
     * 保存查询序列，增加了一层判断，如果isRestore为true，代表是切换行程触发的
     *
     * @param isRestore 是否是切换行程触发
     */
    private void saveSearchRecord(boolean isRestore) {
        try {
            // 如果在往返切换时，比较一下值，如果最后一次的行程类型和现在是一样的，那么不写了
            if (isRestore && lastSearchInfo != null
                    && ((lastSearchInfo.optInt("lastTripType", 1) == 2) == cacheBean.isInRoundTripModel)) {
                return;
            }
            JSONObject obj = new JSONObject();
            JSONObject departCity = new JSONObject();
            JSONObject arriveCity = new JSONObject();
            CityModel searchDepart = null;
            if (cacheBean.departStationModel.cityModel.cityID > 0) {
                searchDepart = cacheBean.departStationModel.cityModel;
            } else {
                // 优先用搜索名称查询站点，没有则用站点名称
                searchDepart = TrainDBUtil.getTrainStationByStationName(StringUtil.emptyOrNull(cacheBean.departStationModel.cityModel.searchCityName) ? cacheBean.departStationModel.cityModel.cityName : cacheBean.departStationModel.cityModel.searchCityName);
                if (searchDepart == null || StringUtil.emptyOrNull(searchDepart.cityName)) {
                    searchDepart = cacheBean.departStationModel.cityModel;
                }
            }
            CityModel searchArrive = null;
            if (cacheBean.arriveStationModel.cityModel.cityID > 0) {
                searchArrive = cacheBean.arriveStationModel.cityModel;
            } else {
                searchArrive = TrainDBUtil.getTrainStationByStationName(StringUtil.emptyOrNull(cacheBean.arriveStationModel.cityModel.searchCityName) ? cacheBean.arriveStationModel.cityModel.cityName : cacheBean.arriveStationModel.cityModel.searchCityName);
                if (searchArrive == null || StringUtil.emptyOrNull(searchArrive.cityName)) {
                    searchArrive = cacheBean.arriveStationModel.cityModel;
                }
            }
            departCity.put("cityID", (searchDepart.ctripCityID > 0 ? searchDepart.ctripCityID : searchDepart.cityID));
            departCity.put("cityName", searchDepart.cityName_Combine);
            departCity.put("stationName", searchDepart.cityName);
            departCity.put("stationCode", searchDepart.airportName);

            arriveCity.put("cityID", (searchArrive.ctripCityID > 0 ? searchArrive.ctripCityID : searchArrive.cityID));
            arriveCity.put("cityName", searchArrive.cityName_Combine);
            arriveCity.put("stationName", searchArrive.cityName);
            arriveCity.put("stationCode", searchArrive.airportName);

            obj.put("lastTripType", cacheBean.isInRoundTripModel ? 2 : 1);
            obj.put("lastDepartDate", cacheBean.departDate);
            obj.put("lastReturnDate", cacheBean.returnDate);
            obj.put("lastUpdateTime", (double) (DateUtil.getCurrentCalendar().getTimeInMillis() / 1000d));
            obj.put("lastDepartCity", departCity);
            obj.put("lastArriveCity", arriveCity);

            lastSearchInfo = obj;
            String saveString = obj.toString();
            CTStorage.getInstance().set("ph_main_searchinfo_record_domain", "ph_train_searchinfo_record_key", saveString, -1);
        } catch (Exception e) {

        }
    }

    //---------------------------------------------------------------------------

    public static class InquirePlantConfig extends TrainPlantHomeConfig {

        private static InquirePlantConfig instance;

        /**
         * Double-checked creation under the class lock, so concurrent first calls share one
         * instance.
         */
        public static InquirePlantConfig getInstance() {
            if (instance == null) {
                synchronized (InquirePlantConfig.class) {
                    if (instance == null) {
                        instance = new InquirePlantConfig();
                    }
                }
            }
            return instance;
        }

        @Override
        public View getFloatingNavigationBar(Context context) {
            // Built on first request and reused until homeActivityOnDestroy clears it.
            if (topFloatingView == null) {
                initFloatingView(context);
            }
            return topFloatingView;
        }

        private void initFloatingView(final Context context) {
            if (topFloatingView == null) {
                if (configObj == null) {
                    configObj = new JSONObject();
                }
                // The tab title comes from configObj's subTabName, with a built-in default; a null
                // configObj is replaced by an empty object first.
                String tabTitle = configObj.optString("subTabName", "火车票");
                topFloatingView = new TrainInquireTopFloatingView(context, tabTitle, new TrainInquireTopFloatingView.TopFloatingListener() {
                    @Override
                    public void click(int type) {
                        // Type 0 is the back button: a back key press goes to the fragment's
                        // activity when attached, otherwise to the context if it is a
                        // CtripBaseActivity.
                        if (type == 0) {
                            TrainUBTLogUtil.logTrace("o_tra_back");
                            if (contentFragment != null && contentFragment.checkActivity()) {
                                contentFragment.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                            } else if (context != null && context instanceof CtripBaseActivity) {
                                ((CtripBaseActivity) context).onKeyDown(KeyEvent.KEYCODE_BACK, null);
                            }
                        }
                    }
                });

                // The side tool box is attached only when the config enables it and the fragment
                // is attached to a CtripBaseActivity.
                if (topFloatingView != null && contentFragment.checkActivity() && TrainCommonConfigUtil.isShowTrainHomeSideToolBox()) {
                    topFloatingView.setSliderBox(contentFragment.getActivity(), "train_inquire_plant");
                }
            }
        }

        @Override
        public void homeActivityOnActivityResult(int requestCode, int resultCode, Intent data) {
            super.homeActivityOnActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK results are handled. Missing extras are ignored.
            if (resultCode == Activity.RESULT_OK) {
                // Single-date results carry a Calendar under key_calendar_single_date, round-trip
                // results carry both dates, and city results carry a CityModelForCityList; a
                // missing value skips the callback.
                if (requestCode == TrainActivityHelper.REQUEST_SINGLE_CALENDAR) {
                    if (contentFragment != null) {
                        Calendar calendar = (Calendar) data.getSerializableExtra("key_calendar_single_date");
                        if (calendar != null) {
                            contentFragment.getCalanderBack(calendar);
                        }
                    }
                } else if (requestCode == TrainActivityHelper.REQUEST_ROUND_TRIP_CALENDAR) {
                    if (contentFragment != null) {
                        Calendar calendar = (Calendar) data.getSerializableExtra("key_calendar_depart_date");
                        Calendar calendar2 = (Calendar) data.getSerializableExtra("key_calendar_arrive_date");
                        if (calendar != null && calendar2 != null) {
                            contentFragment.getRTCalanderBack(calendar, calendar2);
                        }
                    }
                } else if (requestCode == TrainCityActivity.GET_SINGLE_CITY) {
                    if (contentFragment != null) {
                        CityModelForCityList city = (CityModelForCityList) data.getSerializableExtra("key_city_data");
                        if (city != null) {
                            data.getIntExtra("key_city_type", 0);
                            contentFragment.getCityBack(city);
                        }
                    }
                }
            }
        }

        @Override
        public View getFloatingView(Context context) {
            // Returns the shared static view, or a new one that is not kept when none exists yet.
            return bottomNoticeView == null ? new TrainInquireBottomNoticeView(context) : bottomNoticeView;
        }

        @Override
        public View getTabBarView(Context context) {
            // Same pattern for the bottom tab view.
            return bottomTabView == null ? new TrainInquireBottomTabView(context) : bottomTabView;
        }

        @Override
        public void homeActivityOnResume() {
            super.homeActivityOnResume();
            // Lets the JS callback manager react to the home activity resuming.
            JSCallbackManager.getInstance().onHomeResume();
        }

        @Override
        public void homeActivityOnDestroy() {
            // Clearing the statics makes the next host activity and fragment create new views
            // instead of reusing ones bound to a destroyed activity.
            super.homeActivityOnDestroy();
            contentFragment = null;
            bottomNoticeView = null;
            bottomTabView = null;
            topFloatingView = null;
        }

        @Override
        public boolean onKeyBack() {
            if (contentFragment != null) {
                contentFragment.onBackClick();
                TrainSessionCacheManager.getInstance().removeSessionCache("train_order_utmsource");
                TrainSessionCacheManager.getInstance().removeSessionCache("train_order_traffictag");
                PubFun.clearOrderFeature();
                if (contentFragment.isNeedGoHome() && contentFragment.getActivity() != null) {
                    try {
                        TrainUrlUtil.backToCtripHomePage(contentFragment.getActivity());
                        return true;
                    } catch (Exception e) {
                        //ignore
                        return super.onKeyBack();
                    }
                }
            }
            return super.onKeyBack();
        }

        @Override
        public CTSideToolBoxConfig getSideToolBoxConfig(Activity activity) {
            //默认不传 代表取主App的
            if (TrainCommonConfigUtil.isShowTrainHomeSideToolBox()) {
                CTSideToolBoxConfig config = TrainViewUtils.getSideToolBoxConfig(activity, "train_inquire_plant");
                if (config != null) {
                    return config;
                }
            }
            return super.getSideToolBoxConfig(activity);
        }
    }

}
