/*
 * Clickable span over a word in the lesson text. A tap clears the text selection and starts a
 * WordLookupThread, so the dictionary query runs off the main thread.
 */
package hs.hst.education.activity.synclearning;

import android.text.style.ClickableSpan;
import android.view.View;

class LookupSpan extends ClickableSpan {

	final TextLearningActivity activity;

	private final String word;

	LookupSpan(TextLearningActivity activity, String word) {
		this.activity = activity;
		this.word = word;
	}

	@Override
	public void onClick(View view) {
		activity.contentView.clearSelection();
		new WordLookupThread(this, word).start();
	}
}
