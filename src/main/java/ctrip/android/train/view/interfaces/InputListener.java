package ctrip.android.train.view.interfaces;

/**
 * Listener that an input view of the TrainZL view tree holds.
 */
public interface InputListener {
}
