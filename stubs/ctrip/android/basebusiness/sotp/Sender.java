// Host stand-in: base of the module's senders; prepares an exchange that CtripServerManager then runs.
package ctrip.android.basebusiness.sotp;

import java.util.concurrent.atomic.AtomicLong;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.business.BusinessRequestEntity;

public class Sender {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    /** A result model whose token is the given name made unique, so that one exchange can be cancelled alone. */
    public SenderResultModel createSenderResult(String name) {
        return new SenderResultModel(name + "_" + SEQUENCE.incrementAndGet());
    }

    public void senderService(SenderResultModel resultModel, SenderCallBack callBack, BusinessRequestEntity... entities) {
        resultModel.setSenderTask(new SenderTask(resultModel.getToken(), callBack, entities));
    }
}
