/*
 * Describes one order: its id, order time, status code and text, paid amount, the trip legs and a
 * contract number. Like ItineraryItemModel, it declares wire types through serverType with
 * SerializeType.Default and fixed lengths. The exception is price, which is a String typed Decimal
 * with length 16 and pattern #0.#. clone copies the fields and then gives the copy its own
 * itinerary list.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * In DecimalFormat syntax, the pattern #0.# keeps at least one integer digit and at most one
 * decimal place. So an amount of 12.0 would read "12", and 12.5 stays "12.5".
 */
public class OrderItemInforModel extends CtripBusinessBean implements Cloneable {
    /*
    * 订单ID
    * false   Int32，长度10
    * @default 0
    */
    @SerializeField(format = "", index = 0, length = 10, require = false, serverType = "Int32", type = SerializeType.Default)
    public int orderId = 0;
    /*
    * 下单日期(yyyyMMddHHmmss)
    * false   DateTime，长度14
    * @default empty
    */
    @SerializeField(format = "yyyyMMddHHmmss", index = 1, length = 14, require = false, serverType = "DateTime", type = SerializeType.Default)
    public String orderDate = "";
    /*
    * 订单状态
    * false   Int32，长度10
    * @default 0
    */
    @SerializeField(format = "", index = 2, length = 10, require = false, serverType = "Int32", type = SerializeType.Default)
    public int orderStatus = 0;
    /*
    * 订单状态描述
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String orderStatusRemark = "";
    /*
    * 订单实付金额 Price
    * false   Decimal，长度16，精度1
    * @default empty
    */
    @SerializeField(format = "#0.#", index = 4, length = 16, require = false, serverType = "Decimal", type = SerializeType.Decimal)
    public String price = "";
    /*
    * Itinerary Item
    * false   ItineraryItem
    */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "ItineraryItem", type = SerializeType.List)
    public ArrayList<ItineraryItemModel> itineraryItemList = new ArrayList<>();
    /*
    * 电子合同号
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String electronicOrderNo = "";


    /**
     * Uses the same service code 25101001 as ItineraryItemModel.
     */
    public OrderItemInforModel(){
        super.realServiceCode = "25101001";
    }

    @Override
    public OrderItemInforModel clone() {
        OrderItemInforModel cloneObj = null;
        try {
            cloneObj = (OrderItemInforModel) super.clone();
            // Without a fresh list, the copy and the original would share one ArrayList of
            // itinerary items.
            cloneObj.itineraryItemList = BusinessListUtil.cloneList(itineraryItemList);
        } catch (Exception e) {
            // A failure is only printed. The result is then null, or a copy that still shares the
            // original list.
            e.printStackTrace();
        }
        return cloneObj;
    }
}
