/*
 * Modal dialog in which the user types the code shown in an image; once enough characters are
 * entered, the code is handed to a callback. onCreate inflates the layout, binds the views and
 * reads the expected code length from Train6Util. The text watcher compares each edit with that
 * length, then hides the keyboard, passes the code to InputEndListener.doBook and dismisses. The
 * refresh button shows a spinner and asks RefreshCodeListener for a new image, which the caller
 * delivers through setCodeDrawble or reports through setCodeFailed. Outside touches and the back
 * key are ignored, so the user leaves through the close button, which dismisses and then calls
 * CloseListener.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.train.R;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainViewUtils;

public class TrainSecurityCodeDialog extends Dialog implements View.OnClickListener {
    private static int theme = R.style.TrainSecurityCodeDialog;
    private Context context;
    private Button img_refresh_rangcode;
    private ProgressBar pgb_refresh;
    private EditText etxt_randcode;
    private ImageButton dialog_close;
    private RefreshCodeListener refreshCodeListener;
    private InputEndListener inputEndListener;
    private CloseListener closeListener;
    private Drawable codeDrawble;
    private TextView dialog_content;
    /**
     * Always this; the text watcher uses it to dismiss the dialog.
     */
    private TrainSecurityCodeDialog dialog;
    /**
     * Read once in initView. A code is submitted when the text length equals it exactly.
     */
    private int rangeCodeLength;

    /**
     * Views are bound in onCreate, which runs when the dialog is first shown, so this and the
     * other setters need the dialog shown first. Hiding the spinner and clearing the label keep
     * the new image uncovered.
     */
    public void setCodeDrawble(Drawable codeDrawble) {
        this.codeDrawble = codeDrawble;

        TrainViewUtils.setViewBackground(img_refresh_rangcode, codeDrawble);
        pgb_refresh.setVisibility(View.GONE);
        img_refresh_rangcode.setText("");
    }

    /**
     * Marks a failed load with a grey background and a fixed label, and the button can be tapped
     * again to retry.
     */
    public void setCodeFailed() {
        img_refresh_rangcode.setBackgroundColor(Color.parseColor("#D8D8D8"));
        img_refresh_rangcode.setText("\u70b9\u51fb\u5237\u65b0");
        pgb_refresh.setVisibility(View.GONE);
    }

    public void setMessage(String message){
        dialog_content.setText(message);
    }

    public TrainSecurityCodeDialog(Context context) {
        super(context, theme);
        this.context = context;
        dialog = this;
        dialog.setCanceledOnTouchOutside(false);
    }

    public TrainSecurityCodeDialog(Context context,InputEndListener inputEndListener,RefreshCodeListener refreshCodeListener,
                                   CloseListener closeListener,Drawable codeDrawble) {
        super(context, theme);
        this.inputEndListener = inputEndListener;
        this.refreshCodeListener = refreshCodeListener;
        this.closeListener=closeListener;
        this.context = context;
        this.codeDrawble = codeDrawble;
        dialog = this;
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * The drawable passed to the constructor is applied here, because the views do not exist
     * before this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_randcode);
        initView();
    }

    private void initView() {
        img_refresh_rangcode = (Button) findViewById(R.id.img_refresh_rangcode);
        pgb_refresh = (ProgressBar) findViewById(R.id.pgb_refresh);
        etxt_randcode = (EditText) findViewById(R.id.etxt_randcode);
        dialog_close = (ImageButton) findViewById(R.id.dialog_close);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        etxt_randcode.addTextChangedListener(rangeCodeTextWatcher);
        img_refresh_rangcode.setOnClickListener(this);
        dialog_close.setOnClickListener(this);
        TrainViewUtils.setViewBackground(img_refresh_rangcode,codeDrawble);
        rangeCodeLength = Train6Util.getRangeCodeLength();
    }

    private TextWatcher rangeCodeTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks for equality, not at least: with a length of 4 the fourth typed character
            // submits, but pasting five characters at once does not.
            if (s.length() == rangeCodeLength) {
                //调用键盘隐藏
                hideSoftInput();
                String rangeCode = etxt_randcode.getText().toString();
                if(inputEndListener !=null) {
                    inputEndListener.doBook(rangeCode);
                }
                // Dismisses after the callback, so doBook runs while the dialog is still showing.
                dialog.dismiss();
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_refresh_rangcode:
                // The spinner stays visible until setCodeDrawble or setCodeFailed hides it.
                pgb_refresh.setVisibility(View.VISIBLE);
                img_refresh_rangcode.setText("");
                if (refreshCodeListener != null) {
                    refreshCodeListener.refreshCode();
                }
                break;
            case R.id.dialog_close:
                // Dismisses before notifying, so CloseListener runs after the dialog is already
                // dismissed.
                this.dismiss();
                if(closeListener!=null) {
                    closeListener.close();
                }
                break;
            default:
                break;
        }
    }

    private void hideSoftInput() {
        //键盘隐藏
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etxt_randcode.getWindowToken(), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截物理键，使不能够关闭dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the key tracking that Dialog relies on
            // to cancel when back is released.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    public interface RefreshCodeListener {
        void refreshCode();
    }

    public interface InputEndListener {

        void doBook(String randCode);
    }

    public interface CloseListener {

        void close();
    }
}
