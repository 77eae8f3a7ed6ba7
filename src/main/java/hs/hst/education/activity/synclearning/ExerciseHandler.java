/*
 * On message 0 it closes the progress dialog and then shows the question, on the thread owning
 * this handler; other codes are ignored.
 */
package hs.hst.education.activity.synclearning;

import android.os.Handler;
import android.os.Message;

class ExerciseHandler extends Handler {

	final ExerciseActivity activity;

	ExerciseHandler(ExerciseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			 activity.dismissProgressDialog();
			 activity.showQuestion();
			break;
		}
	}
	
}
