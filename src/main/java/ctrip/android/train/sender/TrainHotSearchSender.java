/*
 * Sends two service requests: a keyword search for hot stations and cities, and a lookup of
 * default departure and arrival conditions for train, plane and bus. Each comes in a Sender-based
 * form that returns a SenderResultModel and a V2 form sent through SOTPClient that reports to a
 * TrainSOTPCallBack and returns a string. Results are not returned but written into caller-owned
 * objects: the keyword search refills the given result list, and the condition lookup rebuilds the
 * TrainTrafficCacheBean's conditionResponse and station codes. When the server gives nothing
 * usable, both paths fill in from the local station database through TrainDBUtil.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainGetSearchConditionRequest;
import ctrip.android.train.business.basic.TrainGetSearchConditionResponse;
import ctrip.android.train.business.basic.TrainKeywordSearchRequest;
import ctrip.android.train.business.basic.TrainKeywordSearchResponse;
import ctrip.android.train.business.basic.model.TrainKeywordSearcInfoModel;
import ctrip.android.train.business.basic.model.TrainSearchConditionInfoModel;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.cachebean.TrainTrafficCacheBean;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.interfaces.TrainSOTPCallBack;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.SOTPClient;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CommEncodingType;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainHotSearchSender extends Sender {

    private static TrainHotSearchSender instance;

    private TrainHotSearchSender() {
    }

    /**
     * The single instance is created lazily on the first call and reused afterwards.
     */
    public static TrainHotSearchSender getInstance() {
        if (null == instance) {
            instance = new TrainHotSearchSender();
        }
        return instance;
    }

    /**
     * 发送获取hot tab热门城市搜索请求
     */
    public SenderResultModel sendHotSearchService(final String keyword,
                                                  final String searchType,
                                                  final List<TrainKeywordSearcInfoModel> resultList) {
        SenderResultModel srm = createSenderResult("sendHotSearchService");

        BusinessRequestEntity concertImageEntity = BusinessRequestEntity.getInstance();
        TrainKeywordSearchRequest concertImageRequestModel = new TrainKeywordSearchRequest();
        concertImageRequestModel.keyword = keyword;
        concertImageRequestModel.searchType = searchType;
        concertImageEntity.setRequestBean(concertImageRequestModel);

        // On success the response at parentListIndex is cast to the keyword response and copied
        // into resultList; on failure resultList is left as it was.
        senderService(srm, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int parentListIndex) {
                TrainKeywordSearchResponse response = (TrainKeywordSearchResponse) task.getResponseEntityArr()[parentListIndex].getResponseBean();
                dealHotSearchServiceData(keyword, resultList, response);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int parentListIndex) {
                LogUtil.e("sendTrafficTabService  senderFail");
                return false;
            }
        }, concertImageEntity);
        return srm;
    }


    /**
     * 发送获取hot tab热门城市搜索请求
     */
    public String sendHotSearchServiceV2(final String keyword,
                                         final String searchType,
                                         final List<TrainKeywordSearcInfoModel> resultList,
                                         final TrainSOTPCallBack callBack) {

        TrainKeywordSearchRequest concertImageRequestModel = new TrainKeywordSearchRequest();
        concertImageRequestModel.keyword = keyword;
        concertImageRequestModel.searchType = searchType;
        // The V2 entity carries its request, no encoding and the expected response class; the
        // token names the request.
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance(concertImageRequestModel,
                CommEncodingType.None, TrainKeywordSearchResponse.class);
        entity.setRequestBean(concertImageRequestModel);
        entity.setToken("sendHotSearchServiceV2");

        return SOTPClient.getInstance().sendSOTPRequest(entity, new SOTPClient.SOTPCallback() {
            @Override
            public void onResponse(BusinessResponseEntity responseEntity, SOTPClient.SOTPError error) {
                // On error the callback gets the error and resultList is left untouched.
                if (error != null) {
                    callBack.onFailed(error);
                } else {
                    // A null response bean skips filling resultList, yet onSuccess is still
                    // called; results reach the caller only through the list it passed in.
                    if (responseEntity.getResponseBean() != null) {
                        TrainKeywordSearchResponse response = (TrainKeywordSearchResponse) responseEntity.getResponseBean();
                        dealHotSearchServiceData(keyword, resultList, response);
                    }
                    callBack.onSuccess(null);
                }
            }
        });
    }

    private void dealHotSearchServiceData(String keyword, List<TrainKeywordSearcInfoModel> resultList, TrainKeywordSearchResponse response) {
        // With a null resultList there is nowhere to write, so the response is ignored.
        if (null != resultList) {
            // Clearing first means the list ends holding only this response's results or the
            // database fallback, never entries from an earlier search.
            resultList.clear();
            // An empty server result triggers a fallback search of the local database by keyword.
            if (response.keywordSearchResultsList.isEmpty()) {
                CtripActionLogUtil.logCode("c_hots_nodata");
                ArrayList<CityModelForCityList> cityList = TrainDBUtil.getResultCities(keyword, 4121);
                if (null != cityList && !cityList.isEmpty()) {
                    CtripActionLogUtil.logCode("c_hots_dbdata");
                    boolean isFirst = true;
                    // Null entries are skipped and isFirst clears only after an entry is added, so
                    // the tag goes to the first usable city. Example: a database result of [null,
                    // A, B] gives A the tag and tagColor "2", and B blank ones.
                    for (CityModelForCityList model : cityList) {
                        if (model != null && model.cityModel != null) {
                            TrainKeywordSearcInfoModel infoModel = new TrainKeywordSearcInfoModel();
                            infoModel.tag = isFirst ? "火车站" : "";
                            infoModel.tagColor = isFirst ? "2" : "";
                            infoModel.showName = model.cityModel.cityName;
                            infoModel.cityID = model.cityModel.cityID;
                            // The code field takes airportName from the city model.
                            infoModel.code = model.cityModel.airportName;//有电报码就存电报码
                            infoModel.realName = model.cityModel.cityName;
                            resultList.add(infoModel);
                            isFirst = false;
                        }
                    }
                }
            } else {
                // When the server returned results they are copied over unchanged.
                resultList.addAll(response.keywordSearchResultsList);
            }
        }
    }

    /**
     * 发送获取conditionResponse请求
     */
    public SenderResultModel sendSearchConditionRequest(final TrainTrafficCacheBean trainTrafficCacheBean) {
        SenderResultModel srm = createSenderResult("sendSearchConditionRequest");
        BusinessRequestEntity concertImageEntity = BusinessRequestEntity.getInstance();
        TrainGetSearchConditionRequest concertImageRequestModel = new TrainGetSearchConditionRequest();
        // The request reads both station models and the date from the cache bean, so
        // departStationModel and arriveStationModel must be non-null.
        concertImageRequestModel.departureCode = trainTrafficCacheBean.departStationModel.airportName;
        concertImageRequestModel.arrivalCode = trainTrafficCacheBean.arriveStationModel.airportName;
        concertImageRequestModel.arrivalName = trainTrafficCacheBean.arriveStationModel.cityName;
        concertImageRequestModel.departureName = trainTrafficCacheBean.departStationModel.cityName;
        concertImageRequestModel.departureDate = trainTrafficCacheBean.departDate;
        concertImageEntity.setRequestBean(concertImageRequestModel);

        senderService(srm, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int parentListIndex) {
                TrainGetSearchConditionResponse response = (TrainGetSearchConditionResponse) task.getResponseEntityArr()[parentListIndex].getResponseBean();
                dealSearchConditionData(trainTrafficCacheBean, response);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int parentListIndex) {
                LogUtil.e("sendTrafficTabService  senderFail");
                // On failure conditionResponse is still rebuilt, using only codes looked up in the
                // local database.
                redeemCondition(trainTrafficCacheBean, null);
                return false;
            }
        }, concertImageEntity);
        return srm;
    }


    /**
     * 发送获取conditionResponse请求
     */
    public String sendSearchConditionRequestV2(final TrainTrafficCacheBean trainTrafficCacheBean, final TrainSOTPCallBack callBack) {
        TrainGetSearchConditionRequest conditionRequestModel = new TrainGetSearchConditionRequest();
        conditionRequestModel.departureCode = trainTrafficCacheBean.departStationModel.airportName;
        conditionRequestModel.arrivalCode = trainTrafficCacheBean.arriveStationModel.airportName;
        conditionRequestModel.arrivalName = trainTrafficCacheBean.arriveStationModel.cityName;
        conditionRequestModel.departureName = trainTrafficCacheBean.departStationModel.cityName;
        conditionRequestModel.departureDate = trainTrafficCacheBean.departDate;
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance(conditionRequestModel,
                CommEncodingType.None, TrainGetSearchConditionResponse.class);
        entity.setRequestBean(conditionRequestModel);
        entity.setToken("sendSearchConditionRequestV2");

        return SOTPClient.getInstance().sendSOTPRequest(entity, new SOTPClient.SOTPCallback() {
            @Override
            public void onResponse(BusinessResponseEntity responseEntity, SOTPClient.SOTPError error) {
                if (error != null) {
                    // Same local rebuild as the Sender-based failure path, done before the caller
                    // hears of the error.
                    redeemCondition(trainTrafficCacheBean, null);
                    callBack.onFailed(error);
                } else {
                    if (responseEntity.getResponseBean() != null) {
                        TrainGetSearchConditionResponse response = (TrainGetSearchConditionResponse) responseEntity.getResponseBean();
                        dealSearchConditionData(trainTrafficCacheBean, response);
                    }
                    // Success is reported after the cache bean has been updated, or without any
                    // update when the response bean is null.
                    callBack.onSuccess(null);
                }
            }
        });
    }

    private void dealSearchConditionData(TrainTrafficCacheBean trainTrafficCacheBean, TrainGetSearchConditionResponse response) {
        // redeemCondition runs first because it replaces conditionResponse with a new object; the
        // assignments below then overwrite its defaults with the server's values.
        redeemCondition(trainTrafficCacheBean, null != response ? response.searchConditionResultsList : null);

        if (null != response) {
            trainTrafficCacheBean.conditionResponse.reLoadCount = response.reLoadCount;
            trainTrafficCacheBean.conditionResponse.defaultType = response.defaultType;
            trainTrafficCacheBean.conditionResponse.defaultArrivalCode = response.defaultArrivalCode;
            trainTrafficCacheBean.conditionResponse.defaultDepartureCode = response.defaultDepartureCode;
            // Both stations' airportName are set to the server defaults, replacing any value
            // filled in by redeemCondition, even when the server defaults are empty.
            trainTrafficCacheBean.departStationModel.airportName = trainTrafficCacheBean.conditionResponse.defaultDepartureCode;
            trainTrafficCacheBean.arriveStationModel.airportName = trainTrafficCacheBean.conditionResponse.defaultArrivalCode;
        }
    }

    /**
     * 补齐火车、飞机和汽车的默认出发到达条件
     */
    private void redeemCondition(TrainTrafficCacheBean trainTrafficCacheBean, ArrayList<TrainSearchConditionInfoModel> conditionModels) {
        // A new response object is built and only assigned to the cache bean at the end, so
        // conditionResponse is replaced, not merged.
        TrainGetSearchConditionResponse searchConditionResponse = new TrainGetSearchConditionResponse();
        CtripActionLogUtil.logCode("c_redeem_condition");
        // Telegraph codes are looked up by city name; they fill empty station codes and serve as
        // the codes for every condition added here.
        String trainDepartCode = TrainDBUtil.getTrainTeleCodeByName(trainTrafficCacheBean.departStationModel.cityName);
        String trainArriveCode = TrainDBUtil.getTrainTeleCodeByName(trainTrafficCacheBean.arriveStationModel.cityName);
        // An existing station code is kept; only an empty one is filled from the database.
        if (StringUtil.emptyOrNull(trainTrafficCacheBean.departStationModel.airportName)) {
            trainTrafficCacheBean.departStationModel.airportName = trainDepartCode;
        }

        if (StringUtil.emptyOrNull(trainTrafficCacheBean.arriveStationModel.airportName)) {
            trainTrafficCacheBean.arriveStationModel.airportName = trainArriveCode;
        }

        // A null list (failure, or no server response) starts empty, so all three conditions are
        // added.
        if (null == conditionModels) {
            conditionModels = new ArrayList<TrainSearchConditionInfoModel>();
        }
        // Example: a server list holding only a "Plane" entry keeps it, and gets a train entry and
        // a Bus entry built from the database codes.
        TrainSearchConditionInfoModel model = checkConditionExist("Train", conditionModels);
        if (model == null) {
            model = new TrainSearchConditionInfoModel();
            // The lowercase "train" is still found by later lookups, since checkConditionExist
            // ignores case.
            model.type = "train";
            model.arrivalCode = trainArriveCode;
            model.departureCode = trainDepartCode;
            model.arrivalName = trainTrafficCacheBean.arriveStationModel.cityName;
            model.departureName = trainTrafficCacheBean.departStationModel.cityName;
            conditionModels.add(model);
        }

        model = checkConditionExist("Plane", conditionModels);
        if (model == null) {
            model = new TrainSearchConditionInfoModel();
            // Plane and Bus entries reuse the train station codes and city names.
            model.type = "Plane";
            model.arrivalCode = trainArriveCode;
            model.departureCode = trainDepartCode;
            model.arrivalName = trainTrafficCacheBean.arriveStationModel.cityName;
            model.departureName = trainTrafficCacheBean.departStationModel.cityName;
            conditionModels.add(model);
        }

        model = checkConditionExist("Bus", conditionModels);
        if (model == null) {
            model = new TrainSearchConditionInfoModel();
            model.type = "Bus";
            model.arrivalCode = trainArriveCode;
            model.departureCode = trainDepartCode;
            model.arrivalName = trainTrafficCacheBean.arriveStationModel.cityName;
            model.departureName = trainTrafficCacheBean.departStationModel.cityName;
            conditionModels.add(model);
        }

        // When the list came from the server response, that list has also been appended to,
        // because the added entries went into the same list object.
        searchConditionResponse.searchConditionResultsList.addAll(conditionModels);
        // These defaults stand only when no server response follows, since dealSearchConditionData
        // overwrites them.
        searchConditionResponse.defaultType = "Train";
        searchConditionResponse.defaultArrivalCode = trainArriveCode;
        searchConditionResponse.defaultDepartureCode = trainDepartCode;

        trainTrafficCacheBean.conditionResponse = searchConditionResponse;
    }

    /**
     * Returns the first entry whose type matches regardless of case, or null for a null or empty
     * list; an entry with a null type never matches, since equalsIgnoreCase(null) is false.
     */
    private TrainSearchConditionInfoModel checkConditionExist(String condition, ArrayList<TrainSearchConditionInfoModel> conditionModels) {
        if (null != conditionModels && !conditionModels.isEmpty()) {
            for (TrainSearchConditionInfoModel model : conditionModels) {
                if (condition.equalsIgnoreCase(model.type)) {
                    return model;
                }
            }
        }
        return null;
    }
}
