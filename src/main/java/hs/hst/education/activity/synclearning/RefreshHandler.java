/*
 * Main-thread handler for the course list. On message 0, which CourseCursorLoader posts after its
 * query, it hands the activity's current cursor to the adapter; other message codes are ignored.
 */
package hs.hst.education.activity.synclearning;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final SyncLearningActivity activity;

	RefreshHandler(SyncLearningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// changeCursor closes any cursor the adapter held before, so the previous query result
			// is not closed here.
			activity.adapter.changeCursor(activity.cursor);
			break;
		}
	}
}
