/*
 * Holds one scenic name string, empty by default and without a SerializeField annotation. Its
 * typed clone returns null if super.clone() throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainScenicInfoModel extends CtripBusinessBean implements Cloneable {

    public String scenicName = "";

    public TrainScenicInfoModel() {
    }

    @Override
    public TrainScenicInfoModel clone() {
        TrainScenicInfoModel obj = null;
        try {
            obj = (TrainScenicInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
