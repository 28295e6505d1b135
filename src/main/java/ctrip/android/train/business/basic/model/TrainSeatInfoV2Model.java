/*
 * Describes one seat class of a train: its name, price, bookability, remaining count, priority,
 * display style, an extra count label and a list of per-vendor TrainSeatVendorTypeModel entries.
 * It is a serializable bean whose fields are all marked optional, with indexes 0 to 7. Every field
 * starts with a non-null default, so a seat with nothing filled in still has an empty vendor list
 * to iterate.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;
import ctrip.business.privateClass.BusinessLogUtil;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class TrainSeatInfoV2Model extends CtripBusinessBean implements Cloneable {
    /**
     * 座位名称
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatName = "";
    /**
     * 价格
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType seatPrice = new PriceType();
    /**
     * 可否预订
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean seatBookable = false;
    /**
     * 余座
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int seatInventory = 0;
    /**
     * 优先级
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int seatPriority = 0;
    /**
     * 展示风格
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int seatShowStyle = 0;
    /**
     * 座位数额外展示文案，如"超1000张"、"约280张"等
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatQtyShow = "";
    /**
     * 12306和供应商座位余票量信息
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "TrainSeatVendorType", type = SerializeType.List)
    public ArrayList<TrainSeatVendorTypeModel> seatVendorList = new ArrayList<TrainSeatVendorTypeModel>();

    /**
     * @Description: 构造函数
     */
    public TrainSeatInfoV2Model() {
        // Sets the inherited realServiceCode to the same fixed code that TrainSeatVendorTypeModel
        // uses for the entries this seat holds.
        super.realServiceCode = "25101402";
    }

    /**
     * @Description: clone
     */
    @Override
    public TrainSeatInfoV2Model clone() {
        TrainSeatInfoV2Model obj = null;
        try {
            obj = (TrainSeatInfoV2Model) super.clone();
            // The inherited clone handles the fields, and then the list reference is replaced with
            // whatever BusinessListUtil.cloneList returns. The list is the only field given extra
            // handling here.
            obj.seatVendorList = BusinessListUtil.cloneList(seatVendorList);
        } catch (Exception e) {
            // If super.clone fails, obj stays null and null is returned. If cloneList fails, the
            // copy already built by super.clone is returned with whatever list it held at that
            // point.
            BusinessLogUtil.d("Exception", e);
        }
        return obj;
    }
}
