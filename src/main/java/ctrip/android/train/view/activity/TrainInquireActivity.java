package ctrip.android.train.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.train.business.TrainSessionCacheManager;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.jsc.JsFileLoader;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.fragment.TrainInquireFragment;
import ctrip.android.train.view.util.TrainActivityHelper;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripBaseFragment;
import ctrip.business.page.CtripPageManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TrainInquireActivity extends TrainBaseActivity {
	private TrainInquireFragment inquireFragment;
	/**
	 * Host and parameter keys matched by onNewIntent and parseCitiesFromUri.
	 */
	private final String trainSearchHost = "trainSearch";
	private final String originatingCityKey = "originatingCity";
	private final String destinationCityKey = "destinationCity";
	/**
	 * Becomes true once either city name is found in a deep link; it stays false if the link names
	 * neither.
	 */
	public boolean cityParsed = false;
	private CityModelForCityList originCityModel = null;
	private CityModelForCityList destinationCityModel = null;
	private String pageName = "TrainInquire";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent != null && intent.getData() != null) {
			CtripBaseApplication.getInstance().isHomeAlive = true;
		}
		super.onCreate(savedInstanceState);
		// Parses a deep link in the launching intent; inquireFragment is still null here, so only
		// the URI branch acts.
		this.onNewIntent(intent);
		// The returned instance is ignored; the call only makes sure HuocheService.getInstance has
		// run before the fragment is created.
		HuocheService.getInstance();
		Bundle bd = new Bundle();
		// Cached view data of the expected type is wrapped under key_extra_data_from_activity and
		// handed to TrainInquireFragment.newInstance; otherwise the bundle stays empty.
		if (mViewData != null && mViewData instanceof TrainInquireCacheBean) {
			CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
			exchangeModel.setViewData(mViewData);
			bd.putParcelable("key_extra_data_from_activity", exchangeModel);
		}
		inquireFragment = TrainInquireFragment.newInstance(bd);

		if (getSupportFragmentManager() != null)
			CtripFragmentExchangeController.initFragment(getSupportFragmentManager(),
														 inquireFragment,
														 inquireFragment.getTagName());
		registerPageCallback();
	}

	private void registerPageCallback(){
		// Drops any callback left under this page name before adding the page again.
		CtripPageManager.instance().removePageCallback(pageName);
		CtripPageManager.instance().addNativePage(pageName);
	}

	private void unregisterPageCallback(){
		CtripPageManager.instance().removePageCallback(pageName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterPageCallback();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class handles request 1002 before the RESULT_OK filter, so cancelled rule pages
		// are still reported to JS.
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picker results are dropped, and the fragment keeps its current dates and city.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == TrainActivityHelper.REQUEST_SINGLE_CALENDAR) {
			if (getSupportFragmentManager() == null)
				return;
			// Looks the fragment up by tag rather than using inquireFragment, so the result goes
			// to the instance the fragment manager currently holds.
			Fragment fg = getSupportFragmentManager()
					.findFragmentByTag("TrainInquireFragment");
			if (fg != null && fg instanceof TrainInquireFragment) {
				Calendar single_calendar = (Calendar) data
						.getSerializableExtra("key_calendar_single_date");
				if (single_calendar != null) {
					((TrainInquireFragment) fg).getCalanderBack(single_calendar);
				}
			}
		} else if (requestCode == TrainActivityHelper.REQUEST_ROUND_TRIP_CALENDAR) {
			if (getSupportFragmentManager() == null)
				return;
			Fragment fg = getSupportFragmentManager()
					.findFragmentByTag("TrainInquireFragment");
			if (fg != null && fg instanceof TrainInquireFragment) {
				Calendar departCalendar = (Calendar) data
						.getSerializableExtra("key_calendar_depart_date");
				Calendar arriveCalendar = (Calendar) data
						.getSerializableExtra("key_calendar_arrive_date");
				// Both dates must be present; a result carrying only one is ignored.
				if (departCalendar != null && arriveCalendar != null) {
					((TrainInquireFragment) fg).getRTCalanderBack(departCalendar,
							arriveCalendar);
				}
			}
		} else if (requestCode == TrainCityActivity.GET_SINGLE_CITY) {
			if (getSupportFragmentManager() == null)
				return;
			Fragment fg = getSupportFragmentManager()
					.findFragmentByTag("TrainInquireFragment");
			if (fg != null && fg instanceof TrainInquireFragment) {
				CityModelForCityList city = (CityModelForCityList) data
						.getSerializableExtra("key_city_data");
				// A result without key_city_data leaves the fragment's city unchanged.
				if (city != null) {

					data.getIntExtra("key_city_type", 0);
					((TrainInquireFragment) fg).getCityBack(city);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the utm source and traffic tag session caches and the order features are
		// cleared. The key is then consumed by going home through the fragment, or it falls
		// through to default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode && inquireFragment != null) {
			inquireFragment.onBackClick();
			TrainSessionCacheManager.getInstance().
					removeSessionCache("train_order_utmsource");
			TrainSessionCacheManager.getInstance().
					removeSessionCache("train_order_traffictag");
			PubFun.clearOrderFeature();
			if (inquireFragment.isNeedGoHome()) {
				((CtripBaseFragment)this.inquireFragment).goHome(0);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checked on every resume, so the JS files are reloaded each time the page returns while
		// the config asks to read them from base.
		if (TrainCommonConfigUtil.readJsFileFromBase() ) {
			JsFileLoader.getInstance().reloadJsFiles();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			if (intent.getData() != null) {
				Uri uri = intent.getData();
				LogUtil.d("Recieve uri from self, uri=" + uri.toString());
				if ("ctrip".equals(uri.getScheme()) && trainSearchHost.equals(uri.getHost())) {
					CtripBaseApplication.getInstance().isHomeAlive = true;
					parseCitiesFromUri(uri);
					setIntent(intent);
				}
			}
			if (intent.getExtras() != null && intent.getExtras().getParcelable("CtripBaseExchangeModel") != null) {
				try {
					// A view-data object of another type makes the cast throw, and the catch logs
					// it instead of crashing.
					CtripPageExchangeModel pageExchange = (CtripPageExchangeModel) intent.getExtras().getParcelable("CtripBaseExchangeModel");
					if (pageExchange.getViewData() != null) {
						TrainInquireCacheBean trainInquireCacheBean = (TrainInquireCacheBean) pageExchange.getViewData();
						if (inquireFragment != null) {
							inquireFragment.onHandleNewIntent(trainInquireCacheBean.guid, trainInquireCacheBean.isStudentTicket, trainInquireCacheBean.isBackHome);
						}
					}
				} catch (Exception e) {
					TrainExceptionLogUtil.logException(this.getClass().getName(), "onNewIntent", e);
				}

			}
		}
		super.onNewIntent(intent);
	}

	public boolean getCityParsed() {
		return cityParsed;
	}

	public void setCityParsed(boolean cityParsed) {
		this.cityParsed = cityParsed;
	}

	public CityModelForCityList getOriginCityModel() {
		return originCityModel;
	}

	public CityModelForCityList getDestinationCityModel() {
		return destinationCityModel;
	}

	private void parseCitiesFromUri(Uri uri) {
		String urlParams = StringUtil.emptyOrNull(uri.getEncodedPath()) ? "" : uri.getEncodedPath().substring(1);
		String[] params = urlParams.split("&");
		Map<String, String> paramsMap = new HashMap<>(params.length);
		for (String param : params) {
			String[] paramValue = param.split("=");
			// Pairs without exactly one '=' are skipped. Values are decoded only after splitting,
			// so an encoded '&' or '=' inside a value survives.
			if (paramValue.length == 2) {
				paramsMap.put(paramValue[0], Uri.decode(paramValue[1]));
			}
		}

		String destinationCity = paramsMap.get(destinationCityKey);
		String originatingCity = paramsMap.get(originatingCityKey);
		// A lone origin of 北京 gives destination 上海, and a lone destination of 上海 gives origin 北京;
		// any other single city gets no partner.
		if ("北京".equals(originatingCity) && StringUtil.emptyOrNull(destinationCity)) {
			destinationCity = "上海";
		} else if ("上海".equals(destinationCity) && StringUtil.emptyOrNull(originatingCity)) {
			originatingCity = "北京";
		}

		if (!StringUtil.emptyOrNull(destinationCity)) {
			destinationCityModel = new CityModelForCityList();
			// cityParsed is set once a name is present, whatever the database lookup returns for
			// it.
			CityModel destinationModel = TrainDBUtil.getRailwayCityByName(destinationCity);
			destinationCityModel.cityModel = destinationModel;
			setCityParsed(true);
		}
		if (!StringUtil.emptyOrNull(originatingCity)) {
			CityModel originModel = TrainDBUtil.getRailwayCityByName(originatingCity);
			originCityModel = new CityModelForCityList();
			originCityModel.cityModel = originModel;
			setCityParsed(true);
		}
	}
}
