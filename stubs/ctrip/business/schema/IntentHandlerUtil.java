// stand-in for the host's schema URL handler: the host stand-in page shows the URL.
package ctrip.business.schema;

import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripHostPageActivity;

public class IntentHandlerUtil {
    /** The host opens URLs with a scheme (ctrip://, http://) and CRN URLs; the stand-in page shows them. */
    public static boolean isJumpByUrl(String url) {
        if (url == null || !(url.contains("://") || url.startsWith("/rn_"))) return false;
        CtripHostPageActivity.open(CtripBaseApplication.getInstance().getCurrentActivity(), url);
        return true;
    }
}
