// Stand-in for the host's event bus: greenrobot EventBus's default bus.
package ctrip.android.basebusiness.eventbus;

import org.greenrobot.eventbus.EventBus;

public class CtripEventBus {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
