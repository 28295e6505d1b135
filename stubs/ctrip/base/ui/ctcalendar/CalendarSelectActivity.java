// stand-in for the host's calendar page: it shows the calendar fragment that the request (extra "key_CtripCalendarModel") names.
package ctrip.base.ui.ctcalendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;

public class CalendarSelectActivity extends CtripBaseActivity {
    public static final String KEY_CALENDAR_MODEL = "key_CtripCalendarModel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        CtripCalendarModel model = (CtripCalendarModel) getIntent().getSerializableExtra(KEY_CALENDAR_MODEL);
        if (model == null) {
            finish();
            return;
        }
        try {
            Fragment fragment = model.getBuilder().calendarFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, "calendar");
        } catch (Exception e) {
            finish();
        }
    }
}
