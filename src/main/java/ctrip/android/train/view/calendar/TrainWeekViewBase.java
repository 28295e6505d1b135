/*
 * Draws one row of a train-ticket calendar as a custom View: either a month title bar or a strip
 * of seven day cells, chosen by the draw mode passed to init or setType. Sizing in onMeasure and
 * onSizeChanged splits the width into seven equal cells and fixes the row height. The first row to
 * be sized also decodes and scales the background and tag bitmaps stored on the owning
 * TrainMultiSelectCalendarViewBase, which therefore must be set through setCalendarViewBase before
 * layout. onDraw paints white, then either the divider and title, or an optional flashing
 * highlight followed by drawDays, which subclasses override and which calls drawSingleDay for each
 * cell. animateDate drives that highlight by changing its alpha and invalidating on every animator
 * frame.
 */
package ctrip.android.train.view.calendar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import ctrip.android.train.R;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.view.calendar.TrainSelectViewHelper.CalendarModel;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class TrainWeekViewBase extends View {

    /**
     * ARGB colours. SELECT_BG fills a chosen cell, and highlightRgb below uses the same RGB
     * 0x19a0f0 with zero alpha.
     */
    public static final int LABEL_DEFAULT = 0xff999999;
    public static final int PRICE_DEFAULT = 0xffff3513;
    public static final int SELECT_BG = 0xff19a0f0;

    /**
     * These are cell states for drawSingleDay and also drawMode values for onDraw: 0 draws the
     * month header and 2 draws the day cells. Mode 1 matches no case in onDraw, so nothing is
     * painted.
     */
    protected static final int STATUS_NORMAL = 0;
    protected static final int STATUS_CHOOSE = 1;
    protected static final int STATUS_DISABLE = 2;

    public final int NO_ENABLE_DAY = 0xffcccccc;
    /**
     * Of these, only WORK_DAY is read here, as the date colour of STATUS_NORMAL cells; disabled
     * and chosen cells take theme colours.
     */
    public final int WORK_DAY = 0xff333333;
    public final int REST_DAY = 0xff4bb4f0;
    public final int SELECT_COLOR = 0xffffffff;

    private final int gapSmall = 10;
    private final int gapMedium = 12;
    private final int gapLarge = 14;
    private final int textSizeLarge = 15;
    private final int textSizeXLarge = 17;
    private final int lineSpacing = 18;

    //保存当前calendarModel列表
    protected ArrayList<CalendarModel> mDayNumbers = new ArrayList<>();
    //保存当前的模式，显示月份头还是显示日期信息
    private int drawMode;
    //日期底色矩阵
    private Matrix scaleMatrix;
    /**
     * Draws the day-of-month number at 17dp.
     */
    protected Paint mDayNumPaint = new Paint();
    /**
     * Draws today's text instead of the number, at 14dp.
     */
    protected Paint mDayTextPaint = new Paint();
    protected Paint mSmallDisTextPaint;
    protected Paint mTravelDatePaint;
    protected Paint mTravelDateSelectedPaint;
    protected Paint mTravelDisablePaint;
    protected Paint mTravelPricePaint;
    protected Paint noRoomTextPaint;
    private Paint headerPaint = new Paint();
    //日期间的分割线
    private Paint dividerPaint = new Paint();
    /**
     * Draws the 10dp price. Its text size also sets the row height in four-line mode.
     */
    protected Paint mPricePaint = new Paint();
    protected Paint mLabelPaint = new Paint();
    /**
     * Fills the rounded background of a chosen cell.
     */
    protected Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final int PRICE_TYPE_LABEL_COLOR = 0xff999999;
    /**
     * Draws the holiday text or the 班/休 tag near the top of a cell.
     */
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //需要高亮闪烁的日期
    private Calendar animDate;
    /**
     * The owner holds the shared bitmaps and the mShowVacationIcon flag. onSizeChanged and
     * drawVacation dereference it, so it must be set before the view is sized or drawn.
     */
    protected TrainMultiSelectCalendarViewBase calendarViewBase;
    //选中日的背景圆角半径
    protected final float mDp2;
    //选中日的背景矩形
    protected RectF mDayBgRectF = new RectF();
    //保存当前月份的title
    private String title;
    //1dp对应的像素值
    protected float size;
    //控件宽度
    protected int mWidth;
    //控件高度
    protected int mHeight;
    //日历格子的宽度
    protected int itemWidth, itemHeight;
    //包含一日多价时，一日多价label的边距
    protected int labelMargin;
    //分割线宽度
    protected float lineSize;
    //班/休图标的宽高
    private int iconWidth;
    private int iconHeight;

    //显示日历的时候是否显示四行
    protected boolean mIsShowFourLines = false;

    protected TrainCalendarTheme mCalendarTheme;


    /**
     * size must be set before initPaints, because every text size is a multiple of it. initPaints
     * must run before mHeight, because the height reads mPricePaint's text size.
     */
    protected TrainWeekViewBase(Context context, TrainCalendarTheme theme, boolean mIsShowFourLines) {
        super(context);
        this.mCalendarTheme = theme;
        this.mIsShowFourLines = mIsShowFourLines;
        mDp2 = DeviceInfoUtil.getPixelFromDip(2);

        // Without resources, size, the paint sizes, mHeight and the icon sizes all stay at their
        // defaults of zero.
        if (getResources() != null) {
            //1dp对应的像素值
            size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
            // The product is cast to int after multiplying. At 2.75 px per dp this gives 13.
            labelMargin = (int) (size * 5);
            lineSize = 1;
            //设置各要素Paint
            initPaints();

            // Four-line mode adds room for two price-sized lines, less 5dp. For example, at 3px
            // per dp the price text is 30px, so the row is dayItemHeight + 60 - 15 = dayItemHeight
            // + 45px.
            if (mIsShowFourLines) {
                mHeight = TrainCalendarDimens.getDayItemHeight() + (int) Math.ceil(mPricePaint.getTextSize()) * 2 - DeviceInfoUtil.getPixelFromDip(5);
            } else {
                mHeight = TrainCalendarDimens.getDayItemHeight() + DeviceInfoUtil.getPixelFromDip(4);
            }
            // The work and rest tag bitmaps are scaled to this 11dp square in onSizeChanged.
            iconWidth = DeviceInfoUtil.getPixelFromDip(11);
            iconHeight = DeviceInfoUtil.getPixelFromDip(11);


        }

    }

    /**
     * On the first pass the measured width is still 0, so this reports the parent's width and
     * mHeight. On later passes the cell size is recomputed from that width, and the width is kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getMeasuredWidth() == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
        } else {
            // Only widths under twice the window width are used for cell sizes. For example, with
            // a 1080px window, widths of 2160px or more are skipped here.
            if (getMeasuredWidth() < DeviceUtil.getWindowWidth() * 2) {
                //计算每一个格子的宽度
                itemWidth = getMeasuredWidth() / 7;
                if (mIsShowFourLines) {
                    itemHeight = TrainCalendarDimens.getDayItemHeight() + (int) Math.ceil(mPricePaint.getTextSize()) * 2 - DeviceInfoUtil.getPixelFromDip(5);
                } else {
                    itemHeight = TrainCalendarDimens.getDayItemHeight() + DeviceInfoUtil.getPixelFromDip(4);
                }
                if (itemHeight != 0) {
                    setMeasuredDimension(getMeasuredWidth(), itemHeight);
                }
            }
        }
    }

    /**
     * Recomputes the cell and row size, re-lays the view out if its height changed, and builds the
     * shared bitmaps once.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w < DeviceUtil.getWindowWidth() * 2) {
            mWidth = w;
            itemWidth = mWidth / 7;
            //计算单个格子高度
            if (mIsShowFourLines) {
                itemHeight = TrainCalendarDimens.getDayItemHeight() + (int) Math.ceil(mPricePaint.getTextSize()) * 2 - DeviceInfoUtil.getPixelFromDip(5);
                mHeight = TrainCalendarDimens.getDayItemHeight() + (int) Math.ceil(mPricePaint.getTextSize()) * 2 - DeviceInfoUtil.getPixelFromDip(5);
            } else {
                itemHeight = TrainCalendarDimens.getDayItemHeight() + DeviceInfoUtil.getPixelFromDip(4);
                mHeight = TrainCalendarDimens.getDayItemHeight() + DeviceInfoUtil.getPixelFromDip(4);
            }
            //重新设置控件的高度
            if (mHeight != oldh) {
                layout(getLeft(), getTop(), getLeft() + mWidth, getTop() + mHeight);
                invalidate();
            }

            // The bitmaps live on the owner, so only a row that finds the select or during bitmap
            // missing rebuilds them; every other row reuses them.
            if (calendarViewBase.getSelectBitmap() == null || calendarViewBase.getDuringBitmap() == null) {
                if (itemWidth > 0 && getResources() != null) {
                    try {
                        // Any leftover bitmaps are recycled before they are replaced. A failure
                        // here is logged, and the rebuild still goes on.
                        if (calendarViewBase.getSelectBitmap() != null && !calendarViewBase.getSelectBitmap().isRecycled()) {
                            calendarViewBase.getSelectBitmap().recycle();
                        }
                        if (calendarViewBase.getDuringBitmap() != null && !calendarViewBase.getDuringBitmap().isRecycled()) {
                            calendarViewBase.getDuringBitmap().recycle();
                        }
                        if (calendarViewBase.getNormalBitmap() != null && !calendarViewBase.getNormalBitmap().isRecycled()) {
                            calendarViewBase.getNormalBitmap().recycle();
                        }
                        if (calendarViewBase.getSelectBackBitmap() != null && !calendarViewBase.getSelectBackBitmap().isRecycled()) {
                            calendarViewBase.getSelectBackBitmap().recycle();
                        }
                    } catch (Exception e) {
                        TrainExceptionLogUtil.logException(this.getClass().getName(), "onSizeChanged", e);
                    }


                    Bitmap selectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_dateblue);
                    Bitmap duringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_date_active);
                    Bitmap selectBackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_dategreen);
                    Bitmap restBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_tag_rest);
                    Bitmap workBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_tag_work);

                    // Both axes are scaled by itemWidth, so each background becomes a square of
                    // itemWidth. For example, a 90x90 source with itemWidth 154 scales by about
                    // 1.71 each way.
                    int width = selectBitmap.getWidth();
                    int height = selectBitmap.getHeight();
                    //缩放底色
                    scaleMatrix = new Matrix();
                    scaleMatrix.reset();
                    float scaleWidth = (float) ((float) itemWidth / width);
                    float scaleHeight = (float) ((float) itemWidth / height);
                    scaleMatrix.postScale(scaleWidth, scaleHeight);
                    // The during and green backgrounds are cut with the blue bitmap's width and
                    // height, so they must be at least that large, or Bitmap.createBitmap throws.
                    calendarViewBase.setSelectBitmap(Bitmap.createBitmap(selectBitmap, 0, 0, width, height, scaleMatrix, true));
                    calendarViewBase.setDuringBitmap(Bitmap.createBitmap(duringBitmap, 0, 0, width, height, scaleMatrix, true));
                    calendarViewBase.setSelectBackBitmap(Bitmap.createBitmap(selectBackBitmap, 0, 0, width, height, scaleMatrix, true));

                    // The rest tag is cut with the work tag's dimensions and scaled by the same
                    // matrix to iconWidth by iconHeight.
                    width = workBitmap.getWidth();
                    height = workBitmap.getHeight();
                    scaleMatrix.reset();
                    scaleWidth = (float) ((float) iconWidth / width);
                    scaleHeight = (float) ((float) iconHeight / height);
                    scaleMatrix.postScale(scaleWidth, scaleHeight);// 使用后乘
                    calendarViewBase.setWorkBitmap(Bitmap.createBitmap(workBitmap, 0, 0, width, height, scaleMatrix, true));
                    calendarViewBase.setRestBitmap(Bitmap.createBitmap(restBitmap, 0, 0, width, height, scaleMatrix, true));

                    // The three decoded background sources are released once their scaled copies
                    // exist.
                    selectBitmap.recycle();
                    duringBitmap.recycle();
                    selectBackBitmap.recycle();
                }
            }
        }
    }

    /**
     * Does nothing here; subclasses draw the cells.
     */
    protected void drawDays(Canvas canvas) {

    }

    @Override
    protected void onDraw(Canvas canvas) {

        switch (drawMode) {
            case STATUS_NORMAL:
                // The view is opaque: each frame starts from white, so nothing from an earlier
                // frame shows through.
                canvas.drawARGB(255, 255, 255, 255);
                drawDivider(canvas);
                drawHeaderText(canvas);
                break;
            case STATUS_DISABLE:
                canvas.drawARGB(255, 255, 255, 255);
                // The highlight is drawn before the days so that the text stays on top of it.
                if (animating) {
                    drawHighlight(animDate, canvas);
                }
                drawDays(canvas);
                break;
        }

    }

    public TrainMultiSelectCalendarViewBase getCalendarViewBase() {
        return calendarViewBase;
    }

    /**
     * Must be called before the view is sized or drawn; see the calendarViewBase field.
     */
    public void setCalendarViewBase(TrainMultiSelectCalendarViewBase calendarViewBase) {
        this.calendarViewBase = calendarViewBase;
    }

    /**
     * 根据坐标获取所在日期
     */
    protected CalendarModel getDateFromOffset(float x) {
        int position = (int) (x / itemWidth);
        if (mDayNumbers != null && position >= 0 && position < mDayNumbers.size()) {
            return mDayNumbers.get(position);
        } else {
            return null;
        }
    }


    /**
     * Renders the whole row into a bitmap one cell wide, shifted left by position * itemWidth so
     * that only the touched cell lands in it. For example, index 2 with itemWidth 154 shifts by
     * -308px. RGB_565 keeps no alpha.
     */
    protected View getSelectDayPopView(float x) {
        int position = (int) (x / itemWidth);
        Bitmap bmp = Bitmap.createBitmap(itemWidth, mHeight, Bitmap.Config.RGB_565);

        Canvas canvas1 = new Canvas(bmp);
        canvas1.translate((float) -(position * itemWidth), (float) 0);
        this.draw(canvas1);

        ImageView popImg = new ImageView(getContext());
        popImg.setImageBitmap(bmp);
        return popImg;
    }

    /**
     * 设置显示的日期数据、绘制模式和月份标题
     */
    protected void init(int firstJulianDay, ArrayList<CalendarModel> mDayNumbers, int drawMode, String title) {
        this.mDayNumbers = mDayNumbers;
        this.drawMode = drawMode;
        this.title = title;
    }

    protected ArrayList<CalendarModel> getmDayNumbers() {
        return mDayNumbers;
    }

    protected void setmDayNumbers(ArrayList<CalendarModel> mDayNumbers) {
        this.mDayNumbers = mDayNumbers;
    }

    protected int getType() {
        return this.drawMode;
    }

    protected void setType(int type) {
        this.drawMode = type;
    }

    /**
     * 当前月份头部信息
     */
    private void drawHeaderText(Canvas canvas) {
        int headerHeight = (int) headerPaint.getTextSize();
        int y = (int) ((mHeight / 2) - (headerPaint.descent() + headerPaint.ascent()) / 2);
        int x = (mWidth * 7 / 14);
        canvas.drawText(title, x, y, headerPaint);
    }

    /**
     * Picks a text colour from the state, draws the date, then the price (and, in four-line mode,
     * the label beneath it), then the top tag. For a chosen cell that is not irrepealable, the
     * label is replaced with "多选" in the selected colour; an irrepealable chosen cell uses the
     * disable colour. Any other state throws.
     */
    protected void drawSingleDay(CalendarModel calendarModel, int index, Canvas canvas, int xCenter, int yText, int yDayNum, int state) {
        String price = calendarModel.getPrice();
        String text = calendarModel.getLabel();

        int textColor;
        if (state == STATUS_DISABLE) {
            textColor = mCalendarTheme.getDisableColor();
        } else if (state == STATUS_NORMAL) {
            textColor = WORK_DAY;
        } else if (state == STATUS_CHOOSE) {
            if (!calendarModel.isIrrepealable()) {
                text = "多选";
                textColor = mCalendarTheme.getSelectedTextColor();
            } else {
                textColor = mCalendarTheme.getDisableColor();
            }
        } else {
            throw new IllegalStateException("status not support");
        }
        //日期文字的基线，价格在其下方绘制
        float dateBaseLine;
        // Today shows its colourless text at yText with the 14dp paint; other days show the day
        // number at yDayNum.
        if (calendarModel.isToday()) {
            mDayTextPaint.setColor(textColor);
            dateBaseLine = yText;
            canvas.drawText(calendarModel.getColorlessText(), xCenter, dateBaseLine, mDayTextPaint);
        } else {
            mDayNumPaint.setColor(textColor);
            dateBaseLine = yDayNum;
            canvas.drawText(String.valueOf(calendarModel.getCalendar().get(Calendar.DAY_OF_MONTH)), xCenter, dateBaseLine, mDayNumPaint);
        }

        if (!StringUtil.emptyOrNull(price)) {
            int priceColor = calendarModel.getPriceColor();
            mPricePaint.setColor(resolveColor(priceColor, state));
            float priceBaseLine;
            // At 3px per dp the price text is 30px. In four-line mode the price sits at date + 15
            // + 30 = date + 45, and the label at date + 45 + 30 + 6 = date + 81. Otherwise the
            // price sits at date + 30 + 12 = date + 42, and no label is drawn.
            if (mIsShowFourLines) {
                float labelBaseLine = dateBaseLine + mPricePaint.getTextSize() / 2;
                priceBaseLine = labelBaseLine + mPricePaint.getTextSize();
                if (!StringUtil.emptyOrNull(text)) {
                    int labelColor = calendarModel.getLabelColor();
                    // The local state is changed as well, so the holiday or work/rest tag drawn at
                    // the end also comes out in the disable colour.
                    if (calendarModel.isIrrepealable()) {
                        labelColor = mCalendarTheme.getDisableColor();
                        state = TrainWeekViewForMulti.STATUS_DISABLE;
                    }
                    mLabelPaint.setColor(resolveColor(labelColor, state));
                    canvas.drawText(text, xCenter, priceBaseLine + mPricePaint.getTextSize() + DeviceUtil.getPixelFromDip(2), mLabelPaint);
                }
            } else {
                priceBaseLine = dateBaseLine + mPricePaint.getTextSize() + DeviceUtil.getPixelFromDip(4);
            }
            canvas.drawText(price, xCenter, priceBaseLine, mPricePaint);
        } else {
            // With no price, only a log entry is written, so the label is skipped too.
            LogUtil.e("calendar_test", "price is empty");
        }
        // A holiday shows its own colourless text as the tag; any other day may show the work/rest
        // marker.
        if (calendarModel.isHoliday()) {
            drawHoliday(canvas, state, index);
        } else {
            drawVacation(canvas, state, index);
        }
    }

    /**
     * Draws only when the owner's flag is on. dateType 1 gives 班 in the work colour, 2 gives 休 in
     * the rest colour, and any other value draws nothing. The y position is mPaint's text size
     * plus 10px, near the top of the cell.
     */
    public void drawVacation(Canvas canvas, int state, int index) {
        if (getCalendarViewBase().mShowVacationIcon) {
            CalendarModel calendarModel = mDayNumbers.get(index);
            String text;
            int color;
            switch (calendarModel.getDateType()) {
                case 1:
                    color = mCalendarTheme.getWorkDayColor();
                    text = "班";
                    break;
                case 2:
                    color = mCalendarTheme.getRestDayColor();
                    text = "休";
                    break;
                default:
                    return;
            }
            float xCenter = itemWidth * index + itemWidth / 2;
            float yDate = mPaint.getTextSize() + 10;
            mPaint.setColor(resolveColor(color, state));

            canvas.drawText(text, xCenter, yDate, mPaint);
        }
    }

    /**
     * 画节假日
     *
     * @param canvas
     */
    public void drawHoliday(Canvas canvas, int state, int index) {
        CalendarModel calendarModel = mDayNumbers.get(index);
        String text = calendarModel.getColorlessText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int color = mCalendarTheme.getWorkDayColor();
        int dateType = calendarModel.getDateType();
        switch (dateType) {
            case 2:
                color = mCalendarTheme.getRestDayColor();
                break;
            default:
                break;
        }
        float xCenter = itemWidth * index + itemWidth / 2;
        float yDate = mPaint.getTextSize() + 10;
        mPaint.setColor(resolveColor(color, state));
        canvas.drawText(text, xCenter, yDate, mPaint);
    }

    /**
     * A chosen state forces the selected text colour and a disabled state forces the disable
     * colour; a normal state keeps the given colour. Prices, labels and tags all go through this.
     */
    private int resolveColor(int priceColor, int state) {
        int color = priceColor;
        if (state == STATUS_CHOOSE) {
            color = mCalendarTheme.getSelectedTextColor();
        } else if (state == STATUS_DISABLE) {
            color = mCalendarTheme.getDisableColor();
        }
        return color;
    }

    /**
     * 画分割线
     *
     * @param canvas
     */
    private void drawDivider(Canvas canvas) {
        canvas.drawLine(0, 0, mWidth, 0, dividerPaint);
    }

    /**
     * Text sizes are in dp through size: header 15, day number 17, today text 14, and price, label
     * and tag 10. All text is centre-aligned, so x values passed to drawText are cell centres.
     */
    private void initPaints() {
        headerPaint.setAntiAlias(true);
        headerPaint.setTextSize(size * 15);
        headerPaint.setStyle(Paint.Style.FILL);
        headerPaint.setColor(getResources().getColor(com.alipay.deviceid.R.color.train_month_tv_color));
        headerPaint.setTextAlign(Paint.Align.CENTER);

        mDayNumPaint.setAntiAlias(true);
        mDayNumPaint.setTextSize(size * 17);
        mDayNumPaint.setStyle(Paint.Style.FILL);
        mDayNumPaint.setTextAlign(Paint.Align.CENTER);


        mDayTextPaint.setAntiAlias(true);
        mDayTextPaint.setTextSize(size * 14);
        mDayTextPaint.setStyle(Paint.Style.FILL);
        mDayTextPaint.setTextAlign(Paint.Align.CENTER);

        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(lineSize);
        dividerPaint.setColor(getResources().getColor(com.alipay.deviceid.R.color.train_calendar_divider));
        dividerPaint.setAntiAlias(true);

        mBgPaint.setColor(SELECT_BG);
        mPricePaint.setTextSize(size * 10);
        mPricePaint.setAntiAlias(true);
        mPricePaint.setStyle(Paint.Style.FILL);
        mPricePaint.setTextAlign(Paint.Align.CENTER);


        mPaint.setTextSize(size * 10);
        mPaint.setTextAlign(Paint.Align.CENTER);

        mLabelPaint.setTextSize(size * 10);
        mLabelPaint.setAntiAlias(true);
        mLabelPaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Read by onDraw to decide whether to paint the highlight. Set and cleared only by the
     * animator listener.
     */
    private boolean animating = false;
    private int highlightRgb = 0x0019a0f0;
    private int highlightColor = 0xffffffff;

    /**
     * The alpha goes 0 to 255 over 350ms, and with three reversed repeats it runs four legs: up,
     * down, up, down. That is about 1400ms in total, ending at alpha 0. Each frame builds alpha <<
     * 24 | highlightRgb, so alpha 128 gives 0x8019a0f0. A null date does nothing.
     */
    public void animateDate(Calendar date) {
        if (date != null) {
            animDate = date;
            ValueAnimator va = ValueAnimator.ofInt(0, 255);
            long time = 350;
            va.setDuration(time);
            va.setRepeatCount(3);
            va.setRepeatMode(ValueAnimator.REVERSE);
            va.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ending or cancelling resets the colour to opaque white and stops onDraw from
                    // painting the highlight.
                    highlightColor = 0xffffffff;
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    highlightColor = 0xffffffff;
                    animating = false;
                }
            });
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int alpha = (Integer) animation.getAnimatedValue();
                    highlightColor = alpha << 24 | highlightRgb;
                    invalidate();
                }
            });
            va.start();
        }
    }

    /**
     * Matches with Calendar.equals, which compares the exact instant and calendar settings, not
     * just the day. If several models match, the last one wins, and its whole cell is filled with
     * the current highlight colour.
     */
    private void drawHighlight(Calendar date, Canvas canvas) {
        if (date != null) {
            int position = -1;
            for (CalendarModel model : mDayNumbers) {
                if (model.getCalendar().equals(date)) {
                    position = mDayNumbers.indexOf(model);
                }
            }
            if (position >= 0) {
                Rect rect = new Rect();
                Paint p = new Paint();
                p.setColor(highlightColor);
                rect.left = itemWidth * position;
                rect.right = itemWidth * position + itemWidth;
                rect.bottom = mHeight;
                rect.top = 0;
                canvas.drawRect(rect, p);
            }
        }
    }

    /**
     * Returns 0 until the view has been sized.
     */
    public int getItemWidth() {
        return itemWidth;
    }


}
