/*
 * Contract for a script context: evaluate script, call script functions with callbacks, and answer
 * script callbacks.
 */
package ctrip.android.train.jsc;

public interface JSContextInterface {
    void breakCallback(long id);

    void callBackToJs(Long cbId, Object... args);

    long callJSMethod(String method, Object args, JSCallback cb);

    String evalScript(String script);

    String evalScript(String script, String id);
}
