// Stand-in for the host's EncodeUtil: the host's encoding is not had, so Decode hands its input back.
package ctrip.foundation.util;

public class EncodeUtil {
    public static byte[] Decode(byte[] data) {
        return data;
    }
}
