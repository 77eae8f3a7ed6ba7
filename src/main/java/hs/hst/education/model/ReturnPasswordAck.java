/*
 * Password recovery reply that has only the inherited base error fields.
 */
package hs.hst.education.model;

public class ReturnPasswordAck extends BaseAck {
	
}
