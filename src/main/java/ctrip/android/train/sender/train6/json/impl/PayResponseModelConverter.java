/*
 * Reads a payment response JSON into a PayResponseModel: the url, the method, a postParams object
 * flattened into a string map, and an interceptFlags array turned into a list of strings. putData
 * writes nothing, so toJson yields an empty object.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.PayResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayResponseModelConverter extends SimpleConverter<PayResponseModel>
{

    @Override
    public void putData(JSONObject jsonObject, PayResponseModel model)
    {
    }

    @Override
    public PayResponseModel newObject(JSONObject jsonObject)
    {
        PayResponseModel payResponseModel = new PayResponseModel();
        // Any failure stops filling at that point and returns the partly filled model.
        // Fields set before the failure are kept. A missing postParams object leaves payParams unset.
        try {
            payResponseModel.setPayUrl(jsonObject.optString("url"));
            payResponseModel.setPayMethod(jsonObject.optString("method"));
            JSONObject postParams = jsonObject.optJSONObject("postParams");
            if (postParams != null) {
                payResponseModel.setPayParams(jsonObj2HashMap(postParams));
            }
            // When interceptFlags is absent, optJSONArray returns null; jsonObj2ArrayList catches
            // the resulting NullPointerException and returns an empty list, so successFlag becomes
            // [] rather than staying unset.
            payResponseModel.setSuccessFlag(jsonObj2ArrayList(jsonObject.optJSONArray("interceptFlags")));
        } catch (Exception ignored) {
        }
        return payResponseModel;
    }

    /**
     * Values are read with optString, so a non-string value becomes its text; for example,
     * {"amount": 5} gives "amount" mapped to "5".
     */
    private HashMap<String, String> jsonObj2HashMap(JSONObject jsonObject) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            postParams.put(key, jsonObject.optString(key));
        }
        return postParams;
    }

    /**
     * Each element is stored as its toString; a null array ends in the catch and returns the empty
     * list.
     */
    private ArrayList<String> jsonObj2ArrayList(JSONArray jsonArray) {
        ArrayList<String> interceptFlags = new ArrayList<String>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                interceptFlags.add(jsonArray.get(i).toString());
            }
        } catch (Exception ignored) {
        }
        return interceptFlags;
    }
}
