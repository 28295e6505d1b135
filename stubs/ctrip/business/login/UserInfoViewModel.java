// stand-in for the host's logged-in member.
package ctrip.business.login;

public class UserInfoViewModel {
    public String userID = "";
    public String mobilephone = "";
    public String authentication = "";
}
