/*
 * Seat class entry built from either of two seat-info source models, whose constructors map the
 * same source fields in the same way. Boolean and style inputs are stored as 0/1 integers, and
 * canZT() and getCanBook() turn them back into booleans.
 */
package ctrip.android.train.sender.train6.model;

import ctrip.android.train.business.basic.model.TrainSeatInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.utils.PubFun;

/**
 * 席别信息
 */
public class Train6SeatModel extends Train6BaseModel {
    public static final long serialVersionUID = 1L;

    /**
     * code, ztcode, action and yupiaoStyle are not set by either converting constructor and stay
     * null there, while bookable and seatLeftDesc keep false and an empty string.
     */
    public String code;
    public String ztcode;
    public String action;
    public String seatName;
    public double price;
    public boolean bookable = false;
    public String seatLeftDesc = "";
    /**
     * 取值 0、1
     */
    public int canBook;
    /**
     * 剩余票数
     */
    public int yupiao;
    /**
     * 余票描述
     */
    public String yupiaoDesc;
    /**
     * 取值 0、1
     */
    public int canZT;
    public String yupiaoStyle;
    /**
     * 标记位
     */
    public int flagShow;

    public Train6SeatModel() {
    }

    public Train6SeatModel(TrainSeatInfoModel seatListsModel) {
        seatName = seatListsModel.seatName;
        price = PubFun.getPriceFromCtrip(seatListsModel.seatPrice);
        canBook = seatListsModel.seatBookable ? 1 : 0;
        yupiao = seatListsModel.seatInventory;
        yupiaoDesc = seatListsModel.seatQtyShow;
        // Set to 1 only when the source style equals 4; every other style gives 0.
        canZT = seatListsModel.seatShowStyle == 4 ? 1 : 0;
        flagShow = seatListsModel.seatPriority;
    }

    public Train6SeatModel(TrainSeatInfoV3Model seatInfoModel) {
        seatName = seatInfoModel.seatName;
        price = PubFun.getPriceFromCtrip(seatInfoModel.seatPrice);
        canBook = seatInfoModel.seatBookable ? 1 : 0;
        yupiao = seatInfoModel.seatInventory;
        yupiaoDesc = seatInfoModel.seatQtyShow;
        canZT = seatInfoModel.seatShowStyle == 4 ? 1 : 0;
        flagShow = seatInfoModel.seatPriority;
    }

    /**
     * Only the value 1 counts as true, so any other integer stored here reads as false.
     */
    public boolean canZT() {
        return canZT == 1;
    }

    public boolean getCanBook() {
        return canBook == 1;
    }

}
