// Stand-in for the ZIM face SDK (not served): what hears the result of a face verification.
package com.alipay.mobile.security.zim.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
