/*
 * A passenger subtype that also holds account data: login, password, account flags, and two
 * passenger lists, one of model objects and one of view models. Equality and hashing use only the
 * login, so two Users with the same login are equal whatever their other fields hold. Cloning
 * gives the copy its own passenger list but shares the view-model list.
 */
package ctrip.android.train.train6.model;

import ctrip.android.train.view.model.TrainPassengerViewModel;

import java.util.ArrayList;

public class User extends Passenger {

	private static final long	serialVersionUID	= -7677780763275359164L;
	private String				id;
	private String				userName;										//user name
	private boolean				activated;
	private boolean				verified;
	private boolean				requestVerify;
	private String				login;
	private boolean				currentUser;

	private ArrayList<Passenger>	passengers;
	public ArrayList<TrainPassengerViewModel> mTrainPassengers;
	private String				password;

	public User()
	{
	}

	public User(String login, String password)
	{
		this.login = login;
		this.password = password;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public boolean isRequest_verify() {
		return requestVerify;
	}

	public void setRequest_verify(boolean request_verify) {
		this.requestVerify = request_verify;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUser_name() {
		return userName;
	}

	public void setUser_name(String user_name) {
		this.userName = user_name;
	}

	public boolean isCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(boolean currentUser) {
		this.currentUser = currentUser;
	}

	public ArrayList<Passenger> getPassengers() {
		return passengers;
	}
	public ArrayList<TrainPassengerViewModel> getCtripTrainPassengers() {
		return mTrainPassengers;
	}

	public void setPassengers(ArrayList<Passenger> passengers) {
		this.passengers = passengers;
	}

	public void setCtripTrainPassengers(ArrayList<TrainPassengerViewModel> mPassengers) {
		this.mTrainPassengers = mPassengers;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof User))
			return false;
		User other = (User) obj;
		// Null-safe comparison: two null logins count as equal, and a null login never equals a
		// non-null one.
		if (login == null ? other.login != null : !login.equals(other.login))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals: the same login always gives the same hash, and a null login hashes to 0.
		return login == null ? 0 : login.hashCode();
	}

	@Override
	public User clone() {
		// The cast relies on Passenger's clone returning an object of the runtime class, here
		// User.
		User user = (User) super.clone();
		if (passengers != null) {
			// ArrayList.clone is shallow, so adding or removing entries on the copy leaves the
			// original list alone, but both lists hold the same Passenger objects.
			// mTrainPassengers is not re-copied and stays shared.
			user.passengers = (ArrayList<Passenger>) passengers.clone();
		}
		return user;
	}
}
