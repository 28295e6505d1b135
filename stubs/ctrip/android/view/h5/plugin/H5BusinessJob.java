// Stand-in for the host's H5 business job: the result listener type that H5 pages hand in.
package ctrip.android.view.h5.plugin;

import android.app.Activity;

import org.json.JSONObject;

public class H5BusinessJob {
    /** The host's H5 container hands a page's business call to its bundle's job; a job that has none fails. */
    public void doJob(Activity activity, String businessCode, JSONObject params, BusinessResultListener listener) {
        if (listener != null) listener.businessResult(eBusinessResultCode.BusinessResultCode_Fail, null, null);
    }

    public enum eBusinessResultCode {
        BusinessResultCode_Sucess, BusinessResultCode_Fail
    }

    public interface BusinessResultListener {
        void businessResult(eBusinessResultCode code, JSONObject result, Object extra);
    }
}
