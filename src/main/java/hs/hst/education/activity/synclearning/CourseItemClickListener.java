/*
 * Opens the chosen course when a row in the course list is tapped. If the product in the
 * setting_product preference is among the login's products, any row opens. Otherwise only the
 * first row opens, and every other row shows a toast instead.
 */
package hs.hst.education.activity.synclearning;

import android.view.View;
import android.widget.AdapterView;

import hs.hst.education.model.ProductBean;
import hs.hst.education.prefs.PreferenceStore;

class CourseItemClickListener implements AdapterView.OnItemClickListener {

	final SyncLearningActivity activity;

	CourseItemClickListener(SyncLearningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A tap does nothing until the loader has set a cursor.
		if (activity.cursor != null) {
			// The cursor is moved to the tapped row so the BTITLE, UCODE and INX reads below come
			// from that row.
			activity.cursor.moveToPosition(position);
			String product_code = PreferenceStore.getInstance(activity.context).getString(
			        "setting_product", "");
			// A bare ProductBean holding only the code is the lookup key, so the contains check
			// depends on how ProductBean defines equality.
			ProductBean bean = new ProductBean();
			bean.ECode = product_code;
			if (activity.app.loginInfo.Product != null && activity.app.loginInfo.Product.size() > 0
			        && activity.app.loginInfo.Product.contains(bean)) {
				TextClassifyActivity.start(activity.context, activity.cursor.getString(activity.cursor.getColumnIndex("BTITLE")),
				        activity.cursor.getString(activity.cursor.getColumnIndex("UCODE")), activity.cursor.getString(activity.cursor
				                .getColumnIndex("INX")));
			} else {
				// Without a match, position 0 still opens as a free first lesson. For example,
				// tapping row 2 only shows the toast.
				if (position == 0) {
					TextClassifyActivity.start(activity.context, activity.cursor.getString(activity.cursor.getColumnIndex("BTITLE")),
					        activity.cursor.getString(activity.cursor.getColumnIndex("UCODE")), activity.cursor.getString(activity.cursor
					                .getColumnIndex("INX")));
				} else {
					activity.showToast("\u4f60\u5c1a\u672a\u8d2d\u4e70\u672c\u4ea7\u54c1\uff0c\u53ea\u80fd\u5b66\u4e60\u7b2c\u4e00\u8bfe\uff0c\u5176\u4ed6\u8bfe\u7a0b\u8bf7\u8d2d\u4e70\u540e\u4f7f\u7528\u3002");
				}
			}
		}
	}
}
