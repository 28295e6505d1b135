package ctrip.android.train.otsmobile.common;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.train.jsc.business.ZTCallbackBase;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.train6.model.Train6Result;

/**
 * Runs the CRN actions that CRNTrainPlugin takes over from JS (scanning for trains, ordering on the
 * client): one at a time on the rule engine. Starting an action ends the one before it. The answer
 * goes to the CRN side as a CtripEventCenter message named after the action.
 */
public class TrainInterruptActionHandler {
    private static final TrainInterruptActionHandler instance = new TrainInterruptActionHandler();
    /** Callback id of the running action, 0 when none runs. */
    private long runningCallbackId = 0;

    public static TrainInterruptActionHandler getInstance() {
        return instance;
    }

    public synchronized boolean isRunning() {
        return runningCallbackId != 0;
    }

    /** An action is about to start: the one still running is ended. */
    public synchronized void onActionStart() {
        performStop();
    }

    /** JS asked to stop. */
    public synchronized void onStopAction() {
        performStop();
    }

    /** params is the whole CRN call: actionName and its params. */
    public synchronized void performAction(JSONObject params) {
        String actionName = params.getString("actionName");
        if (actionName == null) {
            actionName = params.getString("methodName");
        }
        final String tag = actionName;
        JSONObject actionParams = params.getJSONObject("params");
        org.json.JSONObject args;
        try {
            args = new org.json.JSONObject(actionParams == null ? "{}" : actionParams.toJSONString());
        } catch (org.json.JSONException e) {
            args = new org.json.JSONObject();
        }
        runningCallbackId = HuocheService.getInstance().callRuleMethod(actionName, args, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                synchronized (TrainInterruptActionHandler.this) {
                    runningCallbackId = 0;
                }
                // The CRN page that started the action listens under the action's name.
                Train6Result result = (Train6Result) data;
                CtripEventCenter.getInstance().sendMessage(tag, HuocheService.getInstance().buildCallResultJSON(result.code, result.dataInfo, result.message));
            }
        });
    }

    public synchronized void performStop() {
        if (runningCallbackId != 0) {
            HuocheService.getInstance().breakCallback(runningCallbackId);
            runningCallbackId = 0;
        }
    }
}
