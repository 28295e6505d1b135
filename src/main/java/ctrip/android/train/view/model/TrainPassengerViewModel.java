package ctrip.android.train.view.model;

import ctrip.android.train.sender.train6.json.JsonUtil;
import ctrip.business.ViewModel;
import ctrip.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A passenger as the booking pages show and choose it: name, ticket type, identity document and,
 * for a student ticket, the school data.
 */
public class TrainPassengerViewModel extends ViewModel implements Serializable, Cloneable {
    public String key = "";
    public String type = "";
    public int passengerID = 0;
    public String nameCN = "";
    public String nameEN = "";
    public boolean isENName = false;
    public String firstName = "";
    public String lastName = "";
    public String birthday = "";
    public String mobilephone = "";
    public String email = "";
    public String gender = "";
    public String ticketType = "";
    public String passportTypeValue = "";
    public String passportType = "";
    public String passportValue = "";
    public String buyFlagDesc = "";
    public String buyNote = "";
    public String buyFlag = "";
    public String buyColor = "";
    public String childUsePassengerTag = "";
    public boolean isNative = false;
    public boolean isOftenPassenger = false;
    public boolean isUserSelf = false;
    public boolean isSelf = false;
    public boolean stuToAdu = false;

    //学生信息
    public String schoolName = "";
    public String schoolCode = "";
    public String provinceCode = "";
    public String provinceName = "";
    public String schoolNo = "";
    public String schoolSystem = "";
    public String enterYear = "";
    public String dicountFromName = "";
    public String dicountFromCode = "";
    public String dicountToName = "";
    public String dicountToCode = "";

    /**
     * The name the ticket is booked under: the English name for a passenger booked by English name,
     * else the Chinese name.
     */
    public String getBookName() {
        return isENName ? nameEN : nameCN;
    }

    /**
     * The name sent with an order: an English name as "last/first" when both parts are known,
     * otherwise getBookName().
     */
    public String getBookNameCtripOrder() {
        if (isENName && !StringUtil.emptyOrNull(lastName) && !StringUtil.emptyOrNull(firstName)) {
            return lastName + "/" + firstName;
        }
        return getBookName();
    }

    /**
     * Identifies one person across lists: booking name, document type and document number.
     */
    public String getPassengerKey() {
        return getBookName() + "|" + passportType + "|" + passportValue;
    }

    @Override
    public TrainPassengerViewModel clone() {
        return (TrainPassengerViewModel) super.clone();
    }

    public static String personsToString(ArrayList<TrainPassengerViewModel> persons) {
        if (persons == null) {
            return "[]";
        }
        return JsonUtil.toJsonString(persons);
    }

    /** The passengers that personsToString wrote; an empty list for text that does not parse. */
    public static ArrayList<TrainPassengerViewModel> readPersons(String persons) {
        if (StringUtil.emptyOrNull(persons)) {
            return new ArrayList<TrainPassengerViewModel>();
        }
        return new ArrayList<TrainPassengerViewModel>(JsonUtil.toList(persons, TrainPassengerViewModel.class));
    }
}
