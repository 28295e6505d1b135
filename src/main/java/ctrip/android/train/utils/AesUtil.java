/*
 * AES in CBC mode with PKCS5 padding. encrypt turns UTF-8 text into Base64 without line breaks,
 * and decrypt reverses it; every failure is thrown to the caller.
 */
package ctrip.android.train.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a text key and vector, cipher text in Base64.
 */
public class AesUtil {
    public static String encrypt(String value, String key, String vector) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key, vector).doFinal(value.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String value, String key, String vector) throws Exception {
        // Input must be Base64. With a wrong key or vector, the padding check throws or the text
        // comes out garbled.
        byte[] out = cipher(Cipher.DECRYPT_MODE, key, vector).doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String vector) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and vector are their raw UTF-8 bytes. The key must come to 16, 24 or 32 bytes and
        // the vector to 16 bytes, or init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(vector.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
