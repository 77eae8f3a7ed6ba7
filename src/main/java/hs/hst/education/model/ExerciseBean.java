/*
 * One exercise with its codes and text. The constructor creates answers as an empty raw list, so
 * callers can append without a null check.
 */
package hs.hst.education.model;

import java.util.ArrayList;
import java.util.List;

public class ExerciseBean {
	public String key;
	public List answers;
	public String CODE;          //试题编码
	public String INFO;          //试题文本
	public String CCode;         //试题分类编码
	public String id;
	public ExerciseBean() {
		super();
		answers = new ArrayList();
	}
	
}
