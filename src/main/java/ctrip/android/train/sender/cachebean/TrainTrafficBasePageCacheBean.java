/*
 * Shared base state for traffic-recommend pages: the two cities, date, tip texts, a filter bean
 * and the result list.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.train6.model.CityModel;

import java.util.ArrayList;

/**
 * Train base cache bean
 */

public class TrainTrafficBasePageCacheBean extends TrainBasePageCacheBean {
    public CityModel departModelForTrafficRecommend = new CityModel();
    public CityModel arriveModelForTrafficRecommend = new CityModel();
    public String departDate = "";
    public String recommendTips = "";
    public String listTopTips = "";
    public TrainTrafficTransferRecommendFilterCacheBean filterBean = new TrainTrafficTransferRecommendFilterCacheBean();
    /**
     * Elements are typed Object, so readers must check each item's type before casting it.
     */
    public ArrayList<Object> dataSource = new ArrayList<>();
}
