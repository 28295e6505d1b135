package ctrip.android.train.view.util;

import java.util.ArrayList;
import java.util.Calendar;

import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.foundation.util.DateUtil;

public class TrainPassengerUtil {
    /**
     * Student tickets are sold for travel from 1 June to 30 September and from 1 December to 31 March.
     * Returns the reason a depart date (yyyyMMdd) is outside those periods, or "" when it is inside.
     */
    public static String checkStudentTicketDepartDateOfCtrip(String departDate) {
        Calendar calendar = DateUtil.getCalendarByDateStr(departDate);
        if (calendar == null) return "";
        int month = calendar.get(Calendar.MONTH) + 1;
        boolean inPeriod = (month >= 6 && month <= 9) || month == 12 || month <= 3;
        return inPeriod ? "" : "学生票乘车时间为6月1日-9月30日，12月1日-3月31日，请修改出发日期";
    }

    public static boolean isAdultTicket(TrainPassengerViewModel passenger) {
        return passenger != null && "成人票".equals(passenger.ticketType);
    }

    public static boolean isChildTicket(TrainPassengerViewModel passenger) {
        return passenger != null && "儿童票".equals(passenger.ticketType);
    }

    public static boolean isStudentTicket(TrainPassengerViewModel passenger) {
        return passenger != null && "学生票".equals(passenger.ticketType);
    }

    /** Ticket type id of an order: 1 adult, 2 child, 3 student; 1 for any other name. */
    public static int getTicketTypeIDByName(String ticketTypeName) {
        if ("儿童票".equals(ticketTypeName)) return 2;
        if ("学生票".equals(ticketTypeName)) return 3;
        return 1;
    }

    /** Document type id: 1 ID card, 2 passport, 7 home-return permit, 8 Taiwan compatriot permit; 0 for others. */
    public static int getPassportTypeIDByName(String passportTypeName) {
        String name = passportTypeNameToCtrip(passportTypeName);
        if ("身份证".equals(name)) return 1;
        if ("护照".equals(name)) return 2;
        if ("回乡证".equals(name)) return 7;
        if ("台胞证".equals(name)) return 8;
        return 0;
    }

    /** A document name as 12306 writes it, in the names the booking pages use; others unchanged. */
    public static String passportTypeNameToCtrip(String passportTypeName) {
        if (passportTypeName == null) return "";
        if (passportTypeName.contains("身份证")) return "身份证";
        if (passportTypeName.contains("港澳")) return "回乡证";
        if (passportTypeName.contains("台湾") || passportTypeName.contains("台胞")) return "台胞证";
        return passportTypeName;
    }

    /** The first adult in the list, or null. */
    public static TrainPassengerViewModel getFirstAdultPerson(ArrayList<TrainPassengerViewModel> passengers) {
        if (passengers != null) {
            for (TrainPassengerViewModel passenger : passengers) {
                if (isAdultTicket(passenger)) return passenger;
            }
        }
        return null;
    }
}
