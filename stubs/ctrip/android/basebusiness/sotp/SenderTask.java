// Host stand-in: one prepared SOTP exchange (its requests, their answers and the sender's callback).
package ctrip.android.basebusiness.sotp;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

public class SenderTask {
    private final String token;
    private final SenderCallBack callBack;
    private final BusinessRequestEntity[] requestEntityArr;
    private final BusinessResponseEntity[] responseEntityArr;
    private ResponseModel result;
    private Runnable onDone;

    public SenderTask(String token, SenderCallBack callBack, BusinessRequestEntity[] requestEntityArr) {
        this.token = token;
        this.callBack = callBack;
        this.requestEntityArr = requestEntityArr;
        this.responseEntityArr = new BusinessResponseEntity[requestEntityArr.length];
    }

    public String getToken() {
        return token;
    }

    public SenderCallBack getCallBack() {
        return callBack;
    }

    public BusinessRequestEntity[] getRequestEntityArr() {
        return requestEntityArr;
    }

    public BusinessResponseEntity[] getResponseEntityArr() {
        return responseEntityArr;
    }

    /** The exchange's outcome once the sender's callback has run (cancelled: error code -2), else null. */
    public ResponseModel getResult() {
        return result;
    }

    /** On the main looper: the sender's callback has run; whoever waits on the task hears of it. */
    public void done(ResponseModel result) {
        this.result = result;
        if (onDone != null) {
            onDone.run();
        }
    }

    /** Runs job when the task is done (at once when it is already). */
    public void whenDone(Runnable job) {
        onDone = job;
        if (result != null) {
            job.run();
        }
    }
}
