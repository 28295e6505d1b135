/*
 * Runs the train ticket search home screen: it inflates the page, builds the search state from
 * launch arguments or presenter defaults, binds the city, date, student and GD-only controls, and
 * hands search actions to TrainInquirePresenter. The presenter talks back through the
 * TrainInquireCallback overrides here (notices, bottom menu, popup, transfer or history), so both
 * sides share one TrainInquireCacheBean held in mInquireCache. The order of calls matters:
 * onCreate attaches the presenter, onViewCreated creates the cache and the child fragments, and
 * onActivityCreated draws dates, cities and check boxes from that cache and starts station loading
 * on a background thread. Results from pickers come back through getCityBack, getCalendarBack,
 * getRTCalendarBack and onResume, and each of them rewrites the cache and then redraws the
 * affected views.
 */
package ctrip.android.train.view.fragment.inquireV2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSONObject

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import ctrip.android.basebusiness.ui.text.CtripTextView
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.basebusiness.utils.CtripStatusBarUtil
import ctrip.android.basebusiness.utils.ResoucesUtils
import ctrip.android.bus.Bus
import ctrip.android.bus.BusObject
import ctrip.android.train.R
import ctrip.android.train.business.TrainSessionCacheManager
import ctrip.android.train.business.basic.model.TrainTransferLineInfoModel
import ctrip.android.train.business.basic.model.TrainTransferMetaLineInfoModel
import ctrip.android.train.train6.business.HuocheService
import ctrip.android.train.sender.TrainInquireSender
import ctrip.android.train.utils.TrainCrnPageConst
import ctrip.android.train.sender.database.TrainDBUtil
import ctrip.android.train.sender.database.TrainDatabaseHandler
import ctrip.android.train.utils.TrainDateUtil
import ctrip.android.train.utils.TrainDialogUtil
import ctrip.android.train.utils.TrainExceptionLogUtil
import ctrip.android.train.utils.TrainJsonUtil
import ctrip.android.train.utils.TrainLogUtil
import ctrip.android.train.view.TrainStationUtil
import ctrip.android.train.utils.TrainUBTLogUtil
import ctrip.android.train.utils.TrainUrlUtil
import ctrip.android.train.utils.TrainViewUtils
import ctrip.android.train.view.activity.TrainInquireActivity
import ctrip.android.train.view.cachebean.TrainInquireCacheBean
import ctrip.android.train.view.city.model.CityModel
import ctrip.android.train.view.city.model.CityModelForCityList
import ctrip.android.train.view.fragment.TrainInquireBottomFragment
import ctrip.android.train.view.fragment.TrainInquireCRNDialogFragment
import ctrip.android.train.view.fragment.TrainServiceFragment
import ctrip.android.train.view.fragment.inquireV2.TrainInquireContract.TrainInquireCallback
import ctrip.android.train.view.interfaces.TrainCommonCallBackV2
import ctrip.android.train.view.model.TrainMenuModel
import ctrip.android.train.view.util.Train6Util
import ctrip.android.train.view.util.TrainActivityHelper
import ctrip.android.train.view.util.TrainCommonConfigUtil
import ctrip.android.train.view.util.TrainHomeSkinConfigManager
import ctrip.android.train.view.util.TrainTrafficUtil
import ctrip.android.train.view.widget.TrainCityChangeView
import ctrip.android.train.view.widget.TrainDebugView
import ctrip.android.train.view.widget.TrainHistoryScrollView
import ctrip.android.train.view.widget.TrainIconFont
import ctrip.android.train.view.widget.TrainInquireTabSwitchView
import ctrip.android.train.view.widget.TrainPreTicketCalendarView
import ctrip.android.train.view.widget.TrainScrollView
import ctrip.android.train.view.widget.TrainSpringFestivalView
import ctrip.android.train.view.widget.TrainTabLayout
import ctrip.android.train.view.widget.TrainVerticalScrollTextView
import ctrip.base.component.CtripBaseApplication
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2
import ctrip.base.ui.sidetoolbox.CTSideToolBox
import ctrip.base.ui.sidetoolbox.CTSideToolBoxStyleType
import ctrip.business.market.MarketData
import ctrip.business.util.CheckDoubleClick
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.DateUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.threadUtils.TaskController
import ctrip.foundation.util.threadUtils.ThreadUtils
import ctrip.foundation.util.threadUtils.UiHandler

import java.util.Calendar

import kotterknife.bindView

/**
 * Acts as the view for TrainInquirePresenter and as the single click listener for most controls on
 * the page, sending taps to onClick by view id.
 */
