/*
 * Request bean for validating contacts. It holds a required service version, the account name and
 * password strings, a contact mobile number, and a required list of TrainValidateContactModel
 * entries at indexes 0 to 4. The constructor sets the service code shared with
 * TrainPushValidateContactResponse. clone() takes super.clone() and then assigns the list field
 * from BusinessListUtil.cloneList, so the copy's list comes from that helper.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainValidateContactModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 验证联系人
 */
public class TrainPushValidateContactRequest extends CtripBusinessBean implements Cloneable {

    /**
     * 服务端版本
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * Description : 账号名
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userName12306 = "";

    /**
     * Description : 账号密码
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userPass12306 = "";

    /**
     * Description : 联系人手机号
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String contactMobile = "";

    /**
     * Description : 联系人信息列表
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "TrainValidateContact", type = SerializeType.List)
    public ArrayList<TrainValidateContactModel> trainContactList = new ArrayList<>();


    public TrainPushValidateContactRequest() {
        super.realServiceCode = "25106101";
    }

    @Override
    public TrainPushValidateContactRequest clone() {
        TrainPushValidateContactRequest object = null;
        try {
            object = (TrainPushValidateContactRequest) super.clone();
            // This must run after super.clone() has produced object. If cloneList throws, the
            // catch lets the copy be returned with the list reference super.clone() left. If
            // super.clone() itself throws, null is returned. The list field starts empty, not
            // null, even though it is marked required.
            object.trainContactList = BusinessListUtil.cloneList(trainContactList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
