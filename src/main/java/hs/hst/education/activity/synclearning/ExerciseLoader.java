/*
 * Loads every exercise of the current lesson off the main thread. It queries questions by the
 * ucode-inxCode pair, then runs two more queries per question for its options and its answer key.
 * Each filled bean is appended to the activity's questions list, and message 0 is posted to the
 * activity's handler at the end.
 */
package hs.hst.education.activity.synclearning;

import android.database.Cursor;

import hs.hst.education.model.ExerciseBean;
import hs.hst.education.model.ExerciseOptionBean;

class ExerciseLoader extends Thread {

	final ExerciseActivity activity;

	ExerciseLoader(ExerciseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Cursor cursor = activity.database.queryExercises("cht_service_" + activity.product + ".db", 2, activity.ucode + "-" + activity.inxCode);
		// total is set from the row count before the loop, so it already holds the full count
		// while questions is still filling.
		activity.total = cursor.getCount();
		while (cursor.moveToNext()) {
			ExerciseBean question = new ExerciseBean();
			question.CODE = cursor.getString(cursor.getColumnIndex("CODE"));
			question.INFO = cursor.getString(cursor.getColumnIndex("INFO"));
			Cursor answerCursor = activity.database.queryOptions("cht_service_" + activity.product + ".db", 2, question.CODE);
			while (answerCursor.moveToNext()) {
				ExerciseOptionBean answer = new ExerciseOptionBean();
				answer.INDX = answerCursor.getString(answerCursor.getColumnIndex("INDX"));
				answer.ITEMVALUE = answerCursor.getString(answerCursor.getColumnIndex("ITEMVALUE"));
				question.answers.add(answer);
			}
			// Each nested cursor is closed before moving on, so at most one option or key cursor
			// is open at a time.
			answerCursor.close();
			Cursor keyCursor = activity.database.queryKey("cht_service_" + activity.product + ".db", 2, question.CODE);
			// If the key query returns several rows the last KEY wins; with no rows, key is left
			// as it was.
			while (keyCursor.moveToNext()) {
				question.key = keyCursor.getString(keyCursor.getColumnIndex("KEY"));
			}
			keyCursor.close();
			activity.questions.add(question);
		}
		cursor.close();
		activity.handler.sendEmptyMessage(0);
	}
}