class TrainInquireNewFragment : TrainServiceFragment(), View.OnClickListener, TrainInquireCallback, CtripHandleDialogFragmentEvent {
    /**
     * Search state shared with the presenter through the getter and setter below. It holds
     * stations, dates, trip mode, student and GD-only flags and notices. onViewCreated creates it,
     * and many methods below dereference it with !!, so it has to exist before onActivityCreated
     * and before any click.
     */
    private var mInquireCache: TrainInquireCacheBean? = null
    private var noticeTitle: String? = null
    private var noticeDesc: String? = null
    private var window: PopupWindow? = null
    /**
     * Only read back and adjusted here: onResume turns a value of 1 into 0 and keeps any other
     * value as it is.
     */
    private var checkTravelStatus = 0
    /**
     * kotterknife bindings resolve lazily against the fragment's view on first access, so none of
     * these may be touched before onCreateView has returned the inflated root.
     */
    private val mParentLayout: RelativeLayout by bindView(R.id.parent_inquire_layout)
    private val mParentScroll: TrainScrollView by bindView(R.id.parent_scroll_view)
    private val mDepartDateLayout: RelativeLayout by bindView(R.id.train_inquire_date_depart_layout)
    private val mBackButtonView: RelativeLayout by bindView(R.id.train_inquire_left_title_layout)
    private val mTitleTextView: TextView by bindView(R.id.train_inquire_title)
    private val trainInquireTabSwitchView: TrainInquireTabSwitchView by bindView(R.id.train_inquire_tab_switch_layout)
    private val mScheduleTabLayout: TrainTabLayout by bindView(R.id.train_inquire_tab_layout)
    private val mStatusBar: View by bindView(R.id.train_inquire_title_status_bar_view)
    private val commonTitleViewBar: RelativeLayout by bindView(R.id.common_title_layout)
    private val titleLeftView: RelativeLayout by bindView(R.id.title_left_layout)
    private val mSideToolBox: CTSideToolBox by bindView(R.id.train_inquire_main_sidetoolbox)
    private val mInquireBtn: Button by bindView(R.id.inquire)
    private val mInquireView: ImageView by bindView(R.id.train_inquire_button_view)
    private val mDepartDate: TextView by bindView(R.id.train_inquire_depart_date)
    private val mDepartWeek: TextView by bindView(R.id.train_inquire_depart_week)
    private val mBackIcon: TrainIconFont by bindView(R.id.train_inquire_left_title_icon)
    private val mStudentCheck: TrainIconFont by bindView(R.id.train_inquire_student_ticket_icon)
    private val mGDOnlyCheck: TrainIconFont by bindView(R.id.train_inquire_gd_ticket_icon)
    private val mStudentLayout: RelativeLayout by bindView(R.id.train_inquire_student_ticket_layout)
    private val mGDOnlyLayout: RelativeLayout by bindView(R.id.train_inquire_gd_ticket_layout)
    private val mCitySelectView: TrainCityChangeView by bindView(R.id.train_inquire_city_select_view)
    private val mTrainInquireBottomLayout: RelativeLayout by bindView(R.id.layout_train_inquire_bottom_layout)
    private val mNoticeView: TrainVerticalScrollTextView by bindView(R.id.view_train_inquire_bottom_view)
    private val bottomContainer: LinearLayout by bindView(R.id.layout_inquire_news_container)
    private val bottomContainerModal: ImageView by bindView(R.id.iv_inquire_bottom_modal)
    private val bottomContainerShadow: View by bindView(R.id.view_inquire_bottom_shadow)
    private val mReturnDate: TextView by bindView(R.id.train_inquire_return_date)
    private val mReturnWeek: TextView by bindView(R.id.train_inquire_return_week)
    private val mReturnDateLayout: RelativeLayout by bindView(R.id.train_inquire_date_return_layout)
    private val historyTripContainer: TrainHistoryScrollView by bindView(R.id.train_inquire_history_trip_container)
    private val mBannerView: FrameLayout by bindView(R.id.train_inquire_banner_layout)
    private val transferScheduleDelBtn: TrainIconFont by bindView(R.id.train_inquire_transfer_schedule_del_btn)
    private val mTransferScheduleBtn: TextView by bindView(R.id.train_inquire_transfer_schedule_btn)
    private val mTransferScheduleLayout: LinearLayout by bindView(R.id.train_inquire_transfer_schedule_layout)
    /**
     * Created on first use. onCreate attaches this fragment to it before any other presenter call.
     */
    private val mPresenter: TrainInquirePresenter by lazy { TrainInquirePresenter() }
    private val trainPreTicketCalendarView: TrainPreTicketCalendarView by bindView(R.id.view_pre_ticket_calendar)
    private val trainSpringFestivalView: TrainSpringFestivalView by bindView(R.id.view_spring_festival_calendar)
    /**
     * Tip text reported by the pre-sale calendar view and passed to both calendar pickers. It
     * stays empty until that view reports a change.
     */
    private var mCalendarTips = ""
    /**
     * Banner returned by the ad bus, kept so that onDestroyView can ask the ad SDK to destroy it.
     */
    private var adView: View? = null
    /**
     * Records which side opened the city list, so getCityBack knows whether to store the pick as
     * departure or arrival.
     */
    private var isDepartCity = false
    /**
     * Counts onResume calls. The first call follows creation, so only the second and later ones
     * ask the bottom fragment to refresh.
     */
    private var resumeCount = 0
    /**
     * Child fragments added in onViewCreated. onResume re-initialises their CRN managers each time
     * the page comes back.
     */
    private var bottomFragment: TrainInquireBottomFragment? = null
    private var crnDialogFragment: TrainInquireCRNDialogFragment? = null

    override fun getTagName(): String {
        return "TrainInquireNewFragment"
    }

    override fun getMInquireCache(): TrainInquireCacheBean? {
        return mInquireCache
    }

    override fun setMInquireCache(mInquireCache: TrainInquireCacheBean?) {
        this.mInquireCache = mInquireCache
    }

    override fun getNoticeTitle(): String? {
        return noticeTitle
    }

    override fun setNoticeTitle(noticeTitle: String?) {
        this.noticeTitle = noticeTitle
    }

    override fun getNoticeDesc(): String? {
        return noticeDesc
    }

    override fun setNoticeDesc(noticeDesc: String?) {
        this.noticeDesc = noticeDesc
    }

    /**
     * Popup created by showPopUpWindow. A non-null value makes showPopUpWindow return at once, so
     * at most one popup exists until onDestroyView clears it.
     */
    override fun getWindow(): PopupWindow? {
        return window
    }

    fun setWindow(window: PopupWindow?) {
        this.window = window
    }

    override fun getCheckTravelStatus(): Int {
        return checkTravelStatus
    }

    fun setCheckTravelStatus(checkTravelStatus: Int) {
        this.checkTravelStatus = checkTravelStatus
    }

    /**
     * Forces the host activity non-null, so a call made while the fragment is detached throws.
     */
    override fun getActivityStub(): Activity {
        return activity!!
    }

