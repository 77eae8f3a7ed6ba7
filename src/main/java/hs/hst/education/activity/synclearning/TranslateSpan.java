/*
 * Clickable span over a word in the lesson text. A tap clears the selection and starts a
 * TranslateThread, which queries the dictionary with queryType 4 rather than the 2 used by
 * LookupSpan.
 */
package hs.hst.education.activity.synclearning;

import android.text.style.ClickableSpan;
import android.view.View;

class TranslateSpan extends ClickableSpan {

	final TextLearningActivity activity;

	private final String word;

	TranslateSpan(TextLearningActivity activity, String word) {
		this.activity = activity;
		this.word = word;
	}

	@Override
	public void onClick(View view) {
		activity.contentView.clearSelection();
		new TranslateThread(this, word).start();
	}
}
