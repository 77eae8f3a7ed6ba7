/*
 * Exercises VocabularyStudy in the three modes chosen by word_type_tag_string: 1 and 2 list a
 * lesson's entries for unit and text extras, and 3 lists the word book kept by WordBook. study()
 * opens a mode and waits for the expected row count, and row() builds a fresh row so each check
 * sees the current binding. book() reads the word book's content column straight from the
 * database.
 */
package hs.hst.education.activity.synclearning;

import static org.junit.Assert.*;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.db.LessonData;
import hs.hst.education.db.WordBook;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTest extends LessonData {
	/**
	 * count is the row total to wait for; rows load asynchronously, so earlier reads of words or
	 * the adapter could see fewer.
	 */
	private static VocabularyStudy study(int type, String unit, String text, int count) {
		Intent open = new Intent().putExtra("word_type_tag_string", type).putExtra("text_unit_name_string", unit)
				.putExtra("text_name_tag_string", text);
		VocabularyStudy study = Host.start(VocabularyStudy.class, open);
		Host.waitFor(() -> study.adapter.getCount() == count);
		return study;
	}

	private static View row(VocabularyStudy study, int position) {
		return study.adapter.getView(position, null, null);
	}

	/**
	 * Returns the stored contents in cursor order and closes the cursor after reading.
	 */
	private static List<String> book() {
		List<String> names = new ArrayList<String>();
		Cursor cursor = new WordBook(Host.app()).queryContents();
		while (cursor.moveToNext())
			names.add(cursor.getString(cursor.getColumnIndex("content")));
		cursor.close();
		return names;
	}

	@Test
	public void lessonCharactersShowDetailSpeakAndGoIntoTheWordBook() {
		VocabularyStudy study = study(1, "U01", "1", 7);
		assertEquals("春", ((TextView) row(study, 0).findViewById(R.id.voca_content)).getText().toString());
		assertEquals("鸟", study.words.get(6).getName());

		// The detail arrives after the click, so the test waits on the word's isShow flag before
		// checking the text and building a new row.
		row(study, 0).findViewById(R.id.voca_detail).performClick();
		Host.waitFor(() -> study.words.get(0).isShow());
		assertTrue(study.words.get(0).getDetail().contains("1.拼音: chūn"));
		assertEquals(View.VISIBLE, row(study, 0).findViewById(R.id.voca_explain_detail_text).getVisibility());

		row(study, 1).findViewById(R.id.voca_pingyin).performClick();
		assertTrue(study.app.speechSynthesizer.spokenTexts().contains("晓"));

		// After insertion the book holds just 春, and a row rebuilt for it has an unclickable
		// insert button.
		row(study, 0).findViewById(R.id.btn_insert_book).performClick();
		assertEquals(List.of("春"), book());
		assertFalse(row(study, 0).findViewById(R.id.btn_insert_book).isClickable());

		// Waiting until the latest dialog is hidden lets the work started by onResume finish; the
		// count staying 7 shows resuming does not add rows.
		study.onResume();
		Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(7, study.adapter.getCount());
	}

	@Test
	public void aWordMissingFromTheDictionaryIsReported() {
		// 举头 has no dictionary entry. Its detail click must send NOTICE_LOST with WordName to the
		// server, toast that nothing was found and leave the row collapsed.
		VocabularyStudy study = study(2, "U01", "2", 6);
		assertEquals("举头", study.words.get(3).getName());
		row(study, 3).findViewById(R.id.voca_detail).performClick();
		Host.waitFor(() -> server.requests("NOTICE_LOST").size() == 1);
		assertEquals("举头", server.requests("NOTICE_LOST").get(0).get("WordName"));
		assertEquals("没有查询到相关数据", ShadowToast.getTextOfLatestToast());
		assertFalse(study.words.get(3).isShow());
	}

	@Test
	public void wordBookListsItsWordsAndDeletes() {
		// Both words are added before the screen opens, so mode 3 without unit or text lists them
		// in insertion order, and deleting row 0 removes 春 from both database and adapter.
		new WordBook(Host.app()).addWord("春");
		new WordBook(Host.app()).addWord("明月");
		VocabularyStudy study = study(3, null, null, 2);
		assertEquals("生字本", ((TextView) study.findViewById(R.id.voc_info_title)).getText());
		assertEquals("明月", study.words.get(1).getName());
		row(study, 0).findViewById(R.id.btn_delete_book).performClick();
		assertEquals(List.of("明月"), book());
		assertEquals(1, study.adapter.getCount());
	}
}
