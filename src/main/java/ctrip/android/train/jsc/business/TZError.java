package ctrip.android.train.jsc.business;

/**
 * Holds the numeric code and message of a failed rule call; ZTCallback.onError receives it, and
 * ZTCallbackBase shows its message.
 */
public class TZError {

    private int code;
    private String message;

    public TZError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
