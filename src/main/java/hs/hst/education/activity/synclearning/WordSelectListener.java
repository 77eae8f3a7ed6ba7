/*
 * Handles text selected in the lesson view. It stores the word, shows the word menu again at the
 * touch point and sets pendingSearch, which makes PopupCloseClickListener skip the next click.
 */
package hs.hst.education.activity.synclearning;

import android.view.Gravity;

import hs.hst.education.view.PopupCallback;

class WordSelectListener implements PopupCallback {

	final TextLearningActivity activity;

	WordSelectListener(TextLearningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String word, float x, float y) {
		activity.selectedWord = word;
		// The menu is dismissed before it is shown at the new point, and the float touch
		// coordinates are cut to whole pixels.
		activity.wordMenu.dismiss();
		activity.pendingSearch = true;
		activity.wordMenu.showAtLocation(activity.contentView, Gravity.NO_GRAVITY, (int) x, (int) y);
	}
}
