/*
 * Fetches the product list for a screen: getPayload encodes an empty ListProductBean with the
 * activity's app, and onResult closes the progress dialog, then either hands the reply to the
 * activity or toasts the error text.
 */
package hs.hst.education.activity.my;

import hs.hst.education.base.BaseActivity;
import hs.hst.education.model.ListProductBean;
import hs.hst.education.model.ListProductBeanAck;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;

class ListProductCallback implements ResponseCallback {
	final BaseActivity activity;

	ListProductCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public String getPayload() {
		return NoticeRequestBuilder.send(new ListProductBean(), activity.app).request();
	}

	@Override
	public void onResult(Result result) {
		activity.dismissProgressDialog();
		// On success the activity is cast to ProductListHost, which MyActivity and
		// SettingProductActivity both implement; any other caller would fail here.
		if (result.isSuccess()) {
			((ProductListHost) activity).showProducts((ListProductBeanAck) result.getObj());
		} else {
			activity.showToast(result.getObj().toString());
		}
	}
}
