/*
 * One product entry with its codes, info, price, alias, sketch URL, version, start date and a
 * buyState flag.
 */
package hs.hst.education.model;

public class ProductBean {

	public boolean buyState;

	public String Code;

	public String ECode;

	public String Info;

	public String Price;

	public String Alias;

	public String SketchUrl;

	public String SrcVersion;

	public String StartDate;

	/**
	 * Two products are equal when their ECode strings match, so list lookups by equals compare
	 * only ECode. A null argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result  = false;
		if (o != null) {
			ProductBean productBean = (ProductBean)o;
			result = ECode.equals(productBean.ECode);
		}
		return result;
	}

	public boolean isBuyState() {
		return buyState;
	}

	public void setBuyState(boolean buyState) {
		this.buyState = buyState;
	}
		
}
