/*
 * Receives the recognizer's candidates after each stroke on the handwriting pad.
 */
package hs.hst.education.view;

public interface OnInputListener {
	void onInput(char[] candidates);
}
