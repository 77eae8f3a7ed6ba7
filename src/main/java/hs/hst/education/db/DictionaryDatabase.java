/*
 * Reads the SQLite files in the app's files folder: cht_sys.db (the dictionaries: table idiom for
 * type 1, hanzi for type 2, person for type 3, word for type 4, writing for type 5) and
 * cht_service_<product>.db (tables course, content, vocabulary, exercise, exercise_option). Each
 * query names its file; the int that follows the name in every call is not needed to find the file
 * and is not read. A file is opened on its first query and again after close(). A missing file or
 * table gives a null cursor.
 */
package hs.hst.education.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import hs.hst.education.model.VocaBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DictionaryDatabase {

	/** The dictionary tables of cht_sys.db by type. */
	private static final String[] TABLES = { null, "idiom", "hanzi", "person", "word", "writing" };

	private final Context context;

	private final Map<String, SQLiteDatabase> opened = new HashMap<String, SQLiteDatabase>();

	public DictionaryDatabase(Context context) {
		this.context = context;
	}

	private synchronized Cursor query(String name, String sql, String... args) {
		try {
			SQLiteDatabase db = opened.get(name);
			if (db == null) {
				db = SQLiteDatabase.openDatabase(new File(context.getFilesDir(), name).getPath(), null,
						SQLiteDatabase.OPEN_READONLY);
				opened.put(name, db);
			}
			return db.rawQuery(sql, args);
		} catch (SQLiteException e) {
			return null;
		}
	}

	/** The column that names an entry: NAME for characters, TITLE for essays, ALIAS otherwise. */
	private static String nameColumn(int type) {
		return type == 2 ? "NAME" : type == 5 ? "TITLE" : "ALIAS";
	}

	/** The lessons, with _id for a CursorAdapter. */
	public Cursor queryCourses(String name, int kind) {
		return query(name, "SELECT rowid AS _id, * FROM course");
	}

	public Cursor queryContent(String name, int kind, String column, String value) {
		return query(name, "SELECT * FROM content WHERE " + column + " = ?", value);
	}

	public Cursor queryAuthor(String name, int kind, String column, String value) {
		return query(name, "SELECT * FROM person WHERE " + column + " = ?", value);
	}

	/** A lesson's characters (type 1) or words (type 2), in ALIAS. */
	public Cursor queryWords(String name, int kind, int type, String ucode, String inx) {
		return query(name, "SELECT ALIAS FROM vocabulary WHERE TYPE = ? AND UCODE = ? AND INX = ?",
				String.valueOf(type), ucode, inx);
	}

	/** A lesson's questions; lessonCode is UCODE-INX. */
	public Cursor queryExercises(String name, int kind, String lessonCode) {
		return query(name, "SELECT CODE, INFO FROM exercise WHERE TEXTCODE = ?", lessonCode);
	}

	public Cursor queryOptions(String name, int kind, String code) {
		return query(name, "SELECT INDX, ITEMVALUE FROM exercise_option WHERE CODE = ? ORDER BY INDX", code);
	}

	public Cursor queryKey(String name, int kind, String code) {
		return query(name, "SELECT KEY FROM exercise WHERE CODE = ?", code);
	}

	/** The entries of dictionary type that are named exactly word. */
	public Cursor queryWord(String name, int kind, String word, int type) {
		return query(name, "SELECT * FROM " + TABLES[type] + " WHERE " + nameColumn(type) + " = ?", word);
	}

	/** The entries of dictionary type whose name contains keyword. */
	public Cursor queryByKeyword(String name, int kind, String keyword, int type) {
		return query(name, "SELECT * FROM " + TABLES[type] + " WHERE " + nameColumn(type) + " LIKE ?",
				"%" + keyword + "%");
	}

	public Cursor queryByType(String name, int kind, int type) {
		return query(name, "SELECT * FROM " + TABLES[type]);
	}

	/** Sets the character's pinyin and meaning from the character dictionary. */
	public void fillWord(VocaBean word, String name) {
		Cursor cursor = queryWord("cht_sys.db", 1, name, 2);
		if (cursor != null && cursor.moveToFirst()) {
			word.setPinyin(cursor.getString(cursor.getColumnIndex("PINYIN")));
			word.setDetail(cursor.getString(cursor.getColumnIndex("INFO")));
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	public synchronized void close() {
		for (SQLiteDatabase db : opened.values()) {
			db.close();
		}
		opened.clear();
	}
}