    override fun getFragmentStub(): Fragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching here, before onCreateView, means presenter calls made during view set-up
        // already find this fragment as their view.
        mPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before anything else runs, because initSideToolBox and the scroll-driven side
        // toolbox updates pass PageCode on.
        PageCode = "train_inquire_new"
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container; the fragment manager attaches the returned view.
        val root: View = inflater.inflate(R.layout.layout_train_inquire_v2, null)
        CommonUtil.addAnimForAds(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both child fragments receive mParentLayout. Resolving that binding is possible because
        // onViewCreated runs after onCreateView has produced the view.
        initDepartFragment()
        initReturnFragment()

        // deal with parameter
        val bundle = arguments
        if (bundle != null) {
            // A serializable HashMap under "urlData" means the page was opened with URL
            // parameters. The sender builds the cache from them, and an empty cache replaces a
            // null result so later code always has one.
            if (bundle.getSerializable("urlData") != null && bundle.getSerializable("urlData") is HashMap<*, *>) {
                mInquireCache = TrainInquireSender.getInstance().sendGetTrainInquireByUrl(bundle.getSerializable("urlData") as HashMap<String, String>)
                if (mInquireCache == null) {
                    mInquireCache = TrainInquireCacheBean()
                }
            } else {
                mInquireCache = TrainInquireCacheBean()
                // Without URL data, the code first checks whether the railway city table has a row
                // for a fixed city name and retries the database copy if not. Only then does the
                // presenter fill an empty cache with its defaults.
                if (TrainDBUtil.getRailwayCityByName("北京") == null) {
                    TrainDatabaseHandler.retryCopy()
                }
                mPresenter.initDefaultInquireData()
            }
        }
        trainInquireTabSwitchView?.setCacheBean(mInquireCache)

        // 加入广告模块
        val width = TrainViewUtils.getDisplayWidth(activity)
        // The height follows a 1080:430 ratio of the screen width plus 65 px. A width of 1080
        // gives 430 + 65 = 495, and a width of 720 gives 286.67 + 65, truncated to 351.
        val height = (width / 1080f * 430f + 65).toInt()
        // The ad result arrives asynchronously and is posted to the UI thread. Only status "1"
        // with at least one object adds the first object as the banner, and only if checkActivity
        // still holds at that moment.
        TrainBusHelper.loadBannerAd(context!!, width, height, object : BusObject.AsyncCallResultListener {
            override fun asyncCallResult(s: String?, objects: Array<Any?>) {
                ThreadUtils.runOnUiThread(object : Runnable {
                    override fun run() {
                        if ("1" == s) {
                            if (objects.isNotEmpty()) {
                                adView = objects[0] as View
                                if (adView != null && checkActivity()) {
                                    mBannerView!!.setBackgroundResource(R.drawable.bg_default_banner)
                                    mBannerView!!.addView(adView)
                                }
                            }
                        }
                    }
                })
            }
        })
        // Clears any leftover traffic tag from the session cache each time the page view is
        // created.
        TrainSessionCacheManager.getInstance().removeSessionCache("train_order_traffictag")
        // The RN widget flag is true unless the config returns a value other than its default "1".
        // loadSearchData skips the native bottom menu when the flag is true.
        mInquireCache?.isRNWidget = ("1" == TrainCommonConfigUtil.getConfigFromCtrip("TrainConfig", "train.home.rnwidget", "1"))
        // A tapped history trip wraps both CityModels in new list models, replaces the cache's
        // stations, and redraws the city texts.
        historyTripContainer?.setOnHistoryItemClickListener(object : TrainHistoryScrollView.HistoryItemClickListener {
            override fun onChangeCity(departStationModel: CityModel, arriveStationModel: CityModel) {
                val departStationModel1 = CityModelForCityList()
                val arriveStationModel1 = CityModelForCityList()
                departStationModel1.cityModel = departStationModel
                arriveStationModel1.cityModel = arriveStationModel
                mInquireCache?.departStationModel = departStationModel1
                mInquireCache?.arriveStationModel = arriveStationModel1
                mCitySelectView!!.requestLayout()
                setCity()
            }
        })
        // Tab 1 means round trip. The second argument is passed on by refreshTripType as the
        // duration of the return-date slide animation.
        mScheduleTabLayout?.setTabChangeListener(object : TrainTabLayout.onTabChangeListener {
            override fun onTabChange(tab: Int, translation: Int) {
                mInquireCache?.isInRoundTripModel = (tab == 1)
                TrainUBTLogUtil.logTrace("o_tra_trip_$tab")
                refreshTripType(translation)
            }
        })
        bindCityView(mCitySelectView!!)
        mInquireBtn!!.setOnClickListener(this)
        mInquireView!!.setOnClickListener(this)

        // click event
        titleLeftView!!.setOnClickListener(this)
        mDepartDateLayout!!.setOnClickListener(this)
        mReturnDateLayout!!.setOnClickListener(this)
        mTrainInquireBottomLayout!!.setOnClickListener(this)
        mStudentLayout!!.setOnClickListener(this)
        mGDOnlyLayout!!.setOnClickListener(this)
        mTransferScheduleBtn!!.setOnClickListener(this)
        transferScheduleDelBtn!!.setOnClickListener(this)
        // A non-empty guid in the cache is logged together with the current time as a wake-up
        // trace. onHandleNewIntent logs the same event for later intents.
        if (!StringUtil.emptyOrNull(mInquireCache?.guid)) {
            val jsonObject = JSONObject()
            jsonObject["Guid"] = mInquireCache?.guid
            jsonObject["Ts"] = TrainDateUtil.getCurrentTime()
            TrainUBTLogUtil.logTrace("train_search_wakeup_final", jsonObject)
        }
        // When the cache starts in round-trip mode, the tab layout is switched after a 300 ms
        // delay. The runnable reads the flag again when it runs, so a change made during the delay
        // is what gets applied.
        if (mInquireCache!!.isInRoundTripModel) {
            UiHandler.postDelayed(object : Runnable {
                override fun run() {
                    if (mInquireCache != null) {
                        val isRoundTrip = mInquireCache!!.isInRoundTripModel
                        mScheduleTabLayout!!.setTripModel(isRoundTrip)
                    }
                }
            }, 300L)
        }
        // Page data (transfer or history, search button skin, home data, debug view) is loaded
        // before the status bar, scroll listener and side toolbox are set up.
        initPageData()
        val extParams = HashMap<String, String>()
        MarketData.Instance().logMarketPagePerformance("train", "train_inquire", extParams)
        changeStatusBar()
        HuocheService.getInstance().checkIsShowHBDialog()
        initScrollListener()
        initSideToolBox()
        // When the pre-sale calendar reports a change, the spring festival view is hidden and the
        // reported tips become the text handed to later calendar pickers.
        trainPreTicketCalendarView!!.setOnCalendarChangeListener(object : TrainPreTicketCalendarView.OnCalendarChangeListener {
            override fun onChangeCalendar(tips: String) {
                if (trainSpringFestivalView != null) {
                    trainSpringFestivalView!!.visibility = View.GONE
                    mCalendarTips = tips
                }
            }
        })
    }

