/*
 * Horizontal tab bar inflated from a layout, with a sliding indicator under the tabs. The
 * constructor reads tab count, indicator width and start position from XML attributes, inflates
 * the layout and calls initView. initView attaches a click listener to each tab child and places
 * the indicator at the start position. A click runs moveToTargetPosition, which animates the
 * indicator toward the center of that tab's equal-width screen slot, restyles the four known icon
 * and text pairs, and then notifies the OnTabItemClickListener.
 */
package ctrip.android.train.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.train.R;

public class TrainCustomTabMenu extends LinearLayout {


    /**
     * Holds the tab children; each child's index is the position passed to moveToTargetPosition
     * and the listener.
     */
    private LinearLayout container;
    /**
     * Its first child holds the indicator view that gets moved.
     */
    private LinearLayout indiContainer;
    private int default_position = 0;
    /**
     * Indicator width in pixels from getDimension; half of it is subtracted so the indicator
     * centers on its slot.
     */
    private float default_indicator_width = 0;
    /**
     * Number of equal slots the screen width is split into; a value of 0 makes the integer
     * division in moveToTargetPosition throw.
     */
    private int default_count = 1;
    /**
     * Last position passed to moveToTargetPosition, including the initial placement.
     */
    private int current_position = 0;
    private OnTabItemClickListener listener = null;

