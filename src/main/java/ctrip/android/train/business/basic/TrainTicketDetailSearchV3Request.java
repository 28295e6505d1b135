package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 余票情况列表
* 版本3
* TrainTicketDetailSearchV3
*/
public class TrainTicketDetailSearchV3Request extends CtripBusinessBean implements Cloneable {
    /*
    * 交易流程业务编码
    * true   int
    * @default 0
    */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;
    /*
    * 车次编号列表
    * true   String
    * @default empty
    */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    /*
    * 出发地名称
    * true   String
    * @default empty
    */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    /*
    * 目的地名称
    * true   String
    * @default empty
    */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    /*
    * 座位等级列表 CCRC
    * true   string
    * @default empty
    */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String seatType = "";
    /*
    * 车票预订类型  ONLINE
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderType = "";
    /*
    * 是否C端会员
    * true   bool
    * @default false
    */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isCtripMember = false;
    /*
    * 出发日期     yyyy-MM-dd
    * true   string
    * @default empty
    */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    /*
    * 0:12306 1:Ctrip
    * false   Int
    * @default 0
    */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int vendorID = 0;
    /*
    * 出发时间段:上午/下午/晚上    HH:mm/HH:mm/HH:mm
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    /*
    * 高铁城市ID
    * false   Int
    * @default 0
    */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int areaID = 0;


    /**
     * The request and TrainTicketDetailSearchV3Response both set realServiceCode to "25100403".
     * Keep the two equal if either changes. Every field starts as "", 0 or false, so a field left
     * unset holds that value and is never null.
     */
    public TrainTicketDetailSearchV3Request(){
        super.realServiceCode = "25100403";
    }

    /**
     * Every field here is a primitive or a String, with no list or nested model. So nothing is
     * reassigned after super.clone, unlike in the response.
     */
    @Override
    public TrainTicketDetailSearchV3Request clone() {
        TrainTicketDetailSearchV3Request cloneObj = null;
        try {
            cloneObj = (TrainTicketDetailSearchV3Request) super.clone();
        } catch (Exception e) {
            // If super.clone throws, the trace is printed and null is returned, so callers must
            // check the result for null.
            e.printStackTrace();
        }
        return cloneObj;
    }
}
