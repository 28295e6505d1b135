package ctrip.android.train.view.model;

/**
 * Orders of the train list, plus the same-station filter switch.
 */
public enum TrainSortTypeEnum {
    DepartTimeAsc,
    DepartTimeDesc,
    JourneyTimeAsc,
    JourneyTimeDesc,
    PriceAsc,
    PriceDesc,
    SameStationFilerOn,
    SameStationFilerOff
}
