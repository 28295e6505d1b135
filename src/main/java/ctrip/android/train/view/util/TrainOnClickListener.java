/*
 * Click listener that logs a view's String tag as an action code when the tag starts with "c_",
 * and ignores fast repeated clicks and views without such a tag.
 */
package ctrip.android.train.view.util;

import android.view.View;

import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;

public class TrainOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        if (view.getTag() == null || !(view.getTag() instanceof String)) {
            return;
        }
        String code = view.getTag().toString();
        if (!code.startsWith("c_")) {
            return;
        }
        CtripActionLogUtil.logCode(code);
    }
}
