/*
 * SelectableTextView's gestures: a long press selects the character or word under it and marks the
 * view as just selected.
 */
package hs.hst.education.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

	private final SelectableTextView view;

	GestureListener(SelectableTextView view) {
		this.view = view;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		view.handleTouch(e);
		view.justSelected = true;
	}
}
