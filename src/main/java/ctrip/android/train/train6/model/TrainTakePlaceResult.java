/*
 * Pairs the client-side pre-hold seat result, a Train6Result, with the server's
 * TrainGetPreHoldSeatResultResponse; both start null, so readers must check which one is filled.
 */
package ctrip.android.train.train6.model;

import ctrip.android.train.business.basic.TrainGetPreHoldSeatResultResponse;

import java.io.Serializable;

/**
 * 预占座结果的包装类
 */
public class TrainTakePlaceResult implements Serializable {

    /**
     * This class declares no serialVersionUID, so Java serialization computes one from the class
     * shape.
     */
    public Train6Result takePlaceFromClientResult = null;

    public TrainGetPreHoldSeatResultResponse takePlaceFromServerResult = null;
}
