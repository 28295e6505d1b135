/*
 * Builds train-list service requests, sends them through the inherited senderService, and copies
 * the responses into cache beans that the screens read. Each request method creates a named
 * SenderResultModel, fills a request bean, attaches it to a BusinessRequestEntity, and registers a
 * callback. On success the callback reads the response at the given index and writes it into the
 * caller's cache bean. On failure it returns false and leaves the bean as it was.
 * sendGetTrainListByUrl sends nothing: it resolves stations and the departure date from URL-jump
 * parameters, fills a TrainListCacheBean and opens TrainListActivity.
 */
package ctrip.android.train.sender;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainGetRecommendListRequest;
import ctrip.android.train.business.basic.TrainGetRecommendListResponse;
import ctrip.android.train.business.basic.TrainListSearchV2Request;
import ctrip.android.train.business.basic.TrainListSearchV2Response;
import ctrip.android.train.business.basic.TrainTransferListSearchRequest;
import ctrip.android.train.business.basic.TrainTransferListSearchResponse;
import ctrip.android.train.business.basic.model.RecommendInfoModel;
import ctrip.android.train.business.basic.model.TrainInfoModel;
import ctrip.android.train.sender.cachebean.TrainGetRecommendListCacheBean;
import ctrip.android.train.sender.cachebean.TrainListCacheBean;
import ctrip.android.train.sender.cachebean.TrainOrderCacheBean;
import ctrip.android.train.sender.cachebean.URLJumpKeyConstant;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.view.activity.TrainListActivity;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainActivityHelper;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TrainListSender extends Sender {

	/**
	 * Created lazily on the first getInstance call; the private constructor keeps every caller on
	 * this one shared instance.
	 */
	private static TrainListSender instance = null;

	public static TrainListSender getInstance() {
		if (null == instance) {
			instance = new TrainListSender();
		}
		return instance;
	}

	private TrainListSender() {
		super();
	}

	/**
	 * Only cityName is read from each CityModel, so a model holding just a raw name produces the
	 * same request as one loaded from the station database.
	 */
	public SenderResultModel sendSearchTrainList(final TrainListCacheBean cacheBean, CityModel departCity, CityModel arriveCity, final String departDate) {
		SenderResultModel senderResultModel = createSenderResult("sendSearchTrainList");
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		TrainListSearchV2Request request = new TrainListSearchV2Request();
		requestEntity.setRequestBean(request);
		// 为request赋值实体bean对象set值方法
		request.departStation = departCity.cityName;
		request.arriveStation = arriveCity.cityName;
		request.departDate = departDate;
		senderService(senderResultModel, new SenderCallBack() {
			
			@Override
			public boolean senderSuccess(SenderTask arg0, int index) {
				LogUtil.e("sendSearchTrainListV2  senderSuccess");

				// response返回的bean对象
				TrainListSearchV2Response response = (TrainListSearchV2Response) arg0.getResponseEntityArr()[index].getResponseBean();
				// 成功之后把返回数据set到cache bean里面
				
				cacheBean.trainInfoList = response.trainList;
				// Both fields come from the same response: the raw list, and a converted copy in
				// which each Train6TrainModel carries departDate. The copy is an empty list rather
				// than null when the response has no trains.
				cacheBean.trainInfoListFrom12306 = castTrainInfoModel2Train6TrainModel(departDate, response.trainList);
				
				return true;
			}

			@Override
			public boolean senderFail(SenderTask arg0, int index) {
				LogUtil.e("sendSearchTrainListV2  senderFail");

				// Returning false skips any cache update, so the bean keeps whatever it held
				// before the call.
				return false;
			}
		}, requestEntity);
		return senderResultModel;
	}
	
	/**
	 * Forwards unchanged to the TrainOrderSender singleton; nothing is built or stored by this
	 * class.
	 */
	public SenderResultModel sendTrainCheckBookingAndDetail(TrainOrderCacheBean cacheBean){
		return  TrainOrderSender.getInstance().sendTrainCheckBookingAndDetail(cacheBean);
	}
	
    /**
     * Returns null in every case, so callers must not read a result from it; its effect is the
     * activity launch. When the map is present, both station models are always set, even if a
     * station name is missing or unknown.
     */
    public SenderResultModel sendGetTrainListByUrl(TrainListCacheBean cacheBean, HashMap<String, String> urlValueMap){
        if(urlValueMap != null){
            HashMap<String, String> sendValueMap = urlValueMap;
            CityModel beginCity = null;
            CityModel endCity = null;
            
            String beginCityName = sendValueMap.get(URLJumpKeyConstant.TRAIN_DCITYNAME);
            String endCityName = sendValueMap.get(URLJumpKeyConstant.TRAIN_ACITYNAME);
            
            // 传的是纯数字时不按站名查询
            if(!StringUtil.emptyOrNull(beginCityName) && !PubFun.isInteger(beginCityName)){
                beginCity = TrainDBUtil.getTrainStationByStationName(beginCityName);
            }
            
            if(!StringUtil.emptyOrNull(endCityName) && !PubFun.isInteger(endCityName)){
                endCity = TrainDBUtil.getTrainStationByStationName(endCityName);
            }
            
            // Fallback for an empty, numeric or unmatched name. For example, a departure value of
            // "123" skips the TrainDBUtil lookup and yields a CityModel whose cityName is "123".
            if(beginCity == null){
                beginCity = new CityModel();
                beginCity.cityName = beginCityName;
            }
            
            if(endCity == null){
                endCity = new CityModel();
                endCity.cityName = endCityName;
            }
            
            // 支持出发日期的计算，1为第二天，依次累加
            String departDateStr = sendValueMap.get(URLJumpKeyConstant.TRAIN_DEPARTDATE);
            String offsetDate = sendValueMap.get(URLJumpKeyConstant.TRAIN_OFFSETDATE);
            String finalDate = "";
            // An offset takes precedence over an explicit date. With neither present, the next day
            // from DateUtil.getNextDate is used.
            if(StringUtil.emptyOrNull(offsetDate)){
                if(StringUtil.emptyOrNull(departDateStr)){
                    finalDate = DateUtil.getNextDate();
                }else{
                    finalDate = departDateStr;
                }
            }else{
                try {
	                // The offset is clamped by getOffsetTime, so "2" gives today plus two days,
	                // formatted with DateUtil pattern 6. Any exception in this block falls back to
	                // the next day.
	                int offsetTime = getOffsetTime(offsetDate);
	                Calendar calendar = DateUtil.getCurrentCalendar();
                    calendar = DateUtil.calculateCalendar(calendar, Calendar.DAY_OF_MONTH, offsetTime);
                    finalDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6);
	            } catch (Exception e) {
	                finalDate = DateUtil.getNextDate();
	            }
            }
            
            // 车次类型为1时只看高铁动车
            String trainTypeString = sendValueMap.get(URLJumpKeyConstant.TRAIN_TRAINTYPE);
            
            if(!StringUtil.emptyOrNull(trainTypeString) && trainTypeString.equals("1")){
            	cacheBean.isGDTrainOnly = true;
            }
            
            if(cacheBean != null){
            	cacheBean.arriveStationModel = endCity;
            	cacheBean.departDate = TrainDateUtil.getDateSince(finalDate, 0);
            	cacheBean.departStationModel = beginCity;
            }

            
            // 是否携带GUID
            String guid = sendValueMap.get("guid");
            // A non-empty guid is logged as a trace event together with the current time, and is
            // also kept on the bean for the list page.
            if(!StringUtil.emptyOrNull(guid)){
                JSONObject json = new JSONObject();
                json.put("Guid", guid);
                json.put("Ts", PubFun.getCurrentTime());
                CtripActionLogUtil.logTrace("train_list_wakeup_first", json);
                cacheBean.guid = guid;
            }
            
            // 跳转到车次列表页
            TrainActivityHelper.goNext(TrainListActivity.class, cacheBean, null, null, CtripBaseApplication.getInstance().getCurrentActivity());

        }
        return null;
    }
    
    /**
     * 把偏移天数限制在0到可售天数之间，解析失败时取1
     */
    private int getOffsetTime(String str){
    	// With a book-day limit of 30: "5" stays 5, "45" is capped to 30, "-2" is raised to 0, and
    	// "abc" makes parseInt throw and keeps the default.
    	int result = 1;
    	int trainBookDays = Train6Util.getTrainBookDays();
        try {
			result = Integer.parseInt(str);
			
			if(result > trainBookDays){
				result = trainBookDays;
			}
			
			if(result < 0){
				result = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 1;
		}
        return result;
    }
	
	/**
	 * Convenience overload that sends empty strings for recommendType and pageCode.
	 */
	public SenderResultModel sendTrainGetRecommendList(final TrainGetRecommendListCacheBean cacheBean, String departName, String arriveName, String departDate, int trainCount){
	    return sendTrainGetRecommendList(cacheBean, departName, arriveName, departDate, trainCount, "", "");
	}
	public SenderResultModel sendTrainGetRecommendList(final TrainGetRecommendListCacheBean cacheBean, String departName, String arriveName, String departDate, int trainCount, String recommendType, String pageCode) {
		SenderResultModel senderResultModel = createSenderResult("sendTrainGetRecommendList");
		TrainGetRecommendListRequest request = new TrainGetRecommendListRequest();
		request.departName = departName;
		request.arriveName = arriveName;
		// The date passes through DateUtil.getShowWeekByDate5 before sending, so departDate must
		// be in a form that helper accepts.
		request.departDate = DateUtil.getShowWeekByDate5(departDate);
		request.trainCount = trainCount;
		request.recommendType = recommendType;
		request.pageCode = pageCode;
		SenderCallBack callBack = new SenderCallBack() {
			
			@Override
			public boolean senderSuccess(SenderTask arg0, int index) {
				TrainGetRecommendListResponse response = (TrainGetRecommendListResponse) arg0.getResponseEntityArr()[index].getResponseBean();		

				// 成功之后把返回数据set到cache bean里面
				cacheBean.busList = response.busList;
				cacheBean.recommendBusHint = response.recommendBusHint;

				List<RecommendInfoModel> recommendInfoModelList = response.recommendList;			
				// Only the first recommendation is copied. A null or empty list leaves these
				// fields unchanged, while busList and recommendBusHint above are overwritten on
				// every success.
				if(recommendInfoModelList != null && recommendInfoModelList.size() > 0){
					cacheBean.content = recommendInfoModelList.get(0).content;
					cacheBean.title = recommendInfoModelList.get(0).title;
					cacheBean.subTitle = recommendInfoModelList.get(0).subTitle;
					cacheBean.recommendType = recommendInfoModelList.get(0).recommendType;
					cacheBean.remark = recommendInfoModelList.get(0).remark;
					cacheBean.urlSchema = recommendInfoModelList.get(0).urlSchema;
					cacheBean.subContent = recommendInfoModelList.get(0).subContent;
					
					// lowPrice comes from parsing the price's display string as a float; for
					// example, "128.5" becomes 128.5f.
					cacheBean.lowPrice = Float.parseFloat(recommendInfoModelList.get(0).price.getPriceValueForDisplay());
				}
				
				
		        
				return true;
			}
			
			@Override
			public boolean senderFail(SenderTask arg0, int arg1) {
				return false;
			}
		};
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		requestEntity.setRequestBean(request);
		senderService(senderResultModel, callBack, requestEntity);
		return senderResultModel;
	}
	
	/**
	 * Makes a new list with one Train6TrainModel per input train, all sharing the same departDate.
	 * Null or empty input yields an empty list, never null.
	 */
	public ArrayList<Train6TrainModel> castTrainInfoModel2Train6TrainModel(String departDate, ArrayList<TrainInfoModel> trainList){
		ArrayList<Train6TrainModel> trains = new ArrayList<Train6TrainModel>();
		if(trainList != null && trainList.isEmpty() == false){
			for(TrainInfoModel train: trainList){
				Train6TrainModel train6Train = new Train6TrainModel(departDate,train);
				trains.add(train6Train);
			}
		}
		return trains;
	}
	
    // isFirstPage 为 true 时结果存为联程信息，否则存为单程信息
    public SenderResultModel sendTrainTransferListSearch(final boolean isFirstPage,final TrainListCacheBean cacheBean){
        // Stations and date are read from the cache bean, so departStationModel and
        // arriveStationModel must already be set, as sendGetTrainListByUrl does.
        CityModel departCityModel = cacheBean.departStationModel;
        CityModel arriveCityModel = cacheBean.arriveStationModel;
        String departDate = cacheBean.departDate;
        SenderResultModel senderResultModel = createSenderResult("sendTrainTransferListSearch");
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        TrainTransferListSearchRequest request = new TrainTransferListSearchRequest();
        
        request.arriveStation = arriveCityModel.cityName;
        request.departStation = departCityModel.cityName;
        request.departDate = cacheBean.departDate;
        // The first page sends pageId 0 and its response overwrites mTransferInfo; any other call
        // sends 1 and overwrites mTransferInfoForSingle.
        request.pageId = isFirstPage ? 0: 1;
        
        requestEntity.setRequestBean(request);

        senderService(senderResultModel, new SenderCallBack() {
            
            @Override
            public boolean senderSuccess(SenderTask arg0, int index) {
                TrainTransferListSearchResponse response = (TrainTransferListSearchResponse) arg0.getResponseEntityArr()[index].getResponseBean();
                if(isFirstPage)
                    cacheBean.mTransferInfo = response;
                else
                    cacheBean.mTransferInfoForSingle = response;
                
                return true;
            }
            
            @Override
            public boolean senderFail(SenderTask arg0, int arg1) {
                return false;
            }
        }, requestEntity);
        return senderResultModel;
        
    }
    

}
