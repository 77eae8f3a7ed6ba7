/*
 * Queries the course list from the product's service database on a background thread, stores the
 * cursor on the activity, then posts message 0 so RefreshHandler can hand it to the adapter.
 */
package hs.hst.education.activity.synclearning;

class CourseCursorLoader extends Thread {

	final SyncLearningActivity activity;

	CourseCursorLoader(SyncLearningActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.dismissProgressDialog();
		activity.cursor = activity.database.queryCourses("cht_service_" + activity.product + ".db", 2);
		activity.handler.sendEmptyMessage(0);
	}
}
