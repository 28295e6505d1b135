// Stand-in for the hidden 12306 codec (native code, not here): hands its data back unchanged.
package ctrip.android.train.lua;

/**
 * Stand-in for the 12306 codec that the JS bundle calls (token, fullencode, decode). The codec
 * itself is hidden native code and not here: each call hands its data back unchanged.
 */
public class TrainLuaContext {
    private static TrainLuaContext instance;

    public static synchronized TrainLuaContext getInstance() {
        if (instance == null) {
            instance = new TrainLuaContext();
        }
        return instance;
    }

    public String token(String data) {
        return data;
    }

    public String fullencode(String data, String imei, String mac) {
        return data;
    }

    public String decode(String data) {
        return data;
    }
}
