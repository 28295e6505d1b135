/*
 * A city or station record: ids, names in several forms, country group, codes and airport details,
 * plus flags for hot search and scenic page. Every field starts as 0, an empty string, false or
 * Domestic. Equality looks at only three fields, clone makes a shallow copy through the parent,
 * and getNameForDisplay shortens long names.
 */
package ctrip.android.train.train6.model;

import ctrip.business.CtripBusinessBean;
import ctrip.foundation.util.LogUtil;

public class CityModel extends CtripBusinessBean {

	private static final long serialVersionUID = 7440900820943832057L;
	public int cityDataID = 0;
	public int cityID = 0; // 城市ID*
	public int provinceId = 0; // 省ID
	public String cityName = "";
	public String countryName = "";
	public String cityName_Combine = "";
	public String cityName_EnCombine = "";
	public String cityNameEn = "";
	public CountryEnum countryEnum = CountryEnum.Domestic;
	public String cityCode = "";
	public int districtID = 0;

	public int stationID = 0; // 火车站ID*
	public int stationProperty = 0; // 火车站类别*
	public String airportCode = "";// 机场三字码
	public String airportName = "";// 机场名称
	public String airportNameEn = "";// 机场名称 英文
	public String displayNameForFlight = "";// 机票用的，
	public String firstNearAirportCityCode = ""; // 最近机场的城市三字码
	public String firstNearAirportCityName = ""; // 最近机场的城市名称
	public boolean isAirlineAirRail = false;  // 是否是航空城
	public boolean isHotSearchResult = false; // 来自热门搜索
	public boolean isScenicPage = false; // 景点页
	public String showName = ""; // 展示名称
	public String searchCityName = ""; // 搜索名称
	public int ctripCityID = 0; // 携程城市ID

	/**
	 * Reassigns the values the field initializers already set; countryName and the fields from
	 * firstNearAirportCityCode on keep their initializer values only.
	 */
	public CityModel(){
		this.cityDataID = 0;
		this.cityID = 0;
		this.provinceId = 0;
		this.cityName = "";
		this.cityName_Combine = "";
		this.countryEnum = CountryEnum.Domestic;
		this.cityCode = "";
		this.districtID = 0;
		this.cityNameEn = "";
		this.stationID = 0;
		this.stationProperty = 0;
		this.airportCode = "";
		this.airportName = "";
		this.airportNameEn = "";
	}
	
	/**
	 * Groups a city as special region, domestic or foreign; new models start as Domestic.
	 */
	public enum CountryEnum {
		SpecialRegion, // 特别行政区
		Domestic, // 国内
		Global; // 国外
	}
	
	
	/**
	 * Keeps the first five chars, so "ABCDEFG" gives "ABCDE"; a name of five or fewer chars, or
	 * null, is returned unchanged.
	 */
	public String getNameForDisplay() {
		if (cityName != null && cityName.length() > 5) {
			return cityName.substring(0, 5);
		}
		return cityName;
	}

	/**
	 * Only cityID, cityName and cityCode count, so models that differ in station or airport fields
	 * are equal; the other model's cityName and cityCode must be non-null because equals is called
	 * on them.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof CityModel) {
			CityModel model = (CityModel) o;
			if (model.cityID == cityID
					&& model.cityName.equals(cityName)
					&& model.cityCode.equals(cityCode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shallow copy via super.clone; if cloning is refused the exception is logged and null is
	 * returned, so callers must check for null.
	 */
	@Override
	public CityModel clone() {
		CityModel cityModel = null;
		try {
			cityModel = (CityModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cityModel;
	}

}
