/*
 * Lets the user pick a study day within the service period: initData builds the month list, the
 * month button shows it in MenuView, and the chosen month and day come back through onItemSelected
 * to fill the day label.
 */
package hs.hst.education.activity.everyday;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.util.StringUtil;
import hs.hst.education.view.MenuView;
import hs.hst.education.view.OnViewCallback;

import java.util.List;

/**
 * 每日学习界面 功能:按服务期内的年月和日期选择学习日
 */
public class EverydayLearningActivity extends BaseActivity implements OnViewCallback {

	private Button monthButton;
	private TextView dayText;
	private MenuView menuView;
	private List months;

	@Override
	protected void initData() {
		// ServiceStart written as 2026-10-05 becomes 20261005 to match the compact current date;
		// app.loginInfo must already be set, as a login leaves it.
		months = StringUtil.getYearMonthRange(app.loginInfo.ServiceStart.replace("-", ""), StringUtil.getCurrentDateCompact());
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.everyday_layout);
		monthButton = (Button) findViewById(R.id.btn_everyday_month);
		dayText = (TextView) findViewById(R.id.tv_everyday_day);
		menuView = (MenuView) findViewById(R.id.everyday_menu);
	}

	@Override
	protected void initListeners() {
		monthButton.setOnClickListener(this);
		menuView.setOnViewCallback(this);
	}

	@Override
	public void onClick(View v) {
		menuView.showItems(months);
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id, int selectedItem) {
		// selectedItem is yyyyMM, so 202611 gives 2026 by /100 and 11 by %100; with the day item
		// 14 the label reads 2026年11月14日.
		dayText.setText(selectedItem / 100 + "年" + selectedItem % 100 + "月" + parent.getItemAtPosition(position) + "日");
	}
}
