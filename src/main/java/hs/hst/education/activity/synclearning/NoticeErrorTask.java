/*
 * Network callback that reports a wrongly answered question. getPayload builds and sends a request
 * from the notice and the activity's app object. onResult calls refreshResult on the exercise
 * activity whether or not the request succeeded.
 */
package hs.hst.education.activity.synclearning;

import hs.hst.education.model.NoticeErrorQuestion;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;

class NoticeErrorTask implements ResponseCallback {

	final ExerciseActivity activity;

	private final NoticeErrorQuestion question;

	NoticeErrorTask(ExerciseActivity activity, NoticeErrorQuestion question) {
		this.activity = activity;
		this.question = question;
	}

	@Override
	public String getPayload() {
		return NoticeRequestBuilder.send(question, activity.app).request();
	}

	@Override
	public void onResult(Result result) {
		activity.refreshResult();
	}
}
