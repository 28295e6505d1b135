/*
 * Provides the train city-search results list inside the shared city selector. The host reports
 * text changes through onSearchTextChange, which strips spaces, stores the keyword and schedules
 * searchRunnable 100 ms later. That runnable queries TrainDBUtil.getResultCities with the keyword
 * and cityType, then refreshes the adapter. Tapping a row converts the city through CityManager
 * and passes it to the base onSelected. mSearchData is shared state: the runnable replaces it, the
 * adapter and click listener read it by position, and it is cleared in place when the keyword
 * becomes empty.
 */
package ctrip.android.train.view.city;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.R;

import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.cityselector.custom.CTCitySelectorSearchFragment;
import ctrip.business.cityselector.data.CTCitySelectorCityModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainCitySearchFragmentV2 extends CTCitySelectorSearchFragment {

    private ListView resultList;
    private LinearLayout noDataLayout;
    /**
     * Replaced wholesale by searchRunnable and cleared in place for an empty keyword; the adapter
     * reads this field directly, so row positions always index into the current list.
     */
    protected List<CityModelForCityList> mSearchData = new ArrayList();
    private SearchResultAdapter adapter;
    /**
     * Keyword with spaces removed; getCount uses it to decide whether an empty result shows the
     * no-data view.
     */
    private String searchKeyword;
    private int selectCityType;
    private boolean isDepartCity;
    private Handler handler = new Handler();
    View rootView;


    public static TrainCitySearchFragmentV2 newInstance(Bundle bundle) {
        TrainCitySearchFragmentV2  fragment = new TrainCitySearchFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.PageCode = "widget_city_search";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults of -1 and false apply only when the key is absent from the arguments.
            selectCityType = bundle.getInt("SELECT_CITY_TYPE", -1);
            isDepartCity = bundle.getBoolean("isDepartCity", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tapping the root outside the list closes the selector via onClose.
        rootView = inflater.inflate(R.layout.train_city_search_layout_v2, null);
        resultList = (ListView) rootView.findViewById(R.id.auto_fix_result_list);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.train_city_search_layout_nodataview);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        adapter = new SearchResultAdapter();
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(itemClickListener);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Only the integer "cityType" of this JSON is read; for example {"cityType":2} sets
            // cityType to 2, while a missing key keeps 4121.
            String extension = bundle.getString("SEARCH_EXTENSION");
            if (!StringUtil.emptyOrNull(extension)){
                JSONObject json = JSON.parseObject(extension);
                if (json != null && json.getInteger("cityType") != null){
                    cityType = json.getInteger("cityType");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending search so it cannot touch the adapter after the view is gone.
        handler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CtripActionLogUtil.logCode("c_item");
            // Positions map straight into mSearchData because getCount returns its size.
            CityModelForCityList city = mSearchData.get(position);
            CTCitySelectorCityModel selectorCityModel = CityManager.getInstance().convertToSelectorCityModel(city);
            onSelected(selectorCityModel);

        }
    };


    @Override
    public void onSearch(String key) {

    }

    /**
     * Filter passed to getResultCities; overridable only through SEARCH_EXTENSION in
     * onViewCreated.
     */
    int cityType = 4121;

    private Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs on the handler's thread; a null result becomes an empty list so getCount and
            // getView never see null.
            mSearchData = TrainDBUtil.getResultCities(searchKeyword, cityType);

            if (mSearchData == null) {
                mSearchData = new ArrayList<>();
            }
            if (mSearchData.isEmpty()) {
                CtripActionLogUtil.logCode("c_no_result");
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onSearchTextChange(String searchText) {
        // For example "shang hai" becomes "shanghai" before it is stored and searched.
        String key = searchText.replace(" ", "");
        this.searchKeyword = key;

        // The keyword is stored before this guard, so a later search still uses the latest text.
        if (getActivity() == null || rootView == null) {
            return;
        }

        if ("".equals(key)) {
            //没有关键字
            handler.removeCallbacks(searchRunnable);
            TrainViewUtils.setViewBackground(getContext(), rootView, R.color.train_transparent_80);
            if (mSearchData != null) {
                mSearchData.clear();
            }
            adapter.notifyDataSetChanged();
        } else {
            TrainViewUtils.setViewBackground(getContext(), rootView, R.color.main_bg);
            handler.removeCallbacks(searchRunnable);
            // Debounce: each change cancels the pending search and reschedules it, so keys typed
            // less than 100 ms apart trigger a single lookup.
            handler.postAtTime(searchRunnable, SystemClock.uptimeMillis() + 100);
        }
    }

    @Override
    public void onClearSearchText() {
        // Resets the keyword but leaves mSearchData untouched; a refresh after this hides the
        // no-data view for empty results.
        noDataLayout.setVisibility(View.GONE);
        this.searchKeyword = "";
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    @Override
    public void onSelected(CTCitySelectorCityModel city) {
        super.onSelected(city);
    }

    class SearchResultAdapter extends BaseAdapter {
        private String noResultText = CtripBaseApplication.getInstance().getString(R.string.citylist_search_no_result_2);

        @Override
        public int getCount() {
            // Side effect on each refresh: empty results show the no-data view only while a
            // keyword exists.
            if (mSearchData.size() == 0) {
                noDataLayout.setVisibility(StringUtil.emptyOrNull(searchKeyword) ? View.GONE : View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
            return mSearchData.size();
        }

        @Override
        public Object getItem(int position) {
            return mSearchData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.train_search_city_item_layout, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.train_city_search_info);
            CityModel city = mSearchData.get(position).cityModel;
            if (city != null) {
                textView.setText(city.cityName);
                // A row whose name equals the no-result text is centred with no padding like a
                // message; other rows are left-aligned with 15 dp left padding.
                if (noResultText.equals(city.cityName)) {
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(0, 0, 0, 0);
                } else {
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    int padding = DeviceInfoUtil.getPixelFromDip(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(), 15.0F);
                    textView.setPadding(padding, 0, 0, 0);
                }
            }
            return convertView;
        }

    }
}
