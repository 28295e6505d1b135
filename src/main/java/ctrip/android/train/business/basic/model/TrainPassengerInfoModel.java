/*
 * Describes one passenger on a train order: the name as entered and as on the ID, ID type and
 * number, ticket type, birthday, route sequence, and seat details with a seat price held as
 * PriceType. Each public field carries a SerializeField index from 0 to 11. Indexes 0 to 7 are
 * marked required except xProductNum, and indexes 8 to 11 are optional. The constructor tags the
 * bean with the service code also used by TrainTicketInfoModel and TrainUnionInfoModel, and clone
 * gives a copy or null.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 乘客信息列表
 */
public class TrainPassengerInfoModel extends CtripBusinessBean implements Cloneable {

    /**
     * 乘客姓名
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String passengerName = "";

    /**
     * 证件姓名
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String passportName = "";

    /**
     * 证件类型
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int passportType = 0;

    /**
     * 证件号码
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String passportNo = "";

    /**
     * 票种
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int ticketType = 0;

    /**
     * 出生年月日
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String birthday = "";

    /**
     * 穿越或多选乘客时使用该字段
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int xProductNum = 0;

    /**
     * 路径顺序
     */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int routeSequence = 0;

    /**
     * 席位号
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatNo = "";

    /**
     * 席位价格（以分为单位返回）
     */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType realTicketPrice = new PriceType();

    /**
     * 座位数据如一等座等等
     */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatTypeName = "";

    /**
     * 高铁电子票电子车票号
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String longElectronicNumber = "";

    public TrainPassengerInfoModel() {
        // This is the same code value as in the ticket and union models of this package.
        super.realServiceCode = "25100603";
    }

    /**
     * Casts the superclass clone to this type. This method makes no new PriceType, so
     * realTicketPrice is copied only as whatever the superclass clone produces. Any exception
     * prints its trace and yields null.
     */
    @Override
    public TrainPassengerInfoModel clone() {
        TrainPassengerInfoModel ret = null;
        try {
            ret = (TrainPassengerInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

}
