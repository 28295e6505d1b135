/*
 * Response bean for app init info: a script info model, a list of app config models, an app config
 * version string and a notice info model. The clone method gives the copy cloned script and notice
 * models when they are non-null, and a config list from BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainAppConfigInfoModel;
import ctrip.android.train.business.basic.model.TrainNoticeInfoModel;
import ctrip.android.train.business.basic.model.TrainScriptInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainGetAppInitInfoResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TrainScriptInfo", type = SerializeType.NullableClass)
    public TrainScriptInfoModel scriptInfoModel = new TrainScriptInfoModel();
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "TrainAppConfigInfo", type = SerializeType.List)
    public ArrayList<TrainAppConfigInfoModel> appConfigList = new ArrayList<TrainAppConfigInfoModel>();
    /**
     * appConfigVersion at index 2 is a Dynamic string, like the request field of the same name.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String appConfigVersion = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "TrainNoticeInfo", type = SerializeType.NullableClass)
    public TrainNoticeInfoModel noticeInfoModel = new TrainNoticeInfoModel();

    public TrainGetAppInitInfoResponse() {
    }

    @Override
    public TrainGetAppInitInfoResponse clone() {
        TrainGetAppInitInfoResponse obj = null;
        try {
            obj = (TrainGetAppInitInfoResponse) super.clone();
            // Each nested model is null-checked before cloning, so a null script or notice model
            // is left as super.clone set it instead of stopping the copy partway through.
            if (this.scriptInfoModel != null) {
                obj.scriptInfoModel = this.scriptInfoModel.clone();
            }
            obj.appConfigList = BusinessListUtil.cloneList(this.appConfigList);
            if (this.noticeInfoModel != null) {
                obj.noticeInfoModel = this.noticeInfoModel.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
