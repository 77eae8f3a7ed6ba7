/*
 * Boolean constants that name success as true and failure as false.
 */
package hs.hst.education.model;

public class ResultCode {
	
	public static final boolean RESULT_OK = true;
	public static final boolean RESULT_FAILED = false;
	
}
