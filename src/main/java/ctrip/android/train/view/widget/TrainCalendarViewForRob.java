/*
 * Calendar variant that marks the last rob-ticket days up to the max date. After the inherited
 * lunar labels, addRobText builds the final getRobTicketDays() dates ending at mMaxDate. It sets
 * the price text "抢" in red on each matching in-month cell of the shared CalendarSelectViewHelper
 * grid, then refreshes the list. The shared helper state survives view destruction and is reset
 * only in onPause when the activity is finishing.
 */
package ctrip.android.train.view.widget;

import com.alipay.deviceid.R;

import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class TrainCalendarViewForRob extends TrainCalendarViewCommon {
    public TrainCalendarViewForRob() {

    }

    @Override
    protected void loadData() {
        super.loadData();
        addRobText();
    }

    @Override
    public void onDestroyView() {
        // Set before the base destroy step so that step sees false. The helper's calendar model is
        // reset in onPause instead, and only when the activity is finishing.
        isResetDataAtDestroy = false;
        super.onDestroyView();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity().isFinishing()) {
            CalendarSelectViewHelper.getInstance().resetCalendarModel();
        }
    }

    private String getCalStr(Calendar calendar) {
        // Both sides of the day comparison go through this same format, so cells and target dates
        // compare by formatted text rather than by Calendar equality, which would also compare
        // time of day.
        return null != calendar ? DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6) : "";
    }

    /**
     * 加载 抢的文案
     */
    private void addRobText() {
        int rob_days= TrainCommonConfigUtil.getRobTicketDays() ;
        if (rob_days > 0) {
            ArrayList<Calendar> arrayList = new ArrayList<Calendar>();
            ArrayList artisMonthList= CalendarSelectViewHelper.getInstance().getArrayList();
            // Counting i down yields ascending dates: with rob_days 3 and mMaxDate on the 20th,
            // the list holds the 18th, 19th and 20th.
            for (int i = rob_days - 1; i >= 0; i--) {
                Calendar calendar= Calendar.getInstance();
                // Calendar is lenient by default, so a day below 1 rolls into the previous month.
                // For example, March 2 with i = 3 becomes February 27 in a non-leap year.
                calendar.set(mMaxDate.get(Calendar.YEAR), mMaxDate.get(Calendar.MONTH), (mMaxDate.get(Calendar.DATE) - i));
                arrayList.add(calendar);
            }

            if (showRobText&&artisMonthList != null && artisMonthList.size() > 0) {
                int count=0;
                for (int i = 0; i < artisMonthList.size(); i++) {
                    ArrayList<CalendarSelectViewHelper.CalendarModel> calendarModelArrayList= (ArrayList<CalendarSelectViewHelper.CalendarModel>) artisMonthList.get(i);
                    for (int jk = 0; jk < calendarModelArrayList.size(); jk++) {

                        CalendarSelectViewHelper.CalendarModel calendarModel = calendarModelArrayList.get(jk);
                        // Only cells flagged as within their month are matched.
                        if (!calendarModel.isWithinCurrentMonth()) {
                            continue;
                        }
                        String day = getCalStr(calendarModel.getCalendar());
                        for (int j = 0; j < arrayList.size(); j++) {
                            if (day.equals(getCalStr(arrayList.get(j)))) {
                                count++;
                                calendarModel.setPrice("抢");
                                calendarModel.setPriceColor(getActivity().getResources().getColor(R.color.train_CR));

                                // Once every target date has been found, the list is refreshed and
                                // the scan stops early.
                                if ((count) == rob_days) {
                                    refreshListView();
                                    return ;
                                }

                                // A cell matches at most one target date, so the inner search ends
                                // at the first hit.
                                break;
                            }
                        }
                    }
                }
                // Reached when fewer than rob_days dates were found, e.g. when part of the range
                // lies outside the loaded months. The marks found so far are still shown.
                refreshListView();
            }
        }
    }
}
