package ctrip.android.train.view.interfaces;

import ctrip.business.comm.SOTPClient;

/**
 * Outcome of a sender's "V2" request sent straight through SOTPClient, on the main thread.
 */
public interface TrainSOTPCallBack {

    void onSuccess(Object result);

    void onFailed(SOTPClient.SOTPError error);
}
