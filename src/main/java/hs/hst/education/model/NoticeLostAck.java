/*
 * Reply that adds Wantonym, Sentence and Wsynonym strings to the base error fields.
 */
package hs.hst.education.model;

public class NoticeLostAck extends BaseAck {

	public String Wantonym;

	public String Sentence;

	// 近义词
	public String Wsynonym;

}
