/*
 * Sends a product purchase for TestActivity and reports the outcome: getPayload encodes the
 * BuyProduct with NoticeRequestBuilder and the activity's app, and onResult closes the progress
 * dialog and then either keeps the reply or toasts the error text.
 */
package hs.hst.education.activity;

import hs.hst.education.model.BuyProduct;
import hs.hst.education.model.BuyProductAck;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;

class BuyProductCallback implements ResponseCallback {
	final TestActivity activity;
	private final BuyProduct buy;

	BuyProductCallback(TestActivity activity, BuyProduct buy) {
		this.activity = activity;
		this.buy = buy;
	}

	@Override
	public String getPayload() {
		return NoticeRequestBuilder.send(buy, activity.app).request();
	}

	@Override
	public void onResult(Result result) {
		activity.dismissProgressDialog();
		if (result.isSuccess()) {
			// On success the Result holds the parsed reply, which the cast takes to be a
			// BuyProductAck.
			activity.buyAck = (BuyProductAck) result.getObj();
			activity.showToast("购买成功");
		} else {
			activity.showToast(result.getObj().toString());
		}
	}
}
