/*
 * Runs one lookup off the UI thread. doInBackground passes the first string to queryMeaning, and
 * onPostExecute writes the returned text into the activity's result view, or a fixed apology when
 * the lookup returned null. Only params[0] is read, so execute needs at least one argument.
 */
package hs.hst.education.activity.tools;

import android.os.AsyncTask;

class SearchTask extends AsyncTask<String, Void, String> {
    final SearchMeansActivity activity;

    SearchTask(SearchMeansActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return searchInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        showResult(result);

    }

    protected String searchInBackground(String... params) {
        return this.activity.queryMeaning(params[0]);
    }

    protected void showResult(String result) {
        if (result != null) {
            this.activity.resultContent.setText(result);
        } else {
            this.activity.resultContent.setText("抱歉，没有查询到相关的内容:(");
        }
    }
}
