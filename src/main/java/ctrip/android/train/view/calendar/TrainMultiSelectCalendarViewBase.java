/*
 * Shows a fragment with a vertically scrolling calendar in which each month is one title row
 * followed by week rows of seven day cells, with the current month's title pinned above the list,
 * an optional holiday bar, a tip line and a loading layout. onCreateView reads display options
 * from the TrainCalendarModel in the extras and loads the month cell lists from the shared
 * TrainSelectViewHelper into allDates. It hands them to WeeksAdapter, which maps each list
 * position to a month and row through a table of month start positions. Single taps on a week row
 * become onDateSelected calls, which in this class only redraw the visible rows; subclasses hook
 * in through setValue, initView and the selection methods. scrollTo, scrollToDay and jumpToDay
 * turn a date into a list position with the same month arithmetic, and a failed load shows an
 * error dialog whose buttons come back through the dialog callbacks.
 */
package ctrip.android.train.view.calendar;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.MonthDisplayHelper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.bus.Bus;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.CalendarPopupWindow;
import ctrip.base.ui.ctcalendar.CalendarSelectActivity;
import ctrip.base.ui.ctcalendar.CtripCalendarViewBase;
import ctrip.base.ui.loadinglayout.CtripLoadingCallBackListener;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the dialog callbacks so the error dialog raised from doBusinessFail can report its
 * button presses back to this fragment.
 */
