/*
 * Outside the production environment, shows a long toast reading "train debug" at the top end of
 * the screen. The toast is kept so that removeDebugView can cancel it early.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import ctrip.android.basebusiness.env.Env;

/** Outside production, tells the tester that the debug build runs; in production it shows nothing. */
public class TrainDebugView {
    private static final TrainDebugView INSTANCE = new TrainDebugView();
    private Toast debugToast;

    public static TrainDebugView getInstance() {
        return INSTANCE;
    }

    public void addDebugView(Context context) {
        // A null context also shows nothing, and in that case debugToast keeps its previous value.
        if (Env.isProductEnv() || context == null) return;
        debugToast = Toast.makeText(context, "train debug", Toast.LENGTH_LONG);
        debugToast.setGravity(Gravity.TOP | Gravity.END, 0, 0);
        debugToast.show();
    }

    public void removeDebugView() {
        if (debugToast != null) {
            debugToast.cancel();
            debugToast = null;
        }
    }
}
