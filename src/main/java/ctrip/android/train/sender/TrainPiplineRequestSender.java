/*
 * Sends two request beans through the Sender service: a platform pipeline call (a serviceCode with
 * its request JSON text) and a sign request. Both go through send, which creates the
 * SenderResultModel and registers a callback that writes into the caller's Train6Result. On
 * success that is code 1 with dataInfo set. On failure, or when the pipeline answer isn't JSON, it
 * is code 0. The Train6Result is written only inside that callback, not by send itself.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainGetPlatformPiplineRequest;
import ctrip.android.train.business.basic.TrainGetPlatformPiplineResponse;
import ctrip.android.train.business.basic.TrainGetSignDataRequest;
import ctrip.android.train.business.basic.TrainGetSignDataResponse;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JS bundle's calls of the platform pipeline (a service named by serviceCode, its request
 * JSON in data) and of the sign service (the data to sign). The answer fills the Train6Result
 * that the caller hands in: the service's JSON answer, or the signature.
 */
public class TrainPiplineRequestSender extends Sender {
    private static TrainPiplineRequestSender instance;

    /**
     * Created lazily under the class lock, so concurrent first calls get one shared instance.
     */
    public static synchronized TrainPiplineRequestSender getInstance() {
        if (instance == null) {
            instance = new TrainPiplineRequestSender();
        }
        return instance;
    }

    public SenderResultModel sendGetPlatformPiplineResponse(JSONObject params, Train6Result result) {
        TrainGetPlatformPiplineRequest request = new TrainGetPlatformPiplineRequest();
        // optString gives "" for missing keys, so neither request field is left null.
        request.serviceCode = params.optString("serviceCode");
        request.data = params.optString("data");
        return send("sendGetPlatformPiplineResponse", request, result);
    }

    public SenderResultModel sendGetSignData(JSONObject params, Train6Result result) {
        TrainGetSignDataRequest request = new TrainGetSignDataRequest();
        request.data = params.optString("data");
        return send("sendGetSignData", request, result);
    }

    private SenderResultModel send(String name, CtripBusinessBean request, final Train6Result result) {
        SenderResultModel resultModel = createSenderResult(name);
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                // The response bean is taken at the index of the task that succeeded.
                CtripBusinessBean response = task.getResponseEntityArr()[index].getResponseBean();
                try {
                    // The response type picks what is stored. A pipeline response's data text is
                    // parsed into a JSONObject, e.g. "{\"a\":1}" becomes an object with key a. Any
                    // other response is cast to the sign response, and its signData is stored as
                    // it is.
                    result.dataInfo = response instanceof TrainGetPlatformPiplineResponse
                            ? new JSONObject(((TrainGetPlatformPiplineResponse) response).data)
                            : ((TrainGetSignDataResponse) response).signData;
                } catch (JSONException e) {
                    // When the pipeline text doesn't parse, the assignment never happens, so
                    // dataInfo keeps its earlier value and only code becomes 0.
                    result.code = 0;
                    return false;
                }
                result.code = 1;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // A failed send sets only code 0 and leaves dataInfo untouched.
                result.code = 0;
                return false;
            }
        }, requestEntity);
        // The returned model identifies the send by name. The answer itself arrives through
        // result.
        return resultModel;
    }
}
