// Host stand-in: the SOTP client; carries each request on a worker thread to the train service stand-in and answers on the main looper.
package ctrip.business.comm;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import trainservice.TrainService;

public class SOTPClient {
    private static final SOTPClient INSTANCE = new SOTPClient();
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface SOTPCallback {
        void onResponse(BusinessResponseEntity responseEntity, SOTPError error);
    }

    public static class SOTPError {
        public int errorCode;
        public String errorInfo;

        public SOTPError(int errorCode, String errorInfo) {
            this.errorCode = errorCode;
            this.errorInfo = errorInfo;
        }
    }

    public static SOTPClient getInstance() {
        return INSTANCE;
    }

    /** Runs a job on the transport's worker thread. */
    public void execute(Runnable job) {
        worker.execute(job);
    }

    /** Posts a result on the main looper. */
    public void postToMain(Runnable job) {
        mainHandler.post(job);
    }

    /** Sends one request and blocks until its answer; on the worker thread only. */
    public BusinessResponseEntity sendAndWait(BusinessRequestEntity entity) {
        try {
            CtripBusinessBean response = TrainService.getInstance().answer(entity.getRequestBean());
            return BusinessResponseEntity.success(response);
        } catch (Exception e) {
            return BusinessResponseEntity.failure(-1, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Sends entity; the callback gets the answer on the main looper, unless the returned token is
     * cancelled first through ThreadStateManager.
     */
    public String sendSOTPRequest(final BusinessRequestEntity entity, final SOTPCallback callback) {
        final String token = entity.getToken() + "_" + SEQUENCE.incrementAndGet();
        ThreadStateManager.setThreadState(token, ThreadStateEnum.running);
        execute(new Runnable() {
            @Override
            public void run() {
                final BusinessResponseEntity response = sendAndWait(entity);
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        boolean cancelled = ThreadStateManager.isCancelled(token);
                        ThreadStateManager.remove(token);
                        if (cancelled || callback == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            callback.onResponse(response, null);
                        } else {
                            callback.onResponse(response, new SOTPError(response.getErrorCode(), response.getErrorInfo()));
                        }
                    }
                });
            }
        });
        return token;
    }
}
