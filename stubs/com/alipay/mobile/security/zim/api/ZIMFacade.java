// Stand-in for the ZIM face SDK (not served): there is no camera or face service here, so every verification answers "not verified".
package com.alipay.mobile.security.zim.api;

import android.content.Context;

import com.alipay.bis.common.service.facade.gw.zim.ZimInitGwResponse;

import java.util.Map;

public class ZIMFacade {
    public static void install(Context context) {
    }

    public void verify(String zimId, ZimInitGwResponse protocol, Map<String, String> extParams, ZIMCallback callback) {
        if (callback != null) {
            callback.response(new ZIMResponse(false));
        }
    }
}
