/*
 * Stand-in for the iFlytek cloud speech SDK's SpeechSynthesizer (com.iflytek.cloud), which no
 * registry here serves. The real one sends text to the cloud and plays the voice; this one reaches
 * no network: it ignores its parameters and records each text it is asked to speak, so a run or a
 * test can read them with spokenTexts() (and see them in the log).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeechSynthesizer {

	// Threads speak too (AudioPlayThread), so the list is synchronized.
	private final List<String> spoken = Collections.synchronizedList(new ArrayList<String>());

	// The second argument is the SDK's InitListener; the app passes null.
	public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
		return new SpeechSynthesizer();
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	// The second argument is the SDK's SynthesizerListener; the app passes null.
	public int startSpeaking(String text, Object listener) {
		spoken.add(text);
		Log.i("SpeechSynthesizer", "speak: " + text);
		return 0;
	}

	public List<String> spokenTexts() {
		return spoken;
	}
}
