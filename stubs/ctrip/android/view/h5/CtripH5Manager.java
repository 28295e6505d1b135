// stand-in for the host's H5 container: the host stand-in page shows the URL it was asked to open.
package ctrip.android.view.h5;

import android.content.Context;

import ctrip.base.component.CtripHostPageActivity;

public class CtripH5Manager {
    public static void goToH5Container(Context context, String url, String title) {
        CtripHostPageActivity.open(context, url, title);
    }

    public static void goToH5Container(Context context, String url, String params, String title, boolean isPushTo) {
        CtripHostPageActivity.open(context, url, params, title);
    }
}
