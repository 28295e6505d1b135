package ctrip.android.train.jsc.business;

import android.text.TextUtils;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.base.component.CtripBaseApplication;

/**
 * Default callback that ignores success and reports errors as a toast.
 */
public class ZTCallbackBase<T> implements ZTCallback<T> {

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onError(TZError error) {
        if (error != null) {
            String msg = error.getMessage();
            // A toast is shown only for a non-empty message of at most 15 characters while an
            // activity is current; longer or empty messages are dropped silently.
            if (!TextUtils.isEmpty(msg) && CtripBaseApplication.getInstance().getCurrentActivity() != null && msg.length() <= 15) {
                CommonUtil.showToast(msg);
            }
        }
    }
}
