/*
 * Passes the tapped row's word name to the adapter's VocabularyListener, which does the speaking.
 * The listener is used without a null check, so setListener must be called before any tap.
 */
package hs.hst.education.adapter;

import android.view.View;

import hs.hst.education.model.VocaBean;

class SpeakWordListener implements View.OnClickListener {
	final VocabularyAdapter adapter;
	private final int position;

	SpeakWordListener(VocabularyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onSpeak(((VocaBean) adapter.items.get(position))
				.getName());
	}

}
