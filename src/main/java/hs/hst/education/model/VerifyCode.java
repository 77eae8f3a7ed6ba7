/*
 * Request that carries a single InvateString to be checked.
 */
package hs.hst.education.model;

public class VerifyCode {

	public String InvateString;

}
