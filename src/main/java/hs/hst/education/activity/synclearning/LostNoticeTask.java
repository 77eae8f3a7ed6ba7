/*
 * Network callback for the vocabulary screen. getPayload builds and sends a request from the held
 * NoticeLost and the study's app object. onResult reads the result's success flag and leaves the
 * study unchanged.
 */
package hs.hst.education.activity.synclearning;

import hs.hst.education.model.NoticeLost;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;

class LostNoticeTask implements ResponseCallback {

	final VocabularyStudy study;

	private final NoticeLost lost;

	LostNoticeTask(VocabularyStudy study, NoticeLost notice) {
		this.study = study;
		this.lost = notice;
	}

	@Override
	public String getPayload() {
		return NoticeRequestBuilder.send(lost, study.app).request();
	}

	@Override
	public void onResult(Result result) {
		result.isSuccess();
	}
}
