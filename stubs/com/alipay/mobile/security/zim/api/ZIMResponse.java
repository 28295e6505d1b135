// Stand-in for the ZIM face SDK (not served): the result of a face verification.
package com.alipay.mobile.security.zim.api;

public class ZIMResponse {
    /** Whether the face was verified; no face can be verified here. */
    public final boolean verified;

    public ZIMResponse(boolean verified) {
        this.verified = verified;
    }
}
