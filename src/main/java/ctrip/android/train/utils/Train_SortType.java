/*
 * Lists sort types, each holding its integer code in a public value field.
 */
package ctrip.android.train.utils;

public enum Train_SortType {
    SORTTYPE_FLIGHT_STATION(21),//机票航站楼
    SORTTYPE_BUS_STATION(31),//巴士出发地
    SORTTYPE_BUS_DEPARTTIME(32);//巴士出发时间

    Train_SortType(int value) {
        this.value = value;
    }

    public int value = -1;
}
