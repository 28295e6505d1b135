package ctrip.android.train.lua;

import java.util.HashMap;

/**
 * Runs a named action of the 12306 Lua agent. The agent scripts are not installed in this build
 * (the lua folder of the bundled assets is skipped), so every action starts and then fails.
 */
public class LuaAgentCaller {
    public static final String NO_AGENT = "12306 agent not installed";

    public String call(HashMap<String, Object> params, String action, LuaAgentCallback callback) {
        if (callback != null) {
            callback.onStart(action);
            callback.onFail(NO_AGENT);
        }
        return "";
    }

    public String call(String action, LuaAgentCallback callback) {
        return call(new HashMap<String, Object>(), action, callback);
    }

    public String sendRequest(HashMap<String, Object> params, String action, LuaAgentCallback callback) {
        return call(params, action, callback);
    }

    public String sendAction(String action, LuaAgentCallback callback) {
        return call(action, callback);
    }
}
