// stand-in for the host's login: not logged in unless a test logs in.
package ctrip.business.login;

public class CtripLoginManager {
    private static UserInfoViewModel userModel;

    /** Logs a member in (tests only); the app starts logged out. */
    public static void login(UserInfoViewModel user) {
        userModel = user;
    }

    public static boolean isMemberLogin() {
        return userModel != null;
    }

    public static boolean isLoginOut() {
        return userModel == null;
    }

    public static UserInfoViewModel getUserModel() {
        return userModel;
    }

    public static class CtripLoginEvent {
        public boolean success;
        /** The kind of login that finished (member, quick login...). */
        public int loginType;
    }
}
