/*
 * Collects the settings for one opening of the multi-select calendar in a single Serializable
 * object. Fields start with defaults, the chained setters change groups of them and return this,
 * and the calendar reads them back through plain getters.
 */
package ctrip.android.train.view.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the multi-select calendar shows and allows (extra "key_CtripCalendarModel"). */
public class TrainCalendarModel implements Serializable {
    private int calendarType;
    private Class calendarFragment;
    private Calendar currentDate;
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * Both date lists start empty rather than null, so the getters return a list unless
     * setSelectedDates was given null.
     */
    private List<Calendar> selectedDates = new ArrayList<>();
    private List<Calendar> disabledDates = new ArrayList<>();
    private String tipsMessage = "";
    private String titleText = "";
    private String subTitleText = "";
    private String rightBtnText = "";
    private String departText = "";
    private String codeTitle = "";
    /**
     * By default this is a train calendar over twelve months where one to five days may be chosen,
     * with vacation icons and today shown.
     */
    private String bizType = "train";
    private int totalMonth = 12;
    private int minChosenCount = 1;
    private int maxChosenCount = 5;
    private int maxInterval = 5;
    private boolean needFilterDate;
    private boolean showVacationIcon = true;
    private boolean showHolidayBar;
    private boolean showToday = true;
    private boolean isShowFourLines;
    private int titleBarColor;
    /**
     * Serializing the model also serializes the theme, so TrainCalendarTheme must be Serializable
     * for the model to travel as an extra.
     */
    private TrainCalendarTheme calendarTheme = new TrainCalendarTheme();

    /**
     * The getters return the held objects themselves, so changing a returned list or Calendar
     * changes the model.
     */
    public int getCalendarType() { return calendarType; }
    public Class getCalendarFragment() { return calendarFragment; }
    public Calendar getCurrentDate() { return currentDate; }
    public Calendar getmMinDate() { return minDate; }
    public Calendar getmMaxDate() { return maxDate; }
    public List<Calendar> getSelectedDates() { return selectedDates; }
    public List<Calendar> getDisabledDates() { return disabledDates; }
    public String getTipsMessage() { return tipsMessage; }
    public String getmTitleText() { return titleText; }
    public String getSubTitleText() { return subTitleText; }
    public String getRightBtnText() { return rightBtnText; }
    public String getmDepartText() { return departText; }
    public String getmCodeTitle() { return codeTitle; }
    public String getBizType() { return bizType; }
    public int getnTotalMonth() { return totalMonth; }
    public int getMinChosenCount() { return minChosenCount; }
    public int getMaxChosenCount() { return maxChosenCount; }
    public int getMaxInterval() { return maxInterval; }
    public boolean getNeedFilterDate() { return needFilterDate; }
    public boolean getShowVacationIcon() { return showVacationIcon; }
    public boolean getShowHolidayBar() { return showHolidayBar; }
    public boolean getShowToday() { return showToday; }
    public boolean getIsShowFourLines() { return isShowFourLines; }
    public int getTitleBarColor() { return titleBarColor; }
    public TrainCalendarTheme getCalendarTheme() { return calendarTheme; }

    /** The days that can be chosen, from min to max. */
    public TrainCalendarModel setDateRange(Calendar min, Calendar max) {
        // The range is stored as given, with no check that min comes before max or that either is
        // non-null.
        this.minDate = min;
        this.maxDate = max;
        return this;
    }

    public TrainCalendarModel setSelectedDates(List<Calendar> selectedDates) {
        // The caller's list is kept, not copied, so later changes to it show up in the model.
        this.selectedDates = selectedDates;
        return this;
    }

    /** How many days must and may be chosen. */
    public TrainCalendarModel setChosenCount(int min, int max) {
        // Neither count is checked, not that min is at most max nor that max fits the number of
        // days in the range.
        this.minChosenCount = min;
        this.maxChosenCount = max;
        return this;
    }

    public TrainCalendarModel setTitle(String titleText, String subTitleText, String rightBtnText) {
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.rightBtnText = rightBtnText;
        return this;
    }

    public TrainCalendarModel setTipsMessage(String tipsMessage) {
        this.tipsMessage = tipsMessage;
        return this;
    }
}
