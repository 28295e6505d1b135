/*
 * Drives the train search home page by keeping the form state in a TrainInquireCacheBean and
 * rendering it into ButterKnife-bound views: stations, depart and return dates, round-trip,
 * high-speed-only, student and group-travel flags. onCreate fills the bean, either from the
 * activity's exchange model or from saved records. onViewCreated wires listeners, builds the page
 * through initPage and starts a loader that initialises station data; when the loader finishes,
 * onLoadFinished starts the network config, notice loading and receiver registration. Tab bars,
 * bottom menus, entrances, banners and popups come from remote config strings with built-in
 * fallbacks. searchTrain validates the form, keeps a capped trip history and opens one of several
 * list pages; many URLs first go through replaceAllParams to fill #placeholder# tokens from the
 * bean.
 */
package ctrip.android.train.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alipay.deviceid.R;
import com.facebook.react.bridge.Callback;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.bus.Bus;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.train.business.TrainSessionCacheManager;
import ctrip.android.train.business.basic.model.TrainTransferLineInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferMetaLineInfoModel;
import ctrip.android.train.business.bus.H5TrainURL;
import ctrip.android.train.sender.database.model.DictConfigModel;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.jsc.JSFactory;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.otsmobile.net.TrainSOACallBackV2;
import ctrip.android.train.otsmobile.net.TrainSOARequestUtilV2;
import ctrip.android.train.sender.TrainHotSearchSender;
import ctrip.android.train.sender.TrainInquireSender;
import ctrip.android.train.utils.AppUtil;
import ctrip.android.train.utils.LunarCalendarUtil;
import ctrip.android.train.utils.TrainABTestUtil;
import ctrip.android.train.utils.TrainCrnComponentConst;
import ctrip.android.train.utils.TrainCrnPageConst;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.database.TrainDatabaseHandler;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.android.train.view.util.TrainDialogUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainJSUpdateManager;
import ctrip.android.train.utils.TrainJsonUtil;
import ctrip.android.train.view.TrainStationUtil;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.view.activity.TrainInquireActivity;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.sender.cachebean.TrainTrafficCacheBean;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.interfaces.CityListCallback;
import ctrip.android.train.view.interfaces.RNCallHandler;
import ctrip.android.train.view.interfaces.TrainSOTPCallBack;
import ctrip.android.train.view.model.TrainMenuModel;
import ctrip.android.train.view.model.TrainNoticeModel;
import ctrip.android.train.view.model.TrainOtherEnterModel;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainActivityHelper;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.train.view.util.TrainHomeSkinConfigManager;
import ctrip.android.train.view.util.TrainPassengerUtil;
import ctrip.android.train.view.util.TrainTrafficUtil;
import ctrip.android.train.view.widget.TrainCRNLayout;
import ctrip.android.train.view.widget.TrainCityChangeView;
import ctrip.android.train.view.widget.TrainDebugView;
import ctrip.android.train.view.widget.TrainIconFont;
import ctrip.android.train.view.widget.TrainTabLayout;
import ctrip.android.train.view.widget.TrainVerticalScrollTextView;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.business.comm.SOTPClient;
import ctrip.business.market.MarketData;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.asynctask.CtripTaskLoader;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.JsonUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.TaskController;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.foundation.util.threadUtils.UiHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainInquireFragment extends TrainServiceFragment implements LoaderManager.LoaderCallbacks<Object>, View.OnClickListener, CtripHandleDialogFragmentEvent {
	/**
	 * Bundle key under which the host activity passes a CtripPageExchangeModel; onCreate reuses
	 * its view data as the cache bean when that data is a TrainInquireCacheBean.
	 */
	public static final String KEY_EXTRA_DATA_FROM_ACTIVITY = "key_extra_data_from_activity";

	/**
	 * Dialog tag for the student-ticket date warning raised by searchTrain.
	 */
	public static final String TAG_SHOW_STUDENT_DIALOG = "tag_show_student_dialog";

	/**
	 * The arguments bundle set here is what onCreate reads; if the bundle is null, onCreate leaves
	 * cacheBean unassigned.
	 */
	public static TrainInquireFragment newInstance(Bundle arguments) {
		TrainInquireFragment currentFragment = new TrainInquireFragment();
		currentFragment.setArguments(arguments);
		return currentFragment;
	}

	/** fragment绑定的页面节点缓存数据类 */
	private TrainInquireCacheBean cacheBean;

	/**
	 * Chooses where the bean comes from. A TrainInquireCacheBean carried in the arguments is
	 * reused, and only its high-speed flag is re-read from stored records. Otherwise a fresh bean
	 * is filled from stored records by loadCacheData, after a possible retry of the station
	 * database copy. In both cases the traffic-tag session entry is removed, and isRNWidget is
	 * read from config with a default of "1", so RN widgets stay on unless config turns them off.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			CtripPageExchangeModel pageExchangeModel = bundle.getParcelable(KEY_EXTRA_DATA_FROM_ACTIVITY);
			if (pageExchangeModel != null && pageExchangeModel.getViewData() != null && pageExchangeModel.getViewData() instanceof TrainInquireCacheBean) {
				cacheBean = (TrainInquireCacheBean) pageExchangeModel.getViewData();
				if (cacheBean == null) {
					cacheBean = new TrainInquireCacheBean();
				}
				readGdOnly(cacheBean.getAllRecordData());
			} else {
				cacheBean = new TrainInquireCacheBean();
				if (TrainDBUtil.getRailwayCityByName("北京") == null) {// 如果缓存库不正常，则每次到首页就检测
					TrainDatabaseHandler.retryCopy();
				}
				loadCacheData();
			}
		}
		TrainSessionCacheManager.getInstance().removeSessionCache("train_order_traffictag");
		if (cacheBean != null) {
			cacheBean.isRNWidget = TrainCommonConfigUtil.getConfigFromCtrip("TrainConfig", "train.home.rnwidget", "1").equals("1");
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageCode = "train_inquire";
		newTabStyle = TrainABTestUtil.isNewTabStyle();
		View view = inflater.inflate(newTabStyle ? R.layout.train_fragment_inquire_new : R.layout.train_fragment_inquire, null);
		unbinder = ButterKnife.bind(this, view);
		CommonUtil.addAnimForAds(view);
		return view;
	}

	/**
	 * Runs at the end of onViewCreated, after binding, and makes the status bar transparent over
	 * the title bar.
	 */
	@Override
	protected void changeStatusBar() {
		if (commonTitleViewBar != null) {
			CtripStatusBarUtil.setTranslucentForImageView(getActivity(), getResources().getColor(R.color.transparent), commonTitleViewBar);
		}
	}

	/**
	 * Description: 处理外部Intent
	 *
	 * @param guid 唤醒来源的 Guid，非空时记录唤醒埋点
	 * @param isStudentTicket 是否学生票
	 * @param isBackHome 是否返回首页
	 */
	public void onHandleNewIntent(String guid, boolean isStudentTicket, boolean isBackHome) {
		// Only a true flag changes the bean, so a false isStudentTicket leaves any earlier student
		// selection in place.
		if (isStudentTicket) {
			cacheBean.isStudentTicket = isStudentTicket;
			CtripActionLogUtil.logCode("c_stu_" + (cacheBean.isStudentTicket ? "yes" : "no"));
			TrainViewUtils.handleFontCheckBox(getActivity(), mStudentCheck, cacheBean.isStudentTicket);
			mInquireBtn.setText(getMyString(cacheBean.isStudentTicket ? R.string.train_inquire_searchstudent : R.string.train_search_btn));
		}
		// isBackHome is read later by isNeedGoHome.
		cacheBean.isBackHome = isBackHome;
		// The wake-up trace is sent only when the intent carries a guid.
		if (!StringUtil.emptyOrNull(guid)) {
			com.alibaba.fastjson.JSONObject ext = new com.alibaba.fastjson.JSONObject();
			ext.put("Guid", guid);
			ext.put("Ts", TrainDateUtil.getCurrentTime());
			CtripActionLogUtil.logTrace("train_search_wakeup_final", ext);
		}
	}

	/**
	 * Exposes two native handlers to the React Native widgets; only setupBottomViews calls this,
	 * and only in RN widget mode. homePageUrlCall prefers a url, with placeholders filled, over a
	 * keyPath, and logs an empty message when both are missing. latestTrafficTransferInfo either
	 * deletes all stored transfer records or returns the latest one as JSON.
	 */
	private void registerRNMethods() {
		registerNativeMethod4RN("homePageUrlCall", new RNCallHandler() {
			@Override
			public void onCall(JSONObject params, Callback onFinalCallback) {
				try {
					String url = params.optString("url");
					String keyPath = params.optString("keyPath");
					if (!StringUtil.emptyOrNull(url)) {
						url = replaceAllParams(url);
						TrainUrlUtil.jumpByUrl(url);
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

		registerNativeMethod4RN("latestTrafficTransferInfo", new RNCallHandler() {
			@Override
			public void onCall(JSONObject params, Callback onFinalCallback) {
				try {
					// optInt falls back to -1, so a missing remove key means read rather than
					// delete.
					boolean remove = params.optInt("remove", -1) == 1;
					if (remove) {
						TrainDBUtil.deleteByDictTye("traffic_data");
					} else {
						TrainTransferLineInfoModel latestTrafficTransfer = getLatestTrafficTransfer();
						if (null == latestTrafficTransfer) {
							// With no transfer stored today, RN still gets a callback carrying an
							// empty JSON object.
							callBack2RN(new JSONObject(), onFinalCallback);
						} else {
							JSONObject jsonObject = TrainJsonUtil.toJsonObject(latestTrafficTransfer);
							callBack2RN(jsonObject, onFinalCallback);
						}
					}
				} catch (Exception e) {
					TrainExceptionLogUtil.logException(getClass().getName(), "latestTrafficTransferInfo", e);
				}
			}
		});
	}

	/**
	 * Warms up a shared React Native instance for the train bundle when instance reuse is on in
	 * config; a failure is only logged, and page setup goes on.
	 */
	private void preloadRN() {
		if (TrainCommonConfigUtil.isReuseInstance()) {
			try {
				CRNURL crnurl = new CRNURL("/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&initialPage=TrainPreloadPage");
				CRNInstanceManager.preloadReactInstanceBusiness(crnurl);
			} catch (Exception e) {
				TrainExceptionLogUtil.logException(getClass().getName(), "preLoadRN", e);
			}
		}
	}

	/**
	 * Rebuilds the horizontal row of recent trips from the JSON array stored under
	 * train.history.tripv2. A synthetic "清除历史" entry with empty city models is appended last;
	 * clicking it deletes the key and runs this method again, which then hides the container
	 * because nothing is stored. Clicking any other chip puts its saved depart and arrive models
	 * into the bean and refreshes the city view. Each entry is parsed in its own try block, so a
	 * bad record drops only its own chip.
	 */
	public void updateHistoryTrip() {
		try {
			String cacheHisotry = TrainDBUtil.getValueByKey("train.history.tripv2", "");
			// When either view is unbound or no history is stored, no chips are built and the
			// container is hidden if it is bound.
			if (null != historyTripContainer && null != historyTrip && !StringUtil.emptyOrNull(cacheHisotry)) {
				JSONArray tripArray = new JSONArray(cacheHisotry);
				JSONObject jo = new JSONObject();
				jo.put("tripPath", "清除历史");
				jo.put("departModel", JsonUtil.simpleObjectToJson(new CityModel()));
				jo.put("arriveModel", JsonUtil.simpleObjectToJson(new CityModel()));
				tripArray.put(jo);
				historyTrip.removeAllViews();
				for (int i = 0; i < tripArray.length(); i++) {
					try {
						String tripName = tripArray.getJSONObject(i).optString("tripPath");
						final CityModel departModel = (CityModel) JsonUtil.jsonToSimpleObject(tripArray.getJSONObject(i).optJSONObject("departModel"), CityModel.class);
						final CityModel arriveModel = (CityModel) JsonUtil.jsonToSimpleObject(tripArray.getJSONObject(i).optJSONObject("arriveModel"), CityModel.class);

						if (departModel != null && arriveModel != null) {
							TextView tvTip = new TextView(getActivity());
							tvTip.setTextSize(12.0f);
							tvTip.setTextColor(Color.parseColor("#999999"));
							LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							llp.rightMargin = AppUtil.dip2px(getActivity(), 18.0);
							tvTip.setLayoutParams(llp);
							tvTip.setText(tripName);
							historyTrip.addView(tvTip);
							// The clear entry is recognised by its label text, and that text
							// decides which click listener the chip gets.
							if (tripName.equals("清除历史")) {
								tvTip.setTextColor(Color.parseColor("#999999"));
								tvTip.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										TrainDBUtil.deleteKey("train.history.tripv2");
										updateHistoryTrip();
									}
								});
							} else {
								tvTip.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										CityModelForCityList departCityModel = new CityModelForCityList();
										CityModelForCityList arriverCityModel = new CityModelForCityList();
										departCityModel.cityModel = departModel;
										arriverCityModel.cityModel = arriveModel;
										cacheBean.departStationModel = departCityModel;
										cacheBean.arriveStationModel = arriverCityModel;
										// requestLayout and refreshCityText update the city view;
										// setupCityChangeView then registers the depart, arrive
										// and swap listeners again for the new models.
										mCitySelectView.requestLayout();
										refreshCityText();
										setupCityChangeView(mCitySelectView);
									}
								});
							}
						}
					} catch (Exception e) {
						TrainExceptionLogUtil.logException(getClass().getName(), "updateHistoryTrip", e);
					}
				}
				// Visibility follows whether any chip was actually added, because entries whose
				// models fail to parse add nothing.
				if (historyTrip.getChildCount() > 0) {
					historyTripContainer.setVisibility(View.VISIBLE);
					historyTrip.setVisibility(View.VISIBLE);
				} else {
					historyTripContainer.setVisibility(View.GONE);
					historyTrip.setVisibility(View.GONE);
				}
			} else if (null != historyTripContainer) {
				historyTripContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			TrainExceptionLogUtil.logException(getClass().getName(), "updateHistoryTrip", e);
		}
	}

	/**
	 * Set by the version-check success callback and read by the delayed runnable in
	 * checkJsVersion.
	 */
	boolean jsVersionChecked = false;

	/**
	 * Requests the JS version, then checks one second later whether the success callback has set
	 * jsVersionChecked. If it has not, the JS is reloaded and c_jscheck_no is logged; otherwise
	 * c_jscheck_yes is logged. A success that arrives after the 1000 ms check does not undo a
	 * reload that already happened.
	 */
	private void checkJsVersion() {
		HuocheService.getInstance().jsVersionApi(new ZTCallbackBase() {
			@Override
			public void onSuccess(Object object) {
				handleJsVersion((Train6Result) object);
			}

			public void handleJsVersion(Train6Result result) {
				jsVersionChecked = true;
			}
		});
		if (handler != null) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!jsVersionChecked) {
						CtripActionLogUtil.logCode("c_jscheck_no");
						JSFactory.instance().reLoadJS();
					} else {
						CtripActionLogUtil.logCode("c_jscheck_yes");
					}
				}
			}, 1000L);
		}
	}

	/**
	 * Slides the return-date block, hides the divider between the two dates in round-trip mode,
	 * and re-evaluates group travel, because its date limit uses the return date in round-trip
	 * mode and the depart date otherwise.
	 */
	private void updateRoundTripLayout(int duration) {
		animateReturnDateLayout(duration);
		if (dateMidDiver != null) {
			if (cacheBean.isInRoundTripModel) {
				dateMidDiver.setVisibility(View.INVISIBLE);
			} else {
				dateMidDiver.setVisibility(View.VISIBLE);
			}
			refreshTravelCheck();
		}
	}


	/**
	 * Animates translationX between 0 and half the display width plus 20dp. For a 1080px display
	 * at density 3, that is 1080/2 + 60 = 600px. The animator runs from toTran to fromTran: on
	 * entering round-trip mode it goes 600 to 0 and slides the block in; on leaving it goes 0 to
	 * 600 and slides it out. The block is made visible at the start so the slide-out is seen, and
	 * at the end it is set to GONE unless round-trip is on.
	 */
	private void animateReturnDateLayout(int duration) {
		float semiWidth = TrainViewUtils.getDisplayWidth(getActivity()) / 2 + DeviceInfoUtil.getPixelFromDip(20.0f);
		float fromTran = cacheBean.isInRoundTripModel ? 0 : semiWidth;
		float toTran = cacheBean.isInRoundTripModel ? semiWidth : 0;
		ObjectAnimator anim = ObjectAnimator.ofFloat(mReturnDateLayout, "translationX", toTran, fromTran);
		anim.setDuration(duration);
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (mReturnDateLayout != null) {
					mReturnDateLayout.setVisibility(cacheBean.isInRoundTripModel ? View.VISIBLE : View.GONE);
				}
			}

			@Override
			public void onAnimationStart(Animator animation) {
				if (mReturnDateLayout != null) {
					mReturnDateLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		anim.start();
	}

	/**
	 * Stores the province name of the cached location city, or an empty string when no location is
	 * cached.
	 */
	private void saveLocationCityName() {
		TrainDBUtil.saveKeyValue("train.location.cityname", CTLocationUtil.getCachedCtripCity() != null ? CTLocationUtil.getCachedCtripCity().ProvinceName : "");
	}

	/**
	 * The config must be a two-element array [flag, url]. Only the flag "1", in any case, shows
	 * the title-right button and stores the url in its tag for onClick; any other shape or flag
	 * hides it.
	 */
	private void showRedBagView(View titleRightView) {
		if (checkActivity()) {
			String[] redPacketStr = TrainCommonConfigUtil.getRedBagConfig();
			String isShow, url;

			if (null == redPacketStr || redPacketStr.length != 2) {
				titleRightView.setVisibility(View.GONE);
			} else {
				isShow = redPacketStr[0];
				url = redPacketStr[1];
				if ("1".equalsIgnoreCase(isShow)) {
					titleRightView.setVisibility(View.VISIBLE);
					titleRightView.setTag(url);
					titleRightView.setOnClickListener(this);
				} else {
					titleRightView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Re-syncs the form every time the page returns. It applies cities that the activity parsed
	 * from an intent once, then clears that flag. It also refreshes dates and the history or
	 * transfer row, binds the account, clears a chosen group-travel option and re-evaluates it.
	 * Finally handlePopupAbout may show the bottom bubble, at most until it is closed for the day.
	 */
	@Override
	public void onResume() {
		// When trainTab4 is hidden, another tab was left highlighted, for example after a tab
		// slide opened another page; the train tab is selected again in the current style.
		if (trainTab4.getVisibility() != View.VISIBLE) {
			if (newTabStyle){
				selectTab(1);
			}else {
				selectThreeTab(0);
			}
		}
		// The cast assumes the host is TrainInquireActivity.
		TrainInquireActivity trainInquireActivity = (TrainInquireActivity) getActivity();
		if (trainInquireActivity.getCityParsed()) {
			if (trainInquireActivity.getOriginCityModel() != null) {
				cacheBean.departStationModel = trainInquireActivity.getOriginCityModel();
				cacheBean.arriveStationModel = trainInquireActivity.getDestinationCityModel();
			}
			trainInquireActivity.setCityParsed(false);
			refreshCityText();
		}
		refreshDates();
		refreshHistoryOrTransfer();
		Train6Util.do12306UserNameBindCtripUserid(true);
		// A chosen group-travel option (1) is not kept across resumes; a disabled state (2) is
		// left for refreshTravelCheck to recompute.
		travelMode = travelMode == 1 ? 0 : travelMode;
		refreshTravelCheck();
		handlePopupAbout();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Runs after onViewCreated, so the bound views exist. checkStationInit depends on
	 * onViewCreated having cleared stationInitDone when station data was not ready yet.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshDates();
		refreshCityText();
		refreshCheckboxes();
		checkStationInit();
	}

	/**
	 * Unbinding clears the ButterKnife fields; later async callbacks that touch views guard with
	 * null checks or checkActivity.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * Releases what outlives the view: the scrolling notice, the bubble popup, the ad banner, the
	 * debug view, and the receiver and date-event registrations made in loadInitData.
	 */
	@Override
	public void onDestroy() {
		if (mNoticeView != null){
			mNoticeView.stop();
		}
		if (popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (adBannerView != null){
			Bus.callData(getContext(), "adsdk/destroyBannerAd", adBannerView);
		}
		TrainDebugView.getInstance().removeDebugView();
		super.onDestroy();
		unregisterLocalReceiver();
		unregisterDateEvent();
	}

	/**
	 * The background loader initialises station data off the main thread and then sets
	 * stationInitDone, which ends the polling loop in checkStationInit. Its result is always null;
	 * only its completion matters.
	 */
	@Override
	public Loader<Object> onCreateLoader(int id, Bundle args) {
		return new CtripTaskLoader<Object>(getActivity()) {
			public Object loadInBackground(int threadPriority) {
				TrainStationUtil.getInstance().init();
				stationInitDone = true;
				CtripActionLogUtil.logCode("createLoader");
				return null;
			}
		};
	}

	/**
	 * Network requests and registrations wait for station init, so loadInitData starts here rather
	 * than in onViewCreated.
	 */
	@Override
	public void onLoadFinished(Loader<Object> loader, Object data) {
		loadInitData();
	}

	@Override
	public void onLoaderReset(Loader<Object> arg0) {
	}

	/**
	 * Central handler for the form's clickable views; fast repeated taps are dropped first.
	 * Besides search, back and the date and city pickers, it handles tab switching (four-tab or
	 * three-tab, depending on newTabStyle), the checkbox toggles, the notice bar, the transfer
	 * plan button and the two festival banner actions.
	 */
	@Override
	public void onClick(View view) {
		if (CheckDoubleClick.isFastDoubleClick()) {
			return;
		}
		int id = view.getId();
		if (id == R.id.train_inquire_btn || id == R.id.train_inquire_btn_bg) {
			CtripActionLogUtil.logCode("c_inquire");
			searchTrain();
		} else if (id == R.id.common_titleview_btn_left) {
			CtripActionLogUtil.logCode("c_back");
			getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
		} else if (id == R.id.common_titleview_btn_right) {// 抢红包
			CtripActionLogUtil.logCode("c_coupon");
			// Outside production the same button opens a developer log page instead of the
			// configured red packet URL.
			if (!Env.isProductEnv()) {
				TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.DevJsNetLog, null);
			} else {
				if (null != view.getTag() && !StringUtil.emptyOrNull(view.getTag().toString())) {
					TrainUrlUtil.jumpByUrl(view.getTag().toString());
				}
			}
		} else if (id == R.id.train_depart_date_layout) {
			// Round-trip mode opens the two-date calendar with the depart side focused; one-way
			// opens the single calendar.
			if (cacheBean.isInRoundTripModel) {
				CtripActionLogUtil.logCode("c_rt_depart");
				goRoundTripCalendar(false);
			} else {
				CtripActionLogUtil.logCode("c_ot_depart");
				goCalendar();
			}
		} else if (id == R.id.train_transfer_del) {
			// Deletes every stored transfer record and hides the plan; refreshHistoryOrTransfer
			// then falls back to the history row.
			CtripActionLogUtil.logCode("c_del_transfer");
			TrainDBUtil.deleteByDictTye("traffic_data");
			mTransferScheduleLayout.setVisibility(View.GONE);
			refreshHistoryOrTransfer();
		} else if (id == R.id.train_return_date) {
			CtripActionLogUtil.logCode("c_rt_arrive");
			goRoundTripCalendar(true);
		} else if (id == R.id.train_inquire_bottom_notice_layout) {
			CtripActionLogUtil.logCode("c_bottom_hint");
			// Only the notice at the view's current scroll index is acted on; an index outside
			// noticeInfoModels does nothing.
			int currentIndex = -1;
			if (mNoticeView != null) {
				currentIndex = mNoticeView.getCurrentIndex();
				if (currentIndex >= 0 && currentIndex < cacheBean.noticeInfoModels.size()) {
					TrainNoticeModel noticeModel = cacheBean.noticeInfoModels.get(currentIndex);
					CtripActionLogUtil.logCode(noticeModel.actionCode);
					// A notice taken from the bean has title noticeTitle and carries its content
					// as jumpUrl. When that content is not a URL it opens an explanation page.
					// Fetched notices, and bean notices whose content starts with http, jump to
					// their jumpUrl.
					if (noticeModel.title.equalsIgnoreCase(noticeTitle) && !noticeContent.startsWith("http")) {
						goCommonExplainPage(noticeTitle, noticeContent);
					} else {
						TrainUrlUtil.jumpByUrl(noticeModel.jumpUrl);
					}
				}
			}
		} else if (id == R.id.train_inquire_tab3 || id == R.id.train_inquire_move_label3_layout) {
			// The tab's content description, set from config, becomes the log code suffix, with
			// "left" as the default.
			CtripActionLogUtil.logCode("c_tab_" + ((trainTabTxv3.getContentDescription() != null && !StringUtil.emptyOrNull(trainTabTxv3.getContentDescription().toString()) ? trainTabTxv3.getContentDescription().toString() : "left")));
			if (newTabStyle) {
				animateFourTabSwitch(false, 1);
			} else {
				animateBusTabSwitch(false);
			}
		} else if (id == R.id.train_inquire_move_label6_layout) {
			CtripActionLogUtil.logCode("c_tab_" + ((trainTabTxv6.getContentDescription() != null && !StringUtil.emptyOrNull(trainTabTxv6.getContentDescription().toString()) ? trainTabTxv6.getContentDescription().toString() : "rightForeign")));
			// This tab exists only in the four-tab style, one step right of the train tab.
			animateFourTabSwitch(true, 1);
		} else if (id == R.id.train_inquire_tab5) {
			// In the four-tab style the bus tab is two steps right of the train tab; in the
			// three-tab style it is the right tab.
			CtripActionLogUtil.logCode("c_tab_" + ((trainTabTxv5.getContentDescription() != null && !StringUtil.emptyOrNull(trainTabTxv5.getContentDescription().toString()) ? trainTabTxv5.getContentDescription().toString() : "right")));
			CtripActionLogUtil.logCode( "c_date");
			if(newTabStyle){
				animateFourTabSwitch(true, 2);
			}else{
				animateBusTabSwitch(true);
			}
		} else if (id == R.id.train_inquire_student) {
			// Toggling student changes the search button text and can disable group travel, so
			// refreshTravelCheck runs again.
			cacheBean.isStudentTicket = !cacheBean.isStudentTicket;
			CtripActionLogUtil.logCode("c_stu_" + (cacheBean.isStudentTicket ? "yes" : "no"));
			TrainViewUtils.handleFontCheckBox(getActivity(), mStudentCheck, cacheBean.isStudentTicket);
			mInquireBtn.setText(getMyString(cacheBean.isStudentTicket ? R.string.train_inquire_searchstudent : R.string.train_search_btn));
			refreshTravelCheck();
		} else if (id == R.id.train_inquire_gdonly) {
			cacheBean.isGDTrainOnly = !cacheBean.isGDTrainOnly;
			CtripActionLogUtil.logCode("c_gd_" + (cacheBean.isGDTrainOnly ? "yes" : "no"));
			TrainViewUtils.handleFontCheckBox(getActivity(), mGDOnlyCheck, cacheBean.isGDTrainOnly);
		} else if (id == R.id.train_inquire_travel) {
			// State 2 means unavailable, so the tap is ignored; otherwise the mode flips between 0
			// and 1, and the log code records the new state (yes when going from 0 to 1).
			if (travelMode != 2) {
				CtripActionLogUtil.logCode("c_travel_" + (travelMode == 0 ? "yes" : "no"));
				travelMode = travelMode == 1 ? 0 : 1;
				TrainViewUtils.handleFontCheckBox(getActivity(), mTravelCheck, travelMode == 1 ? true : false);
			}
		} else if (id == R.id.train_schedule_btn) {
			CtripActionLogUtil.logCode("c_transfer");

			// The tag is the transfer model placed there by showTransferSchedule; it reaches the
			// target page through a session cache key instead of the URL.
			TrainTransferLineInfoModel trainScheduleData = (TrainTransferLineInfoModel) view.getTag();
			if (trainScheduleData != null) {
				String sessionKey = TrainSessionCacheManager.getInstance().addSessionCache(TrainJsonUtil.toJsonObject(trainScheduleData));
				HashMap<String, String> params = new HashMap<>();
				params.put("isSaveTransitData", "0");
				params.put("sourceType", "inquire");
				params.put("trafficBookKey", sessionKey);
				TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.TrafficBookIndex, params);
			}
		} else if (id == R.id.layout_cancel_festival_tag) {
			// The stored cancel time makes updateSpringFestivalTag keep the banner hidden for 24
			// hours.
			layoutSpringFestivalTag.setVisibility(View.GONE);
			TrainDBUtil.saveKeyValue("train_cancel_tag_time", DateUtil.getCurrentTime());
		} else if (id == R.id.layout_goto_spring_festival_calendar) {
			if (!StringUtil.emptyOrNull(festivalUrl)) {
				TrainUrlUtil.jumpByUrl(festivalUrl);
			}
		}
	}

	/**
	 * Supplies content views for custom dialogs by tag. Each view must be set through its setter
	 * before the dialog asks for it. Unknown tags go to the parent class.
	 */
	@Override
	public View getCustomerView(String tag) {
		if (StringUtil.emptyOrNull(tag)) {
			return null;
		}
		if (tag.equalsIgnoreCase("tag_traffic_view_flag"))
			return customDialogView;
		else if (tag.equalsIgnoreCase("train_show_rob_ticket_tag"))
			return robTicketView;

		return super.getCustomerView(tag);
	}

	/**
	 * Empty tags are dropped here and never reach the parent handler.
	 */
	@Override
	public void onNegtiveBtnClick(String tag) {
		if (!StringUtil.emptyOrNull(tag)) {
			super.onNegtiveBtnClick(tag);
		}
	}

	/**
	 * Same empty-tag rule as the negative button.
	 */
	@Override
	public void onPositiveBtnClick(String tag) {
		if (!StringUtil.emptyOrNull(tag)) {
			super.onPositiveBtnClick(tag);
		}
	}

	/**
	 * Three-tab style. The config holds three '|'-separated tabs, each written as
	 * 'label,url,description', and all three must split into exactly three parts, or the built-in
	 * defaults are used. For example, the default middle entry '火车票,,train' splits into [火车票, "",
	 * train], which counts as three parts and leaves the train tab with an empty url tag. An entry
	 * such as 'x,url' has two parts and sends the whole config to the defaults. Only the first tab
	 * also tags its outer layout.
	 */
	private void loadDictTabConfig() {
		String middleWidgetsConfig = TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.home.tab3", "机票,ctrip://wireless/flight_inland_inquire?c1=1&c2=#fromCityID#&c3=#toCityID#&c4=#fromDate#&Channel=5,flight" +
				"|火车票,,train" +
				"|汽车票,/rn_bus/_crn_config?CRNModuleName=RN_Bus&CRNType=1&hideDefaultLoading=true&fromCityName=#fromCityName#&toCityName=#toCityName#&fromDate=#fromDate#,bus");
		if (!StringUtil.emptyOrNull(middleWidgetsConfig)) {
			String[] modelstrs = middleWidgetsConfig.split("\\|");
			if (modelstrs != null && modelstrs.length == 3 && modelstrs[0] != null && modelstrs[1] != null && modelstrs[2] != null && modelstrs[0].split(",") != null && modelstrs[1].split(",") != null && modelstrs[2].split(",") != null
					&& modelstrs[0].split(",").length == 3 && modelstrs[1].split(",").length == 3 && modelstrs[2].split(",").length == 3) {
				trainTabTxv3.setText(modelstrs[0].split(",")[0]);
				trainTabTxv3.setTag(modelstrs[0].split(",")[1]);
				trainTabTxv3.setContentDescription(modelstrs[0].split(",")[2]);
				trainTabTxv3Layout.setTag(modelstrs[0].split(",")[1]);
				trainTabTxv3Layout.setContentDescription(modelstrs[0].split(",")[2]);

				trainTabTxv4.setText(modelstrs[1].split(",")[0]);
				trainTabTxv4.setTag(modelstrs[1].split(",")[1]);
				trainTabTxv4.setContentDescription(modelstrs[1].split(",")[2]);

				trainTabTxv5.setText(modelstrs[2].split(",")[0]);
				trainTabTxv5.setTag(modelstrs[2].split(",")[1]);
				trainTabTxv5.setContentDescription(modelstrs[2].split(",")[2]);
				selectThreeTab(0);
				return;
			}
		}
		trainTabTxv3.setText(getMyString(R.string.train_inquire_searchflight));
		trainTabTxv3.setTag("ctrip://wireless/flight_inquire");
		trainTabTxv3.setContentDescription("flight");
		trainTabTxv3Layout.setTag("ctrip://wireless/flight_inquire");
		trainTabTxv3Layout.setContentDescription("flight");

		trainTabTxv4.setText(getMyString(R.string.train_train));
		trainTabTxv4.setTag("");
		trainTabTxv4.setContentDescription("train");

		trainTabTxv5.setText(getMyString(R.string.train_inquire_searchbus));
		trainTabTxv5.setTag("/rn_bus/_crn_config?CRNModuleName=RN_Bus&CRNType=1&hideDefaultLoading=true&fromCity=#fromCityName#&toCity=#toCityName#&fromDate=#fromDate#");
		trainTabTxv5.setContentDescription("bus");
		selectThreeTab(0);
	}

	/**
	 * Four-tab style. The config JSON holds tab.content, an array read by position: entry 0 goes
	 * to tab 3, entry 1 to tab 4 (train), entry 2 to tab 6 and entry 3 to tab 5. A shorter array
	 * or malformed JSON throws and is only logged, and any views already set keep their new
	 * values. hasTab3SubTitle records whether the first tab has a subtitle, so selectTab can keep
	 * an empty subtitle row hidden.
	 */
	private void initFourTabs() {
		try {
			String fourTabConfig = TrainCommonConfigUtil.getConfigFromCtrip("TrainConfig", "train.inquire.new.tab", "{\"tab.content\":[{\"text\":\"机票\",\"sub.text\":\"特价\",\"url\":\"ctrip://wireless/flight_inland_inquire?c1=1&c2=#fromCityID#&c3=#toCityID#&c4=#fromDate#&Channel=47&SubMark=TRN,LT\",\"desc\":\"flight\"},{\"text\":\"国内火车\",\"sub.text\":\"含香港\",\"url\":\"\",\"desc\":\"train\"},{\"text\":\"境外火车\",\"sub.text\":\"欧日 / 台湾\",\"url\":\"ctrip://wireless/h5?url=ZXVyYWlsL2luZGV4Lmh0bWwjbS5jdHJpcC5jb20vd2ViYXBwL2V1cmFpbC9ldXJhaWwvaW5kZXg=&type=1\",\"desc\":\"foreignTrain\"},{\"text\":\"汽车票\",\"sub.text\":\"\",\"url\":\"/rn_bus/_crn_config?CRNModuleName=RN_Bus&CRNType=1&hideDefaultLoading=true&fromCity=#fromCityName#&toCity=#toCityName#&fromDate=#fromDate#&utm_source=train_index_app\",\"desc\":\"bus\"}]}");
			JSONArray array = new JSONObject(fourTabConfig).optJSONArray("tab.content");
			JSONObject tab3 = (JSONObject) array.get(0);
			trainTabTxv3.setText(tab3.optString("text"));
			trainTabTxv3.setTag(tab3.optString("url"));
			trainTabTxv3.setContentDescription(tab3.optString("desc"));
			trainTabTxv3Layout.setTag(tab3.optString("url"));
			trainTabTxv3Layout.setContentDescription(tab3.optString("desc"));
			trainTab3SubTitle.setText(tab3.optString("sub.text"));
			hasTab3SubTitle = !StringUtil.emptyOrNull(tab3.optString("sub.text"));


			JSONObject tab4 = (JSONObject) array.get(1);
			trainTabTxv4.setText(tab4.optString("text"));
			trainTabTxv4.setTag(tab4.optString("url"));
			trainTabTxv4.setContentDescription(tab4.optString("desc"));
			trainTab4SubTitle.setText(tab4.optString("sub.text"));

			JSONObject tab6 = (JSONObject) array.get(2);
			trainTabTxv6.setText(tab6.optString("text"));
			trainTabTxv6.setTag(tab6.optString("url"));
			trainTabTxv6.setContentDescription(tab6.optString("desc"));
			trainTab6SubTitle.setText(tab6.optString("sub.text"));

			JSONObject tab5 = (JSONObject) array.get(3);
			trainTabTxv5.setText(tab5.optString("text"));
			trainTabTxv5.setTag(tab5.optString("url"));
			trainTabTxv5.setContentDescription(tab5.optString("desc"));
			selectTab(1);
		} catch (Exception e) {
			TrainExceptionLogUtil.logException(this.getClass().getName(), "fourTabInit", e);
		}
	}

	/**
	 * Shows the highlight block of one tab and restyles every label: 0 is the first tab, 1 the
	 * train tab, 2 tab 6 and 3 tab 5. The bus separator line is visible only for 0 and 1. Any
	 * other index changes nothing except the final subtitle check.
	 */
	private void selectTab(int index) {
		switch (index) {
			case 0:
				trainTab3.setVisibility(View.VISIBLE);
				trainTab3SubTitleLayout.setVisibility(View.GONE);
				trainTab4.setVisibility(View.GONE);
				trainTab6.setVisibility(View.GONE);
				trainBusTabLineLayout.setVisibility(View.VISIBLE);
				trainTab5.setVisibility(View.GONE);

				trainTabTxv3.setTextAppearance(getActivity(), R.style.train_text_16_C3);
				trainTab3SubTitle.setTextAppearance(getActivity(), R.style.train_text_8_C9);

				trainTabTxv4.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab4SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_ffffff);

				trainTabTxv6.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab6SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_ffffff);


				trainTabTxv5.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				break;
			case 1:
				trainTab3.setVisibility(View.GONE);
				trainTab3SubTitleLayout.setVisibility(View.VISIBLE);
				trainTab4.setVisibility(View.VISIBLE);
				trainTab6.setVisibility(View.GONE);
				trainBusTabLineLayout.setVisibility(View.VISIBLE);
				trainTab5.setVisibility(View.GONE);

				trainTabTxv3.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab3SubTitle.setTextAppearance(getActivity(), R.style.text_8_ffffff);

				trainTabTxv4.setTextAppearance(getActivity(), R.style.train_text_16_C3);
				trainTab4SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_C9);

				trainTabTxv6.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab6SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_ffffff);
				trainTabTxv5.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				break;
			case 2:
				trainTab3.setVisibility(View.GONE);
				trainTab3SubTitleLayout.setVisibility(View.VISIBLE);
				trainTab4.setVisibility(View.GONE);
				trainTab6.setVisibility(View.VISIBLE);
				trainBusTabLineLayout.setVisibility(View.GONE);
				trainTab5.setVisibility(View.GONE);

				trainTabTxv3.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab3SubTitle.setTextAppearance(getActivity(), R.style.text_8_ffffff);

				trainTabTxv4.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab4SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_ffffff);

				trainTabTxv6.setTextAppearance(getActivity(), R.style.train_text_16_C3);
				trainTab6SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_C9);

				trainTabTxv5.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				break;
			case 3:
				trainTab3.setVisibility(View.GONE);
				trainTab3SubTitleLayout.setVisibility(View.VISIBLE);
				trainTab4.setVisibility(View.GONE);
				trainTab6.setVisibility(View.GONE);
				trainBusTabLineLayout.setVisibility(View.GONE);
				trainTab5.setVisibility(View.VISIBLE);

				trainTabTxv3.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab3SubTitle.setTextAppearance(getActivity(), R.style.text_8_ffffff);

				trainTabTxv4.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab4SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_ffffff);

				trainTabTxv6.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				trainTab6SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_ffffff);
				trainTabTxv5.setTextAppearance(getActivity(), R.style.train_text_16_C3);
				break;
			default:
				break;
		}
		// Applied after the switch, so an empty first-tab subtitle stays hidden whichever tab is
		// selected.
		if (!hasTab3SubTitle){
			trainTab3SubTitleLayout.setVisibility(View.GONE);
		}
	}

	//true 向右 false 向左
	private void animateFourTabSwitch(boolean isLeft, int position) {

		// Hides all tab highlights and slides the moving highlight by position steps, each a
		// quarter of (screen width − 42dp). On a 1080px screen at density 3 a step is (1080 −
		// 126)/4 = 238.5px, so the bus tab (position 2) is 477px away. When the slide ends, the
		// target tab is selected and its URL opened; an empty tag returns to the train tab.
		trainTabMove.setVisibility(View.VISIBLE);
		trainTab3.setVisibility(View.GONE);
		trainTab4.setVisibility(View.GONE);
		trainTab6.setVisibility(View.GONE);
		trainTab5.setVisibility(View.GONE);
		trainTabMove.clearAnimation();
		if (isLeft) {
			TranslateAnimation toEndAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, (screenWidth - DeviceInfoUtil.getPixelFromDip(42.0f)) / 4f * position, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			toEndAnimation.setDuration(200);
			toEndAnimation.setInterpolator(new LinearInterpolator());
			toEndAnimation.setRepeatCount(0);
			trainTabMove.startAnimation(toEndAnimation);
			toEndAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					trainBusTabLineLayout.setVisibility(View.GONE);
					// Position 1 targets tab 6 and anything else targets tab 5; the train label
					// gets the highlight style while the slide runs.
					if (position == 1) {
						trainTabTxv6.setTextAppearance(getActivity(), R.style.text_16_ffffff);
						trainTab6SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_ffffff);
						trainTabTxv4.setTextAppearance(getActivity(), R.style.train_text_16_C3);
						trainTab4SubTitle.setTextAppearance(getActivity(), R.style.train_text_10_C9);
					} else {
						trainTabTxv5.setTextAppearance(getActivity(), R.style.text_16_ffffff);
						trainTabTxv4.setTextAppearance(getActivity(), R.style.train_text_16_C3);
					}
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					trainTabMove.setVisibility(View.GONE);
					selectTab(position == 1 ? 2 : 3);
					// Tab 6's URL is opened as it is, while tab 5's URL first goes through
					// replaceAllParams.
					if (position == 1) {
						if (null != trainTabTxv6.getTag() && !StringUtil.emptyOrNull(trainTabTxv6.getTag().toString())) {
							TrainUrlUtil.jumpByUrl(trainTabTxv6.getTag().toString());
						} else {
							selectTab(1);
						}
					} else {
						if (null != trainTabTxv5.getTag() && !StringUtil.emptyOrNull(trainTabTxv5.getTag().toString())) {
							String url = trainTabTxv5.getTag().toString();
							url = replaceAllParams(url);
							TrainUrlUtil.jumpByUrl(url);
						} else {
							selectTab(1);
						}
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		} else {
			// A left slide always targets the first tab; position only sets the distance, and the
			// only caller passes 1.
			TranslateAnimation backAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, (screenWidth - DeviceInfoUtil.getPixelFromDip(42.0f)) / 4f * -1 * position, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			backAnimation.setDuration(200);
			backAnimation.setInterpolator(new LinearInterpolator());
			backAnimation.setRepeatCount(0);
			trainTabMove.startAnimation(backAnimation);
			backAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					trainTabTxv3.setTextAppearance(getActivity(), R.style.train_text_16_C3);
					trainTab3SubTitleLayout.setVisibility(View.GONE);
					trainTabTxv4.setTextAppearance(getActivity(), R.style.text_16_ffffff);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					trainTabMove.setVisibility(View.GONE);
					// The first tab stays highlighted after the jump; onResume later sees
					// trainTab4 hidden and selects the train tab again.
					selectTab(0);
					if (null != trainTabTxv3.getTag() && !StringUtil.emptyOrNull(trainTabTxv3.getTag().toString())) {
						String url = trainTabTxv3.getTag().toString();
						url = replaceAllParams(url);
						TrainUrlUtil.jumpByUrl(url);
					} else {
						selectTab(1);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
	}

	/**
	 * Three-tab counterpart of selectTab: 0 is the train tab, 1 the left tab and 2 the bus tab.
	 * The switch layout is made visible on every call, and any other index only does that.
	 */
	private void selectThreeTab(int index) {
		threeTabSwitchLayout.setVisibility(View.VISIBLE);
		if (index == 0) {
			trainTab4.setVisibility(View.VISIBLE);
			trainTab3.setVisibility(View.GONE);
			trainTab5.setVisibility(View.GONE);

			trainTabTxv4.setTextAppearance(getActivity(), R.style.train_text_18_C2);
			trainTabTxv3.setTextAppearance(getActivity(), R.style.text_18_ffffff);
			trainTabTxv5.setTextAppearance(getActivity(), R.style.text_18_ffffff);
		} else if (index == 1) {
			trainTab3.setVisibility(View.VISIBLE);
			trainTab4.setVisibility(View.GONE);
			trainTab5.setVisibility(View.GONE);

			trainTabTxv3.setTextAppearance(getActivity(), R.style.train_text_18_C2);
			trainTabTxv4.setTextAppearance(getActivity(), R.style.text_18_ffffff);
			trainTabTxv5.setTextAppearance(getActivity(), R.style.text_18_ffffff);
		} else if (index == 2) {
			trainTab5.setVisibility(View.VISIBLE);
			trainTab4.setVisibility(View.GONE);
			trainTab3.setVisibility(View.GONE);
			trainTabTxv5.setTextAppearance(getActivity(), R.style.train_text_18_C2);
			trainTabTxv4.setTextAppearance(getActivity(), R.style.text_18_ffffff);
			trainTabTxv3.setTextAppearance(getActivity(), R.style.text_18_ffffff);
		}
	}

	//true 右 false 左
	private void animateBusTabSwitch(boolean isRight) {
		// Three-tab slide of one third of (screen width − 20dp): on a 1080px screen at density 3
		// that is (1080 − 60)/3 = 340px. Right goes to the bus tab and left to the first tab. Both
		// fill URL placeholders and go back to the train tab when the tag is empty.
		float duration = 200;
		trainTabMove.setVisibility(View.VISIBLE);
		trainTab3.setVisibility(View.GONE);
		trainTab4.setVisibility(View.GONE);
		trainTab5.setVisibility(View.GONE);
		trainTabMove.clearAnimation();
		if (isRight) {
			TranslateAnimation toRightAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, (screenWidth - DeviceInfoUtil.getPixelFromDip(20.0f)) / 3f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
					0.0f);
			toRightAnimation.setDuration((long) duration);
			toRightAnimation.setInterpolator(new LinearInterpolator());
			toRightAnimation.setRepeatCount(0);
			trainTabMove.startAnimation(toRightAnimation);
			toRightAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					trainTabTxv4.setTextAppearance(getActivity(), R.style.text_18_ffffff);
					trainTabTxv5.setTextAppearance(getActivity(), R.style.train_text_18_C2);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					trainTabMove.setVisibility(View.GONE);
					selectThreeTab(2);
					if (null != trainTabTxv5.getTag() && !StringUtil.emptyOrNull(trainTabTxv5.getTag().toString())) {
						String url = trainTabTxv5.getTag().toString();
						url = replaceAllParams(url);
						TrainUrlUtil.jumpByUrl(url);
					} else {
						selectThreeTab(0);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		} else {
			TranslateAnimation toLeftAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, (screenWidth - DeviceInfoUtil.getPixelFromDip(20.0f)) / 3f * -1, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			toLeftAnimation.setDuration((int) duration);
			toLeftAnimation.setInterpolator(new LinearInterpolator());
			toLeftAnimation.setRepeatCount(0);
			trainTabMove.startAnimation(toLeftAnimation);
			toLeftAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					trainTabTxv3.setTextAppearance(getActivity(), R.style.train_text_18_C2);
					trainTabTxv4.setTextAppearance(getActivity(), R.style.text_18_ffffff);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					trainTabMove.setVisibility(View.GONE);
					selectThreeTab(1);
					if (null != trainTabTxv3.getTag() && !StringUtil.emptyOrNull(trainTabTxv3.getTag().toString())) {
						String url = trainTabTxv3.getTag().toString();
						url = replaceAllParams(url);
						TrainUrlUtil.jumpByUrl(url);
					} else {
						selectThreeTab(0);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
	}

	/**
	 * 替换所有参数 #fromCityName# #fromCityID#
	 */
	public String replaceAllParams(String url) {
		// The field is read into a local so one bean is used for the whole chain. Station codes
		// come from airportName, #routeType# is 2 for round trip and 1 for one-way, the source
		// flags are 2 for hot-search picks and 1 otherwise, and #endDate# is the day after the
		// depart date. If any replacement value is null, String.replace throws; the assignment
		// then never completes, and the URL is returned exactly as passed in.
		TrainInquireCacheBean cacheBean = this.cacheBean;
		try {
			if (cacheBean != null) {
				String endDate = DateUtil.getNextDate(DateUtil.getCalendarByDateStr(cacheBean.departDate));
				url = url.replace("#fromDate#", cacheBean.departDate).replace("#fromCityName#", cacheBean.departStationModel.cityModel.cityName_Combine).replace("#fromCityID#", getCityId(cacheBean.departStationModel.cityModel) + "").replace("#toCityName#", cacheBean.arriveStationModel.cityModel.cityName_Combine).replace("#toCityID#", getCityId(cacheBean.arriveStationModel.cityModel) + "")
						.replace("#fromStationName#", cacheBean.departStationModel.cityModel.cityName).replace("#toStationName#", cacheBean.arriveStationModel.cityModel.cityName).replace("#fromStationCode#", cacheBean.departStationModel.cityModel.airportName)
						.replace("#toStationCode#", cacheBean.arriveStationModel.cityModel.airportName).replace("#routeType#", cacheBean.isInRoundTripModel ? "2" : "1").replace("#isGDOnly#", cacheBean.isGDTrainOnly ? "1" : "0")
						.replace("#returnDate#", cacheBean.returnDate).replace("#departSource#", cacheBean.departStationModel.cityModel.isHotSearchResult ? "2" : "1").replace("#arriveSource#", cacheBean.arriveStationModel.cityModel.isHotSearchResult ? "2" : "1").replace("#endDate#", endDate);
			}
		} catch (Exception e) {
			TrainExceptionLogUtil.logException(getClass().getName(), "replaceAllParams", e);
		}

		return url;
	}

	/**
	 * 根据缓存的车站信息获取ID，没有的话则根据车站数据库判断，还是没有则返回0
	 */
	private int getCityId(CityModel cityModel) {
		if (cityModel.cityID > 0) {
			return cityModel.cityID;
		} else if (!StringUtil.emptyOrNull(cityModel.cityName)) {
			// The name lookup goes through the station database; the ID found there is returned
			// even when it is itself 0.
			cityModel = TrainDBUtil.getTrainCityModelByStationName(cityModel.cityName);
			if (cityModel != null) {
				return cityModel.cityID;
			}
		}
		return 0;
	}

	/**
	 * Starts true, so no wait happens when station data was already initialised. The loader thread
	 * writes it and the polling thread reads it, hence volatile.
	 */
	private volatile boolean stationInitDone = true;

	// 站点未初始化完成时显示加载框，等待初始化结束（最多约10秒）
	private void checkStationInit() {
		// Logs the station init status as initSuccess, fail, or ing for any other state.
		CtripActionLogUtil.logCode("c_station_" + (TrainStationUtil.trainStationInitStatus == TrainStationUtil.TrainStationInitStatus.INTI_SUCCESS ? "initSuccess" : (TrainStationUtil.trainStationInitStatus == TrainStationUtil.TrainStationInitStatus.INIT_FAIL ? "fail" : "ing")));
		// stationInitDone is cleared in onViewCreated before the loader starts, and the loader
		// sets it back to true when TrainStationUtil init returns.
		if (!stationInitDone) {
			final CtripProcessDialogFragmentV2 dialog = TrainDialogUtil.buildDialog(this, true, getMyString(R.string.train_common_loading));
			TaskController.get().executeRunnableOnThread(new Runnable() {
				@Override
				public void run() {
					// Polls every 100 ms. The counter reaches 100 after about 101 sleeps, roughly
					// 10 seconds, and the loading dialog is then dismissed whether or not init has
					// finished.
					int count = 0;
					while (!stationInitDone) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							TrainExceptionLogUtil.logException(getClass().getName(), "checkTrainStation", e);
							e.printStackTrace();
						}
						if (count >= 100) {
							break;
						}
						count++;
					}
					if (dialog != null) {
						dialog.dismissSelf();
					}
				}
			});
		}
	}

	/**
	 * Chooses between the React Native entrance widget and native entrance buttons based on
	 * isRNWidget; both paths load the native bottom menu. The native path builds the entrance
	 * buttons at once without animation, then requests tag labels, and the answer rebuilds them
	 * with the bounce animation.
	 */
	private void setupBottomViews() {
		if (cacheBean.isRNWidget) {
			mMoreEnteranceLayoutRN.setVisibility(View.VISIBLE);
			mMoreEnteranceLayout.setVisibility(View.GONE);
			bottomContainerCRN.setVisibility(View.GONE);
			bottomContainer.setVisibility(View.VISIBLE);
			loadBottomMenu();
			loadRNMoreEntrance();
			registerRNMethods();
		} else {
			mMoreEnteranceLayoutRN.setVisibility(View.GONE);
			mMoreEnteranceLayout.setVisibility(View.VISIBLE);
			bottomContainerCRN.setVisibility(View.GONE);
			bottomContainer.setVisibility(View.VISIBLE);
			loadBottomMenu();
			loadMoreEntrance();
			buildMoreEntrance(false);
			loadEntranceTags();
		}
	}


	/**
	 * Runs from onLoadFinished after station init. The receiver and date-event registrations made
	 * here are the ones onDestroy removes.
	 */
	private void loadInitData() {
		if (TrainCommonConfigUtil.isSOTPV2()) {
			TrainInquireSender.getInstance().sendTrainStationSearchV2();
		} else {
			TrainInquireSender.getInstance().sendTrainStationSearch();
		}
		requestInitConfig();
		getIsNewGuest();
		CtripActionLogUtil.logMarketing("train_main", new HashMap<>());
		registerLocalReceiver();
		registerJsUpdate();
		registerDateEvent();
		saveLocationCityName();
		checkJsVersion();
	}

	/**
	 * Called from onViewCreated before the station loader starts. It builds the tab bar for the
	 * chosen style and the history or transfer row, then starts the new-guest check, skin, bottom
	 * views, flight coupon badge, RN preload and debug view.
	 */
	private void initPage() {
		updateSpringFestivalTag();
		if (newTabStyle) {
			initFourTabs();
		} else {
			loadDictTabConfig();
		}
		refreshHistoryOrTransfer();
		checkNewGuest();
		refreshSearchButtonSkin();
		setupBottomViews();
		checkFlightCouponInfo();
		preloadRN();
		TrainDebugView.getInstance().addDebugView(CtripBaseApplication.getInstance());
		showTravelRecommend();
	}

	/**
	 * The group-travel row is shown only when the A/B test, the config time window and both bound
	 * views allow it; nothing here hides it again.
	 */
	private void showTravelRecommend() {
		if (TrainABTestUtil.isShowTravelRecommend() && mTravelLayout != null && mTravelWeight != null && TrainCommonConfigUtil.isRecommendTravelTimeQuantum()){
			mTravelLayout.setVisibility(View.VISIBLE);
			mTravelWeight.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Decides the festival banner's visibility and text. A cancel time stored within the last 24
	 * hours hides it. Without remote config, the text names the lunar date 29 days ahead. With
	 * config, extraCount days are added instead and #date# in the title is replaced; when both a
	 * begin and an expire date are set, they limit visibility further.
	 */
	private void updateSpringFestivalTag() {

		boolean isShowTag = true;
		String lastCancelTimeStr;
		lastCancelTimeStr = TrainDBUtil.getValueByKey("train_cancel_tag_time");
		if (StringUtil.emptyOrNull(lastCancelTimeStr)) {
			layoutSpringFestivalTag.setVisibility(View.VISIBLE);
			isShowTag = true;
		} else {
			Calendar currentTime = DateUtil.getCurrentCalendar();
			// 关闭后24小时内不再显示
			if (currentTime.getTimeInMillis() - DateUtil.getCalendarByDateTimeStr(lastCancelTimeStr).getTimeInMillis() <= 24 * 60 * 60 * 1000) {
				layoutSpringFestivalTag.setVisibility(View.GONE);
				isShowTag = false;
			} else {
				layoutSpringFestivalTag.setVisibility(View.VISIBLE);
				isShowTag = true;
			}
		}
		Calendar calendar = DateUtil.getCurrentCalendar();
		String config = TrainCommonConfigUtil.getConfigFromCtrip("TrainHomeSpringCalendor", "calendor_config", "");
		if (StringUtil.emptyOrNull(config)) {
			calendar.add(Calendar.DAY_OF_MONTH, 29);
			String[] mFestivalStringArray = LunarCalendarUtil.solarToLunar(calendar);
			tvShowOrderFestivalTicketDate.setText(String.format("今日开售%s的车票", mFestivalStringArray[1] + mFestivalStringArray[2]));
		} else {
			JSONObject mConfigJSONObject;
			try {
				mConfigJSONObject = new JSONObject(config);
				festivalTitle = mConfigJSONObject.optString("title");
				festivalSubtitle = mConfigJSONObject.optString("subtitle");
				festivalUrl = mConfigJSONObject.optString("url");
				festivalLogCode = mConfigJSONObject.optString("logcode");
				festivalBeginDate = mConfigJSONObject.optString("beginDate");
				festivalExpiredDate = mConfigJSONObject.optString("expiredDate");
				festivalExtraDays = mConfigJSONObject.optInt("extraCount");
				// A zero extraCount keeps the layout's default text even when a title is
				// configured.
				if (!StringUtil.emptyOrNull(festivalTitle) && festivalExtraDays != 0) {
					calendar.add(Calendar.DAY_OF_MONTH, festivalExtraDays);
					String[] mFestivalStringArray1 = LunarCalendarUtil.solarToLunar(calendar);

					tvShowOrderFestivalTicketDate.setText(festivalTitle.replace("#date#", mFestivalStringArray1[1] + mFestivalStringArray1[2]));
				}

				if (!StringUtil.emptyOrNull(festivalSubtitle)) {
					tvOrderTicketNotice.setText(festivalSubtitle);
				}

				if (!StringUtil.emptyOrNull(festivalBeginDate) && !StringUtil.emptyOrNull(festivalExpiredDate)) {
					Calendar mCurrentCalendar = DateUtil.getCurrentCalendar();
					Calendar mBeginCalendar = DateUtil.getCalendarByDateStr(festivalBeginDate);
					Calendar mExpireCalendar = DateUtil.getCalendarByDateStr(festivalExpiredDate);
					// Both bounds are inclusive; isShowTag keeps a recent cancel in force even
					// inside the window.
					if (isShowTag && (mCurrentCalendar.compareTo(mBeginCalendar) >= 0) && (mCurrentCalendar.compareTo(mExpireCalendar) <= 0)) {
						layoutSpringFestivalTag.setVisibility(View.VISIBLE);
					} else {
						layoutSpringFestivalTag.setVisibility(View.GONE);
					}
				}
				// The log code is sent whenever the config parses, even when the banner ends up
				// hidden.
				CtripActionLogUtil.logCode(festivalLogCode);
			} catch (JSONException e) {
				TrainExceptionLogUtil.logException(getClass().getName(), "onCreateView", e);
			}
		}
	}

	/**
	 * 获取初始配置
	 */
	private void requestInitConfig() {
		sendInitConfigRequest();
	}

	/**
	 * Hides the bottom notice bar while the init config request runs; sotpCallback decides
	 * afterwards whether notices or the bubble check follow.
	 */
	private void sendInitConfigRequest() {
		if (mTrainInquireBottomLayout != null) {
			mTrainInquireBottomLayout.setVisibility(View.GONE);
		}
		TrainInquireSender.getInstance().sendGetTrainAppInitConfigListV2(cacheBean, sotpCallback);
	}

	/**
	 * Gate for the bottom-menu bubble: checkPopupWindowsShow runs unless the bubble's close button
	 * already stored today's date (format 6) under inquire_bottom_menu_popup. Called from onResume
	 * and from every no-notice path.
	 */
	public void handlePopupAbout(){
		String showDate = TrainDBUtil.getValueByKey("inquire_bottom_menu_popup","");
		String nowDate = DateUtil.getCalendarStrBySimpleDateFormat(Calendar.getInstance(),6);
		if (!showDate.equals(nowDate)){
			checkPopupWindowsShow();
		}
	}

	/**
	 * Completion of the init config request. Success moves on to notice loading; failure keeps the
	 * bar hidden and runs the bubble check, but only when the bar view is bound.
	 */
	private TrainSOTPCallBack sotpCallback = new TrainSOTPCallBack() {
		@Override
		public void onSuccess(Object tag) {
			CtripActionLogUtil.logCode("c_init_success");
			loadNotice();
		}

		@Override
		public void onFailed(SOTPClient.SOTPError error) {
			CtripActionLogUtil.logCode("c_init_fail");
			if (mTrainInquireBottomLayout != null) {
				mTrainInquireBottomLayout.setVisibility(View.GONE);
				handlePopupAbout();
			}
		}
	};

	/**
	 * Same outcomes as sotpCallback, plus hiding the bar when the request starts.
	 */
	private BaseServerInterface serverCallback = new BaseServerInterface() {
		public void bussinessStar(SenderResultModel arg0) {
			if (mTrainInquireBottomLayout != null) {
				mTrainInquireBottomLayout.setVisibility(View.GONE);
			}
		};

		public void bussinessSuccess(String arg0, ResponseModel arg1, boolean arg2) {
			CtripActionLogUtil.logCode("c_init_success");
			loadNotice();
		};

		public void bussinessFail(String arg0, ResponseModel arg1, boolean arg2) {
			CtripActionLogUtil.logCode("c_init_fail");
			if (mTrainInquireBottomLayout != null) {
				mTrainInquireBottomLayout.setVisibility(View.GONE);
				handlePopupAbout();
			}
		};

		public void bussinessCancel(String arg0, ResponseModel arg1) {
		};
	};

	/**
	 * 加载通知
	 */
	private void loadNotice() {
		// Clears the list and fills it with at most one notice: the bean's own notice when it has
		// a title, otherwise the first entry of the TrainNoticeList response. Each path that ends
		// without a notice calls handlePopupAbout instead.
		cacheBean.noticeInfoModels.clear();
		if (cacheBean.noticeInfoModel == null || StringUtil.emptyOrNull(cacheBean.noticeInfoModel.noticeTitle)) {
			TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("14666/json/GetTrainNotice", new TrainSOACallBackV2() {
				@Override
				public void onBack(int errorcode, Object responseBean) {
					handleNoticeResponse(errorcode, (JSONObject) responseBean);
				}

				public void handleNoticeResponse(int errorcode, JSONObject jsonObj) {
					if (checkActivity()) {
						if (errorcode != 0) {
							handlePopupAbout();
						} else {
							try {
								if (jsonObj != null) {
									JSONArray noticeArray = jsonObj.optJSONArray("TrainNoticeList");
									if (noticeArray != null && noticeArray.length() != 0) {
										// Only the first entry is used, re-parsed from its string
										// form into its title, jump URL and action code.
										JSONObject jo = new JSONObject(noticeArray.get(0).toString());
										String title = jo.optString("Title");
										String jumpUrl = jo.optString("JumpUrl");
										String logCode = jo.optString("ActionCode");
										cacheBean.noticeInfoModels.add(new TrainNoticeModel(title, jumpUrl, logCode));
										showNotice();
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
					}
				}
			});
		} else {
			noticeTitle = cacheBean.noticeInfoModel.noticeTitle;
			noticeContent = cacheBean.noticeInfoModel.noticeContent;
			cacheBean.noticeInfoModels.add(new TrainNoticeModel(noticeTitle, noticeContent, "c_notice"));
			showNotice();
		}
	}

	/**
	 * Set only from the bean's notice; onClick compares against it to tell a local notice from a
	 * fetched one.
	 */
	private String noticeTitle = "";
	private String noticeContent = "";

	/**
	 * The bar stays hidden unless the list has an entry, and only the first title is scrolled.
	 */
	private void showNotice() {
		if (mTrainInquireBottomLayout != null) {
			mTrainInquireBottomLayout.setVisibility(View.GONE);
			if (!cacheBean.noticeInfoModels.isEmpty()) {
				ArrayList<String> stringList = new ArrayList<String>();
				stringList.add(cacheBean.noticeInfoModels.get(0).title);
				mNoticeView.setStringList(stringList);
				mNoticeView.start();
				mTrainInquireBottomLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 从配置加载更多入口
	 */
	private void loadMoreEntrance() {
		// Config values arrive with escaped quotes, which are unescaped before parsing; an empty
		// config falls back to the string resource. getInquireEnterance returns an empty list on a
		// parse error.
		String entranceConfig = TrainCommonConfigUtil.getConfigFromCtrip("TrainInquireMultiEnterance", "entrance_list", "");
		entranceConfig = entranceConfig.replaceAll("\\\\\"", "\"");
		if (StringUtil.emptyOrNull(entranceConfig)) {
			entranceConfig = getMyString(R.string.train_inquire_entrance);
		}
		cacheBean.otherEnterModels.clear();
		cacheBean.otherEnterModels.addAll(getInquireEnterance(entranceConfig));
	}

	/**
	 * 获取更多入口的标签类型
	 */
	private void loadEntranceTags() {
		// Sends all entrance action codes joined with a trailing comma each, for example 'a,b,'.
		// Returned tags go to every entrance whose code matches, ignoring case, and the entrances
		// are then rebuilt with the bounce animation. On a failed request or a parse error they
		// are rebuilt with their old tags. With no entrances, no request is made and no animation
		// runs.
		String actionCodes = "";
		for (TrainOtherEnterModel otherEnterModel : cacheBean.otherEnterModels) {
			actionCodes = actionCodes + otherEnterModel.action_code + ",";
		}
		if (!StringUtil.emptyOrNull(actionCodes)) {
			HashMap<String, Object> requestMaps = new HashMap<String, Object>();
			requestMaps.put("EnteranceCodes", actionCodes);
			TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("14666/json/GetOtherRecommendLable", requestMaps, new TrainSOACallBackV2() {
				@Override
				public void onBack(int errorcode, Object responseBean) {
					handleMoreEntranceTags(errorcode, (JSONObject) responseBean);
				}

				public void handleMoreEntranceTags(int errorcode, JSONObject jsonObj) {
					if (checkActivity()) {
						if (errorcode != 0) {
							buildMoreEntrance(true);
						} else {
							try {
								JSONArray lableArray = jsonObj.optJSONArray("RecommendLableList");
								if (lableArray != null && lableArray.length() > 0) {
									for (int i = 0; i < lableArray.length(); i++) {
										JSONObject jo = new JSONObject(lableArray.get(i).toString());
										String enterCode = jo.optString("EnteranceCode");
										String tags = jo.optString("Tags");
										// Entries with empty Tags leave the existing tag of
										// matching entrances as it was.
										if (!StringUtil.emptyOrNull(tags)) {
											for (TrainOtherEnterModel otherEnterModel : cacheBean.otherEnterModels) {
												if (otherEnterModel.action_code.equalsIgnoreCase(enterCode)) {
													otherEnterModel.tag = tags;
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
					}
				}
			});

		}
	}

	/**
	 * The first load in the process (tracked by the static firstLoadRNWeiget) attaches the RN
	 * component after a 200 ms delay; later loads attach it at once. The flag is cleared before
	 * the delay is posted.
	 */
	private void loadRNMoreEntrance() {
		if (mMoreEnteranceLayoutRN != null) {
			if (!TrainCommonConfigUtil.firstLoadRNWeiget && mMoreEnteranceLayoutRN != null) {
				mMoreEnteranceLayoutRN.setCRNBaseParam(TrainCrnComponentConst.TrainInquireOtherEntrance);
			} else {
				TrainCommonConfigUtil.firstLoadRNWeiget = false;
				ThreadUtils.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mMoreEnteranceLayoutRN != null) {
							mMoreEnteranceLayoutRN.setCRNBaseParam(TrainCrnComponentConst.TrainInquireOtherEntrance);
						}
					}
				}, 200);
			}
		}
	}

	/**
	 * 创建精简的入口
	 */
	private void buildMoreEntrance(boolean startAnimationMenu) {
		// Rebuilds the native entrance row from otherEnterModels. creatMenu returns the entrance
		// view and, optionally, a second view that is collected for the bounce sequence.
		mMoreEnteranceLayout.removeAllViews();
		entranceViews.clear();
		if (cacheBean.otherEnterModels != null && !cacheBean.otherEnterModels.isEmpty()) {
			for (TrainOtherEnterModel otherEnterModel : cacheBean.otherEnterModels) {
				View[] viewArr = TrainViewUtils.creatMenu(getActivity(), otherEnterModel);
				mMoreEnteranceLayout.addView(viewArr[0]);
				viewArr[0].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (CheckDoubleClick.isFastDoubleClick()) {
							return;
						}
						try {
							// The model is read back from the view's tag; without a tag or URL the
							// click does nothing.
							TrainOtherEnterModel otherEnterModels = (TrainOtherEnterModel) view.getTag();

							if (otherEnterModels != null && !StringUtil.emptyOrNull(otherEnterModels.url)) {
								if (!StringUtil.emptyOrNull(otherEnterModels.action_code)) {
									CtripActionLogUtil.logCode("c_inquire_" + otherEnterModels.action_code);
								}
								TrainUrlUtil.jumpByUrl(replaceAllParams(otherEnterModels.url));
							}
						} catch (Exception e) {
							TrainExceptionLogUtil.logException(getClass().getName(), "buildMoreEnterance", e);
						}
					}
				});
				if (viewArr.length == 2 && viewArr[1] != null) {
					entranceViews.add(viewArr[1]);
				}
			}

			// With animation, the first bounce starts 500 ms later on a new Handler, which
			// replaces any earlier one in entranceHandler.
			if (startAnimationMenu) {
				entranceHandler = new Handler();
				entranceHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						playEntranceAnimation();
					}
				}, 500);
			}
		}
	}

	@Override
	public String getTagName() {
		return TAG;
	}

	public static final String TAG = "TrainInquireFragment";

	/** 动画顺序index */
	private int entranceAnimIndex = 0;
	/** 需要动画的进入口View */
	private ArrayList<View> entranceViews = new ArrayList<View>();

	private Handler entranceHandler = null;

	/** 执行回弹动画 */
	private void playEntranceAnimation() {
		// Shows and bounces the view at entranceAnimIndex. bounceListener raises the index 500 ms
		// after each bounce starts, so the views bounce one after another until the index passes
		// the end of the list.
		if (entranceViews != null && !entranceViews.isEmpty() && entranceAnimIndex < entranceViews.size()) {
			View view = entranceViews.get(entranceAnimIndex);
			view.setVisibility(View.VISIBLE);
			playBounceAnimation(view);
		}
	}

	/** 添加回弹动画 */
	private void playBounceAnimation(View view) {
		// Four scale steps of 240 ms each, offset by 0, 240, 480 and 720 ms and all centred on the
		// view, grow it from 0 to 1.05, shrink it to 0.95, grow it to 1.01 and settle it at 1. The
		// whole bounce lasts 960 ms.
		float anchorY = 0.5f;
		float anchorX = 0.5f;

		AnimationSet animationSet = new AnimationSet(false);
		ScaleAnimation scaleUp = new ScaleAnimation(0f, 1.05f, 0f, 1.05f, Animation.RELATIVE_TO_SELF, anchorX, Animation.RELATIVE_TO_SELF, anchorY);
		scaleUp.setDuration(240);
		animationSet.addAnimation(scaleUp);

		ScaleAnimation scaleSmaller = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, anchorX, Animation.RELATIVE_TO_SELF, anchorY);
		scaleSmaller.setDuration(240);
		scaleSmaller.setStartOffset(240);
		animationSet.addAnimation(scaleSmaller);

		ScaleAnimation scaleUpAgain = new ScaleAnimation(0.95f, 1.01f, 0.95f, 1.01f, Animation.RELATIVE_TO_SELF, anchorX, Animation.RELATIVE_TO_SELF, anchorY);
		scaleUpAgain.setDuration(240);
		scaleUpAgain.setStartOffset(240 * 2);
		animationSet.addAnimation(scaleUpAgain);

		ScaleAnimation scaleNormal = new ScaleAnimation(1.01f, 1f, 1.01f, 1f, Animation.RELATIVE_TO_SELF, anchorX, Animation.RELATIVE_TO_SELF, anchorY);
		scaleNormal.setDuration(240);
		scaleNormal.setStartOffset(240 * 3);
		animationSet.addAnimation(scaleNormal);

		animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animationSet.setAnimationListener(bounceListener);
		animationSet.setFillAfter(false);

		view.setAnimation(animationSet);
		animationSet.startNow();
	}

	/**
	 * The next bounce is scheduled 500 ms after each one starts, so consecutive bounces overlap by
	 * 960 − 500 = 460 ms.
	 */
	private Animation.AnimationListener bounceListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			if (null != entranceHandler) {
				entranceHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						entranceAnimIndex = entranceAnimIndex + 1;
						playEntranceAnimation();
					}
				}, 500);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}


	/** 保存用户输入的数据 */
	@Override
	public boolean onSaveUserRecord() {
		// When the parent class does not handle saving, the bean writes all its record data, and
		// false is still returned.
		boolean isHandle = super.onSaveUserRecord();
		if (!isHandle) {
			if (cacheBean != null) {
				cacheBean.saveToRecordAll();
			}
			isHandle = false;
		}
		return isHandle;
	}

	/**
	 * 加载缓存的主页数据
	 */
	private void loadCacheData() {
		// Fills the bean from saved records in dependency order: the return date is derived from
		// the depart date read just before it, and refreshTravelCheck uses the round-trip flag and
		// dates set before it.
		if (cacheBean == null) {
			cacheBean = new TrainInquireCacheBean();
		}
		HashMap<String, Object> map = cacheBean.getAllRecordData();
		readDepartDate(map);
		readReturnDate(map);
		readRoundTripMode(map);
		readStations(map);
		readGdOnly(map);
		refreshTravelCheck();
	}

	/**
	 * 读取缓存的出发日期种类，判断是否需要延期
	 */
	private void readDepartDate(HashMap<String, Object> map) {
		String date = map.containsKey("departDate") ? (String) map.get("departDate") : "";
		cacheBean.departDate = TrainDateUtil.getDateSince(date);
	}

	/**
	 * 读取缓存的返程日期
	 */
	private void readReturnDate(HashMap<String, Object> map) {
		String returnDate = map.containsKey("returnDate") ? (String) map.get("returnDate") : "";
		cacheBean.returnDate = TrainDateUtil.getReturnDateWithDepart(cacheBean.departDate, returnDate);
	}

	/**
	 * 读取缓存的往返标识
	 */
	private void readRoundTripMode(HashMap<String, Object> map) {
		String roundtrip = map.containsKey("InReturnModel") ? (String) map.get("InReturnModel") : "";
		// Only the stored string "1", in any case, selects round-trip; anything else, including a
		// missing key, means one-way.
		cacheBean.isInRoundTripModel = "1".equalsIgnoreCase(roundtrip);
	}

	/**
	 * 读取缓存的起始车站
	 */
	private void readStations(HashMap<String, Object> map) {
		// The station models come from the map returned by getLastStationInfo, under
		// departCityList and arriveCityList, not from the record map that was passed in.
		map = TrainDateUtil.getLastStationInfo(map, true);
		cacheBean.departStationModel = (CityModelForCityList) map.get("departCityList");
		cacheBean.arriveStationModel = (CityModelForCityList) map.get("arriveCityList");
	}

	/**
	 * 读取GD开关
	 */
	private void readGdOnly(HashMap<String, Object> map) {
		// toString lets a non-string stored value still be compared; only "1" turns the flag on,
		// and a missing key turns it off.
		if (map.containsKey("trainGDOnly")) {
			String gdonly = map.get("trainGDOnly").toString();
			cacheBean.isGDTrainOnly = gdonly.equalsIgnoreCase("1");
		} else {
			cacheBean.isGDTrainOnly = false;
		}
	}

	/**
	 * 进入车次列表
	 */
	public void searchTrain() {
		// Validates the form and navigates. Missing station models return silently, and empty
		// names show an error dialog. When both cities are on the fixed list checked by
		// isTaiwanCity, an H5 page opens. A student search on a date the check rejects stops with
		// a dialog. Otherwise the trip, plus its reverse in round-trip mode, is put at the front
		// of the stored history before doSearchNavigate.
		if (getResources() != null && checkActivity()) {
			if (cacheBean.departStationModel == null || cacheBean.departStationModel.cityModel == null || cacheBean.arriveStationModel == null || cacheBean.arriveStationModel.cityModel == null) {
				return;
			}
			String departname = cacheBean.departStationModel.cityModel.cityName;
			String arrivename = cacheBean.arriveStationModel.cityModel.cityName;
			if (TrainStringUtil.isEmpty(departname)) {
				TrainDialogUtil.showErrorDialog(this, getMyString(R.string.error_no_departcity));
			} else if (TrainStringUtil.isEmpty(arrivename)) {
				TrainDialogUtil.showErrorDialog(this, getMyString(R.string.error_no_arrivecity));
			} else {
				if (isTaiwanCity(cacheBean.arriveStationModel.cityModel) && isTaiwanCity(cacheBean.departStationModel.cityModel)) {
					goH5(24, "");
					CtripActionLogUtil.logCode("c_taiwan_search");
				} else {
					final boolean isStudent = cacheBean.isStudentTicket;
					if (isStudent) {
						// A non-empty result from the date check means the depart date is not
						// allowed for student tickets; configured wording is preferred over the
						// built-in message.
						if (!StringUtil.emptyOrNull(TrainPassengerUtil.checkStudentTicketDepartDateOfCtrip(cacheBean.departDate))) {
							String msg = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.inquire.dialog.studet");
							msg = StringUtil.emptyOrNull(msg) ? "学生票乘车时间为6月1日-9月30日，12月1日-3月31日，请修改出发日期" : msg;
							TrainDialogUtil.showCommonSingleDialog(this, msg, "确定", TAG_SHOW_STUDENT_DIALOG);
							return;
						}
					}
					final String historyTripV2 = TrainDBUtil.getValueByKey("train.history.tripv2", "");

					// In round-trip mode the outbound entry is added before the return entry, so
					// the return path ends up second in the history.
					final JSONArray showTrip = new JSONArray();
					if (cacheBean.isInRoundTripModel) {
						// 往返
						JSONObject goObj = new JSONObject();
						JSONObject returnObj = new JSONObject();
						try {
							goObj.put("departModel", JsonUtil.simpleObjectToJson(cacheBean.departStationModel.cityModel));
							goObj.put("arriveModel", JsonUtil.simpleObjectToJson(cacheBean.arriveStationModel.cityModel));
							goObj.put("tripPath", cacheBean.departStationModel.cityModel.cityName + "-" + cacheBean.arriveStationModel.cityModel.cityName);

							returnObj.put("arriveModel", JsonUtil.simpleObjectToJson(cacheBean.departStationModel.cityModel));
							returnObj.put("departModel", JsonUtil.simpleObjectToJson(cacheBean.arriveStationModel.cityModel));
							returnObj.put("tripPath", cacheBean.arriveStationModel.cityModel.cityName + "-" + cacheBean.departStationModel.cityModel.cityName);

							showTrip.put(goObj);
							showTrip.put(returnObj);
						} catch (Exception e) {
							TrainExceptionLogUtil.logException(getClass().getName(), "searchTrain", e);
						}
					} else {
						try {
							JSONObject goObj = new JSONObject();
							goObj.put("departModel", JsonUtil.simpleObjectToJson(cacheBean.departStationModel.cityModel));
							goObj.put("arriveModel", JsonUtil.simpleObjectToJson(cacheBean.arriveStationModel.cityModel));
							goObj.put("tripPath", cacheBean.departStationModel.cityModel.cityName + "-" + cacheBean.arriveStationModel.cityModel.cityName);
							showTrip.put(goObj);
						} catch (Exception e) {
							TrainExceptionLogUtil.logException(getClass().getName(), "searchTrain", e);
						}
					}

					if (StringUtil.emptyOrNull(historyTripV2)) {
						TrainDBUtil.saveKeyValue("train.history.tripv2", showTrip.toString());
					} else {
						TrainDBUtil.saveKeyValue("train.history.tripv2", getWillSavedHistoryStr(historyTripV2, showTrip));
					}
					refreshHistoryOrTransfer();
					doSearchNavigate();

				}
			}
		}
	}

	/**
	 * Puts the new trip entries first and keeps at most 10 entries in total, dropping older
	 * entries with the same tripPath. For example, with one new entry A and stored [B, A, C],
	 * count starts at 1, B makes it 2, A is skipped as a duplicate and C makes it 3, giving [A, B,
	 * C]. A trip array of other than one or two entries, or history that fails to parse, returns
	 * the stored string unchanged.
	 */
	public String getWillSavedHistoryStr(String orginHistory, JSONArray trip) {
		try {
			JSONArray array = new JSONArray(orginHistory);

			if (array.length() > 0 && trip.length() == 1) {
				int count = 1;
				JSONArray modifyArray = new JSONArray();
				modifyArray.put(trip.getJSONObject(0));
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					if (!jsonObj.optString("tripPath").equals(trip.getJSONObject(0).optString("tripPath"))) {
						if (++count <= 10) {
							modifyArray.put(jsonObj);
						}
					}
				}
				orginHistory = modifyArray.toString();
			} else if (array.length() > 0 && trip.length() == 2) {
				int count = 2;
				JSONArray modifyArray = new JSONArray();
				modifyArray.put(trip.getJSONObject(0));
				modifyArray.put(trip.getJSONObject(1));
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					String tripPath = jsonObj.optString("tripPath");
					if (!tripPath.equals(trip.getJSONObject(0).optString("tripPath")) && !tripPath.equals(trip.getJSONObject(1).optString("tripPath"))) {
						if (++count <= 10) {
							modifyArray.put(jsonObj);
						}
					}
				}
				orginHistory = modifyArray.toString();
			}
		} catch (Exception e) {
			TrainExceptionLogUtil.logException(getClass().getName(), "getWillSavedHistoryStr", e);
			e.printStackTrace();
		}
		return orginHistory;
	}

	/**
	 * 导航进去
	 */
	private void doSearchNavigate() {
		// Logs the search, then picks one destination. Group travel, when on, opens the combined
		// trip page. Round-trip opens the round-trip list, or shows a toast when either end is a
		// scenic page. The scenic list opens when either end is a scenic page or a configured
		// scenery city. Everything else goes to the normal traffic list.
		logSearchTrace();
		if (travelMode == 1) {
			try {
				String hotelUrl = TrainCommonConfigUtil.getConfigFromCtrip("TrainConfig", "train.hotel.url",
						"/rn_diytour_s/_crn_config?CRNModuleName=rn_diytour_s&CRNType=1&initialPage=confirm&sourcefrom=trainindex&type=#routeType#&isHSRorEMU=#isGDOnly#&dnm=#fromStationName#&dcd=#fromStationCode#&anm=#toStationName#&acd=#toStationCode#&ddate=#fromDate#&rdate=#returnDate#&ds=#departSource#&as=#arriveSource#");
				hotelUrl = replaceAllParams(hotelUrl);
				TrainUrlUtil.jumpByUrl(hotelUrl);
			} catch (Exception e) {
				TrainExceptionLogUtil.logException(getClass().getName(), "train_go_next_travel", e);
			}
			CtripActionLogUtil.logCode("c_search_train_travel");
		} else if (cacheBean.isInRoundTripModel) {
			String scenicName = "";
			if (cacheBean.departStationModel.cityModel.isScenicPage) {
				scenicName = cacheBean.departStationModel.cityModel.cityName;
			} else if (cacheBean.arriveStationModel.cityModel.isScenicPage) {
				scenicName = cacheBean.arriveStationModel.cityModel.cityName;
			}
			if (!StringUtil.emptyOrNull(scenicName)) {
				CtripActionLogUtil.logCode("c_scenic_no");
				CommonUtil.showToast(scenicName + "暂不支持往返预订，请选择单程。");
			} else {
				CtripActionLogUtil.logCode("c_go_return");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("departName", TrainUrlUtil.encodeUrlParam(cacheBean.departStationModel.cityModel.cityName));
				params.put("arriveName", TrainUrlUtil.encodeUrlParam(cacheBean.arriveStationModel.cityModel.cityName));
				// Dashes are removed from both dates for this page.
				params.put("departDate", cacheBean.departDate.replace("-", ""));
				params.put("returnDate", cacheBean.returnDate.replace("-", ""));
				params.put("departCode", cacheBean.departStationModel.cityModel.airportName);
				params.put("arriveCode", cacheBean.arriveStationModel.cityModel.airportName);
				params.put("isGD", cacheBean.isGDTrainOnly ? "1" : "0");
				params.put("isStu", cacheBean.isStudentTicket ? "1" : "0");
				TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.DepartureTrainList, params);
			}
		} else if (cacheBean.arriveStationModel.cityModel.isScenicPage || cacheBean.departStationModel.cityModel.isScenicPage) {
			jumpToScenicList();
		} else {
			if (isSceneryCity(cacheBean.arriveStationModel.cityModel) || isSceneryCity(cacheBean.departStationModel.cityModel)) {
				jumpToScenicList();
			} else {
				jumpToTrafficList();
			}
		}
	}

	/**
	 * A city counts as scenery only when it has no station code (empty airportName) and its name
	 * matches one of the configured '|'-separated names, ignoring case.
	 */
	boolean isSceneryCity(CityModel cityModel) {
		if (cityModel != null && StringUtil.emptyOrNull(cityModel.airportName)) {
			String sceneryStationConfig = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.scenery.station", "九寨沟|西双版纳|香格里拉");
			String[] stations = sceneryStationConfig.split("\\|");
			for (String station : stations) {
				if (station.equalsIgnoreCase(cityModel.cityName)) {
					return true;
				}
			}
		}
		return false;
	}

	void jumpToScenicList() {
		CtripActionLogUtil.logCode("c_go_scinic");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("departName", TrainUrlUtil.encodeUrlParam(cacheBean.departStationModel.cityModel.cityName));
		params.put("arriveName", TrainUrlUtil.encodeUrlParam(cacheBean.arriveStationModel.cityModel.cityName));
		params.put("departCode", cacheBean.departStationModel.cityModel.airportName);
		params.put("arriveCode", cacheBean.arriveStationModel.cityModel.airportName);
		params.put("departDate", cacheBean.departDate);
		TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.ScenicTrafficListIndex, params);
	}

	/**
	 * Saves the search intent, then either leaves navigation to the bus action (SOTP v2) or builds
	 * a traffic cache bean and sends the search request. In that second path the target activity
	 * class is resolved through the bus, picking the Kotlin page when that A/B test is on.
	 */
	void jumpToTrafficList() {
		CtripActionLogUtil.logCode("c_traffic");
		cacheBean.saveSearchIntentionData();
		if (TrainCommonConfigUtil.isSOTPV2()) {
			jumpTrafficSotp();
		} else {
			TrainTrafficCacheBean trafficCacheBean = new TrainTrafficCacheBean();
			trafficCacheBean.searchBeginTime = System.currentTimeMillis();
			trafficCacheBean.isGDTrainOnly = cacheBean.isGDTrainOnly;
			trafficCacheBean.departDate = cacheBean.departDate;
			trafficCacheBean.departStationModel = cacheBean.departStationModel.cityModel.clone();
			trafficCacheBean.arriveStationModel = cacheBean.arriveStationModel.cityModel.clone();
			trafficCacheBean.isStudentTicket = cacheBean.isStudentTicket;
			SenderResultModel sotpSendModel = TrainHotSearchSender.getInstance().sendSearchConditionRequest(trafficCacheBean);
			// 发送请求
			try {
				if (getActivity() != null && getActivity() instanceof CtripBaseActivity) {
					CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sotpSendModel);
					bussinessSendModelBuilder.setJumpFirst(true).setViewData(trafficCacheBean);
					CtripBussinessExchangeModel exchangeModel = bussinessSendModelBuilder.create();
					if (TrainABTestUtil.isKotlinTransferVersion()) {
						bussinessSendModelBuilder.setJumpClass(Class.forName((String) Bus.callData(getActivity(), "train_part/trafficKT")));

					} else {
						bussinessSendModelBuilder.setJumpClass(Class.forName((String) Bus.callData(getActivity(), "train_part/traffic")));
					}
					CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivity) getActivity());
				}
			} catch (Exception e) {
				TrainExceptionLogUtil.logException(getClass().getName(), "sendTrainTrafficConditionService", e);
			}
		}
	}

	/**
	 * Passes the search start time, high-speed flag, depart date, both station models and the
	 * student flag to the chosen bus action.
	 */
	private void jumpTrafficSotp() {
		String action = "train_part/traffic_jump";
		if (TrainABTestUtil.isKotlinTransferVersion()) {
			action = "train_part/trafficKT_jump";
		}
		long searchBeginTime = System.currentTimeMillis();
		boolean isGDTrainOnly = cacheBean.isGDTrainOnly;
		String departDate = cacheBean.departDate;
		CityModel departStationModel = cacheBean.departStationModel.cityModel.clone();
		CityModel arriveStationModel = cacheBean.arriveStationModel.cityModel.clone();
		boolean isStudentTicket = cacheBean.isStudentTicket;
		Bus.callData(getActivity(), action, searchBeginTime, isGDTrainOnly, departDate, departStationModel, arriveStationModel, isStudentTicket);
	}

	/**
	 * Registers the depart and arrive pickers and the swap animation listener. Clicks on the swap
	 * control are disabled while the animation runs, and the bean's cities are exchanged only when
	 * it ends.
	 */
	private void setupCityChangeView(final TrainCityChangeView csView) {
		csView.setDepartListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CheckDoubleClick.isFastDoubleClick()) {
					CtripActionLogUtil.logCode("c_departure_city");
					goCitySelect(true);
				}
			}
		});

		csView.setArriverListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CheckDoubleClick.isFastDoubleClick()) {
					CtripActionLogUtil.logCode("c_arrive_city");
					goCitySelect(false);
				}
			}
		});

		csView.setAnimationEndListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				csView.setCLickSwitch(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				swapCities(csView);
				csView.setCLickSwitch(true);
			}
		});

		csView.buildListener();
	}

	/**
	 * Exchanges the two station models in the bean and relabels the view; nothing happens when
	 * either model or its cityModel is missing.
	 */
	private void swapCities(TrainCityChangeView csView) {
		if (csView != null && cacheBean != null && cacheBean.departStationModel != null && cacheBean.arriveStationModel != null) {
			CityModelForCityList temp = cacheBean.departStationModel;
			CityModelForCityList departModel = cacheBean.departStationModel;
			CityModelForCityList arriverModel = cacheBean.arriveStationModel;
			if (departModel != null && arriverModel != null && departModel.cityModel != null && arriverModel.cityModel != null) {
				cacheBean.departStationModel = arriverModel;
				cacheBean.arriveStationModel = temp;
				csView.refreshAnimView();
				csView.setDepartText(arriverModel.cityModel.cityName);
				csView.setArriveText(temp.cityModel.cityName);
			}
		}
	}

	/**
	 * 进入往返日历
	 */
	private void goRoundTripCalendar(boolean focusArrive) {
		TrainActivityHelper.goChooseRTCalender(getActivity(), cacheBean.departDate, cacheBean.returnDate, focusArrive, cacheBean.isStudentTicket);
	}

	/**
	 * 进入日历
	 */
	private void goCalendar() {
		TrainActivityHelper.goChooseCalender(getActivity(), cacheBean.departDate, true, true, cacheBean.isStudentTicket, null, calendarFromHome, true);
	}

	/**
	 * Remembers which side opened the city list, so getCityBack knows which station to replace.
	 */
	private boolean isDepartSelect = false;

	/**
	 * 进入城市列表
	 */
	private void goCitySelect(boolean isDepart) {
		goCityList(isDepart, isDepart ? cacheBean.departStationModel : cacheBean.arriveStationModel);
	}

	/**
	 * 进入城市列表
	 */
	private void goCityList(boolean isDepart, CityModelForCityList cityModel) {
		// Request code 4121 marks the depart side and 4120 the arrive side for the older city
		// list; the newer list returns its result through the callback.
		isDepartSelect = isDepart;
		int requestCode = isDepart ? 4121 : 4120;
		if (checkActivity()) {
			if (TrainCommonConfigUtil.isCityListNewVersion()) {
				TrainActivityHelper.goCityListV2(getActivity(), requestCode, cityModel, isDepart, true, "Ctrip", new CityListCallback() {
					@Override
					public void onResult(Object result) {
						if (result != null && result instanceof CityModelForCityList) {
							getCityBack((CityModelForCityList) result);
						}
					}
				});
			} else {
				TrainActivityHelper.goCityList(getActivity(), requestCode, cityModel, isDepart, true, "Ctrip", null);
			}
		}
	}

	/**
	 * 刷新出发、返程日期
	 */
	private void refreshDates() {
		mDepartDate.setText(TrainDateUtil.getMMdd(cacheBean.departDate));
		mDepartWeek.setText(TrainDateUtil.getHotTagV3(cacheBean.departDate));
		mReturnDate.setText(TrainDateUtil.getMMdd(cacheBean.returnDate));
		mReturnWeek.setText(TrainDateUtil.getHotTagV3(cacheBean.returnDate));
	}

	/**
	 * 刷新高铁、学生票选项
	 */
	private void refreshCheckboxes() {
		TrainViewUtils.handleFontCheckBox(getActivity(), mGDOnlyCheck, cacheBean.isGDTrainOnly);
		TrainViewUtils.handleFontCheckBox(getActivity(), mStudentCheck, cacheBean.isStudentTicket);
		mInquireBtn.setText(getMyString(cacheBean.isStudentTicket ? R.string.train_inquire_searchstudent : R.string.train_search_btn));
	}

	/**
	 * 刷新出发、到达城市名
	 */
	private void refreshCityText() {
		if (cacheBean.departStationModel != null && mCitySelectView != null && cacheBean.departStationModel.cityModel != null) {
			mCitySelectView.setDepartText(cacheBean.departStationModel.cityModel.cityName);
		}
		if (cacheBean.arriveStationModel != null && mCitySelectView != null && cacheBean.arriveStationModel.cityModel != null) {
			mCitySelectView.setArriveText(cacheBean.arriveStationModel.cityModel.cityName);
		}
	}

	/**
	 * 加载底部菜单
	 */
	private void loadBottomMenu() {
		// Unescapes quotes in the configured tab list and falls back to the string resource when
		// it is empty.
		String menuConfig = TrainCommonConfigUtil.getConfigFromCtrip("TrainHomeBottomConfig", "tab_list", "").replaceAll("\\\\\"", "\"");
		addBottomMenus(getMenuSettingFromJson(StringUtil.emptyOrNull(menuConfig) ? getMyString(R.string.train_inquire_menu) : menuConfig));
	}

	/**
	 * 按皮肤配置修改查询按钮
	 */
	private void refreshSearchButtonSkin() {
		// The selector drawable is passed to displayImage as the default background. The text
		// colour changes only when a skin colour is configured, given as hex without '#'; a
		// malformed colour throws and is only logged.
		try {
			String btnBackground = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.SearchBtnBackground);
			String btnTextColor = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.SearchBtnTextColor);
			TrainViewUtils.displayImage(getActivity(), mInquireView, btnBackground, ctrip.android.train.R.drawable.train_search_bt_selector);
			if (!StringUtil.emptyOrNull(btnTextColor)) {
				mInquireBtn.setTextColor(Color.parseColor("#" + btnTextColor));
			}
		} catch (Exception e) {
			TrainExceptionLogUtil.logException(getClass().getName(), "changeSearchBtnIfNeed", e);
			LogUtil.e("load search setting fail");
		}
	}

	/**
	 * Each menu gets an equal share of the row through weight 1; views are appended without
	 * clearing the container first.
	 */
	private void addBottomMenus(ArrayList<TrainMenuModel> menuList) {
		if (!menuList.isEmpty()) {
			bottomContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < menuList.size(); i++) {
				bottomContainer.addView(TrainViewUtils.creatMenu(getActivity(), menuList.get(i)), createMenuLayoutParams());
			}
		}
	}


	/**
	 * At most one bubble exists: showPopUpWindow does nothing while this is non-null. The close
	 * button dismisses the bubble but keeps the reference; onDestroy dismisses it and clears it.
	 */
	PopupWindow popupWindow = null;
	/**
	 * Description: 检查是否需要在底部菜单上方显示气泡
	 * */
	public void checkPopupWindowsShow() {

		// Asks the service whether to show a bubble. If it says yes, the server's configs string
		// must split into three '|' parts, and its jumpUrl is used. If it says no, any open bubble
		// is dismissed and the local two-part config is tried instead. When that text contains
		// 超级会员, the bubble appears only for members; otherwise c_no_sale_sm is logged.
		if (checkActivity()) {
			HuocheService.getInstance().checkIsShowBubble(new ZTCallbackBase() {
				@Override
				public void onSuccess(Object object) {
					handlePopupConfig((Train6Result) object);
				}

				public void handlePopupConfig(Train6Result result) {
					if (null != result) {
						JSONObject json = (JSONObject) result.dataInfo;
						Boolean isShowWindow = json.optBoolean("isShow");
						String popConfig = json.optString("configs");
						String jumpUrl = json.optString("jumpUrl");
						if (isShowWindow) {
							if (!StringUtil.emptyOrNull(popConfig)) {
								String[] vipPopConfig = popConfig.split("\\|");
								if (vipPopConfig.length == 3) {

									showPopUpWindow(vipPopConfig, jumpUrl);
								}
							}
						} else {
							if (popupWindow != null) {
								popupWindow.dismiss();
							}
							String popConfig2 = TrainCommonConfigUtil.getTrainInquirePopConfig();
							if (!StringUtil.emptyOrNull(popConfig2)) {
								final String[] popConfigs = popConfig2.split("\\|");
								if (popConfigs != null && popConfigs.length == 2) {
									if (popConfigs[1].indexOf("超级会员") >= 0) {
										HuocheService.getInstance().checkUserIsSuperMember(new ZTCallbackBase() {
											@Override
											public void onSuccess(Object object) {
												handleSuperMemberResult((Train6Result) object);
											}


											public void handleSuperMemberResult(Train6Result result) {
												// dataInfo is read as a boolean string, so anything
												// other than "true" in any case counts as not a
												// member.
												if (null != result && Boolean.valueOf(result.dataInfo.toString())) {
													showPopUpWindow(popConfigs, "");
												} else {
													CtripActionLogUtil.logCode("c_no_sale_sm");
												}
											}
										});
									} else {
										showPopUpWindow(popConfigs, "");
									}
								}
							}
						}
					}
				}
			});

		}
	}

	/**
	 * Builds the bubble and anchors it above the bottom menu. popConfig[0] is a 1-based menu index
	 * and popConfig[1] the text; a non-numeric index throws. Nothing is built when the menu row is
	 * empty or a bubble already exists.
	 */
	public void showPopUpWindow(final String[] popConfig, final String jumpUrl) {
		if (checkActivity() && null == popupWindow && null != bottomContainer && bottomContainer.getChildCount() != 0) {
			popupShowing = true;
			final RelativeLayout diyLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.train_inquire_bottom_popup, null);//setting the popupwindowLayout
			popupWindow = new PopupWindow(diyLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setTouchable(true);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			((CtripTextView) diyLayout.findViewById(R.id.train_inquire_popup_text)).setText(popConfig[1]);
			TrainIconFont close = ((TrainIconFont) diyLayout.findViewById(R.id.train_inquire_popup_close));


			popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			final int width = popupWindow.getContentView().getMeasuredWidth();
			final int height = popupWindow.getContentView().getMeasuredHeight();
			final int barHeight = ResoucesUtils.dipToPixels(57);
			final int pw = TrainViewUtils.getDisplayWidth(getActivity());
			// The negative y offset lifts the bubble by its own height plus a 57dp bar height.
			final int ph = -(barHeight + height);

			final int index = Integer.parseInt(popConfig[0]);
			// Items in the first half count as left. For example, 5 menus give 5/2 = 2, so indexes
			// 1–2 are left and 3–5 right.
			final boolean isleft = index <= bottomContainer.getChildCount() / 2;
			boolean hasImage = false;
			final int realbottomLength = bottomContainer.getChildCount();
			for (int i = 0; i < bottomContainer.getChildCount(); i++) {
				if (bottomContainer.getChildAt(i).getTag() != null && "Image".equalsIgnoreCase(String.valueOf(bottomContainer.getChildAt(i).getTag()))) {
					hasImage = true;
				}
			}
			final int offsetPX = ResoucesUtils.dipToPixels(18); // 箭头距离菜单中心的偏移
			final int arrowSemiWidth = ResoucesUtils.dipToPixels(10);
			// Offsets are measured from the anchor's left edge: for left bubbles, half a menu
			// width minus 18dp; for right bubbles, half a menu width plus 18dp minus the bubble
			// width. For a 1080px width, 5 items and density 3: 1080/10 = 108, so the left offset
			// is 108 − 54 = 54px.
			final int leftoffsetPX = pw / (realbottomLength * 2) - (offsetPX);
			final int rightoffsetPX = pw / (realbottomLength * 2) + (offsetPX) - width;
			// The configured index skips the image-style middle item. With 4 menus and the image
			// inserted at position 2, right index 3 becomes 4, and the anchor is child 3, the
			// original third menu.
			final int leftindex = (!isleft && hasImage) ? index + 1 : index;

			// 处理箭头
			ImageView arrowImage = (ImageView) diyLayout.findViewById(R.id.train_inquire_popup_arrow_img);
			android.widget.RelativeLayout.LayoutParams arrowLayoutParams = (android.widget.RelativeLayout.LayoutParams) arrowImage.getLayoutParams();
			if (!isleft) {
				arrowLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.train_inquire_popup_container);
				// Margin = 18dp − half of 10dp; at density 3 that is 54 − 15 = 39px, which puts
				// the arrow's centre 18dp in from the bubble edge, over the menu centre.
				arrowLayoutParams.rightMargin = offsetPX - arrowSemiWidth / 2;
			} else {
				arrowLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.train_inquire_popup_container);
				arrowLayoutParams.leftMargin = offsetPX - arrowSemiWidth / 2;
			}
			arrowImage.setLayoutParams(arrowLayoutParams);

			// Indexes outside 1..childCount skip showing; popupWindow has already been assigned by
			// this point.
			if (leftindex <= realbottomLength && leftindex > 0) {
				final int childindex = leftindex;
				diyLayout.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								CtripActionLogUtil.logCode("c_click_content");
								// Super-membership text opens the VIP page. Otherwise the server's
								// jumpUrl opens or, when it is empty, the menu item the bubble
								// points at is clicked.
								if (popConfig[1].indexOf("超级会员") >= 0) {
									CtripActionLogUtil.logCode("c_click_sm");
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("sellchannel", "homePageBottom");
									params.put("needShowPrompt", "1");
									params.put("type", "2");
									TrainUrlUtil.jumpToCrnPage(TrainCrnPageConst.VIPDetail, params);
								} else {
									if (!StringUtil.emptyOrNull(jumpUrl)) {
										TrainUrlUtil.jumpByUrl(jumpUrl);
									} else {
										View jumpView = bottomContainer.getChildAt((childindex - 1));
										jumpView.performClick();
									}
								}
							}
						}
				);
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != popupWindow && popupWindow.isShowing()) {
							CtripActionLogUtil.logCode("c_click_close");
							popupWindow.dismiss();
							// Storing today's date makes handlePopupAbout skip the bubble check
							// for the rest of the day.
							TrainDBUtil.saveKeyValue("inquire_bottom_menu_popup", DateUtil.getCalendarStrBySimpleDateFormat(Calendar.getInstance(),6));
						}
					}
				});
				// The anchor is the child at leftindex − 1, held at 0 or above.
				popupWindow.showAsDropDown(bottomContainer.getChildAt((leftindex - 1) > 0 ? (leftindex - 1) : 0), isleft ? leftoffsetPX : rightoffsetPX, ph);
			}
		}
	}

	private LinearLayout.LayoutParams createMenuLayoutParams() {
		LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		return menuParams;
	}

	private boolean popupShowing = false;
	/** 配置的额外天数，用于计算显示的开售日期 */
	private int festivalExtraDays = 0;
	private float pageOffset = 0;
	/**
	 * Screen width in pixels, set in onViewCreated and used for the tab slide distances.
	 */
	private int screenWidth = 0;
	/**
	 * Chosen once in onCreateView from the A/B test; it selects the layout and the tab logic.
	 */
	private boolean newTabStyle = false;
	private boolean hasTab3SubTitle = true;
	/** 多人同行状态：0 未选，1 已选，2 不可选 */
	private int travelMode = 0;
	View adBannerView;
	/**
	 * Main-thread handler for the JS check delay and the red packet shake loop.
	 */
	private Handler handler = new Handler();

	/**
	 * 刷新多人同行
	 */
	private void refreshTravelCheck() {
		// Recomputes availability. An old disabled state is first reset to 0, while a chosen 1 is
		// kept. Group travel is then disabled (2) for student tickets, outside the configured time
		// window, or when the relevant date is outside the configured limit; that date is the
		// depart date one-way and the return date round-trip. Disabled shows an unchecked box with
		// grey text; otherwise the box reflects travelMode.
		travelMode = travelMode == 2 ? 0 : travelMode;
		if (cacheBean.isStudentTicket || !TrainCommonConfigUtil.isRecommendTravelTimeQuantum()|| (
				(!cacheBean.isInRoundTripModel && TrainCommonConfigUtil.checkDateOutLimit(DateUtil.getCalendarByDateTimeStr(cacheBean.departDate), 1)) || (cacheBean.isInRoundTripModel && TrainCommonConfigUtil
				.checkDateOutLimit(DateUtil.getCalendarByDateTimeStr(cacheBean.returnDate), 1)))) {
			travelMode = 2;
		}
		if (travelMode == 2) {
			TrainViewUtils.handleFontCheckBox(getActivity(), mTravelCheck, false);
			if (mTravelTxv != null){
				mTravelTxv.setTextColor(Color.parseColor("#CCCCCC"));
			}
		} else {
			TrainViewUtils.handleFontCheckBox(getActivity(), mTravelCheck, travelMode == 1 ? true : false);
			if (mTravelTxv != null){
				mTravelTxv.setTextColor(Color.parseColor("#666666"));
			}
		}
	}

	/**
	 * True when the launching intent asked to go home on finish, or when a later intent set
	 * isBackHome.
	 */
	public boolean isNeedGoHome() {
		boolean isNeed = false;
		if (getActivity().getIntent() != null) {
			isNeed = getActivity().getIntent().getBooleanExtra("TAG_ISFINISH_GOHOME", false);
		}
		return isNeed || cacheBean.isBackHome;
	}

	public void onBackClick() {
	}

	/**
	 * 获取日历传回来的值
	 */
	public void getCalanderBack(Calendar calendar) {
		// The depart date is formatted with pattern 6, and the return date is derived again from
		// it and the previous return date.
		cacheBean.departDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6);
		calendar.add(Calendar.DAY_OF_MONTH, 3);
		cacheBean.returnDate = TrainDateUtil.getReturnDateWithDepart(cacheBean.departDate, cacheBean.returnDate);
		refreshDates();
		refreshTravelCheck();
	}

	/**
	 * 获取往返日历传回来的值
	 */
	public void getRTCalanderBack(Calendar goCalendar, Calendar returnCalendar) {
		// Both dates come straight from the round-trip calendar with no further adjustment.
		cacheBean.returnDate = DateUtil.getCalendarStrBySimpleDateFormat(returnCalendar, 6);
		cacheBean.departDate = DateUtil.getCalendarStrBySimpleDateFormat(goCalendar, 6);
		refreshDates();
		refreshTravelCheck();
	}

	/**
	 * 获取城市列表传回来的值
	 */
	public void getCityBack(CityModelForCityList cityModel) {
		// isDepartSelect, set by goCityList, decides which side is replaced; the view is then
		// relabelled and its listeners registered again.
		if (cityModel != null) {
			if (isDepartSelect) {
				cacheBean.departStationModel = cityModel;
			} else {
				cacheBean.arriveStationModel = cityModel;
			}
			if (StringUtil.emptyOrNull(cityModel.cityModel.airportCode)) {
			}
			if (mCitySelectView != null) {
				mCitySelectView.requestLayout();
				refreshCityText();
				setupCityChangeView(mCitySelectView);
			}
		}
	}

	/**
	 * 进入H5页面获取跳转URL
	 */
	private void goH5(int h5Type, String tag) {
		// Builds the H5 URL of the given type from the bean and opens it in the H5 container with
		// the given tag.
		if (checkActivity() && cacheBean != null) {
			String url = H5TrainURL.makeUrl(h5Type, cacheBean, null);
			CtripH5Manager.goToH5Container(getActivity(), url, tag);
		}
	}

	/**
	 * Searches a fixed comma-terminated list for the name followed by ','; for example, '台中'
	 * matches through '台中,', while a null cityName becomes 'null,' and does not match.
	 */
	private boolean isTaiwanCity(CityModel cityModel) {
		if (cityModel != null) {
			String taiwanCitys = "台北,新北,桃园,新竹,台中,台南,嘉义,高雄,";
			return taiwanCitys.contains(cityModel.cityName + ",");
		}
		return false;
	}

	@BindView(R.id.train_home_banner_view)
	FrameLayout mBannerView; // 广告容器
	@BindView(R.id.train_city_view)
	TrainCityChangeView mCitySelectView; // 起点 终点容器
	@BindView(R.id.train_depart_date_layout)
	RelativeLayout mDepartDateLayout; // 出发日期容器
	@BindView(R.id.train_return_date)
	RelativeLayout mReturnDateLayout = null; // 返程日期容器
	@BindView(R.id.train_inquire_depart_date)
	TextView mDepartDate; // 出发日期标签
	@BindView(R.id.train_inquire_depart_weekday)
	TextView mDepartWeek; // 出发日期周
	@BindView(R.id.train_inquire_return_date)
	TextView mReturnDate = null; // 返程日期标签
	@BindView(R.id.train_inquire_return_week)
	TextView mReturnWeek = null; // 返程日期周
	@BindView(R.id.train_inqure_scheduletype)
	TrainTabLayout mScheduleTabLayout; // 单程/往返切换
	@BindView(R.id.train_inquire_more_enterance_container)
	LinearLayout mMoreEnteranceLayout; // 更多入口容器
	@BindView(R.id.train_inquire_more_enterance_container_crn)
	TrainCRNLayout mMoreEnteranceLayoutRN;
	@BindView(R.id.train_inquire_btn)
	Button mInquireBtn; // 查询按钮
	@BindView(R.id.train_inquire_btn_bg)
	ImageView mInquireView; // 查询按钮
	@BindView(R.id.train_inquire_bottom_btns_container_crn)
	TrainCRNLayout bottomContainerCRN; // 底部菜单按钮容器
	@BindView(R.id.train_inquire_bottom_btns_container)
	LinearLayout bottomContainer; // 底部菜单按钮容器
	@BindView(R.id.train_inquire_student)
	RelativeLayout mStudentLayout; // 学生票容器
	@BindView(R.id.train_inquire_student_checkbox)
	TrainIconFont mStudentCheck; // 学生票标签

	@BindView(R.id.train_inquire_gdonly)
	RelativeLayout mGDOnlyLayout; // 高铁容器
	@BindView(R.id.train_inquire_gdonly_checkbox)
	TrainIconFont mGDOnlyCheck; // 高铁标签
	@BindView(R.id.train_inquire_travel)
	RelativeLayout mTravelLayout; // 多人同行容器
	@BindView(R.id.train_inquire_travel_checkbox)
	TrainIconFont mTravelCheck; // 多人同行标签
	@BindView(R.id.train_inquire_travel_txv)
	TextView mTravelTxv; // 多人同行文字
	@BindView(R.id.train_inquire_travel_weight)
	View mTravelWeight;
	@BindView(R.id.train_schedule_btn)
	TextView mTransferScheduleBtn; // 转程规划
	@BindView(R.id.train_schedule_layout)
	LinearLayout mTransferScheduleLayout; // 转程规划容器
	@BindView(R.id.train_inquire_bottom_notice_layout)
	RelativeLayout mTrainInquireBottomLayout; // 底部提示容器
	@BindView(R.id.train_inquire_bottom_message_view)
	TrainVerticalScrollTextView mNoticeView; // 底部提示内容
	@BindView(R.id.train_inquire_move_label3_layout)
	View trainTabTxv3Layout;
	@BindView(R.id.train_inquire_tab3)
	TextView trainTabTxv3;
	@BindView(R.id.train_inquire_tab3_tag)
	TextView trainTabTxv3Tag;
	@Nullable
	@BindView(R.id.train_inquire_tab3_subtitle_layout)
	LinearLayout trainTab3SubTitleLayout;
	@Nullable
	@BindView(R.id.train_inquire_tab3_subtitle)
	TextView trainTab3SubTitle;
	@BindView(R.id.train_inquire_move_label3)
	View trainTab3;

	@BindView(R.id.train_inquire_tab4)
	TextView trainTabTxv4;
	@Nullable
	@BindView(R.id.train_inquire_tab4_subtitle)
	TextView trainTab4SubTitle;
	@BindView(R.id.train_inquire_move_label4)
	View trainTab4;

	@BindView(R.id.train_inquire_tab5)
	TextView trainTabTxv5;
	@BindView(R.id.train_inquire_move_label5)
	View trainTab5;

	@Nullable
	@BindView(R.id.train_inquire_move_label6)
	View trainTab6;
	@Nullable
	@BindView(R.id.train_inquire_move_label6_layout)
	View trainTabTxv6Layout;
	@Nullable
	@BindView(R.id.train_inquire_tab6)
	TextView trainTabTxv6;
	@Nullable
	@BindView(R.id.train_inquire_tab6_subtitle)
	TextView trainTab6SubTitle;

	@BindView(R.id.common_titleview_btn_left)
	RelativeLayout titleLeftView;
	@BindView(R.id.common_titleview_btn_right)
	RelativeLayout titleRightView;
	@Nullable
	@BindView(R.id.train_bus_tab_line_layout)
	LinearLayout trainBusTabLineLayout;
	@BindView(R.id.train_inquire_switch_three_tab_layout)
	LinearLayout threeTabSwitchLayout;
	@BindView(R.id.train_inquire_move_label_move)
	View trainTabMove;
	@BindView(R.id.common_titleview_bar)
	RelativeLayout commonTitleViewBar = null;
	@BindView(R.id.train_inquire_mid_div)
	View dateMidDiver = null;
	@BindView(R.id.train_title_red_packet_view)
	ImageView redPacketImageView;
	@BindView(R.id.train_inquire_history_container)
	HorizontalScrollView historyTripContainer = null;
	@BindView(R.id.train_inquire_history)
	LinearLayout historyTrip = null;
	@BindView(R.id.layout_cancel_festival_tag)
	LinearLayout layoutCancelFestivalTag = null;
	@BindView(R.id.layout_goto_spring_festival_calendar)
	LinearLayout layoutGotoFestivalCalendar = null;
	@BindView(R.id.spring_festival_tag)
	LinearLayout layoutSpringFestivalTag = null;
	@BindView(R.id.tv_spring_festival_date)
	TextView tvShowOrderFestivalTicketDate = null;
	@BindView(R.id.tv_order_ticket_notice)
	TextView tvOrderTicketNotice = null;

	private Unbinder unbinder;
	/**
	 * Festival banner config fields filled by updateSpringFestivalTag; festivalUrl is opened by
	 * the go-to-calendar click.
	 */
	String festivalTitle, festivalSubtitle, festivalUrl, festivalLogCode, festivalBeginDate, festivalExpiredDate;

	boolean calendarFromHome = false;

	/**
	 * Counts red packet shakes; the loop in onViewCreated stops after 4.
	 */
	private int redPacketAnimCount = 0;

	/** 12306登录成功后保存账号信息 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the train6_login_success page event is handled. The nested jsonStr is parsed,
			// and its name, password, mobile and revSm_code flag (Y means true) are stored through
			// Train6Util. Other page names are ignored, and parse errors are only logged.
			if ("TAG_UPDATE_NATIVE_PAGE".equals(intent.getAction())) {
				String info = intent.getStringExtra("info");
				if (!StringUtil.emptyOrNull(info)) {
					try {
						JSONObject infoJson = new JSONObject(info);
						String pageName = infoJson.optString("pageName");
						if (!StringUtil.emptyOrNull(pageName) && pageName.equalsIgnoreCase("train6_login_success")) {
							String loginStr = infoJson.optString("jsonStr");
							JSONObject loginJson = new JSONObject(loginStr);
							Train6Util.setLogin12306UserName(loginJson.optString("name"));
							Train6Util.setLogin12306UserPass(loginJson.optString("password"));
							Train6Util.mobileNo = loginJson.optString("mobile");
							Train6Util.checkStatus = loginJson.optString("revSm_code").equalsIgnoreCase("Y");
							Train6Util.isLogin12306 = true;
							Train6Util.saveAccout(loginJson.optString("name"), loginJson.optString("password"));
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
	 * Uses the application context's LocalBroadcastManager, the same one unregisterLocalReceiver
	 * uses.
	 */
	private void registerLocalReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("TAG_UPDATE_NATIVE_PAGE");
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(mReceiver, filter);
	}

	private void registerJsUpdate() {
		TrainJSUpdateManager.registerUpdateListener();
	}

	/**
	 * Another page can change the depart date through the train.date.change event, and the return
	 * date is derived again so it stays consistent. The views are not refreshed here; onResume's
	 * refreshDates shows the new dates.
	 */
	private void registerDateEvent() {
		CtripEventCenter.getInstance().register("train.date.change", "train.date.change", new CtripEventCenter.OnInvokeResponseCallback() {
			@Override
			public void invokeResponseCallback(String eventCode, JSONObject message) {
				String date = message.optString("date");
				if (!StringUtil.emptyOrNull(date)) {
					TrainInquireFragment.this.cacheBean.departDate = date;
					TrainInquireFragment.this.cacheBean.returnDate = TrainDateUtil.getReturnDateWithDepart(TrainInquireFragment.this.cacheBean.departDate, TrainInquireFragment.this.cacheBean.returnDate);
				}
			}
		});
	}

	private void unregisterDateEvent() {
		CtripEventCenter.getInstance().unregister("train.date.change", "train.date.change");
	}

	private void unregisterLocalReceiver() {
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mReceiver);
	}

	/**
	 * 获取当天保存的最近一条转车行程
	 */
	private TrainTransferLineInfoModel getLatestTrafficTransfer() {
		// Reads all traffic_data records and keeps only those whose dictDesc starts with today's
		// date string. It clears the whole type and writes today's records back, sorts them by
		// dictDesc as a number, and parses the JSON of the last, largest one. If that value fails
		// to parse, every record is deleted. Returns null when nothing from today remains.
		TrainTransferLineInfoModel trainTransferLineInfoModel = null;
		ArrayList<DictConfigModel> dictModels = TrainDBUtil.getDictConfigByDictType("traffic_data");
		ArrayList<DictConfigModel> cacheModels = new ArrayList<DictConfigModel>();
		if (!dictModels.isEmpty()) {
			for (DictConfigModel dictConfigModel : dictModels) {
				if (dictConfigModel.dictDesc.startsWith(DateUtil.getCurrentDate())) {
					dictConfigModel.operateType = 1;
					cacheModels.add(dictConfigModel);
				}
			}
			TrainDBUtil.deleteByDictTye("traffic_data");
			if (!cacheModels.isEmpty()) {
				TrainDBUtil.updateTableDictConfig(cacheModels);
				Collections.sort(cacheModels, new Comparator() {
					@Override
					public int compare(Object firstInfo, Object otherInfo) {
						return compareTransfer((DictConfigModel) firstInfo, (DictConfigModel) otherInfo);
					}

					/**
					 * 排序新添加入的转程到数据库信息
					 */
					public int compareTransfer(DictConfigModel first, DictConfigModel other) {
						long firstTime = 0;
						long otherTime = 0;
						try {
							firstTime = Long.valueOf(first.dictDesc);
							otherTime = Long.valueOf(other.dictDesc);
						} catch (Exception e) {
							TrainExceptionLogUtil.logException(getClass().getName(), "getTransferScheduleData", e);
						}
						// Unparsable dictDesc values count as 0. The order is ascending and never
						// reports equality, so the newest record sorts last.
						return (firstTime - otherTime) > 0 ? 1 : -1;
					}
				});
				try {
					trainTransferLineInfoModel = JSON.parseObject(cacheModels.get(cacheModels.size() - 1).dictValue, TrainTransferLineInfoModel.class);
				} catch (Exception e) {
					TrainExceptionLogUtil.logException(getClass().getName(), "getTransferScheduleData", e);
					TrainDBUtil.deleteByDictTye("traffic_data");
				}
			}
		}
		return trainTransferLineInfoModel;
	}

	/**
	 * A valid transfer plan takes priority over the history row: the history row is hidden while
	 * the plan is shown.
	 */
	private void refreshHistoryOrTransfer(){
		if (hasValidTransfer()){
			if (historyTripContainer.getVisibility() == View.VISIBLE){
				historyTripContainer.setVisibility(View.GONE);
			}
			showTransferSchedule();
		}else {
			updateHistoryTrip();
		}
	}

	/**
	 * Valid means at least two legs remain after legs of type car are dropped: [train, car, train]
	 * qualifies, [train, car] does not. Reading also prunes the stored records through
	 * getLatestTrafficTransfer, and showTransferSchedule reads them again.
	 */
	private boolean hasValidTransfer(){
		boolean hasValidTransfer = false;
		TrainTransferLineInfoModel trainScheduleData = getLatestTrafficTransfer();
		if (trainScheduleData != null && trainScheduleData.linesList != null && trainScheduleData.linesList.size() >= 2) {
			ArrayList<TrainTransferMetaLineInfoModel> showList = new ArrayList<>();
			for (TrainTransferMetaLineInfoModel tranModel : trainScheduleData.linesList) {
				if (!tranModel.type.equalsIgnoreCase("car")) {
					showList.add(tranModel);
				}
			}
			hasValidTransfer =  showList.size() >= 2;
		}
		return hasValidTransfer;
	}
	/**
	 * Applies the same leg filter and shows the first leg's departure time and city and the last
	 * leg's arrival; the model goes into the button tag for onClick.
	 */
	private void showTransferSchedule() {
		if (checkActivity() && mTransferScheduleLayout != null) {
			mTransferScheduleLayout.setVisibility(View.GONE);
			TrainTransferLineInfoModel trainScheduleData = getLatestTrafficTransfer();
			if (trainScheduleData != null && trainScheduleData.linesList != null && trainScheduleData.linesList.size() >= 2) {
				ArrayList<TrainTransferMetaLineInfoModel> showList = new ArrayList<>();
				for (TrainTransferMetaLineInfoModel tranModel : trainScheduleData.linesList) {
					if (!tranModel.type.equalsIgnoreCase("car")) {
						showList.add(tranModel);
					}
				}
				if (showList.size() >= 2) {
					mTransferScheduleLayout.setVisibility(View.VISIBLE);
					// The time uses format 17; the arrival name may include a scenic name.
					String content = String.format("联程行程: %s %s-%s", DateUtil.CalendarStrBySimpleDateFormat(TrainTrafficUtil.getTransferMetaLineInfoModelDepartTime(showList.get(0)), 17),
							TrainTrafficUtil.getTransferMetaLineInfoModelDepartCityName(showList.get(0)), TrainTrafficUtil.getTransferMetaLineInfoModelArriveNameWithScenic(showList.get(showList.size() - 1)));
					mTransferScheduleBtn.setTag(trainScheduleData);
					mTransferScheduleBtn.setText(content);
				}
			}
		}
	}

	/**
	 * Asks whether the user is a new guest only until the rob-ticket layer has been closed or
	 * used, since both store train_show_rob_ticket_tag.
	 */
	private void checkNewGuest() {
		if (StringUtil.emptyOrNull(TrainDBUtil.getValueByKey("train_show_rob_ticket_tag"))) {
            TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("14666/json/CtripNewGuestStep", new TrainSOACallBackV2() {
				@Override
				public void onBack(int errorcode, Object responseBean) {
					handleNewGuestResult(errorcode, (JSONObject) responseBean);
				}

				public void handleNewGuestResult(int errorcode, JSONObject jsonObj) {
					if (errorcode == 0) {
						if (jsonObj.optBoolean("IsCtripNewGuest")) {
							showRobTicketLayer();
						}
					}
				}
			});
		}
	}

	/**
	 * Needs config with show = 1 and non-empty imageUrl, url and logCode. The view is stored with
	 * setGotoRobTicketActivityView before showCustomDialog, because getCustomerView returns it for
	 * this tag. Closing animates the layer away, then removes the dialog fragment; tapping the
	 * banner removes it at once and opens the URL. Both store the flag, so the layer is not
	 * offered again.
	 */
	private void showRobTicketLayer() {
		if (null != getActivity()) {
			try {
				String configString = TrainCommonConfigUtil.getConfigFromCtrip("TrainHomeGuide", "home_guide", "");
				if (!StringUtil.emptyOrNull(configString)) {
					JSONObject jo = new JSONObject(configString);
					int isShow = jo.optInt("show");
					String bannerUrl = jo.optString("imageUrl");
					String jumpUrl = jo.optString("url");
					String actionCode = jo.optString("logCode");
					if (isShow == 1 && !StringUtil.emptyOrNull(bannerUrl) && !StringUtil.emptyOrNull(jumpUrl) && !StringUtil.emptyOrNull(actionCode)) {
						final View view = LayoutInflater.from(getActivity()).inflate(R.layout.train_rob_ticket_activity_view, null);
						ImageView bannerImage = (ImageView) view.findViewById(R.id.img_rob_ticket_activity_info);
						TrainIconFont closeIcon = (TrainIconFont) view.findViewById(R.id.if_rob_ticket_activity_cancel);
						TrainViewUtils.displayImage(getContext(), bannerImage, bannerUrl);
						view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
						closeIcon.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TrainDBUtil.saveKeyValue("train_show_rob_ticket_tag", "true");
								AnimationSet animationSet = new AnimationSet(true);
								// Over 300 ms the layer moves down 900px, shrinks to a tenth about
								// its bottom centre and fades out; fillAfter keeps it hidden until
								// the fragment is removed.
								TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 900);
								translateAnimation.setDuration(300);
								ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.1f, 1, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
								scaleAnimation.setDuration(300);
								AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
								alphaAnimation.setDuration(300);
								animationSet.addAnimation(translateAnimation);
								animationSet.addAnimation(scaleAnimation);
								animationSet.addAnimation(alphaAnimation);
								view.startAnimation(animationSet);
								animationSet.setFillAfter(true);
								animationSet.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										CtripFragmentExchangeController.removeFragment(TrainInquireFragment.this.getFragmentManager(), "train_show_rob_ticket_tag");
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}
								});

							}
						});
						bannerImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TrainDBUtil.saveKeyValue("train_show_rob_ticket_tag", "true");
								CtripFragmentExchangeController.removeFragment(TrainInquireFragment.this.getFragmentManager(), "train_show_rob_ticket_tag");
								TrainUrlUtil.jumpByUrl(jumpUrl);
							}
						});
						setGotoRobTicketActivityView(view);
						TrainDialogUtil.showCustomDialog(this, "train_show_rob_ticket_tag");
						CtripActionLogUtil.logCode(actionCode);
					}
				}
			} catch (Exception e) {
				TrainExceptionLogUtil.logException(getClass().getName(), "showRobTicketActivityLayer", e);
			}
		}
	}

	/**
	 * Description: 解析更多入口json内容
	 */
	public static ArrayList<TrainOtherEnterModel> getInquireEnterance(String strJson) {
		// Parses a JSON array of entrance objects field by field; missing fields become empty
		// strings through optString. A parse error returns whatever entries were collected before
		// it.
		ArrayList<TrainOtherEnterModel> inquiremenuList = new ArrayList<TrainOtherEnterModel>();
		JSONArray menuArray = null;
		try {
			menuArray = new JSONArray(strJson);
			if (menuArray != null && menuArray.length() != 0) {
				for (int i = 0; i < menuArray.length(); i++) {
					TrainOtherEnterModel inquiremenu = new TrainOtherEnterModel();
					JSONObject jsonObj = menuArray.optJSONObject(i);
					inquiremenu.url = jsonObj.optString("url");
					inquiremenu.title = jsonObj.optString("title");
					inquiremenu.icon_a = jsonObj.optString("icon_a");
					inquiremenu.tag = jsonObj.optString("tag");
					inquiremenu.icon_color = jsonObj.optString("icon_color");
					inquiremenu.action_code = jsonObj.optString("action_code");
					inquiremenuList.add(inquiremenu);
				}
			}
		} catch (Exception ex) {
			TrainExceptionLogUtil.logException("TrainInquireFragment", "getInquireEnterance", ex);
			LogUtil.e("getInquireEnterance error");
			ex.printStackTrace();
		}
		return inquiremenuList;
	}

	/**
	 * Description: 获取底部菜单配置
	 */
	public static ArrayList<TrainMenuModel> getMenuSettingFromJson(String strJson) {
		// Builds bottom menu models from JSON, where the i-th skin image, when present, replaces
		// the i-th icon. The list is sorted by TrainMenuModel's natural order. Then an optional
		// image-style item from middle_config is inserted at size/2; with 4 menus it lands at
		// index 2, between the second and third. Errors in the middle config are ignored.
		ArrayList<TrainMenuModel> inquiremenuSet = new ArrayList<TrainMenuModel>();
		JSONArray menuArray = null;
		try {
			ArrayList<String> testimage = new ArrayList<>();
			String skinConfig = TrainHomeSkinConfigManager.getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.HomeBottomMenu);
			if (!StringUtil.emptyOrNull(skinConfig)) {
				try {
					JSONArray array = new JSONArray(skinConfig);
					testimage.addAll(TrainJsonUtil.jsonArray2StringList(array));
				} catch (Exception e) {
					TrainExceptionLogUtil.logException("TrainInquireFragment", "getMenuSettingFromJson", e);
				}
			}
			menuArray = new JSONArray(strJson);
			for (int i = 0; i < menuArray.length(); i++) {
				TrainMenuModel sourceMenu = new TrainMenuModel();
				JSONObject jsonObj = menuArray.optJSONObject(i);
				// Skin images override icons by position only; extra menus beyond the skin list
				// keep their configured icon.
				sourceMenu.icon_a = testimage.size() > i ? testimage.get(i) : jsonObj.optString("icon_a");
				sourceMenu.groupIndex = jsonObj.optInt("groupindex");
				sourceMenu.title = jsonObj.optString("title");
				sourceMenu.url = jsonObj.optString("url");
				sourceMenu.tag = jsonObj.optString("tag");
				sourceMenu.index = jsonObj.optInt("index");
				sourceMenu.keyPath = jsonObj.optString("keyPath");
				sourceMenu.action_code = jsonObj.optString("action_code");
				inquiremenuSet.add(sourceMenu);
			}
		} catch (Exception ex) {
			TrainExceptionLogUtil.logException("TrainInquireFragment", "getMenuSettingFromJson", ex);
			LogUtil.e("the menu Error");
			ex.printStackTrace();
		}
		Collections.sort(inquiremenuSet);
		try {
			String middleConfigJson = TrainCommonConfigUtil.getConfigFromCtrip("TrainHomeBottomConfig", "middle_config", "");
			if (!StringUtil.emptyOrNull(middleConfigJson)) {
				JSONObject jsonObj = new JSONObject(middleConfigJson);
				if (jsonObj != null) {
					TrainMenuModel sourceMenu = new TrainMenuModel();
					sourceMenu.imageStyle = true;
					sourceMenu.icon_a = jsonObj.optString("image");
					sourceMenu.action_code = jsonObj.optString("actionCode");
					sourceMenu.url = jsonObj.optString("url");
					if ("1".equalsIgnoreCase(jsonObj.optString("isShow")) && !StringUtil.emptyOrNull(new String[]{sourceMenu.url, sourceMenu.icon_a})) {
						// The image item is tagged in a way showPopUpWindow detects ("Image"),
						// which shifts right-side bubble indexes.
						inquiremenuSet.add(inquiremenuSet.size() / 2, sourceMenu);
					}
				}
			}
		} catch (Exception e) {
		}
		return inquiremenuSet;
	}

	/**
	 * View returned by getCustomerView for tag_traffic_view_flag; it has to be set before such a
	 * dialog is shown.
	 */
	public void setCustomDialogView(View view) {
		this.customDialogView = view;
	}

	private View customDialogView = null;

	/**
	 * View returned for train_show_rob_ticket_tag, set by showRobTicketLayer just before its
	 * dialog opens.
	 */
	public void setGotoRobTicketActivityView(View view) {
		this.robTicketView = view;
	}

	private View robTicketView = null;

	/**
	 * 查询机票优惠信息，显示在机票tab上
	 */
	public void checkFlightCouponInfo() {
		// Requests a one-way flight coupon text for the current cities and depart date and shows
		// it as a badge on the first tab. The badge is hidden when the text is empty or an error
		// occurs. With a null bean, the request goes out with no parameters.
		try {
			HashMap<String, Object> requestMaps = new HashMap<String, Object>();
			if (cacheBean != null) {
				requestMaps.put("DepartCity", cacheBean.departStationModel.cityModel.cityName_Combine);
				requestMaps.put("ArriveCity", cacheBean.arriveStationModel.cityModel.cityName_Combine);
				requestMaps.put("BookingTime", cacheBean.departDate);
				requestMaps.put("FlightWay", "S");
			}
			TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("10103/json/GetAirTicketCoupon", requestMaps, new TrainSOACallBackV2() {
				@Override
				public void onBack(int errorcode, Object responseBean) {
					handleCouponResult(errorcode, (JSONObject) responseBean);
				}

				public void handleCouponResult(int errorcode, JSONObject jsonObj) {
					if (checkActivity() && errorcode == 0) {
						try {
							String tabContent = jsonObj.optString("TabRecContent");
							if (!StringUtil.emptyOrNull(tabContent)) {
								trainTabTxv3Tag.setVisibility(View.VISIBLE);
								trainTabTxv3Tag.setText(tabContent);
							} else {
								trainTabTxv3Tag.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							TrainExceptionLogUtil.logException(getClass().getName(), "checkFlightCouponInfo", e);
							trainTabTxv3Tag.setVisibility(View.GONE);
						}
					}
				}
			});
		} catch (Exception e) {
			TrainExceptionLogUtil.logException(getClass().getName(), "checkFlightCouponInfo", e);
			trainTabTxv3Tag.setVisibility(View.GONE);
		}
	}

	/**
	 * 记录查询埋点
	 */
	private void logSearchTrace() {
		try {
			// Sends a realtime trace with both cities (name and ID), the trip type, the flags and
			// the depart date in format 7; any failure, such as a missing station model, is only
			// logged.
			HashMap traceMap = new HashMap<>();
			JSONObject departCity = new JSONObject();
			departCity.put("cityname", cacheBean.departStationModel.cityModel.cityName);
			departCity.put("cityid", cacheBean.departStationModel.cityModel.cityID);
			JSONObject arriveCity = new JSONObject();
			arriveCity.put("cityname", cacheBean.arriveStationModel.cityModel.cityName);
			arriveCity.put("cityid", cacheBean.arriveStationModel.cityModel.cityID);
			traceMap.put("departCityId", departCity);
			traceMap.put("arriveCityId", arriveCity);
			traceMap.put("routeType", cacheBean.isInRoundTripModel ? "往返" : "单程");
			traceMap.put("isGDOnly", cacheBean.isGDTrainOnly ? "1" : "0");
			traceMap.put("isStudent", cacheBean.isStudentTicket ? "1" : "0");
			traceMap.put("departDate", DateUtil.CalendarStrBySimpleDateFormat(cacheBean.departDate, 7));
			LogUtil.logRealtimeTrace("o_train_inquire", traceMap);
		} catch (Exception e) {
			TrainExceptionLogUtil.logException(getClass().getName(), "saveLogTrace", e);
		}
	}

	/**
	 * 创建首页广告banner
	 */
	private View createBannerAd(int width, int height) {
		// Requests a rotating banner with dots from the ad module through the bus; the dot and
		// label bottom margins are a third of the height minus 20 and minus 40. Test and
		// production environments use different ad codes. Whatever the bus returns is passed on,
		// and onViewCreated checks it for null.
		Map adParams = new HashMap<>();
		adParams.put("isVisibleDots", true);
		adParams.put("isAutoRotation", true);
		adParams.put("delayTime", 2000);
		adParams.put("speed", 1000);
		adParams.put("dotsSite", 3);
		adParams.put("dotsWH", 15);
		adParams.put("dotsBottomMargin", height / 3 - 20);
		adParams.put("labelBottomMargin", height / 3 - 40);
		String adCode;
		String adSiteCode;
		String adSlotCode;
		if (Env.isTestEnv()) {
			adCode = "01HCOJIC017HCWIMG1121";
			adSiteCode = "HCOJIC";
			adSlotCode = "017HCWIMG";
		} else {
			adCode = "01HCDERS0115HCDADZ1121";
			adSiteCode = "HCDERS";
			adSlotCode = "0115HCDADZ";
		}
		return (View) Bus.callData(getContext(), "adsdk/getBannerAd", "train_inquire", adCode, adSiteCode, adSlotCode, width, height, "", "", ctrip.android.train.R.drawable.train_inquire_no_ad_bg, adParams);
	}

	/**
	 * Wires click listeners, creates the ad banner, records the screen width and hooks the
	 * one-way/round-trip tab. It then starts the red packet shake, builds the page and starts the
	 * station loader. Because this runs before onActivityCreated, the stationInitDone flag set
	 * near the end is already in place when checkStationInit reads it.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		trainTabTxv3.setOnClickListener(this);
		trainTabTxv3Layout.setOnClickListener(this);
		trainTabTxv5.setOnClickListener(this);
		mGDOnlyLayout.setOnClickListener(this);
		mStudentLayout.setOnClickListener(this);
		mTravelLayout.setOnClickListener(this);
		if (newTabStyle) {
			trainTabTxv6Layout.setOnClickListener(this);
		}
		mTransferScheduleBtn.setOnClickListener(this);
		((View) view.findViewById(R.id.train_transfer_del)).setOnClickListener(this);
		setupCityChangeView(mCitySelectView);

		mInquireBtn.setOnClickListener(this);
		mInquireView.setOnClickListener(this);
		titleLeftView.setOnClickListener(this);
		mTrainInquireBottomLayout.setOnClickListener(this);

		int width = TrainViewUtils.getDisplayWidth(getActivity());
		// The banner height scales a 1080×430 design to the display width and adds 65px: 1080px
		// gives 430 + 65 = 495, and 720px gives 286.67 + 65, truncated to 351.
		int height = (int) (width / 1080f * 430f + 65f);
		adBannerView = createBannerAd(width, height);
		if (null != mBannerView && null != adBannerView){
			mBannerView.addView(adBannerView);
		}

        screenWidth = DeviceInfoUtil.getScreenSize(getActivity().getResources().getDisplayMetrics())[0];

		mReturnDateLayout.setOnClickListener(this);
		mDepartDateLayout.setOnClickListener(this);
		layoutGotoFestivalCalendar.setOnClickListener(this);
		layoutCancelFestivalTag.setOnClickListener(this);
		mScheduleTabLayout.setTabChangeListener(new TrainTabLayout.onTabChangeListener() {
			@Override
			public void onTabChange(int tab, int duration) {
				// Tab index 1 is round-trip; the tab's animation duration is reused for the
				// return-date slide.
				cacheBean.isInRoundTripModel = tab == 1;
				CtripActionLogUtil.logCode("c_trip_" + tab);
				updateRoundTripLayout(duration);
			}
		});

		// Shakes the red packet every 2 seconds, starting 2 seconds after creation; the runnable
		// posts itself again until four shakes are done or the activity check fails.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (redPacketAnimCount < 4 && checkActivity()) {
					Animation inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.train_shake_red_packet);
					redPacketImageView.startAnimation(inAnimation);
					handler.postDelayed(this, 2000);
					redPacketAnimCount++;
				}
			}
		}, 2000);
		// Wake-up trace for a bean that arrived with a guid; onHandleNewIntent sends the same
		// trace for later intents.
		if (!StringUtil.emptyOrNull(cacheBean.guid)) {
			com.alibaba.fastjson.JSONObject ext = new com.alibaba.fastjson.JSONObject();
			ext.put("Guid", cacheBean.guid);
			ext.put("Ts", TrainDateUtil.getCurrentTime());
			CtripActionLogUtil.logTrace("train_search_wakeup_final", ext);
		}
		// A bean restored in round-trip mode switches the tab layout after a 300 ms delay instead
		// of at once.
		if (cacheBean.isInRoundTripModel) {
			UiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mScheduleTabLayout.setTripModel(cacheBean.isInRoundTripModel);
				}
			}, 300);
		}
		showRedBagView(titleRightView);
		initPage();
		// Cleared here, before initLoader, only when station data is not yet initialised; the
		// loader sets it back when init returns, which ends the wait in checkStationInit.
		if (TrainStationUtil.trainStationInitStatus != TrainStationUtil.TrainStationInitStatus.INTI_SUCCESS) {
			stationInitDone = false;
		}
		// forceLoad starts the background init straight away; when it finishes, onLoadFinished
		// runs loadInitData.
		getLoaderManager().initLoader(0, null, this).forceLoad();
		HashMap marketLog = new HashMap<>();
		MarketData.Instance().logMarketPagePerformance("train", "train_inquire", marketLog);
		changeStatusBar();
		HuocheService.getInstance().checkIsShowHBDialog();
	}
}
