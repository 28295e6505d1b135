package ctrip.android.train.view.interfaces;

import android.widget.BaseAdapter;

import ctrip.android.train.business.basic.model.TrainKeywordSearcInfoModel;
import ctrip.android.train.train6.model.CityModel;

/**
 * What the city picker page answers to its list and search panels: the list's adapter, a city
 * picked from a list or a local search, and a row picked from the keyword search.
 */
public interface CityListActionListener {
    BaseAdapter getListAdapter();

    void processSearchItemClick(CityModel cityModel);

    void processHotSearchItemClick(TrainKeywordSearcInfoModel model);
}
