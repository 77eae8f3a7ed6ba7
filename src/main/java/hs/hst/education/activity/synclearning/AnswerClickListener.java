/*
 * Handles a tap on one answer option of the current exercise question. It locks every option so
 * the question is answered once, shows the result text and icon, plays a right or wrong sound, and
 * updates the activity's right and wrong tallies. A wrong answer also builds an error notice and
 * passes it to the activity's reportError. It then shows the next button and advances
 * currentIndex; all of this state lives on the activity.
 */
package hs.hst.education.activity.synclearning;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import hs.hst.education.R;
import hs.hst.education.model.ExerciseBean;
import hs.hst.education.model.ExerciseOptionBean;
import hs.hst.education.model.NoticeErrorQuestion;
import hs.hst.education.prefs.PreferenceStore;

class AnswerClickListener implements View.OnClickListener {

	final ExerciseActivity activity;
	private final ExerciseOptionBean option;
	private final ExerciseBean question;
	private final ImageView optionView;

	AnswerClickListener(ExerciseActivity activity, ImageView optionView, ExerciseOptionBean option, ExerciseBean question) {
		this.activity = activity;
		this.optionView = optionView;
		this.option = option;
		this.question = question;
	}

	@Override
	public void onClick(View view) {
		// Disabling every option first keeps a second tap from counting the same question twice.
		for (View v : activity.optionViews) {
			v.setClickable(false);
		}
		optionView.setImageResource(R.drawable.hollow_circle);
		activity.resultTextView.setVisibility(View.VISIBLE);
		activity.resultIcon.setVisibility(View.VISIBLE);
		// The previous clip's player is released before a new one is created and stored, so the
		// activity holds one player at a time.
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
		}
		// Correctness is a string match of the option's INDX against the question key. For
		// example, with key "B" a tap on option "A" takes the else branch, increments wrongCount
		// and puts (B) into the shown text.
		if (option.INDX.equals(question.key)) {
			activity.rightCount++;
			activity.resultTextView.setText("\u56de\u7b54\u6b63\u786e");
			activity.resultIcon.setImageResource(R.drawable.right);
			activity.mediaPlayer = MediaPlayer.create(activity.context, R.raw.right);
			activity.mediaPlayer.start();
		} else {
			activity.wrongCount++;
			activity.resultTextView.setText("\u56de\u7b54\u9519\u8bef,\u6b63\u786e\u7b54\u6848\u662f\u9009\u9879(" + question.key + ")");
			activity.resultIcon.setImageResource(R.drawable.wrong);
			activity.mediaPlayer = MediaPlayer.create(activity.context, R.raw.wrong);
			activity.mediaPlayer.start();
			NoticeErrorQuestion notice = new NoticeErrorQuestion();
			// The product code comes from the setting_product preference, or an empty string when
			// it is unset.
			notice.ProductCode = PreferenceStore.getInstance(activity.context).getString("setting_product", "");
			notice.QuestionCode = question.CODE;
			activity.reportError(notice);
		}
		activity.nextButton.setVisibility(View.VISIBLE);
		activity.currentIndex++;
	}
}
