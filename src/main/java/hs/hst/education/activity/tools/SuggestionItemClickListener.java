/*
 * Handles taps on autocomplete suggestions. Only for compositions (type 5) does a tap act: it
 * finds the tapped title's code and passes it to submitWriting to request the text from the
 * server.
 */
package hs.hst.education.activity.tools;

import android.view.View;
import android.widget.AdapterView;

import hs.hst.education.model.ApplyWriting;
import hs.hst.education.util.LogUtil;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final SearchMeansActivity activity;

    SuggestionItemClickListener(SearchMeansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        LogUtil.info("BaseActivity", "item was clicked");
        LogUtil.info("BaseActivity", String.valueOf(position));
        LogUtil.info("BaseActivity", (String) this.activity.adapter.getItem(position));
        String name=(String) this.activity.adapter.getItem(position);
        switch (this.activity.actionType) {
        case 5:
            ApplyWriting writing = new ApplyWriting();
            // names and codes share indexes, so the code at a matching index belongs to the tapped
            // title; if several titles match, the last one wins.
            for (int i = 0; i < this.activity.names.size(); i++) {
                if (this.activity.names.get(i)==name) {
                    writing.WriteCode = (String) this.activity.codes.get(i);

                }
            }
            
            // No request is made when no title matched.
            if (writing.WriteCode != null)
                this.activity.submitWriting(writing);

            break;

        default:
            break;
        }
    }
}
