/*
 * Lets the user choose the current textbook: initData requests the product list, showProducts
 * lists it without the system database, and a tap stores the chosen product's ECode under
 * setting_product in PreferenceStore and closes the screen.
 */
package hs.hst.education.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hs.hst.education.R;
import hs.hst.education.adapter.StudyDataAdapter;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.model.ListProductBeanAck;
import hs.hst.education.model.ProductBean;
import hs.hst.education.net.ApiClient;
import hs.hst.education.prefs.PreferenceStore;

/**
 * 设置教材界面 功能:下载教材数据，点选一册作为当前教材
 */
public class SettingProductActivity extends BaseActivity implements ProductListHost, AdapterView.OnItemClickListener {

	private ListView listView;

	/**
	 * Opened from MyActivity's setting button; the intent carries no extras.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, SettingProductActivity.class));
	}

	@Override
	protected void initData() {
		showProgressDialog();
		ApiClient.execute(new ListProductBeanAck(), new ListProductCallback(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.setting_product_layout);
		listView = (ListView) findViewById(R.id.lv_setting_product);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void showProducts(ListProductBeanAck ack) {
		// The reply's own list is trimmed here, since this screen shows only that one list.
		ack.removeSystemDb();
		listView.setAdapter(new StudyDataAdapter(context, ack.Product, 2, app));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The cast relies on the adapter giving back the ProductBean entries of ack.Product, which
		// ResponseParser builds from each Product element.
		PreferenceStore.getInstance(context).putString("setting_product", ((ProductBean) parent.getItemAtPosition(position)).ECode);
		finish();
	}
}
