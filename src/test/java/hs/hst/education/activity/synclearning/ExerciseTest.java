/*
 * Tests the quiz screen for lesson U01. Tapping an option marks it right or wrong with a text and
 * a sound, and a wrong answer is reported to the server with its question code. After the last
 * question a summary gives the totals and a grade. answer taps the option whose label starts with
 * a letter and presses next; level plays a whole quiz and returns the grade. Item 1 has three
 * questions; the item 2 quizzes below are played with four answers.
 */
package hs.hst.education.activity.synclearning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.db.LessonData;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest extends LessonData {
	private static String text(ExerciseActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private static ExerciseActivity quiz(String inx) {
		Intent open = new Intent().putExtra("TITLE_EXRTA", "古诗").putExtra("UCODE_EXRTA", "U01").putExtra("INX_EXRTA", inx);
		ExerciseActivity quiz = Host.start(ExerciseActivity.class, open);
		Host.waitFor(() -> text(quiz, R.id.tv_question_title).length() > 0);
		return quiz;
	}

	/** Picks the option with this letter, then goes on. */
	private static void answer(ExerciseActivity quiz, String letter) {
		ViewGroup options = (ViewGroup) quiz.findViewById(R.id.ll_container);
		for (int i = 0; i < options.getChildCount(); i++)
			if (((TextView) options.getChildAt(i).findViewById(R.id.tv_select)).getText().toString().startsWith(letter + ":"))
				options.getChildAt(i).performClick();
		quiz.findViewById(R.id.btn_next).performClick();
	}

	private static String level(String inx, String... letters) {
		ExerciseActivity quiz = quiz(inx);
		for (String letter : letters)
			answer(quiz, letter);
		return text(quiz, R.id.tv_level);
	}

	@Test
	public void quizMarksAnswersReportsWrongOnesAndSumsUp() {
		ExerciseActivity quiz = quiz("1");
		assertEquals("1:“春眠不觉晓”中“觉”的读音是（ ）。", text(quiz, R.id.tv_question_title));
		assertEquals(3, ((ViewGroup) quiz.findViewById(R.id.ll_container)).getChildCount());
		((View) quiz.findViewById(R.id.tv_select).getParent()).performClick();
		assertEquals("回答正确", text(quiz, R.id.tv_result));
		assertEquals(R.raw.right, shadowOf(quiz.mediaPlayer).getSourceResId());
		assertTrue(quiz.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());
		quiz.nextButton.performClick();

		assertEquals("2:《春晓》的作者是（ ）。", text(quiz, R.id.tv_question_title));
		((View) quiz.findViewById(R.id.tv_select).getParent()).performClick();
		assertEquals("回答错误,正确答案是选项(B)", text(quiz, R.id.tv_result));
		assertEquals(R.raw.wrong, shadowOf(quiz.mediaPlayer).getSourceResId());
		// The running tally updates later, so it is polled.
		Host.waitFor(() -> text(quiz, R.id.tv_right_wrong).equals("答对1题，答错1题"));
		// The question code joins unit, item and question number: U01, item 1, question 2.
		assertEquals("U01-1-2", server.requests("NOTICE_ERROR").get(0).get("QuestionCode"));
		quiz.nextButton.performClick();

		answer(quiz, "A");
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.ll_result).getVisibility());
		assertEquals("总共3题", text(quiz, R.id.tv_total));
		assertEquals("答对2题，答错1题", text(quiz, R.id.tv_right_wrong));
		// Two right out of three grades 中.
		assertEquals("测试结果:中", text(quiz, R.id.tv_level));
	}

	@Test
	public void levelIsGradedByTheShareOfRightAnswers() {
		// Grades follow the share answered right: all three of item 1 give 优, two of three give 中.
		assertEquals("测试结果:优", level("1", "A", "B", "A"));
		assertEquals("测试结果:良", level("2", "B", "C", "A", "B"));
		assertEquals("测试结果:中", level("1", "A", "B", "B"));
		assertEquals("测试结果:差", level("2", "B", "A", "B", "B"));
	}
}
