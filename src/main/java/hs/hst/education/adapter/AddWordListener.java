/*
 * Adds the row's word name to the WordBook and to the adapter's savedWords list, then refreshes.
 * The row then rebinds as already added, and its button becomes unclickable.
 */
package hs.hst.education.adapter;

import android.view.View;
import android.widget.Toast;

import hs.hst.education.model.VocaBean;

class AddWordListener implements View.OnClickListener {
	final VocabularyAdapter adapter;
	private final int position;

	AddWordListener(VocabularyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.wordBook.addWord(((VocaBean) adapter.items.get(position))
				.getName());
		adapter.savedWords.add(((VocaBean) adapter.items.get(position))
				.getName());
		adapter.notifyDataSetChanged();
		Toast.makeText(adapter.context, "添加到生字本成功",
				Toast.LENGTH_SHORT).show();
	}
}
