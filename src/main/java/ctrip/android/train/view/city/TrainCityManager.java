/*
 * Opens the train city picker screen for a result. The shorter overloads fill in defaults: not a
 * traffic process, no listener, and an empty scene. The full method packs every option into extras
 * and starts TrainCityActivity. When a listener is given, it is registered with HuocheService
 * under a generated key, and that key travels in the extras so the picker can be matched to it.
 */
package ctrip.android.train.view.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.bus.BusObject;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.activity.TrainCityActivity;
import ctrip.base.component.CtripBaseApplication;

public class TrainCityManager {


    public static void goCityList(Activity activity, int searchType, CityModelForCityList cityModel, boolean isDepartCity) {
        goCityList(activity, searchType, cityModel, isDepartCity, false, null);
    }

    public static void goCityList(Activity activity, int searchType, CityModelForCityList cityModel, boolean isDepartCity, boolean isTrafficProcess) {
        goCityList(activity, searchType, cityModel, isDepartCity, isTrafficProcess, null);
    }

    public static void goCityList(Activity activity, int searchType, CityModelForCityList cityModel, boolean isDepartCity, boolean isTrafficProcess, BusObject.AsyncCallResultListener cacheSuccessListener) {
        goCityList(activity, searchType, cityModel, isDepartCity, isTrafficProcess, "", cacheSuccessListener);
    }

    /**
     * @param searchType         选择类型
     * @param cityModel          城市model
     * @param isDepartCity       是否为出发城市
     * @param isTrafficProcess   是否流程
     * @param scene              场景类型
     * @param cacheSuccessListener 选择结果回调
     */
    public static void goCityList(Activity activity, int searchType, CityModelForCityList cityModel, boolean isDepartCity, boolean isTrafficProcess, String scene, BusObject.AsyncCallResultListener cacheSuccessListener) {
        try {
            Bundle bundle = new Bundle();
            if (cacheSuccessListener != null) {
                // The key is "selectCity" followed by a random double (for example
                // "selectCity512.37..."). The same string goes to HuocheService and into the
                // extras, which pairs this launch with its listener.
                String selectCityCode = "selectCity" + Math.random() * 1000.0;
                HuocheService.getInstance().setCRNResultListener(cacheSuccessListener, selectCityCode);
                bundle.putBoolean("isFromCRN", true);
                bundle.putString("selectCityCode", selectCityCode);
            }
            // The scene string travels under the key "searchType", while the int searchType goes
            // under "SELECT_CITY_TYPE".
            bundle.putString("searchType", scene);
            bundle.putInt("SELECT_CITY_TYPE", searchType);
            bundle.putSerializable("SELECT_CITY_SINGLE", cityModel);
            bundle.putBoolean("SELECT_CITY_TYPE_LEFT", isDepartCity);
            bundle.putBoolean("train.traffic.process", isTrafficProcess);
            Intent intent = new Intent(CtripBaseApplication.getInstance(), TrainCityActivity.class);
            intent.putExtras(bundle);
            // The picked city comes back through the caller's onActivityResult with request code
            // GET_SINGLE_CITY. Any exception while building or launching is only printed, so the
            // caller gets no signal that the screen did not open.
            activity.startActivityForResult(intent, TrainCityActivity.GET_SINGLE_CITY);
            activity.overridePendingTransition(2130968635, 2130968625);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
