/*
 * A plain serializable holder of the recommended grab-ticket line: stations, date and times, train
 * number, seat name and price, seat list and two description texts. Every field starts non-null,
 * as "", a new PriceType or an empty list.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.business.handle.PriceType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The grab-ticket line recommended on the booking page, copied from the recommend-line reply.
 */
public class TrainBookRecommendModel implements Serializable {
    public String departStation = "";
    public String arriveStation = "";
    public String departDate = "";
    public String departTime = "";
    public String arriveTime = "";
    public String trainNumber = "";
    public String seatName = "";
    public PriceType seatPrice = new PriceType();
    public ArrayList<TrainSeatInfoV3Model> seatList = new ArrayList<TrainSeatInfoV3Model>();
    public String sucessRateDesc = "";
    public String bottomDesc = "";
}
