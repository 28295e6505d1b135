/*
 * Stores per-user selection records through TrainDBUtil and converts between flat string maps and
 * JSON text. Each save or delete starts a new background thread and returns at once, so callers
 * get no completion signal or error, and two writes to the same key are not ordered. The JSON
 * helpers and mappingCityModel produce String-to-String maps. getDefaultDepartDate reads the saved
 * departure date from a new TrainInquireCacheBean and passes it to TrainDateUtil.getDateSince.
 */
package ctrip.android.train.view.util;

import ctrip.android.train.business.basic.model.UserSelectRecord;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainSaveRecordUtil {
	public static final String SPEACIAL_ID_FOR_NONMEMBER_TO_RECORD = "Ctrip&NonMember%Record";
	/**
	 * The parameters are final because the anonymous Runnable captures them; the write happens
	 * later on its own thread.
	 */
	public static void saveRecord(final String userId, final String cacheBeanName,final String itemKey,final String itemValue){
		Thread thr = new Thread(new Runnable(){

			@Override
			public void run() {
				TrainDBUtil.setUserInfo(userId, cacheBeanName, itemKey, itemValue);				
			}			
		});
		thr.start();
	}
	public static void saveRecord(UserSelectRecord record){
		// The record's getters are read on the caller's thread, so the record must be non-null
		// here; only the database write is deferred.
		saveRecord(record.getUserid(),record.getCacheBeanName(),record.getItem_key(),record.getItem_value());
	}
	public static void deleteRecordItem(final String userId, final String cacheBeanName,final String itemKey){
		Thread thr = new Thread(new Runnable(){

			@Override
			public void run() {
				TrainDBUtil.deleteUserInfoItem(userId,cacheBeanName,itemKey);				
			}			
		});
		thr.start();
	}
	/**
	 * The list reference is used by the background thread after this returns, so the caller should
	 * not change the list afterwards.
	 */
	public static void saveRecordByList(final ArrayList<UserSelectRecord> list){
		Thread thr = new Thread(new Runnable(){

			@Override
			public void run() {
				TrainDBUtil.updateUserInfoByList(list);				
			}			
		});
		thr.start();
	}	
	
	public static String jsonHashMapToString(HashMap<String,String > jsonMap){
		String jsonStr = "";
		JSONObject json = new JSONObject(jsonMap);
		if(json != null){
			jsonStr = json.toString();
		}
		return jsonStr;
	}
	/**
	 * Any parse failure is printed and yields an empty map, never null. Non-string values come
	 * through optString as text, e.g. {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}".
	 */
	public static HashMap<String,String> jsonStringToHashMap(String jsonStr){
		HashMap<String,String> returnValue = new HashMap<String,String>();		
		try{
			JSONObject json = new JSONObject(jsonStr);
			if(json != null){
				JSONArray nameArr = json.names();
				if(nameArr != null && nameArr.length() > 0){
					for(int k = 0; k < nameArr.length(); k++){
						String key = nameArr.getString(k);
						if(key != null){
							String valueStr = json.optString(key);
							if(valueStr != null ){
								returnValue.put(key, valueStr);
							}else{
								continue;
							}
						}else{
							continue;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		return returnValue;
	}
	/**
	 * A null city gives an empty map. Numeric fields are stored as decimal strings, so the map can
	 * go straight to jsonHashMapToString.
	 */
	public static HashMap<String,String> mappingCityModel(CityModel cityModel){
		HashMap<String,String> kyName = new HashMap<String,String>();		
		if(cityModel != null){
			kyName.put("cityDataID", String.valueOf(cityModel.cityDataID));
			kyName.put("cityID", String.valueOf(cityModel.cityID));
			kyName.put("cityName", cityModel.cityName);
			kyName.put("cityName_Combine", cityModel.cityName_Combine);
			kyName.put("cityNameEn", cityModel.cityNameEn);
			kyName.put("countryEnum", cityModel.countryEnum.toString());
			kyName.put("cityCode", cityModel.cityCode);
			kyName.put("districtID", String.valueOf(cityModel.districtID));
			kyName.put("stationID", String.valueOf(cityModel.stationID));
			kyName.put("stationProperty", String.valueOf(cityModel.stationProperty));
			kyName.put("airportCode", cityModel.airportCode);
			kyName.put("airportName", cityModel.airportName);
		}
		return kyName;
	}
	public static String getDefaultDepartDate(){
		String date;
		HashMap<String, Object> record = new TrainInquireCacheBean().getAllRecordData();
		String departDate ="";
		// Without a saved "departDate", an empty string goes to getDateSince; the value is cast to
		// String, so a saved non-String would throw here.
		if(record.containsKey("departDate")){
			departDate = (String) record.get("departDate");
		}
		date = TrainDateUtil.getDateSince(departDate);
		return date;		
	}	
}
