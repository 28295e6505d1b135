/*
 * RC4 encryption of a UTF-8 string, returned as lower-case hex with two digits per byte.
 */
package ctrip.android.train.sender.train.help;

import java.nio.charset.StandardCharsets;

/**
 * RC4 stream cipher; the result is written as lower-case hex.
 */
public class RC4 {
    public static String encry_RC4_string(String data, String key) {
        // An empty key is refused because key[i % key.length] below would divide by zero.
        if (data == null || key == null || key.isEmpty()) {
            return null;
        }
        byte[] result = rc4(data.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : result) {
            // b & 0xff reads the byte as unsigned, so 0xff prints as "ff" and not as a
            // sign-extended value. The hex text is twice as long as the UTF-8 byte count.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static byte[] rc4(byte[] input, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        // Key scheduling repeats the key bytes cyclically over 256 rounds. The & 0xff keeps j in
        // 0..255 and reads key bytes as unsigned.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] output = new byte[input.length];
        // Each input byte is XORed with the next keystream byte, so running rc4 again with the
        // same key restores the input.
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            output[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return output;
    }
}
