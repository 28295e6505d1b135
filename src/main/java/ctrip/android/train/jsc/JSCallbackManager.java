/*
 * Lazily created, synchronized singleton whose onHomeResume passes the home page's resume to
 * HuocheService.callRuleMethod under that name, with no parameters.
 */
package ctrip.android.train.jsc;

import ctrip.android.train.train6.business.HuocheService;

/**
 * Page events that the rule engine is told of.
 */
public class JSCallbackManager {
    private static JSCallbackManager instance;

    public static synchronized JSCallbackManager getInstance() {
        if (instance == null) {
            instance = new JSCallbackManager();
        }
        return instance;
    }

    public void onHomeResume() {
        HuocheService.getInstance().callRuleMethod("onHomeResume", null, null);
    }
}
