/*
 * Reply that adds a DetailInfo string to the inherited ErrorId and ErrorInfo fields.
 */
package hs.hst.education.model;

public class ApplyWritingAck extends BaseAck {

	/**
	 * 申请手写是否成功判断返回值
	 */
	public String DetailInfo;

}
