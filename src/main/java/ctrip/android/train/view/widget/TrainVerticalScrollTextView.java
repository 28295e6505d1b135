/*
 * Text switcher that cycles through a string list, with each new line sliding up into view while
 * the old one slides out above it. start() shows the first string; for lists with more than one
 * item, it also schedules a Timer that posts message 1 to UpdateHandler. The handler runs on the
 * thread that created the view and calls update(), which advances the index and shows the next
 * string, cut to 20 characters. stop() cancels the timer. The list must be set before start(),
 * because start reads element 0.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 向上飞入动画文本切换控件
 */
public class TrainVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context mContext;

    /**
     * Starts at -1. For multi-item lists, start sets it to 0, and each update adds 1 before
     * indexing modulo the list size.
     */
    private int number = -1;

    /**
     * setStringList keeps the caller's list itself, so later changes to that list show up in the
     * rotation.
     */
    private ArrayList<String> strings = new ArrayList<String>();

    private SlideAnimation mInUp;

    private SlideAnimation mOutUp;

    /**
     * Created up front so stop() can cancel it even before start. Each multi-item start replaces
     * it with a new Timer.
     */
    private Timer timer = new Timer();

    private UpdateHandler mHandler = null;

    public TrainVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public TrainVerticalScrollTextView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        init();
    }

    private void init() {
        mHandler = new UpdateHandler(this);
        setFactory(this);
        mInUp = createAnim(true, true);
        mOutUp = createAnim(false, true);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    private void update() {
        next();
        number += 1;
        // The modulo wraps the index: with three strings, number 3 shows element 0 again.
        String s = strings.get(number % strings.size());
        // Strings over 20 characters are cut to 20 plus "...". The TextView's single-line
        // ellipsizing may shorten them further.
        if (s.length() > 20) {
            setText(s.substring(0, 20) + "...");
        } else {
            setText(s);
        }
    }

    public void setStringList(ArrayList<String> l) {
        strings = l;
    }

    public int getCurrentIndex() {
        // Before start, number is -1, and Java's remainder keeps the sign, so this returns -1. An
        // empty list throws ArithmeticException.
        return number % strings.size();
    }

    /**
     * 开始切换
     */
    public void start() {
        // A single string is shown with no timer, and number becomes 0 from -1. An empty list
        // throws IndexOutOfBoundsException at get(0).
        if (strings.size() == 1) {
            number++;
            setCurrentText(strings.get(0));
        } else {
            setCurrentText(strings.get(0));
            number = 0;
            // A cancelled Timer cannot be reused, so each start cancels the running one and makes
            // a new Timer.
            stop();
            timer = new Timer();
            // The first switch comes after 1 s, then one every 3 s. Each 1.2 s slide therefore
            // finishes well before the next one starts.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread must not touch views, so it only posts a message; the view
                    // change happens in handleMessage on the handler's thread.
                    mHandler.sendEmptyMessage(1);
                }
            }, 1000, 3000);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 定义滑动动画效果
     */
    private SlideAnimation createAnim(boolean in, boolean isUp) {
        SlideAnimation lnAnim = new SlideAnimation(in, isUp);
        lnAnim.setDuration(1200);// 1200ms
        lnAnim.setFillAfter(false);
        lnAnim.setInterpolator(new AccelerateInterpolator());
        return lnAnim;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(15);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.parseColor("#9c7f52"));
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);
        return tv;
    }

    public void next() {
        // Reapplies the slide-up pair if other animations were set on the switcher, so every
        // update animates upward.
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
    }

    class SlideAnimation extends Animation {
        private final boolean isIn;

        private final boolean isUp;

        private float viewHeight;

        private float viewWidth;

        private Camera camera;

        public SlideAnimation(boolean in, boolean isUp) {
            isIn = in;
            this.isUp = isUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The slide distance is one full height of the switcher, read when the animation
            // initializes.
            viewHeight = TrainVerticalScrollTextView.this.getHeight();
            viewWidth = TrainVerticalScrollTextView.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation trans) {
            final float pivotX = viewWidth;
            final float pivotY = viewHeight;
            final Camera camera = this.camera;
            final int direction = isUp ? 1 : -1;
            final Matrix matrix = trans.getMatrix();
            camera.save();
            // Camera's y axis points up on screen. With a 40px-high view, incoming text starts at
            // camera y -40, below its slot, and reaches 0; outgoing text moves from 0 to +40,
            // above it.
            if (isIn) {
                camera.translate(0.0f, direction * viewHeight * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, direction * viewHeight * interpolatedTime, 0.0f);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // For a pure translation, the pre and post pivot shifts cancel out, leaving only the
            // camera's vertical move.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
    }

    /**
     * 静态Handler，弱引用持有控件，避免内存泄露
     *
     */
    static class UpdateHandler extends Handler {
        /**
         * The weak reference lets the view be collected while timer messages are still queued.
         * Messages arriving after that are dropped.
         */
        WeakReference<TrainVerticalScrollTextView> viewRef;

        public UpdateHandler(TrainVerticalScrollTextView view) {
            viewRef = new WeakReference<TrainVerticalScrollTextView>(view);

        }

        @Override
        public void handleMessage(Message msg) {
            TrainVerticalScrollTextView scrollTextView = viewRef.get();
            if (scrollTextView == null) {
                return;
            }
            switch (msg.what) {
                // 1 is the only message the timer posts.
                case 1:
                    // 调用外部类对象update()进行控制
                    scrollTextView.update();
                    break;
            }
        }
    }



}
