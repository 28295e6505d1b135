// Host stand-in: a sender's hook on each answer of its request; the return value says whether the sender took it.
package ctrip.android.basebusiness.sotp;

public interface SenderCallBack {
    boolean senderSuccess(SenderTask task, int index);

    boolean senderFail(SenderTask task, int index);
}
