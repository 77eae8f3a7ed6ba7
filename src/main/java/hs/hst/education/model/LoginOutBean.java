/*
 * Logout request that carries only the device ID, with a getter and setter.
 */
package hs.hst.education.model;

public class LoginOutBean {

	public String DeviceId;

	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}
}
