// stand-in for the host's business attribute store: the attributes come from the login stand-in.
package ctrip.business.controller;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;

public class BusinessController {
    /** The attribute's value; "" when it is not set (no user logged in). */
    public static String getAttribute(CacheKeyEnum key) {
        if (key == CacheKeyEnum.user_id && CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel user = CtripLoginManager.getUserModel();
            if (user != null && user.userID != null) {
                return user.userID;
            }
        }
        if (key == CacheKeyEnum.client_id) {
            return ClientID.getClientID();
        }
        return "";
    }
}
