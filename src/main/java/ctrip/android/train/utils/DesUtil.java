/*
 * Triple DES in ECB mode with PKCS5 padding. encode yields Base64 without line breaks and decode
 * reverses it; any exception, null input included, gives null.
 */
package ctrip.android.train.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) with a text key, cipher text in Base64; null when it fails.
 */
public class DesUtil {
    public static String encode(String key, String value) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decode(String key, String value) {
        try {
            // Text that isn't valid Base64 throws inside the try, so it comes back as null.
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // The key's UTF-8 bytes are cut or zero-padded to 24. A 16-byte key gets 8 zero bytes
        // appended, and bytes past 24 are ignored.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"));
        return cipher;
    }
}
