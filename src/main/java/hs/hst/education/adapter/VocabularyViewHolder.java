/*
 * Caches a word row's child views so getView can reuse them from the row tag.
 */
package hs.hst.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VocabularyViewHolder {
	ImageView detailButton;
	TextView content;
	boolean expanded = false;
	ImageView pinyinButton;
	TextView explain;
	ImageView insertButton;
	ImageView deleteButton;
}
