/*
 * Holds page state as public fields. The constructor sets the contact, order number and 12306 user
 * ID strings to empty, creates empty lists and a new ReturnTicketInfoViewModel, and leaves
 * mTrain6OrderModel null and orderIdForDetail at 0.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.model.TrainOrderTicketInfoModel;
import ctrip.android.train.business.basic.model.TrainTicketPassengerInfoModel;
import ctrip.android.train.sender.train6.model.Train6OrderModel;
import ctrip.android.train.view.model.ReturnTicketInfoViewModel;
import ctrip.android.basebusiness.pagedata.PageCacheBean;

import java.util.ArrayList;

public class TrainRefundTicketCacheBean
extends PageCacheBean {
    public String contactMobilePhone;
    public String contactName;
    public String electronicOrderNo;
    /**
     * The only object field that starts null, so it must be checked before use.
     */
    public Train6OrderModel mTrain6OrderModel = null;
    /**
     * Set to 0 at declaration and left unchanged by the constructor until it is assigned.
     */
    public long orderIdForDetail = 0L;
    public ReturnTicketInfoViewModel returnTicketInfoViewModel;
    public ArrayList<TrainOrderTicketInfoModel> trainOrderDetailItemList;
    public ArrayList<TrainTicketPassengerInfoModel> trainPassengerItemList;
    public String userId12306;

    public TrainRefundTicketCacheBean() {
        this.contactName = "";
        this.contactMobilePhone = "";
        this.trainPassengerItemList = new ArrayList<TrainTicketPassengerInfoModel>();
        this.returnTicketInfoViewModel = new ReturnTicketInfoViewModel();
        this.trainOrderDetailItemList = new ArrayList<TrainOrderTicketInfoModel>();
        this.electronicOrderNo = "";
        this.userId12306 = "";
    }
}
