/*
 * Adds phone and user name strings to the login fields, and UserDao saves and loads all of them.
 * toString joins phone, user name, Name and DeviceId and leaves out the password and the version
 * code.
 */
package hs.hst.education.model;

public class UserInfoBean extends LoginBean {
	private String phonString;
	private String userNameString;

	public UserInfoBean() {
	}

	public String getPhonString() {
		return phonString;
	}

	public String getUserNameString() {
		return userNameString;
	}

	public void setPhonString(String phonString) {
		this.phonString = phonString;
	}

	public void setUserNameString(String userNameString) {
		this.userNameString = userNameString;
	}

	@Override
	public String toString() {
		return phonString + "  ： " + userNameString + " : " + Name + " : "
				+ DeviceId;
	}

}
