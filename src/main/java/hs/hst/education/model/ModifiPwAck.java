/*
 * Password change reply that has only the inherited ErrorId and ErrorInfo fields.
 */
package hs.hst.education.model;

public class ModifiPwAck extends BaseAck {
	
}
