/*
 * Keeps one shared in-memory copy of contactName, contactMobile and contact_Phone_Dis_Email,
 * loaded from and saved to a per-user record stored under the "ContactCacheBean" bean name and
 * KEY_COMMON_CONTACT. getInstance builds the object lazily, and the constructor calls clean, which
 * blanks the fields and then reloads them from the stored JSON; reset drops the instance so the
 * next getInstance reloads. save writes the fields back through toJSONObject. saveContactInfo
 * writes a record with its own key set (name, encrypted mobile, id card) to the same slot, and
 * getContactJsonStr returns that slot's raw text.
 */
package ctrip.android.train.view.util;

import ctrip.android.train.business.basic.model.UserSelectRecord;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.PubFun;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainContactRecordUtil {

    public static final String KEY_COMMON_CONTACT = "KEY_COMMON_CONTACT";
    public static final String EMPTY_CONTACTMOBILE = "empty_contactmobile";
    public static final String EMPTY_CONTACTPHONE_DIS_EMAIL = "empty_contactphone_dis_email";
    public static final String CONTACT_NAME_KEY = "contactName", CONTACT_MOBILE_KEY = "contactMobile", CONTACT_IDCARD_KEY = "contactIdcard";

    /**
     * Filled by fromJSONObject; they stay "" when no stored record exists or its text is not valid
     * JSON.
     */
    public String contactName = "", contactMobile = "", contact_Phone_Dis_Email = "";

    private static TrainContactRecordUtil instance;

    public static TrainContactRecordUtil getInstance() {
        if (instance == null) {
            instance = new TrainContactRecordUtil();
        }
        return instance;
    }

    private TrainContactRecordUtil() {
        clean();
    }

    /**
     * Although it clears the fields first, the method ends with the stored values whenever a
     * readable record exists, so it acts as a reload; with no record, all three fields stay "".
     */
    public void clean() {
        contactName = "";
        contactMobile = "";
        contact_Phone_Dis_Email = "";
        String value = null;
        // This read uses the "ContactCacheBean" bean name, the same one that save and
        // saveContactInfo write under.
        UserSelectRecord userSelectRecord = TrainDBUtil.getUserInfoByKey(PubFun.getUidForSave()
                , "ContactCacheBean", KEY_COMMON_CONTACT);
        if (userSelectRecord != null) {
            value = userSelectRecord.getItem_value();
        }
        if (value != null) {
            try {
                JSONObject obj = new JSONObject(value);
                fromJSONObject(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void save(String allValue) {
        String json = toJSONObject().toString();
        UserSelectRecord userSelectRecord = new UserSelectRecord();
        userSelectRecord.setCacheBeanName("ContactCacheBean");
        userSelectRecord.setItem_key(KEY_COMMON_CONTACT);
        userSelectRecord.setItem_value(json);
        userSelectRecord.setUserid(PubFun.getUidForSave());
        TrainSaveRecordUtil.saveRecord(userSelectRecord);
    }

    protected JSONObject toJSONObject() {
        HashMap map = new HashMap<String, Object>();
        map.put("contactName", contactName);
        map.put("contactMobile", contactMobile);
        map.put("contact_phone_dis_email", contact_Phone_Dis_Email);
        JSONObject object = new JSONObject(map);
        return object;
    }

    /**
     * getString throws on a missing key, so fields read before the first missing key keep their
     * new values and the rest keep what they had. For example, a record written by saveContactInfo
     * has no "contact_phone_dis_email" key, so only the name and mobile change.
     */
    protected void fromJSONObject(JSONObject obj) {
        if (obj != null) {
            try {
                contactName = obj.getString("contactName");
                contactMobile = obj.getString("contactMobile");
                contact_Phone_Dis_Email = obj.getString("contact_phone_dis_email");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only the static reference is cleared; the next getInstance call constructs a fresh object,
     * and its constructor reloads from storage.
     */
    public void reset() {
        instance = null;
    }

    public void saveContactInfo(String name, String phone, String idCard) {
        HashMap map = new HashMap<String, Object>();
        map.put(CONTACT_NAME_KEY, name);
        if (!StringUtil.emptyOrNull(phone)) {
            phone = PubFun.encrypt(phone);
        }
        // A null or empty phone is stored as the EMPTY_CONTACTMOBILE marker, so the stored mobile
        // value is never empty; a non-empty phone is stored only in its encrypted form.
        phone = phone == null || "".equals(phone) ? EMPTY_CONTACTMOBILE : phone;
        map.put(CONTACT_MOBILE_KEY, phone);
        map.put(CONTACT_IDCARD_KEY, idCard);
        JSONObject object = new JSONObject(map);
        String json = object.toString();
        UserSelectRecord userSelectRecord = new UserSelectRecord();
        userSelectRecord.setCacheBeanName("ContactCacheBean");
        userSelectRecord.setItem_key(KEY_COMMON_CONTACT);
        userSelectRecord.setItem_value(json);
        userSelectRecord.setUserid(PubFun.getUidForSave());
        TrainSaveRecordUtil.saveRecord(userSelectRecord);
    }

    /**
     * Returns the stored JSON text as it is, or null when the current user has no record.
     */
    public String getContactJsonStr() {
        String contactJson = null;
        UserSelectRecord contactSelectRecord = TrainDBUtil.getUserInfoByKey(PubFun.getUidForSave()
                , "ContactCacheBean", KEY_COMMON_CONTACT);
        if (contactSelectRecord != null) {
            contactJson = contactSelectRecord.getItem_value();
        }
        return contactJson;
    }
}
