// stand-in for the host's single-date calendar fragment: a title, a tip, a holiday bar and a list of the days that can be picked; a picked day is the page's result.
package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.base.component.CtripServiceFragment;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

public class CtripCalendarViewForSingle extends CtripServiceFragment {
    public static final String KEY_CALENDAR_SINGLE_DATE = "key_calendar_single_date";

    protected CtripTitleView mTitleView;
    protected LinearLayout mHolidayContainer;
    protected TextView mTipTextView;
    protected Calendar mMinDate;
    protected Calendar mMaxDate;
    protected Calendar mSelectedDate;
    /** Whether the month data is dropped when the view goes. */
    protected boolean isResetDataAtDestroy = true;
    private final ArrayList<CalendarSelectViewHelper.CalendarModel> days = new ArrayList<>();
    private ArrayAdapter<CalendarSelectViewHelper.CalendarModel> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareData();
        loadData();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        mTitleView = new CtripTitleView(getActivity());
        mTitleView.setTitleText(mExtraData != null && getBuilder() != null ? getBuilder().title : "");
        mHolidayContainer = new LinearLayout(getActivity());
        mHolidayContainer.setOrientation(LinearLayout.VERTICAL);
        mTipTextView = new TextView(getActivity());
        mTipTextView.setVisibility(View.GONE);
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<CalendarSelectViewHelper.CalendarModel>(getActivity(), android.R.layout.simple_list_item_1, days) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                CalendarSelectViewHelper.CalendarModel day = getItem(position);
                String text = DateUtil.getCalendarStrBySimpleDateFormat(day.getCalendar(), 6) + "  " + day.label + "  " + day.price;
                row.setText(text.trim());
                row.setSelected(isSelected(day.getCalendar()));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDateSelected(days.get(position).getCalendar());
            }
        });
        root.addView(mTitleView);
        root.addView(mHolidayContainer);
        root.addView(mTipTextView);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        refreshListView();
        return root;
    }

    private CtripCalendarModel.CalendarSelectExchangeModelBuilder getBuilder() {
        CtripCalendarModel model = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
        return model == null ? null : model.getBuilder();
    }

    /** Reads the days that can be picked from the request. */
    protected void prepareData() {
        CtripCalendarModel.CalendarSelectExchangeModelBuilder builder = mExtraData == null ? null : getBuilder();
        if (builder != null) {
            mMinDate = builder.minDate;
            mMaxDate = builder.maxDate;
            mSelectedDate = builder.selectedDate;
        }
        if (mMinDate == null) mMinDate = DateUtil.getCurrentCalendar();
        if (mMaxDate == null) {
            mMaxDate = (Calendar) mMinDate.clone();
            mMaxDate.add(Calendar.DAY_OF_MONTH, 29);
        }
    }

    /** Builds the month cells, which the subclasses then label. */
    protected void loadData() {
        CalendarSelectViewHelper.getInstance().build(mMinDate, mMaxDate);
    }

    private boolean isSelected(Calendar day) {
        return mSelectedDate != null && DateUtil.getCalendarStrBySimpleDateFormat(day, 6).equals(DateUtil.getCalendarStrBySimpleDateFormat(mSelectedDate, 6));
    }

    public void setTipText(String message) {
        if (StringUtil.emptyOrNull(message)) {
            mTipTextView.setVisibility(View.GONE);
        } else {
            mTipTextView.setVisibility(View.VISIBLE);
            mTipTextView.setText(message);
        }
    }

    /** Shows the days of the months from mMinDate to mMaxDate with their labels and prices. */
    protected void refreshListView() {
        days.clear();
        String min = DateUtil.getCalendarStrBySimpleDateFormat(mMinDate, 6);
        String max = DateUtil.getCalendarStrBySimpleDateFormat(mMaxDate, 6);
        for (Object month : CalendarSelectViewHelper.getInstance().getArrayList()) {
            for (CalendarSelectViewHelper.CalendarModel day : (ArrayList<CalendarSelectViewHelper.CalendarModel>) month) {
                String date = DateUtil.getCalendarStrBySimpleDateFormat(day.getCalendar(), 6);
                if (day.isWithinCurrentMonth() && date.compareTo(min) >= 0 && date.compareTo(max) <= 0) {
                    days.add(day);
                }
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** The picked day goes back to the page that opened the calendar. */
    protected void onDateSelected(Calendar date) {
        Activity activity = getActivity();
        if (activity == null) return;
        Intent data = new Intent();
        data.putExtra(KEY_CALENDAR_SINGLE_DATE, (Calendar) date.clone());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        finishAnimation();
    }

    protected void finishAnimation() {
    }

    @Override
    public void onDestroyView() {
        if (isResetDataAtDestroy) {
            CalendarSelectViewHelper.getInstance().resetCalendarModel();
        }
        super.onDestroyView();
    }
}
