/*
 * Describes one time choice: an integer value, its display name and whether it is the default. All
 * three fields are required, and clone returns a copy, or null when cloning fails.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * isDefault is a flag on each item, so a list of these may hold several defaults or none; nothing
 * here limits it to exactly one.
 */
public class JLKeepTimeInfoModel extends CtripBusinessBean implements Cloneable {
    /**
     * 耽搁时间值
     */
    @SerializeField(require = true, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Int10)
    public int keepTimeValue = 0;
    /**
     * 耽搁时间名称
     */
    @SerializeField(require = true, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String keepTimeName = "";
    /**
     * 是否默认值
     */
    @SerializeField(require = true, length = 0, index = 2, format = "", serverType = "", type = SerializeType.Boolean)
    public boolean isDefault = false;

    public JLKeepTimeInfoModel() {
        this.realServiceCode = "25100403";
    }

    @Override
    public JLKeepTimeInfoModel clone() {
        JLKeepTimeInfoModel object = null;
        try {
            object = (JLKeepTimeInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