    public TrainCustomTabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the styleable array: 0 is tab count (default 1), 1
        // is indicator width (default 0) and 2 is start position (default 0). recycle() returns
        // the TypedArray for reuse, so it must come after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrainCustomTabMenu);
        default_count = a.getInt(0, 1);
        default_position = a.getInt(2, 0);
        default_indicator_width = a.getDimension(1, 0);
        a.recycle();
        // Inflating with this as the root attaches the layout to this view, so the returned root
        // is this view and the lookups below search its children.
        View rootView = LayoutInflater.from(context).inflate(1359151164, this);
        container = (LinearLayout) rootView.findViewById(R.id.tabContainer);
        indiContainer = (LinearLayout) rootView.findViewById(R.id.indiContainer);
        // Must run after both containers are looked up; it returns early if either is missing or
        // has no children.
        initView();
    }


    /**
     * Inflates no layout, so both containers stay null and initView or status updates would do
     * nothing.
     */
    public TrainCustomTabMenu(Context context) {
        super(context);
    }

    /**
     * The listener is read at click time, so one set after construction still receives clicks; the
     * initial placement is never reported.
     */
    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabItemClickListener {
        void onTabItemClick(int position);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Public and also run from the constructor. Calling it again replaces each tab's click
     * listener and moves the indicator back to default_position.
     */
    public void initView() {
        if (container == null || container.getChildCount() <= 0) {
            return;
        }

        if (indiContainer == null || indiContainer.getChildCount() <= 0) {
            return;
        }
        // Only this one indicator view is used; the same view moves for every tab.
        final View indicator = indiContainer.getChildAt(0).findViewById(R.id.tab_indicator_icon);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Slot width comes from the full display width, not this view's width, so the math assumes
        // the bar spans the screen.
        final int screenWidth = wm.getDefaultDisplay().getWidth();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int position = i;
            View child = container.getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The indicator moves and the tabs restyle before the listener runs.
                    moveToTargetPosition(indicator, position, screenWidth);
                    if (listener != null)
                        listener.onTabItemClick(position);
                }
            });
        }
        // Places the indicator at the XML start position without calling the listener.
        moveToTargetPosition(indicator, default_position, screenWidth);

    }

    /**
     * Builds new LinearLayout params from the current width and height and sets a fixed square
     * size: true gives 32dp and false gives 36dp. The selected tab is passed false, so its icon is
     * 36dp while the others get 32dp.
     */
    public void updateImageSize(ImageView imageView, boolean isSelect) {
        if (imageView != null) {
            LinearLayout.LayoutParams imageParma = new LayoutParams(imageView.getLayoutParams());
            if (isSelect) {
                imageParma.height = ResoucesUtils.dipToPixels(32);
                imageParma.width= ResoucesUtils.dipToPixels(32);
            } else {
                imageParma.height = ResoucesUtils.dipToPixels(36);
                imageParma.width= ResoucesUtils.dipToPixels(36);
            }
            imageParma.gravity=Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(imageParma);
        }
    }

    /**
     * Positions 0 to 3 select the leisurely, saver, high-speed and special pairs by id; any other
     * position changes nothing. The selected pair is disabled and gets the first color with 15dp
     * text; the other three are enabled with the second color and 12dp text. If the selected pair
     * is missing, no pair is restyled; a missing non-selected pair is skipped on its own.
     */
    private void updateChildItemStatus(int position) {

        if (container == null || container.getChildCount() <= 0) {
            return;
        }

        // These ids are looked up anywhere under container, so the child order in the layout must
        // match the case numbers below for clicks to style the right tab.
        ImageView le_tabImage = (ImageView) container.findViewById(R.id.tab_leisurely_icon);
        TextView le_tabText = (TextView) container.findViewById(R.id.tab_leisurely_text);
        ImageView sa_tabImage = (ImageView) container.findViewById(R.id.tab_saver_icon);
        TextView sa_tabText = (TextView) container.findViewById(R.id.tab_saver_text);

        ImageView hs_tabImage = (ImageView) container.findViewById(R.id.tab_high_speed_icon);
        TextView hs_tabText = (TextView) container.findViewById(R.id.tab_high_speed_text);

        ImageView sp_tabImage = (ImageView) container.findViewById(R.id.tab_special_icon);
        TextView sp_tabText = (TextView) container.findViewById(R.id.tab_special_text);

        switch (position) {
            case 0:
                if (le_tabImage != null && le_tabText != null) {
                    le_tabImage.setEnabled(false);
                    le_tabText.setTextColor(getResources().getColor(2131558456));
                    le_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    updateImageSize(le_tabImage,false);
                    if (sa_tabImage != null && sa_tabText != null) {
                        sa_tabImage.setEnabled(true);
                        sa_tabText.setTextColor(getResources().getColor(1359478839));
                        sa_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(sa_tabImage,true);
                    }
                    if (hs_tabImage != null && hs_tabText != null) {
                        hs_tabImage.setEnabled(true);
                        hs_tabText.setTextColor(getResources().getColor(1359478839));
                        hs_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(hs_tabImage,true);
                    }
                    if (sp_tabImage != null && sp_tabText != null) {
                        sp_tabImage.setEnabled(true);
                        sp_tabText.setTextColor(getResources().getColor(1359478839));
                        sp_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(sp_tabImage,true);
                    }

                }
                break;

            case 1:
                if (sa_tabImage != null && sa_tabText != null) {
                    sa_tabImage.setEnabled(false);
                    sa_tabText.setTextColor(getResources().getColor(2131558456));
                    sa_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    updateImageSize(sa_tabImage,false);
                    if (le_tabImage != null && le_tabText != null) {
                        le_tabImage.setEnabled(true);
                        le_tabText.setTextColor(getResources().getColor(1359478839));
                        le_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(le_tabImage,true);
                    }
                    if (hs_tabImage != null && hs_tabText != null) {
                        hs_tabImage.setEnabled(true);
                        hs_tabText.setTextColor(getResources().getColor(1359478839));
                        hs_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(hs_tabImage,true);
                    }
                    if (sp_tabImage != null && sp_tabText != null) {
                        sp_tabImage.setEnabled(true);
                        sp_tabText.setTextColor(getResources().getColor(1359478839));
                        sp_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(sp_tabImage,true);
                    }

                }
                break;
            case 2:
                if (hs_tabImage != null && hs_tabText != null) {
                    hs_tabImage.setEnabled(false);
                    hs_tabText.setTextColor(getResources().getColor(2131558456));
                    hs_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    updateImageSize(hs_tabImage,false);
                    if (sa_tabImage != null && sa_tabText != null) {
                        sa_tabImage.setEnabled(true);
                        sa_tabText.setTextColor(getResources().getColor(1359478839));
                        sa_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(sa_tabImage,true);
                    }
                    if (le_tabImage != null && le_tabText != null) {
                        le_tabImage.setEnabled(true);
                        le_tabText.setTextColor(getResources().getColor(1359478839));
                        le_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(le_tabImage,true);
                    }
                    if (sp_tabImage != null && sp_tabText != null) {
                        sp_tabImage.setEnabled(true);
                        sp_tabText.setTextColor(getResources().getColor(1359478839));
                        sp_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(sp_tabImage,true);
                    }

                }
                break;

            case 3:
                if (sp_tabImage != null && sp_tabText != null) {
                    sp_tabImage.setEnabled(false);
                    sp_tabText.setTextColor(getResources().getColor(2131558456));
                    sp_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    updateImageSize(sp_tabImage,false);

                    if (sa_tabImage != null && sa_tabText != null) {
                        sa_tabImage.setEnabled(true);
                        sa_tabText.setTextColor(getResources().getColor(1359478839));
                        sa_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(sa_tabImage,true);
                    }
                    if (hs_tabImage != null && hs_tabText != null) {
                        hs_tabImage.setEnabled(true);
                        hs_tabText.setTextColor(getResources().getColor(1359478839));
                        hs_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(hs_tabImage,true);
                    }
                    if (le_tabImage != null && le_tabText != null) {
                        le_tabImage.setEnabled(true);
                        le_tabText.setTextColor(getResources().getColor(1359478839));
                        le_tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        updateImageSize(le_tabImage,true);
                    }

                }
                break;
        }
    }

    private void moveToTargetPosition(View v, int position, int screenWidth) {
        current_position = position;
        // Target x is the slot center minus half the indicator width. Example: screenWidth 1080,
        // count 4, position 2, width 60 gives 1080/8 = 135, plus (1080/4)*2 = 540, making 675,
        // minus 30 = 645. The slot term uses integer division, so with count 7 each slot counts as
        // 154 px rather than about 154.3.
        float targetX = (screenWidth / (default_count * 2 * 1f) + (screenWidth / default_count) * position) - default_indicator_width / 2;
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "X", v.getX(), targetX);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(100);
        animator.start();
        // Tab styling changes at once and does not wait for the 100 ms animation to finish.
        updateChildItemStatus(position);
    }

}
