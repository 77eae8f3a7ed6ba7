/*
 * Starts a new SearchTask on each edit whose trimmed text is not empty, so results update while
 * typing without pressing confirm. Each edit starts its own task, and earlier tasks are not
 * cancelled.
 */
package hs.hst.education.activity.tools;

import android.text.Editable;
import android.text.TextWatcher;

import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;

class SearchTextWatcher implements TextWatcher {
    final SearchMeansActivity activity;

    SearchTextWatcher(SearchMeansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtil.info("BaseActivity", "afterTextChanged");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        LogUtil.info("BaseActivity", "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil.info("BaseActivity", "onTextChanged");
        // Only the ends are trimmed, whereas the confirm button also removes inner spaces.
        String content = s.toString().trim();
        if (!StringUtil.isEmpty(content)) {
            SearchTask task = new SearchTask(this.activity);
            task.execute(content);
        }
    }
}
