/*
 * Converts between Java objects and org.json values. Conversion goes through a static registry of
 * converters keyed by class. Lookup walks up the superclass chain, so any class without its own
 * entry falls back to the converter registered for Object. Map helpers copy entries directly and
 * never throw; the toObject and toList readers wrap JSON parse errors in RuntimeException.
 */
package ctrip.android.train.utils;

import ctrip.android.train.train6.model.DefautConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil{
	
	/**
	 * Shared static registry, written without synchronization; registering a class again replaces
	 * its earlier converter.
	 */
	protected static Map<Class<?>,JsonConverter<?>> map = new HashMap<Class<?>, JsonConverter<?>>(5);
	static{
		// Runs at class load, so the Object fallback exists before any conversion can ask for a
		// converter.
		registConverter(Object.class, new DefautConverter<Object>());
	}
	
	public static void registConverter(Class<?> clazz,JsonConverter<?> converter){
		map.put(clazz, converter);
	}

	//convert ArrayList<HashMap> to JSONArray
		public static JSONArray convertMapListToJsonArray(ArrayList<HashMap> maplist) {
			JSONArray arr = new JSONArray();
			// Each element is converted by convertMapToJson; a null list throws
			// NullPointerException here.
			int maplen = maplist.size();
			for (int i = 0; i < maplen; i++) {
				arr.put(convertMapToJson(maplist.get(i)));
			}
			return arr;
		}
		public static JSONObject convertMapToJson(HashMap<String, String> maplist) 
		{
			JSONObject json = new JSONObject();
			try
			{
				// A null map yields an empty object. Any exception is swallowed, so the caller
				// gets whatever keys were added before it.
				if(maplist!=null)
				{
					for (Object key :  maplist.keySet()) {
						String keyStr = (String) key;
						String value = (String) maplist.get(keyStr);
						json.put(keyStr, value);
					}
				}
			} catch (Exception e) {

			}
			return json;
		}
		
		public static JSONObject mapObjectToJsonObject(HashMap<String, Object> maplist) 
		{
			JSONObject json = new JSONObject();
			try
			{
				if(maplist!=null)
				{
					for (Object key :  maplist.keySet()) {
						String keyStr = (String) key;
						Object value = maplist.get(keyStr);
						// Values go in as they are, with no converter lookup.
						json.put(keyStr, value);
					}
				}
			} catch (Exception e) {
	
			}
			return json;
		}		
		
		@SuppressWarnings("unchecked")
		protected static JsonConverter<?> getConverter(Class<?> clazz){
			String cName = clazz.getName();
			// Example: for B extends A with neither registered, the loop checks B, then A, then
			// Object, and returns the default converter. Interfaces and primitives have no
			// superclass, so unless registered themselves they reach the exception.
			while(clazz!=null){
				if(map.containsKey(clazz)){
					return map.get(clazz);
				}
				clazz = clazz.getSuperclass();
				
			}
			// Uses the name captured before the loop, because clazz is null by this point.
			throw new IllegalStateException("Class["+cName+"] is not registed!");
		}
		public static JSONObject packToJsonObject(Object ...params){
			JSONObject json = new JSONObject();
			// Arguments alternate key and value: ("a", 1, "b", null) gives {"a":1}, since null
			// values are skipped. An odd count throws ArrayIndexOutOfBoundsException at
			// params[i+1].
			for(int i=0;i<params.length;i+=2){
				String key = (String) params[i];
				Object value = params[i+1];
				if(value==null){
					continue;
				}
				try{
					// These types are stored directly; a List goes through toJsonArray and
					// anything else through its registered converter.
					if(value instanceof JSONObject||value instanceof JSONArray
							|| value instanceof Number || value instanceof String
							|| value instanceof Boolean || value instanceof Date
							){
						json.put(key, value);
					}else if(value instanceof List<?>){
						json.put(key, toJsonArray((List<?>)value));
					}else{
						json.put(key, toJsonObject(value));
					}
				}catch(JSONException e){
				}
			}
			return json;
		}
		public static <T> JSONObject toJsonObject(T data){
			// A null argument throws NullPointerException at getClass.
			JsonConverter<T> converter = (JsonConverter<T>) getConverter(data.getClass());
			return converter.toJson(data);
		}
		
		public static JSONArray toJsonArray(List<?> data){
			JSONArray array = new JSONArray();
			// Returns before get(0), so an empty list needs no converter.
			if(data.size()==0){
				return array;
			}
			@SuppressWarnings("unchecked")
			JsonConverter<Object> converter = (JsonConverter<Object>) getConverter(data.get(0).getClass());
			for(Object obj:data){
				array.put(converter.toJson(obj));
			}
			return array;
		}
		
		public static <T> T toObject(String data,Class<T> clazz)
		{
			// The converter is looked up before parsing, so an unregistered class fails before any
			// JSON is read.
			JsonConverter<T> converter = (JsonConverter<T>) getConverter(clazz);
			JSONObject json;
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			return converter.toObject(json, clazz);
		}
		public static <T> T toObject(JSONObject json,Class<T> clazz){
			JsonConverter<T> converter = (JsonConverter<T>) getConverter(clazz);
			return converter.toObject(json, clazz);
		}
		
		public static <T> List<T> toList(String data,Class<T> clazz){
			JsonConverter<T> converter = (JsonConverter<T>) getConverter(clazz);
			JSONArray json;
			List<T> list;
			try {
				json = new JSONArray(data);
				list = new ArrayList<T>(json.length());
				for(int i=0;i<json.length();i++){
					// Every array element must be an object. Any other element raises
					// JSONException, which is rethrown unchecked.
					JSONObject jobj = json.getJSONObject(i);
					list.add(converter.toObject(jobj, clazz));
				}
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			return list;
		}
		
		public static <T> List<T> toList(JSONArray json,Class<T> clazz){
			List<T> list;
			// A null array yields an empty list instead of an exception.
			if(json==null){
				list = new ArrayList<T>();
			}else{
				JsonConverter<T> converter = (JsonConverter<T>) getConverter(clazz);
				try {
					list = new ArrayList<T>(json.length());
					for(int i=0;i<json.length();i++){
						JSONObject jobj = json.getJSONObject(i);
						list.add(converter.toObject(jobj, clazz));
					}
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
			return list;
		}
}
