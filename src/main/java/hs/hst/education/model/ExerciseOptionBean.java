/*
 * One answer option, linked to its exercise through QCODE and ordered by INDX.
 */
package hs.hst.education.model;

public class ExerciseOptionBean {
	public String QCODE;         //试题编码
	public String INDX;          //选项序号
	public String ITEMVALUE;     //选项文本
}
