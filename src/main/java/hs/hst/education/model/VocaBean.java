/*
 * A character or word being studied: its name, the pinyin and detail text shown for it, and
 * whether its detail is expanded in the list.
 */
package hs.hst.education.model;

public class VocaBean {

	private String name;

	private String pinyin;

	private String detail;

	private boolean show;

	public String getName() {
		return name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getDetail() {
		return detail;
	}

	public boolean isShow() {
		return show;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

}
