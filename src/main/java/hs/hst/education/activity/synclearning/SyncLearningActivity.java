/*
 * Shows the course list for the grade product stored in preferences. If no product is chosen, it
 * shows a button that leads to the product setting instead. refresh runs on every resume, so a
 * product picked elsewhere takes effect when the user returns.
 */
package hs.hst.education.activity.synclearning;

import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.db.DictionaryDatabase;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;
import hs.hst.education.prefs.PreferenceStore;

public class SyncLearningActivity extends BaseActivity {

	private Button productButton;
	private ListView listView;
	private TextView titleView;
	Cursor cursor;
	SyncCourseAdapter adapter;
	DictionaryDatabase database;
	String product;
	Handler handler = new RefreshHandler(this);

	@Override
	protected void initViews() {
		LogUtil.info("SyncLearningActivity", "onCreate");
		setContentView(R.layout.synclearning_activity);
		productButton = (Button) findViewById(R.id.btn_setting_product);
		listView = (ListView) findViewById(R.id.lv_synclearing);
		titleView = (TextView) findViewById(R.id.tv_synclearning_title);
	}

	@Override
	protected void onResume() {
		refresh(0);
		super.onResume();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		database = new DictionaryDatabase(context);
	}

	@Override
	public void onClick(View v) {
	}

	protected void refresh(int arg) {
		product = PreferenceStore.getInstance(context).getString("setting_product", "");
		titleView.setText(StringUtil.getGradeName(product));
		if (StringUtil.isEmpty(product)) {
			productButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			productButton.setOnClickListener(new OpenSettingProductListener(this));
		} else {
			productButton.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// The adapter starts with no cursor. CourseCursorLoader runs after the progress dialog
			// is shown, and the list is filled through the cursor it produces.
			adapter = new SyncCourseAdapter(this, context, null, true);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new CourseItemClickListener(this));
			showProgressDialog();
			new CourseCursorLoader(this).start();
		}
	}
}
