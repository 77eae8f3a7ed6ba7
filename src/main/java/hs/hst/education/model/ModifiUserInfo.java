/*
 * Profile update request that holds name, birthday, school, address and phone strings.
 */
package hs.hst.education.model;

/***
 * 修改用户信息
 */
public class ModifiUserInfo {

	public String CName;

	public String Birthday;

	public String School;

	public String Address;

	public String TelPhone;

}
