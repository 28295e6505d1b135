/*
 * Describes one leg of a trip: a display name, train number and type, the two station names, and
 * the departure and arrival times. Unlike the request and response classes, each field here
 * declares its wire type through serverType (String or DateTime) together with
 * SerializeType.Default. Both times use the pattern yyyyMMddHHmmss but are held as Strings. Every
 * field is optional, and clone is a shallow copy.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * OrderItemInforModel holds lists of this model and gives its copy a fresh list when it is cloned.
 */
public class ItineraryItemModel extends CtripBusinessBean implements Cloneable {
    /*
    * 行程名称，乘车事宜+电子发票管理+灰条文案提示
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String itineraryName = "";
    /*
    * 车次
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String trainName = "";
    /*
    * 车型
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String trainTypeName = "";
    /*
    * 车站名称：出发站
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String departureStationName = "";
    /*
    * 车站名称：目的地
    * false   String
    * @default empty
    */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String arrivalStationName = "";
    /*
    * 出发日期(yyyyMMddHHmmss)
    * false   DateTime，长度8
    * @default empty
    */
    @SerializeField(format = "yyyyMMddHHmmss", index = 5, length = 8, require = false, serverType = "DateTime", type = SerializeType.Default)
    public String departureDate = "";
    /*
    * 到达日期(yyyyMMddHHmmss)
    * false   DateTime，长度8
    * @default empty
    */
    @SerializeField(format = "yyyyMMddHHmmss", index = 6, length = 8, require = false, serverType = "DateTime", type = SerializeType.Default)
    public String arrivalDate = "";


    /**
     * Shares service code 25101001 with OrderItemInforModel.
     */
    public ItineraryItemModel(){
        super.realServiceCode = "25101001";
    }

    /**
     * All seven fields are immutable Strings, so the shallow copy has no shared mutable state.
     */
    @Override
    public ItineraryItemModel clone() {
        // Returned as null if super.clone throws.
        ItineraryItemModel cloneObj = null;
        try {
            cloneObj = (ItineraryItemModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
