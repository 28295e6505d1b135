/*
 * Lets the user pick several travel dates in a train-ticket calendar and passes the chosen list to
 * a registered listener. prepareData reads a TrainCalendarModel from the extra data, moves its
 * dates to midnight and sets the selection limits. initView then wires the title bar and scrolls
 * to a starting day. Taps and long presses follow the same rules to add or remove entries in
 * mSelectedDateArr, the list every step shares. The title button confirms the choice: too few
 * dates shows a toast, a span over four days opens a confirmation dialog, and otherwise the
 * listener is called at once.
 */
package ctrip.android.train.view.calendar;

import android.view.View;
import android.widget.Toast;

import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.train.view.util.TrainDialogUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 此类描述的是：火车票列表选择时间插件
 */
public class TrainMultiSelectCalendarFragment extends TrainMultiSelectCalendarViewBase {
    /**
     * Filled from the model's code title in prepareData.
     */
    protected String mClassName = ""; // 调用类名
    /**
     * Only the title button does anything; the logo click is ignored.
     */
    private CtripTitleView.SimpleTitleClickListener titleClickListener = new CtripTitleView.SimpleTitleClickListener() {
        public void onLogoClick(View view) {
        }

        public void onButtonClick(View view) {
            if (TrainMultiSelectCalendarFragment.this.calendarMultiSelectListener != null) {
                // A null list, or one with fewer than minChosenCount dates, ends in the toast
                // below instead of a callback.
                if (TrainMultiSelectCalendarFragment.this.mSelectedDateArr != null && TrainMultiSelectCalendarFragment.this.mSelectedDateArr.size() >= TrainMultiSelectCalendarFragment.this.minChosenCount) {
                    // getSelectedDateRange sorts mSelectedDateArr in place, so with two or more
                    // dates the listener gets them in ascending order.
                    String[] dateRangeArr = TrainMultiSelectCalendarFragment.this.getSelectedDateRange(TrainMultiSelectCalendarFragment.this.mSelectedDateArr);
                    if (!Boolean.parseBoolean(dateRangeArr[0])) {
                        TrainMultiSelectCalendarFragment.this.calendarMultiSelectListener.onCalendarMultiSelected(TrainMultiSelectCalendarFragment.this.mSelectedDateArr);
                    } else {
                        // The answer comes back through onPositiveBtnClick or onNegtiveBtnClick
                        // with the tag "calendar_confirmed_dialog".
                        String message = "抢票日期跨度超过5天（" + dateRangeArr[1] + "-" + dateRangeArr[2] + "），请确认日期选择是否正确？";
                        TrainDialogUtil.showCommonExcuteDialog(TrainMultiSelectCalendarFragment.this, message, "正确", "去修改", "calendar_confirmed_dialog");
                    }
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(TrainMultiSelectCalendarFragment.this.getActivity(), "请最少选择" + TrainMultiSelectCalendarFragment.this.minChosenCount + "天", 0).show();
                }
            }

        }
    };
    protected String mTitleStr;
    protected String mSubTitleStr;
    protected String mRightBtnText;
    protected OnCalendarMultiSelectListener calendarMultiSelectListener;
    /**
     * Same text as the literal tag the dialog code compares against.
     */
    protected static final String TAG_CALENDAR_CONFIRMED_DIALOG = "calendar_confirmed_dialog";
    // 已选择中的某天
    protected List<Calendar> mSelectedDateArr;
    // 不可选中的某天
    protected List<Calendar> mDisabledDateArr;
    /**
     * Passed to each week view in setValue.
     */
    private String departText = "";
    /**
     * These defaults hold until prepareData copies the model's limits over them.
     */
    protected int minChosenCount = 1;
    protected int maxChosenCount = 5;
    protected int maxInterval = 5;
    protected boolean needFilterDate = false;

    public TrainMultiSelectCalendarFragment() {
        this.mSelectedDateArr = new ArrayList();
        this.mDisabledDateArr = new ArrayList();
        this.calendarMultiSelectListener = null;
    }

    /**
     * The listener is called only for the confirmation tag and only when a listener and a list
     * exist. A null or empty tag also skips the base-class call.
     */
    public void onPositiveBtnClick(String tag) {
        if (!StringUtil.emptyOrNull(tag)) {
            if (tag.equalsIgnoreCase("calendar_confirmed_dialog") && this.calendarMultiSelectListener != null && this.mSelectedDateArr != null) {
                CtripActionLogUtil.logCode("multi_cal_ok");
                this.calendarMultiSelectListener.onCalendarMultiSelected(this.mSelectedDateArr);
            }

            super.onPositiveBtnClick(tag);
        }
    }

