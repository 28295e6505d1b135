// stand-in for the host's progress dialog.
package ctrip.base.component.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

public class CtripProcessDialogFragmentV2 extends CtripBaseDialogFragmentV2 {
    /** Called when the user cancels the dialog. */
    public CtripDialogHandleEvent onCancelCallBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(model == null || model.backable);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(model == null ? "" : model.content);
        return dialog;
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelCallBack != null) {
            onCancelCallBack.callBack();
        }
    }
}
