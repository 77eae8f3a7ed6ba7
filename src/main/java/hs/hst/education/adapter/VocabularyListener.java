/*
 * Receives the word-row taps the adapter leaves to its owner: toggling and speaking.
 */
package hs.hst.education.adapter;

public interface VocabularyListener {
	public void onToggleDetail(int position, boolean expanded);

	public void onSpeak(String name);
}
