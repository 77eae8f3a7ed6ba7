/*
 * Tests SelectableTextView's word selection through Probe. Probe's getOffsetForPosition returns
 * the touch x, so a press at x = n hits character n without any layout. A press selects one
 * Chinese character, one punctuation mark or a run such as cd or x_1. It marks the selection with
 * one BackgroundColorSpan and passes it to the listener. A long press with spans ignored also
 * selects and swallows the following up.
 */
package hs.hst.education.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hs.hst.education.Host;

@RunWith(RobolectricTestRunner.class)
public class SelectableTextViewTest {
	/** The text offset touched is the x of the touch. */
	static class Probe extends SelectableTextView {
		String selected;

		Probe() {
			super(Host.app());
			setOnSelectedListener((text, x, y) -> selected = text);
		}

		@Override
		public int getOffsetForPosition(float x, float y) {
			return (int) x;
		}

		String pressAt(int offset) {
			// Reset first so a press that selects nothing, such as on a space, returns null.
			selected = null;
			handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, offset, 0, 0));
			return selected;
		}

		String highlighted() {
			Spanned text = (Spanned) getText();
			BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
			// Exactly one highlight must remain, so each new selection replaces the last.
			assertEquals(1, spans.length);
			return text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
		}
	}

	@Test
	public void aPressSelectsOneChineseCharacterOrAWholeWord() {
		Probe view = new Probe();
		// Offsets here: 2 is a space, 4 is inside cd, 6 is 春, 8 the comma, and 10 the underscore
		// inside x_1.
		view.setText("ab cd 春眠，x_1 e", TextView.BufferType.SPANNABLE);
		assertEquals("春", view.pressAt(6));
		assertEquals("春", view.highlighted());
		assertEquals("，", view.pressAt(8));
		assertEquals("cd", view.pressAt(4));
		assertEquals("cd", view.highlighted());
		assertEquals("x_1", view.pressAt(10));
		assertEquals("x_1", view.highlighted());
		assertNull(view.pressAt(2));
		view.clearSelection();
		assertEquals(0, ((Spanned) view.getText()).getSpans(0, view.length(), BackgroundColorSpan.class).length);
	}

	@Test
	public void aLongPressSelectsAndTheUpAfterItIsSwallowedWhenSpansAreIgnored() {
		Probe view = new Probe();
		view.setText("静夜思", TextView.BufferType.SPANNABLE);
		view.setIgnordSpan(true);
		long now = SystemClock.uptimeMillis();
		// The down alone selects 夜 at offset 1 once the looper runs a second, and justSelected
		// marks it; the up that follows is consumed and clears the flag.
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("夜", view.selected);
		assertTrue(view.justSelected);
		assertTrue(view.onTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 0, 0)));
		assertFalse(view.justSelected);
	}
}
