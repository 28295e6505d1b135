/*
 * Plain holder of public fields describing a multi-date calendar request: the date range, how many
 * dates may be chosen, disabled dates, tips, and per-date subtitles with their colors.
 */
package ctrip.android.train.view.calendar;

import ctrip.business.crn.CRNCalendarPlugin;

import java.util.Map;

public class TrainMultiCalendarParams {
    public String startDate;
    public String endDate;
    public int minChosenCount;
    public int maxChosenCount;
    public int maxInterval;
    public String[] disabledDates;
    public String[] dates;
    public String tips;
    public String[] subTitle;
    public String currentDate;
    public boolean needFilterDate;

    public Map<String, String> firstSubTitlesForDates;
    public Map<String, String> firstSubTitlesColorForDates;

    public CRNCalendarPlugin.Configuration configuration;

}
