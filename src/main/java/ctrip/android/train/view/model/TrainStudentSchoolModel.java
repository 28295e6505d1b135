/*
 * A school pick for student tickets: the inherited name and pinyin fields plus station code and
 * province, given out either as one comma-joined line or as a JSON object holding the same six
 * values.
 */
package ctrip.android.train.view.model;

import org.json.JSONObject;

/**
 * 学校选择
 */
public class TrainStudentSchoolModel extends TrainStudentInfoBaseModel {

    public String stationTelecode	= "";
    public String provinceCode		= "";
    public String provinceName		= "";

    @Override
    public String toString() {
        return String.format("%s,%s,%s,%s,%s,%s", chineseName, allPin, simplePin, stationTelecode, provinceCode, provinceName);
    }

    public JSONObject getJsonFormat() {
        JSONObject jsonObject = new JSONObject();
        // The try is there because put declares the checked JSONException; on a failure the keys
        // already put are kept.
        try {
            jsonObject.put("stationTelecode", stationTelecode);
            jsonObject.put("chineseName", chineseName);
            jsonObject.put("allPin", allPin);
            jsonObject.put("simplePin", simplePin);
            jsonObject.put("provinceCode", provinceCode);
            jsonObject.put("provinceName", provinceName);
        } catch(Exception e) {
        }
        return jsonObject;
    }

}
