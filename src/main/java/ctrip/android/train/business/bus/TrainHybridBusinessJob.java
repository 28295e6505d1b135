package ctrip.android.train.business.bus;

import android.app.Activity;

import org.json.JSONObject;

import ctrip.android.train.train6.business.HuocheService;
import ctrip.android.view.h5.plugin.H5BusinessJob;

/**
 * The train module's job for the host's H5 container ("train/hybridBusinessJob"): an H5 page's
 * business call runs as the rule action of the same name, and its result goes back to the page.
 */
public class TrainHybridBusinessJob extends H5BusinessJob {
    @Override
    public void doJob(Activity activity, String businessCode, JSONObject params, BusinessResultListener listener) {
        HuocheService.getInstance().callJSMethodForHybrid(businessCode, params == null ? new JSONObject() : params, null, listener);
    }
}
