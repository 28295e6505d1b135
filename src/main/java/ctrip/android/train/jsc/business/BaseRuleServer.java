/*
 * Routes both rule operations straight to the shared HuocheService instance; callRuleMethod
 * returns the id that breakCallback later takes to drop that pending callback.
 */
package ctrip.android.train.jsc.business;

import ctrip.android.train.train6.business.HuocheService;

/**
 * 接口实现层
 */
public class BaseRuleServer implements RuleInteface {

    @Override
    public <T> long callRuleMethod(String eventName, Object data, ZTCallback<T> callback) {
        return HuocheService.getInstance().callRuleMethod(eventName, data, callback);
    }

    @Override
    public void breakCallback(long callbackId) {
        HuocheService.getInstance().breakCallback(callbackId);
    }
}
