/*
 * Click listener that opens the product settings screen. It keeps the sync learning activity only
 * to supply the context for the start call.
 */
package hs.hst.education.activity.synclearning;

import android.view.View;

import hs.hst.education.activity.my.SettingProductActivity;

class OpenSettingProductListener implements View.OnClickListener {

	final SyncLearningActivity activity;

	OpenSettingProductListener(SyncLearningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingProductActivity.start(activity.context);
	}
}
