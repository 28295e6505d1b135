package ctrip.android.train.net;

/**
 * 请求结果回调
 *
 */
public interface TrainSOACallBack {

    /**
     * 请求结果回调
     * @param type 结果类型  (0 成功  , 1 失败)
     * @param data 响应内容或错误信息
     */
    public void onBack(int type, String data);
}
