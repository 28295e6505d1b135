package ctrip.android.train.view.city;

import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.business.cityselector.data.CTCitySelectorCityModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The city lists loaded from the train database, by business type (4121: train stations).
 */
public class CityManager {
    private static final CityManager instance = new CityManager();
    public final Map<Integer, HashMap<String, ArrayList<CityModelForCityList>>> cityMap = new HashMap<>();

    public static CityManager getInstance() {
        return instance;
    }

    /** Loads the station list map ("-1": hot stations, then one list per first letter). */
    public void loadCity(int businessType) {
        cityMap.put(businessType, TrainDBUtil.getTrainCityListV2());
    }

    /** The station as the host city selector takes it: name, station id and telecode. */
    public CTCitySelectorCityModel convertToSelectorCityModel(CityModelForCityList city) {
        CTCitySelectorCityModel model = new CTCitySelectorCityModel();
        if (city != null && city.cityModel != null) {
            model.name = city.cityModel.cityName;
            model.id = city.cityModel.cityID;
            model.code = city.cityModel.airportName;
        }
        return model;
    }
}
