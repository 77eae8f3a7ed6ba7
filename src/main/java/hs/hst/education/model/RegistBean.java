/*
 * Registration request that holds name, password and device ID strings.
 */
package hs.hst.education.model;

public class RegistBean {

	public String Name;

	public String Password;

	public String DeviceId;

}