    private fun initSideToolBox() {
        // The side toolbox is made visible and initialised only when config enables it; otherwise
        // it keeps its layout visibility.
        if (TrainCommonConfigUtil.isShowTrainHomeSideToolBox()) {
            mSideToolBox!!.visibility = View.VISIBLE
            TrainViewUtils.initSideToolBox(activity, mSideToolBox, PageCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These steps run after onViewCreated has built the cache, so the dates, cities and check
        // boxes are drawn from the resolved search state.
        refreshDates()
        setCity()
        refreshCheckBoxes()
        mPresenter.initData()
        mPresenter.initEvents()
        trainPreTicketCalendarView!!.registerPreSaleDiscountListener()
        // Station data is initialised off the UI thread. The ready flag is set before
        // onStationInitFinished, and until it is set, openCityPicker shows the waiting dialog
        // instead of the list.
        ThreadUtils.runOnBackgroundThread(object : Runnable {
            override fun run() {
                TrainStationUtil.getInstance().init()
                mPresenter.setStationReady(true)
                TrainUBTLogUtil.logDevTrace("c_trainStation_init_finished")
                mPresenter.onStationInitFinished()
            }
        })
    }

    override fun onResume() {
        resumeCount++
        bottomFragment?.initCRNManager()
        crnDialogFragment?.initCRNManager()
        // The tab switch view is sent back to its home state on every resume.
        trainInquireTabSwitchView!!.backHome()
        //将选中的城市在此获取并赋值
        val activity = activity as TrainInquireActivity
        if (activity.isCityChanged()) {
            if (activity.getDepartCityModel() != null) {
                mInquireCache?.departStationModel = activity.getDepartCityModel()
                mInquireCache?.arriveStationModel = activity.getArriveCityModel()
            }
            activity.setCityChanged(false)
            setCity()
        }
        // Dates and the transfer-or-history area are redrawn on every resume, so changes made on
        // other pages appear when the user returns.
        refreshDates()
        handleTransferAndHistory()
        Train6Util.do12306UserNameBindCtripUserid(true)
        // Status 1 is reset to 0 on each resume; any other value is carried over.
        setCheckTravelStatus(if (getCheckTravelStatus() == 1) 0 else getCheckTravelStatus())
        controlTravelButton()
        mPresenter.onResume()
        // The first resume comes straight after creation, so only later resumes tell the bottom
        // fragment to update its RN content.
        if (resumeCount > 1) {
            bottomFragment?.notifyRN2Update()
        }
        super.onResume()
    }

    override fun onDestroyView() {
        // Tear-down mirrors set-up. The notice scroller stops, the popup is dismissed and cleared,
        // the banner is released through the ad bus, the debug view is removed, presenter events
        // and the pre-sale listener are unregistered, and the presenter is destroyed, all before
        // super so the bound views are still reachable.
        mNoticeView!!.stop()
        if (window != null) {
            window!!.dismiss()
            window = null
        }
        if (adView != null) {
            Bus.callData(context, "adsdk/destroyBannerAd", adView)
        }
        TrainDebugView.getInstance().removeDebugView()
        mPresenter.releaseEvents()
        trainPreTicketCalendarView!!.unRegisterPreSaleDiscountListener()
        mPresenter.onDestroy()
        super.onDestroyView()
    }

    private fun initDepartFragment() {
        // Adds a TrainInquireBottomFragment into the bottom container and shares the page's parent
        // layout with it.
        bottomFragment = TrainInquireBottomFragment()
        bottomFragment!!.setParentLayout(mParentLayout)
        CtripFragmentExchangeController.initFragment(childFragmentManager, bottomFragment, bottomFragment!!.tagName, R.id.layout_train_inquire_new_bottom)
    }

    /**
     * 初始化CRN Fragment
     */
    private fun initReturnFragment() {
        // Adds the CRN dialog fragment into its own container, also sharing the parent layout.
        crnDialogFragment = TrainInquireCRNDialogFragment()
        crnDialogFragment!!.setParentLayout(mParentLayout)
        CtripFragmentExchangeController.initFragment(childFragmentManager, crnDialogFragment, crnDialogFragment!!.tagName, R.id.layout_train_inquire_crn_dialog)
    }

    /**
     * Applies a new launch intent. A true isStudent switches student mode on, updating the icon
     * and button label, while false leaves the current mode alone. isBackGoHome is stored for
     * isNeedGoHome, and a non-empty GUID is logged with the current time.
     */
    fun onHandleNewIntent(GUID: String, isStudent: Boolean, isBackGoHome: Boolean) {
        if (isStudent) {
            mInquireCache!!.isStudentTicket = isStudent
            TrainUBTLogUtil.logTrace("o_tra_stu_" + if (mInquireCache!!.isStudentTicket) "yes" else "no")
            val isCheck = mInquireCache!!.isStudentTicket
            TrainViewUtils.handleFontCheckBox(activity, mStudentCheck!!, isCheck)
            mInquireBtn!!.text = getMyString(if (isCheck) R.string.train_inquire_student else R.string.train_inquire)
        }
        mInquireCache?.isBackHome = (isBackGoHome)
        if (!StringUtil.emptyOrNull(GUID)) {
            val jsonObject = JSONObject()
            jsonObject["Guid"] = GUID
            jsonObject["Ts"] = TrainDateUtil.getCurrentTime()
            TrainUBTLogUtil.logTrace("train_search_wakeup_final", jsonObject)
        }
    }

    private fun initPageData() {
        // The transfer-or-history area is filled first, then the search button skin is applied,
        // then home data and the bottom menu are requested. The debug view is added last.
        handleTransferAndHistory()

        // 改变查询按钮样式 如果需要
        applySearchButtonSkin()
        loadSearchData()
        TrainDebugView.getInstance().addDebugView(CtripBaseApplication.getInstance())
    }

    override fun changeStatusBar() {
        // On API 23 and above, the spacer view takes the status bar height and the window becomes
        // transparent with a light status bar style. On 21–22 the gray title bar style is used
        // instead. The title bar background is mutated so that setting its alpha to 0 does not
        // change drawables shared with other views. The title text also starts fully transparent,
        // and onScrollChange fades both in.
        if (checkActivity()) {
            if (Build.VERSION.SDK_INT >= 23) {
                val layoutParams = mStatusBar!!.layoutParams
                layoutParams.height = CtripStatusBarUtil.getStatusBarHeight(activity)
                mStatusBar!!.layoutParams = layoutParams
                CtripStatusBarUtil.setTransparentForWindow(activity)
                CtripStatusBarUtil.setLightStatuBar(activity)
            } else if (Build.VERSION.SDK_INT >= 21) {
                CtripStatusBarUtil.setStatusBarForGrayTitleBar(activity)
            }
            val drawable = commonTitleViewBar!!.background.mutate()
            drawable.alpha = 0
        }
        mTitleTextView!!.alpha = 0f
    }

    override fun onClick(v: View?) {
        //点击检测
        if (CheckDoubleClick.isFastDoubleClick()) {
            return  //可能点击过快
        }
        when (v?.id) {
            R.id.inquire, R.id.train_inquire_button_view -> {
                TrainUBTLogUtil.logTrace("o_tra_inquire")
                mPresenter.inquire()
            }
            R.id.title_left_layout -> {
                TrainUBTLogUtil.logTrace("o_tra_back")
                activity?.onKeyDown(KeyEvent.KEYCODE_BACK, null)
            }
            // In round-trip mode the departure row opens the two-date picker with isRT false; in
            // one-way mode it opens the single-date picker.
            R.id.train_inquire_date_depart_layout -> if (mInquireCache!!.isInRoundTripModel) {
                TrainUBTLogUtil.logTrace("o_tra_rt_depart")
                goChooseCalendarRT(false)
            } else {
                TrainUBTLogUtil.logTrace("o_tra_ot_depart")
                goChooseCalendar()
            }
            R.id.train_inquire_date_return_layout -> {
                TrainUBTLogUtil.logTrace("o_tra_rt_arrive")
                goChooseCalendarRT(true)
            }
            R.id.layout_train_inquire_bottom_layout -> {
                TrainUBTLogUtil.logTrace("o_tra_bottom_hint")
                // Opens the notice currently shown by the scroller, after bounds-checking its
                // index against the notice list. When that notice's title equals noticeTitle and
                // noticeDesc does not start with "http", an explanation page shows the
                // description. Otherwise the notice's jumpUrl is opened.
                val index = mNoticeView!!.currentIndex
                if (index >= 0 && index < mInquireCache!!.noticeInfoModels.size) {
                    val actionCode = mInquireCache!!.noticeInfoModels[index]?.actionCode
                    TrainUBTLogUtil.logTrace(actionCode)
                    if (mInquireCache!!.noticeInfoModels[index]?.title.equals(noticeTitle, ignoreCase = true)) {
                        if (!noticeDesc!!.startsWith("http")) {
                            goCommonExplainPage(noticeTitle, noticeDesc)
                            return
                        }
                    }
                    //go to target
                    val jumpUrl = mInquireCache!!.noticeInfoModels[index]?.jumpUrl
                    TrainUrlUtil.jumpByUrl(jumpUrl)
                }
            }
            R.id.train_inquire_student_ticket_layout -> {
                // Toggles student mode and keeps the icon and the button label in step with the
                // new value, the same pairing refreshCheckBoxes uses.
                mInquireCache!!.isStudentTicket = !(mInquireCache!!.isStudentTicket)
                val isStudentTicket = mInquireCache!!.isStudentTicket
                TrainUBTLogUtil.logTrace("o_tra_stu_" + if (isStudentTicket) "yes" else "no")
                TrainViewUtils.handleFontCheckBox(activity, mStudentCheck!!, isStudentTicket)
                mInquireBtn!!.text = getMyString(if (isStudentTicket) R.string.train_inquire_student else R.string.train_inquire)
                controlTravelButton()
            }
            R.id.train_inquire_gd_ticket_layout -> {
                mInquireCache!!.isGDTrainOnly = !(mInquireCache!!.isGDTrainOnly)
                val isGDTrainOnly = mInquireCache!!.isGDTrainOnly
                TrainUBTLogUtil.logTrace("o_tra_gd_" + if (isGDTrainOnly) "yes" else "no")
                TrainViewUtils.handleFontCheckBox(activity, mGDOnlyCheck!!, isGDTrainOnly)
            }
            R.id.train_inquire_transfer_schedule_btn -> {
                TrainUBTLogUtil.logTrace("o_tra_transfer")
                // The button's tag holds the TrainTransferLineInfoModel set by
                // refreshTransferLine. It is stored as JSON in the session cache, and the returned
                // key is handed to the CRN traffic page.
                val obj = v?.tag as TrainTransferLineInfoModel
                val key = TrainSessionCacheManager.getInstance().addSessionCache(TrainJsonUtil.toJsonObject(obj))
                val params = HashMap<String, String>()
                params["isSaveTransitData"] = "0"
                params["sourceType"] = "inquire"
                params["trafficBookKey"] = key
                TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.TrafficBookIndex, params)
            }
            R.id.train_inquire_transfer_schedule_del_btn -> {
                TrainUBTLogUtil.logTrace("o_tra_del_transfer")
                // Deleting the stored traffic data hides the transfer bar and reruns
                // handleTransferAndHistory, which asks the presenter again whether a transfer line
                // exists and otherwise updates history.
                TrainDBUtil.deleteByDictTye("traffic_data")
                mTransferScheduleLayout!!.visibility = View.GONE
                handleTransferAndHistory()
            }
            else -> {}
        }
    }

    override fun controlTravelButton() {}
    /**
     * Each side is redrawn only when its station and city model are present, so a missing side
     * keeps its previous text.
     */
    fun setCity() {
        if (mInquireCache?.departStationModel != null && mInquireCache?.departStationModel?.cityModel != null) {
            mCitySelectView!!.setDepartText(mInquireCache?.departStationModel?.cityModel?.cityName)
        }
        if (mInquireCache?.arriveStationModel != null && mInquireCache?.arriveStationModel?.cityModel != null) {
            mCitySelectView!!.setArriveText(mInquireCache?.arriveStationModel?.cityModel?.cityName)
        }
    }

    /**
     * Shows a tip bubble over one bottom menu item. configs[0] is the 1-based item position and
     * configs[1] is the text. Nothing is shown when the activity check fails, a popup already
     * exists, or the menu has no items.
     */
    override fun showPopUpWindow(configs: Array<String>, hbUrl: String) {
        if (!checkActivity()) return
        if ((window != null) || bottomContainer.childCount == 0) return
        val viewPopups: RelativeLayout = LayoutInflater.from(activity).inflate(R.layout.layout_train_inquire_config_bottom_popup, null) as RelativeLayout
        // The popup is built focusable and then switched to non-focusable and touchable on a
        // transparent background.
        window = PopupWindow(viewPopups, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.isFocusable = false
            window!!.isOutsideTouchable = false
            window!!.isTouchable = true
            window!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }

        //set content
        val textView = viewPopups.findViewById<View>(R.id.tv_train_pop_content) as CtripTextView
        textView.text = configs[1]
        val iconFontView: TrainIconFont = viewPopups.findViewById(R.id.tv_train_pop_close)
        // The content is measured with unspecified specs, so the popup's own width and height are
        // known before it is placed.
        window!!.contentView.measure(0, 0)

        //get origin
        val popupView = window!!.contentView
        val viewWidth = popupView.measuredWidth
        val viewHeight = popupView.measuredHeight
        val shadowMargin = ResoucesUtils.dipToPixels(57)
        val width = TrainViewUtils.getDisplayWidth(activity)
        // A negative y offset lifts the popup above its anchor by its height plus a 57 dp margin.
        val yOff = -(viewHeight + shadowMargin)
        var position = configs[0].toInt()
        val mItemCount = bottomContainer.childCount
        var hasImageView = false
        // Any menu child tagged "Image" (case ignored) sets hasImageView, which shifts right-half
        // positions by one below.
        for (i in 0 until mItemCount) {
            if (bottomContainer.getChildAt(i).tag != null) {
                if ("Image".equals(bottomContainer.getChildAt(i).tag.toString(), ignoreCase = true)) {
                    hasImageView = true
                }
            }
        }

        //padding
        val leftDis = ResoucesUtils.dipToPixels(18f)
        val arrowMargin = ResoucesUtils.dipToPixels(10f)
        // Offsets are relative to the anchor's left edge: half an item width (screen width / (2 ×
        // count)) minus or plus 18 dp. With a width of 1080 and 4 items, half an item is 135 px,
        // so xOffLeft = 135 − 18 dp. xOffForRight also subtracts the popup width so the bubble's
        // right side lines up near that point.
        val xOffLeft = width / (mItemCount * 2) - leftDis
        val xOffRight = width / (mItemCount * 2) + leftDis
        val xOffForRight = xOffRight - viewWidth
        // Positions up to count / 2 count as the left half and get a left-aligned arrow; with 4
        // items that means positions 1 and 2. Right-half positions are moved one place when an
        // image item exists.
        val flag = position <= mItemCount / 2
        if (!flag) {
            if (hasImageView) {
                position += 1
            }
        }
        //get img view
        val arrowView = viewPopups.findViewById<ImageView>(R.id.img_train_arrow_content)
        val layoutParams = arrowView.layoutParams as RelativeLayout.LayoutParams
        if (!flag) {
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.layout_train_pop_content)
            layoutParams.rightMargin = leftDis - arrowMargin / 2
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_train_pop_content)
            layoutParams.leftMargin = leftDis - arrowMargin / 2
        }
        arrowView.layoutParams = layoutParams
        // After the shift, only positions 1 to count are shown. The click handler captures the
        // adjusted position so it forwards to the same item the popup points at.
        if (position <= mItemCount && position > 0) {
            val posit = position
            viewPopups.setOnClickListener(View.OnClickListener {
                TrainUBTLogUtil.logTrace("o_tra_click_content")
                // Text containing a fixed marker string opens the VIP detail CRN page. Otherwise a
                // non-empty hbUrl is opened, and without one the tap is forwarded to the anchored
                // menu item.
                if (configs[1].indexOf("超级会员") >= 0) {
                    TrainUBTLogUtil.logTrace("o_tra_click_sm")
                    val params = HashMap<String, String>()
                    params["sellchannel"] = "homePageBottom"
                    params["needShowPrompt"] = "1"
                    params["type"] = "2"
                    TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.VIPDetail, params)
                } else {
                    if (!StringUtil.emptyOrNull(hbUrl)) {
                        TrainUrlUtil.jumpByUrl(hbUrl)
                        return@OnClickListener
                    }
                    bottomContainer!!.getChildAt(posit - 1).performClick()
                }
            })
            // Closing the popup stores the current date, formatted by DateUtil, under a fixed key
            // in the DB.
            iconFontView.setOnClickListener(View.OnClickListener {
                if (window != null && window!!.isShowing) {
                    TrainUBTLogUtil.logTrace("o_tra_click_close")
                    window!!.dismiss()
                    //save data
                    TrainDBUtil.saveKeyValue("inquire_bottom_menu_popup", DateUtil.getCalendarStrBySimpleDateFormat(Calendar.getInstance(), 6))
                }
            })

