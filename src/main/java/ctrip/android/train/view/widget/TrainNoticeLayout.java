/*
 * Builds a notice bar whose text, size, padding, border edges, icon and text style come from
 * TrainNoticeAttr XML attributes, or from defaults when it is built in code. The XML constructor
 * reads the attributes and then calls initView, which applies them once. Later setters change only
 * the text, the jump URL and the right button. A non-empty URL passed to setNotice shows the arrow
 * and makes the bar clickable, and a click logs an event and jumps to the URL stored at that
 * moment.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.train.R;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.utils.TrainUrlUtil;
import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

public class TrainNoticeLayout extends LinearLayout {

    private int mNoticeHeight = 0;   // Notice高度
    private int mNoticeWidth = 0;    // Notice宽度

    private int mNoticeTopBottomPadding = 0; // Notice上下间距
    private int mNoticeLeftRightPadding = 0; // Notice左右间距

    private boolean isShowTopLine = false;  // 是否显示上边线
    private boolean isShowBottomLine = false; // 是否显示下边线
    private boolean isShowLeftLine = false;  // 是否显示左边线
    private boolean isShowRightLine = false; // 是否显示右边线
    private boolean isShowAllLine = false;   // 是否上下左右全部显示
    private boolean isShowIcon = false; //左上角是否显示图标

    private int mNoticeTextStyle; // Notice文本风格
    private Drawable mNoticeLayoutBackground; //Notice背景
    private Drawable mLineColor; //边线颜色

    private String mNoticeContent = "";
    private int mNoticeContentRes = 0;

    private String jumpUrl = "";

    private View view = null;
    private TrainIconFont arrow = null;
    private TrainCircleImageView icon = null;
    private RelativeLayout iconLayout = null;
    private RelativeLayout allParent = null;
    private TextView mNoticeTxv;
    private TextView rightBtn = null;

    private Context context;

    /**
     * Built from code, every attribute keeps its default: no border edges, no icon, wrap-content
     * height with 15 dp padding, and match-parent width.
     */
    public TrainNoticeLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TrainNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context, attrs);
    }

    /**
     * 初始化全局属性
     * @param context context
     * @param attrs 传递过来的属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        //获得将要使用的属性集合，其中包括所有在context中定义了的属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrainNoticeAttr);
        // The indexes are positions in R.styleable.TrainNoticeAttr and must follow that declaration order.
        // The icon flag is index 14, after the content resource.
        try {
            //根据属性下标，从配置的属性集合中查到这个属性，并赋值给程序中的对应变量
            mNoticeHeight = a.getDimensionPixelSize(0, 0);
            mNoticeWidth = a.getDimensionPixelSize(1, 0);
            mNoticeTopBottomPadding = a.getDimensionPixelSize(2, 0);
            mNoticeLeftRightPadding = a.getDimensionPixelSize(3, 0);

            isShowTopLine = a.getBoolean(4, false);
            isShowBottomLine = a.getBoolean(5, false);
            isShowLeftLine = a.getBoolean(6, false);
            isShowRightLine = a.getBoolean(7, false);
            isShowAllLine = a.getBoolean(8, false);

            isShowIcon = a.getBoolean(14, false);

            mNoticeTextStyle = a.getResourceId(9, 0);
            mNoticeLayoutBackground = a.getDrawable(10);
            mLineColor = a.getDrawable(11);
            // getString returns null when the attribute is absent, and initView checks for this
            // with StringUtil.emptyOrNull before using it.
            mNoticeContent = a.getString(12);
            mNoticeContentRes = a.getResourceId(13, 0);
        } catch (Exception e) {
            // A failure is only logged. Fields read before it keep their values, the rest keep
            // their defaults, and the view is still built.
            TrainExceptionLogUtil.logException(getClass().getName(), "initAttrs", e);
        } finally {
            //回收这个对象
            a.recycle();
        }
        initView(); // 自定义属性获取完毕后，初始化View
    }

    /**
     * init notice view
     */
    private void initView() {
        // Because this layout is passed as root, the inflated content is attached here and the
        // returned view is this layout itself.
        view = inflate(getContext(), com.alipay.deviceid.R.layout.train_notice_layout, this);           // 绑定布局
        mNoticeTxv = (TextView) view.findViewById(com.alipay.deviceid.R.id.notice_txv);                 // 绑定显示文本
        arrow = (TrainIconFont) view.findViewById(com.alipay.deviceid.R.id.notice_arrow);                  // 绑定箭头
        icon = (TrainCircleImageView) view.findViewById(com.alipay.deviceid.R.id.notice_icon);                  // 绑定图标
        iconLayout = (RelativeLayout) view.findViewById(com.alipay.deviceid.R.id.notice_icon_layout);   // 绑定图标layout
        allParent = (RelativeLayout) view.findViewById(com.alipay.deviceid.R.id.all_parent);            // 绑定外层layout
        rightBtn = (TextView) view.findViewById(com.alipay.deviceid.R.id.notice_btn_txv);

        // The line color becomes this outer background, which shows where allParent's 1-pixel
        // margins below leave it uncovered, forming the edge lines.
        if (mLineColor != null)
            view.setBackgroundDrawable(mLineColor);

        mNoticeTxv.setPadding(mNoticeLeftRightPadding, mNoticeTopBottomPadding,
                mNoticeLeftRightPadding, mNoticeTopBottomPadding);

        RelativeLayout.LayoutParams paramsTxv = (RelativeLayout.LayoutParams) mNoticeTxv.getLayoutParams();
        // A fixed height keeps the configured padding. With no height and no padding set, 15 dp is
        // used on every side, for example 45 pixels at a density of 3.
        if (mNoticeHeight != 0) {
            paramsTxv.height = mNoticeHeight;
        } else {
            paramsTxv.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            if (mNoticeLeftRightPadding == 0 && mNoticeTopBottomPadding == 0) {
                int padding = DeviceInfoUtil.getPixelFromDip(15.0f);
                mNoticeTxv.setPadding(padding, padding, padding, padding);
            }
        }

        // A width of 0 means unset, so the text fills its parent.
        paramsTxv.width = (mNoticeWidth != 0) ? mNoticeWidth : RelativeLayout.LayoutParams.MATCH_PARENT;
        allParent.setBackgroundDrawable(mNoticeLayoutBackground);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) allParent.getLayoutParams();
        // Each chosen edge gets a 1-pixel margin, and isShowAllLine turns on all four.
        if (isShowTopLine || isShowAllLine) {
            params.topMargin = 1;
        }
        if (isShowBottomLine || isShowAllLine) {
            params.bottomMargin = 1;
        }
        if (isShowLeftLine || isShowAllLine) {
            params.leftMargin = 1;
        }
        if (isShowRightLine || isShowAllLine) {
            params.rightMargin = 1;
        }
        mNoticeTxv.setLayoutParams(paramsTxv);
        allParent.setLayoutParams(params);

        iconLayout.setVisibility(isShowIcon ? VISIBLE : GONE);

        if (mNoticeTextStyle != 0)
            mNoticeTxv.setTextAppearance(context, mNoticeTextStyle);
        // A literal string takes priority over the string resource. With neither set, the text
        // stays as the layout defines it.
        if (!StringUtil.emptyOrNull(mNoticeContent)) {
            mNoticeTxv.setText(mNoticeContent);
        } else if (mNoticeContentRes != 0) {
            mNoticeTxv.setText(PubFun.getMyString(context, mNoticeContentRes));

        }
        // The bar starts unclickable, and only a non-empty jump URL makes it clickable.
        view.setClickable(false);

    }

    /**
     * Changes only the text. Any jump URL and click state set earlier stay in effect.
     */
    public void setNotice(String notice) {
        mNoticeTxv.setText(notice);
    }

    public void setNotice(CharSequence notice) {
        mNoticeTxv.setText(notice);
    }

    public void setNotice(String notice, String jumpUrl) {
        mNoticeTxv.setText(notice);
        this.jumpUrl = jumpUrl;
        hasUrlClick();

    }

    /**
     * Swaps the arrow for a text button. A later setNotice with a URL shows the arrow again beside
     * the button.
     */
    public void setRightBtnTx (String content) {
        rightBtn.setText(content);
        arrow.setVisibility(GONE);
        rightBtn.setVisibility(VISIBLE);
    }

    public void setRightBtnBackground (int id) {
        TrainViewUtils.setViewBackground(getContext(), rightBtn, id);
    }

    public void setNotice(CharSequence notice, String jumpUrl) {
        mNoticeTxv.setText(notice);
        this.jumpUrl = jumpUrl;
        hasUrlClick();

    }

    /**
     * judge notice has url click.
     * if has url, you can click it.
     */
    private void hasUrlClick() {
        // Runs after every setNotice that carries a URL, so a null or empty URL turns the arrow
        // and the click back off.
        if (!StringUtil.emptyOrNull(jumpUrl)) {
            arrow.setVisibility(VISIBLE); // 有跳转时显示右箭头
            // Raised above its siblings so that the arrow draws on top.
            arrow.bringToFront();
            view.setClickable(true); // 有跳转时设置可点击
            view.setOnClickListener(noticeClickLisenter);

            // The right padding is widened to clear the arrow only when no height or padding is
            // configured. It is 15 dp doubled plus the arrow's width, which is 0 if the arrow has
            // not been laid out yet, so at density 3 it is at least 90 pixels.
            if (mNoticeHeight == 0 && mNoticeLeftRightPadding == 0 && mNoticeTopBottomPadding == 0) {
                int padding = DeviceInfoUtil.getPixelFromDip(15.0f);
                mNoticeTxv.setPadding(padding, padding, padding * 2 + arrow.getWidth(), padding);
            }
        } else {
            arrow.setVisibility(GONE); // 无跳转默认隐藏右箭头
            view.setClickable(false);
        }
    }

    // notice click lisenter
    private View.OnClickListener noticeClickLisenter = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_notice_jump");
            TrainUrlUtil.jumpByUrl(jumpUrl);
        }
    };

}
