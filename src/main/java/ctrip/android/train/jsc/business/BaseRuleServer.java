package ctrip.android.train.jsc.business;

/**
 * 接口实现层
 */
public class BaseRuleServer implements RuleInteface {

    @Override
    public <T> long callRuleMethod(String eventName, Object data, ZTCallback<T> callback) {
        return 0;
    }

    @Override
    public void breakCallback(long callbackId) {

    }
}
