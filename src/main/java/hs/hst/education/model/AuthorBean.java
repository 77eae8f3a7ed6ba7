/*
 * Plain holder for the alisa, code and info strings, used as BookBean's author.
 */
package hs.hst.education.model;

public class AuthorBean {
	public String alisa;
	public String code;
	public String info;
}
