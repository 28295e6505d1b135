/*
 * Single-date calendar screen for train tickets, built on the shared single calendar view. Before
 * the view is built, it reads the ticket type and the rob-text flag from the builder inside the
 * serialized calendar model in mExtraData. After the base view is inflated, it may insert a
 * tappable banner taken from a dictionary config value. It then styles a tip chosen by ticket
 * type, which is blanked when showRobText is false. loadData fills every cell of the shared
 * CalendarSelectViewHelper grid with a lunar label, and subclasses extend loadData to add their
 * own marks.
 */
package ctrip.android.train.view.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.deviceid.R;

import ctrip.android.train.utils.LunarCalendarUtil;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.view.model.TrainCtripCalendarSelectExchangeModelBuilder;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper;
import ctrip.base.ui.ctcalendar.CtripCalendarModel;
import ctrip.base.ui.ctcalendar.CtripCalendarViewForSingle;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class TrainCalendarViewCommon extends CtripCalendarViewForSingle {
    /**
     * Ticket type passed to TrainCommonConfigUtil.getCalendarTips to pick the tip. It stays 0
     * until it is read from the builder in prepareData or onCreateView.
     */
    private int trainTicketsType;
    /**
     * 是否显示抢票的抢文案
     */
    boolean showRobText=true;
    public TrainCalendarViewCommon() {
        trainTicketsType=0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    protected void prepareData() {
        super.prepareData();
        if (mExtraData != null) {
            // The casts below require the model's builder to be a
            // TrainCtripCalendarSelectExchangeModelBuilder; any other builder type throws
            // ClassCastException.
            CtripCalendarModel ctripCalendarModel = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
            if (ctripCalendarModel != null) {
                trainTicketsType=((TrainCtripCalendarSelectExchangeModelBuilder)ctripCalendarModel.getBuilder()).getTrainTicketsType();
                ((TrainCtripCalendarSelectExchangeModelBuilder)ctripCalendarModel.getBuilder()).getShowRobText();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (mExtraData != null) {
            CtripCalendarModel ctripCalendarModel = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
            if (ctripCalendarModel != null) {
                // Read here as well because the tip text below depends on both values, and this is
                // the only place showRobText is assigned.
                trainTicketsType=((TrainCtripCalendarSelectExchangeModelBuilder)ctripCalendarModel.getBuilder()).getTrainTicketsType();
                showRobText=((TrainCtripCalendarSelectExchangeModelBuilder)ctripCalendarModel.getBuilder()).getShowRobText();
            }
        }
        // 选择日历的顶部
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // 根据config加载日历的头部banner图片
        String calendarBannerConfig = TrainDBUtil.getDictConfigValue("ctrip.config.train", "train.cal.banner");
        // The config value must hold exactly three '|'-separated parts: image URL, jump URL and
        // log code. Any other count skips the banner.
        if (!StringUtil.emptyOrNull(calendarBannerConfig)) {
            // The pipe is escaped because split takes a regex, and a bare '|' would match the
            // empty string between every character.
            String [] banners = calendarBannerConfig.split("\\|");
            if (banners.length == 3) {
                // A final reference lets the anonymous click listener read the parts.
                final String[] parts = banners;
                ImageView imageView = new ImageView(getActivity());

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(50f));
                imageView.setLayoutParams(layoutParams);
                TrainViewUtils.displayImage(getActivity(), imageView, parts[0]);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Logs the configured code before jumping to the configured URL.
                        CtripActionLogUtil.logCode(parts[2]);
                        TrainUrlUtil.jumpByUrl(parts[1]);
                    }
                });
                // Index 0 places the banner above the existing children of the holiday container.
                mHolidayContainer.addView(imageView, 0);
            }
        }
        // 加载日历提示
        String tip= TrainCommonConfigUtil.getCalendarTips(trainTicketsType);
        // With rob text off, the tip becomes empty, so the styling block is skipped and setTipText
        // is not called.
        if(!showRobText){
            tip="";
        }
        if (!StringUtil.emptyOrNull(tip)) {
            mTipTextView.setGravity(Gravity.CENTER);
            mTipTextView.setBackgroundColor(getResources().getColor(R.color.train_CT));
            mTipTextView.setTextAppearance(getContext(), R.style.train_text_15_C2);
            mTipTextView.setSingleLine(false);
            setTipText(tip);
        }
        mTitleView.setSubTitleText("查询日期为出发地日期");
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Exit transition with no enter animation and the push-down-out animation for the leaving
     * screen. It does nothing when the fragment has no activity.
     */
    protected void finishAnimation(){
        Activity activity=getActivity();
        if(activity != null){
            activity.overridePendingTransition(0, R.anim.common_push_down_out);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Runs after the base load. Subclasses reach it through super.loadData, so lunar labels
        // are set before their own marks.
        addLunarDate();

    }

    /**
     * 配置农历日期
     */
    private void addLunarDate(){
        // The helper list holds one inner list of CalendarModel per month; the raw type is why the
        // cast below is needed.
        ArrayList arrayList=CalendarSelectViewHelper.getInstance().getArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<CalendarSelectViewHelper.CalendarModel> calendarModelArrayList= (ArrayList<CalendarSelectViewHelper.CalendarModel>) arrayList.get(i);
            for (int jk = 0; jk < calendarModelArrayList.size(); jk++) {
                CalendarSelectViewHelper.CalendarModel calendarModel = calendarModelArrayList.get(jk);
                // solarToLunar returns an array, and element 2 becomes the label text of the cell.
                calendarModel.setLabel(LunarCalendarUtil.solarToLunar(calendarModel.getCalendar())[2]);
                calendarModel.setLabelColor(getActivity().getResources().getColor(R.color.train_GREY));
            }
        }
    }
}
