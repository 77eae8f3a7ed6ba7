/*
 * Callback through which product rows report the product a user taps to buy.
 */
package hs.hst.education.adapter;

import hs.hst.education.model.ProductBean;

public interface BuyListener {
	public void onBuy(ProductBean product);
}
