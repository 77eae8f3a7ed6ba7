/*
 * Cursor adapter for the course list. Each row is inflated from synclearning_item and shows the
 * BTITLE column as its title. Its cover image path is built from the login's HttpCenter, the
 * cht-service segment, the product and the row's CODE.
 */
package hs.hst.education.activity.synclearning;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.util.ImageDisplayHelper;

class SyncCourseAdapter extends CursorAdapter {

	public SyncCourseAdapter(final SyncLearningActivity activity, Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.activity = activity;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView name = (TextView) view.findViewById(R.id.tv_synclearning_name);
		ImageView head = (ImageView) view.findViewById(R.id.iv_synclearning_head);
		name.setText(cursor.getString(cursor.getColumnIndex("BTITLE")));
		// For example, HttpCenter h, product p and CODE c give the path h/cht-service/p/c.jpg.
		ImageDisplayHelper.getInstance().displayImage(
				activity.app.loginInfo.HttpCenter + "/" + "cht-service" + "/" + activity.product + "/"
						+ cursor.getString(cursor.getColumnIndex("CODE")) + ".jpg", head);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return View.inflate(context, R.layout.synclearning_item, null);
	}
	/**
	 * Kept for the login info and product name used when building image paths.
	 */
	final SyncLearningActivity activity;
}
