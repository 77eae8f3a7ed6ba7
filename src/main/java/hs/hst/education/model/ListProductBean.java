/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package hs.hst.education.model;

public class ListProductBean {
	
}
