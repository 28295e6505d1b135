/*
 * Describes a request to re-sign tickets from an earlier order. longOrderNo picks which tickets of
 * oldTrain6OrderModel are involved. getResignTicketInfoList does that filtering, and
 * hasStudentTicket and getDepartStationName build on its result. getKey builds a text key from
 * shortOrderNo.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.sender.train6.model.Train6OrderModel;
import ctrip.android.train.sender.train6.model.Train6TicketInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class Train6OrderResignInfoModel implements Serializable {
	public Train6OrderModel oldTrain6OrderModel;
	public String firstAdultName = "";
	public String seatType;
	public String trainNo;
	public String start_train_date_page;
	public ArrayList<String> longOrderNo;
	/** Order No */
	public String shortOrderNo;
	/**
	 * Keeps each ticket of the old order whose longOrderNo12306 appears in longOrderNo, in the old
	 * order's ticket order. oldTrain6OrderModel and longOrderNo must be set, or this throws.
	 */
	public ArrayList<Train6TicketInfoModel> getResignTicketInfoList() {
		ArrayList<Train6TicketInfoModel> infoList = new ArrayList<Train6TicketInfoModel>();
		for (Train6TicketInfoModel info : oldTrain6OrderModel.ticketInfos) {
			if (longOrderNo.contains(info.longOrderNo12306)) {
				infoList.add(info);
			}
		}
		return infoList;
	}

	public boolean hasStudentTicket() {
		// Rebuilds the filtered list on each call and stops at the first ticket whose type matches
		// the student ticket label, ignoring case.
		for (Train6TicketInfoModel info : getResignTicketInfoList()) {
			if (info.ticketType.equalsIgnoreCase("学生票")) {
				return true;
			}
		}
		return false;
	}

	public String getDepartStationName() {
		// Reads the first matching ticket, so it throws when no ticket matches longOrderNo.
		return getResignTicketInfoList().get(0).fromStation;
	}

	public String getKey(){
		// For a shortOrderNo of "123" the key is "Train6OrderResignInfoModel123", and a null value
		// gives a key ending in "null".
		return  String.format("Train6OrderResignInfoModel%s",shortOrderNo);
	}
}
