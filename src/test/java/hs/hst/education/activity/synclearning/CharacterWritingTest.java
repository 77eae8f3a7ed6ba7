/*
 * Tests the character-dictation screen for lesson U01, item 1, on top of LessonData, together with
 * three other screens that speak through the app's speech synthesizer. open starts the screen and
 * waits for the first pinyin; draw feeds horizontal strokes to the writing pad, whose five
 * candidates change as strokes add up. The tests cover playback with a spoken fallback, marking
 * answers, rewriting, moving to the end dialog, and one spoken text each from the search,
 * vocabulary and text screens, in trigger order.
 */
package hs.hst.education.activity.synclearning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.activity.tools.SearchMeansActivity;
import hs.hst.education.db.LessonData;

@RunWith(RobolectricTestRunner.class)
public class CharacterWritingTest extends LessonData {
	private static List<String> spoken() {
		// Every text handed to the synthesizer so far, in order and across all screens of the
		// test.
		return Host.app().speechSynthesizer.spokenTexts();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The writing screen of 春晓 (春晓眠觉闻啼鸟), once its first character is shown. */
	private static CharaterWritingActivity open() {
		Intent intent = new Intent().putExtra("UCODE_EXRTA", "U01").putExtra("INX_EXRTA", "1");
		CharaterWritingActivity writing = Host.start(CharaterWritingActivity.class, intent);
		View screen = writing.getWindow().getDecorView();
		Host.waitFor(() -> text(screen, R.id.pin_yin).length() > 0);
		return writing;
	}

	/** Draws that many strokes on the pad, each a finger down, a move to the right (横) and a lift. */
	private static void draw(View pad, int strokes) {
		for (int i = 0; i < strokes; i++) {
			// Each stroke sits 10 px below the last and runs 80 px, from x 20 to 100.
			float y = 20 + 10 * i;
			pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
			pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
			pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, y, 0));
		}
	}

	@Test
	public void showsTheCharacterAndPlaysOrSpeaksIt() {
		CharaterWritingActivity writing = open();
		View screen = writing.getWindow().getDecorView();
		assertEquals("chūn", text(screen, R.id.pin_yin));
		assertEquals("一年的第一季；比喻生机。", text(screen, R.id.word_info));
		DataSource sound = DataSource.toDataSource(Host.app().loginInfo.HttpCenter + "/public/cnwordsound/春.mp3");
		// The sound is fetched from HttpCenter under public/cnwordsound, named by the character.
		// While it plays, nothing is spoken.
		Host.waitFor(() -> writing.mediaPlayer != null && writing.mediaPlayer.isPlaying());
		assertEquals(sound, shadowOf(writing.mediaPlayer).getDataSource());
		assertTrue(spoken().isEmpty());

		// Making that source throw on load forces the sound button to build a new MediaPlayer and
		// fall back to speaking the character.
		ShadowMediaPlayer.addException(sound, new IOException("no sound"));
		MediaPlayer played = writing.mediaPlayer;
		writing.findViewById(R.id.sound_image).performClick();
		Host.waitFor(() -> writing.mediaPlayer != played && spoken().contains("春"));
	}

	@Test
	public void strokesBringCandidatesAndATapMarksTheAnswerWhichMovingKeeps() {
		CharaterWritingActivity writing = open();
		View pad = writing.findViewById(R.id.write_board);
		LinearLayout results = (LinearLayout) writing.findViewById(R.id.finish_lay);
		draw(pad, 1);
		// One stroke gives 一 as top candidate; nine strokes give these five, with 春 first.
		assertEquals("一", writing.wordOne.getText().toString());
		draw(pad, 8);
		String[] shown = { writing.wordOne.getText().toString(), writing.wordTwo.getText().toString(),
				writing.wordThree.getText().toString(), writing.wordFour.getText().toString(),
				writing.wordFive.getText().toString() };
		assertEquals(Arrays.asList("春", "故", "觉", "闻", "思"), Arrays.asList(shown));

		// Choosing 故 adds one result row with the mine and answer labels and an error mark, and
		// speaks the right character once.
		writing.wordTwo.performClick();
		assertEquals(1, results.getChildCount());
		assertEquals("我的：故", text(results, R.id.my_key));
		assertEquals("答案：春", text(results, R.id.right_key));
		ImageView mark = (ImageView) results.findViewById(R.id.image_result);
		assertEquals(R.drawable.ic_error, shadowOf(mark.getBackground()).getCreatedFromResId());
		assertEquals(Arrays.asList("春"), spoken());
		writing.wordOne.performClick();
		// A second choice for the same character is refused with a toast and adds no row.
		assertEquals("该生字已做答", ShadowToast.getTextOfLatestToast());
		assertEquals(1, results.getChildCount());

		// Rewriting clears the result rows and the candidates.
		writing.findViewById(R.id.re_writing).performClick();
		assertEquals(0, results.getChildCount());
		assertEquals("", writing.wordOne.getText().toString());
		draw(pad, 9);
		assertEquals("春", writing.wordOne.getText().toString());
		writing.wordOne.performClick();
		assertEquals("我的：春", text(results, R.id.my_key));
		mark = (ImageView) results.findViewById(R.id.image_result);
		assertEquals(R.drawable.ic_right, shadowOf(mark.getBackground()).getCreatedFromResId());
		// Still one spoken entry: a right answer speaks nothing.
		assertEquals(Arrays.asList("春"), spoken());

		writing.findViewById(R.id.next_button).performClick();
		writing.findViewById(R.id.pre_button).performClick();
		// Moving to the next character and back keeps the answer row.
		assertEquals(1, results.getChildCount());
		// Moving also cleared the pad: one 600-pixel drag of 600 move events yields 一, as a single
		// stroke did.
		pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		for (int x = 21; x <= 620; x++)
			pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 20, 0));
		pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 620, 20, 0));
		assertEquals("一", writing.wordOne.getText().toString());
	}

	@Test
	public void previousAndNextMoveBetweenCharactersThenTheEndDialog() {
		CharaterWritingActivity writing = open();
		View screen = writing.getWindow().getDecorView();
		// Previous on the first character stays on it.
		writing.findViewById(R.id.pre_button).performClick();
		assertEquals("chūn", text(screen, R.id.pin_yin));
		writing.findViewById(R.id.next_button).performClick();
		assertEquals("xiǎo", text(screen, R.id.pin_yin));
		writing.findViewById(R.id.pre_button).performClick();
		assertEquals("chūn", text(screen, R.id.pin_yin));
		// Six nexts from the first character reach the seventh and last; one more opens the end
		// dialog and keeps it shown.
		for (int i = 0; i < 6; i++)
			writing.findViewById(R.id.next_button).performClick();
		assertEquals("niǎo", text(screen, R.id.pin_yin));
		writing.findViewById(R.id.next_button).performClick();
		assertEquals("听写已结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("niǎo", text(screen, R.id.pin_yin));
	}

	@Test
	public void toolsWordListAndTextDialogSpeakTheirText() {
		// The input is padded with spaces and spoken trimmed, as 明月.
		SearchMeansActivity search = Host.start(SearchMeansActivity.class, new Intent().putExtra("action_to_type", 2));
		((TextView) search.findViewById(R.id.search_content_input_edit)).setText(" 明月 ");
		search.findViewById(R.id.search_content_voice).performClick();

		Intent list = new Intent().putExtra("word_type_tag_string", 2).putExtra("text_unit_name_string", "U01")
				.putExtra("text_name_tag_string", "1");
		VocabularyStudy words = Host.start(VocabularyStudy.class, list);
		// Word type 2 for this lesson gives four rows; tapping row 1's pinyin speaks 啼鸟.
		Host.waitFor(() -> words.adapter.getCount() == 4);
		words.adapter.getView(1, null, null).findViewById(R.id.voca_pingyin).performClick();

		Intent lesson = new Intent().putExtra("TITLE_EXRTA", "春晓").putExtra("UCODE_EXRTA", "U01").putExtra("INX_EXRTA", "1");
		TextLearningActivity reading = Host.start(TextLearningActivity.class, lesson);
		// Lookup links are applied to the text later, so both the Spanned text and at least one
		// span are awaited.
		Host.waitFor(() -> reading.contentView.getText() instanceof Spanned
				&& ((Spanned) reading.contentView.getText()).getSpans(0, reading.contentView.length(), LookupSpan.class).length > 0);
		Spanned content = (Spanned) reading.contentView.getText();
		ClickableSpan span = content.getSpans(0, content.length(), LookupSpan.class)[0];
		String word = content.subSequence(content.getSpanStart(span), content.getSpanEnd(span)).toString();
		span.onClick(reading.contentView);
		Host.waitFor(() -> reading.infoDialog.isShowing());
		// Confirming the word dialog speaks the tapped word, whatever span came first.
		reading.infoDialog.confirmButton.performClick();

		assertEquals(Arrays.asList("明月", "啼鸟", word), spoken());
	}
}
