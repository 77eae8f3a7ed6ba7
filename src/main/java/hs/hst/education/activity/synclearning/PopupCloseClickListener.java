/*
 * Works with WordSelectListener through the pendingSearch flag. The first click after a word is
 * selected only clears the flag and keeps the word menu open; a later click dismisses it.
 */
package hs.hst.education.activity.synclearning;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {

	final TextLearningActivity activity;

	PopupCloseClickListener(TextLearningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pendingSearch) {
			activity.pendingSearch = false;
		} else {
			activity.wordMenu.dismiss();
		}
	}
}
