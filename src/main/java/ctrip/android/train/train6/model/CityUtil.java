/*
 * Builds placeholder entries for the location row of a city list: nearby, current city, locate
 * failed and locating. Each call creates a new CityModelForCityList whose CityModel carries a
 * fixed label in both name fields and a sentinel cityID. getLocationModel wraps a real city and
 * marks it as located, and getBundle packs a selection type and a depart flag into a Bundle. Every
 * method returns a new wrapper or Bundle, so callers can change results without touching other
 * callers.
 */
package ctrip.android.train.train6.model;

import android.os.Bundle;

import ctrip.base.component.CtripBaseApplication;

public class CityUtil {

	/**
	 * Sentinel city ids: -1 marks the current-city entry and 0 the nearby one; failed and locating
	 * entries both use -2, so the id alone cannot tell those two apart.
	 */
	public static final int ID_ENTITY_CURRENT = -1;
	public static final int ID_ENTITY_NEARBY = 0;

	/**
	 * Read from the application's resources when the class loads, so CtripBaseApplication must
	 * already have an instance at that point.
	 */
	public static final String TAG_ITEMPROCESS_LOCATION = CtripBaseApplication
			.getInstance().getString(2131230911);
	public static final int TAG_ITEMPROCESS_ID = -1;

	/**
	 * 获取附近城市实体
	 */
	public static CityModelForCityList getNearByEntity() {
		CityModelForCityList cityModelForCityList = new CityModelForCityList();
		CityModel cityModel = new CityModel();
		cityModel.cityName = "我的位置";
		cityModel.cityName_Combine = "我的位置";
		cityModel.cityID = ID_ENTITY_NEARBY;
		cityModelForCityList.cityModel = cityModel;
		return cityModelForCityList;
	}

	/**
	 * 获取当前城市实体
	 */
	public static CityModelForCityList getCurrentEntity() {
		return getCurrentEntity(false);
	}

	/**
	 * 获取当前城市实体
	 */
	public static CityModelForCityList getCurrentEntity(boolean needLocate) {
		CityModelForCityList cityModelForCityList = new CityModelForCityList();
		CityModel cityModel = new CityModel();
		cityModel.cityName = "当前定位城市";
		cityModel.cityName_Combine = "当前定位城市";
		cityModel.cityID = ID_ENTITY_CURRENT;
		cityModelForCityList.cityModel = cityModel;
		return cityModelForCityList;
	}
	
	/**
	 * Appends a full-width colon and the name to both label fields, e.g. "Shanghai" gives
	 * "当前定位城市：Shanghai"; a null name leaves the plain label.
	 */
	public static CityModelForCityList getCurrentEntity(String cityName) {
		CityModelForCityList model = getCurrentEntity(false);
		if(cityName != null){
			model.cityModel.cityName += ("：" + cityName);
			model.cityModel.cityName_Combine += ("：" + cityName);
		}
		return model;
	}
	
	/** 获取定位失败实体 */
	public static CityModelForCityList getUnLocateEntity(){
		CityModelForCityList cityModelForCityList = new CityModelForCityList();
		CityModel cityModel = new CityModel();
		cityModel.cityName = "定位失败";
		cityModel.cityName_Combine = "定位失败";
		cityModel.cityID = -2;
		cityModelForCityList.cityModel = cityModel;
		return cityModelForCityList;
	}
	
	/** 获取定位中实体 */
	public static CityModelForCityList getLocatingEntity(){
		CityModelForCityList cityModelForCityList = new CityModelForCityList();
		CityModel cityModel = new CityModel();
		cityModel.cityName = "定位中...";
		cityModel.cityName_Combine = "定位中...";
		cityModel.cityID = -2;
		cityModelForCityList.cityModel = cityModel;
		return cityModelForCityList;
	}

	/** 获取定位城市实体 */
	public static CityModelForCityList getLocationModel(CityModel cityModel) {
		CityModelForCityList model = new CityModelForCityList();
		model.cityModel = cityModel;
		model.isFromPositionLocation = true;
		return model;
	}
	
	/**
	 * The keys "SELECT_CITY_TYPE" and "isDepartCity" must match those the reader of the Bundle
	 * looks up.
	 */
	public static Bundle getBundle(int type, boolean isDepart) {
		Bundle budle = new Bundle();
		budle.putInt("SELECT_CITY_TYPE", type);
		budle.putBoolean("isDepartCity", isDepart);
		return budle;
	}
	
}
