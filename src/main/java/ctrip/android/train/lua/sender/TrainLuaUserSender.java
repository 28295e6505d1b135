/*
 * Sends train account and passenger requests through a Lua agent. Each public method builds a
 * HashMap of string parameters and passes it, with an action name such as "login" or
 * "passengerAdd", to a new LuaAgentCaller. The agent's start and completion events are relayed to
 * the caller's TrainLuaSenderCallback through the inherited static helpers startRun and complete.
 * One shared instance is created lazily by getInstance, and the Fragment overload also runs
 * checkNetworkState on every call. Login and the add, edit and delete passenger requests pass
 * failures to _showMessage together with an optional progress dialog. Where sent, checkType is
 * read from Train6Util.getCheckCodeRule at call time.
 */
package ctrip.android.train.lua.sender;

import android.support.v4.app.Fragment;

import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.train.lua.LuaAgentCaller;
import ctrip.android.train.lua.LuaAgentCallback;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train6.model.AgentResponseModel;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.util.Train6Util;

import java.util.HashMap;

import org.json.JSONObject;

public class TrainLuaUserSender
extends LuaSenderBase {
    /**
     * Static flag that mobileInit sets after its request is issued, so later calls send nothing;
     * it is public and non-final, so any caller can also reset it.
     */
    public static boolean bMobileInit = false;
    /**
     * Shared instance created on first use by either getInstance overload and reused afterwards.
     */
    private static TrainLuaUserSender sender = null;

    /**
     * Returns the shared instance, creating it if needed, and then calls checkNetworkState with
     * the fragment on every call, even when the instance already existed.
     */
    public static TrainLuaUserSender getInstance(Fragment fragment) {
        if (sender == null) {
            sender = new TrainLuaUserSender();
        }
        checkNetworkState(fragment);
        return sender;
    }

    /**
     * Same lazy creation as the Fragment overload, but without the network check.
     */
    public static TrainLuaUserSender getInstance() {
        if (sender == null) {
            sender = new TrainLuaUserSender();
        }
        return sender;
    }

    /**
     * The "mobileInit" request is given an empty callback, so its outcome is not observed. If the
     * call throws, the flag is never set, so a later call tries again.
     */
    public void mobileInit() {
        try {
            if (!bMobileInit) {
                new LuaAgentCaller().call("mobileInit", new LuaAgentCallback(){});
                bMobileInit = true;
                return;
            }
        }
        catch (Exception exception) {
            return;
        }
    }

    /**
     * Returns an empty string without contacting the agent when checkRequest fails; otherwise
     * returns what LuaAgentCaller.call returns for the "login" action. The password goes under the
     * key passWord, and the check code rule is sent in its String.valueOf form, for example a rule
     * of 2 is sent as "2".
     */
    public String login(String userName, String password, String randCode, final CtripProcessDialogFragmentV2 ctripProcessDialogFragmentV2, final TrainLuaSenderCallback trainLuaSenderCallback) {
        if (!this.checkRequest()) {
            return "";
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("userName", userName);
        hashMap.put("passWord", password);
        hashMap.put("randCode", randCode);
        hashMap.put("checkType", String.valueOf(Train6Util.getCheckCodeRule()));
        return new LuaAgentCaller().call(hashMap, "login", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                TrainLuaUserSender.complete(trainLuaSenderCallback, agentResponseModel);
            }

            @Override
            public void onFail(Object object) {
                TrainLuaUserSender._showMessage(trainLuaSenderCallback, object, ctripProcessDialogFragmentV2);
            }

            @Override
            public void onStart(Object object) {
                // Runs the base onStart before forwarding the start object itself; the other
                // methods here that handle start pass null to startRun and skip the super call.
                super.onStart(object);
                TrainLuaUserSender.startRun(trainLuaSenderCallback, object);
            }
        });
    }

    /**
     * When the flag is true, autoCheckCode "1" is added; when false, the key is left out entirely.
     * Failures are ignored, so the callback gets no completion on fail.
     */
    public void autoGetLoginRandCode(final TrainLuaSenderCallback trainLuaSenderCallback, boolean autoCheckCode) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (autoCheckCode) {
            hashMap.put("autoCheckCode", "1");
        }
        hashMap.put("checkType", String.valueOf(Train6Util.getCheckCodeRule()));
        new LuaAgentCaller().call(hashMap, "checknoLogin", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                // Starts from the whole response and swaps in dataInfo only when the response is
                // non-null, ok and has a JSONObject dataInfo. The callback can therefore receive
                // either that JSONObject or the AgentResponseModel, which may be null.
                Object result = agentResponseModel;
                if (agentResponseModel != null) {
                    if (agentResponseModel.isOk()) {
                        if (agentResponseModel.dataInfo instanceof JSONObject) {
                            try {
                                result = agentResponseModel.dataInfo;
                            }
                            catch (Exception exception) {
                                result = agentResponseModel;
                            }
                        }
                    }
                }
                TrainLuaUserSender.complete(trainLuaSenderCallback, result);
            }

            @Override
            public void onFail(Object object) {
            }

            @Override
            public void onStart(Object object) {
                TrainLuaUserSender.startRun(trainLuaSenderCallback, null);
            }
        });
    }

    /**
     * Calls trainLuaSenderCallback.onComplete directly rather than through complete, so the
     * callback must be non-null; start and failure events are not passed on.
     */
    public void loginOut(final TrainLuaSenderCallback trainLuaSenderCallback) {
        new LuaAgentCaller().call("loginOut", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                trainLuaSenderCallback.onComplete(agentResponseModel);
            }

            @Override
            public void onFail(Object object) {
            }

            @Override
            public void onStart(Object object) {
            }
        });
    }

    /**
     * Sends the same parameters as autoGetLoginRandCode but to "checknoBook". Unlike that method,
     * any response that is not an ok JSONObject reaches complete as null rather than as the raw
     * response.
     */
    public void autoGetBookValidateCode(final TrainLuaSenderCallback trainLuaSenderCallback, boolean autoCheckCode) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (autoCheckCode) {
            hashMap.put("autoCheckCode", "1");
        }
        hashMap.put("checkType", String.valueOf(Train6Util.getCheckCodeRule()));
        new LuaAgentCaller().call(hashMap, "checknoBook", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                if (agentResponseModel != null && agentResponseModel.isOk() && agentResponseModel.dataInfo instanceof JSONObject) {
                    try {
                        // After the JSONObject has been delivered, the early return keeps the null
                        // completion below from also running.
                        JSONObject dataInfo = (JSONObject)agentResponseModel.dataInfo;
                        TrainLuaUserSender.complete(trainLuaSenderCallback, dataInfo);
                        return;
                    }
                    catch (Exception exception) {
                        return;
                    }
                }
                TrainLuaUserSender.complete(trainLuaSenderCallback, null);
            }

            @Override
            public void onFail(Object object) {
            }

            @Override
            public void onStart(Object object) {
                TrainLuaUserSender.startRun(trainLuaSenderCallback, null);
            }
        });
    }

    /**
     * Sends "passengerList" with no parameters; when a dialog is given, it is dismissed only after
     * complete has run for the response.
     */
    public void getPassengerList(final CtripProcessDialogFragmentV2 ctripProcessDialogFragmentV2, final TrainLuaSenderCallback trainLuaSenderCallback) {
        new LuaAgentCaller().call("passengerList", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                TrainLuaUserSender.complete(trainLuaSenderCallback, agentResponseModel);
                if (ctripProcessDialogFragmentV2 != null) {
                    ctripProcessDialogFragmentV2.dismissSelf();
                }
            }

            @Override
            public void onFail(Object object) {
            }

            @Override
            public void onStart(Object object) {
                TrainLuaUserSender.startRun(trainLuaSenderCallback, null);
            }
        });
    }

    /**
     * The model and its passportType must be non-null, because fields are read from the model and
     * equals is called on the type.
     */
    public void addPassenger(TrainPassengerViewModel trainPassengerViewModel, final CtripProcessDialogFragmentV2 ctripProcessDialogFragmentV2, final TrainLuaSenderCallback trainLuaSenderCallback) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("passengerType", trainPassengerViewModel.ticketType);
        hashMap.put("passengerName", trainPassengerViewModel.nameCN);
        // Two specific passport type values are replaced by two other fixed values before sending,
        // and any other type is sent unchanged; editPassenger applies the same mapping to both its
        // new and old types.
        if (trainPassengerViewModel.passportType.equals("\u56de\u4e61\u8bc1")) {
            hashMap.put("passportType", "\u6e2f\u6fb3\u901a\u884c\u8bc1");
        } else if (trainPassengerViewModel.passportType.equals("\u53f0\u80de\u8bc1")) {
            hashMap.put("passportType", "\u53f0\u6e7e\u901a\u884c\u8bc1");
        } else {
            hashMap.put("passportType", trainPassengerViewModel.passportType);
        }
        hashMap.put("passportCode", trainPassengerViewModel.passportValue);
        hashMap.put("birthDate", trainPassengerViewModel.birthday);
        new LuaAgentCaller().call(hashMap, "passengerAdd", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                // The callback runs first and the dialog is dismissed afterwards; on failure the
                // dialog goes to _showMessage instead.
                TrainLuaUserSender.complete(trainLuaSenderCallback, agentResponseModel);
                if (ctripProcessDialogFragmentV2 != null) {
                    ctripProcessDialogFragmentV2.dismissSelf();
                }
            }

            @Override
            public void onFail(Object object) {
                TrainLuaUserSender._showMessage(trainLuaSenderCallback, object, ctripProcessDialogFragmentV2);
            }

            @Override
            public void onStart(Object object) {
                TrainLuaUserSender.startRun(trainLuaSenderCallback, null);
            }
        });
    }

    /**
     * oldPassengerName, oldPassportType and oldPassportCode are sent alongside the new values
     * taken from the model.
     */
    public void editPassenger(TrainPassengerViewModel trainPassengerViewModel, String oldPassengerName, String oldPassportType, String oldPassportCode, final CtripProcessDialogFragmentV2 ctripProcessDialogFragmentV2, final TrainLuaSenderCallback trainLuaSenderCallback) {
        // Builds the same new-value keys as addPassenger except birthDate, which is not sent here.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("passengerType", trainPassengerViewModel.ticketType);
        hashMap.put("passengerName", trainPassengerViewModel.nameCN);
        if (trainPassengerViewModel.passportType.equals("\u56de\u4e61\u8bc1")) {
            hashMap.put("passportType", "\u6e2f\u6fb3\u901a\u884c\u8bc1");
        } else if (trainPassengerViewModel.passportType.equals("\u53f0\u80de\u8bc1")) {
            hashMap.put("passportType", "\u53f0\u6e7e\u901a\u884c\u8bc1");
        } else {
            hashMap.put("passportType", trainPassengerViewModel.passportType);
        }
        hashMap.put("passportCode", trainPassengerViewModel.passportValue);
        hashMap.put("oldPassengerName", oldPassengerName);
        // oldPassportType must be non-null. It goes through the same two-value remapping as the new
        // passport type, so old and new types are sent in the same form.
        if (oldPassportType.equals("\u56de\u4e61\u8bc1")) {
            hashMap.put("oldPassportType", "\u6e2f\u6fb3\u901a\u884c\u8bc1");
        } else if (oldPassportType.equals("\u53f0\u80de\u8bc1")) {
            hashMap.put("oldPassportType", "\u53f0\u6e7e\u901a\u884c\u8bc1");
        } else {
            hashMap.put("oldPassportType", oldPassportType);
        }
        // The old passport code is sent exactly as given, with no remapping.
        hashMap.put("oldPassportCode", oldPassportCode);
        new LuaAgentCaller().call(hashMap, "passengerEdit", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                TrainLuaUserSender.complete(trainLuaSenderCallback, agentResponseModel);
                if (ctripProcessDialogFragmentV2 != null) {
                    ctripProcessDialogFragmentV2.dismissSelf();
                }
            }

            @Override
            public void onFail(Object object) {
                TrainLuaUserSender._showMessage(trainLuaSenderCallback, object, ctripProcessDialogFragmentV2);
            }

            @Override
            public void onStart(Object object) {
                TrainLuaUserSender.startRun(trainLuaSenderCallback, null);
            }
        });
    }

    /**
     * Unconditionally asks for automatic check code handling on "checknoResign", and builds
     * checkType by string concatenation, which gives the same text as String.valueOf. The callback
     * gets the dataInfo JSONObject, or null when the response is missing, not ok or has a dataInfo
     * that is not a JSONObject.
     */
    public void getResignRandCode(final TrainLuaSenderCallback trainLuaSenderCallback) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("autoCheckCode", "1");
        hashMap.put("checkType", "" + Train6Util.getCheckCodeRule());
        new LuaAgentCaller().call(hashMap, "checknoResign", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                JSONObject dataInfo = null;
                if (agentResponseModel != null && agentResponseModel.isOk() && agentResponseModel.dataInfo instanceof JSONObject) {
                    try {
                        dataInfo = (JSONObject)agentResponseModel.dataInfo;
                    }
                    catch (Exception exception) {
                        dataInfo = null;
                    }
                }
                TrainLuaUserSender.complete(trainLuaSenderCallback, dataInfo);
            }

            @Override
            public void onFail(Object object) {
            }

            @Override
            public void onStart(Object object) {
                TrainLuaUserSender.startRun(trainLuaSenderCallback, null);
            }
        });
    }

    /**
     * PubFun.getPassportInfo is called on the model before any field is read, so whatever it sets
     * is included in the request. The name comes from getBookName rather than nameCN, and unlike
     * add and edit, no passport type remapping is applied.
     */
    public void delPassenger(TrainPassengerViewModel trainPassengerViewModel, final CtripProcessDialogFragmentV2 ctripProcessDialogFragmentV2, final TrainLuaSenderCallback trainLuaSenderCallback) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        PubFun.getPassportInfo(trainPassengerViewModel);
        hashMap.put("passengerType", trainPassengerViewModel.ticketType);
        hashMap.put("passengerName", trainPassengerViewModel.getBookName());
        hashMap.put("passportType", trainPassengerViewModel.passportType);
        hashMap.put("passportCode", trainPassengerViewModel.passportValue);
        new LuaAgentCaller().call(hashMap, "passengerDel", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                TrainLuaUserSender.complete(trainLuaSenderCallback, agentResponseModel);
                if (ctripProcessDialogFragmentV2 != null) {
                    ctripProcessDialogFragmentV2.dismissSelf();
                }
            }

            @Override
            public void onFail(Object object) {
                TrainLuaUserSender._showMessage(trainLuaSenderCallback, object, ctripProcessDialogFragmentV2);
            }

            @Override
            public void onStart(Object object) {
                TrainLuaUserSender.startRun(trainLuaSenderCallback, null);
            }
        });
    }

    /**
     * Sends only the credentials to "autoLogin12306", with no checkRequest guard and no checkType,
     * and returns nothing; the raw response goes to complete and failures are not reported.
     */
    public void autoLogin12306(String userName, String password, final TrainLuaSenderCallback trainLuaSenderCallback) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("userName", userName);
        hashMap.put("passWord", password);
        new LuaAgentCaller().call(hashMap, "autoLogin12306", new LuaAgentCallback(){

            @Override
            public void onComplete(AgentResponseModel agentResponseModel) {
                TrainLuaUserSender.complete(trainLuaSenderCallback, agentResponseModel);
            }

            @Override
            public void onFail(Object object) {
            }

            @Override
            public void onStart(Object object) {
                TrainLuaUserSender.startRun(trainLuaSenderCallback, null);
            }
        });
    }

}
