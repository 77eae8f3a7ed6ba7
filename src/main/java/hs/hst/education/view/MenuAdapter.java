/*
 * Lists MenuView's current items: months as yyyyMM numbers, shown as 2026年5月, or days, shown as 14日.
 * getItem returns the number itself, which MenuItemClickListener reads as the chosen month.
 */
package hs.hst.education.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class MenuAdapter extends BaseAdapter {

	final MenuView menuView;

	MenuAdapter(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public int getCount() {
		return menuView.items.size();
	}

	@Override
	public Object getItem(int position) {
		return menuView.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(menuView.context);
			textView.setPadding(24, 24, 24, 24);
			textView.setTextSize(18);
		}
		int item = (Integer) getItem(position);
		textView.setText(item > 100 ? item / 100 + "年" + item % 100 + "月" : item + "日");
		return textView;
	}
}
