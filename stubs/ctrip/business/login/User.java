// Stand-in for the host's logged-in user: the user id of the login stand-in, "" when not logged in.
package ctrip.business.login;

public class User {
    public static String getUserID() {
        return CtripLoginManager.isMemberLogin() && CtripLoginManager.getUserModel() != null ? CtripLoginManager.getUserModel().userID : "";
    }
}
