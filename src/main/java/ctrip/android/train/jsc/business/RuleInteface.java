package ctrip.android.train.jsc.business;

/**
 * 以方法名触发规则执行
 * 以 callbackId 方式接收调用结束返回数据
 */
public interface RuleInteface {

    /**
     * callbackId 标识事件执行结束 返回数据的回调
     */
    <T> long callRuleMethod(String method, Object data, ZTCallback<T> callback);

    /**
     * Break Rule 的回调
     */
    void breakCallback(long callbackId);
}
