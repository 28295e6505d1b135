/*
 * Receives the result of a rule call as success data or an error.
 */
package ctrip.android.train.jsc.business;

public interface ZTCallback<T> {
    void onSuccess(T data);

    void onError(TZError error);
}
