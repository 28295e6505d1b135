// Host stand-in: what a sender method hands back: the exchange's token and its prepared task.
package ctrip.android.basebusiness.sotp.models;

import ctrip.android.basebusiness.sotp.SenderTask;

public class SenderResultModel {
    private final String token;
    private boolean unSync = true;
    private SenderTask senderTask;
    private boolean canSender = true;

    public SenderResultModel(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public boolean isUnSync() {
        return unSync;
    }

    public void setUnSync(boolean unSync) {
        this.unSync = unSync;
    }

    public SenderTask getSenderTask() {
        return senderTask;
    }

    public void setSenderTask(SenderTask senderTask) {
        this.senderTask = senderTask;
    }

    public boolean isCanSender() {
        return canSender;
    }

    public void setCanSender(boolean canSender) {
        this.canSender = canSender;
    }
}
