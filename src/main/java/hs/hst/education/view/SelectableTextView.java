/*
 * Text view that finds the character or word under a touch point, reports it to a PopupCallback
 * with the raw screen position, and highlights it with a background span. init looks up
 * getOffsetForPosition by reflection to map the point to a text offset. Only one SelectionSpan is
 * live at a time, because every new highlight removes the previous one first.
 */
package hs.hst.education.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.GestureDetectorCompat;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectableTextView extends TextView {

	private Method offsetMethod;
	private int selectedColor = Color.BLUE;
	private SelectionSpan span;
	private boolean ignoreSpan = false;
	boolean justSelected = false;
	private PopupCallback listener;
	private GestureDetectorCompat gestureDetector;
	
	public SelectableTextView(Context context) {
		super(context);
		init();
	}

	public SelectableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SelectableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// 手势
	void handleTouch(MotionEvent event) {
		// Stays -1 when the reflective call fails or the method was never found, and then nothing
		// is selected.
		int offset = -1;
		try {
			offset = (Integer) offsetMethod.invoke(this, event.getX(), event.getY());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		String text = getText().toString();
		int len = text.length();
		if (offset >= 0 && offset < len) {
			char c = text.charAt(offset);
			if (isCjkChar(c)) {

				listener.onTextSelected(Character.toString(c), event.getRawX(), event.getRawY());
				highlightRange(selectedColor, offset, 1);
			} else {
				// Otherwise end moves right past the word and start moves left to the character
				// before it. For "ab cd" touched at index 4, end becomes 5 and start becomes 2,
				// which selects "cd".
				int start = offset;
				int end = offset;
				while (end < len && isWordChar(text.charAt(end)))
					end++;
				while (start >= 0 && isWordChar(text.charAt(start)))
					start--;
				// False when the touched character is not a word character, such as a space, so
				// nothing is reported.
				if (start + 1 < end) {
					String w = text.substring(start + 1, end);

					listener.onTextSelected(w, event.getRawX(), event.getRawY());
					highlightRange(selectedColor, start + 1, end - start - 1);
				}
			}
		}
	}

	/**
	 * A character counts only if it matches the regex word class and is not CJK, so digits and the
	 * underscore join words.
	 */
	private boolean isWordChar(char c) {
		Pattern p = Pattern.compile("\\w");
		Matcher m = p.matcher(String.valueOf(c));
		return m.matches() && !isCjkChar(c);
	}

	private void init() {
		// 手势
		gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener(this));

		span = new SelectionSpan();

		try {
			// A NoSuchMethodException is swallowed and leaves offsetMethod null, so handleTouch
			// then finds no offset.
			offsetMethod = getClass().getMethod("getOffsetForPosition", new Class[] { Float.TYPE, Float.TYPE });
		} catch (NoSuchMethodException e) {

		}
	}
	
	// 是否为汉字
	private boolean isCjkChar(char c) {
		// Punctuation in these blocks counts as CJK too, so it is selected on its own like an
		// ideograph.
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		return ub != null
				&& (ub.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
						|| ub.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
						|| ub.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
						|| ub.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
						|| ub.equals(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
						|| ub.equals(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) || ub
							.equals(Character.UnicodeBlock.GENERAL_PUNCTUATION));
	}

	public void clearSelection() {
		span.remove();
	}

	/**
	 * Removes the current highlight first. A new span is applied only when the range fits in the
	 * text and is not empty.
	 */
	public void highlightRange(int color, int start, int len) {
		clearSelection();
		int end;
		if (start + len > getText().length()) {
			end = getText().length() - 1;
		} else {
			end = start + len;
		}
		if (start + len <= getText().length() && end > start) {
			span = new SelectionSpan(getText(), new BackgroundColorSpan(color), start, end);
			span.apply();
		}
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		// When ignoreSpan is set, an up event that follows a selection is swallowed and clears
		// justSelected. Every other event goes to the gesture detector and then to the default
		// handling, whose result is returned.
		if (event.getAction() == MotionEvent.ACTION_UP && justSelected && ignoreSpan) {
			justSelected = false;
		} else {
			// 手势
			gestureDetector.onTouchEvent(event);
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	public void setIgnordSpan(boolean flag) {
		ignoreSpan = flag;
	}

	public void setOnSelectedListener(PopupCallback listener) {
		this.listener = listener;
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
	}

}
