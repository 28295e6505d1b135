/*
 * Shows a dialog with an optional title, a wrapped content view and up to three text buttons,
 * sized between minimum and maximum bounds. Settings go into a Controller, through either the
 * dialog's setters or a Builder, and intallView applies them once in onCreate. Each title or
 * button is shown only when its text is non-empty. A button click is posted as a message to
 * DialogButtonHandler, which calls the matching listener with the dialog and its button constant.
 * A colour or size left at zero keeps the layout default or a default based on screen size.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.deviceid.R;

import ctrip.android.train.view.util.TrainViewUtils;

import java.lang.ref.WeakReference;

public class TrainZLCommonDialog extends Dialog {

    /**
     * Holds every setting until onCreate reads it. For colours and sizes, 0 means unset, so a
     * colour value of exactly 0 is never applied.
     */
    protected static class Controller {
        protected CharSequence title;

        protected View contentView;

        protected CharSequence positive;
        protected CharSequence neutral;
        protected CharSequence negative;

        protected OnClickListener positiveListener;
        protected OnClickListener neutralListener;
        protected OnClickListener negativeListener;

        protected boolean cancelable = true;

        protected int maxWidth;
        protected int maxHeight;
        protected int minWidth;
        protected int minHeight;

        protected int colorTitle;
        protected int colorPositive;
        protected int colorNeutral;
        protected int colorNegative;
    }

    /**
     * Calls button listeners from messages on the Looper of the thread that created it. It holds
     * the dialog weakly, so a pending message does not keep the dialog alive, and if the dialog
     * has been collected the listener gets null.
     */
    private static final class DialogButtonHandler extends Handler {

        private WeakReference<DialogInterface> dialogRef;

        public DialogButtonHandler(Dialog dialog) {
            super();
            dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message without a listener is ignored.
            if (msg.obj == null) {
                return;
            }

            switch (msg.what) {
                // Dialog.BUTTON_POSITIVE、BUTTON_NEGATIVE、BUTTON_NEUTRAL，分别是-1、-2、-3，因此不需要单独定义枚举。

                case -1:
                    ((OnClickListener) msg.obj).onClick(dialogRef.get(), Dialog.BUTTON_POSITIVE);

                    break;

                case -2:
                    ((OnClickListener) msg.obj).onClick(dialogRef.get(), Dialog.BUTTON_NEGATIVE);

                    break;

                case -3:
                    ((OnClickListener) msg.obj).onClick(dialogRef.get(), Dialog.BUTTON_NEUTRAL);

                    break;

                default:
                    break;
            }
        }
    }

    private Controller controller;

    private Handler mClickHandler;

    public TrainZLCommonDialog(Context context) {
        this(context, new Controller());
    }

    /**
     * The Builder passes in its prepared Controller, while the public constructor starts with an
     * empty one.
     */
    protected TrainZLCommonDialog(Context context, Controller controller) {
        super(context, R.style.train_zl_common_dialog);

        this.controller = controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set through super.setContentView, and then intallView applies the
        // Controller. Every setting must be in place before the dialog is first created, because
        // later changes are not reapplied.
        super.setContentView(R.layout.train_layout_dialog_common);

        intallView();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Stores the view instead of adding it to the window, and ignores params. intallView later
        // places the view inside dialog_content.
        controller.contentView = view;
    }

    private void intallView() {
        TextView titleV = (TextView) findViewById(R.id.dialog_title);
        ViewGroup parent = (ViewGroup) findViewById(R.id.dialog_content);
        View buttonLayoutV = findViewById(R.id.dialog_button_layout);
        TextView positiveV = (TextView) findViewById(R.id.dialog_positive);
        TextView neutralV = (TextView) findViewById(R.id.dialog_neutral);
        TextView negativeV = (TextView) findViewById(R.id.dialog_negative);
        View div1V = findViewById(R.id.dialog_div1);
        View div2V = findViewById(R.id.dialog_div2);
        TrainZLRestrictSizeLinearLayout frameV = (TrainZLRestrictSizeLinearLayout) findViewById(R.id.dialog_frame);

        // 设置被封装的contentView
        if (controller.contentView != null) {
            // Replaces whatever the layout put in dialog_content.
            parent.removeAllViews();
            parent.addView(controller.contentView);
        }

        // 设置title
        if (!TextUtils.isEmpty(controller.title)) {
            // The title is only ever made visible here. With an empty title, it keeps the
            // visibility the layout gives it.
            titleV.setVisibility(View.VISIBLE);
            titleV.setText(controller.title);

            if (controller.colorTitle != 0) {
                titleV.setTextColor(controller.colorTitle);
            }
        }

        // 设置button区域显示
        if (!TextUtils.isEmpty(controller.positive) || !TextUtils.isEmpty(controller.neutral)
                || !TextUtils.isEmpty(controller.negative)) {
            buttonLayoutV.setVisibility(View.VISIBLE);

            // Dialog默认的OnClickListener的实现和封装
            mClickHandler = new DialogButtonHandler(this);

            // positive Button
            if (!TextUtils.isEmpty(controller.positive)) {
                positiveV.setVisibility(View.VISIBLE);
                positiveV.setText(controller.positive);

                // Without a listener, the button still shows, but this class gives it no click
                // handling.
                if (controller.positiveListener != null) {
                    positiveV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The click posts a message instead of calling the listener directly,
                            // so the listener runs on a later pass of the handler's Looper.
                            mClickHandler.obtainMessage(Dialog.BUTTON_POSITIVE, controller.positiveListener).sendToTarget();
                        }
                    });
                }

                if (controller.colorPositive != 0) {
                    positiveV.setTextColor(controller.colorPositive);
                }
            }

            // neutral Button
            if (!TextUtils.isEmpty(controller.neutral)) {
                neutralV.setVisibility(View.VISIBLE);
                neutralV.setText(controller.neutral);

                if (controller.neutralListener != null) {
                    neutralV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mClickHandler.obtainMessage(Dialog.BUTTON_NEUTRAL, controller.neutralListener).sendToTarget();
                        }
                    });
                }

                if (controller.colorNeutral != 0) {
                    neutralV.setTextColor(controller.colorNeutral);
                }
            }

            // negative Button
            if (!TextUtils.isEmpty(controller.negative)) {
                negativeV.setVisibility(View.VISIBLE);
                negativeV.setText(controller.negative);

                if (controller.negativeListener != null) {
                    negativeV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mClickHandler.obtainMessage(Dialog.BUTTON_NEGATIVE, controller.negativeListener).sendToTarget();
                        }
                    });
                }

                if (controller.colorNegative != 0) {
                    negativeV.setTextColor(controller.colorNegative);
                }
            }
        }

        // 按需隐藏分隔线
        if (TextUtils.isEmpty(controller.positive)) {
            // For example, with only positive and negative set, neutral is empty, so div1 is
            // hidden and div2 stays. With no positive, div2 is hidden and div1 keeps its layout
            // visibility.
            div2V.setVisibility(View.GONE);
        } else {
            // 如果neutral或者negative其中一个不存在，那么显示一根分隔线即可
            if (TextUtils.isEmpty(controller.negative) || TextUtils.isEmpty(controller.neutral)) {
                div1V.setVisibility(View.GONE);
            }
        }

        // 设置不可取消
        if (!controller.cancelable) {
            // Only false is applied. The default of true leaves the Dialog's own cancelable state
            // unchanged.
            super.setCancelable(false);
        }

        // 未设置最大尺寸时使用默认值
        if (controller.maxWidth == 0 && controller.maxHeight == 0) {
            // Defaults apply only when both maximums are 0. If just one is set, the other stays 0
            // and is passed to the frame as it is.
            setDafaultMaxDimension();
        }
        // If either minimum is set, both are applied, with the unset one as 0. Otherwise only the
        // minimum width is set, to 90% of the display width.
        if (controller.minWidth != 0 || controller.minHeight != 0) {
            // 如果设置了最小尺寸，那么使用设置的
            frameV.setMinimumWidth(controller.minWidth);
            frameV.setMinimumHeight(controller.minHeight);
        } else {
            // 默认使用占屏幕宽度的%90
            frameV.setMinimumWidth((int) TrainViewUtils.getDisplayWidthRadio(getContext(), 0.9f));
        }
        // Maximums are applied after the minimums, using either the caller's values or the
        // defaults written by setDafaultMaxDimension.
        frameV.setMaxWidth(controller.maxWidth);
        frameV.setMaxHeight(controller.maxHeight);
    }

    protected void setDafaultMaxDimension() {
        // Writes through setMaxLayout into the Controller, so the defaults reach the frame through
        // the same setMaxWidth and setMaxHeight calls.
        setMaxLayout((int) TrainViewUtils.getDisplayWidthRadio(getContext(), 0.9f),
                (int) TrainViewUtils.getDisplayHeightRadio(getContext(), 0.8f)); // 默认使用占屏幕宽度的%90，高度的%80
    }

    public void addContentView(View view) {
        addContentView(view, null);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores the text for dialog_title instead of passing it to Dialog.setTitle.
        controller.title = title;
    }

    /**
     * These setters only record values, and they take effect only when called before onCreate.
     */
    public void setPositiveButton(CharSequence positive) {
        controller.positive = positive;
    }

    public void setNegativeButton(CharSequence negative) {
        controller.negative = negative;
    }

    public void setOnPositiveClickListener(OnClickListener positiveListener) {
        controller.positiveListener = positiveListener;
    }

    public void setOnNeutralClickListener(OnClickListener neutralListener) {
        controller.neutralListener = neutralListener;
    }

    public void setOnNegativeClickListener(OnClickListener negativeListener) {
        controller.negativeListener = negativeListener;
    }

    /**
     * Setting both to 0 restores the screen-based defaults when the dialog is created.
     */
    public void setMaxLayout(int width, int height) {
        controller.maxWidth = width;
        controller.maxHeight = height;
    }

    /**
     * Collects settings into one Controller. create hands that same Controller to the dialog, so
     * Builder calls made after create still change it until onCreate runs.
     */
    public static class Builder {
        protected Context context;
        protected Controller controller;

        public Builder(Context context) {
            this.context = context;
            controller = new Controller();
        }

        public Builder setContentView(View contentView) {
            controller.contentView = contentView;

            return this;
        }

        public Builder setTitle(String title) {
            controller.title = title;

            return this;
        }

        public Builder setPositive(String positive) {
            controller.positive = positive;

            return this;
        }

        public Builder setNeutral(String neutral) {
            controller.neutral = neutral;

            return this;
        }

        public Builder setNegative(String negative) {
            controller.negative = negative;

            return this;
        }

        public Builder setOnPositiveClickListener(OnClickListener positiveListener) {
            controller.positiveListener = positiveListener;

            return this;
        }

        public Builder setOnNeutralClickListener(OnClickListener neutralListener) {
            controller.neutralListener = neutralListener;

            return this;
        }

        public Builder setOnNegativeClickListener(OnClickListener negativeListener) {
            controller.negativeListener = negativeListener;

            return this;
        }

        public Builder setMaxLayout(int width, int height) {
            controller.maxWidth = width;
            controller.maxHeight = height;

            return this;
        }

        public Builder setMinLayout(int width, int height) {
            controller.minWidth = width;
            controller.minHeight = height;

            return this;
        }

        public Builder setTitleColor(int color) {
            controller.colorTitle = color;

            return this;
        }

        public Builder setPositiveColor(int color) {
            controller.colorPositive = color;

            return this;
        }

        public Builder setNeutralColor(int color) {
            controller.colorNeutral = color;

            return this;
        }

        public Builder setNegativeColor(int color) {
            controller.colorNegative = color;

            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            controller.cancelable = cancelable;

            return this;
        }

        /**
         * Each call returns a new dialog that shares this Builder's Controller with any dialog
         * created earlier.
         */
        public TrainZLCommonDialog create() {
            return new TrainZLCommonDialog(context, controller);
        }
    }
}
