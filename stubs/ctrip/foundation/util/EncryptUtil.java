// stand-in for the host's storage cipher: a reversible Base64 encoding of the UTF-8 text.
package ctrip.foundation.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncryptUtil {
    public static String encrypt(String text) {
        if (text == null) return null;
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (text == null) return null;
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
