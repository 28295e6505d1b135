/*
 * Converts between 12306 passenger JSON and TrainPassengerViewModel, in both directions. newObject
 * reads the camelCase keys, then recomputes the birthday from the partly filled model. Only when
 * the ticket type is the student-ticket label does it also read the snake_case school keys.
 * putData writes the same camelCase keys plus the computed birthday. It writes the school keys
 * under the same ticket-type condition, so a student passenger round-trips its school data and any
 * other passenger drops it.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.util.Train6Util;
import ctrip.foundation.util.LogUtil;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class TrainPassengerViewModelConverter extends SimpleConverter<TrainPassengerViewModel> {

    @Override
    public TrainPassengerViewModel newObject(JSONObject json) {
        // Every field is read with an opt getter, so a missing key gives an empty string, false or
        // 0 instead of throwing. A sparse object still yields a fully populated model.
        TrainPassengerViewModel trainPassengerViewModel = new TrainPassengerViewModel();
        trainPassengerViewModel.key = json.optString("key");
        trainPassengerViewModel.type = json.optString("type");
        trainPassengerViewModel.nameCN = json.optString("nameCN");
        trainPassengerViewModel.nameEN = json.optString("nameEN");
        trainPassengerViewModel.firstName = json.optString("firstName");
        trainPassengerViewModel.lastName = json.optString("lastName");
        trainPassengerViewModel.mobilephone = json.optString("mobilephone");
        trainPassengerViewModel.email = json.optString("email");
        trainPassengerViewModel.gender = json.optString("gender");
        trainPassengerViewModel.ticketType = json.optString("ticketType");
        trainPassengerViewModel.passportTypeValue = json.optString("passportTypeValue");
        trainPassengerViewModel.passportType = json.optString("passportType");
        trainPassengerViewModel.passportValue = json.optString("passportValue");
        trainPassengerViewModel.buyFlagDesc = json.optString("buyFlagDesc");
        trainPassengerViewModel.buyNote = json.optString("buyNote");
        trainPassengerViewModel.buyFlag = json.optString("buyFlag");
        trainPassengerViewModel.buyColor = json.optString("buyColor");

        trainPassengerViewModel.childUsePassengerTag = json.optString("childUsePassengerTag");
        trainPassengerViewModel.isNative = json.optBoolean("isNative");
        trainPassengerViewModel.isOftenPassenger = json.optBoolean("isOftenPassenger");
        trainPassengerViewModel.isUserSelf = json.optBoolean("isUserSelf");
        trainPassengerViewModel.isSelf = json.optBoolean("isSelf");
        trainPassengerViewModel.isENName = json.optBoolean("isENName");

        trainPassengerViewModel.passengerID = json.optInt("passengerID");
        // The birthday is not read from the "birthday" key even though putData writes one.
        // Train6Util derives it from the model, so this call must stay after the fields above are
        // filled, or it would see empty values.
        trainPassengerViewModel.birthday = Train6Util.get12306PassengerBirthday(trainPassengerViewModel);

        trainPassengerViewModel.stuToAdu = json.optBoolean("stuToAdu");

        //学生信息
        if("学生票".equalsIgnoreCase(trainPassengerViewModel.ticketType)) {
            // The school fields are read only for the student-ticket label. For any other ticket
            // type they keep whatever TrainPassengerViewModel initialises them to.
            trainPassengerViewModel.schoolName = json.optString("school_name");
            trainPassengerViewModel.schoolCode = json.optString("school_code");
            trainPassengerViewModel.provinceCode = json.optString("school_province");
            trainPassengerViewModel.provinceName = json.optString("school_province_name");
            trainPassengerViewModel.schoolNo = json.optString("school_id");
            trainPassengerViewModel.schoolSystem = json.optString("school_system");
            trainPassengerViewModel.enterYear = json.optString("school_enter_year");
            trainPassengerViewModel.dicountFromName = json.optString("school_preference_from_name");
            trainPassengerViewModel.dicountFromCode = json.optString("school_preference_from");
            trainPassengerViewModel.dicountToName = json.optString("school_preference_to_name");
            trainPassengerViewModel.dicountToCode = json.optString("school_preference_to");
        }

        return trainPassengerViewModel;
    }

    @Override
    @SneakyThrows
    public void putData(JSONObject json, TrainPassengerViewModel trainPassengerViewModel) {
        // With org.json, putting a null value removes the key instead of storing null. Any field
        // still null on the model is simply absent from the output.
        json.put("key", trainPassengerViewModel.key);
        json.put("type", trainPassengerViewModel.type);
        json.put("passengerID", trainPassengerViewModel.passengerID);
        json.put("nameCN", trainPassengerViewModel.nameCN);
        json.put("nameEN", trainPassengerViewModel.nameEN);
        json.put("isENName", trainPassengerViewModel.isENName);
        json.put("firstName", trainPassengerViewModel.firstName);
        json.put("lastName", trainPassengerViewModel.lastName);
        // This is the value computed in newObject, not one read from input. Reading it back
        // through newObject recomputes it rather than using this key.
        json.put("birthday", trainPassengerViewModel.birthday);
        json.put("mobilephone", trainPassengerViewModel.mobilephone);
        json.put("email", trainPassengerViewModel.email);
        json.put("gender", trainPassengerViewModel.gender);
        json.put("ticketType", trainPassengerViewModel.ticketType);
        json.put("passportTypeValue", trainPassengerViewModel.passportTypeValue);
        json.put("passportType", trainPassengerViewModel.passportType);
        json.put("passportValue", trainPassengerViewModel.passportValue);
        json.put("buyFlagDesc", trainPassengerViewModel.buyFlagDesc);
        json.put("buyNote", trainPassengerViewModel.buyNote);
        json.put("isUserSelf", trainPassengerViewModel.isUserSelf);
        json.put("isSelf", trainPassengerViewModel.isSelf);
        json.put("buyFlag", trainPassengerViewModel.buyFlag);
        json.put("buyColor", trainPassengerViewModel.buyColor);

        json.put("isOftenPassenger", trainPassengerViewModel.isOftenPassenger);

        json.put("childUsePassengerTag", trainPassengerViewModel.childUsePassengerTag);
        json.put("isNative", trainPassengerViewModel.isNative);
        json.put("stuToAdu", trainPassengerViewModel.stuToAdu);

        // The literal is on the left, so a null ticketType is compared without a
        // NullPointerException and just skips the school block.
        if ("学生票".equalsIgnoreCase(trainPassengerViewModel.ticketType)) {
            // This try only covers the school keys. A failure part-way is logged and swallowed,
            // and the school keys put before the failure stay in json.
            try {
                json.put("school_name", trainPassengerViewModel.schoolName);
                json.put("school_code", trainPassengerViewModel.schoolCode);
                json.put("school_province", trainPassengerViewModel.provinceCode);
                json.put("school_province_name", trainPassengerViewModel.provinceName);
                json.put("school_id", trainPassengerViewModel.schoolNo);
                json.put("school_system", trainPassengerViewModel.schoolSystem);
                json.put("school_enter_year", trainPassengerViewModel.enterYear);
                json.put("school_preference_from_name", trainPassengerViewModel.dicountFromName);
                json.put("school_preference_from", trainPassengerViewModel.dicountFromCode);
                json.put("school_preference_to_name", trainPassengerViewModel.dicountToName);
                json.put("school_preference_to", trainPassengerViewModel.dicountToCode);
            } catch (Exception e) {
                LogUtil.e("save student fail");
            }
        }

    }

}
