/*
 * Receives results from script: raw arguments, a Train6Result or a JSON object.
 */
package ctrip.android.train.jsc;

import ctrip.android.train.train6.model.Train6Result;

import org.json.JSONObject;

public interface JSCallback {
    void invoke(Object... args);

    void invoke(Train6Result JsonResult);

    void invoke(JSONObject jsonObject);
}
