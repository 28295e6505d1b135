/*
 * Holds the payment details returned for an order as a Java-serializable bean. Each private field
 * is reached only through its getter and setter pair, with no validation and no defaults, so every
 * field is null until its setter runs. The map and list getters return the stored objects
 * themselves, so callers share that state with this model.
 */
package ctrip.android.train.sender.train6.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PayResponseModel implements Serializable {
    /**
     * Fixed serialization version. Objects serialized earlier only read back correctly while the
     * field set stays compatible with it.
     */
    private static final long serialVersionUID = 1L;

    private String payMethod;
    private String payUrl;
    private HashMap<String, String> payParams;
    private HashMap<String, String> userInfo;
    private ArrayList<String> successFlag;
    private String clientIdentInfo;
    private String clientFlag;
    private String clientJS;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * Returns the same map that was set, not a copy, so entries a caller adds are seen by every
     * other holder of this model.
     */
    public HashMap<String, String> getPayParams() {
        return payParams;
    }

    public void setPayParams(HashMap<String, String> payParams) {
        this.payParams = payParams;
    }

    public HashMap<String, String> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(HashMap<String, String> userInfo) {
        this.userInfo = userInfo;
    }

    public ArrayList<String> getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(ArrayList<String> successFlag) {
        this.successFlag = successFlag;
    }

    public String getClientIdentInfo() {
        return clientIdentInfo;
    }

    public void setClientIdentInfo(String clientIdentInfo) {
        this.clientIdentInfo = clientIdentInfo;
    }

    public String getClientFlag() {
        return clientFlag;
    }

    public void setClientFlag(String clientFlag) {
        this.clientFlag = clientFlag;
    }

    public String getClientJS() {
        return clientJS;
    }

    public void setClientJS(String clientJS) {
        this.clientJS = clientJS;
    }

}
