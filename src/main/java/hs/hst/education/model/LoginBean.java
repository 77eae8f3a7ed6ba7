/*
 * Login request with public name, password, device ID and version code fields, plus matching
 * getters and setters. UserInfoBean extends it, and UserDao saves and loads name and device ID
 * through these accessors.
 */
package hs.hst.education.model;

/**
 * 登陆信息表
 */
public class LoginBean {

	public String Name;

	public String Password;

	public String DeviceId;
	
	public String VersionCode;

	public LoginBean() {
		super();
	}

	public String getDeviceId() {
		return DeviceId;
	}

	public String getName() {
		return Name;
	}

	public String getPassword() {
		return Password;
	}

	public String getVersionCode() {
		return VersionCode;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setVersionCode(String versionCode) {
		VersionCode = versionCode;
	}

}
