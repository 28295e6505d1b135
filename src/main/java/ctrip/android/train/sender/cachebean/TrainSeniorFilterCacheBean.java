/*
 * Holds advanced filter state: a fixed list of four train-type options plus the user's chosen
 * departure times, train types, depart, arrive and transfer stations and three toggles.
 * getInstance lazily creates one shared object. Because the constructor fills trainTypeList, the
 * option list is present as soon as any instance exists. The constructor is public, so objects
 * made with new do not share the selections held by the getInstance object.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.train.business.basic.model.PrototypeSimpleDataModel;
import ctrip.android.train.view.model.TrainSeniorFilterModel;

import java.util.ArrayList;

public class TrainSeniorFilterCacheBean extends PageCacheBean {

    private static TrainSeniorFilterCacheBean seniorFilterCacheBean = null;

    public ArrayList<PrototypeSimpleDataModel> trainTypeList=new ArrayList<>();

    /**
     * Creates the shared object on the first call only; later calls return it with whatever
     * selections earlier callers left in it.
     */
    public static TrainSeniorFilterCacheBean getInstance() {
        if (seniorFilterCacheBean == null) {
            seniorFilterCacheBean = new TrainSeniorFilterCacheBean();
        }
        return seniorFilterCacheBean;
    }

    /**
     * The selection lists start empty and are filled by callers.
     */
    public ArrayList<PrototypeSimpleDataModel> mSelDepartTimeList=new ArrayList<>();
    public ArrayList<PrototypeSimpleDataModel> mSelTrainTypeList=new ArrayList<>();
    public ArrayList<String> mSelTrainStationDepart=new ArrayList<>();
    public ArrayList<String> mSelTrainStationArrive=new ArrayList<>();
    public ArrayList<String> mSelTrainStationTransfer=new ArrayList<>();
    /**
     * 是否仅中转
     */
    public boolean isTransfer=false;
    /**
     * 包含G开头车次
     */
    public boolean isAllGDOpen=false;
    /**
     * 中转仅显示同行程车次
     */
    public boolean isSameTransferOpen=false;

    public TrainSeniorFilterCacheBean() {
        initTrainTypeList();
    }

    /**
     * Appends four options in a fixed order, each with dataID and dataValue set to the same
     * TrainSeniorFilterModel constant and a display label. A fresh model is built for each option
     * and a clone of it is added.
     */
    private void initTrainTypeList() {
        PrototypeSimpleDataModel m = new PrototypeSimpleDataModel();
        m = new PrototypeSimpleDataModel();
        m.dataID = TrainSeniorFilterModel.TRAINTYPE_FASTG;
        m.dataName = "高铁(G/C)";
        m.dataValue = TrainSeniorFilterModel.TRAINTYPE_FASTG;
        trainTypeList.add(m.clone());
        m = new PrototypeSimpleDataModel();
        m.dataID = TrainSeniorFilterModel.TRAINTYPE_FASTD;
        m.dataName = "动车(D)";
        m.dataValue = TrainSeniorFilterModel.TRAINTYPE_FASTD;
        trainTypeList.add(m.clone());
        m = new PrototypeSimpleDataModel();
        m.dataID = TrainSeniorFilterModel.TRAINTYPE_NORMAL;
        m.dataName = "普通(Z/T/K)";
        m.dataValue = TrainSeniorFilterModel.TRAINTYPE_NORMAL;
        trainTypeList.add(m.clone());
        m = new PrototypeSimpleDataModel();
        m.dataID = TrainSeniorFilterModel.TRAINTYPE_OTHER;
        m.dataName = "其他(L/Y等)";
        m.dataValue = TrainSeniorFilterModel.TRAINTYPE_OTHER;
        trainTypeList.add(m.clone());
    }
}
