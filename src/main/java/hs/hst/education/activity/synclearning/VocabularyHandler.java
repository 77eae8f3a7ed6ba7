/*
 * Main-thread handler for the vocabulary list. Message 1 from VocabularyLoader closes the progress
 * dialog, replaces the study's words with the loaded list and tells the adapter to redraw.
 */
package hs.hst.education.activity.synclearning;

import android.os.Handler;
import android.os.Message;

import hs.hst.education.model.VocaBean;

import java.util.List;

class VocabularyHandler extends Handler {

	final VocabularyStudy study;

	VocabularyHandler(VocabularyStudy study) {
		this.study = study;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			study.dismissProgressDialog();
			// A null payload keeps the old words, but the adapter is still refreshed.
			if (msg.obj != null) {
				study.words.clear();
				study.words.addAll((List<VocaBean>) msg.obj);
			}
			study.adapter.notifyDataSetChanged();
			break;
		}
	}
}