public class TrainMultiSelectCalendarViewBase extends CtripServiceFragment implements CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

    /**
     * Bounds used by the holiday bar: holidays before mMinDate or after mMaxDate are left out of
     * it.
     */
    protected Calendar mMinDate = null;
    protected Calendar mMaxDate = null;
    protected CtripCalendarViewBase.OnCalendarSingleSelectListener calendarSingleSelectListener = null;
    protected CtripCalendarViewBase.OnCalendarDoubleSelectListener calendarDoubleSelectListener = null;

    protected boolean bIsLeft = true;
    /**
     * Upper limit on the months handed to WeeksAdapter; a longer allDates is cut to its first
     * nTotalMonth months, and a shorter one is shown whole.
     */
    protected int nTotalMonth = 12;

    /**
     * Created in initWeekApapter; initMonthTitleScroll dereferences it, so the adapter must be
     * built first.
     */
    protected WeeksAdapter weeksAdapter;
    private Bitmap mSelectBitmap;                    //选择的红色的标志
    private Bitmap mDuringBitmap;                    //两个日期之间的红色
    private Bitmap mNormalBitmap;                    //没有背景
    private Bitmap mSelectBackBitmap;                //选择日期的背景
    private Bitmap mWorkBitmap;                      //上班日
    private Bitmap mRestBitmap;                      //放假日
    private ListView mCalendarList;                  // 日历列表
    private TextView mMonthTitle;

    protected CtripTitleView mTitleView;

    protected TrainCalendarTheme mCalendarTheme; // 日历主题
    protected LinearLayout mContent;

    protected CtripLoadingLayout mPartProcessLayout;

    /**
     * When true, onCreateView keeps the loading layout in place and leaves loading the months to
     * mLoadingCallBack.
     */
    protected boolean bIsJumpFirst = false;
    public boolean mShowVacationIcon = true;
    public boolean mShowHolidayBar = false;
    public boolean mIsShowToday = true;
    protected boolean mIsShowFourLines = false;
    /**
     * Row types returned by fillWeekModels and passed to each week view; the shown code returns
     * only MONTHTITLE or DAYSNUMBER, and onTouch acts only on DAYSNUMBER rows.
     */
    protected static final int MONTHTITLE = 0;
    protected static final int WEEKTITLE = 1;
    protected static final int DAYSNUMBER = 2;
    protected static final int DAYS_PER_WEEK = 7;

    /**
     * One inner list of day cells per month, read seven at a time as week rows; cell 7 serves as
     * the month's reference date for titles and scrolling. loadData replaces this reference, so
     * the adapter must be pointed at the new list afterwards.
     */
    protected ArrayList<ArrayList<TrainSelectViewHelper.CalendarModel>> allDates = new ArrayList<>();

    protected TextView mTipTextView;
    protected LinearLayout mTopContainer;
    protected LinearLayout mHolidayContainer;
    protected TrainCycleScrollView mHolidayLayout;
    protected int mTitleBarColor;
    private String mBizType;

    /**
     * 获取HttpCallBack用以取消
     */
    @Override
    public ArrayList<BaseServerInterface> getServerInterfaces(String bizType) {
        // Holds null if called before onCreateView assigns mPartProcessLayout.
        ArrayList<BaseServerInterface> interfaceLists = new ArrayList<>();
        interfaceLists.add(mPartProcessLayout);
        return interfaceLists;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "widget_calendar";

        // prepareData must run first: createTitleView reads mTitleBarColor, and the week title and
        // week rows need mCalendarTheme.
        prepareData();
        mContent = (LinearLayout) inflater.inflate(R.layout.train_calendar_common_calendar_layout, null);

        FrameLayout titleLayout = mContent.findViewById(R.id.calendar_title_holder);
        mTitleView = createTitleView();

        titleLayout.addView(mTitleView);
        mTopContainer = mContent.findViewById(R.id.calendar_tips_id);
        mTipTextView = mContent.findViewById(R.id.calendar_tip_tv);

        mCalendarList = mContent.findViewById(R.id.calendar_list);
        mMonthTitle = mContent.findViewById(R.id.calendar_month_title);
        /*数据加载过程*/
        mPartProcessLayout = mContent.findViewById(R.id.calendar_partlayout);
        mPartProcessLayout.setCallBackListener(mLoadingCallBack);

        mHolidayContainer = mContent.findViewById(R.id.holiday_container);
        TrainWeekTitleView mCalendarWeekTitle = mContent.findViewById(R.id.calendar_week_title_view);
        mCalendarWeekTitle.setTheme(mCalendarTheme);
        mHolidayLayout = mContent.findViewById(R.id.calendar_holiday);
        // Without the jump-first flag the process view is removed and the months are loaded now,
        // so the adapter built below starts with data; otherwise, in this class, allDates is
        // filled only later by businessSuccess, which also re-points the adapter.
        if (!bIsJumpFirst) {
            mPartProcessLayout.removeProcess();
            loadData();
        }
        // Order matters: the adapter must wrap the loaded allDates before initMonthTitleScroll
        // asks it for the first title, and initToday runs last; its edits still reach the adapter
        // because both hold the same cell objects.
        initWeekApapter();
        initMonthTitleScroll();
        initView();
        initHolidayBar();
        initToday();
        return mContent;
    }

    private CtripTitleView createTitleView() {
        // A title bar color of 1 picks the white bar; any other value, including the default 0,
        // gets the blue one.
        if (mTitleBarColor == 1) {
            return (CtripTitleView) LayoutInflater.from(getContext()).inflate(R.layout.train_calendar_common_calendar_white_titlebar, null);
        }
        return (CtripTitleView) LayoutInflater.from(getContext()).inflate(R.layout.train_calendar_common_calendar_blue_titlebar, null);
    }

    private void initMonthTitleScroll() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMonthTitle.getLayoutParams();
        // The height comes from CalendarDimensionUtil and is kept as titleHeight for the push-up
        // effect below. With no months loaded getMonthTitle(0) returns an empty string and the
        // title text is left unchanged.
        final int titleHeight = params.height = CalendarDimensionUtil.getMonthTitleHeight();
        mMonthTitle.requestLayout();
        String title = weeksAdapter.getMonthTitle(0);
        if (!TextUtils.isEmpty(title)) {
            mMonthTitle.setText(title);
        }
        mCalendarList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Adapter position of the next month's title row, or 0 when the first visible row
                // is at position 0 or in the last month.
                final int realSection = weeksAdapter.getMonthStartOffset(firstVisibleItem);
                // Runs only when the first visible row changes: it finds the title row of that
                // row's month, shows that month's title and resets any push-up offset.
                // mLastScrollPosition starts at -1, so the first callback always sets the title.
                if (mLastScrollPosition != firstVisibleItem) {
                    int offset = weeksAdapter.getMonthStartForPosition(firstVisibleItem);
                    String title = weeksAdapter.getMonthTitle(offset);
                    mMonthTitle.setTranslationY(0);
                    if (!TextUtils.isEmpty(title)) {
                        mMonthTitle.setText(title);
                    }
                }
                // When the row right after the first visible one is the next month's title, the
                // pinned title is pushed up by the amount the first row's bottom, less 4 dp, has
                // fallen below titleHeight. For example, titleHeight 120 px and a bottom of 90 px
                // give a translation of -30 px; a bottom at or above 120 px keeps it at 0.
                if (realSection == (firstVisibleItem + 1)) {
                    View firstView = view.getChildAt(0);
                    if (null != firstView) {
                        int bottom = firstView.getBottom() - ResoucesUtils.getPixelFromDip(4.0f);
                        if (bottom < titleHeight) {
                            float pinnedHeaderY = bottom - titleHeight;
                            mMonthTitle.setTranslationY(pinnedHeaderY);
                        } else {
                            mMonthTitle.setTranslationY(0);
                        }
                    }
                }
                mLastScrollPosition = firstVisibleItem;
            }
        });
    }

    /**
     * Relabels today's cell as "今天", or as its day number when mIsShowToday is false. Cells outside
     * their month are skipped, and each month's scan stops at the first cell not in today's year and month.
     * Only cells before that point can be relabeled. The cells are changed in place, so the
     * adapter sees the change through its shared sublist.
     */
    public void initToday() {
        TrainCalendarModel model = null;
        Calendar today = null;
        // A current date from the calendar model takes precedence over CtripTime, and the model's
        // tip message is applied here, so mTipTextView must already have been found.
        if (this.mExtraData != null) {
            model = (TrainCalendarModel) this.mExtraData.getSerializable("key_CtripCalendarModel");
            if (model != null) {
                today = model.getCurrentDate();
                setTipText(model.getTipsMessage());
            }
        }
        if (today == null) {
            today = CtripTime.getCurrentCalendar();
        }

        for (int i = 0; i < allDates.size(); i++) {
            ArrayList<TrainSelectViewHelper.CalendarModel> res = allDates.get(i);
            if (res != null) {
                for (int y = 0; y < res.size(); y++) {
                    if (!res.get(y).isWithinCurrentMonth()) {
                        continue;
                    }
                    // 只处理与今天同一个月的日期
                    if (res.get(y).getCalendar().get(Calendar.YEAR) != today.get(Calendar.YEAR) ||
                            res.get(y).getCalendar().get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
                        break;
                    }
                    if (res.get(y).getCalendar().get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                        //控制是否展示今天
                        if (!mIsShowToday) {
                            allDates.get(i).get(y).setColorlessText(today.get(Calendar.DAY_OF_MONTH) + "");
                        } else {
                            allDates.get(i).get(y).setColorlessText("今天");
                        }

                    }
                }
            }
        }

    }

    public void setCalendarSingleSelectListener(
            CtripCalendarViewBase.OnCalendarSingleSelectListener calendarSingleSelectListener) {
        this.calendarSingleSelectListener = calendarSingleSelectListener;
    }

    public void setCalendarDoubleSelectListener(
            CtripCalendarViewBase.OnCalendarDoubleSelectListener calendarDoubleSelectListener) {
        this.calendarDoubleSelectListener = calendarDoubleSelectListener;
    }

    protected boolean isbIsLeft() {
        return bIsLeft;
    }

    protected void setbIsLeft(boolean bIsLeft) {
        this.bIsLeft = bIsLeft;
    }

    protected Bitmap getSelectBitmap() {
        return mSelectBitmap;
    }

    protected void setSelectBitmap(Bitmap mSelectBitmap) {
        this.mSelectBitmap = mSelectBitmap;
    }

    protected Bitmap getDuringBitmap() {
        return mDuringBitmap;
    }

    protected void setDuringBitmap(Bitmap mDuringBitmap) {
        this.mDuringBitmap = mDuringBitmap;
    }

    protected Bitmap getNormalBitmap() {
        return mNormalBitmap;
    }

    protected void setNormalBitmap(Bitmap mNormalBitmap) {
        this.mNormalBitmap = mNormalBitmap;
    }

    protected Bitmap getSelectBackBitmap() {
        return mSelectBackBitmap;
    }

    protected void setSelectBackBitmap(Bitmap mSelectBackBitmap) {
        this.mSelectBackBitmap = mSelectBackBitmap;
    }

    protected Bitmap getWorkBitmap() {
        return mWorkBitmap;
    }

    protected void setWorkBitmap(Bitmap mWorkBitmap) {
        this.mWorkBitmap = mWorkBitmap;
    }

    protected Bitmap getRestBitmap() {
        return mRestBitmap;
    }

    protected void setRestBitmap(Bitmap mRestBitmap) {
        this.mRestBitmap = mRestBitmap;
    }

    // 单选选中监听
    protected void onDateSelected(TrainSelectViewHelper.CalendarModel cal) {
        // In this class a tap only redraws the visible rows; the selected cell is not stored here.
        LogUtil.d("base--setSelectedDay");
        refreshListView();
    }

    // 单选长按监听
    protected void onDateSelectedLong(TrainSelectViewHelper.CalendarModel cal) {
        refreshListView();
    }

    protected void refreshListView() {
        // Invalidates only the week rows currently attached to the list, so they redraw from their
        // current state without being rebound; data changes go through requestAdapterDataChange
        // instead.
        for (int i = 0; i < mCalendarList.getChildCount(); i++) {
            View view = mCalendarList.getChildAt(i);
            if (view instanceof TrainWeekViewBase) {
                view.invalidate();
            }
        }
    }

    /*
     * 得到具体单个行的view
     */
    protected TrainWeekViewBase getCtripWeekView() {
        TrainWeekViewBase ctripDayView = null;
        // Returns null when the fragment has no activity; with an activity, a missing theme fails
        // at once with a NullPointerException instead of building an unthemed row.
        if (getActivity() != null) {
            if (mCalendarTheme == null) {
                throw new NullPointerException("calendar theme can not be null");
            }
            ctripDayView = new TrainWeekViewBase(getActivity(), mCalendarTheme, mIsShowFourLines);
        }

        return ctripDayView;
    }

    /*
     * 设置具体单个行的view的值
     */
    protected void setValue(TrainWeekViewBase ctripDayView) {

    }

    /**
     * 初始化数据
     */
    protected void prepareData() {
        // When mExtraData is set it must carry a TrainCalendarModel under key_CtripCalendarModel;
        // without extras every option keeps its field default, including a null mCalendarTheme,
        // which makes getCtripWeekView throw.
        if (mExtraData != null) {
            bIsJumpFirst = mExtraData.getBoolean("key_calendar_jumpfirst");
            TrainCalendarModel calendarModel = (TrainCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
            mShowVacationIcon = calendarModel.getShowVacationIcon();
            mShowHolidayBar = calendarModel.getShowHolidayBar();
            mIsShowToday = calendarModel.getShowToday();
            mCalendarTheme = calendarModel.getCalendarTheme();
            mTitleBarColor = calendarModel.getTitleBarColor();
            mBizType = calendarModel.getBizType();
            mIsShowFourLines = calendarModel.getIsShowFourLines();
        }
    }

    /**
     * Hook for subclasses, called after the adapter and pinned title are set up and before the
     * holiday bar and today label are built.
     */
    protected void initView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity().isFinishing()) {
            LogUtil.e("calendar_test", "isFinishing");
        }
    }

    public void setTipText(String message) {
        // A null or empty message hides the tip line with GONE, so it takes no space, instead of
        // showing an empty line.
        if (StringUtil.emptyOrNull(message)) {
            mTipTextView.setVisibility(View.GONE);
        } else {
            mTipTextView.setVisibility(View.VISIBLE);
            mTipTextView.setText(message);
        }
    }

    private void initHolidayBar() {
        // The bar is built only when the container exists and mShowHolidayBar is on; it is hidden
        // when the helper has no holidays or none of them fall between mMinDate and mMaxDate.
        if (mHolidayContainer == null) return;
        if (!mShowHolidayBar) return;
        final ArrayList<TrainSelectViewHelper.CalendarModel> holidayModels = new ArrayList<>();
        List<TrainSelectViewHelper.CalendarModel> holiDays = TrainSelectViewHelper.getInstance().getHolidayList();
        if (holiDays.size() <= 0) {
            mHolidayContainer.setVisibility(View.GONE);
            return;
        } else {
            for (int i = 0; i < holiDays.size(); i++) {
                TrainSelectViewHelper.CalendarModel tem = holiDays.get(i);
                // A null bound filters nothing on that side, since Calendar.before and after
                // return false for an argument that is not a Calendar.
                if (tem.getCalendar().before(mMinDate) || tem.getCalendar().after(mMaxDate)) {//超过日历范围的跳过
                    continue;
                }
                holidayModels.add(tem);
            }
            if (holidayModels.size() <= 0) {
                mHolidayContainer.setVisibility(View.GONE);
                return;
            } else {
                mHolidayContainer.setVisibility(View.VISIBLE);
            }
        }

        // A tap jumps the list to the holiday's month first; animateDateInView searches only rows
        // that are attached, so it runs 300 ms later, giving the jump time to lay out the new
        // rows. Returning true marks the click as handled.
        mHolidayLayout.setOnItemClickListener(new TrainCycleScrollView.OnItemClickListener() {
            @Override
            public boolean onItemClick(final int position) {
                scrollTo(holidayModels.get(position).getCalendar());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateDateInView(holidayModels.get(position).getCalendar());
                    }
                }, 300);
                return true;
            }
        });
        new HolidayAdapter(holidayModels, mHolidayLayout, getActivity());
    }

    private void animateDateInView(Calendar calendar) {
        if (calendar == null) return;
        // Walks every day cell of every attached week row and skips filler cells from adjacent
        // months. Calendar.equals requires the same instant and calendar settings, so the calendar
        // must match a cell exactly, not just fall on the same day.
        for (int i = 0; i < mCalendarList.getChildCount(); i++) {
            View view = mCalendarList.getChildAt(i);
            if (view instanceof TrainWeekViewBase) {
                TrainWeekViewBase commonTrainWeekview = (TrainWeekViewBase) view;
                ArrayList<TrainSelectViewHelper.CalendarModel> daysArr = commonTrainWeekview.getmDayNumbers();
                for (TrainSelectViewHelper.CalendarModel model : daysArr) {
                    if (!model.isWithinCurrentMonth()) {
                        continue;
                    }
                    if (model.getCalendar().equals(calendar)) {
                        commonTrainWeekview.animateDate(calendar);
                    }
                }
            }
        }
    }

    protected void loadData() {
        // Does nothing without an activity, and fills allDates only while it is empty, so repeated
        // calls keep the first result. The model's current date, or else CtripTime, seeds the
        // shared helper before the month lists are built from the model's minimum date, which is
        // null when there is no model.
        if (getActivity() == null) {
            return;
        }
        if (allDates.isEmpty()) {
            TrainCalendarModel model = null;
            Calendar todayCal = null;
            Calendar min = null;
            if (this.mExtraData != null) {
                model = (TrainCalendarModel) this.mExtraData.getSerializable("key_CtripCalendarModel");
                if (model != null) {
                    min = model.getmMinDate();
                    model.getmMaxDate();
                    todayCal = model.getCurrentDate();
                }
            }
            if (todayCal == null) {
                todayCal = CtripTime.getCurrentCalendar();
            }
            TrainSelectViewHelper.getInstance().initData(todayCal);
            allDates = TrainSelectViewHelper.getInstance().getAllDates(min);

        }
    }


    protected void initWeekApapter() {
        // The adapter captures the allDates reference at this moment, so a later loadData that
        // replaces allDates needs setCalendarModels again.
        weeksAdapter = new WeeksAdapter(getActivity(), allDates, nTotalMonth, mIsShowFourLines);
        weeksAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mCalendarList.requestLayout();
            }
        });
        // A zero-height footer is added at most once, guarded by the footer count. Having a footer
        // makes ListView wrap the adapter in a HeaderViewListAdapter, which the casts in scrollTo,
        // scrollToDay and jumpToDay expect.
        if (mCalendarList.getFooterViewsCount() < 1) {
            View view = new View(getActivity());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            view.setBackgroundColor(getResources().getColor(R.color.main_bg));
            mCalendarList.addFooterView(view);
        }
        mCalendarList.setAdapter(weeksAdapter);
    }

    protected void requestAdapterDataChange() {
        // Rebinds the visible rows through the adapter; the observer registered in initWeekApapter
        // also requests a layout.
        if (weeksAdapter != null) {
            weeksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each month takes one title row and then one row per seven cells. mMonthIndex holds the
     * adapter position of each month's title row, and every position lookup below searches that
     * table. The adapter also listens to touches on its rows and turns single taps into date
     * selections.
     */
    protected class WeeksAdapter extends BaseAdapter implements View.OnTouchListener {

        /**
         * Either a subList view of the caller's list or the list itself, not a copy, so cell
         * changes made through allDates show up here.
         */
        private List<ArrayList<TrainSelectViewHelper.CalendarModel>> mCalendarModelLists = new ArrayList<>();
        private int mTotalCount;
        private int[] mMonthIndex;

        public CalendarPopupWindow popupWindow;
        private GestureDetector mGestureDetector;
        private boolean mIsShowFourLines;

        public WeeksAdapter(Context context, ArrayList<ArrayList<TrainSelectViewHelper.CalendarModel>> list, int totalCount, boolean isShowFourLines) {
            mGestureDetector = new GestureDetector(context, new WeeksGestureListener());
            setCalendarModels(list, totalCount);
            mIsShowFourLines = isShowFourLines;
        }

        private void setCalendarModels(ArrayList<ArrayList<TrainSelectViewHelper.CalendarModel>> list, int totalCount) {
            // A list with at least totalCount months is cut to its first totalCount through a
            // subList view; a shorter list, or null, is used as it is.
            if (list != null && list.size() >= totalCount) {
                mCalendarModelLists = list.subList(0, totalCount);
            } else {
                mCalendarModelLists = list;
            }
            // Worked example: months of 35, 42 and 35 cells give mMonthIndex {0, 6, 13} and
            // mTotalCount 19, from 1+5, 1+6 and 1+5 rows. Cells beyond a multiple of seven are
            // dropped by the integer division. For a null list the count becomes 0 and mMonthIndex
            // keeps its previous value.
            mTotalCount = 0;
            if (mCalendarModelLists != null) {
                mMonthIndex = new int[mCalendarModelLists.size()];
                // 每个月占一行标题加上若干周的行
                for (int i = 0; i < mCalendarModelLists.size(); ++i) {
                    mMonthIndex[i] = mTotalCount;
                    mTotalCount++;
                    mTotalCount += mCalendarModelLists.get(i).size() / 7;
                }
            }
        }

        public List<ArrayList<TrainSelectViewHelper.CalendarModel>> getCalendarModelLists() {
            return mCalendarModelLists;
        }

        public int[] getIndex() {
            return mMonthIndex;
        }

        public void setIndex(int[] index) {
            mMonthIndex = index;
        }

        @Override
        public int getCount() {
            return mTotalCount;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified only by position; the row content comes from fillWeekModels in
            // getView.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The week cells are rebuilt on every bind. Row views are reused through convertView
            // because every row is the same TrainWeekViewBase type, and setValue runs before init
            // so subclasses can configure the row first.
            final ArrayList<TrainSelectViewHelper.CalendarModel> res = new ArrayList<>();
            int type = fillWeekModels(position, res);
            String title = getMonthTitle(position);
            LogUtil.d("zhiji_calendar", "type = " + type + "  month = "
                    + title + "  position = " + position);
            View view = convertView;
            if (view == null) {
                TrainWeekViewBase ctripDayView = getCtripWeekView();
                ctripDayView.setCalendarViewBase(TrainMultiSelectCalendarViewBase.this);
                view = ctripDayView;
            }
            TrainWeekViewBase ctripDayView = ((TrainWeekViewBase) view);
            setValue(ctripDayView);
            ctripDayView.init(position, res, type, title);
            view.setOnTouchListener(this);
            view.setClickable(true);
            return view;
        }

        /*计算下一个月的起始位置*/
        private int getMonthStartOffset(int currentPage) {
            // Returns the title position of the month after the one holding currentPage, found
            // from the last month whose title lies strictly before currentPage. With {0, 6, 13}:
            // page 5 gives 6; page 6 also gives 6, since its own title is not strictly before it;
            // page 14 gives 0 because there is no next month; page 0 gives 0.
            int calcPage = 0;
            for (int i = mMonthIndex.length - 1; i >= 0; --i) {
                if (currentPage > mMonthIndex[i]) {

                    if ((i + 1) < mMonthIndex.length) {
                        calcPage = mMonthIndex[i + 1];
                    }
                    break;
                }
            }
            return calcPage;
        }

        // 计算所在月份的起始位置
        private int getMonthStartForPosition(int firstVisibleItem) {
            // Returns the largest month start not greater than firstVisibleItem, which is the
            // title row of that row's month; with {0, 6, 13}, 5 gives 0 and 8 gives 6.
            int realSection = 0;
            for (int i = mMonthIndex.length - 1; i >= 0; i--) {
                if (firstVisibleItem >= mMonthIndex[i]) {
                    realSection = mMonthIndex[i];
                    break;
                }

            }
            return realSection;
        }

        // 计算title
        private String getMonthTitle(int position) {
            // The loop turns position into a month section and a row within it: the first start
            // greater than position ends the search, and anything at or past the last start
            // belongs to the last month. With {0, 6, 13}, position 8 becomes section 1, row 2. A
            // title is returned only for row 0 of a month with more than seven cells, and it is
            // taken from cell 7 rather than cell 0.
            int section = 0;
            for (int i = 0; i < mMonthIndex.length; ++i) {
                if (position < mMonthIndex[i]) {
                    section = i - 1;
                    if (section >= 0) {
                        position -= mMonthIndex[section];
                    } else {
                        section = 0;
                    }
                    break;
                } else if (position >= mMonthIndex[mMonthIndex.length - 1]) {
                    section = mMonthIndex.length - 1;
                    if (section >= 0) {
                        position -= mMonthIndex[section];
                    } else {
                        section = 0;
                    }
                    break;
                }
            }
            if (position == 0 && section < mCalendarModelLists.size() && mCalendarModelLists.get(section).size() > 7) {
                int year = mCalendarModelLists.get(section).get(7).getCalendar().get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, hence the +1: a cell in March yields year年3月.
                int month = mCalendarModelLists.get(section).get(7).getCalendar().get(Calendar.MONTH) + 1;
                return year + "年" + month + "月";
            } else {
                return "";
            }
        }

        // 填充Calendar周模型数组
        private int fillWeekModels(int position, ArrayList<TrainSelectViewHelper.CalendarModel> res) {
            // Uses the same section search as getMonthTitle. Row 0 is the month's title and leaves
            // res empty; row r of 1 or more copies cells (r-1)*7 through (r-1)*7+6 into res. With
            // {0, 6, 13}, position 8 (section 1, row 2) takes cells 7 to 13 of the second month.
            int section = 0;
            for (int i = 0; i < mMonthIndex.length; ++i) {
                if (position < mMonthIndex[i]) {
                    section = i - 1;
                    if (section >= 0) {
                        position -= mMonthIndex[section];
                    } else {
                        section = 0;
                    }
                    break;
                } else if (position >= mMonthIndex[mMonthIndex.length - 1]) {
                    section = mMonthIndex.length - 1;
                    if (section >= 0) {
                        position -= mMonthIndex[section];
                    } else {
                        section = 0;
                    }
                    break;
                }
            }
            if (position < 1) {
                if (position == 0) { // 月份标志
                    return MONTHTITLE;
                } else {
                    return DAYSNUMBER;
                }
            } else {
                ArrayList<TrainSelectViewHelper.CalendarModel> calendarModels = new ArrayList<>();
                for (int i = 0; i < DAYS_PER_WEEK; ++i) {
                    calendarModels.add(mCalendarModelLists.get(section).get(i + (position - 1) * 7));
                }
                res.addAll(calendarModels);
            }
            return DAYSNUMBER;
        }

        public View getSelectDayView() {
            return mSelectDayView;
        }

        // 选中决策View
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // An open popup is closed when the finger lifts or the gesture is cancelled, before
            // the event is examined.
            if (popupWindow != null && popupWindow.isShowing()) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    popupWindow.dismiss();
                }
            }
            mTouchedView = v;
            // The detector reports true only for a completed single tap, so a selection happens
            // when the finger lifts; other events return false and leave scrolling to the list.
            boolean result = mGestureDetector.onTouchEvent(event);
            if (mCalendarList.isEnabled() && result) {
                TrainWeekViewBase ctripDayView = (TrainWeekViewBase) v;
                if (ctripDayView.getType() == DAYSNUMBER) {
                    TrainSelectViewHelper.CalendarModel date = ctripDayView.getDateFromOffset(event.getX());
                    mSelectDayView = ctripDayView.getSelectDayPopView(event.getX());
                    int itemWidth = ctripDayView.getItemWidth();
                    // The column index is x divided by the cell width: with 100 px cells, a tap at
                    // x 250 falls in column 2, whose left edge is 200. The tag on the day's popup
                    // view holds that left edge and the row's on-screen y.
                    int horiIndex = (int) (event.getX() / itemWidth);
                    int startX = itemWidth * horiIndex;
                    int[] location = new int[2];
                    ctripDayView.getLocationOnScreen(location);
                    location[0] = startX;
                    mSelectDayView.setTag(location);

                    // Filler cells from adjacent months and taps that hit no date select nothing,
                    // though the tap is still consumed.
                    if (date != null && date.isWithinCurrentMonth()) {
                        notifyDateSelected(date);
                    }
                }
                return true;
            }
            return false;
        }

        private void notifyDateSelected(TrainSelectViewHelper.CalendarModel date) {
            // Routes through the overridable onDateSelected so subclasses decide what a selection
            // does.
            onDateSelected(date);
        }

        /**
         * 只响应单击手势
         */
        class WeeksGestureListener extends GestureDetector.SimpleOnGestureListener {
            /**
             * Only a finished single tap counts: scroll and fling return false, and onDown keeps
             * the default false, so the row does not claim the gesture at first touch.
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
        }
    }


    protected void finishAnimation() {
        // Records a cancel trace carrying the business type from the model and the choice type
        // single; it performs no animation itself.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("biztype", mBizType);
        dataMap.put("choosetype", "single");
        CtripActionLogUtil.logTrace("o_calendar_page_cancel", dataMap);
    }

    /**
     * count is a month number, year*12+month, so position is how many months the target lies
     * after the first shown month.
     * For example, first month index 2 and target month index 4 give position 2. A month outside
     * the adapter range falls back to row 0.
     */
    protected void scrollTo(Calendar calendar) {
        if (calendar == null || mCalendarList == null || mCalendarList.getAdapter() == null) {
            return;
        }
        WeeksAdapter ca = (WeeksAdapter) ((HeaderViewListAdapter) mCalendarList.getAdapter()).getWrappedAdapter();
        List<ArrayList<TrainSelectViewHelper.CalendarModel>> models = ca.getCalendarModelLists();
        // The first month needs more than eight cells so that cell 7 can serve as the reference
        // month.
        if (models.size() <= 0 || models.get(0).size() <= 8) {
            return;
        }
        Calendar first = (models.get(0).get(7)).getCalendar();
        int count = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        int position = count - (first.get(Calendar.YEAR) * 12 + first.get(Calendar.MONTH));
        int[] index = ca.getIndex();
        int realPosition = 0;
        if (position >= 0 && position < index.length) {
            realPosition = index[position];
        }
        // Uses the clock from DateUtil rather than the model's current date. When the target is
        // next month and today is the last day of its month, the row just before next month's
        // title is selected instead; for example, title row 6 becomes 5. A fallback of row 0
        // turned into -1 skips the selection.
        Calendar todayCalendar = DateUtil.getCurrentCalendar();
        int todayCount = todayCalendar.get(Calendar.YEAR) * 12 + todayCalendar.get(Calendar.MONTH);
        if (count - todayCount == 1 && todayCalendar.get(Calendar.DAY_OF_MONTH) >= todayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            realPosition--;
        }
        if (realPosition >= 0) {
            mCalendarList.setSelection(realPosition);
        }
    }

    protected void scrollToDay(Calendar mSelectedDay) {
        if (mSelectedDay == null || mCalendarList == null || mCalendarList.getAdapter() == null) {
            return;
        }
        // The target is the month's title row plus the day's 0-based grid row from
        // MonthDisplayHelper, whose default week starts on Sunday; a title at 13 and a day in grid
        // row 2 give 15.
        WeeksAdapter ca = (WeeksAdapter) ((HeaderViewListAdapter) mCalendarList.getAdapter()).getWrappedAdapter();
        List<ArrayList<TrainSelectViewHelper.CalendarModel>> models = ca.getCalendarModelLists();
        if (models.size() <= 0 || models.get(0).size() <= 8) {
            return;
        }
        Calendar first = (models.get(0).get(7)).getCalendar();
        int count = mSelectedDay.get(Calendar.YEAR) * 12 + mSelectedDay.get(Calendar.MONTH);
        int position = count - (first.get(Calendar.YEAR) * 12 + first.get(Calendar.MONTH));
        int[] index = ca.getIndex();
        int realPosition = 0;
        if (position >= 0 && position < index.length) {
            realPosition = index[position];
        }
        int dayposition = mSelectedDay.get(Calendar.DAY_OF_MONTH);
        MonthDisplayHelper displayHelper = new MonthDisplayHelper(mSelectedDay.get(Calendar.YEAR), mSelectedDay.get(Calendar.MONTH));
        final int rowOfFlr = displayHelper.getRowOf(dayposition);
        realPosition += rowOfFlr;
        if (realPosition >= 0) {
            final int rp = realPosition;
            // Posting defers the scroll to a later message instead of running it inside the
            // caller. The target is recorded in mPendingScrollPosition, a positive mScrollDuration
            // sets the smooth scroll's duration and any other value keeps the platform default,
            // and the row ends aligned with the top edge.
            mCalendarList.post(new Runnable() {
                @Override public void run() {
                    mPendingScrollPosition = rp;
                    if (mScrollDuration > 0) {
                        mCalendarList.smoothScrollToPositionFromTop(rp, 0, mScrollDuration);
                    } else {
                        mCalendarList.smoothScrollToPositionFromTop(rp, 0);
                    }
                }
            });
        }
    }

    /**
     * Computes the same target row as scrollToDay but jumps there with setSelection, without
     * animation.
     */
    void jumpToDay(Calendar mSelectedDay) {
        if (mSelectedDay == null || mCalendarList == null || mCalendarList.getAdapter() == null) {
            return;
        }
        WeeksAdapter ca = (WeeksAdapter) ((HeaderViewListAdapter) mCalendarList.getAdapter()).getWrappedAdapter();
        List<ArrayList<TrainSelectViewHelper.CalendarModel>> models = ca.getCalendarModelLists();
        if (models.size() <= 0 || models.get(0).size() <= 8) {
            return;
        }
        Calendar first = (models.get(0).get(7)).getCalendar();
        int count = mSelectedDay.get(Calendar.YEAR) * 12 + mSelectedDay.get(Calendar.MONTH);
        int position = count - (first.get(Calendar.YEAR) * 12 + first.get(Calendar.MONTH));
        int[] index = ca.getIndex();
        int realPosition = 0;
        if (position >= 0 && position < index.length) {
            realPosition = index[position];
        }
        int dayposition = mSelectedDay.get(Calendar.DAY_OF_MONTH);
        MonthDisplayHelper displayHelper = new MonthDisplayHelper(mSelectedDay.get(Calendar.YEAR), mSelectedDay.get(Calendar.MONTH));
        final int rowOfFlr = displayHelper.getRowOf(dayposition);
        realPosition += rowOfFlr;
        if (realPosition >= 0) {
            final int rp = realPosition;
            mCalendarList.post(new Runnable() {
                @Override public void run() {
                    mCalendarList.setSelection(rp);
                }
            });
        }
    }


    /**
     * -1 by default, meaning smoothScrollToPositionFromTop uses its own duration.
     */
    private int mScrollDuration = -1;

    public void setScrollDuration(int mScrollDuration) {
        this.mScrollDuration = mScrollDuration;
    }

    /**
     * Success reruns loadData, which fills allDates only while it is still empty, then points the
     * adapter at the possibly new allDates reference and rebinds. Failure goes to doBusinessFail;
     * cancel does nothing.
     */
    private CtripLoadingCallBackListener mLoadingCallBack = new CtripLoadingCallBackListener() {
        @Override
        public void businessSuccess(String bizType, ResponseModel response, boolean isServer) {
            loadData();
            if (weeksAdapter != null) {
                weeksAdapter.setCalendarModels(allDates, nTotalMonth);
                weeksAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void businessFail(String bizType, ResponseModel response, boolean isServer) {
            doBusinessFail(bizType, response, isServer);

        }

        @Override
        public void businessCancel(String bizType, ResponseModel response) {

        }
    };
    /**
     * Starts at -1 so the first onScroll callback always sets the pinned title.
     */
    private int mLastScrollPosition = -1;
    private int mPendingScrollPosition = -1;
    private View mTouchedView;
    private View mSelectDayView;

    /**
     * Bound to the looper of the thread that creates the fragment; used for the delayed holiday
     * animation.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onDestroyView() {
        // TrainSelectViewHelper is a shared instance, so its calendar model is reset when this
        // view is torn down, before the base class's own teardown.
        TrainSelectViewHelper.getInstance().resetCalendarModel();
        super.onDestroyView();
    }

    @Override
    public void onSingleBtnClick(String source) {
        // Each dialog is told apart by its source tag; the single-button error dialog closes the
        // host only when it is a CalendarSelectActivity.
        if (!StringUtil.emptyOrNull(source)) {
            if (source.equals("error dialog")) {
                if (getActivity() != null && getActivity() instanceof CalendarSelectActivity) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onPositiveBtnClick(String source) {
        // The call variant passes the number from the call/getChannelNumber bus route to
        // call/goCall, then closes a CalendarSelectActivity host.
        if (!StringUtil.emptyOrNull(source)) {
            if ("error dialog with call".equals(source)) {
                Bus.callData(mCtripBaseActivity, "call/goCall", mCtripBaseActivity, Bus.callData(FoundationContextHolder.context, "call/getChannelNumber"), null, null);
                if (getActivity() != null && getActivity() instanceof CalendarSelectActivity) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onNegtiveBtnClick(String source) {
        // Declining the call variant closes a CalendarSelectActivity host without placing a call.
        if (!StringUtil.emptyOrNull(source)) {
            if ("error dialog with call".equals(source)) {
                if (getActivity() != null && getActivity() instanceof CalendarSelectActivity) {
                    getActivity().finish();
                }
            }
        }
    }

    protected void doBusinessFail(String businessType, ResponseModel response, boolean isServer) {
        // Passes this fragment as the dialog handler, so the error dialog's buttons come back
        // through the callbacks above; the host activity must be a CtripBaseActivity or the cast
        // fails.
        CtripServerManager.processErrorDialog(response, this, (CtripBaseActivity) getActivity(), true);
    }

}
