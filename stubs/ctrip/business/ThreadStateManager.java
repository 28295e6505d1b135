// Host stand-in: the state of each running exchange by token; a page cancels an exchange through it.
package ctrip.business;

import java.util.concurrent.ConcurrentHashMap;

public class ThreadStateManager {
    private static final ConcurrentHashMap<String, ThreadStateEnum> STATES = new ConcurrentHashMap<>();

    public static void setThreadState(String token, ThreadStateEnum state) {
        if (token != null) {
            STATES.put(token, state);
        }
    }

    public static boolean isCancelled(String token) {
        return token != null && STATES.get(token) == ThreadStateEnum.cancel;
    }

    public static void remove(String token) {
        if (token != null) {
            STATES.remove(token);
        }
    }
}
