/*
 * Draws the seven day cells of a multi-select calendar row. initValue stores the selectable range
 * and the selected dates, then redraws. drawDays walks the row, skips null and out-of-month cells,
 * and gives each remaining cell a state. A cell is disabled when no range is set, when it falls
 * outside the range, or when its model is disabled. It is chosen when its day is in the selection
 * list, and then gets a rounded background. Otherwise it is normal. drawSingleDay in the base
 * class does the actual drawing.
 */
package ctrip.android.train.view.calendar;

import android.content.Context;
import android.graphics.Canvas;

import ctrip.android.train.view.calendar.TrainSelectViewHelper.CalendarModel;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper;

import java.util.Calendar;
import java.util.List;

public class TrainWeekViewForMulti extends TrainWeekViewBase {

    //不可选背景
    public static final int IRREPEALABLE_BG = 0xfff7f7f7;
    private String subtitle;
    protected Calendar mMaxDate;
    protected Calendar mMinDate;
    //保存当前选中的日期
    protected List<Calendar> mSelectedDateArr;

    protected TrainWeekViewForMulti(Context context, TrainCalendarTheme theme, boolean mIsShowFourLines) {
        super(context, theme, mIsShowFourLines);
    }

    /**
     * Compares only the year and the day of year, so 10:00 and 18:00 on the same date match. A
     * null model, or an empty or missing list, gives false.
     */
    protected boolean isSelectedDate(CalendarModel date) {
        if (date == null || mSelectedDateArr == null || mSelectedDateArr.size() == 0) {
            return false;
        }
        for (Calendar selectClnd : mSelectedDateArr) {
            if (selectClnd.get(Calendar.YEAR) == date.getCalendar().get(Calendar.YEAR)
                    && selectClnd.get(Calendar.DAY_OF_YEAR) == date.getCalendar().get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void drawDays(Canvas canvas) {
        super.drawDays(canvas);

        // Baselines put the text roughly mid-cell. For example, with mHeight 200 and a 51px number
        // size, (51 + 200) / 2 - 10 = 115.
        int yPriceForDate = (int) ((mDayNumPaint.getTextSize() + mHeight) / 2) - 10;
        int yPriceForText = (int) ((mDayTextPaint.getTextSize() + mHeight) / 2) - 10;


        for (int xDayInWeek = 0; xDayInWeek < 7 && xDayInWeek < mDayNumbers.size(); xDayInWeek++) {
            if(mDayNumbers.get(xDayInWeek) == null) continue;
            // Centre of the i-th seventh of the width. For example, width 1080 and i = 3 give 1080
            // * 7 / 14 = 540.
            int xCenter = (mWidth * (xDayInWeek * 2 + 1) / 14);
            CalendarModel calendarModel = mDayNumbers.get(xDayInWeek);

            if (!calendarModel.isWithinCurrentMonth()) {
                continue;
            }

            // Without both range ends, every in-month cell is disabled. before and after compare
            // full instants, including the time of day.
            if (mMinDate == null || mMaxDate == null || calendarModel.getCalendar().before(mMinDate) || calendarModel.getCalendar().after(mMaxDate)) {
                //在范围外
                drawSingleDay(calendarModel, xDayInWeek, canvas, xCenter, yPriceForText, yPriceForDate, STATUS_DISABLE);
            } else {
                if (calendarModel.isDisable()) {
                    drawSingleDay(calendarModel, xDayInWeek, canvas, xCenter, yPriceForText, yPriceForDate, STATUS_DISABLE);
                } else if (isSelectedDate(calendarModel)) {
                    //绘制选中背景
                    //选中背景位置
                    mDayBgRectF.left = (float) (itemWidth * xDayInWeek);
                    mDayBgRectF.right = (float) (itemWidth * xDayInWeek + itemWidth);
                    mDayBgRectF.bottom = mHeight;
                    mDayBgRectF.top = 0;
                    // An irrepealable chosen cell has its model's price overwritten with "已选", so
                    // the change persists on the shared model. It gets a grey background; other
                    // chosen cells get blue.
                    if (calendarModel.isIrrepealable()) {
                        calendarModel.setPrice("已选");
                        mBgPaint.setColor(IRREPEALABLE_BG);
                    } else {
                        mBgPaint.setColor(SELECT_BG);
                    }
                    canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mBgPaint);
                    drawSingleDay(calendarModel, xDayInWeek, canvas, xCenter, yPriceForText, yPriceForDate, STATUS_CHOOSE);
                } else {
                    drawSingleDay(calendarModel, xDayInWeek, canvas, xCenter, yPriceForText, yPriceForDate, STATUS_NORMAL);
                }
            }
        }
    }

    protected void drawDate(Canvas canvas, CalendarSelectViewHelper.CalendarModel calendarModel, int xDayInWeek, int xCenter,int yPriceForText, int yPriceForDate) {

    }

    protected void drawPrice(Canvas canvas, CalendarSelectViewHelper.CalendarModel calendarModel) {

    }

    protected void drawLabel(Canvas canvas, CalendarSelectViewHelper.CalendarModel calendarModel) {

    }


    /**
     * The selection list is kept by reference, so isSelectedDate reads it live. invalidate redraws
     * with the new range.
     */
    protected void initValue(Calendar start, Calendar end, List<Calendar> selectDates, String subtitle) {
        this.mMinDate = start;
        this.mMaxDate = end;
        this.mSelectedDateArr = selectDates;
        this.subtitle = subtitle;
        invalidate();
    }
}
