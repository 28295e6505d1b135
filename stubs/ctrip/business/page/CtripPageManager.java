// stand-in for the host's register of open native pages.
package ctrip.business.page;

import java.util.HashSet;
import java.util.Set;

public class CtripPageManager {
    private static final CtripPageManager INSTANCE = new CtripPageManager();
    private final Set<String> nativePages = new HashSet<>();

    public static CtripPageManager instance() {
        return INSTANCE;
    }

    public synchronized void addNativePage(String pageName) {
        nativePages.add(pageName);
    }

    public synchronized void removePageCallback(String pageName) {
        nativePages.remove(pageName);
    }
}
