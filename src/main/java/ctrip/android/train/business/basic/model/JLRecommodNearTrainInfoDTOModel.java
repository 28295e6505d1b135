/*
 * Holds the limits for recommending nearby trains: a required time-line string, earliest and
 * latest departure times, a maximum run time and a maximum ticket price. The times are plain
 * strings and the run time is an Int10 integer, so any parsing or unit handling happens outside
 * this class. clone copies only the bean and returns null if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class JLRecommodNearTrainInfoDTOModel extends CtripBusinessBean implements Cloneable {
    /**
     * This is the only required field; the four limits after it are optional and keep their
     * defaults (an empty string, 0 or a new PriceType) when absent.
     */
    @SerializeField(require = true, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Dynamic)
    public String jLRecommodNearTrainTimeLine = "";
    /**
     * 发车最早时间
     */
    @SerializeField(require = false, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String earliestDepartTime = "";
    /**
     * 发车最晚时间
     */
    @SerializeField(require = false, length = 0, index = 2, format = "", serverType = "", type = SerializeType.Dynamic)
    public String latestDepartTime = "";
    /**
     * 最大运行时间
     */
    @SerializeField(require = false, length = 0, index = 3, format = "", serverType = "", type = SerializeType.Int10)
    public int maxRunTime = 0;
    /**
     * 最高票价
     */
    @SerializeField(require = false, length = 0, index = 4, format = "", serverType = "", type = SerializeType.Price)
    public PriceType maxTicketPrice = new PriceType();

    public JLRecommodNearTrainInfoDTOModel() {
        this.realServiceCode = "25105302";
    }

    @Override
    public JLRecommodNearTrainInfoDTOModel clone() {
        JLRecommodNearTrainInfoDTOModel object = null;
        try {
            object = (JLRecommodNearTrainInfoDTOModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
