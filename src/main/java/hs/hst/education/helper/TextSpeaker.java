/*
 * Speaks a text through the application's speech synthesizer (DeviceUtil.speak).
 */
package hs.hst.education.helper;

import android.content.Context;

import hs.hst.education.base.MyApplication;
import hs.hst.education.util.DeviceUtil;

public class TextSpeaker {

	private final MyApplication app;

	public TextSpeaker(Context context) {
		app = (MyApplication) context.getApplicationContext();
	}

	public void speak(String text) {
		DeviceUtil.speak(app, text);
	}
}
