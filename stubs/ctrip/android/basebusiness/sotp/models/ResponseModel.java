// Host stand-in: the outcome of an exchange as the page's server interface sees it.
package ctrip.android.basebusiness.sotp.models;

public class ResponseModel {
    private final String token;
    private final boolean success;
    private final int errorCode;
    private final String errorInfo;

    public ResponseModel(String token, boolean success, int errorCode, String errorInfo) {
        this.token = token;
        this.success = success;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getToken() {
        return token;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
