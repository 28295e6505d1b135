/*
 * Serializable data bean for a ticket change, holding route cities and stations, train
 * identifiers, old and new price, station indices, seat and display text and the full
 * Train6TrainModel.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.sender.train6.model.Train6TrainModel;

import java.io.Serializable;

public class TrainRepairTicketModel implements Serializable {
    public String departCityCode = "";                      //出发城市code
    public String arriveCityCode = "";                        //到达城市code
    public String startStationName = "";                  //车站首站名
    public String endStationName = "";                  //车站终点站名
    public String departDate = "";            //订单创建时间
    public String trainNo = "";
    public String trainNumber = "";
    public double oldPrice;
    public double newPrice;
    public int buyFromStationNum;
    public int buyToStationNum;
    public String seatName = "";
    public String buyFromName = "";
    public String fromName = "";
    public String toName = "";
    public String buyDate = "";
    public String buyToName = "";
    public String showInfo = "";
    /**
     * When train is set, Java serialization writes it too, so Train6TrainModel must be
     * Serializable or writing this object fails.
     */
    public Train6TrainModel train;
    /**
     * Starts at 0 and keeps that value unless the caller stores a result code.
     */
    public int resultCode = 0;//增票时记录无票信息的返回结果
    public int yupiao;
    public int fromStationNum;
    public int toStationNum;//增票接口字段
}
