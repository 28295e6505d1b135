// Stand-in for the ZIM face SDK (not served): its settings; the protocol format changes nothing here.
package com.alipay.mobile.security.bio.workspace;

import android.content.Context;

public class Env {
    public static void setProtocolFormat(Context context, int format) {
    }
}
