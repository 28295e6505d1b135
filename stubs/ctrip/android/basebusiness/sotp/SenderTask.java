// Host stand-in: one prepared SOTP exchange (its requests, their answers and the sender's callback).
package ctrip.android.basebusiness.sotp;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

public class SenderTask {
    private final String token;
    private final SenderCallBack callBack;
    private final BusinessRequestEntity[] requestEntityArr;
    private final BusinessResponseEntity[] responseEntityArr;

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
}
