/*
 * Lists VocaBean words, each with an expandable explanation and a speak button. Depending on mode,
 * a row also shows either an add-to-word-book button or a delete button. Mode 3 shows delete;
 * other modes show add, marked as done when savedWords contains the word's name. Clicks go to
 * small listener objects. Some change the WordBook and the shared lists directly and then refresh
 * with notifyDataSetChanged; others hand the event to the VocabularyListener set from outside.
 */
package hs.hst.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.db.WordBook;
import hs.hst.education.model.VocaBean;

import java.util.List;

public class VocabularyAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private int mode;
	List items;
	WordBook wordBook;
	/**
	 * Holds word names, not VocaBean objects; AddWordListener appends to it, and a list given to
	 * setSavedWords takes effect on the next bind.
	 */
	List savedWords;
	VocabularyListener listener;

	public VocabularyAdapter(Context context, List items, int mode,
			List savedWords) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.mode = mode;
		wordBook = new WordBook(context);

		this.savedWords = savedWords;
	}

	public void setListener(VocabularyListener listener) {
		this.listener = listener;
	}

	public void setSavedWords(List savedWords) {
		this.savedWords = savedWords;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VocabularyViewHolder holder = null;
		if (convertView == null) {

			holder = new VocabularyViewHolder();
			convertView = inflater.inflate(R.layout.vocabulary_item_layout,
					null);
			holder.detailButton = (ImageView) convertView
					.findViewById(R.id.voca_detail);
			holder.content = (TextView) convertView
					.findViewById(R.id.voca_content);
			holder.pinyinButton = (ImageView) convertView
					.findViewById(R.id.voca_pingyin);
			holder.explain = (TextView) convertView
					.findViewById(R.id.voca_explain_detail_text);
			holder.insertButton = (ImageView) convertView
					.findViewById(R.id.btn_insert_book);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.btn_delete_book);
			convertView.setTag(holder);
		} else {
			holder = (VocabularyViewHolder) convertView.getTag();
		}
		if (mode != 3) {
			holder.deleteButton.setVisibility(View.GONE);
			holder.insertButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.insertButton.setVisibility(View.GONE);

		}
		// Attached in every mode, although the button is visible only in mode 3.
		holder.deleteButton.setOnClickListener(new DeleteWordListener(this, position));
		if (mode != 3) {
			// A saved word's add button becomes unclickable and shows the added drawable; the else
			// branch restores clickability and a new listener for recycled views.
			if (savedWords.contains((((VocaBean) items.get(position))
					.getName()))) {
				holder.insertButton.setClickable(false);
				holder.insertButton
						.setBackgroundResource(R.drawable.ic_add_newword_have);
			} else {
				holder.insertButton.setClickable(true);
				holder.insertButton
						.setBackgroundResource(R.drawable.ic_add_newword_no);
				holder.insertButton.setOnClickListener( new AddWordListener(this, position));
			}
		}
		if (mode == 1) {
			holder.content.setBackgroundResource(R.drawable.words_bg);
		} else {
			holder.content.setBackgroundDrawable(null);
		}
		holder.content.setText(((VocaBean) items.get(position)).getName());
		holder.pinyinButton.setOnClickListener( new SpeakWordListener(this, position));
		holder.explain.setText(((VocaBean) items.get(position)).getDetail());
		// The expanded flag lives in the VocaBean, not the holder, so it survives view recycling.
		// It is passed to the toggle listener, and the VocabularyListener does the actual flip.
		boolean expanded = (((VocaBean) items.get(position)).isShow());
		if (expanded) {
			holder.detailButton.setBackgroundResource(R.drawable.up_state);
			holder.explain.setVisibility(View.VISIBLE);
		} else {
			holder.detailButton.setBackgroundResource(R.drawable.down_state);
			holder.explain.setVisibility(View.GONE);
		}
		holder.detailButton.setOnClickListener( new ToggleDetailListener(this, position, expanded));

		return convertView;
	}

}
