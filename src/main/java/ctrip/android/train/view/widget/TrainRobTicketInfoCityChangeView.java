/*
 * Bar showing a departure and an arrival city with a switch button between them that plays a swap
 * animation. Construction inflates the layout into this view, sizes the button from an attribute
 * or a 32dp default, binds the city click listeners and applies the optional styling, which can
 * include a remotely configured button icon. A button tap copies both names into overlay text
 * views and blanks the real views. It then slides the overlays across, turns the button half a
 * circle and flips isMoved, which onLayout checks to skip layout passes. Callers supply the texts,
 * the city listeners and the end-of-swap listener; set them before buildListener and doAnimation
 * read them.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.anim.OnAnimationEndListener;
import ctrip.android.train.R;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

public class TrainRobTicketInfoCityChangeView extends LinearLayout {

    private Context mContext;

    private TextView departView;
    private TextView arriveView;

    /**
     * Overlay copies that show the city names during the swap while the real views are blank.
     */
    private TextView animDepartView;
    private TextView animArriveView;

    private OnAnimationEndListener onAnimationEndListener;
    /**
     * Attached to the arrival overlay's animation and read when doAnimation builds it, so set it
     * before the first swap. It is the only end-of-swap notification.
     */
    private Animation.AnimationListener animtionListener;

    /**
     * Read only by buildListener, so a listener set later has no effect until buildListener runs
     * again.
     */
    private View.OnClickListener departListener;
    private View.OnClickListener arriverListener;


    private Drawable cityViewDrawable;
    private Drawable cityChangeDrawable;
    private int cityTextStyle;
    private boolean isShowCityHint;

    private boolean isCanConfig;
    /**
     * Button width and height in pixels, applied in initView.
     */
    private int cityChangeDrawableSize = 0;
    private TextView departHint;
    private TextView arriveHint;

    private ImageView button;

    /**
     * Toggled on every swap; while it is true, onLayout skips laying out the children.
     */
    private boolean isMoved = false;

    private boolean isLockView;

    /**
     * No attributes are read here. Drawables stay null, isShowCityHint stays false so the hints
     * are hidden (the attribute default is true), and isCanConfig stays false.
     */
    public TrainRobTicketInfoCityChangeView(Context context) {
        super(context);
        this.mContext = context;
        cityChangeDrawableSize = (int) DeviceInfoUtil.getPixelFromDip(32);
        initView();
    }

    public TrainRobTicketInfoCityChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView because the button sizing and setAttrsToView use
        // them.
        initAttrs(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrainCityChangeBarAttr);
        cityViewDrawable = typedArray.getDrawable(0);
        cityChangeDrawable = typedArray.getDrawable(1);
        isShowCityHint = typedArray.getBoolean(2, true);
        cityTextStyle = typedArray.getResourceId(3, 0);
        isCanConfig = typedArray.getBoolean(4, false);
        // The switch button size defaults to 32dp when the attribute is absent. The one-argument
        // constructor never reads attributes, so it applies the same 32dp default itself.
        cityChangeDrawableSize = (int) typedArray.getDimension(5, DeviceInfoUtil.getPixelFromDip(32));
        typedArray.recycle();
    }

    public void initView() {
        View view = inflate(getContext(), R.layout.view_train_rob_info_city_change, this);
        departView = (TextView) view.findViewById(R.id.train_book_ticket_info_depart_city_name);
        animDepartView = (TextView) view.findViewById(R.id.train_book_ticket_info_depart_city_name_animationView);
        // Placeholder listeners that buildListener replaces at the end of this method.
        departView.setOnClickListener(mEmptyOnClickListener);
        arriveView = (TextView) view.findViewById(R.id.train_book_ticket_info_arrive_city_name);
        arriveView.setOnClickListener(mEmptyOnClickListener);
        animArriveView = (TextView) view.findViewById(R.id.train_book_ticket_info_arrive_city_name_animationView);

        departHint = (TextView) view.findViewById(R.id.train_book_ticket_info_city_depart_hint);
        arriveHint = (TextView) view.findViewById(R.id.train_book_ticket_info_city_arrive_hint);

        button = (ImageView) view.findViewById(R.id.train_switch_button);
        // The inflated layout is expected to place the button in a RelativeLayout; width and
        // height get the same value.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) button.getLayoutParams();
        lp.width = lp.height = cityChangeDrawableSize;
        button.setLayoutParams(lp);
        // Raises the button above its siblings in drawing order.
        button.bringToFront();
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Logged before the double-click check, so fast taps that are then rejected are
                // still counted.
                CtripActionLogUtil.logCode("c_change_city");

                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }

                doAnimation();
            }
        });

        // At construction both listener fields are still null, so this clears the placeholders.
        // Call buildListener again after setDepartListener or setArriverListener.
        buildListener();

        setAttrsToView();

    }

    /**
     * Applies the values from initAttrs; with the one-argument constructor these are the field
     * defaults.
     */
    private void setAttrsToView() {
        if (cityViewDrawable != null) {
            departView.setBackgroundDrawable(cityViewDrawable);
            arriveView.setBackgroundDrawable(cityViewDrawable);
        }

        departHint.setVisibility(isShowCityHint ? View.VISIBLE : View.GONE);
        arriveHint.setVisibility(isShowCityHint ? View.VISIBLE : View.GONE);
        if (cityTextStyle != 0) {
            departView.setTextAppearance(mContext, cityTextStyle);
            arriveView.setTextAppearance(mContext, cityTextStyle);
        }

        // When configurable, an icon URL from the dictionary config takes priority over the styled
        // drawable, and an empty URL falls back to that drawable.
        if(isCanConfig){
            String value = TrainDBUtil.getDictConfigValue("ctrip.config.train", "inquire.menu760");
            // Turns each backslash-quote pair into a plain quote so the value can be parsed as
            // JSON.
            value = value.replaceAll("\\\\\"","\"");
            String url = TrainStringUtil.getStringValueFromJson(value,"city_change_icon");
            if (!StringUtil.emptyOrNull(url)) {
                // The remote icon becomes the ImageView content, while the fallback drawable is
                // set as the background.
                TrainViewUtils.displayImage(mContext, button, url);
            }else{
                if (cityChangeDrawable != null) {
                    button.setBackgroundDrawable(cityChangeDrawable);
                }
            }

        }else {
            if (cityChangeDrawable != null) {
                button.setBackgroundDrawable(cityChangeDrawable);
            }
        }
    }


    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * 交换出发、到达城市的动画
     */
    protected void doAnimation() {
        //按钮动画逻辑
        //将要到的文本先复制好
        animDepartView.clearAnimation();
        // Clearing first lets a quick second swap start again from the beginning instead of
        // layering on a running animation.
        animArriveView.clearAnimation();
        button.clearAnimation();

        animDepartView.setText(departView.getText());
        animArriveView.setText(arriveView.getText());

        //根据字的个数计算宽度，使动画结束时字的宽度对应控件宽度。
        int departLength = departView.getText().length();
        int arriveLength = arriveView.getText().length();
        float textSize = departView.getTextSize();
        float arrSize = arriveView.getTextSize();

        // Width is estimated as characters × text size; for example, 3 characters at 42px give
        // 126px.
        int departW = (int) (departLength * textSize);
        int arriveW = (int) (arriveLength * arrSize);

        // Shift that ends the departure overlay's estimated text at the arrival view's right edge,
        // less twice its right padding. With departView left 0, arriveView right 1000, padding 20
        // and width 126: 1000 - (126 + 40) - 0 = 834px to the right.
        int departMoveX = arriveView.getRight() - (departW + arriveView.getPaddingRight() * 2) - departView.getLeft();
        // Mirror shift for the arrival overlay, negative because it moves left. With an arrival
        // width of 84 and a departView left padding of 20: 0 - (1000 - 84 - 40) = -876px.
        int arriveMoveX = departView.getLeft() - (arriveView.getRight() - arriveW - departView.getPaddingLeft() * 2);
        //文本设空
        departView.setText("");
        arriveView.setText("");
        // fillAfter is not set, so when the 500 ms animations end the overlays go back to their
        // laid-out positions.
        TranslateAnimation ta = new TranslateAnimation(0, departMoveX, 0, 0);
        ta.setDuration(500);
        TranslateAnimation aa = new TranslateAnimation(0, arriveMoveX, 0, 0);
        aa.setDuration(500);
        //加上切换完成的监听器
        aa.setAnimationListener(animtionListener);

        // Half a turn about the button's own centre.
        RotateAnimation ra = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(500);

        animDepartView.startAnimation(ta);
        animArriveView.startAnimation(aa);
        button.startAnimation(ra);
        // Flips on every tap, so layout is skipped after an odd number of swaps and resumes after
        // an even number.
        isMoved = isMoved ? false : true;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!isMoved) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    /** 刷新动画视图 */
    public void refreshAnimView() {
        // Clears the overlay copies that doAnimation leaves behind.
        animDepartView.setText("");
        animArriveView.setText("");
    }

    /** 绑定出发、到达城市的点击监听 */
    public void buildListener() {
        // Also replaces the placeholder listeners installed in initView.
        departView.setOnClickListener(departListener);
        arriveView.setOnClickListener(arriverListener);
    }

    /**
     * @return departListener
     */
    public View.OnClickListener getDepartListener() {
        return departListener;
    }

    /**
     * @param departListener 要设置的 departListener
     */
    public void setDepartListener(View.OnClickListener departListener) {
        this.departListener = departListener;
    }

    /**
     * @return arriverListener
     */
    public View.OnClickListener getArriverListener() {
        return arriverListener;
    }

    /**
     * @param arriverListener 要设置的 arriverListener
     */
    public void setArriverListener(View.OnClickListener arriverListener) {
        this.arriverListener = arriverListener;
    }

    public void setCLickSwitch(boolean isCLickSwitch) {
        if (button != null) {
            button.setClickable(isCLickSwitch);
        }
    }

    public void setDepartText(String departText) {
        int departLength = departText.length();
        String textD;
        // Names longer than five characters keep their first two and last two characters around an
        // ellipsis, so ABCDEFG shows as AB...FG. Names of five or fewer characters are shown
        // whole. A null name throws.
        if (departLength > 5) {
            textD = departText.substring(0, 2) + "..." + departText.substring(departLength - 2, departLength);
        } else {
            textD = departText;
        }
        departView.setText(textD);
        setCityNameSize(departView, departText);
    }

    private void setCityNameSize(TextView view, String text) {
    }

    public void setArriveText(String arriveText) {
        int arriveLength = arriveText.length();
        String textA;
        // Same shortening rule as setDepartText.
        if (arriveLength > 5) {
            textA = arriveText.substring(0, 2) + "..." + arriveText.substring(arriveLength - 2, arriveLength);
        } else {
            textA = arriveText;
        }
        arriveView.setText(textA);
        setCityNameSize(arriveView, arriveText);
    }

    /**
     * @return animtionListener
     */
    public Animation.AnimationListener getAnimationEndListener() {
        return animtionListener;
    }

    /**
     * @param animtionListener 要设置的 animtionListener
     */
    public void setAnimationEndListener(Animation.AnimationListener animtionListener) {
        this.animtionListener = animtionListener;
    }

    public OnAnimationEndListener getOnAnimationEndListener() {
        return onAnimationEndListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }

    /**
     * true detaches the button listener and both city listeners. false only records the flag and
     * re-attaches nothing.
     */
    public void setLockView(boolean isLockView) {
        this.isLockView = isLockView;
        if (isLockView) {
            button.setOnClickListener(null);
            departView.setOnClickListener(null);
            arriveView.setOnClickListener(null);
        }
    }

    private OnClickListener mEmptyOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };
}
