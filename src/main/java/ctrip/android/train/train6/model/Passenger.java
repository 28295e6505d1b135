/*
 * Holds one traveller's details as a Serializable, Cloneable bean: identity document, contact
 * data, ticket and seat choice, status and school fields. Identity rests on key alone: equals and
 * hashCode use only it, so two passengers with the same key but different names match in sets and
 * maps. The ticket type falls back to the general type when unset, and getTicket_type_name turns
 * the resolved code into a label. clone is shallow, which suffices because every field is a String
 * or an int.
 */
package ctrip.android.train.train6.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Passenger implements Serializable, Cloneable {

	private static final long serialVersionUID = -3199572730854071300L;
	/**
	 * The only field equals and hashCode compare; it must be set before equals is called on this
	 * passenger, since equals dereferences it.
	 */
	private String key;
	private String name;
	private String id_type;
	private String id_type_name;
	private String id_no;
	private String birthday;
	private String sex;
	private String sex_name;
	private String mobile;
	private String phone;
	private String email;
	private String address;
	private int status;
	/**
	 * A new passenger has status 0 and starts labelled "新添加" until setStatus_name changes it.
	 */
	private String status_name = "新添加";
	private String status_detail;
	/**
	 * Also serves as the ticket type whenever ticket_type is null or empty.
	 */
	private String type;
	private String ticket_type;
	private String type_name;
	/**
	 * Starts as "O" until setSeat_type changes it.
	 */
	private String seat_type = "O";
	private String school_name;
	private String school_code;
	private String school_province;
	private String school_province_name;
	private String school_department;
	private String school_class;
	private String school_id;
	private String school_system;
	private String school_enter_year;
	private String school_preference_no;
	private String school_preference_from_name;
	private String school_preference_from;
	private String school_preference_to_name;
	private String school_preference_to;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getId_type_name() {
		return id_type_name;
	}

	public void setId_type_name(String id_type_name) {
		this.id_type_name = id_type_name;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSex_name() {
		return sex_name;
	}

	public void setSex_name(String sex_name) {
		this.sex_name = sex_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getStatus_detail() {
		return status_detail;
	}

	public void setStatus_detail(String status_detail) {
		this.status_detail = status_detail;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public String getSchool_code() {
		return school_code;
	}

	public void setSchool_code(String school_code) {
		this.school_code = school_code;
	}

	public String getSchool_province() {
		return school_province;
	}

	public void setSchool_province(String school_province) {
		this.school_province = school_province;
	}

	public String getSchool_province_name() {
		return school_province_name;
	}

	public void setSchool_province_name(String school_province_name) {
		this.school_province_name = school_province_name;
	}

	public String getSchool_department() {
		return school_department;
	}

	public void setSchool_department(String school_department) {
		this.school_department = school_department;
	}

	public String getSchool_class() {
		return school_class;
	}

	public void setSchool_class(String school_class) {
		this.school_class = school_class;
	}

	public String getSchool_id() {
		return school_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public String getSchool_system() {
		return school_system;
	}

	public void setSchool_system(String school_system) {
		this.school_system = school_system;
	}

	public String getSchool_enter_year() {
		return school_enter_year;
	}

	public void setSchool_enter_year(String school_enter_year) {
		this.school_enter_year = school_enter_year;
	}

	public String getSchool_preference_no() {
		return school_preference_no;
	}

	public void setSchool_preference_no(String school_preference_no) {
		this.school_preference_no = school_preference_no;
	}

	public String getSchool_preference_from_name() {
		return school_preference_from_name;
	}

	public void setSchool_preference_from_name(String school_preference_from_name) {
		this.school_preference_from_name = school_preference_from_name;
	}

	public String getSchool_preference_from() {
		return school_preference_from;
	}

	public void setSchool_preference_from(String school_preference_from) {
		this.school_preference_from = school_preference_from;
	}

	public String getSchool_preference_to_name() {
		return school_preference_to_name;
	}

	public void setSchool_preference_to_name(String school_preference_to_name) {
		this.school_preference_to_name = school_preference_to_name;
	}

	public String getSchool_preference_to() {
		return school_preference_to;
	}

	public void setSchool_preference_to(String school_preference_to) {
		this.school_preference_to = school_preference_to;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The instanceof test already rejects null, so the null check only makes the rule plain.
		if (obj == null || !(obj instanceof Passenger)) {
			return false;
		}
		Passenger other = (Passenger) obj;
		return key.equals(other.key);
	}

	/**
	 * Matches equals by hashing key alone; a null key hashes to 0.
	 */
	@Override
	public int hashCode() {
		return key == null ? 0 : key.hashCode();
	}

	/**
	 * Returns null if cloning fails, which cannot happen here because the class implements
	 * Cloneable.
	 */
	@Override
	public Passenger clone() {
		Passenger passenger = null;
		try {
			passenger = (Passenger) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
		return passenger;
	}

	@Override
	public String toString() {
		// Shows only name, id type and id number.
		return "Passenger [name=" + name + ", id_type=" + id_type + ", id_no=" + id_no + "]";
	}

	/**
	 * Returns ticket_type if non-empty, else type; for example ticket_type "" with type "1" gives
	 * "1".
	 */
	public String getTicket_type() {
		return TextUtils.isEmpty(ticket_type) ? type : ticket_type;
	}

	public void setTicket_type(String ticket_type) {
		this.ticket_type = ticket_type;
	}

	public String getSeat_type() {
		return seat_type;
	}

	public void setSeat_type(String seat_type) {
		this.seat_type = seat_type;
	}

	/**
	 * Maps the resolved code "1" to adult, "2" to child, "3" to student and "4" to the 残军票 label;
	 * any other code, null included, gives the empty string.
	 */
	public String getTicket_type_name() {
		return "1".equals(getTicket_type()) ? "成人票" : "2".equals(getTicket_type()) ? "儿童票" : "3"
				.equals(getTicket_type()) ? "学生票" : "4".equals(getTicket_type()) ? "残军票" : "";
	}
}
