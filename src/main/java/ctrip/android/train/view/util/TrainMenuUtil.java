/*
 * Builds menu lists from a cached home page JSON string. getMenuSetting reads the array under a
 * given key into TrainMenuModel entries and sorts them by the models' natural order.
 * getInquireEnterance reads the fixed "otherServiceMenu_list" array into TrainOtherEnterModel
 * entries in JSON order. If parsing fails, both log the error and return what they built before
 * it.
 */
package ctrip.android.train.view.util;

import ctrip.android.train.view.model.TrainMenuModel;
import ctrip.android.train.view.model.TrainOtherEnterModel;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainMenuUtil {

    public static ArrayList<TrainMenuModel> getMenuSetting(String name, String homePageCache) {
        ArrayList<TrainMenuModel> list = new ArrayList<>();
        try {
            // A null or malformed string, or a missing key, throws here and yields an empty list;
            // missing fields inside an entry become "" or 0 through optString and optInt.
            JSONObject jsonObject = new JSONObject(homePageCache);
            JSONArray array = jsonObject.getJSONArray(name);
            for (int i = 0; i < array.length(); i++) {
                TrainMenuModel model = new TrainMenuModel();
                // optJSONObject gives null for an element that is not an object, so the next line
                // throws and the loop stops, keeping the earlier entries.
                JSONObject obj = array.optJSONObject(i);
                model.icon_a = obj.optString("icon_a");
                model.groupIndex = obj.optInt("groupindex");
                model.title = obj.optString("title");
                model.url = obj.optString("url");
                model.tag = obj.optString("tag");
                model.index = obj.optInt("index");
                model.keyPath = obj.optString("keyPath");
                model.action_code = obj.optString("action_code");
                list.add(model);
            }
        }catch (Exception e) {
            LogUtil.e(String.format("the menu of %s Error", name));
            e.printStackTrace();
        }
        // Sorting runs even after an error, over the entries parsed before it.
        Collections.sort(list);
        return list;
    }

    public static ArrayList<TrainOtherEnterModel> getInquireEnterance(String homePageCache) {
        ArrayList<TrainOtherEnterModel> list = new ArrayList<TrainOtherEnterModel>();
        try {
            JSONObject jsonObject = new JSONObject(homePageCache);
            JSONArray array = jsonObject.getJSONArray("otherServiceMenu_list");
            for (int i = 0; i < array.length(); ++i) {
                TrainOtherEnterModel model = new TrainOtherEnterModel();
                JSONObject obj = array.optJSONObject(i);
                model.url = obj.optString("url");
                model.title = obj.optString("title");
                model.icon_a = obj.optString("icon_a");
                model.icon_a_19 = obj.optString("icon_a_19");
                model.tag = obj.optString("tag");
                model.icon_color = obj.optString("icon_color");
                model.action_code = obj.optString("action_code");
                list.add(model);
            }
        } catch (Exception e) {
            LogUtil.e("getInquireEnterance error");
            e.printStackTrace();
        }

        return list;

    }


}
