/*
 * Supplies a shared base for the train screens. It derives a short page name from the runtime
 * class. When a page launched with request code 1002 returns, it passes that page's result to the
 * JavaScript rule engine under the callback id held in AppUtil.cbId_rule. The other lifecycle
 * overrides only delegate to the superclass, and the empty rule and script-parameter hooks are
 * left for subclasses to fill.
 */
package ctrip.android.train.view.activity;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.train.jsc.business.RuleInteface;
import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.train.jsc.JSFactory;
import ctrip.android.train.train6.model.Train6Result;
import ctrip.android.train.utils.AppUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainBaseActivity extends CtripBaseActivity {

    /**
     * Works on the runtime subclass name, e.g.
     * ctrip.android.train.view.activity.TrainInquireActivity becomes TrainInquireActivity, then
     * trainInquireActivity, then trainInquire after the eight-character suffix is cut.
     */
    protected String getActivityName() {
        String activityName = this.getClass().getName();
        if (activityName.lastIndexOf('.') > 0)
            activityName = activityName.substring(activityName.lastIndexOf('.') + 1);
        activityName = activityName.substring(0, 1).toLowerCase() + activityName.substring(1);
        if (activityName.endsWith("Activity"))
            activityName = activityName.substring(0, activityName.length() - 8);

        return activityName;
    }

    private RuleInteface getRuleServer() {
        return HuocheService.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    protected void initScriptParams(String param) {
    }

    protected void initScriptParams(JSONObject param) {
    }

    protected void afterCreateRule(Train6Result resultBack) {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    protected void afterResumeRule(Train6Result resultBack) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void afterPauseRule(Train6Result resultBack) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002: result of a scheme page opened from the JS rule engine
        if (requestCode == 1002) {
            // The callback id is read once, before either branch, so the success path and the
            // cancel path answer the same pending JS call.
            long cbId_rule = AppUtil.cbId_rule;
            JSONObject obj = null;
            if (resultCode != RESULT_CANCELED) {
                String strResult = "";
                // A null intent or an empty extra leaves strResult empty, which yields an empty
                // JSONObject without a parse attempt.
                if (data != null && !StringUtil.emptyOrNull(data.getStringExtra("js_callbackvalue"))) {
                    strResult = data.getStringExtra("js_callbackvalue");
                }
                try {
                    obj = !StringUtil.emptyOrNull(strResult) ? new JSONObject(strResult) : new JSONObject();
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException(this.getClass().getName(), "onActivityResult", e);
                    obj = new JSONObject();
                }
                // The result object goes in the third argument with null in the second; the cancel
                // branch below uses the two-argument form instead.
                JSFactory.jsContext().callBackToJs(cbId_rule, null, obj);
            } else {
                // A cancelled page reports code "0" with an empty message.
                obj = new JSONObject();
                try {
                    obj.put("code", "0");
                    obj.put("message", "");
                } catch (JSONException e) {
                    TrainExceptionLogUtil.logException(this.getClass().getName(), "onActivityResult", e);
                }
                JSFactory.jsContext().callBackToJs(cbId_rule, obj);
            }
        }

        // The superclass runs for every request code, including 1002, after any JS callback.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
