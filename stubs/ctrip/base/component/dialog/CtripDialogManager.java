// stand-in for the host's dialog manager: it shows the dialog that a model describes.
package ctrip.base.component.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

public class CtripDialogManager {
    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fragmentManager, CtripDialogExchangeModel model,
                                                               Fragment callbackFragment, CtripBaseActivity activity) {
        CtripBaseDialogFragmentV2 dialog = model.type == CtripDialogType.PROGRESS
                ? new CtripProcessDialogFragmentV2() : new CtripBaseDialogFragmentV2();
        dialog.model = model;
        dialog.callbackFragment = callbackFragment;
        fragmentManager.beginTransaction().add(dialog, model.tag).commitAllowingStateLoss();
        return dialog;
    }
}
