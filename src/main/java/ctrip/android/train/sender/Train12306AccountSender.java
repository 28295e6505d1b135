/*
 * Builds and sends two account requests through the inherited sender methods: one fetches the list
 * of bound accounts and one unbinds an account by user name. Both follow the same order: create a
 * result model labelled with the method name, fill a request bean, wrap it in a one-element entity
 * array, and pass that with a callback to senderService. Each method then returns that result
 * model. Success callbacks read the response bean and return true, and failure callbacks return
 * false.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainAccountUnBindRequest;
import ctrip.android.train.business.basic.TrainAccountUnBindResponse;
import ctrip.android.train.business.basic.TrainGetAccountBindListRequest;
import ctrip.android.train.business.basic.TrainGetAccountBindListResponse;
import ctrip.business.BusinessRequestEntity;
import ctrip.foundation.util.LogUtil;

/**
 * 12306账户相关类，包含查询绑定账号列表和解绑账号。
 */
public class Train12306AccountSender extends Sender {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static Train12306AccountSender instance = null;

    /**
     * The private constructor makes getInstance the only way to get an instance from outside the
     * class.
     */
    private Train12306AccountSender() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Train12306AccountSender getInstance() {
        if (null == instance) {
            instance = new Train12306AccountSender();
        }
        return instance;
    }

    //获取12306绑定账号列表
    public SenderResultModel sendGetTrain6AccoutBindList() {
        SenderResultModel senderResultModel = createSenderResult("sendGetTrain6AccoutBindList");
        TrainGetAccountBindListRequest request = new TrainGetAccountBindListRequest();
        SenderCallBack senderCallBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int sotpAgentResultIndex) {
                // Casts the response bean at the given agent index to the bind-list response type.
                // The cast depends on the request bean set below being a bind-list request.
                TrainGetAccountBindListResponse response = (TrainGetAccountBindListResponse)
                        senderTask.getResponseEntityArr()[sotpAgentResultIndex].getResponseBean();
                if (response.result == 0) {
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int sotpAgentResultIndex) {
                // Logs the failure under the method name before reporting false.
                LogUtil.e("sendGetTrain6AccoutBindList senderFail");
                return false;
            }
        };
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);
        BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[]{requestEntity};
        // Hands the result model, callback and single-entry request array to senderService. The
        // same result model object is then returned to the caller.
        senderService(senderResultModel, senderCallBack, requestEntities);
        return senderResultModel;
    }

    /**
     * Sends an unbind request for the given user name. The name is copied onto the request bean as
     * it is, without any check in this method.
     */
    public SenderResultModel sendTrain6AccoutUnbind(String userName) {
        SenderResultModel senderResultModel = createSenderResult("sendTrain6AccoutUnbind");
        TrainAccountUnBindRequest request = new TrainAccountUnBindRequest();
        request.accountUserName = userName;
        SenderCallBack senderCallBack = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int sotpAgentResultIndex) {
                TrainAccountUnBindResponse trainAccountUnBindResponse = (TrainAccountUnBindResponse)
                        senderTask.getResponseEntityArr()[sotpAgentResultIndex].getResponseBean();
                if (trainAccountUnBindResponse.result == 0) {
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int sotpAgentResultIndex) {
                // Unlike the bind-list failure path, this one returns false without logging.
                return false;
            }
        };
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);
        BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[]{requestEntity};
        senderService(senderResultModel, senderCallBack, requestEntities);
        return senderResultModel;
    }

}
