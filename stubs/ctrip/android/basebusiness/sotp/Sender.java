// Host stand-in: base of the module's senders; prepares an exchange that CtripServerManager then runs.
package ctrip.android.basebusiness.sotp;

import java.util.concurrent.atomic.AtomicLong;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.sotp.CtripServerManager;

public class Sender {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    /** A result model whose token is the given name made unique, so that one exchange can be cancelled alone. */
    public SenderResultModel createSenderResult(String name) {
        return new SenderResultModel(name + "_" + SEQUENCE.incrementAndGet());
    }

    /** Older senders' form: a result model that may be sent only when each of the given values is set. */
    public SenderResultModel checkValueAndGetSenderResul(Object[] values, String name) {
        SenderResultModel resultModel = createSenderResult(name);
        if (values != null) {
            for (Object value : values) {
                if (value == null) {
                    resultModel.setCanSender(false);
                }
            }
        }
        return resultModel;
    }

    public void senderService(SenderResultModel resultModel, SenderCallBack callBack, BusinessRequestEntity... entities) {
        SenderTask task = new SenderTask(resultModel.getToken(), callBack, entities);
        resultModel.setSenderTask(task);
        // The host sends at once: a page that hands the result model to CtripServerManager follows
        // the exchange; a page that doesn't (the home screen's station update) just lets it run.
        CtripServerManager.start(task);
    }
}
