/*
 * Departure/arrival city bar with a swap button between two TextViews. Styling comes from the
 * TrainCityChangeBarAttr attributes, read before the layout is inflated and then applied to the
 * views. When skinning is enabled, the button can take a remote skin image instead. Tapping the
 * button, unless it is a fast double click, copies both city texts onto two overlay TextViews,
 * empties the real ones, and slides the overlays across while the button turns half a turn. The
 * caller's AnimationListener is attached to the second slide. Click listeners for the cities reach
 * the views only through buildListener, so setting them requires calling buildListener afterwards.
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
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.android.train.view.util.TrainHomeSkinConfigManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

/**
 * 出发/到达城市切换控件
 *
 */
public class TrainCityChangeView extends LinearLayout {

    /**
     * Assigned after initAttrs but before initView, which needs it for text appearance and image
     * loading.
     */
    private Context mContext;
    // 左侧TextView，显示出发地
    private TextView view1;
    // TextView view2 右，显示到达地
    private TextView view2;
    // 点按钮后，第一个移动的TextView
    private TextView animView1;

    // 点按钮后，第二个移动的TextView
    private TextView animView2;

    private TextView departHint;

    private TextView arriveHint;

    // 两个textview中间的图片按钮button
    private ImageView button;

    /**
     * Only stored here. It reaches view1 when buildListener runs.
     */
    private OnClickListener departListener;

    private OnClickListener arriverListener;

    /**
     * Attached to the arrival-side slide. That slide starts together with the other two animations
     * and has the same 500 ms duration, so its end marks the end of the whole swap animation.
     */
    private Animation.AnimationListener animtionListener;

    /**
     * Toggled on every swap. While true, onLayout skips laying out the children.
     */
    private boolean isMoved = false;

    /**
     * Width and height of the square swap button in pixels; defaults to 32dp.
     */
    private int cityChangeDrawableSize = 0;

    // 主页皮肤配置资源
    private Drawable cityViewDrawable;

    private Drawable cityChangeDrawable;

    private boolean isShowCityHint;

    private boolean isCanConfig;

    private int cityTextStyle;

    private OnAnimationEndListener onAnimationEndListener;

    private boolean isLockView;

    public TrainCityChangeView(Context context) {
        super(context);
        initAttrs(context, null);
        mContext = context;
        initView();
    }

    public TrainCityChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView because it sizes the button and the hints from them.
        // The one-argument constructor runs this step with no attributes, so the defaults apply.
        initAttrs(context, attrs);
        mContext = context;
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The indexes 0 to 5 below follow the attribute order in the TrainCityChangeBarAttr
        // styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrainCityChangeBarAttr);

        cityViewDrawable = typedArray.getDrawable(0);
        cityChangeDrawable = typedArray.getDrawable(1);

        // Hints are shown unless turned off, and remote skinning is off unless turned on.
        isShowCityHint = typedArray.getBoolean(2, true);
        cityTextStyle = typedArray.getResourceId(3, 0);
        isCanConfig = typedArray.getBoolean(4, false);

