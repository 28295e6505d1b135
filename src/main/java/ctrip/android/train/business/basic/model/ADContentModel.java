/*
 * Describes one advertisement from a reply: a type code, image and link addresses, a title, body
 * text, a wait time and a load-tracking address. All seven fields are optional and start as empty
 * strings or 0. clone is a plain shallow copy.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * adType holds its code as a String, so comparisons against the codes listed in its comment must
 * use string values such as "1", not ints. adWaitTime is an int count of milliseconds.
 */
public class ADContentModel extends CtripBusinessBean implements Cloneable {
    /*
    * 广告类型：1：开屏图片广告，2：开屏文字广告，3：支付广告
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String adType = "";
    /*
    * 广告图片地址url
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String adImageUrl = "";
    /*
    * 广告图片跳转链接
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String adLinkUrl = "";
    /*
    * 广告标题
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String adTitle = "";
    /*
    * 广告内容
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String adContext = "";
    /*
    * 等待的时长  毫秒
    * false   Int
    * @default 0
    */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int adWaitTime = 0;
    /*
    * 广告加载跟踪地址，AdLoadTrackUrl
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String adLoadTrackUrl = "";


    /**
     * Every instance carries service code 25101601.
     */
    public ADContentModel(){
        super.realServiceCode = "25101601";
    }

    /**
     * All fields are Strings or an int, so the shallow copy from super.clone leaves no shared
     * mutable state.
     */
    @Override
    public ADContentModel clone() {
        // Returned as null if super.clone throws.
        ADContentModel cloneObj = null;
        try {
            cloneObj = (ADContentModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
