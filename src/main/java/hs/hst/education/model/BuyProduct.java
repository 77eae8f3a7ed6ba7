/*
 * Request that pairs InvateString with a raw ProductIds list, which is created empty so callers
 * can add to it directly.
 */
package hs.hst.education.model;

import java.util.ArrayList;
import java.util.List;

/***
 * 邀请码购买的产品
 */
public class BuyProduct {

	public String InvateString;

	// 注意，这里是数组
	public List ProductIds;

	public BuyProduct() {
		ProductIds = new ArrayList();
	}

}
