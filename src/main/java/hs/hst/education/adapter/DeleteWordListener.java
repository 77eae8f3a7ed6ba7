/*
 * Deletes the row's word name from the WordBook, then removes the item at the captured position
 * from the adapter's list and refreshes. The refresh makes every row rebind with its new position.
 */
package hs.hst.education.adapter;

import android.view.View;
import android.widget.Toast;

import hs.hst.education.model.VocaBean;

class DeleteWordListener implements View.OnClickListener {
	final VocabularyAdapter adapter;
	private final int position;

	DeleteWordListener(VocabularyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.wordBook.deleteWords(new String[] { ((VocaBean) adapter.items
				.get(position)).getName() });
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		Toast.makeText(adapter.context, "从生字本删除成功",
				Toast.LENGTH_SHORT).show();
	}
}
