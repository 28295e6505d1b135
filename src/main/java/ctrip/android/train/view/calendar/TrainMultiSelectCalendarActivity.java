/*
 * Hosts a multi-date calendar fragment and hands the chosen dates back to the caller. onCreate
 * reads the exchange model's extra bundle, builds the fragment through initFragment and attaches
 * it. The fragment then reports the selection to onCalendarMultiSelected. A CRN caller gets the
 * dates as JSON under multiDateCode; any other caller gets a RESULT_OK intent. onDestroy recycles
 * the fragment's bitmaps.
 */
package ctrip.android.train.view.calendar;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.business.sotp.CtripBussinessExchangeModel;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainMultiSelectCalendarActivity extends CtripBaseActivity implements TrainMultiSelectCalendarFragment.OnCalendarMultiSelectListener {
    private TrainMultiSelectCalendarFragment calendarFragment;
    public static final String KEY_CALENDAR_MODEL = "key_CtripCalendarModel";
    public static final String KEY_CALENDAR_JUMPFIRST = "key_calendar_jumpfirst";
    public static final String KEY_CALENDAR_MULTI_DATE = "key_calendar_multi_date";

    public boolean isFromCRN = false;
    public String multiDateCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSlideSwitch = false;//disable Slide
        // The bundle is read only when the base data is an exchange model; otherwise
        // calendarFragment stays null and nothing is attached.
        if (supportBaseDataByType(1) instanceof CtripBussinessExchangeModel) {
            Bundle bundle = ((CtripBussinessExchangeModel) supportBaseDataByType(1)).getExtraBundle();
            // Without the calendar model key, isFromCRN stays false and multiDateCode stays empty,
            // so results go back by intent.
            if (bundle != null && bundle.get(KEY_CALENDAR_MODEL) != null) {
                isFromCRN = bundle.getBoolean("isFromCRN", false);
                multiDateCode = bundle.getString("getMultiDateCode");
                TrainCalendarModel model = (TrainCalendarModel) bundle.get(KEY_CALENDAR_MODEL);
                if (model != null) {
                    model.getCalendarType();
                    initFragment(model);
                }
            }
        }

        // A fragment is attached only if initFragment succeeded; a failed reflective creation
        // leaves the screen empty.
        if (calendarFragment != null && getSupportFragmentManager() != null) {
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), calendarFragment, calendarFragment.getTagName());
        }
    }

    /**
     * Creates the fragment by reflection from the model's fragment class, falling back to the
     * default multi-select fragment when the model names none. The class needs a no-argument
     * constructor and must be a TrainMultiSelectCalendarFragment, or the cast fails.
     */
    public void initFragment(TrainCalendarModel calendarModel) {
        if (calendarModel != null) {
            Class fragmentClass = calendarModel.getCalendarFragment();
            if (fragmentClass == null) {
                fragmentClass = TrainMultiSelectCalendarFragment.class;
            }
            try {
                calendarFragment = (TrainMultiSelectCalendarFragment) fragmentClass.newInstance();
                // The fragment gets the same extra bundle the activity read in onCreate, which
                // again assumes the base data is an exchange model.
                calendarFragment.setArguments(((CtripBussinessExchangeModel) supportBaseDataByType(1)).getExtraBundle());
                calendarFragment.setCalendarMultiSelectListener(this);
            } catch (java.lang.InstantiationException e) {
                TrainExceptionLogUtil.logException(this.getClass().getName(), "initFragment", e);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                TrainExceptionLogUtil.logException(this.getClass().getName(), "initFragment", e);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (calendarFragment != null) {
            // The fragment creates these four bitmaps, but they are released here. Each is
            // recycled only if it exists and is not already recycled.
            if (calendarFragment.getSelectBitmap() != null && !calendarFragment.getSelectBitmap().isRecycled()) {
                calendarFragment.getSelectBitmap().recycle();
            }
            if (calendarFragment.getDuringBitmap() != null && !calendarFragment.getDuringBitmap().isRecycled()) {
                calendarFragment.getDuringBitmap().recycle();
            }
            if (calendarFragment.getNormalBitmap() != null && !calendarFragment.getNormalBitmap().isRecycled()) {
                calendarFragment.getNormalBitmap().recycle();
            }
            if (calendarFragment.getSelectBackBitmap() != null && !calendarFragment.getSelectBackBitmap().isRecycled()) {
                calendarFragment.getSelectBackBitmap().recycle();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fragment's exit animation starts only after super.finish().
        if (calendarFragment != null)
            calendarFragment.finishAnimation();
    }

    /**
     * Builds {"code":1,"data":{"chosenDates":[...]}}. If a put fails, the error is logged and the
     * partly filled object is still returned.
     */
    private JSONObject assembleCRNBackInfo(JSONArray chosenDates) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject json = new JSONObject();
            json.put("chosenDates", chosenDates);
            jsonObject.put("data", json);
            jsonObject.put("code", 1);
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(this.getClass().getName(), "assembleCRNBackInfo", e);
        }
        return jsonObject;
    }

    @Override
    public void onCalendarMultiSelected(List<Calendar> selDateList) {
        // A null or empty selection does nothing, and the screen stays open.
        if (selDateList != null && selDateList.size() > 0) {
            // CRN callers get the dates as strings, in selection order, through HuocheService
            // under the multiDateCode their bundle supplied.
            if (isFromCRN) {
                JSONArray jsonArray = new JSONArray();
                for (Calendar date : selDateList) {
                    jsonArray.put(TrainDateUtil.convertCalToStr(date));
                }
                HuocheService.getInstance().callBackToCRN(multiDateCode, HuocheService.getInstance().buildCallResultJSON(1, assembleCRNBackInfo(jsonArray), ""));
                finish();
            } else {
                Intent intent = new Intent();
                // The full selection goes in as an Object array. With a single chosen date, the
                // depart and arrive extras below hold the same Calendar.
                intent.putExtra(KEY_CALENDAR_MULTI_DATE, selDateList.toArray());
                // The round trip's reader takes the first and the last chosen date.
                intent.putExtra("key_calendar_depart_date", selDateList.get(0));
                intent.putExtra("key_calendar_arrive_date", selDateList.get(selDateList.size() - 1));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
