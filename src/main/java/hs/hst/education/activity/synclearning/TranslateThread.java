/*
 * Background dictionary query for TranslateSpan. Holding the activity's lock, it sets queryType to
 * 4 and calls queryDictionary, so WordLookupThread cannot change the type in between. The word and
 * its result are then sent to the handler as message 4096.
 */
package hs.hst.education.activity.synclearning;

import android.os.Message;

class TranslateThread extends Thread {

	final TranslateSpan span;

	private final String word;

	TranslateThread(TranslateSpan span, String word) {
		this.span = span;
		this.word = word;
	}

	public void run() {
		String[] params;
		synchronized (span.activity) {
			span.activity.queryType = 4;
			params = new String[] { word, span.activity.queryDictionary(word) };
		}
		Message msg = Message.obtain();
		msg.obj = params;
		msg.what = 4096;
		span.activity.handler.sendMessage(msg);
	}
}