        cityChangeDrawableSize = (int) typedArray.getDimension(5, DeviceInfoUtil.getPixelFromDip(32));
        // Recycled as soon as reading is done, because TypedArray instances are pooled by the
        // framework.
        typedArray.recycle();
    }

    /**
     * 初始化view
     */
    public void initView() {
        // Inflates into this layout itself, so the views found below are children of this bar.
        View view = inflate(getContext(), com.alipay.deviceid.R.layout.train_rob_ticket_info_city_change_fragment, this);
        view1 = (TextView) view.findViewById(com.alipay.deviceid.R.id.f1_text_depart_city);
        animView1 = (TextView) view.findViewById(com.alipay.deviceid.R.id.f1_depart_anim_tv);
        // Placeholder listeners. buildListener at the end of initView replaces them with the
        // stored listeners, which are still null during construction.
        view1.setOnClickListener(mEmptyOnClickListener);
        view2 = (TextView) view.findViewById(com.alipay.deviceid.R.id.f1_text_arrive_city);
        view2.setOnClickListener(mEmptyOnClickListener);
        animView2 = (TextView) view.findViewById(com.alipay.deviceid.R.id.f1_arrive_anim_tv);

        departHint = (TextView) view.findViewById(com.alipay.deviceid.R.id.depart_hint);
        arriveHint = (TextView) view.findViewById(com.alipay.deviceid.R.id.arrive_hint);

        button = (ImageView) view.findViewById(com.alipay.deviceid.R.id.f1_btn_switch_city);

        // The cast requires the button's parent in the layout to be a RelativeLayout. Width and
        // height are set equal, giving a square button.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        params.width = params.height = cityChangeDrawableSize;
        button.setLayoutParams(params);
        // Raised in z-order so the button draws over the city views it sits between.
        button.bringToFront();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_change_city");
                // Rapid repeat taps are ignored, so a second swap does not restart the animation
                // mid-way.
                if (!CheckDoubleClick.isFastDoubleClick())
                    doAnimation();
            }
        });

        // Binds whatever listeners are set at this point. Listeners set later need another call to
        // buildListener.
        buildListener();
        setAttrsToView();
    }

    private OnClickListener mEmptyOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    /**
     * xml布局中的属性应用到view上
     */
    private void setAttrsToView() {
        if (cityViewDrawable != null) {
            view1.setBackgroundDrawable(cityViewDrawable);
            view2.setBackgroundDrawable(cityViewDrawable);
        }
        departHint.setVisibility(isShowCityHint ? View.VISIBLE : View.GONE);
        arriveHint.setVisibility(isShowCityHint ? View.VISIBLE : View.GONE);

        if (cityTextStyle != 0) {
            view1.setTextAppearance(mContext, cityTextStyle);
            view2.setTextAppearance(mContext, cityTextStyle);
        }
        // With skinning enabled, a non-empty skin URL takes priority over the attribute drawable.
        // Otherwise, the attribute drawable is used if present.
        if (isCanConfig) {
            String url = TrainHomeSkinConfigManager
                    .getSkinConfig(TrainHomeSkinConfigManager.TrainSkinType.CityChangeBtnBackground);
            if (!StringUtil.emptyOrNull(url)) {
                TrainViewUtils.displayImage(mContext, button, url);
            } else {
                if (cityChangeDrawable != null) {
                    button.setBackgroundDrawable(cityChangeDrawable);
                }
            }
        } else {
            if (cityChangeDrawable != null) {
                button.setBackgroundDrawable(cityChangeDrawable);
            }
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    protected void doAnimation() {
        // Running animations are cleared first, so a new swap starts from the resting positions.
        animView1.clearAnimation();
        animView2.clearAnimation();
        button.clearAnimation();
        animView1.setText(view1.getText());
        animView2.setText(view2.getText());
        TranslateAnimation ta;
        TranslateAnimation ta1;
        RotateAnimation ra;
        // 计算textview文字实际长度
        int animX = (int) (view1.getText().length() * view1.getTextSize());
        int animX2 = (int) (view2.getText().length() * view2.getTextSize());
        // 第一个textview右padding
        int padding1 = view2.getRight() - animX - (view2.getPaddingRight() * 2);
        int moveX = padding1 - view1.getLeft();
        // 第二个textview左padding
        int padding2 = view1.getLeft() - (view2.getRight() - animX2 - (2 * view1.getPaddingLeft()));
        int moveX2 = padding2;
        // The real views are emptied so only the moving overlays show text during the animation.
        view1.setText("");
        view2.setText("");

        ta = new TranslateAnimation(0, moveX, 0, 0);
        ta.setDuration(500);

        ta1 = new TranslateAnimation(0, moveX2, 0, 0);
        ta1.setDuration(500);
        ta1.setAnimationListener(animtionListener);

        // A half turn about the button's centre, running for the same 500 ms as the slides.
        ra = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(500);

        animView1.startAnimation(ta);
        animView2.startAnimation(ta1);
        button.startAnimation(ra);

        // Flips on every tap, so two swaps return it to false and layout resumes.
        isMoved = !isMoved;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While isMoved is true, the children keep their previous positions even when the bar is
        // laid out again.
        if (!isMoved) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    /**
     * Empties the overlay texts that doAnimation copied in.
     */
    public void refreshAnimView() {
        animView1.setText("");
        animView2.setText("");
    }

    public void buildListener() {
        view1.setOnClickListener(departListener);
        view2.setOnClickListener(arriverListener);
    }

    public OnClickListener getDepartListener() {
        return departListener;
    }

    public void setDepartListener(OnClickListener departListener) {
        this.departListener = departListener;
    }

    public OnClickListener getArriverListener() {
        return arriverListener;
    }

    public void setArriverListener(OnClickListener arriverListener) {
        this.arriverListener = arriverListener;
    }

    public void setCLickSwitch(boolean flag) {
        if (button != null) {
            button.setClickable(flag);
        }
    }

    /**
     * 设置出发城市，城市名长度 > 5 进行截取
     */
    public void setDepartText(String text) {
        // Names longer than five characters keep their first two and last two characters around an
        // ellipsis, so "abcdefg" shows as "ab...fg". A null text throws NullPointerException.
        int length = text.length();
        String displayText = text;
        if (length > 5) {
            displayText = text.substring(0, 2) + "..." + text.substring(length - 2, length);
        }
        view1.setText(displayText);
        setCityNameSize(view1, text);
    }

    /**
     * 设置达到城市
     */
    public void setArriveText(String text) {
        // Same truncation rule as setDepartText.
        int length = text.length();
        String displayText = text;
        if (length > 5) {
            displayText = text.substring(0, 2) + "..." + text.substring(length - 2, length);
        }
        view2.setText(displayText);
        setCityNameSize(view2, text);
    }

    private void setCityNameSize(TextView view, String cityName) {
    }

    public Animation.AnimationListener getAnimationEndListener() {
        return this.animtionListener;
    }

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
     * Locking removes the listeners from the button and both city views. Passing false only
     * records the flag and leaves the listeners as they are.
     */
    public void setLockView(boolean lock) {
        isLockView = lock;
        if (lock) {
            button.setOnClickListener(null);
            view1.setOnClickListener(null);
            view2.setOnClickListener(null);
        }
    }
}
