/*
 * The user's word book: the names of the characters and words added from the study lists, kept in
 * the app's own wordbook.db, table wordbook with the column content.
 */
package hs.hst.education.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WordBook extends SQLiteOpenHelper {

	public WordBook(Context context) {
		super(context, "wordbook.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE wordbook (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addWord(String word) {
		ContentValues values = new ContentValues();
		values.put("content", word);
		getWritableDatabase().insert("wordbook", null, values);
	}

	public void deleteWords(String[] words) {
		for (String word : words) {
			getWritableDatabase().delete("wordbook", "content = ?", new String[] { word });
		}
	}

	/** The saved names, oldest first, in the column content. */
	public Cursor queryContents() {
		return getReadableDatabase().query("wordbook", new String[] { "content" }, null, null, null, null, "_id");
	}

	public Cursor loadAll() {
		return queryContents();
	}
}
