/*
 * Subclasses Dialog with its three standard constructors, each passing its arguments straight to
 * the superclass, and an onCreate that adds nothing to the default.
 */
package ctrip.android.train.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 实现自定义Dialog的设置的Dialog
 */
public class TrainZLCustomerDialog extends Dialog{

    public TrainZLCustomerDialog(Context context) {
        super(context);
    }

    /**
     * themeResId selects the style resource used for the dialog window.
     */
    public TrainZLCustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TrainZLCustomerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
