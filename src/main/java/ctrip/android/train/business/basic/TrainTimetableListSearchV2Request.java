/*
 * Holds the query for one train's stop timetable. serviceVersion and trainNumber are required,
 * while the two station names and the date are optional. Fields go out in index order 0 to 4.
 * departDate is marked as a DateTime with pattern yyyyMMdd, although it is held as a String.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 车次站点时刻表
* 版本2
* TrainTimetableListSearchV2
*/
public class TrainTimetableListSearchV2Request extends CtripBusinessBean implements Cloneable {
    /*
    * 交易流程业务编码
    * true   int
    * @default 0
    */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;
    /*
    * 车次编号
    * true   String
    * @default empty
    */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    /*
    * 出发地名称
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    /*
    * 目的地名称
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arrStation = "";
    /*
    * 出发日期
    * false   string
    * @default empty
    */
    @SerializeField(format = "yyyyMMdd", index = 4, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String departDate = "";


    /**
     * Sets service code 25100202, which the matching response class also uses.
     */
    public TrainTimetableListSearchV2Request(){
        super.realServiceCode = "25100202";
    }

    /**
     * A shallow copy is enough here because every field is an int or an immutable String.
     */
    @Override
    public TrainTimetableListSearchV2Request clone() {
        // Returned as null if super.clone throws.
        TrainTimetableListSearchV2Request cloneObj = null;
        try {
            cloneObj = (TrainTimetableListSearchV2Request) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
