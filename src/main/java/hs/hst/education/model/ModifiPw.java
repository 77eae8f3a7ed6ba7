/*
 * Password change request that holds the old and new password strings.
 */
package hs.hst.education.model;

/***
 * 修改密码
 */
public class ModifiPw {

	public String OldPaswd;

	public String NewPaswd;

}
