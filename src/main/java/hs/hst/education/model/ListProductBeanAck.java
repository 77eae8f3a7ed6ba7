/*
 * Reply that holds a raw list of ProductBean entries. removeSystemDb removes every entry whose
 * ECode is "sys_db".
 */
package hs.hst.education.model;

import java.util.List;

public class ListProductBeanAck extends BaseAck{
	public List Product;

	public void removeSystemDb() {
		for (int i = 0; i < Product.size(); i++) {
			ProductBean productBean = (ProductBean)Product.get(i);
			if (productBean.ECode.equals("sys_db")) {
				Product.remove(i);
				// Stepping i back after a removal makes the next element, which has shifted into
				// slot i, get checked instead of skipped.
				i--;
			}
		}
	}

	@Override
	public String toString() {
		return super.toString() + " ListProductBeanAck [Product=" + Product
				+ "]";
	}
	
}
