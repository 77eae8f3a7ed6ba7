/*
 * Fills a list with products, each row showing a sketch image, the alias and a state button. The
 * button's drawable and click action depend on whether the logged-in user's Product collection
 * already contains the product. Rows reuse inflated views through a BuyViewHolder kept in the view
 * tag. Each bind attaches a new BuyClickListener, which sends purchases to the BuyListener set
 * here.
 */
package hs.hst.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.MyApplication;
import hs.hst.education.model.ProductBean;
import hs.hst.education.util.ImageDisplayHelper;
import hs.hst.education.util.LogUtil;

import java.util.List;

public class BuyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int mode;
	private MyApplication app;
	/**
	 * BuyClickListener reads this list directly and looks up the clicked item by position, so
	 * elements must be ProductBean.
	 */
	List products;
	Context context;
	BuyListener listener;
	public BuyAdapter(Context context, List products, int mode,
			MyApplication app) {
		this.context = context;
		this.products = products;
		inflater = LayoutInflater.from(context);
		this.mode = mode;
		this.app = app;
	}

	public void setListener(BuyListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BuyViewHolder holder = null;
		// A null convertView means no recycled row, so views are inflated and cached in the tag;
		// otherwise the cached holder is reused and findViewById runs once per row view.
		if (convertView == null) {

			holder = new BuyViewHolder();
			convertView = inflater.inflate(R.layout.buy_item_layout, null);
			holder.image = (ImageView) convertView.findViewById(R.id.type_img);

			holder.title = (TextView) convertView.findViewById(R.id.type_text);
			holder.stateButton = (ImageView) convertView
					.findViewById(R.id.state_button);

			convertView.setTag(holder);
		} else {
			holder = (BuyViewHolder) convertView.getTag();
		}
		ProductBean bean = (ProductBean) products.get(position);
		// Ownership is tested with contains, so it relies on ProductBean equality; the flag is
		// captured for the click listener.
		final boolean bought = app.loginInfo.Product.contains(bean);
		if (bought) {
			LogUtil.info("BuyAdapter", "已购买");
			holder.stateButton.setBackgroundResource(R.drawable.havebuy_state);
		} else {
			LogUtil.info("BuyAdapter", "购买");
			holder.stateButton.setBackgroundResource(R.drawable.buy_state);
		}
		ImageDisplayHelper.getInstance().displayImage(
				app.loginInfo.HttpCenter + bean.SketchUrl, holder.image);
		holder.title.setText(bean.Alias);
		// A new listener on every bind, because a recycled button would otherwise keep the
		// previous row's position and bought flag.
		holder.stateButton.setOnClickListener(new BuyClickListener(this,
				bought, position));
		return convertView;
	}
}
