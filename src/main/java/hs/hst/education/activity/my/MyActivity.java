/*
 * Shows the current user and the products. initData starts the product list request, and
 * ListProductCallback later calls showProducts, which fills two lists from the one reply. A buy
 * click from BuyAdapter comes back to onBuy, which sends a purchase through PayNoticeCallback, and
 * the setting button opens SettingProductActivity.
 */
package hs.hst.education.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.adapter.BuyAdapter;
import hs.hst.education.adapter.BuyListener;
import hs.hst.education.adapter.StudyDataAdapter;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.model.BuyProduct;
import hs.hst.education.model.BuyProductAck;
import hs.hst.education.model.ListProductBeanAck;
import hs.hst.education.model.ProductBean;
import hs.hst.education.net.ApiClient;

import java.util.ArrayList;

/**
 * 我的界面 功能:当前用户、设置教材、购买产品、下载和更新数据
 */
public class MyActivity extends BaseActivity implements BuyListener, ProductListHost {

	private TextView userText;
	private Button settingButton;
	private ListView buyListView;
	private ListView dataListView;

	@Override
	protected void initData() {
		// The dialog is shown before the request so that the callback's dismissProgressDialog has
		// a dialog to close.
		showProgressDialog();
		ApiClient.execute(new ListProductBeanAck(), new ListProductCallback(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.my_layout);
		userText = (TextView) findViewById(R.id.tv_my_user);
		settingButton = (Button) findViewById(R.id.btn_my_setting_product);
		buyListView = (ListView) findViewById(R.id.lv_my_buy);
		dataListView = (ListView) findViewById(R.id.lv_my_data);
		userText.setText("当前用户：" + app.userId);
	}

	@Override
	protected void initListeners() {
		settingButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		SettingProductActivity.start(context);
	}

	@Override
	public void showProducts(ListProductBeanAck ack) {
		// removeSystemDb runs on a copy of the list, so the data list below still gets every
		// product in ack.Product.
		ListProductBeanAck buyList = new ListProductBeanAck();
		buyList.Product = new ArrayList(ack.Product);
		buyList.removeSystemDb();
		// This activity is the buy listener, so a buy click in the list reaches onBuy.
		BuyAdapter buyAdapter = new BuyAdapter(context, buyList.Product, 1, app);
		buyAdapter.setListener(this);
		buyListView.setAdapter(buyAdapter);
		dataListView.setAdapter(new StudyDataAdapter(context, ack.Product, 1, app));
	}

	@Override
	public void onBuy(ProductBean product) {
		BuyProduct buy = new BuyProduct();
		// Each purchase carries one product, named by its ECode.
		buy.ProductIds.add(product.ECode);
		showProgressDialog();
		ApiClient.execute(new BuyProductAck(), new PayNoticeCallback(this, buy));
	}
}
