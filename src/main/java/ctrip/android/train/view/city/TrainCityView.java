/*
 * A horizontal row holding a weighted ListView with a column of index labels to its right. Callers
 * pass in rows, section labels and section positions through setters. The positions count header
 * rows, and both the index column and the adapter rely on that. initTopLayout adds the optional
 * header and sets the adapter, so it has to run before rows show. updateListLayout redraws the
 * rows, and initIndexLayout rebuilds the column.
 */
package ctrip.android.train.view.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.train.train6.model.CityListEntity;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.interfaces.CityListActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list of the picker page: the current city on top, the cities in sections (each section
 * opens with its index label), and a column of the index labels that scrolls to its section.
 * A tapped city goes to the action listener.
 */
public class TrainCityView extends LinearLayout {

    private final ListView mListView;
    private final LinearLayout mIndexLayout;
    private final CityAdapter mAdapter = new CityAdapter();

    private CityListActionListener mActionListener;
    private CityModelForCityList mCurrentModel;
    private CityListEntity mEntity;
    private ArrayList<CityModelForCityList> mListData = new ArrayList<>();
    private ArrayList<String> mIndexData = new ArrayList<>();
    /**
     * ListView positions, header rows included, at the same index as their labels in mIndexData.
     * They are kept by reference, not copied.
     */
    private List<Integer> mCurrentIndexs = new ArrayList<>();

    public TrainCityView(Context context) {
        this(context, null);
    }

    public TrainCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mIndexLayout = new LinearLayout(context);
        mIndexLayout.setOrientation(VERTICAL);
        addView(mIndexLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition counts headers. The header's data is mCurrentModel, so tapping
                // the current city also reaches the listener.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof CityModelForCityList && mActionListener != null) {
                    mActionListener.processSearchItemClick(((CityModelForCityList) item).cityModel);
                }
            }
        });
    }

    public void setmActionListener(CityListActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setCurrentModel(CityModelForCityList currentModel) {
        mCurrentModel = currentModel;
    }

    public void setmEntity(CityListEntity entity) {
        mEntity = entity;
    }

    /** Puts the current city, when there is one, above the list. */
    public void initTopLayout() {
        // The current city needs a non-empty name to get a header row.
        if (mCurrentModel != null && mCurrentModel.cityModel != null && mCurrentModel.cityModel.cityName != null
                && mCurrentModel.cityModel.cityName.length() > 0) {
            TextView current = newText(mCurrentModel.cityModel.getNameForDisplay());
            // The third argument makes the header selectable, so its tap reaches the item click
            // listener.
            mListView.addHeaderView(current, mCurrentModel, true);
        }
        // The header is added before setAdapter, as older ListView versions require.
        mListView.setAdapter(mAdapter);
    }

    /** How many rows stand above the city rows, so section positions of the list are offset by it. */
    public int getHotCityOffsetIndex() {
        // 1 when the current-city header was added, otherwise 0.
        return mListView.getHeaderViewsCount();
    }

    public void setmListData(ArrayList<CityModelForCityList> listData) {
        // Copies the list, so later changes the caller makes show only after it calls this setter
        // again.
        mListData = new ArrayList<>(listData);
    }

    public void setmIndexData(ArrayList<String> indexData) {
        mIndexData = new ArrayList<>(indexData);
    }

    public void setmCurrentIndexs(List<Integer> currentIndexs) {
        mCurrentIndexs = currentIndexs;
    }

    public void updateListLayout() {
        mAdapter.notifyDataSetChanged();
    }

    /** One label per section; tapping it scrolls the list to the section. */
    public void initIndexLayout() {
        mIndexLayout.removeAllViews();
        // Stops at the shorter of the two lists, so a label never lacks a position.
        for (int i = 0; i < mIndexData.size() && i < mCurrentIndexs.size(); i++) {
            final int position = mCurrentIndexs.get(i);
            TextView label = newText(mIndexData.get(i));
            // The labels share the column's height: no padding above and below them.
            label.setPadding(label.getPaddingLeft(), 0, label.getPaddingRight(), 0);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored position already counts the header, which matches what
                    // ListView.setSelection expects.
                    mListView.setSelection(position);
                }
            });
            // Height 0 with weight 1 gives every label an equal share of the column.
            mIndexLayout.addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
        }
    }

    public BaseAdapter getmAdapter() {
        return mAdapter;
    }

    public void setSelection(int position) {
        mListView.setSelection(position);
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels; at density 2.0 that is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses rows built here: child 0 is the section label and child 1 the city name.
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(VERTICAL);
                TextView section = newText("");
                section.setBackgroundColor(0xFFEEEEEE);
                row.addView(section);
                row.addView(newText(""));
            }
            TextView section = (TextView) row.getChildAt(0);
            // Adapter positions leave out headers, so the offset is added back to match
            // mCurrentIndexs. With a header and a stored start of 4, row 3 shows the label.
            int sectionIndex = mCurrentIndexs.indexOf(position + getHotCityOffsetIndex());
            if (sectionIndex >= 0 && sectionIndex < mIndexData.size()) {
                section.setText(mIndexData.get(sectionIndex));
                section.setVisibility(VISIBLE);
            } else {
                // GONE hides a label left over on a reused row.
                section.setVisibility(GONE);
            }
            ((TextView) row.getChildAt(1)).setText(mListData.get(position).cityModel.cityName);
            return row;
        }
    }
}
