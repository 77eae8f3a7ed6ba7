/*
 * Told which day was chosen at MenuView's second level: the day is the list's item at position,
 * selectedItem the month (yyyyMM) chosen before it.
 */
package hs.hst.education.view;

import android.view.View;
import android.widget.AdapterView;

public interface OnViewCallback {
	void onItemSelected(AdapterView parent, View view, int position, long id, int selectedItem);
}
