/*
 * Describes one seat class offer: ticket id, whether it can be booked, seat type id and name,
 * price and remaining count. The indexes run 0, 1, 2, 4, 5, 6, so no field is declared at position
 * 3. price is a PriceType with pattern #0.#, and clone copies one level deep.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Per each field's SerializeField, quantity is declared with length 4, while ticketId and
 * seatTypeId use length 10.
 */
public class SeatItemInforModel extends CtripBusinessBean implements Cloneable {
    /*
    * 票ID
    * false   Int32，长度10
    * @default 0
    */
    @SerializeField(format = "", index = 0, length = 10, require = false, serverType = "Int32", type = SerializeType.Default)
    public int ticketId = 0;
    /*
    * 是否可预订
    * false   Boolean，长度1
    * @default false
    */
    @SerializeField(format = "", index = 1, length = 1, require = false, serverType = "Boolean", type = SerializeType.Default)
    public boolean bookable = false;
    /*
    * 座位类型
    * false   Int32，长度10
    * @default 0
    */
    @SerializeField(format = "", index = 2, length = 10, require = false, serverType = "Int32", type = SerializeType.Default)
    public int seatTypeId = 0;


    /*
    * 座位类型名称
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String seatTypeName = "";
    /*
    * 票价
    * false   Decimal，长度16，精度1
    * @default empty
    */
    @SerializeField(format = "#0.#", index = 5, length = 16, require = false, serverType = "Decimal", type = SerializeType.Price)
    public PriceType price = new PriceType();
    /*
    * 余票数量
    * false   Int32，长度4
    * @default 0
    */
    @SerializeField(format = "", index = 6, length = 4, require = false, serverType = "Int32", type = SerializeType.Default)
    public int quantity = 0;


    /**
     * Every instance carries service code 25100101.
     */
    public SeatItemInforModel(){
        super.realServiceCode = "25100101";
    }

    /**
     * super.clone copies the price reference, so the copy and the original share one PriceType
     * object.
     */
    @Override
    public SeatItemInforModel clone() {
        // Returned as null if super.clone throws.
        SeatItemInforModel cloneObj = null;
        try {
            cloneObj = (SeatItemInforModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
