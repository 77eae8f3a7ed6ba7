/*
 * Password recovery request that holds the account name and device ID.
 */
package hs.hst.education.model;

/***
 * 找回密码
 */
public class ReturnPassword {

	public String Name;

	public String DeviceId;

}
