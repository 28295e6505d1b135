package ctrip.android.train.view.model;

import ctrip.android.train.business.basic.model.PrototypeSimpleDataModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The train list's advanced filter: chosen depart times, arrive time and train types, and which
 * filters are set.
 */
public class TrainSeniorFilterModel implements Serializable, Cloneable {
    /** Train type ids (dataID and dataValue of the type options): 1 G/C, 2 D, 3 Z/T/K, 4 other. */
    public static final String TRAINTYPE_FASTG = "1";
    public static final String TRAINTYPE_FASTD = "2";
    public static final String TRAINTYPE_NORMAL = "3";
    public static final String TRAINTYPE_OTHER = "4";

    public ArrayList<PrototypeSimpleDataModel> mSelDepartTimeList = new ArrayList<PrototypeSimpleDataModel>();
    public ArrayList<PrototypeSimpleDataModel> mSelTrainTypeList = new ArrayList<PrototypeSimpleDataModel>();
    public PrototypeSimpleDataModel selectArriveTime = new PrototypeSimpleDataModel();

    public boolean isSetAllGD = false;
    public boolean isSetDepartTime = false;
    public boolean isSetArriveTime = false;
    public boolean isSetTrainType = false;
    public boolean isSetSameStation = false;
    public boolean isSetStationDepart = false;
    public boolean isSetStationArrive = false;
    public boolean isSetStationTransfer = false;

    /** True when any filter is set. */
    public boolean isSelectFilter() {
        return isSetAllGD || isSetDepartTime || isSetArriveTime || isSetTrainType || isSetSameStation
                || isSetStationDepart || isSetStationArrive || isSetStationTransfer;
    }

    /** A copy whose lists can change without touching this model. */
    @Override
    public TrainSeniorFilterModel clone() {
        try {
            TrainSeniorFilterModel copy = (TrainSeniorFilterModel) super.clone();
            copy.mSelDepartTimeList = new ArrayList<PrototypeSimpleDataModel>(mSelDepartTimeList);
            copy.mSelTrainTypeList = new ArrayList<PrototypeSimpleDataModel>(mSelTrainTypeList);
            copy.selectArriveTime = selectArriveTime == null ? null : selectArriveTime.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clears every choice and flag. */
    public void clean() {
        mSelDepartTimeList = new ArrayList<PrototypeSimpleDataModel>();
        mSelTrainTypeList = new ArrayList<PrototypeSimpleDataModel>();
        selectArriveTime = new PrototypeSimpleDataModel();
        isSetAllGD = false;
        isSetDepartTime = false;
        isSetArriveTime = false;
        isSetTrainType = false;
        isSetSameStation = false;
        isSetStationDepart = false;
        isSetStationArrive = false;
        isSetStationTransfer = false;
    }
}
