/*
 * Holds page state as public fields on a PageCacheBean. The constructor gives every object field a
 * non-null default except trainItemforModel and seatItemInforModel, which start null and must be
 * checked before use. It also fills accountOperateFor12306 with three fixed entries, so the list
 * always starts with exactly those three.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.model.SeatItemInforModel;
import ctrip.android.train.business.basic.model.TrainItemInforModel;
import ctrip.android.train.sender.train6.model.Train6StationModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.business.basic.model.PrototypeSimpleDataModel;
import ctrip.android.basebusiness.pagedata.PageCacheBean;

import java.util.ArrayList;

public class Train6BookCacheBean
extends PageCacheBean {
    public Train6TrainModel trainModel;
    public String departDate;
    public CityModel departStationModel;
    public CityModel arriveStationModel;
    public Train6StationModel stationModel;
    public TrainItemInforModel trainItemforModel;
    public SeatItemInforModel seatItemInforModel;
    public boolean non12306AccountBook;
    public ArrayList<PrototypeSimpleDataModel> accountOperateFor12306;
    public String zhongtuBookHint;

    public Train6BookCacheBean() {
        this.trainModel = new Train6TrainModel();
        this.departDate = "";
        this.departStationModel = new CityModel();
        this.arriveStationModel = new CityModel();
        this.stationModel = new Train6StationModel();
        this.trainItemforModel = null;
        this.seatItemInforModel = null;
        this.non12306AccountBook = false;
        this.accountOperateFor12306 = new ArrayList<PrototypeSimpleDataModel>();
        this.zhongtuBookHint = "";
        this.init12306AccountOperateList();
    }

    /**
     * Adds nothing of its own; it only delegates to PageCacheBean.saveViewData with the same key
     * and bean.
     */
    @Override
    public void saveViewData(String key, PageCacheBean pageCacheBean) {
        super.saveViewData(key, pageCacheBean);
    }

    /**
     * Appends three entries whose dataID and dataValue are "1", "2" and "3", in that order, each
     * with a fixed display name. It is called once from the constructor, and calling it again
     * would append duplicates.
     */
    private void init12306AccountOperateList() {
        PrototypeSimpleDataModel switchAccount = new PrototypeSimpleDataModel();
        switchAccount.dataID = "1";
        switchAccount.dataName = "\u5207\u636212306\u8d26\u53f7";
        switchAccount.dataValue = "1";
        this.accountOperateFor12306.add(switchAccount);
        PrototypeSimpleDataModel logoutAccount = new PrototypeSimpleDataModel();
        logoutAccount.dataID = "2";
        logoutAccount.dataName = "\u9000\u51fa12306\u8d26\u53f7";
        logoutAccount.dataValue = "2";
        this.accountOperateFor12306.add(logoutAccount);
        PrototypeSimpleDataModel cancel = new PrototypeSimpleDataModel();
        cancel.dataID = "3";
        cancel.dataName = "\u53d6\u6d88";
        cancel.dataValue = "3";
        this.accountOperateFor12306.add(cancel);
    }
}
