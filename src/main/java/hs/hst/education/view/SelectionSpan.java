/*
 * One highlight in a SelectableTextView: a span over start..end of the view's text, put on by apply
 * and taken off by remove. The empty one made first has nothing to put on or take off.
 */
package hs.hst.education.view;

import android.text.Spannable;
import android.text.Spanned;

class SelectionSpan {

	private final CharSequence text;
	private final Object span;
	private final int start;
	private final int end;

	SelectionSpan() {
		this(null, null, 0, 0);
	}

	SelectionSpan(CharSequence text, Object span, int start, int end) {
		this.text = text;
		this.span = span;
		this.start = start;
		this.end = end;
	}

	void apply() {
		if (text instanceof Spannable) {
			((Spannable) text).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	void remove() {
		if (text instanceof Spannable) {
			((Spannable) text).removeSpan(span);
		}
	}
}
