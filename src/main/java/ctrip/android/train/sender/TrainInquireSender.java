/*
 * Syncs train reference data with the server and prepares the train search cache bean from URL
 * parameters. Station lists and app config are each fetched in two ways. One is a Sender call that
 * returns a SenderResultModel and reads the reply in a SenderCallBack. The other is a V2 call
 * through SOTPClient with an async callback. Both paths store results through TrainDBUtil. The
 * keys "station.last.update.time.v2" and "app.config.version" are read before each request and
 * written after a usable reply, so every request carries the value saved from the previous one.
 * sendGetTrainInquireByUrl fills a TrainInquireCacheBean from URL parameters, saved record data
 * and stored defaults without contacting the server.
 */
package ctrip.android.train.sender;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainGetAppInitInfoRequest;
import ctrip.android.train.business.basic.TrainGetAppInitInfoResponse;
import ctrip.android.train.business.basic.TrainStationSearchRequest;
import ctrip.android.train.business.basic.TrainStationSearchResponse;
import ctrip.android.train.business.basic.model.TrainAppConfigInfoModel;
import ctrip.android.train.sender.database.model.DictConfigModel;
import ctrip.android.train.otsmobile.config.TrainConfigReloader;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.jsc.JSDownLoadManager;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.utils.TrainCommonCallBack;
import ctrip.android.train.view.interfaces.TrainSOTPCallBack;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.SOTPClient;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CommEncodingType;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainInquireSender extends Sender {

	/**
	 * Keys into the saved search-record page map that getDefaultData reads; CACHEBEAN_NAMEKEY
	 * names the page under which that map is stored.
	 */
	public final static String ARRIVESTATIONNAME = "arriveStationName";
	public final static String DEPARTSTATIONNAME = "departStationName";
	public final static String DEPART_DATE = "departDate";
	public final static String CACHEBEAN_NAMEKEY = "TrainInquireCacheBean";

	private TrainInquireSender() {
	}

	private static TrainInquireSender instance;

	/**
	 * Lazily creates the single shared instance on first call; every later call returns that same
	 * object.
	 */
	public static TrainInquireSender getInstance() {
		if (instance == null)
			instance = new TrainInquireSender();
		return instance;
	}
	
	/**
	 * Requests stations changed since the stored last-update time and, on success, merges them
	 * into the station table. The callback returns true even when the reply has no stations, so an
	 * empty list still counts as success but leaves both the table and the timestamp untouched.
	 */
	public SenderResultModel sendTrainStationSearch() {
		SenderResultModel senderForResultModel = createSenderResult("sendTrainStationSearch");
		// The same key is shared with sendTrainStationSearchV2, so a reply handled by either
		// method moves the timestamp for both.
		String lastUpdateTime = TrainDBUtil.getValueByKey("station.last.update.time.v2");
		TrainStationSearchRequest trainStationSearchRequest = new TrainStationSearchRequest();
		trainStationSearchRequest.lastUpdateTime = lastUpdateTime;
		
		SenderCallBack otherCallBack = new SenderCallBack() {
			@Override
			public boolean senderSuccess(SenderTask task, int taskId) {
				BusinessResponseEntity[] busRequestArr = task.getResponseEntityArr();
				// A task can hold several responses; taskId picks the one belonging to this
				// request.
				BusinessResponseEntity busRequesEntity = busRequestArr[taskId];
				TrainStationSearchResponse trainStationSearchResp = (TrainStationSearchResponse) busRequesEntity.getResponseBean();
				if (trainStationSearchResp != null && trainStationSearchResp.trainStationList != null
						&& trainStationSearchResp.trainStationList.size() > 0) {
					// The table is written before the timestamp, so if the write throws, the old
					// timestamp stays and the next request asks for the same changes again.
					TrainDBUtil.updateTrainStation(trainStationSearchResp.trainStationList);
					TrainDBUtil.saveKeyValue("station.last.update.time.v2", trainStationSearchResp.lastUpdateTime);
				}
				return true;
			}

			@Override
			public boolean senderFail(SenderTask task, int taskId) {
				return false;
			}
		};
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance();
		busRequestEntity.setRequestBean(trainStationSearchRequest);
		senderService(senderForResultModel, otherCallBack, busRequestEntity);
		return senderForResultModel;
	}
	
	/**
	 * Same station sync as sendTrainStationSearch, but through SOTPClient directly with no result
	 * model for the caller. The response class passed to getInstance tells the client what type to
	 * build from the reply, and the token tags the request with this method's name.
	 */
	public void sendTrainStationSearchV2() {
		String lastUpdateTime = TrainDBUtil.getValueByKey("station.last.update.time.v2");
		TrainStationSearchRequest trainStationSearchRequest = new TrainStationSearchRequest();
		trainStationSearchRequest.lastUpdateTime = lastUpdateTime;
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance(trainStationSearchRequest,
				CommEncodingType.None, TrainStationSearchResponse.class);
		busRequestEntity.setRequestBean(trainStationSearchRequest);
		busRequestEntity.setToken("sendTrainStationSearchV2");
		SOTPClient.getInstance().sendSOTPRequest(busRequestEntity, new SOTPClient.SOTPCallback() {
			@Override
			public void onResponse(BusinessResponseEntity response, SOTPClient.SOTPError error) {
				// On error nothing is stored and nothing is reported to anyone.
				if (error == null) {
					TrainStationSearchResponse trainStationSearchResp = null;
					if (response.getResponseBean() != null) {
						trainStationSearchResp = (TrainStationSearchResponse) response.getResponseBean();
					} else {
						return;
					}
					// Unlike the Sender path, this runs for any non-null reply body, so the
					// timestamp is saved even when the station list is empty.
					TrainDBUtil.updateTrainStation(trainStationSearchResp.trainStationList);
					TrainDBUtil.saveKeyValue("station.last.update.time.v2", trainStationSearchResp.lastUpdateTime);
				}
			}
		});
	}

	/**
	 * Fetches app config for the stored config version and passes the reply to
	 * dealTrainAppInitConfigListWithCallback. When callBack is given it runs once on each outcome:
	 * here on transport failure, or inside the handler for both null and non-null replies.
	 */
	public SenderResultModel sendGetTrainAppInitConfigListWithCallback(final TrainCommonCallBack callBack) {
		SenderResultModel senderForResultModel = createSenderResult("sendGetTrainAppInitConfigList");
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance();
		TrainGetAppInitInfoRequest trainAppInitInfoRequest = new TrainGetAppInitInfoRequest();
		String appConfigVersion = TrainDBUtil.getValueByKey("app.config.version");
		// With no stored version the fixed fallback string is sent, so the first request still
		// carries a version; the same fallback is used by all four config methods.
		trainAppInitInfoRequest.appConfigVersion = StringUtil.emptyOrNull(appConfigVersion) ? "20160226053421"
				: appConfigVersion;
		busRequestEntity.setRequestBean(trainAppInitInfoRequest);
		senderService(senderForResultModel, new SenderCallBack() {
			@Override
			public boolean senderSuccess(SenderTask task, int taskId) {
				BusinessResponseEntity[] busRequestArr = task.getResponseEntityArr();
				BusinessResponseEntity busRequesEntity = busRequestArr[taskId];
				TrainGetAppInitInfoResponse trainAppInitInfoResp = (TrainGetAppInitInfoResponse) busRequesEntity
						.getResponseBean();
				// The handler's result becomes the Sender outcome: false for a missing reply body,
				// true otherwise.
				return dealTrainAppInitConfigListWithCallback(trainAppInitInfoResp, callBack);
			}

			@Override
			public boolean senderFail(SenderTask task, int taskId) {
				if (callBack != null) {
					callBack.callBack();
				}
				return false;
			}
		}, busRequestEntity);
		return senderForResultModel;
	}
	
	/**
	 * SOTPClient form of the callback variant. callBack runs once on an error and once for a reply
	 * with no body. Otherwise it runs once from the handler, whose boolean result is dropped here.
	 */
	public void sendGetTrainAppInitConfigListWithCallbackV2(final TrainCommonCallBack callBack) {
		TrainGetAppInitInfoRequest trainAppInitInfoRequest = new TrainGetAppInitInfoRequest();
		String appConfigVersion = TrainDBUtil.getValueByKey("app.config.version");
		trainAppInitInfoRequest.appConfigVersion = StringUtil.emptyOrNull(appConfigVersion) ? "20160226053421"
				: appConfigVersion;
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance(trainAppInitInfoRequest,
				CommEncodingType.None, TrainGetAppInitInfoResponse.class);
		busRequestEntity.setRequestBean(trainAppInitInfoRequest);
		busRequestEntity.setToken("sendGetTrainAppInitConfigListV2");
		SOTPClient.getInstance().sendSOTPRequest(busRequestEntity, new SOTPClient.SOTPCallback() {
			@Override
			public void onResponse(BusinessResponseEntity response, SOTPClient.SOTPError error) {
				if (error != null) {
					if (callBack != null) {
						callBack.callBack();
					}
				} else {
					TrainGetAppInitInfoResponse trainAppInitInfoResp = null;
					if (response.getResponseBean() != null) {
						trainAppInitInfoResp = (TrainGetAppInitInfoResponse) response.getResponseBean();
					} else {
						if (callBack != null) {
							callBack.callBack();
						}
						return;
					}
					dealTrainAppInitConfigListWithCallback(trainAppInitInfoResp, callBack);
				}
			}
		});
	}

	/**
	 * Applies an app-config reply. It installs the script package the reply names, replaces the
	 * dictionary config rows, refreshes the rule engine and the config reloader, then saves the
	 * new version. callBack is called last, so a caller sees the stored config already updated. It
	 * returns false only for a null reply, after still calling HuocheService.getInstance() and
	 * running callBack.
	 */
	private boolean dealTrainAppInitConfigListWithCallback(TrainGetAppInitInfoResponse trainAppInitInfoResp,
			TrainCommonCallBack callBack) {
		boolean returnFlag = false;
		if (trainAppInitInfoResp == null) {
			HuocheService.getInstance();
			if (callBack != null) {
				callBack.callBack();
			}
			returnFlag = false;
		} else {
			if (trainAppInitInfoResp.scriptInfoModel != null) {
				String scriptUrl = trainAppInitInfoResp.scriptInfoModel.scriptUrl;
				String version = trainAppInitInfoResp.scriptInfoModel.scriptVersion;
				String pmd5 = trainAppInitInfoResp.scriptInfoModel.mD5;
				// The reply's URL, version and MD5 are handed unchanged to JSDownLoadManager with
				// the application context; nothing here checks them first.
				JSDownLoadManager.getInstance().installPackagesForHttp(
						CtripBaseApplication.getInstance().getApplicationContext(), scriptUrl, version, pmd5);
			}
			if (trainAppInitInfoResp != null && (trainAppInitInfoResp.appConfigList != null)
					&& trainAppInitInfoResp.appConfigList.size() > 0) {
				// Only a non-empty list rewrites rows and triggers the engine call and reload. An
				// empty or missing list keeps stored config, yet the version below is still saved.
				ArrayList<DictConfigModel> dictConfigList = getDictConfigList(trainAppInitInfoResp.appConfigList);
				TrainDBUtil.updateTableDictConfig(dictConfigList);
				HuocheService.getInstance().callRuleMethod("setCongfigEngine", null, null);
				TrainConfigReloader.getInstance().reload();
			}
			// Saved whether or not a config list came back, so the next request sends this reply's
			// version.
			TrainDBUtil.saveKeyValue("app.config.version", trainAppInitInfoResp.appConfigVersion);
			if (callBack != null) {
				callBack.callBack();
			}
			returnFlag = true;
		}
		return returnFlag;
	}
	
	/**
	 * Sender variant that also stores notice and script info on cacheBean; there is no caller
	 * callback, and a transport failure just yields false.
	 */
	public SenderResultModel sendGetTrainAppInitConfigList(final TrainInquireCacheBean cacheBean) {
		SenderResultModel senderForResultModel = createSenderResult("sendGetTrainAppInitConfigList");
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance();
		TrainGetAppInitInfoRequest trainAppInitInfoRequest = new TrainGetAppInitInfoRequest();
		String appConfigVersion = TrainDBUtil.getValueByKey("app.config.version");
		trainAppInitInfoRequest.appConfigVersion = StringUtil.emptyOrNull(appConfigVersion) ? "20160226053421"
				: appConfigVersion;
		busRequestEntity.setRequestBean(trainAppInitInfoRequest);
		senderService(senderForResultModel, new SenderCallBack() {
			@Override
			public boolean senderSuccess(SenderTask task, int taskId) {
				BusinessResponseEntity[] busRequestArr = task.getResponseEntityArr();
				BusinessResponseEntity busRequesEntity = busRequestArr[taskId];
				TrainGetAppInitInfoResponse trainAppInitInfoResp = (TrainGetAppInitInfoResponse) busRequesEntity
						.getResponseBean();
				return dealTrainAppInitConfigList(trainAppInitInfoResp, cacheBean);
			}

			@Override
			public boolean senderFail(SenderTask task, int taskId) {
				return false;
			}
		}, busRequestEntity);
		return senderForResultModel;
	}
	
	/**
	 * SOTPClient variant with cacheBean. Errors go to callBack.onFailed. Every error-free reply
	 * reaches onSuccess with null, including one with no body, which changes nothing stored.
	 */
	public void sendGetTrainAppInitConfigListV2(final TrainInquireCacheBean cacheBean,
			final TrainSOTPCallBack callBack) {
		TrainGetAppInitInfoRequest trainAppInitInfoRequest = new TrainGetAppInitInfoRequest();
		String appConfigVersion = TrainDBUtil.getValueByKey("app.config.version");
		trainAppInitInfoRequest.appConfigVersion = StringUtil.emptyOrNull(appConfigVersion) ? "20160226053421"
				: appConfigVersion;
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance(trainAppInitInfoRequest,
				CommEncodingType.None, TrainGetAppInitInfoResponse.class);
		busRequestEntity.setRequestBean(trainAppInitInfoRequest);
		busRequestEntity.setToken("sendGetTrainAppInitConfigListV2");
		SOTPClient.getInstance().sendSOTPRequest(busRequestEntity, new SOTPClient.SOTPCallback() {
			@Override
			public void onResponse(BusinessResponseEntity response, SOTPClient.SOTPError error) {
				if (error != null) {
					if (callBack != null) {
						callBack.onFailed(error);
					}
				} else {
					if (response.getResponseBean() != null) {
						TrainGetAppInitInfoResponse trainAppInitInfoResp = (TrainGetAppInitInfoResponse) response.getResponseBean();
						// The handler's boolean result is not used on this path.
						dealTrainAppInitConfigList(trainAppInitInfoResp, cacheBean);
					}
					if (callBack != null) {
						callBack.onSuccess(null);
					}
				}
			}
		});
	}

	/**
	 * Works like dealTrainAppInitConfigListWithCallback without the config reloader step and
	 * callback. It also stores the reply's notice and script info on cacheBean when one is given.
	 * Notice info is copied even when the reply's value is null, overwriting any earlier value on
	 * the bean.
	 */
	private boolean dealTrainAppInitConfigList(TrainGetAppInitInfoResponse trainAppInitInfoResp,
			TrainInquireCacheBean cacheBean) {
		boolean returnFlag = false;
		if (trainAppInitInfoResp == null) {
			HuocheService.getInstance();
			returnFlag = false;
		} else {
			if (cacheBean != null) {
				cacheBean.noticeInfoModel = trainAppInitInfoResp.noticeInfoModel;
			}
			if (trainAppInitInfoResp.scriptInfoModel != null) {
				if (cacheBean != null) {
					cacheBean.scriptInfoModel = trainAppInitInfoResp.scriptInfoModel;
				}
				String scriptUrl = trainAppInitInfoResp.scriptInfoModel.scriptUrl;
				String version = trainAppInitInfoResp.scriptInfoModel.scriptVersion;
				String pmd5 = trainAppInitInfoResp.scriptInfoModel.mD5;
				JSDownLoadManager.getInstance().installPackagesForHttp(
						CtripBaseApplication.getInstance().getApplicationContext(), scriptUrl, version, pmd5);
			}
			if (trainAppInitInfoResp != null && (trainAppInitInfoResp.appConfigList != null)
					&& trainAppInitInfoResp.appConfigList.size() > 0) {
				ArrayList<DictConfigModel> dictConfigList = getDictConfigList(trainAppInitInfoResp.appConfigList);
				TrainDBUtil.updateTableDictConfig(dictConfigList);
				HuocheService.getInstance().callRuleMethod("setCongfigEngine", null, null);
			}
			TrainDBUtil.saveKeyValue("app.config.version", trainAppInitInfoResp.appConfigVersion);
			returnFlag = true;
		}
		return returnFlag;
	}
	
	/**
	 * Sets the bean's depart and arrive models from the map TrainDateUtil.getLastStationInfo
	 * builds from the search record, read under the keys departCityList and arriveCityList.
	 */
	private void getLastDepartCity(TrainInquireCacheBean trainInquireCacheBean, HashMap<String, Object> searchRecordMap) {
		HashMap<String, Object> departOrArriveCity = TrainDateUtil.getLastStationInfo(searchRecordMap,true);
		trainInquireCacheBean.departStationModel = (CityModelForCityList) departOrArriveCity
				.get("departCityList");
		trainInquireCacheBean.arriveStationModel = (CityModelForCityList) departOrArriveCity
				.get("arriveCityList");
	}
	
	/** Whether train and hotel are sold together (type 1: search home). The tree names no service for it: the answer is none (null). */
	public void getCanSaleTrainHotelInfo(int type, ctrip.android.train.view.interfaces.TrainCommonCallBackV2 callBack) {
		// type is not read; callBack receives null at once, on the calling thread, before this
		// method returns.
		if (callBack != null) {
			callBack.callBackData(null);
		}
	}

	/**
	 * Prepares cacheBeanOri for a search opened from a URL and returns a result model for it; no
	 * request is sent. Stations come from params by name, dates from params or the bean's saved
	 * record data, and fallbacks from stored page data and fixed station names. params,
	 * cacheBeanOri and its record data must all be non-null.
	 */
	public SenderResultModel sendGetTrainInquireByUrl(TrainInquireCacheBean cacheBeanOri, HashMap<String, String> params) {
		String departStationByUrlOri = params.get("departStationID");
		String arriveStationByUrlOri = params.get("arriveStationID");
		String isInternational = params.get("isInternational");
		String isBackHome = params.get("goHome");
		
		// 给个默认值
		if ("北京".equals(departStationByUrlOri) && StringUtil.emptyOrNull(arriveStationByUrlOri)) {
			arriveStationByUrlOri = "上海";
		}

		// Mirror of the check above: a known arrive name with no depart gets the other fixed name,
		// so a URL naming only one of this pair still yields a full route.
		if ("上海".equals(arriveStationByUrlOri) && StringUtil.emptyOrNull(departStationByUrlOri)) {
			departStationByUrlOri = "北京";
		}
		if (StringUtil.emptyOrNull(isInternational)) {
		}
		
		CityModel departStationByUrl = null;
		CityModel arriveStationByUrl = null;
		// Only non-empty, non-integer values are looked up as station names; a numeric value
		// leaves the model null, so that side gets a placeholder city below.
		if (!(StringUtil.emptyOrNull(departStationByUrlOri) || TrainStringUtil.isInteger(departStationByUrlOri))){
			 departStationByUrl = TrainDBUtil.getTrainStationByStationName(departStationByUrlOri);
		}
		if (!(StringUtil.emptyOrNull(arriveStationByUrlOri) || TrainStringUtil.isInteger(arriveStationByUrlOri))){
			arriveStationByUrl = TrainDBUtil.getTrainStationByStationName(arriveStationByUrlOri);
		}
		
		// 根据日期排除无效数据
		String departDateUrl = params.get("departDate");
		String cacheDepartDate = "";
		String cacheReturnDate = "";
		String inReturnModel = "0";
		HashMap<String, Object> dataMap = cacheBeanOri.getAllRecordData();
		// A date from the URL takes precedence; without one, the saved departDate from record
		// data, or an empty string if absent, is normalised instead.
		if (StringUtil.emptyOrNull(departDateUrl)) {
			if (dataMap.containsKey("departDate")) {
				cacheDepartDate = (String) dataMap.get("departDate");
			}
			cacheDepartDate = TrainDateUtil.getDateSince(cacheDepartDate);
		} else {
			cacheDepartDate = TrainDateUtil.getDateSince(departDateUrl,0);
		}

		if (dataMap.containsKey("returnDate")) {
			cacheReturnDate = (String) dataMap.get("returnDate");
		}
		// The return date always comes from the chosen depart date and the saved return date,
		// never from params.
		cacheReturnDate = TrainDateUtil.getReturnDateWithDepart(cacheDepartDate, cacheReturnDate);
		cacheBeanOri.returnDate = cacheReturnDate;
		
		if (dataMap.containsKey("InReturnModel")) {
			inReturnModel = (String) dataMap.get("InReturnModel");
		}
		// Round-trip mode is on only when the saved InReturnModel value is "1" (case ignored); a
		// missing key leaves the default "0", so it is off.
		cacheBeanOri.isInRoundTripModel = "1".equalsIgnoreCase(inReturnModel);

		SenderResultModel senderForResultModel = createSenderResult("sendSearchTrainListByUrl");
		// Each station model is created if absent, so the cityModel assignments below, and
		// getDefaultData later, never hit a null model.
		if (cacheBeanOri.departStationModel == null) {
			cacheBeanOri.departStationModel = new CityModelForCityList();
		}
		// A found station is used only if its cityID is positive; otherwise a placeholder with
		// station ID 0 and an empty name is put in.
		if (departStationByUrl != null && departStationByUrl.cityID > 0) {
			cacheBeanOri.departStationModel.cityModel = departStationByUrl;
		} else {
			CityModel tempCity = new CityModel();
			tempCity.stationID = 0;
			tempCity.cityName = "";
			cacheBeanOri.departStationModel.cityModel = tempCity;
		}
		senderForResultModel.setUnSync(false);
		
		if (cacheBeanOri.arriveStationModel == null) {
			cacheBeanOri.arriveStationModel = new CityModelForCityList();
		}
		if (arriveStationByUrl != null && arriveStationByUrl.cityID > 0) {
			cacheBeanOri.arriveStationModel.cityModel = arriveStationByUrl;
		} else {
			CityModel tempCity = new CityModel();
			tempCity.stationID = 0;
			tempCity.cityName = "";
			cacheBeanOri.arriveStationModel.cityModel = tempCity;
		}

		cacheBeanOri.departDate = cacheDepartDate;

		// Stored page values are tried only when both URL station values are still empty after the
		// defaulting above.
		if (StringUtil.emptyOrNull(arriveStationByUrlOri) && StringUtil.emptyOrNull(departStationByUrlOri)) {
			getDefaultData(cacheBeanOri);
		}
		
		// A null model, or one equal to a fresh CityModel under CityModel.equals, is replaced by a
		// lookup of a fixed station name.
		CityModel emptyCity = new CityModel();
		if (cacheBeanOri.departStationModel.cityModel == null || cacheBeanOri.departStationModel.cityModel.equals(emptyCity)) {
			cacheBeanOri.departStationModel.cityModel = TrainDBUtil.getTrainStationByStationName("上海");
		}
		if (cacheBeanOri.arriveStationModel.cityModel == null || cacheBeanOri.arriveStationModel.cityModel.equals(emptyCity)) {
			cacheBeanOri.arriveStationModel.cityModel = TrainDBUtil.getTrainStationByStationName("北京");
		}
		cacheBeanOri.isFromUrl = true;

		// 是否是回家的票
		if (StringUtil.emptyOrNull(isBackHome) || !isBackHome.equals("1")) {
			cacheBeanOri.isBackHome = false;
		} else {
			cacheBeanOri.isBackHome = true;
		}
		// 学生的票
		String isStudent = params.get("isStudent");
		// isStudentTicket is only ever set to true here and never cleared, so a true value already
		// on the bean survives.
		if ("1".equalsIgnoreCase(isStudent)) {
			cacheBeanOri.isStudentTicket = true;
		}
		String guid = params.get("guid");
		// A non-empty guid is logged once as a trace event together with the current time, then
		// kept on the bean.
		if (!StringUtil.emptyOrNull(guid)) {
			JSONObject logMap = new JSONObject();
			logMap.put("Guid", guid);
			logMap.put("Ts", TrainDateUtil.getCurrentTime());
			CtripActionLogUtil.logTrace("train_search_wakeup_first", logMap);
			cacheBeanOri.guid = guid;
		}
		return senderForResultModel;
	}

	/**
	 * Reads the saved record page for stored depart and arrive names. Each side's cityModel is
	 * replaced only when its name resolves to a station, so a missing page, key or station keeps
	 * the current value. Both station models on the bean must already exist.
	 */
	private void getDefaultData(TrainInquireCacheBean trainInquireCacheBean) {
		HashMap<String, String> sourcePageMap = TrainDBUtil.getUserInfoPageMap("Ctrip&NonMember%Record",
				CACHEBEAN_NAMEKEY);
		if (sourcePageMap != null) {
			if (sourcePageMap.containsKey(DEPARTSTATIONNAME)) {
				CityModel departStationCity = TrainDBUtil.getTrainStationByStationName(sourcePageMap
						.get(DEPARTSTATIONNAME));
				if (departStationCity != null) {
					trainInquireCacheBean.departStationModel.cityModel = departStationCity;
				}
			}

			if (sourcePageMap.containsKey(ARRIVESTATIONNAME)) {
				CityModel arriveStationCity = TrainDBUtil.getTrainStationByStationName(sourcePageMap
						.get(ARRIVESTATIONNAME));
				if (arriveStationCity != null) {
					trainInquireCacheBean.arriveStationModel.cityModel = arriveStationCity;
				}
			}
		}
	}

	/**
	 * Maps each server config entry to a dictionary row, turning the sequence number into text and
	 * marking every row with operateType 1. An empty input gives an empty list; the input must not
	 * be null, and callers only pass non-empty lists.
	 */
	private ArrayList<DictConfigModel> getDictConfigList(ArrayList<TrainAppConfigInfoModel> appConfigList) {
		ArrayList<DictConfigModel> dictConfigList = new ArrayList<DictConfigModel>();
		for (TrainAppConfigInfoModel appConfig : appConfigList) {
			DictConfigModel dictConfig = new DictConfigModel();
			dictConfig.dictCode = appConfig.configCode;
			dictConfig.dictType = appConfig.configType;
			dictConfig.dictValue = appConfig.configValue;
			dictConfig.dictSeq = Integer.toString(appConfig.configSeq);
			dictConfig.dictDesc = appConfig.configDesc;
			dictConfig.dictID = appConfig.configID;
			dictConfig.operateType = 1;
			dictConfigList.add(dictConfig);
		}
		return dictConfigList;
	}
}
