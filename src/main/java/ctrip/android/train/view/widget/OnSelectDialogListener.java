/*
 * Single-method callback given to the select and queue-up dialog builders.
 */
package ctrip.android.train.view.widget;

public interface OnSelectDialogListener {

    void onSelect(boolean isCancel);

}
