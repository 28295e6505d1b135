/*
 * Shares one lazily created search-city page state, holding the city list, placeholder text,
 * selected id and a flag, through getInstance.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.view.model.TrainSerachCityModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainSearchCityCacheBean extends TrainBasePageCacheBean implements Serializable {

    /**
     * Creates the object on the first call and returns that same object on every later call, so
     * all callers share its list and fields.
     */
    public static TrainSearchCityCacheBean getInstance() {
        if (trainSearchCityCacheBean == null) {
            trainSearchCityCacheBean = new TrainSearchCityCacheBean();
        }
        return trainSearchCityCacheBean;
    }

    private static TrainSearchCityCacheBean trainSearchCityCacheBean = null;

    public List<TrainSerachCityModel> allData = new ArrayList<>();
    public String searchPlaceholder;
    public String selectedId;
    public boolean isFromCrn = false;
}