            //show on view
            if (position - 1 > 0) {
                window!!.showAsDropDown(bottomContainer!!.getChildAt(position - 1), if (flag) xOffLeft else xOffForRight, yOff)
            } else {
                window!!.showAsDropDown(bottomContainer!!.getChildAt(0), if (flag) xOffLeft else xOffForRight, yOff)
            }
        }
    }

    /**
     * True when the launching intent carries TAG_ISFINISH_GOHOME as true. Otherwise it falls back
     * to the cache's isBackHome, which onHandleNewIntent sets.
     */
    val isNeedGoHome: Boolean
        get() {
            var isBackHome = false
            if (activity?.intent != null) {
                isBackHome = activity!!.intent.getBooleanExtra("TAG_ISFINISH_GOHOME", false) == true
            }
            if (!isBackHome) {
                isBackHome = mInquireCache!!.isBackHome == true
            }
            return isBackHome
        }

    override fun showNotice() {
        // The bottom notice bar is hidden first and shown again only when notices exist. Only the
        // first notice's title is given to the scroller.
        mTrainInquireBottomLayout!!.visibility = View.GONE
        if (mInquireCache!!.noticeInfoModels!!.isNotEmpty()) {
            val stringList: ArrayList<String> = ArrayList()

            // add notice view
            mInquireCache?.noticeInfoModels?.get(0)?.title?.let { stringList.add(it) }
            mNoticeView!!.setStringList(stringList)
            mNoticeView!!.start()
            mTrainInquireBottomLayout!!.visibility = View.VISIBLE
        }
    }

    fun showTravelRecommendView() {
    }

    private fun refreshTripType(distance: Int) {
        // The tab listener's value arrives here as the animation duration, followed by the travel
        // button update.
        animateCityLayout(distance)
        controlTravelButton()
    }

    private fun animateCityLayout(time: Int) {
        // The return-date row slides by half the screen width plus 20 dp. For example, at 1080 px
        // and 3× density that is 540 + 60 = 600 px. Entering round trip animates translationX from
        // that distance to 0; leaving animates from 0 out to it. The row is made visible when the
        // animation starts and hidden at the end unless round trip is still on.
        val screenWidth = TrainViewUtils.getDisplayWidth(activity)
        val extraMargin = DeviceInfoUtil.getPixelFromDip(20f)
        val distance = (screenWidth / 2 + extraMargin).toFloat()
        val isRoundTrip = mInquireCache!!.isInRoundTripModel
        val depY = if (isRoundTrip) 0F else distance
        val desY = if (isRoundTrip) distance else 0F
        val animator = ObjectAnimator.ofFloat(mReturnDateLayout, "translationX", desY, depY)
        animator.duration = time.toLong()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mReturnDateLayout!!.visibility = if (mInquireCache!!.isInRoundTripModel) View.VISIBLE else View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
                mReturnDateLayout!!.visibility = View.VISIBLE
            }
        })
        animator.start()
    }

    private fun bindCityView(view: TrainCityChangeView) {
        // Taps on departure or arrival open the city picker for that side, with fast double taps
        // ignored. The swap animation blocks clicks while it runs and swaps the cached stations
        // when it ends. buildListener is called last, after every listener has been set.
        view.setDepartListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    // 防止连续多次点击
                    return
                }
                TrainUBTLogUtil.logTrace("o_tra_departure_city")
                openCityPicker(true)
            }
        })
        view.setArriverListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    // 防止连续多次点击
                    return
                }
                TrainUBTLogUtil.logTrace("o_tra_arrive_city")
                openCityPicker(false)
            }
        })
        view.setAnimationEndListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.setCLickSwitch(false)
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                swapCities(view)
                view.setCLickSwitch(true)
            }
        })
        view.buildListener()
    }

    private fun openCityPicker(isDepartCity: Boolean) {
        // Until station data is ready, only the loading dialog appears; the picker does not open
        // by itself afterwards. A null station for the chosen side opens nothing.
        if (mPresenter.isStationReady()) {
            val cityModel: CityModelForCityList?
            cityModel = if (isDepartCity) {
                mInquireCache?.departStationModel
            } else {
                mInquireCache?.arriveStationModel
            }
            if (cityModel != null) {
                openCityList(isDepartCity, cityModel)
            }
        } else {
            showTrainStationLoadingDialog()
        }
    }

    private fun openCityList(isDepartCity: Boolean, cityModel: CityModelForCityList) {
        // isDepartCity is recorded before the list opens so that getCityBack can route the result.
        // Request code 4121 is used for departure and 4120 for arrival. The new list version
        // returns the pick through a callback into getCityBack; the old one is passed a null
        // callback, so this method does not receive its result.
        this@TrainInquireNewFragment.isDepartCity = isDepartCity
        val requestCode = if (isDepartCity) 4121 else 4120
        if (checkActivity()) {
            if (TrainCommonConfigUtil.isCityListNewVersion()) {
                TrainActivityHelper.goCityListV2(activity, requestCode, cityModel, isDepartCity, true, "Ctrip", object : TrainCommonCallBackV2 {
                    override fun callBackData(obj: Any?) {
                        if (obj is CityModelForCityList) {
                            getCityBack(obj)
                        }
                    }
                })
            } else {
                TrainActivityHelper.goCityList(activity, requestCode, cityModel, isDepartCity, true, "Ctrip", null
                )
            }
        }
    }

    /**
     * Stores the pick on the side recorded by openCityList, then redraws the city texts. A null
     * pick is ignored.
     */
    fun getCityBack(cityModel: CityModelForCityList?) {
        if (cityModel != null) {
            if (isDepartCity) {
                mInquireCache?.departStationModel = cityModel
            } else {
                mInquireCache?.arriveStationModel = cityModel
            }
            StringUtil.emptyOrNull(cityModel.cityModel.airportCode)
            mCitySelectView!!.requestLayout()
            setCity()
        }
    }

    /**
     * Swaps only when both stations and both of their city models exist; otherwise the cache is
     * left as it was. After the swap, the animated view is reset and both texts are rewritten from
     * the new order.
     */
    private fun swapCities(trainCityChangeView: TrainCityChangeView) {
        if ((mInquireCache == null) ||
                (mInquireCache!!.departStationModel == null)
                || mInquireCache!!.arriveStationModel == null
        ) {
            return
        }
        if ((mInquireCache!!.departStationModel.cityModel == null) ||
                mInquireCache!!.arriveStationModel.cityModel == null
        ) {
            return
        }
        val temp = mInquireCache!!.departStationModel
        mInquireCache!!.departStationModel = mInquireCache!!.arriveStationModel
        mInquireCache!!.arriveStationModel = temp
        trainCityChangeView.refreshAnimView()
        trainCityChangeView.setDepartText(mInquireCache!!.departStationModel.cityModel.cityName)
        trainCityChangeView.setArriveText(mInquireCache!!.arriveStationModel.cityModel.cityName)
    }

    override fun hideBottomNotice() {
        mTrainInquireBottomLayout!!.visibility = View.GONE
    }

    fun goChooseCalendarRT(isRT: Boolean) {
        // Opens the two-date picker with the current dates. isRT tells the picker which date is
        // being edited; the student flag and calendar tips are passed along.
        TrainActivityHelper.goChooseRTCalender(activity, mInquireCache?.departDate, mInquireCache?.returnDate, isRT, mInquireCache!!.isStudentTicket, mCalendarTips)
    }

    fun goChooseCalendar() {
        TrainActivityHelper.goChooseCalender(activity, mInquireCache?.departDate, true, true, mInquireCache!!.isStudentTicket, null, false, true, mCalendarTips)
    }

    fun getCalendarBack(calendar: Calendar) {
        // Stores the new departure date, then lets TrainDateUtil derive the return date from that
        // departure and the current return date before both rows are redrawn.
        mInquireCache?.departDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6)
        calendar.add(Calendar.DAY_OF_MONTH, 3)
        mInquireCache?.let {
            it.returnDate = TrainDateUtil.getReturnDateWithDepart(it.departDate, it.returnDate)
        }
        refreshDates()
        controlTravelButton()
    }

    fun getRTCalendarBack(departCalendar: Calendar, returnCalendar: Calendar) {
        // Both dates from the round-trip picker replace the cached ones before the rows are
        // redrawn.
        mInquireCache?.returnDate = DateUtil.getCalendarStrBySimpleDateFormat(returnCalendar, 6)
        mInquireCache?.departDate = DateUtil.getCalendarStrBySimpleDateFormat(departCalendar, 6)
        refreshDates()
        controlTravelButton()
    }

    /**
     * 刷新日期
     */
    private fun refreshDates() {
        // Both dates are always rendered, even in one-way mode where the return row is hidden.
        val departDate = mInquireCache?.departDate
        mDepartDate!!.text = TrainDateUtil.getMMdd(departDate)
        mDepartWeek!!.text = TrainDateUtil.getHotTagV3(departDate)
        val returnDate = mInquireCache?.returnDate
        mReturnDate!!.text = TrainDateUtil.getMMdd(returnDate)
        mReturnWeek!!.text = TrainDateUtil.getHotTagV3(returnDate)
    }

    /**
     * 刷新复选框
     */
    private fun refreshCheckBoxes() {
        // Redraws both check icons from the cache and sets the search button label to the student
        // text when student mode is on.
        if (mInquireCache != null) {
            val isGDOnly = mInquireCache!!.isGDTrainOnly
            TrainViewUtils.handleFontCheckBox(activity, mGDOnlyCheck!!, isGDOnly)
        }
        if (mInquireCache != null) {
            val isStudentTicket = mInquireCache!!.isStudentTicket
            TrainViewUtils.handleFontCheckBox(activity, mStudentCheck!!, isStudentTicket)
        }
        val isCheck = mInquireCache!!.isStudentTicket
        mInquireBtn!!.text = getMyString(if (isCheck) R.string.train_inquire_student else R.string.train_inquire)
    }

    override fun getCustomerView(mTag: String?): View? {
        // An empty or null tag returns null without asking the base class.
        return if (StringUtil.emptyOrNull(mTag)) {
            null
        } else super.getCustomerView(mTag)
    }

    override fun createMenu(mMenus: ArrayList<TrainMenuModel>) {
        // An empty list leaves the menu hidden. With a skin bottom background, the top shadow is
        // hidden and the modal image is loaded, sized to 38 dp and aligned to the menu's bottom
        // edge. Each item gets width 0 and weight 1 so all items share the width equally, which is
        // what showPopUpWindow's width / (2 × count) half-item offset relies on.
        if (mMenus.isNotEmpty()) {
            bottomContainer!!.visibility = View.VISIBLE
            bottomContainerModal!!.visibility = View.VISIBLE
            if (mPresenter.isUseSkinBottomBg()) {
                // 隐藏菜单的顶部阴影
                bottomContainerShadow!!.visibility = View.GONE

                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(38f))
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.layout_inquire_news_container)
                val homeBottomBgImg = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.HomeBottomBg)
                TrainViewUtils.displayImage(getContext(), bottomContainerModal, homeBottomBgImg)
                bottomContainerModal!!.layoutParams = layoutParams
            }
            val count = mMenus.size
            for (i in 0 until count) {
                val tView = TrainViewUtils.creatMenu(activity, mMenus[i])
                val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                bottomContainer!!.addView(tView, layoutParams)
            }
        }
    }

    private fun loadSearchData() {
        // Home data is always requested. The native bottom menu is requested only when the RN
        // widget flag is not true.
        mPresenter.loadHomeData()
        if (mInquireCache!!.isRNWidget != true) {
            mPresenter.loadBottomMenu()
        }
    }

    override fun handleTransferAndHistory() {
        // A transfer line takes priority: history is hidden and the transfer bar is refreshed.
        // Otherwise the history trips are updated.
        if (mPresenter.hasTransferLine()) {
            if (historyTripContainer!!.visibility == View.VISIBLE) {
                historyTripContainer!!.visibility = View.GONE
            }
            refreshTransferLine()
        } else {
            historyTripContainer!!.updateHistoryTrip()
        }
    }

    private fun refreshTransferLine() {
        // The bar is hidden first. It is shown only if the line has at least two legs and at least
        // two remain after legs typed "car" are dropped. For example, train + car + train keeps 2
        // legs and shows; car + train keeps 1 and stays hidden. The text uses the first kept leg's
        // departure time and city and the last kept leg's arrival name, and the whole line info
        // goes into the button tag for onClick.
        if (checkActivity()) {
            mTransferScheduleLayout!!.visibility = View.GONE
            val lineInfo = mPresenter.getTransferLine()
            val lineModels = lineInfo?.linesList
            lineModels?.let {
                if (lineModels.size >= 2) {
                    val models: MutableList<TrainTransferMetaLineInfoModel> = ArrayList()
                    for (lineModel in lineModels) {
                        if (!lineModel.type.equals("car", ignoreCase = true)) {
                            models.add(lineModel)
                        }
                    }
                    if (models.size >= 2) {
                        mTransferScheduleLayout!!.visibility = View.VISIBLE
                        val time = DateUtil.CalendarStrBySimpleDateFormat(TrainTrafficUtil.getTransferMetaLineInfoModelDepartTime(models[0]), 17)
                        val departPlace = TrainTrafficUtil.getTransferMetaLineInfoModelDepartCityName(models[0])
                        val arrivePlace = TrainTrafficUtil.getTransferMetaLineInfoModelArriveNameWithScenic(models[models.size - 1])
                        val contentStr = String.format("联程行程: %s %s-%s", time, departPlace, arrivePlace)
                        mTransferScheduleBtn!!.tag = lineInfo
                        mTransferScheduleBtn!!.text = contentStr
                    }
                }
            }
        }
    }

    // 显示获取车站/区域等
    fun showTrainStationLoadingDialog() {
        // Polling runs on a worker thread, sleeping 100 ms between checks. It stops once stations
        // are ready or after 101 sleeps (about ten seconds), and then dismisses the dialog either
        // way. An interrupted sleep is logged and polling continues.
        val dialog: CtripProcessDialogFragmentV2? = TrainDialogUtil.buildDialog(this, true, getMyString(R.string.train_station_init))
        TaskController.get().executeRunnableOnThread(object : Runnable {
            override fun run() {
                //最多10秒
                var i = 0
                while (!mPresenter.isStationReady()) {
                    try {
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        TrainExceptionLogUtil.logException(javaClass.name, "checkTrainStation", e)
                        e.printStackTrace()
                    }
                    if (i >= 100) {
                        break
                    }
                    i++
                }
                dialog?.dismissSelf()
            }
        })
    }

    override fun onSaveUserRecord(): Boolean {
        // When the base class reports that nothing was saved, the cache saves all its records. The
        // base result is returned unchanged.
        val state = super.onSaveUserRecord()
        if (!state) {
            mInquireCache?.saveToRecordAll()
        }
        return state
    }

    private fun initScrollListener() {
        // Only scroll offsets are used; location callbacks are ignored.
        mParentScroll?.setOnScrolListener(object : TrainScrollView.OnScrollListener {
            override fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                onScrollChange(scrollX, scrollY, oldScrollX, oldScrollY)
            }

            override fun onScrollLocation(location: String) {}
        })
    }

    /**
     * 当屏幕发生变化时 产生不同变化
     */
    fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Scrolling down past 200 fades the title in: scroll = min(scrollY − 200, 500), bar alpha
        // = scroll × 255 / 500, title alpha = scroll / 500. At scrollY 450 that gives scroll 250,
        // bar alpha 127 and title 0.5. Past scrollY 550 the back icon turns dark and the side
        // toolbox switches to black.
        if (scrollY > oldScrollY) {
            if (scrollY > 200) {
                var scroll = scrollY - 200
                if (scroll > 500) {
                    scroll = 500
                }
                var alpha = scroll * 255 / 500
                val drawable = commonTitleViewBar!!.background.mutate()
                drawable.alpha = alpha
                alpha = scroll
                if (alpha > 500) {
                    alpha = 500
                }
                mTitleTextView!!.alpha = alpha.toFloat() / 500
                if (scroll > 350) {
                    val drawableLeft = mBackButtonView!!.background.mutate()
                    drawableLeft.alpha = 0
                    mBackIcon!!.setTextColor(Color.parseColor("#333333"))
                    //更新侧边栏样式
                    TrainViewUtils.updateSideToolBox(activity, mSideToolBox, PageCode, CTSideToolBoxStyleType.CTSideToolBoxBlack)
                }
            }
        } else {
            // Scrolling up below 700 fades out: scroll = min(700 − scrollY, 500), bar alpha = 255
            // − scroll × 255 / 500, title = 1 − scroll / 500. At scrollY 450 that gives scroll
            // 250, bar alpha 128 and title 0.5. Below scrollY 500 the back icon turns white again
            // with the gray-background toolbox.
            if (scrollY < 700) {
                var scroll = 700 - scrollY
                if (scroll > 500) {
                    scroll = 500
                }
                var alpha = 255 - scroll * 255 / 500
                val drawable = commonTitleViewBar!!.background.mutate()
                drawable.alpha = alpha
                alpha = scroll
                if (alpha > 500) {
                    alpha = 500
                }
                mTitleTextView!!.alpha = 1 - alpha.toFloat() / 500
                if (scroll > 200) {
                    val drawableLeft = mBackButtonView!!.background.mutate()
                    drawableLeft.alpha = 255
                    mBackIcon!!.setTextColor(Color.parseColor("#ffffff"))
                    //更新侧边栏样式
                    TrainViewUtils.updateSideToolBox(activity, mSideToolBox, PageCode, CTSideToolBoxStyleType.CTSideToolBoxWhiteWithGrayBackground)
                }
            }
        }
        TrainLogUtil.e("scrollX = $scrollX\nscrollY = $scrollY\noldScrollX = $oldScrollX\noldScrollY = $oldScrollY")
    }

    private fun applySearchButtonSkin() {
        // Skin values are applied inside a try block. A malformed colour makes Color.parseColor
        // throw IllegalArgumentException, which is logged; the default selector and text colour
        // are left in place.
        try {
            val searchBackgroundImg = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.SearchBtnBackground)
            val searchBtnFontColor = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.SearchBtnTextColor)
            TrainViewUtils.displayImage(activity, mInquireView, searchBackgroundImg, R.drawable.train_search_bt_selector)
            if (!StringUtil.emptyOrNull(searchBtnFontColor)) {
                // The skin colour is stored without a leading "#", so one is added before parsing.
                mInquireBtn!!.setTextColor(Color.parseColor("#$searchBtnFontColor"))
            }
        } catch (e: Exception) {
            TrainExceptionLogUtil.logException(javaClass.name, "changeSearchBtnIfNeed", e)
            LogUtil.e("load search setting fail")
        }
    }

    companion object Factory {
        const val TAG = "TrainInquireNewFragment"
        /**
         * Stores the bundle as the fragment's arguments. onViewCreated reads "urlData" from it,
         * and a null bundle leaves the cache unset.
         */
        fun newInstance(bundle: Bundle?): TrainInquireNewFragment {
            val fragment = TrainInquireNewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
