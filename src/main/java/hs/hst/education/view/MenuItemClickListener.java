/*
 * Handles list clicks in two stages and uses showingDays to tell them apart. A first-level click
 * stores the chosen item, builds a second-level list with buildDayList, hides the menu and reopens
 * it after 150 ms. A second-level click passes the stored item to the callback and closes the
 * menu.
 */
package hs.hst.education.view;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import hs.hst.education.util.StringUtil;

import java.util.List;

class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final MenuView menuView;

	MenuItemClickListener(MenuView menuView){ this.menuView = menuView; }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id){		
		if (menuView.showingDays) {
			// With no callback set, a second-level click does nothing and the menu stays open.
			if (menuView.callback != null) {
				menuView.callback.onItemSelected(parent, view, position, id, menuView.selectedItem);
				menuView.hide();
				menuView.showingDays = false;
			}	
		} else {
			menuView.selectedItem = (Integer)menuView.listView.getItemAtPosition(position);	
			List dayList = null;
			// The mode passed to buildDayList depends on the list: 2 when there is a single item,
			// 0 for the first position, 1 for the last and 99 otherwise. The first position uses
			// ServiceStart with its dashes removed, the last uses the current compact date, and
			// the others pass an empty string.
			if (menuView.items.size() == 1) {
				dayList = StringUtil.buildDayList(menuView.selectedItem, menuView.serviceStartDay, 2, StringUtil.getCurrentDateCompact());
			} else {
				if (position == 0) {
					dayList = StringUtil.buildDayList(menuView.selectedItem, menuView.serviceStartDay, 0, menuView.app.loginInfo.ServiceStart.replace("-", ""));
				} else if (position == menuView.adapter.getCount() - 1) {
					dayList = StringUtil.buildDayList(menuView.selectedItem, menuView.serviceStartDay, 1, StringUtil.getCurrentDateCompact());
				} else {
					dayList = StringUtil.buildDayList(menuView.selectedItem, menuView.serviceStartDay, 99, "");
				}
			}
			menuView.setData(dayList);
			menuView.hide();
			menuView.showingDays = true;
			new Handler().postDelayed(new ShowMenuRunnable(this), 150);
		}
	}
}
