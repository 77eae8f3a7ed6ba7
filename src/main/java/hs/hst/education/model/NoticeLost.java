/*
 * Request that carries only a WordName string, with no other fields or behaviour.
 */
package hs.hst.education.model;

/**
 * 通知丢失
 */
public class NoticeLost {

	public String WordName;

}
