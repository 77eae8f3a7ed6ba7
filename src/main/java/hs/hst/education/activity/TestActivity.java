/*
 * Screen that shows the welcome layout and at once sends a product purchase request for two
 * product IDs, with a progress dialog, through ApiClient and a BuyProductCallback.
 */
package hs.hst.education.activity;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.model.BuyProduct;
import hs.hst.education.model.BuyProductAck;
import hs.hst.education.model.ListProductBean;
import hs.hst.education.model.RegistBean;
import hs.hst.education.model.RegistBeanAck;
import hs.hst.education.net.ApiClient;
import hs.hst.education.util.DeviceUtil;

import java.util.ArrayList;

public class TestActivity extends BaseActivity {
	BuyProductAck buyAck;
	RegistBeanAck registAck;
	
	//购买产品
	private void requestBuyProducts() {
		RegistBean reg = new RegistBean();
		reg.Name = "student@mail.example";
		reg.Password = "123456";
		reg.DeviceId = DeviceUtil.getDeviceId(context);
		
		ListProductBean list = new ListProductBean();
		BuyProduct buy = new BuyProduct();
		buy.ProductIds = new ArrayList<String>();
		buy.ProductIds.add("xx-yw-snjs-rj");
        buy.ProductIds.add("xx-yw-snjx-rj");
		
        showProgressDialog();
        
        // Runs from initViews, so each creation of this screen sends a new purchase request.
        ApiClient.execute(new BuyProductAck(), new BuyProductCallback(this,buy));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.welcome_layout);
		requestBuyProducts();
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		
	}
}
