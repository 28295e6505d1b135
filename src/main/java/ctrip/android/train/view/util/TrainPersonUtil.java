/*
 * Checks a list of passenger view models and builds user-facing messages from it. Three of the
 * methods walk the list by index and append the 1-based position of each non-child passenger whose
 * Chinese name is rejected, each position followed by the train_train_order_no string resource.
 * For those methods an empty return means no passenger was flagged, and an empty list also gives
 * an empty string. notIdWithNameCn instead returns one fixed warning when any passenger's document
 * type name differs from the identity-card name. All methods are static and share no state.
 */
package ctrip.android.train.view.util;

import ctrip.android.train.R;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class TrainPersonUtil {

    /**
     * Passengers with passport type ids 1, 7 or 8 have nameCN trimmed before
     * Train6Util.checkUserName, and other types are checked untrimmed. Example: if the passengers
     * at indexes 0 and 2 fail, the result is "1" + suffix + "3" + suffix.
     */
    public static String isValidCN(ArrayList<TrainPassengerViewModel> arrayList) {
        String s6Resout = "";
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TrainPassengerViewModel person = arrayList.get(i);
            if (!TrainPassengerUtil.isChildTicket(person) && person != null) {
                int passportTypeId = TrainPassengerUtil.getPassportTypeIDByName(person.passportType);
                if (passportTypeId == 1 || passportTypeId == 7 || passportTypeId == 8) {
                    String name = person.nameCN.trim();
                    // A name that is empty after trimming is not flagged.
                    if (!StringUtil.emptyOrNull(name) && !Train6Util.checkUserName(name)) {
                        s6Resout = s6Resout + (i + 1) + CtripBaseApplication.getInstance().getString(R.string.train_train_order_no);
                    }
                } else {
                    String caName = person.nameCN;
                    if (!StringUtil.emptyOrNull(caName) && !Train6Util.checkUserName(caName)) {
                        s6Resout = s6Resout + (i + 1) + CtripBaseApplication.getInstance().getString(R.string.train_train_order_no);
                    }
                }
            }
        }
        return s6Resout;
    }

    public static String notIdWithNameCn(ArrayList<TrainPassengerViewModel> arrayList) {
        String message = "";
        for (TrainPassengerViewModel person : arrayList) {
            // The comparison ignores case and stops at the first non-matching passenger, so the
            // message is set at most once however many passengers use another document.
            if (!person.passportType.equalsIgnoreCase("身份证")) {
                message = "当前有非身份证购票，请确保乘客姓名与所用证件上的姓名一致，若证件上有中文简体姓名，请填写中文简体。";
                break;
            }
        }
        return message;
    }

    /**
     * Applies the same checks as isValidCN, so both return the same string for the same list.
     */
    public static String isPassWithNameCn(ArrayList<TrainPassengerViewModel> arrayList) {
        String s6Resout = "";
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TrainPassengerViewModel person = arrayList.get(i);
            if (!TrainPassengerUtil.isChildTicket(person) && person != null) {
                int passportTypeId = TrainPassengerUtil.getPassportTypeIDByName(person.passportType);
                if (passportTypeId == 1 || passportTypeId == 7 || passportTypeId == 8) {
                    String name = person.nameCN.trim();
                    if (!StringUtil.emptyOrNull(name) && !Train6Util.checkUserName(name)) {
                        s6Resout = s6Resout + (i + 1) + CtripBaseApplication.getInstance().getString(R.string.train_train_order_no);
                    }
                } else {
                    String caName = person.nameCN;
                    if (!StringUtil.emptyOrNull(caName) && !Train6Util.checkUserName(caName)) {
                        s6Resout = s6Resout + (i + 1) + CtripBaseApplication.getInstance().getString(R.string.train_train_order_no);
                    }
                }
            }
        }
        return s6Resout;
    }

    /**
     * Child tickets are skipped as in isValidCN, but a name is flagged when it contains an ASCII
     * comma rather than when it fails checkUserName.
     */
    public static String isValidCNContainComma(ArrayList<TrainPassengerViewModel> arrayList) {
        String s6Resout = "";
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TrainPassengerViewModel person = arrayList.get(i);
            if (!TrainPassengerUtil.isChildTicket(person) && person != null) {
                int passportTypeId = TrainPassengerUtil.getPassportTypeIDByName(person.passportType);
                if (passportTypeId == 1 || passportTypeId == 7 || passportTypeId == 8) {
                    String name = person.nameCN.trim();
                    if (!StringUtil.emptyOrNull(name) && name.contains(",")) {
                        s6Resout = s6Resout + (i + 1) + CtripBaseApplication.getInstance().getString(R.string.train_train_order_no);
                    }
                } else {
                    String caName = person.nameCN;
                    if (!StringUtil.emptyOrNull(caName) && caName.contains(",")) {
                        s6Resout = s6Resout + (i + 1) + CtripBaseApplication.getInstance().getString(R.string.train_train_order_no);
                    }
                }
            }
        }
        return s6Resout;
    }
}
