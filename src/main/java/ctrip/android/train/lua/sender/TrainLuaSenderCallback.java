/*
 * Callback the senders pass to base-class helpers, with hooks for start, a completion result, an
 * error and dialog progress messages.
 */
package ctrip.android.train.lua.sender;

import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;

public interface TrainLuaSenderCallback {

    void onComplete(Object result) ;

    void onStart(Object error) ;

    void onError(Object error) ;

    void showProgressMessage(CtripProcessDialogFragmentV2 dialog, Object error) ;

}
