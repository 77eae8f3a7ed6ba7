/*
 * Handles a tap on a product row's state button. An unbought product is passed to the adapter's
 * BuyListener when one is set; a product already bought only shows a toast and a log line.
 */
package hs.hst.education.adapter;

import android.view.View;
import android.widget.Toast;

import hs.hst.education.model.ProductBean;
import hs.hst.education.util.LogUtil;

class BuyClickListener implements View.OnClickListener{
	final BuyAdapter adapter;
	private final boolean bought;
	private final int position;

	BuyClickListener(BuyAdapter adapter,boolean bought,int position){
		this.adapter = adapter;
		this.bought = bought;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(!bought){
			LogUtil.info("BuyAdapter", "执行购买");
			if(adapter.listener != null){
			adapter.listener.onBuy((ProductBean)adapter.products.get(position));
			}
		}else{
			Toast.makeText(adapter.context,
					"你已购买了此产品，无需再次购买", Toast.LENGTH_SHORT).show();		
			LogUtil.info("BuyAdapter", "buyState: "+bought);
		}
	}

}
