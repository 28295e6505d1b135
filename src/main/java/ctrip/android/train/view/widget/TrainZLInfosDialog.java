/*
 * Builds a message dialog with scrollable text and one acknowledge button through the nested
 * Builder. create() inflates the infos layout, wires the button and copies the stored content and
 * button label into the views. It then installs the layout in a new TrainZLCustomerDialog, on
 * which show, hide and setdismiss act. The view and dialog references are assigned only in
 * create(), so the setters that touch views, and every method that touches the dialog, need
 * create() to have run first.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import ctrip.android.train.R;

public class TrainZLInfosDialog extends Dialog {

    public TrainZLInfosDialog(Context context) {
        super(context);
    }
    public TrainZLInfosDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TrainZLInfosDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
        private TextView contentText = null;
        private String content = "";
        private Button okBtn = null;
        /**
         * Default button label, copied into the button by create() unless setOkString replaces it
         * afterwards.
         */
        private String okString = "知道了";
        /**
         * Optional; when present it runs after the dialog has been dismissed by the button.
         */
        private View.OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, View.OnClickListener onClickListener) {
            this.context = context;
            this.onClickListener = onClickListener;
        }

        public void setContentText(String data) {
            this.data = data;
        }

        public String getContextText() {
            return data;
        }

        /**
         * Writes straight to the view, so it is valid only after create(); before that contentText
         * is null. Called later, it replaces the text create() copied in.
         */
        public void setContent(String content) {
            this.content = content;
            this.contentText.setText(content);
        }

        public String getContent() {
            return this.content;
        }

        public void setOkString(String okString) {
            this.okString = okString;
            this.okBtn.setText(okString);
        }

        public String getOkString() {
            return this.okString;
        }

        /**
         * Also keeps the inflated view in the layout field, which create() passes to
         * setContentView.
         */
        public View getLayout(int resource) {
            this.layout = LayoutInflater.from(context).inflate(resource, null);
            return this.layout;
        }

        public View getLayout(int resource, ViewGroup root) {
            this.layout = LayoutInflater.from(context).inflate(resource, root);
            return this.layout;
        }

        /**
         * @return dialog
         */
        public TrainZLCustomerDialog create() {
            View layout = this.getLayout(R.layout.train_dialog_infos);
            this.dialog = new TrainZLCustomerDialog(this.context, R.style.AppTheme_Dialog_Light);

            this.contentText = (TextView) layout.findViewById(R.id.id_alert_content);
            // Lets long content scroll inside the text view instead of overflowing it.
            this.contentText.setMovementMethod(new ScrollingMovementMethod());

            this.okBtn = (Button) layout.findViewById(R.id.id_alert_ok);
            this.okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the caller's listener runs, and the listener
                    // receives the button as its view.
                    setdismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });

            this.contentText.setText(content);
            this.okBtn.setText(okString);

            // set contentView
            this.dialog.setCanceledOnTouchOutside(false);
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
            // Dialog.hide only hides the window; unlike setdismiss it keeps the dialog so show()
            // can bring it back.
            this.dialog.hide();
        }

    }
}
