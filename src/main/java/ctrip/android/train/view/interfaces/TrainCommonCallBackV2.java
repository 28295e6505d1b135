package ctrip.android.train.view.interfaces;

/** Hands one result (any type, or null when there is none) back to the caller. */
public interface TrainCommonCallBackV2 {
    void callBackData(Object data);
}
