package ctrip.android.train.lua;

import ctrip.android.train.sender.train6.model.AgentResponseModel;

/** Events of one Lua agent call; each hook does nothing unless overridden. */
public abstract class LuaAgentCallback {
    public void onStart(Object object) {
    }

    public void onMessage(Object object) {
    }

    public void onError(Object object) {
    }

    public void onFail(Object object) {
    }

    public void onResponse(AgentResponseModel agentResponseModel) {
    }

    public void onComplete(AgentResponseModel agentResponseModel) {
    }
}
