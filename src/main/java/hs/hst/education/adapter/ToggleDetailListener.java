/*
 * Reports a detail-button tap with the row position and the expansion state captured at bind time;
 * the VocabularyListener decides what to do with it.
 */
package hs.hst.education.adapter;

import android.view.View;

class ToggleDetailListener implements View.OnClickListener {
	final VocabularyAdapter adapter;
	private final int position;
	private final boolean expanded;

	ToggleDetailListener(VocabularyAdapter adapter, int position,
			boolean expanded) {
		this.adapter = adapter;
		this.position = position;
		this.expanded = expanded;

	}

	@Override
	public void onClick(View v) {
		adapter.listener.onToggleDetail(position, expanded);
	}

}
