/*
 * Profile reply that adds email, name, birthday, school, address and phone strings to the base
 * fields.
 */
package hs.hst.education.model;

/**
 * 返回用户信息查询
 */

public class UserInfoQueryAck extends BaseAck {

	public String Email;

	public String CName;

	public String Birthday;

	public String School;

	public String Address;

	public String TelPhone;

}
