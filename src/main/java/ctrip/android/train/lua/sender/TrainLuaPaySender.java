/*
 * Sends payment steps to a Lua agent and passes each reply to a TrainLuaSenderCallback. Each
 * method copies fields from Train6OrderPayRequestModel (or a raw pay-info string) into a HashMap
 * under the keys the agent expects. It then sends the map under an action name through a new
 * LuaAgentCaller. For every action, the agent's onStart goes to startRun and onResponse goes to
 * complete, while onMessage is ignored. One lazily created instance is shared, and nothing here
 * enforces an order between the calls.
 */
package ctrip.android.train.lua.sender;

import android.support.v4.app.Fragment;

import ctrip.android.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.train.lua.LuaAgentCaller;
import ctrip.android.train.lua.LuaAgentCallback;
import ctrip.android.train.sender.train6.model.AgentResponseModel;
import ctrip.android.train.view.util.Train6OrderPayRequestModel;

import java.util.HashMap;

public class TrainLuaPaySender extends LuaSenderBase {

    /**
     * Single shared instance, created by whichever getInstance overload runs first and reused by
     * every later call.
     */
    private static TrainLuaPaySender sender = null;

    /**
     * Runs checkNetworkState for the given fragment on every call, not only when the instance is
     * first created; the overload without a fragment skips that check.
     */
    public static TrainLuaPaySender getInstance(Fragment fragment) {
        if (sender == null) {
            sender = new TrainLuaPaySender();
        }
        checkNetworkState(fragment);
        return sender;
    }

    public static TrainLuaPaySender getInstance() {
        if (sender == null) {
            sender = new TrainLuaPaySender();
        }
        return sender;
    }

    public void do12306PayInit(Train6OrderPayRequestModel requestModel, final TrainLuaSenderCallback callback){
        HashMap<String, Object> param = new HashMap<>();
        param.put("channel", requestModel.channel);
        param.put("deivceid", requestModel.deviceID);
        param.put("username", requestModel.userName);
        param.put("userpassword", requestModel.password);
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(param, "do12306PayInit",
                new LuaAgentCallback() {
                    @Override
                    public void onResponse(AgentResponseModel response) {
                        // Completes with Boolean true for an ok response and with null for a
                        // missing or failed one, so for this action the callback never sees the
                        // response model itself.
                        if (response != null && response.isOk()) {
                            complete(callback, true);
                        } else {
                            complete(callback, null);
                        }
                    }

                    @Override
                    public void onStart(Object error) {
                        startRun(callback, null);
                    }

                    // Agent messages during this action are dropped, so no progress text reaches
                    // the callback.
                    @Override
                    public void onMessage(Object error) {
                    }
                });
    }

    public void do12306PayPrepare(Train6OrderPayRequestModel requestModel, final TrainLuaSenderCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("channel", requestModel.channel);
        param.put("sequenceno", requestModel.orderNo);
        param.put("username", requestModel.userName);
        param.put("userpassword", requestModel.password);
        param.put("payflag", requestModel.payFlag);
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(param, "do12306PayPrepare", new LuaAgentCallback() {
            @Override
            public void onResponse(AgentResponseModel response) {
                // Unlike do12306PayInit, the raw response is forwarded as is, including null or
                // failed responses, for the caller to inspect.
                complete(callback, response);
            }

            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    public void do12306PayAffirm(Train6OrderPayRequestModel requestModel, final TrainLuaSenderCallback callback, boolean isHeadPay) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sequenceno", requestModel.orderNo);
        param.put("bank", requestModel.bankCode);
        param.put("deivceid", requestModel.deviceID);
        param.put("payflag", requestModel.payFlag);
        param.put("username", requestModel.userName);
        param.put("userpassword", requestModel.password);
        // headPay is only added, as Y, when isHeadPay is true; otherwise the key is left out of
        // the map rather than set to another value.
        if (isHeadPay) {
            param.put("headPay", "Y");
        }
        param.put("channel", requestModel.channel);
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        // The action name sent to the agent is payAffirm, not the method name.
        luaCaller.sendRequest(param, "payAffirm", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                complete(callback, response);
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }

    public void doTYPayAffirm(String tyPayInfo, final TrainLuaSenderCallback callback, final CtripProcessDialogFragmentV2 dialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("payInfo", tyPayInfo);
        LuaAgentCaller luaCaller = new LuaAgentCaller();
        luaCaller.sendRequest(params, "tyPayAffirm", new LuaAgentCallback() {
            @Override
            public void onStart(Object error) {
                startRun(callback, null);
            }

            @Override
            public void onResponse(AgentResponseModel response) {
                // The callback is completed before the dialog is dismissed; a null dialog is
                // allowed and is simply skipped.
                complete(callback, response);
                if(dialog != null){
                    dialog.dismissSelf();
                }
            }

            @Override
            public void onMessage(Object error) {
            }
        });
    }
}