    /**
     * Logs a cancel for the confirmation dialog; the selection stays as it is so the user can edit
     * it.
     */
    public void onNegtiveBtnClick(String tag) {
        if (tag.equalsIgnoreCase("calendar_confirmed_dialog")) {
            CtripActionLogUtil.logCode("multi_cal_cancel");
        }

        super.onNegtiveBtnClick(tag);
    }

    public void setCalendarMultiSelectListener(OnCalendarMultiSelectListener calendarMultiSelectListener) {
        this.calendarMultiSelectListener = calendarMultiSelectListener;
    }

    /**
     * Sorts the given list in place, so passing mSelectedDateArr reorders the shared selection.
     * Returns null for a null or empty list.
     */
    public Calendar getMinSelectedDate(List<Calendar> dateArr) {
        Calendar minDate = null;
        if (dateArr != null && dateArr.size() > 0) {
            Collections.sort(dateArr, new Comparator<Calendar>() {
                public int compare(Calendar lhs, Calendar rhs) {
                    return lhs.compareTo(rhs);
                }
            });
            minDate = dateArr.get(0);
        }

        return minDate;
    }

    /**
     * Returns {flag, first date text, last date text}, where flag is "true" when the earliest and
     * latest dates are more than four days apart. With fewer than two dates it returns {"false",
     * "", ""}.
     */
    private String[] getSelectedDateRange(List<Calendar> dateArr) {
        String[] dataArr = new String[]{"false", "", ""};
        if (dateArr != null && dateArr.size() > 1) {
            Collections.sort(dateArr, new Comparator<Calendar>() {
                public int compare(Calendar lhs, Calendar rhs) {
                    return lhs.compareTo(rhs);
                }
            });
            dataArr[1] = DateUtil.getCalendarStrBySimpleDateFormat(dateArr.get(0), 9);
            dataArr[2] = DateUtil.getCalendarStrBySimpleDateFormat(dateArr.get(dateArr.size() - 1), 9);
            // 345600000 ms is 4 × 24 × 3600 × 1000, or four days. For midnight dates, the 1st to
            // the 5th gives exactly four days and passes, while the 1st to the 6th gives five days
            // and sets the flag.
            long offset = 345600000L;
            if (Math.abs(dateArr.get(0).getTimeInMillis() - dateArr.get(dateArr.size() - 1).getTimeInMillis()) > offset) {
                dataArr[0] = "true";
            }
        }

        return dataArr;
    }

    protected void initView() {
        this.mTitleView.setOnTitleClickListener(this.titleClickListener);
        if (!StringUtil.emptyOrNull(this.mTitleStr)) {
            this.mTitleView.setTitleText(this.mTitleStr);
        }

        if (!StringUtil.emptyOrNull(this.mSubTitleStr)) {
            this.mTitleView.setSubTitleText(this.mSubTitleStr);
        }

        if (!StringUtil.emptyOrNull(this.mRightBtnText)) {
            this.mTitleView.setTitleButtonText(this.mRightBtnText);
        }

        // Sorts mSelectedDateArr as a side effect.
        Calendar minSelectedDate = this.getMinSelectedDate(this.mSelectedDateArr);
        LogUtil.e("mSelectedDate is null: " + (minSelectedDate == null));
        // With no selection, scroll to mMinDate. With no lower bound, scroll to the earliest
        // selected day. If that day falls after mMaxDate, or on or before mMinDate, scroll to
        // mMinDate; otherwise scroll to the selected day.
        if (minSelectedDate == null) {
            if (this.mMinDate != null) {
                this.jumpToDay(this.mMinDate);
            }
        } else if (this.mMinDate == null) {
            this.jumpToDay(minSelectedDate);
        } else if (minSelectedDate.after(this.mMinDate)) {
            if (minSelectedDate.after(this.mMaxDate)) {
                this.jumpToDay(this.mMinDate);
            } else {
                this.jumpToDay(minSelectedDate);
            }
        } else {
            this.jumpToDay(this.mMinDate);
        }

    }

