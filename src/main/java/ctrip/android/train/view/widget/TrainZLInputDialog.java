/*
 * Builds a dialog with a title, a message, a single-line entry field and a confirm button through
 * the nested Builder. create() inflates the input layout, finds the views and copies the stored
 * content, hint, default text, button label and cancelable flag into them, then installs the
 * layout in a new TrainZLCustomerDialog. Pressing the button validates the entry and passes the
 * non-empty text to the caller's OnClickListener. Every setter that touches a view or the dialog,
 * and show, hide and setdismiss, must be called after create(), because those references are
 * assigned only there.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ctrip.android.train.R;
import ctrip.foundation.util.StringUtil;

public class TrainZLInputDialog extends Dialog {

    public TrainZLInputDialog(Context context) {
        super(context);
    }

    public TrainZLInputDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TrainZLInputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
        private String title = null;
        private TextView titleText = null;
        private TextView contentText = null;
        private String content = "";
        private Button okBtn = null;
        private String okString = "确定";
        /**
         * Stored values that create() copies into the entry field and dialog; the matching setters
         * also write to the field directly, so they need create() to have run.
         */
        private String hint="";
        private String defaultString="";
        private boolean cancelable=true;
        private EditText editCode;
        /**
         * Receives the entered text on a confirm with non-empty input; without a listener the
         * button never closes the dialog.
         */
        public OnClickListener onClickListener;
        public interface OnClickListener {
            public void onClick(String code);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, OnClickListener onClickListener) {
            this.context = context;
            this.onClickListener = onClickListener;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
            this.editCode.setHint(hint);
        }

        public void setContentText(String data) {
            this.data = data;
        }

        /**
         * Updates the stored flag and the live dialog, so it must follow create(); before it,
         * dialog is null and only the default of true reaches create().
         */
        public void setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            dialog.setCancelable(cancelable);
        }

        public String getContextText() {
            return data;
        }

        /**
         * create() does not copy title into titleText, so a title shows only when set after
         * create().
         */
        public void setTitle(String title) {
            this.title = title;
            this.titleText.setText(title);
        }

        public String getTitle() {
            return this.title;
        }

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

        /**
         * After create(), this replaces whatever the user has typed with the given text.
         */
        public void setDefaultString(String defaultString){
                this.defaultString=defaultString;
                this.editCode.setText(defaultString);
        }

        public String getOkString() {
            return this.okString;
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
            View layout = this.getLayout(R.layout.train_dialog_input_infos);
            this.dialog = new TrainZLCustomerDialog(this.context, R.style.AppTheme_Dialog_Light);

            this.titleText = (TextView) layout.findViewById(R.id.id_input_alert_title);
            this.contentText = (TextView) layout.findViewById(R.id.id_alert_content);
            this.editCode= (EditText) layout.findViewById(R.id.id_alert_edittext);
            this.okBtn = (Button) layout.findViewById(R.id.id_alert_ok);
            this.okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For an entry of "" the field shows the 请输入 error and the dialog stays open;
                    // for "1234" with a listener set, the dialog is dismissed and onClick("1234")
                    // follows.
                    String code=editCode.getText().toString();
                    if(StringUtil.emptyOrNull(code)){
                        editCode.setError("请输入");
                    }else {
                        if (onClickListener != null) {
                            setdismiss();
                            onClickListener.onClick(code);
                        }
                    }
                }
            });

            this.contentText.setText(content);
            editCode.setHint(hint);
            editCode.setText(defaultString);
            this.okBtn.setText(okString);

            // set contentView
            this.dialog.setCanceledOnTouchOutside(false);
            // Taps outside never close it, while the back action follows the stored cancelable
            // flag.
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
            this.dialog.hide();
        }

    }
}
