/*
 * Keeps one invoice mailing address in three places: the public fields, a
 * CustomerAddressItemModel, and per-user records under the "InvoiceCacheBean" group. The
 * constructor loads the fields from the records through clean, which builds itemMode only when
 * every text field is filled. itemSetup copies a chosen itemMode into the fields, and save writes
 * the fields back as one record per key. reset drops the instance, so the next getInstance reloads
 * from storage.
 */
package ctrip.android.train.view.util;

import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.train.business.basic.model.UserSelectRecord;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.utils.PubFun;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

public class TrainInvoiceRecordUtil {

    private static TrainInvoiceRecordUtil instance = null;
    /**
     * Neither save nor clean reads or writes this flag, so it keeps its value only for the life of
     * the instance.
     */
    public String isNeed = "F";
    public String title = "";
    public CustomerAddressItemModel itemMode = null;

    public String address;
    public String recipient;
    public String postCode;
    public String provinceName;
    public String cityName;
    public String cantonName;
    public String mobilephone;
    public int infoId;

    /**
     * The fields start as "" and clean then overwrites them with stored values, or "" for keys
     * that have no record.
     */
    public TrainInvoiceRecordUtil() {
        address = "";
        recipient = "";
        postCode = "";
        provinceName = "";
        cityName = "";
        cantonName = "";
        mobilephone = "";
        clean();
    }

    public static TrainInvoiceRecordUtil getInstance() {
        if (instance == null) {
            instance = new TrainInvoiceRecordUtil();

        }
        return instance;
    }

    /**
     * Does nothing when itemMode is null; infoId is taken from the model's inforID.
     */
    public void itemSetup() {
        if (itemMode != null) {
            address = itemMode.address;
            cantonName = itemMode.cantonName;
            cityName = itemMode.cityName;
            provinceName = itemMode.provinceName;
            postCode = itemMode.postCode;
            recipient = itemMode.recipient;
            infoId = itemMode.inforID;
            mobilephone = itemMode.mobilephone;
        }
    }

    /**
     * Reloads every field for the current user and rebuilds itemMode. With no infoId record,
     * infoId keeps its previous value.
     */
    public void clean() {
        address = getFromRecord("address");
        String tmpStr = getFromRecord("infoId");
        if (!StringUtil.emptyOrNull(tmpStr)) {
            infoId = StringUtil.toInt(tmpStr);
        }
        cantonName = getFromRecord("cantonName");
        cityName = getFromRecord("cityName");
        provinceName = getFromRecord("provinceName");
        postCode = getFromRecord("postCode");
        recipient = getFromRecord("recipient");
        mobilephone = getFromRecord("mobilephone");
        LogUtil.e(address + "==address==" + cityName + "==cityName==" + provinceName + "==provinceName==" +
                postCode + "==postCode==" + recipient + "==recipient==" + isNeed + "==isNeed==" +
                "==cantonName==" + cantonName + "==infoId==" + infoId + "==mobilephone==" + mobilephone);
        // isValid ignores infoId, so an address with infoId 0 still produces a model.
        if (this.isValid()) {
            itemMode = new CustomerAddressItemModel();
            itemMode.address = address;
            itemMode.cantonName = cantonName;
            itemMode.cityName = cityName;
            itemMode.provinceName = provinceName;
            itemMode.postCode = postCode;
            itemMode.recipient = recipient;
            itemMode.inforID = infoId;
            itemMode.mobilephone = mobilephone;
        } else {
            itemMode = null;
        }
    }

    public boolean isValid() {
        boolean isValid = false;
        if (!StringUtil.emptyOrNull(address) && !StringUtil.emptyOrNull(cantonName) &&
                !StringUtil.emptyOrNull(cityName) && !StringUtil.emptyOrNull(provinceName) &&
                !StringUtil.emptyOrNull(postCode) && !StringUtil.emptyOrNull(recipient) &&
                !StringUtil.emptyOrNull(mobilephone)) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Records are keyed by PubFun.getUidForSave() through saveToRecord. infoId is stored as text,
     * e.g. 0 becomes "0", which clean parses back with StringUtil.toInt.
     */
    public void save(String uid) {
        saveToRecord("address", address);
        saveToRecord("cantonName", cantonName);
        saveToRecord("cityName", cityName);
        saveToRecord("provinceName", provinceName);
        saveToRecord("postCode", postCode);
        saveToRecord("recipient", recipient);
        saveToRecord("mobilephone", mobilephone);
        saveToRecord("infoId", String.valueOf(infoId));
    }

    public void saveToRecord(String key, String value) {
        UserSelectRecord record = new UserSelectRecord();
        record.setCacheBeanName("InvoiceCacheBean");
        record.setItem_key(key);
        record.setItem_value(value);
        record.setUserid(PubFun.getUidForSave());
        TrainSaveRecordUtil.saveRecord(record);
    }

    /**
     * Returns "" when no record exists for the current user and key.
     */
    public String getFromRecord(String key) {
        UserSelectRecord record = TrainDBUtil.getUserInfoByKey(PubFun.getUidForSave(), "InvoiceCacheBean", key);
        return (record != null) ? record.getItem_value() : "";
    }

    /**
     * Clears only the static reference; code that already holds the old object keeps it.
     */
    public void reset() {
        instance = null;
    }
}
