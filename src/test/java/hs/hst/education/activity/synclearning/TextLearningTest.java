/*
 * Checks the lesson text screen for 春晓. It verifies that the text, author, objectives and
 * impressions load, and that each kind of highlight and the author line open the info dialog with
 * the right entry. It also checks that the dialog's confirm button speaks the word and that a long
 * press selects one character and offers a lookup. The helpers fire clickable spans directly and
 * read the dialog's message view.
 */
package hs.hst.education.activity.synclearning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.db.LessonData;

@RunWith(RobolectricTestRunner.class)
public class TextLearningTest extends LessonData {

	private static String message(TextLearningActivity text) {
		return ((TextView) text.infoDialog.findViewById(R.id.dialog_message)).getText().toString();
	}

	/** Clicks the highlight of the given kind that starts at word and waits for the dialog. */
	private static String lookUp(TextLearningActivity text, Class<?> kind, String word) {
		// A span is matched by its start against the first occurrence of word in the whole text,
		// so the word must not appear earlier than the wanted highlight; every span of the given
		// kind starting there is clicked.
		Spanned content = (Spanned) text.contentView.getText();
		for (ClickableSpan span : content.getSpans(0, content.length(), ClickableSpan.class))
			if (kind.isInstance(span) && content.getSpanStart(span) == content.toString().indexOf(word))
				span.onClick(text.contentView);
		Host.waitFor(() -> text.infoDialog.isShowing());
		return message(text);
	}

	@Test
	public void textShowsItsPartsAndLooksUpHighlightsAndPressedWords() throws Exception {
		Intent open = new Intent().putExtra("TITLE_EXRTA", "春晓").putExtra("UCODE_EXRTA", "U01").putExtra("INX_EXRTA", "1");
		TextLearningActivity text = Host.start(TextLearningActivity.class, open);
		// The content is filled in after start, so reading it before this wait would see an empty
		// view.
		Host.waitFor(() -> text.contentView.getText().length() > 0);
		assertEquals("春眠不觉晓，处处闻啼鸟。\n夜来风雨声，花落知多少。", text.contentView.getText().toString());
		assertEquals("作者:孟浩然", text.authorView.getText().toString());
		assertTrue(text.objectiveView.getText().toString().contains("认识“眠、晓”等7个生字"));
		assertTrue(text.impressionsView.getText().toString().contains("怜惜"));

		assertTrue(lookUp(text, LookupSpan.class, "眠").contains("1.拼音: mián"));
		// Each dialog is dismissed before the next lookup, because lookUp waits for isShowing and
		// would otherwise return at once with the previous message.
		text.infoDialog.dismiss();
		assertTrue(lookUp(text, TranslateSpan.class, "啼鸟").contains("1.释义: 啼叫的鸟儿。"));
		text.infoDialog.confirmButton.performClick();
		// The synthesizer records the texts it was given, so the confirm button can be checked
		// without audio.
		assertTrue(text.app.speechSynthesizer.spokenTexts().contains("啼鸟"));
		text.infoDialog.dismiss();

		text.authorView.performClick();
		assertTrue(text.infoDialog.isShowing());
		assertTrue(message(text).startsWith("孟浩然（689—740），唐代诗人"));
		text.infoDialog.dismiss();

		// a long press on 夜 selects it and opens the small menu; its button looks it up
		Layout layout = text.contentView.getLayout();
		int at = text.contentView.getText().toString().indexOf("夜");
		// (3 * left + right) / 4 is left + (right - left) / 4, a quarter of the way into 夜. y is
		// one pixel below its line's top. Padding is added because Layout offsets exclude it.
		float x = text.contentView.getTotalPaddingLeft()
				+ (3 * layout.getPrimaryHorizontal(at) + layout.getPrimaryHorizontal(at + 1)) / 4;
		float y = text.contentView.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(at)) + 1;
		long now = SystemClock.uptimeMillis();
		text.contentView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Only the down is sent, then the looper runs for a second so the long-press timer fires
		// while the finger is still down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("夜", text.selectedWord);
		assertTrue(text.wordMenu.isShowing());
		// The up reuses the down time so it ends the same gesture; the first child of the menu's
		// content view is then clicked.
		text.contentView.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		((ViewGroup) text.wordMenu.getContentView()).getChildAt(0).performClick();
		Host.waitFor(() -> text.infoDialog.isShowing());
		// A pressed character is looked up through the same numbered [查询结果1] result format the
		// search screens use.
		assertTrue(message(text).contains("[查询结果1]: 夜"));
	}
}
