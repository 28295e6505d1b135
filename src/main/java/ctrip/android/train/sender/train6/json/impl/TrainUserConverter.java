/*
 * Converts a 12306 account User to and from JSON and can expand a passenger array into two
 * parallel lists on the user. putData writes thirteen account keys. newObject reads a wider set
 * that includes the id and status-name fields, and takes user_name from "login". setPassengers
 * turns each passenger object into both a Passenger and a TrainPassengerViewModel at the same
 * index. It stores both lists only after the loop finishes.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.train6.model.Passenger;
import ctrip.android.train.train6.model.User;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.util.Train6Util;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainUserConverter extends SimpleConverter<User> {

    @Override
    public void putData(JSONObject json, User user) throws JSONException {
        // Values go out through the User getters, so with org.json a null getter result drops that
        // key rather than writing null.
        json.put("password", user.getPassword());

        json.put("user_name", user.getUser_name());
        json.put("login", user.getLogin());
        json.put("activated", user.isActivated());
        json.put("verified", user.isVerified());
        json.put("request_verify", user.isRequest_verify());
        json.put("isCurrentUser", user.isCurrentUser());
        json.put("name", user.getName());
        json.put("email", user.getEmail());
        json.put("key", user.getKey());
        json.put("mobile", user.getMobile());
        json.put("status", user.getStatus());
        json.put("type", user.getType());
    }

    @Override
    public User newObject(JSONObject json) {

        // Every read uses an opt getter, so missing keys give empty strings, false or 0 and never
        // throw.
        User user = new User();
        user.setPassword(json.optString("password"));

        user.setActivated(json.optBoolean("activated"));
        user.setEmail(json.optString("email"));
        user.setId_no(json.optString("id_no"));
        user.setId_type(json.optString("id_type"));
        user.setId_type_name(json.optString("id_type_name"));
        user.setKey(json.optString("key"));
        user.setLogin(json.optString("login"));
        user.setMobile(json.optString("mobile"));
        user.setName(json.optString("name"));
        user.setPassword(json.optString("password"));
        user.setRequest_verify(json.optBoolean("request_verify"));
        user.setStatus(json.optInt("status"));
        user.setStatus_detail(json.optString("status_detail"));
        user.setStatus_name(json.optString("status_name"));
        user.setType(json.optString("type"));
        user.setType_name(json.optString("type_name"));
        user.setVerified(json.optBoolean("verified"));

        // user_name is copied from "login", not from the "user_name" key that putData writes. A
        // round trip therefore ends with user_name equal to login.
        user.setUser_name(json.optString("login"));
        return user;
    }

    @SneakyThrows
    private void setPassengers(JSONArray passengerList, User user) {

        ArrayList<Passenger> passengers = new ArrayList<Passenger>();
        ArrayList<TrainPassengerViewModel> trainPassengerViewModels = new ArrayList<>();

        // passengerList must be non-null. An empty array stores two empty lists.
        for (int i = 0; i < passengerList.length(); i++) {
            Passenger p = new Passenger();
            TrainPassengerViewModel ctripTrainPassenger = new TrainPassengerViewModel();

            JSONObject passengerObj = passengerList.getJSONObject(i);
            String key = passengerObj.optString("key");
            String name = passengerObj.optString("name");
            String birthday = passengerObj.optString("birthday");
            String ticketTypeName = passengerObj.optString("ticket_type_name");
            String idTypeName = passengerObj.optString("id_type_name");
            String idType = passengerObj.optString("id_type");
            String idNo = passengerObj.optString("id_no");
            String statusName = passengerObj.optString("status_name");
            String statusDetail = passengerObj.optString("status_detail");
            int status = passengerObj.optInt("status");
            String type = passengerObj.optString("type");
            String address = passengerObj.optString("address");
            String mobile = passengerObj.optString("mobile");
            String phone = passengerObj.optString("phone");
            String typeName = passengerObj.optString("type_name");
            boolean isSelf = passengerObj.optBoolean("self");

            p.setAddress(address);
            p.setBirthday(birthday);
            p.setId_no(idNo);
            p.setId_type(idType);
            p.setId_type_name(idTypeName);
            p.setKey(key);
            p.setMobile(mobile);
            p.setName(name);
            p.setPhone(phone);
            p.setStatus(status);
            p.setStatus_detail(statusDetail);
            p.setStatus_name(statusName);
            p.setType(type);
            p.setType_name(typeName);

            passengers.add(p);

            // The view model takes a subset of the passenger data, renamed. Address, phone and
            // type name go only to Passenger, and isUserSelf comes from the "self" key.
            ctripTrainPassenger.key = key;
            ctripTrainPassenger.nameCN = name;
            ctripTrainPassenger.birthday = birthday;
            ctripTrainPassenger.ticketType = ticketTypeName;
            ctripTrainPassenger.passportType = idTypeName;
            ctripTrainPassenger.passportTypeValue = idType;
            ctripTrainPassenger.passportValue = idNo;
            ctripTrainPassenger.buyFlagDesc = statusName;
            ctripTrainPassenger.buyNote = statusDetail;
            // The numeric status becomes its decimal string, so status 3 gives buyFlag "3", and a
            // missing status gives "0".
            ctripTrainPassenger.buyFlag = status + "";
            // passengerID is the array index, so entry 0 gets ID 0. Passenger and view model at
            // the same index describe the same person.
            ctripTrainPassenger.passengerID = i;
            ctripTrainPassenger.type = type;
            ctripTrainPassenger.isUserSelf = isSelf;
            // The birthday read above is overwritten by the value Train6Util derives from the
            // model. This runs before the ticket type is normalised below, so it sees the raw
            // ticket type name.
            ctripTrainPassenger.birthday = Train6Util.get12306PassengerBirthday(ctripTrainPassenger);

            // anything other than a child or student ticket counts as an adult ticket
            if (StringUtil.emptyOrNull(ctripTrainPassenger.ticketType) ||
                    !(ctripTrainPassenger.ticketType.equals("儿童票")
                            || ctripTrainPassenger.ticketType.equals("学生票"))) {
                ctripTrainPassenger.ticketType = "成人票";
            }

            trainPassengerViewModels.add(ctripTrainPassenger);
        }
        // Both lists replace the user's previous ones only after every entry has been built.
        user.setPassengers(passengers);
        user.setCtripTrainPassengers(trainPassengerViewModels);

    }

}
