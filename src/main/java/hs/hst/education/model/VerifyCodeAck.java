/*
 * Reply that adds a Rate string to the inherited base error fields.
 */
package hs.hst.education.model;

public class VerifyCodeAck extends BaseAck {

	/**
	 * 返回该邀请码是否可在本产品上激活
	 */
	public String Rate;

}
