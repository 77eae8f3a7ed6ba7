/*
 * Request that holds a single public WriteCode string and has no behaviour.
 */
package hs.hst.education.model;

/**
 * 申请手写
 */
public class ApplyWriting {
	public String WriteCode;
}
