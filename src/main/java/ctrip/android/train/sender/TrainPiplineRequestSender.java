package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.business.BusinessResponseEntity;

import org.json.JSONObject;

/**
 * The JS bundle's calls of the platform pipeline and of the sign service. Their request beans are
 * not in the module, so the exchange carries no request; the answer, when one comes, fills the
 * Train6Result that the caller hands in.
 */
public class TrainPiplineRequestSender extends Sender {
    private static TrainPiplineRequestSender instance;

    public static synchronized TrainPiplineRequestSender getInstance() {
        if (instance == null) {
            instance = new TrainPiplineRequestSender();
        }
        return instance;
    }

    public SenderResultModel sendGetPlatformPiplineResponse(JSONObject params, Train6Result result) {
        return send("sendGetPlatformPiplineResponse", result);
    }

    public SenderResultModel sendGetSignData(JSONObject params, Train6Result result) {
        return send("sendGetSignData", result);
    }

    private SenderResultModel send(String name, final Train6Result result) {
        SenderResultModel resultModel = createSenderResult(name);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity[] responses = task.getResponseEntityArr();
                result.code = 1;
                result.dataInfo = responses[index].getResponseBean();
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                result.code = 0;
                return false;
            }
        });
        return resultModel;
    }
}
