/*
 * Report that names the product code and question code of a flagged question.
 */
package hs.hst.education.model;

/***
 * 用户提交题目有误
 */
public class NoticeErrorQuestion {

	public String ProductCode;

	public String QuestionCode;

}
