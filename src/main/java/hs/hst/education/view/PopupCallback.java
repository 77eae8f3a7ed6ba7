/*
 * Receives the character or word picked in a SelectableTextView, with the raw screen position.
 */
package hs.hst.education.view;

public interface PopupCallback {
	void onTextSelected(String text, float x, float y);
}
