/*
 * A screen that shows the product list ListProductCallback brings back.
 */
package hs.hst.education.activity.my;

import hs.hst.education.model.ListProductBeanAck;

interface ProductListHost {
	void showProducts(ListProductBeanAck ack);
}
