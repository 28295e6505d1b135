package ctrip.android.train.view.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One choice inside a Train6ChooseModel row, marked when the user has picked it.
 */
public class Train6ChooseItemModel implements Serializable {

	public boolean choosed;

	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("choosed", choosed);
		} catch (Exception e) {
			jsonObject = new JSONObject();
		}
		return jsonObject;
	}
}
