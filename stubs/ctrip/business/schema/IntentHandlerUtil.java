// stand-in for the host's schema URL handler: a bundle's own URLs (ctrip://wireless/train_...) go to that bundle's handleURL; the host stand-in page shows the others.
package ctrip.business.schema;

import android.content.Context;
import android.net.Uri;

import ctrip.android.bus.Bus;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripHostPageActivity;

public class IntentHandlerUtil {
    /** The host opens URLs with a scheme (ctrip://, http://) and CRN URLs; the stand-in page shows those that no bundle here handles. */
    public static boolean isJumpByUrl(String url) {
        if (url == null || !(url.contains("://") || url.startsWith("/rn_"))) return false;
        Context context = CtripBaseApplication.getInstance().getCurrentActivity();
        if (url.toLowerCase().startsWith("ctrip://wireless/train_")) {
            Uri uri = Uri.parse(url);
            Object handled = Bus.callData(context != null ? context : CtripBaseApplication.getInstance(), "train/handleURL", new CtripSchemaURL(uri), uri);
            if (Boolean.TRUE.equals(handled)) return true;
        }
        CtripHostPageActivity.open(context, url);
        return true;
    }
}
