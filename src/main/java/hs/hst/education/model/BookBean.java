/*
 * Holds content, objective and impressions text plus a nested AuthorBean author.
 */
package hs.hst.education.model;

public class BookBean {

	public String content;
	public String objective;
	public String impressions;
	public AuthorBean author;

}
