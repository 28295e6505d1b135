/*
 * Extends TrainQuery with halfway-trip data: a station count, a current position and a halfwayType
 * meant to hold one of the three constants below.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

/**
 * t6类接受半途的查询类
 *
 */
public class HalfwayTrainQuery extends TrainQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    private int stationNumber;
    private int currentPosition;
    public static final int HalfwayTypeBackward = 0;//后补类型
    public static final int HalfwayTypeBupiao = 1;//补票
    public static final int HalfwayTypeForward = 2;//提前下车

    public int getHalfwayType() {
        return halfwayType;
    }

    public void setHalfwayType(int halfwayType) {
        this.halfwayType = halfwayType;
    }

    /**
     * Defaults to 0, which equals HalfwayTypeBackward; setHalfwayType accepts any int without
     * checking it against the constants.
     */
    private int halfwayType;
    public int getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(int stationNumber) {

        this.stationNumber = stationNumber;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
