/*
 * readDataFromDB loads the search history and the station map. updatePageData rebuilds three
 * parallel lists: the rows, the section labels, and each section's first row. computeIndex shifts
 * those first rows by the header count. The search entry opens a keyword search fragment with this
 * page as its listener. processHotSearchItemClick turns the picked row into a station and hands it
 * to processSearchItemClick, which finishes with a clone.
 */
package ctrip.android.train.view.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.deviceid.R;

import ctrip.android.train.business.basic.model.TrainKeywordSearcInfoModel;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The train station picker: the stations searched before, the hot stations, then all stations by
 * first letter, all read from the train database.
 */
public class CityListForTrain extends TrainCityListFragment {

    /**
     * Key "-1" holds the hot stations and each other key one letter's stations. The whole map is
     * replaced on every read.
     */
    private HashMap<String, ArrayList<CityModelForCityList>> mCityMap = new HashMap<>();
    /**
     * The list position where each section begins, kept at the same index as its label in
     * mIndexData.
     */
    private final ArrayList<Integer> mSectionStarts = new ArrayList<>();

    public static CityListForTrain newInstance(Bundle bundle) {
        CityListForTrain fragment = new CityListForTrain();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBusinessData() {
        mEntity.setmIsDepart(mIsDepartCity);
        mEntity.setmBusinessType(mCurrentType);
    }

    /** The search field above the list opens the keyword search over the page; its pick comes back to processHotSearchItemClick. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.train_city_search_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("searchType", searchType);
                TrainHotSearchFragment search = TrainHotSearchFragment.newInstance(bundle);
                search.setmActionListener(CityListForTrain.this);
                // The search fragment is added over the whole content area rather than inside the
                // list.
                CtripFragmentExchangeController.addFragment(getFragmentManager(), search, android.R.id.content, search.getTagName());
            }
        });
        return view;
    }

    @Override
    protected void readDataFromDB() {
        mHistoryData = TrainDBUtil.getQueryHistoryOfCity(mCurrentType);
        mCityMap = TrainDBUtil.getTrainCityListV2();
    }

    @Override
    protected void updatePageData(boolean isIncrementUpdate) {
        // All three lists are cleared together so a label and its start stay at the same index.
        mListData.clear();
        mIndexData.clear();
        mSectionStarts.clear();
        addSection("历史", mHistoryData);
        addSection("热门", mCityMap.get("-1"));
        // "-1" is removed so hot stations are not listed a second time. The letters sort in
        // natural String order.
        ArrayList<String> letters = new ArrayList<>(mCityMap.keySet());
        letters.remove("-1");
        Collections.sort(letters);
        for (String letter : letters) {
            addSection(letter, mCityMap.get(letter));
        }
    }

    private void addSection(String label, ArrayList<CityModelForCityList> cities) {
        // A missing or empty section adds neither a label nor a start. With no history, "热门"
        // becomes the first label, starting at row 0.
        if (cities == null || cities.isEmpty()) {
            return;
        }
        mIndexData.add(label);
        // A section's start is the row count before it is added. With 3 history rows, the hot
        // section starts at 3.
        mSectionStarts.add(mListData.size());
        mListData.addAll(cities);
    }

    @Override
    protected List<Integer> computeIndex() {
        ArrayList<Integer> indexs = new ArrayList<>();
        for (Integer start : mSectionStarts) {
            // Adds the header row count to each start. With one header, a start of 3 becomes 4.
            indexs.add(start + getHotCityOffsetIndex());
        }
        return indexs;
    }

    @Override
    public void processSearchItemClick(CityModel cityModel) {
        if (cityModel == null) {
            return;
        }
        boolean isHistory = false;
        // Compares by reference, so only the same object taken from the history list counts as a
        // history pick. Null entries are skipped.
        for (CityModelForCityList city : mHistoryData) {
            if (city != null && city.cityModel == cityModel) {
                isHistory = true;
                break;
            }
        }
        CityModelForCityList item = new CityModelForCityList();
        // The result carries a clone rather than the object held by the list.
        item.cityModel = cityModel.clone();
        finishActivity(mCurrentType, item, isHistory);
    }

    @Override
    public void processHotSearchItemClick(TrainKeywordSearcInfoModel model) {
        // Tries an exact station name first. If that fails, it takes the first result of a search
        // by the same text with type 4121.
        CityModel station = model == null ? null : TrainDBUtil.getTrainStationByStationName(model.realName);
        if (station == null && model != null) {
            // typed text confirmed as it stands (a pinyin, say): the first station it finds
            ArrayList<CityModelForCityList> found = TrainDBUtil.getResultCities(model.realName, 4121);
            station = found.isEmpty() ? null : found.get(0).cityModel;
        }
        // A null model or no match ends here without any result.
        if (station != null) {
            processSearchItemClick(station);
        }
    }
}
