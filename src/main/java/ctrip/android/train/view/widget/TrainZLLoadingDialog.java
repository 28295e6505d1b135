/*
 * Builds a loading dialog with a progress indicator and an optional HTML-formatted message through
 * the nested Builder. The content, cancel listener and cancelable flag are stored on the Builder,
 * and create() inflates the loading layout, copies them onto the views and a new
 * TrainZLCustomerDialog, and installs the layout. show, hide and setdismiss then act on that
 * dialog, so they need create() first.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ctrip.android.train.R;

public class TrainZLLoadingDialog extends Dialog {

    public TrainZLLoadingDialog(Context context) {
        super(context);
    }

    public TrainZLLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TrainZLLoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        private Context context = null;
        private String data = null;
        private View layout = null;
        private TrainZLCustomerDialog dialog = null;
        private TrainZLCircleProgressBar progress = null;
        private String title = null;
        private TextView contentText = null;
        private String content = null;
        private DialogInterface.OnCancelListener onCancelListener;
        /**
         * Like onCancelListener, this flag is applied only inside create(), so both must be set
         * before create() to take effect.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public DialogInterface.OnCancelListener getOnCancelListener() {
            return onCancelListener;
        }

        /**
         * A listener set to null here keeps create() from installing any cancel listener.
         */
        public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
        }

        public void setContentText(String data) {
            this.data = data;
        }

        public String getContextText() {
            return data;
        }

        public void setTitle(String title) {
            // Stored only; create() does not display it.
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setContent(String content) {
            this.content = content;
            // A null or empty content leaves the current text as it is; non-empty content is
            // parsed as HTML, so tags such as <b> render as styling. Non-empty content needs
            // create() to have run, because contentText is assigned there.
            if (!TextUtils.isEmpty(content)) this.contentText.setText(Html.fromHtml(content));
        }

        public String getContent() {
            return this.content;
        }

        public View getLayout(int resource) {
            this.layout = LayoutInflater.from(context).inflate(resource, null);
            return this.layout;
        }

        public View getLayout(int resource, ViewGroup root) {
            this.layout = LayoutInflater.from(context).inflate(resource, root);
            return this.layout;
        }

        /**
         *
         * @return dialog
         */
        public TrainZLCustomerDialog create() {
            View layout = this.getLayout(R.layout.train_dialog_loading);
            this.dialog = new TrainZLCustomerDialog(this.context, R.style.AppTheme_Dialog_Light);

            this.progress = (TrainZLCircleProgressBar) layout.findViewById(R.id.progressBar);
            this.contentText = (TextView) layout.findViewById(R.id.tv_load_dialog);
            // Content stored before create() is applied here; the same empty check keeps the
            // layout's own text when no content was given.
            if (!TextUtils.isEmpty(content)) this.contentText.setText(Html.fromHtml(content));
            // set contentView
            this.dialog.setCanceledOnTouchOutside(false);
            if (onCancelListener != null)
                this.dialog.setOnCancelListener(onCancelListener);
            // Taps outside never cancel it; with the default of true the back action still cancels
            // and fires onCancelListener.
            this.dialog.setCancelable(cancelable);
            this.dialog.setContentView(this.layout);

            return this.dialog;
        }

        public void setdismiss() {
            this.dialog.dismiss();
        }

        public TrainZLCustomerDialog getDialog() {
            return dialog;
        }

        public void show() {
            this.dialog.show();
        }

        public void hide() {
            // Dialog.hide only hides the window, so show() can redisplay the same loading dialog;
            // setdismiss ends it.
            this.dialog.hide();
        }

    }
}
