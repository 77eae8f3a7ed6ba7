/*
 * Loads the word list off the UI thread: doInBackground reads every saved content string from the
 * word book and then fetches the lesson words, and onPostExecute copies both into the activity and
 * refreshes its adapter. The progress dialog is shown in onPreExecute and closed in showResult.
 */
package hs.hst.education.activity.synclearning;

import android.database.Cursor;
import android.os.AsyncTask;

import hs.hst.education.model.VocaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 生词列表加载任务
 */
class VocabularyLoadTask extends AsyncTask<String, Void, List<VocaBean>> {

    final VocabularyStudy study;
    private String word = null;
    /** The word book's contents, read in the background and handed to the list on the main thread. */
    private final List<String> saved = new ArrayList<String>();

    VocabularyLoadTask(VocabularyStudy study) {
        super();
        this.study = study;
    }

    protected List<VocaBean> loadContents (String... params) {
        // Rows are copied into saved, not into study.contents, so the list the adapter sees
        // changes only on the main thread.
        Cursor cursor = study.contentHelper.queryContents();
        while (cursor.moveToNext()) {
            saved.add(cursor.getString(cursor.getColumnIndex("content")));
        }
        cursor.close();
        return study.fetchWords();
    }

    protected void showResult(List<VocaBean> result) {
        super.onPostExecute(result);
        study.dismissProgressDialog();
        // contents is replaced even when no words were found; words and the adapter change only
        // for a non-empty result.
        study.contents.clear();
        study.contents.addAll(saved);
        if (result != null && result.size() > 0) {
            study.words.clear();
            study.words.addAll(result);
            study.adapter.setSavedWords(study.contents);
            study.adapter.notifyDataSetChanged();
        } else {
            study.showToast("没有查询到相关数据");
        }
    }

    @Override
    protected List<VocaBean> doInBackground(String... params) {
        return loadContents(params);
    }


    @Override
    protected void onPostExecute(List<VocaBean> result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        study.showProgressDialog();
    }

}
