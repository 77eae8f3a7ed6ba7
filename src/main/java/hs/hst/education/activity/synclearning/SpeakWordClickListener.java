/*
 * When clicked, speaks the first entry of words through DeviceUtil.speak with the app; words must
 * hold at least one entry.
 */
package hs.hst.education.activity.synclearning;

import android.view.View;

import hs.hst.education.util.DeviceUtil;

class SpeakWordClickListener implements View.OnClickListener {

	final TextHandler handler;

	private final String[] words;

	SpeakWordClickListener(TextHandler handler, String[] words) {
		this.handler = handler;
		this.words = words;
	}

	@Override
	public void onClick(View v) {
		DeviceUtil.speak(handler.activity.app, words[0]);
	}
}
