/*
 * Stand-in for the iFlytek cloud speech SDK's SpeechUtility (com.iflytek.cloud), which no registry
 * here serves. The real one registers the app id with the cloud service; this one does nothing
 * and reaches no network.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