    /**
     * Matches by year and day of year only, so 10:00 and midnight on the same day count as equal.
     * A null or empty list, or a null date, gives false.
     */
    public boolean isSelectedDate(Calendar date, List<Calendar> dateArr) {
        if (dateArr != null && dateArr.size() > 0) {
            if (date == null) {
                return false;
            } else {
                Iterator<Calendar> iterator = dateArr.iterator();

                Calendar tempDate;
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }

                    tempDate = iterator.next();
                } while (tempDate.get(Calendar.YEAR) != date.get(Calendar.YEAR) || tempDate.get(Calendar.DAY_OF_YEAR) != date.get(Calendar.DAY_OF_YEAR));

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Dates outside the inclusive range [mMinDate, mMaxDate], or any tap while either bound is
     * null, are ignored without calling the base class.
     */
    protected void onDateSelected(TrainSelectViewHelper.CalendarModel model) {
        Calendar calendar = model.getCalendar();
        if (this.mMinDate != null && !calendar.before(this.mMinDate)) {
            if (this.mMaxDate != null && !calendar.after(this.mMaxDate)) {
                // A null list gets a new list holding a copy of the tapped day. Its time of day
                // comes from the current time.
                if (this.mSelectedDateArr == null) {
                    Calendar firstDate = DateUtil.getCurrentCalendar();
                    firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    this.mSelectedDateArr = new ArrayList();
                    this.mSelectedDateArr.add(firstDate);
                } else if (!this.isSelectedDate(calendar, this.mSelectedDateArr)) {
                    // Filtering runs before the size check, so dates dropped for lying outside the
                    // window free up slots. Example: with maxChosenCount 5 and five dates held, a
                    // tap far from all of them clears them and is then accepted.
                    this.filterSelectedDateArr(calendar);
                    if (this.mSelectedDateArr.size() < this.maxChosenCount) {
                        CtripActionLogUtil.logCode("multi_cal_" + DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6));
                        this.mSelectedDateArr.add(calendar);
                    } else {
                        Toast.makeText(this.getActivity(), "最多可选择" + this.maxChosenCount + "天", 0).show();
                    }
                } else if (!this.isSelectedDate(calendar, this.mDisabledDateArr)) {
                    CtripActionLogUtil.logCode("multi_cal_cancel_" + DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6));
                    this.mSelectedDateArr.remove(calendar);
                } else {
                    Toast.makeText(this.getActivity(), "当前日期不可以取消选择", 0).show();
                }

                // Runs only for in-range days, after the list has been updated.
                super.onDateSelected(model);
            }

        }
    }

    /**
     * 选人日期范围控制
     * @param date 当前选中的日期.
     */
    public void filterSelectedDateArr(Calendar date) {
        // Example: maxInterval 5 gives 4, so a tap on the 10th keeps only selected days from the
        // 6th to the 14th inclusive.
        int intervalDays = this.maxInterval - 1;
        // Does nothing unless needFilterDate is set and something is already selected.
        if (this.needFilterDate && this.mSelectedDateArr != null && this.mSelectedDateArr.size() > 0) {
            // Both ends are separate calendars built from the tapped day's text, so shifting one
            // leaves the other in place.
            Calendar fperiod = DateUtil.getCalendarByDateStr(DateUtil.getCalendarStrBySimpleDateFormat(date, 6));
            Calendar tperiod = DateUtil.getCalendarByDateStr(DateUtil.getCalendarStrBySimpleDateFormat(date, 6));
            fperiod.add(Calendar.DAY_OF_MONTH, -intervalDays);
            tperiod.add(Calendar.DAY_OF_MONTH, intervalDays);
            List<Calendar> tempDates = new ArrayList<Calendar>();
            for (Calendar calendar : mSelectedDateArr) {
                if (calendar.getTimeInMillis() >= fperiod.getTimeInMillis() && calendar.getTimeInMillis() <= tperiod.getTimeInMillis()) {
                    tempDates.add(calendar);
                }
            }
            // Clears and refills the list rather than replacing it, so mSelectedDateArr stays the
            // same list object.
            mSelectedDateArr.clear();
            mSelectedDateArr.addAll(tempDates);
        }
    }

    /**
     * Long press follows the same add, remove and limit rules as a tap, then hands off to the base
     * class's long-press handler.
     */
    protected void onDateSelectedLong(TrainSelectViewHelper.CalendarModel model) {
        Calendar calendar = model.getCalendar();
        if (this.mMinDate != null && !calendar.before(this.mMinDate)) {
            if (this.mMaxDate != null && !calendar.after(this.mMaxDate)) {
                if (this.mSelectedDateArr == null) {
                    Calendar tempDate = DateUtil.getCurrentCalendar();
                    tempDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    this.mSelectedDateArr = new ArrayList();
                    this.mSelectedDateArr.add(tempDate);
                } else if (!this.isSelectedDate(calendar, this.mSelectedDateArr)) {
                    this.filterSelectedDateArr(calendar);
                    if (this.mSelectedDateArr.size() < this.maxChosenCount) {
                        CtripActionLogUtil.logCode("multi_cal_" + DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6));
                        this.mSelectedDateArr.add(calendar);
                    } else {
                        Toast.makeText(this.getActivity(), "最多可选择" + this.maxChosenCount + "天", 0).show();
                    }
                } else if (!this.isSelectedDate(calendar, this.mDisabledDateArr)) {
                    CtripActionLogUtil.logCode("multi_cal_cancel_" + DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6));
                    this.mSelectedDateArr.remove(calendar);
                } else {
                    Toast.makeText(this.getActivity(), "当前日期不可以取消选择", 0).show();
                }

                super.onDateSelectedLong(model);
            }

        }
    }

    /**
     * Returns null when the fragment has no activity.
     */
    protected TrainWeekViewBase getCtripWeekView() {
        return this.getActivity() != null ? new TrainWeekViewForMulti(this.getActivity(), this.mCalendarTheme, this.mIsShowFourLines) : null;
    }

    /**
     * The cast assumes the week view came from getCtripWeekView. A null selection is replaced by a
     * one-entry list dated January 1, 1970.
     */
    protected void setValue(TrainWeekViewBase weekView) {
        if (this.mSelectedDateArr == null) {
            this.mSelectedDateArr = new ArrayList();
            Calendar temp = CtripTime.getCurrentCalendar();
            temp.set(1970, 0, 1);
            this.mSelectedDateArr.add(temp);
        }

        ((TrainWeekViewForMulti) weekView).initValue(this.mMinDate, this.mMaxDate, this.mSelectedDateArr, this.departText);
    }

    /**
     * Takes all configuration from the serialized TrainCalendarModel under
     * "key_CtripCalendarModel".
     */
    protected void prepareData() {
        super.prepareData();
        Calendar mMinDate = null;
        Calendar mMaxDate = null;
        List<Calendar> selectedDates = null;
        List<Calendar> disabledDates = null;
        // Clearing first stops repeated calls from piling up dates. If the model is missing, the
        // method returns with both lists empty and every other field unchanged.
        this.mSelectedDateArr.clear();
        this.mDisabledDateArr.clear();
        if (this.mExtraData != null ) {
            TrainCalendarModel calenderModel = (TrainCalendarModel) this.mExtraData
                    .getSerializable("key_CtripCalendarModel");
            if(calenderModel == null ) return;
            // Each limit read here replaces the field default, including minChosenCount,
            // maxChosenCount and maxInterval.
            this.nTotalMonth = calenderModel.getnTotalMonth();
            selectedDates = calenderModel.getSelectedDates();
            disabledDates = calenderModel.getDisabledDates();
            mMinDate = calenderModel.getmMinDate();
            mMaxDate = calenderModel.getmMaxDate();
            this.departText = calenderModel.getmDepartText();
            mClassName = calenderModel.getmCodeTitle();
            this.mTitleStr = calenderModel.getmTitleText();
            this.mSubTitleStr = calenderModel.getSubTitleText();
            this.mRightBtnText = calenderModel.getRightBtnText();
            minChosenCount = calenderModel.getMinChosenCount();
            maxChosenCount = calenderModel.getMaxChosenCount();
            maxInterval = calenderModel.getMaxInterval();
            needFilterDate = calenderModel.getNeedFilterDate();
        }

        if (selectedDates != null) {
            for (Calendar temp : selectedDates) {
                Calendar current = CtripTime.getCurrentCalendar();
                // Clearing the time and then the milliseconds puts every incoming date at midnight,
                // so millisecond comparisons against the bounds work by day.
                current.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                current.set(Calendar.MILLISECOND, 0);
                this.mSelectedDateArr.add(current);
            }
        }

        // Disabled days get the same midnight treatment, so isSelectedDate and the bound checks
        // compare them by day.
        if (disabledDates != null) {
            for (Calendar temp : disabledDates) {
                Calendar current = CtripTime.getCurrentCalendar();
                current.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                current.set(Calendar.MILLISECOND, 0);
                this.mDisabledDateArr.add(current);
            }
        }

        // The bounds are replaced only when the model supplies them, and each is set to midnight
        // so the inclusive before/after checks in onDateSelected work by whole day.
        if (mMinDate != null) {
            this.mMinDate = CtripTime.getCurrentCalendar();
            this.mMinDate.set(mMinDate.get(Calendar.YEAR), mMinDate.get(Calendar.MONTH), mMinDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.mMinDate.set(Calendar.MILLISECOND, 0);
        }

        if (mMaxDate != null) {
            this.mMaxDate = CtripTime.getCurrentCalendar();
            this.mMaxDate.set(mMaxDate.get(Calendar.YEAR), mMaxDate.get(Calendar.MONTH), mMaxDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.mMaxDate.set(Calendar.MILLISECOND, 0);
        }

    }

    /**
     * Returns the field itself, set to midnight by prepareData when the model gave a lower bound.
     */
    public Calendar getMinDate() {
        return this.mMinDate;
    }

    /**
     * Both confirmation paths pass mSelectedDateArr itself, not a copy.
     */
    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelected(List<Calendar> selectedDates);
    }
}
