/*
 * Converts the registered train models to org.json objects and strings, and back. A static map,
 * filled once when the class loads, ties each model class to one Converter. The conversion methods
 * resolve a converter through getConverter, which also accepts subclasses of a registered class,
 * then pass each element to that converter's toJson or toObject. A list is converted element by
 * element with the converter chosen for the first element or for the given class. A parse failure
 * in toObject(String) surfaces as a RuntimeException, while toList and jsonArrayToList swallow it
 * and return an empty list.
 */
package ctrip.android.train.sender.train6.json;

import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.sender.train6.json.impl.PayResponseModelConverter;
import ctrip.android.train.sender.train6.json.impl.StationConverter;
import ctrip.android.train.sender.train6.json.impl.Train6LocalOrderModel;
import ctrip.android.train.sender.train6.json.impl.Train6OrderModelConverter;
import ctrip.android.train.sender.train6.json.impl.Train6OrderModelSqlConverter;
import ctrip.android.train.sender.train6.json.impl.Train6SeatModelConverter;
import ctrip.android.train.sender.train6.json.impl.Train6StationModelConverter;
import ctrip.android.train.sender.train6.json.impl.Train6TicketInfoModelConverter;
import ctrip.android.train.sender.train6.json.impl.Train6TrainModelConverter;
import ctrip.android.train.sender.train6.json.impl.Train6WayStationModelConverter;
import ctrip.android.train.sender.train6.json.impl.TrainPassengerViewModelConverter;
import ctrip.android.train.sender.train6.json.impl.TrainQueryConverter;
import ctrip.android.train.sender.train6.json.impl.TrainRepairTicketModelConverter;
import ctrip.android.train.sender.train6.json.impl.TrainStopStationConverter;
import ctrip.android.train.sender.train6.json.impl.TrainTransferGroupInfoConverter;
import ctrip.android.train.sender.train6.json.impl.TrainTransferInfoConverter;
import ctrip.android.train.sender.train6.json.impl.TrainUserConverter;
import ctrip.android.train.sender.train6.model.PayResponseModel;
import ctrip.android.train.sender.train6.model.Train6OrderModel;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6StationModel;
import ctrip.android.train.sender.train6.model.Train6TicketInfoModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.sender.train6.model.Train6WayStationModel;
import ctrip.android.train.train6.model.Station;
import ctrip.android.train.train6.model.StopStation;
import ctrip.android.train.train6.model.TrainQuery;
import ctrip.android.train.train6.model.User;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.model.TrainRepairTicketModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Keyed by exact model class and filled only in the static block below; a class with no entry
     * here, and no registered superclass, makes every lookup for it throw IllegalStateException.
     * Train6LocalOrderModel maps to the Sql converter and Train6OrderModel to the JSON order
     * converter.
     */
    private static Map<Class<?>, Converter<?>> map = new HashMap<>(11);

    static {
        map.put(Train6WayStationModel.class, new Train6WayStationModelConverter());
        map.put(Train6TrainModel.class, new Train6TrainModelConverter());
        map.put(Train6SeatModel.class, new Train6SeatModelConverter());
        map.put(Train6StationModel.class, new Train6StationModelConverter());
        map.put(Train6OrderModel.class, new Train6OrderModelConverter());
        map.put(Train6LocalOrderModel.class, new Train6OrderModelSqlConverter());
        map.put(Train6TicketInfoModel.class, new Train6TicketInfoModelConverter());
        map.put(Station.class, new StationConverter());
        map.put(TrainQuery.class, new TrainQueryConverter());
        map.put(TrainPassengerViewModel.class, new TrainPassengerViewModelConverter());
        map.put(User.class, new TrainUserConverter());
        map.put(StopStation.class, new TrainStopStationConverter());
        map.put(TrainRepairTicketModel.class, new TrainRepairTicketModelConverter());
        map.put(PayResponseModel.class, new PayResponseModelConverter());
        map.put(TrainTransferInfoModelModel.class, new TrainTransferInfoConverter());
        map.put(TrainTransferGroupInfoModelModel.class, new TrainTransferGroupInfoConverter());
    }

    // Walks up the class hierarchy until a registered converter is found
    private static Converter<?> getConverter(Class<?> clazz) {
        // Only superclasses are visited, never interfaces, and the nearest registered ancestor
        // wins; for example, an unregistered subclass of Train6OrderModel gets
        // Train6OrderModelConverter. The name is saved first because cls is null once the loop
        // runs out.
        Class<?> cls = clazz;
        String clsName = clazz.getName();
        while (cls != null) {
            if (map.containsKey(cls)) {
                return map.get(cls);
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException("Class[" + clsName + "] is not registed!");
    }

    /**
     * profile must be non-null because its runtime class picks the converter.
     */
    public static <T> String toJsonString(T profile) {
        Converter profileConverter = getConverter(profile.getClass());
        return profileConverter.toJson(profile).toString();
    }

    public static <T> String toJsonString(List<T> profileList) {
        // An empty list returns "[]" with no lookup, so an empty list of an unregistered type does
        // not throw.
        if (profileList.size() == 0) {
            return "[]";
        }
        JSONArray jsonArray = new JSONArray();
        // The first element's class picks one converter for the whole list, and every element is
        // passed to it, so the elements should all be that model type; a null first element fails
        // at getClass.
        Converter profileConverter = getConverter(profileList.get(0).getClass());
        for (T model : profileList) {
            jsonArray.put(profileConverter.toJson(model));
        }
        return jsonArray.toString();
    }

    /**
     * The converter is resolved before parsing, so an unregistered clz throws
     * IllegalStateException even for malformed text; malformed text throws a RuntimeException
     * wrapping the JSONException.
     */
    public static <T> T toObject(String profileJson, Class<T> clz) {
        Converter profileConverter = getConverter(clz);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(profileJson);
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
        return (T) profileConverter.toObject(jsonObject);
    }

    /**
     * Same lookup as above but with no parsing; the cast to T is unchecked.
     */
    public static <T> T toObject(JSONObject profileJson, Class<T> clz) {
        Converter profileConverter = getConverter(clz);
        return (T) profileConverter.toObject(profileJson);
    }

    /**
     * Malformed text or a non-array string prints the stack trace and gives an empty list, so an
     * empty result can mean either bad input or an empty array.
     */
    public static <T> List<T> toList(String jsonString, Class<T> clz) {
        List<T> list;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            list = jsonArrayToList(jsonArray, clz);
        } catch (JSONException e) {
            e.printStackTrace();
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * All or nothing: a null array, or any element that is not a JSON object, throws away the
     * items already read and returns an empty list; for [{}, 5] the second getJSONObject fails and
     * the result is [] rather than one item. The lookup sits before the try, so an unregistered
     * clz still throws, and a RuntimeException from the converter is not caught.
     */
    public static <T> List<T> jsonArrayToList(JSONArray jsonArray, Class<T> clz) {
        List<T> list;
        Converter converter = getConverter(clz);
        try {
            if (jsonArray == null) {
                throw new JSONException("jsonArray is null");
            }
            list = new ArrayList<T>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                list.add((T) converter.toObject(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * Arguments alternate a String key and its value, so ("id", 3, "tickets", list) gives
     * {"id":3,"tickets":[...]}. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key, and a non-String key throws ClassCastException. A null value skips its key, and a value
     * whose put throws JSONException is left out.
     */
    public static JSONObject packToJsonObject(Object... objects) {
        JSONObject json = new JSONObject();
        String key;
        Object obj;
        for (int i = 0, len = objects.length; i < len; i += 2) {
            key = (String) objects[i];
            obj = objects[i + 1];
            if (obj == null)
                continue;
            try {
                // Values of these types are stored unchanged, with no converter lookup.
                if (obj instanceof JSONObject || obj instanceof JSONArray || obj instanceof Number || obj instanceof String || obj instanceof Boolean || obj instanceof Date) {
                    json.put(key, obj);
                } else if (obj instanceof List) {
                    // A list goes through toJsonArray, so its elements must be a registered model
                    // type; an empty list becomes [].
                    json.put(key, toJsonArray((List<?>) obj));
                } else {
                    // Anything else must be a registered model; an unregistered type throws
                    // IllegalStateException, which the JSONException catch below does not stop.
                    json.put(key, toJsonObject(obj));
                }
            } catch (JSONException e) {

            }
        }
        return json;
    }

    /**
     * Returns a new empty array for an empty list; otherwise, as in toJsonString(List), the first
     * element's class picks the converter for all elements.
     */
    public static JSONArray toJsonArray(List<?> modelList) {
        JSONArray jsonArray = new JSONArray();
        if (modelList.size() == 0) {
            return jsonArray;
        }
        Converter converter = getConverter(modelList.get(0).getClass());
        for (Object obj : modelList) {
            jsonArray.put(converter.toJson(obj));
        }
        return jsonArray;
    }

    /**
     * model must be non-null; its runtime class, or its nearest registered superclass, chooses the
     * converter.
     */
    public static <T> JSONObject toJsonObject(T model) {
        Converter converter = getConverter(model.getClass());
        return converter.toJson(model);
    }
}
