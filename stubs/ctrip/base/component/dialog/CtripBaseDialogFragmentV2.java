// stand-in for the host's dialog: a plain AlertDialog that hands its button clicks to the calling fragment.
package ctrip.base.component.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

public class CtripBaseDialogFragmentV2 extends DialogFragment {
    CtripDialogExchangeModel model;
    Fragment callbackFragment;
    public CtripDialogHandleEvent singleClickCallBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(model == null || model.backable);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (model == null) return builder.create();
        if (model.hasTitle && model.title != null && model.title.length() > 0) builder.setTitle(model.title);
        if (model.type == CtripDialogType.CUSTOMER) {
            if (callbackFragment instanceof CtripCustomerFragmentCallBack) {
                View view = ((CtripCustomerFragmentCallBack) callbackFragment).getCustomerView(model.tag);
                if (view != null) builder.setView(view);
            }
            return builder.create();
        }
        builder.setMessage(model.content);
        if (model.type == CtripDialogType.SINGLE) {
            builder.setPositiveButton(model.singleText, (d, w) -> {
                if (callbackFragment instanceof CtripSingleDialogFragmentCallBack) {
                    ((CtripSingleDialogFragmentCallBack) callbackFragment).onSingleBtnClick(model.tag);
                }
                if (singleClickCallBack != null) singleClickCallBack.callBack();
            });
        } else if (model.type == CtripDialogType.EXCUTE) {
            builder.setPositiveButton(model.positiveText, (d, w) -> {
                if (callbackFragment instanceof CtripHandleDialogFragmentEvent) {
                    ((CtripHandleDialogFragmentEvent) callbackFragment).onPositiveBtnClick(model.tag);
                }
            });
            builder.setNegativeButton(model.negativeText, (d, w) -> {
                if (callbackFragment instanceof CtripHandleDialogFragmentEvent) {
                    ((CtripHandleDialogFragmentEvent) callbackFragment).onNegtiveBtnClick(model.tag);
                }
            });
        }
        return builder.create();
    }

    public void dismissSelf() {
        dismissAllowingStateLoss();
    }
}
