/*
 * Builds a floating overlay that holds either a draggable image or a tappable date tag, chosen by
 * which constructor runs, while the other view field stays null. Both forms report an open action
 * through the shared OnOpenListener: the tag on a click, the image on a short tap. Dragging moves
 * the image by rewriting its margins inside this frame, clamped to the screen size. The image
 * setters need the image constructor and setTagMargin needs the tag constructor.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.train.view.util.TrainViewUtils;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;

/**
 * 悬浮视图：可拖动的图片或日期标签
 */
public class TrainFloatView extends FrameLayout{

    private ImageView imageView;
    private TextView tagView;
    private OnOpenListener onOpenListener;
    private boolean isCanMove;
    public interface OnOpenListener {
        void onOpen();
    }

    public TrainFloatView(Context context, int imageId, boolean moveable) {
        super(context);
        isCanMove = moveable;
        addImageView(imageId);
    }

    public TrainFloatView(Context context,int imageId, String dateString, boolean moveable) {
        super(context);
        isCanMove = moveable;
        addTag(imageId, dateString);
    }

    /**
     * The image id becomes the tag's background, and the date string is turned into white size-13
     * text by TrainViewUtils.
     */
    private void addTag(int imageId, String dateString ) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tagView = new TextView(getContext());
        tagView.setGravity(Gravity.CENTER);
        tagView.setIncludeFontPadding(false);
        tagView.setBackgroundResource(imageId);
        tagView.setText(TrainViewUtils.getShortDateString(getContext(), dateString, "", R.style.text_13_ffffff, R.style.text_13_ffffff));
        tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(tagView);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onOpenListener != null) {
                    onOpenListener.onOpen();
                }
            }
        });
    }

    private void addImageView(int imageId) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(getContext());
        imageView.setImageResource(imageId);
        LayoutParams frameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(frameParams);
        addView(imageView);
        // Tracks the finger in screen coordinates and moves the image by margin, so the drag
        // assumes this frame's origin is at the left screen edge just under the status bar.
        imageView.setOnTouchListener(new OnTouchListener() {
            private float downX;
            private float downY;
            private float rawDownX;
            private float rawDownY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When movement is off, events are still consumed, so the image neither moves nor
                // reports a tap.
                if(isCanMove) {
                    LayoutParams frameParams = (LayoutParams) imageView.getLayoutParams();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Keeps the finger's offset inside the image so that the same point
                            // stays under the finger while dragging.
                            downX = event.getX();
                            downY = event.getY();
                            rawDownX = event.getRawX();
                            rawDownY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The left margin is the finger's screen x minus that offset, clamped
                            // to between 0 and screen width minus image width. On a 1080-wide
                            // screen with a 120-wide image, raw x 1100 and offset 30 give 1070,
                            // which is clamped to 960.
                            frameParams.leftMargin = (int) (event.getRawX() - downX);
                            frameParams.leftMargin = frameParams.leftMargin < 0 ? 0 : frameParams.leftMargin;
                            int rightMargin = DeviceUtil.getScreenWidth() - imageView.getWidth();
                            frameParams.leftMargin = frameParams.leftMargin > rightMargin ? rightMargin : frameParams.leftMargin;

                            // The status bar height is also subtracted, then the value is clamped
                            // the same way so the image stays on screen vertically.
                            frameParams.topMargin = (int) (event.getRawY() - DeviceUtil.getStatusBarHeight(getContext()) - downY);
                            frameParams.topMargin = frameParams.topMargin < 0 ? 0 : frameParams.topMargin;
                            int maxMargin = DeviceUtil.getScreenHeight() - (int) imageView.getHeight() - DeviceUtil.getStatusBarHeight(getContext());
                            frameParams.topMargin = frameParams.topMargin > maxMargin ? maxMargin : frameParams.topMargin;
                            // The margins were changed in place, so a layout pass must be
                            // requested for the move to show.
                            imageView.requestLayout();
                            break;
                        case MotionEvent.ACTION_UP:
                            // A release within 5 dp of the press on both axes counts as a tap, for
                            // example under 15 pixels at a density of 3. Longer drags do not open.
                            int moveDistance = DeviceInfoUtil.getPixelFromDip(5f);
                            if (Math.abs(event.getRawX() - rawDownX) < moveDistance && Math.abs(event.getRawY() - rawDownY) < moveDistance) {
                                if (onOpenListener != null) {
                                    onOpenListener.onOpen();
                                }
                            }
                            break;
                    }
                }
                // Returning true claims the gesture so that the move and up events keep arriving
                // here.
                return true;
            }
        });
    }

    /**
     * Needs the image form. The width and height replace the wrap-content size.
     */
    public void setImageBounds(int width, int height) {
        LayoutParams frameParams = (LayoutParams) imageView.getLayoutParams();
        frameParams.height = height;
        frameParams.width = width;
        imageView.setLayoutParams(frameParams);
    }

    /**
     * The argument order is top first, then left.
     */
    public void setImageMargin(int topMargin, int leftMargin) {
        LayoutParams frameParams = (LayoutParams) imageView.getLayoutParams();
        frameParams.leftMargin = leftMargin;
        frameParams.topMargin = topMargin;
        imageView.setLayoutParams(frameParams);
    }

    /**
     * Needs the tag form and uses the same top-then-left order as setImageMargin.
     */
    public void setTagMargin(int topMargin, int leftMargin) {
        LayoutParams frameParams = (LayoutParams) tagView.getLayoutParams();
        frameParams.leftMargin = leftMargin;
        frameParams.topMargin = topMargin;
        tagView.setLayoutParams(frameParams);
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }
}
