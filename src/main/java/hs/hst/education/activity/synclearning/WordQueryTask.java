/*
 * Looks up one word off the UI thread with queryVocabulary, its params being the word and the word
 * type as a string. Then, on the main thread, it either stores the text as the detail of the row
 * at study.position and shows it, or toasts and reports the word as lost.
 */
package hs.hst.education.activity.synclearning;

import android.os.AsyncTask;

import hs.hst.education.model.NoticeLost;

class WordQueryTask extends AsyncTask<String, Void, String> {

	final VocabularyStudy study;
	private String word = null;

	WordQueryTask(VocabularyStudy study) {
		super();
		this.study = study;
	}
	
	protected String queryWord(String... params) {
		// Kept so that showResult can name the word in a lost-word report.
		word = params[0];
		return study.queryVocabulary(params[0], params[1]);
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		study.dismissProgressDialog();
		if (result != null) {
			study.words.get(study.position).setShow(true);
			study.words.get(study.position).setDetail(result);
			study.adapter.notifyDataSetChanged();
		} else {
			study.showToast("没有查询到相关数据");
			NoticeLost lostContent = new NoticeLost();
			lostContent.WordName = word;
			study.reportLostWord(lostContent);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return queryWord(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		study.showProgressDialog();
	}

}
