/*
 * Collects what a ticket-grabbing request needs: date, train, times, stations and their codes,
 * seat, phone, validation code and chosen passengers. isCancel marks a cancellation request. The
 * fixed serialVersionUID keeps serialized copies readable.
 */
package ctrip.android.train.view.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRobTicketRequestModel implements Serializable{
    private static final long serialVersionUID = 1L;
    public String date;
    public String checi;
    public String trainType;
    public String mobileNo;
    public String startTime;
    public String endTime;
    public String fromStation;
    public String toStation;
    public String fromStationCode;
    public String toStationCode;
    public String seatName;
    public String validateCode;
    public ArrayList<TrainPassengerViewModel> selectPassengerList = new ArrayList<>();
    public boolean isCancel = false;
}
