// stand-in for the host's application cache: no booking days set, login state from the login stand-in.
package ctrip.business.cache;

import ctrip.business.login.CtripLoginManager;

public class ApplicationCache {
    public enum LoginStatusEnum {
        NotLogin, MemberLogin, NonMemberLogin
    }

    private static final ApplicationCache instance = new ApplicationCache();

    public static ApplicationCache getInstance() {
        return instance;
    }

    /** Booking days the host was given by its server; 0 when none (callers use their default). */
    public int getTrainBookdays() {
        return 0;
    }

    public LoginStatusEnum getLoginStatus() {
        return CtripLoginManager.isMemberLogin() ? LoginStatusEnum.MemberLogin : LoginStatusEnum.NotLogin;
    }
}
