/*
 * Reads every stored entry through the study's contentHelper off the main thread. Each value of
 * the content column becomes a VocaBean with only its name set. The list is posted as message 1 so
 * VocabularyHandler can swap it in on the main thread.
 */
package hs.hst.education.activity.synclearning;

import android.database.Cursor;
import android.os.Message;

import hs.hst.education.model.VocaBean;
import hs.hst.education.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class VocabularyLoader extends Thread {

	final VocabularyStudy study;

	VocabularyLoader(VocabularyStudy study) {
		this.study = study;
	}

	public void run() {
		Cursor c = study.contentHelper.loadAll();
		LogUtil.debug("VocabularyStudy", "长度cursor:" + c.getCount());
		// A new list is handed over instead of filling the study's words directly, so the
		// adapter's data changes only on the main thread.
		List<VocaBean> wordlist = new ArrayList<VocaBean>();
		while (c.moveToNext()) {
			VocaBean word = new VocaBean();
			word.setName(c.getString(c.getColumnIndex("content")));
			wordlist.add(word);
			LogUtil.debug("VocabularyStudy", "name:" + word.getName());
		}
		c.close();
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = wordlist;
		study.handler.sendMessage(msg);
	}
}
