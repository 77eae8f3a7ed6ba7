/*
 * Loads one lesson into the activity's book off the main thread. It reads the text row keyed by
 * ucode-index from the product's service database and joins its text parts. It then looks up the
 * author in cht_sys.db and fills two word lists from queryWords calls that differ only in their
 * third argument. Message 0 is posted to the handler at the end.
 */
package hs.hst.education.activity.synclearning;

import android.database.Cursor;

import hs.hst.education.util.StringUtil;

class TextLoader extends Thread {

	final TextLearningActivity activity;

	TextLoader(TextLearningActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.dismissProgressDialog();
		Cursor cursor = activity.dbHelper.queryContent("cht_service_" + activity.productName + ".db",
		        2, "CODE", activity.ucode + "-" + activity.index);
		// Only the first matching row is used. With no row, the book and the word lists keep their
		// earlier contents.
		if (cursor.moveToFirst()) {
			StringBuffer content = new StringBuffer();
			// BTEXT1 always goes first. BTEXT2 and then BTEXT3 follow only when StringUtil.isEmpty
			// rejects them.
			content.append(cursor.getString(cursor.getColumnIndex("BTEXT1")));
			if (!StringUtil.isEmpty(cursor.getString(cursor.getColumnIndex("BTEXT2")))) {
				content.append(cursor.getString(cursor.getColumnIndex("BTEXT2")));
			}
			if (!StringUtil.isEmpty(cursor.getString(cursor.getColumnIndex("BTEXT3")))) {
				content.append(cursor.getString(cursor.getColumnIndex("BTEXT3")));
			}
			activity.book.content = content.toString();
			activity.book.objective = cursor.getString(cursor.getColumnIndex("OBJECTINFO"));
			activity.book.impressions = cursor.getString(cursor.getColumnIndex("GNOSIS"));
			// The WCODE column links the lesson to its author row in cht_sys.db, matched on CODE.
			String author_code = cursor.getString(cursor.getColumnIndex("WCODE"));
			Cursor authorCursor = activity.dbHelper.queryAuthor("cht_sys.db", 1, "CODE", author_code);
			// Author fields are set only when a row matches; otherwise the author keeps its
			// earlier values.
			if (authorCursor.moveToFirst()) {
				activity.book.author.code = author_code;
				activity.book.author.alisa = authorCursor.getString(authorCursor.getColumnIndex("ALIAS"));
				activity.book.author.info = authorCursor.getString(authorCursor.getColumnIndex("INFO"));
			}
			authorCursor.close();
			Cursor annotationCursor = activity.dbHelper.queryWords("cht_service_" + activity.productName + ".db",
					2, 1, activity.ucode, activity.index);
			// Words are appended to the lists the activity already holds; the lists are not
			// cleared here.
			while (annotationCursor.moveToNext()) {
				activity.annotations.add(annotationCursor.getString(annotationCursor.getColumnIndex("ALIAS")));
			}
			annotationCursor.close();
			Cursor referenceCursor = activity.dbHelper.queryWords("cht_service_" + activity.productName + ".db", 2,
					2, activity.ucode, activity.index);
			while (referenceCursor.moveToNext()) {
				activity.references.add(referenceCursor.getString(referenceCursor.getColumnIndex("ALIAS")));
			}
			referenceCursor.close();
		}
		cursor.close();
		// The message is sent even when no lesson row was found, so the handler still renders and
		// prepares the audio.
		activity.handler.sendEmptyMessage(0);
	}
}
