// Host stand-in: runs an exchange that a page hands it: the sender's requests on a worker thread, then on the main looper the sender's callback and the page's server interfaces.
package ctrip.business.sotp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.comm.SOTPClient;

public class CtripServerManager {
    private static final String TAG = "CtripServerManager";

    public static void getTargetNow(final CtripBussinessExchangeModel model, Fragment fragment, final Activity activity) {
        final SenderResultModel resultModel = model.getSenderResultModel();
        final String token = resultModel.getToken();
        final List<BaseServerInterface> interfaces = new ArrayList<>(model.getServerInterfaces());
        for (BaseServerInterface serverInterface : interfaces) {
            serverInterface.bussinessStar(resultModel);
        }
        if (model.isJumpFirst()) {
            jump(model, activity);
        }
        final SenderTask task = resultModel.getSenderTask();
        if (task == null) {
            // A sender method that filled its bean without a request: nothing to carry.
            finish(model, activity, interfaces, new ResponseModel(token, true, 0, ""));
            return;
        }
        final ProgressDialog dialog = showProcess(model, activity, token);
        task.whenDone(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ResponseModel response = task.getResult();
                if (response.getErrorCode() == -2) {
                    for (BaseServerInterface serverInterface : interfaces) {
                        serverInterface.bussinessCancel(token, response);
                    }
                    return;
                }
                finish(model, activity, interfaces, response);
            }
        });
    }

    /** Sends a sender's task: its requests on the worker thread, then on the main looper the sender's callback. */
    public static void start(final SenderTask task) {
        final String token = task.getToken();
        ThreadStateManager.setThreadState(token, ThreadStateEnum.running);
        SOTPClient.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusinessRequestEntity[] requests = task.getRequestEntityArr();
                BusinessResponseEntity[] responses = task.getResponseEntityArr();
                for (int i = 0; i < requests.length && !ThreadStateManager.isCancelled(token); i++) {
                    responses[i] = SOTPClient.getInstance().sendAndWait(requests[i]);
                }
                SOTPClient.getInstance().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        boolean cancelled = ThreadStateManager.isCancelled(token);
                        ThreadStateManager.remove(token);
                        task.done(cancelled ? new ResponseModel(token, false, -2, "cancel") : callSender(task));
                    }
                });
            }
        });
    }

    /** Hands each answer to the sender's callback; the exchange succeeds when the sender took every answer. */
    private static ResponseModel callSender(SenderTask task) {
        BusinessResponseEntity[] responses = task.getResponseEntityArr();
        int errorCode = 0;
        String errorInfo = "";
        for (int i = 0; i < responses.length; i++) {
            boolean taken = false;
            try {
                if (responses[i].isSuccess()) {
                    taken = task.getCallBack().senderSuccess(task, i);
                } else {
                    errorCode = responses[i].getErrorCode();
                    errorInfo = responses[i].getErrorInfo();
                    task.getCallBack().senderFail(task, i);
                }
            } catch (Exception e) {
                Log.e(TAG, "sender callback of " + task.getToken(), e);
            }
            if (!taken && errorCode == 0) {
                errorCode = -1;
                errorInfo = "response not accepted";
            }
        }
        return new ResponseModel(task.getToken(), errorCode == 0, errorCode, errorInfo);
    }

    private static void finish(CtripBussinessExchangeModel model, Activity activity, List<BaseServerInterface> interfaces, ResponseModel response) {
        String token = response.getToken();
        if (response.isSuccess()) {
            for (BaseServerInterface serverInterface : interfaces) {
                serverInterface.bussinessSuccess(token, response, false);
            }
            if (!model.isJumpFirst()) {
                jump(model, activity);
            }
        } else {
            if (model.isbIsShowErrorInfo() && activity != null) {
                Toast.makeText(activity, response.getErrorInfo(), Toast.LENGTH_SHORT).show();
            }
            for (BaseServerInterface serverInterface : interfaces) {
                serverInterface.bussinessFail(token, response, false);
            }
        }
    }

    private static ProgressDialog showProcess(CtripBussinessExchangeModel model, Activity activity, final String token) {
        if (!model.isbShowProcess() || activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(model.isbIsCancleable());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                ThreadStateManager.setThreadState(token, ThreadStateEnum.cancel);
            }
        });
        dialog.show();
        return dialog;
    }

    private static void jump(CtripBussinessExchangeModel model, Activity activity) {
        if (model.getJumpClass() != null && activity != null) {
            // The host hands the page its data bean in the exchange model, as pages pass it to each other.
            Intent intent = new Intent(activity, model.getJumpClass());
            CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
            exchangeModel.setViewData((CacheBean) model.getViewData());
            intent.putExtra("CtripBaseExchangeModel", exchangeModel);
            activity.startActivity(intent);
        }
    }

    /** The error of a failed exchange, shown to the user. */
    public static void processErrorDialog(ResponseModel responseModel, Fragment fragment, Activity activity, boolean showError) {
        if (showError && activity != null && responseModel != null) {
            Toast.makeText(activity, responseModel.getErrorInfo(), Toast.LENGTH_SHORT).show();
        }
    }
}
