/*
 * Loads the autocomplete list for the current type once, when the screen opens. A progress dialog
 * is shown before the background load through the activity's loadItems and dismissed when it
 * finishes. For types 1, 3, 4 and 5 the returned names then back a new adapter on the search box.
 * Type 2, an empty list or null leaves the box without suggestions and the adapter field unset.
 */
package hs.hst.education.activity.tools;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import hs.hst.education.util.LogUtil;

import java.util.ArrayList;

class SuggestionLoadTask extends AsyncTask<Void, Void, ArrayList> {
    final SearchMeansActivity activity;

    SuggestionLoadTask(SearchMeansActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgressDialog();
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadItems(this.activity.actionType);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        super.onPostExecute(result);
        this.activity.dismissProgressDialog();
        // null comes from a query with no rows, and an empty list from a type that loadItems does
        // not handle.
        if (result!=null&&result.size()>0) {
        	 
             switch (this.activity.actionType) {
             case 1:
                 LogUtil.info("BaseActivity", "设置自动提示内容: "+result.size());

                 // The list passed in is the activity's names field itself, which the click
                 // listener searches by index.
                 this.activity.adapter = new ArrayAdapter(
                         this.activity, android.R.layout.simple_list_item_1,
                         result);
                 this.activity.searchInput
                         .setAdapter(this.activity.adapter);
                 // A threshold of 1 shows matching suggestions as soon as one character is typed.
                 this.activity.searchInput.setThreshold(1);
                 break;
             case 3:
                 LogUtil.info("BaseActivity", "设置自动提示内容: "+result.size());

                 this.activity.adapter = new ArrayAdapter(
                         this.activity, android.R.layout.simple_list_item_1,
                         result);
                 this.activity.searchInput
                         .setAdapter(this.activity.adapter);
                 this.activity.searchInput.setThreshold(1);
                 break;
             case 4:
                 LogUtil.info("BaseActivity", "设置自动提示内容: "+result.size());

                 this.activity.adapter = new ArrayAdapter(
                         this.activity, android.R.layout.simple_list_item_1,
                         result);
                 this.activity.searchInput
                         .setAdapter(this.activity.adapter);
                 this.activity.searchInput.setThreshold(1);
                 break;
             case 5:
                 LogUtil.info("BaseActivity", "设置自动提示内容: "+result.size());

                 this.activity.adapter = new ArrayAdapter(
                         this.activity, android.R.layout.simple_list_item_1,
                         result);
                 this.activity.searchInput
                         .setAdapter(this.activity.adapter);
                 this.activity.searchInput.setThreshold(1);
                 break;

             default:
                 break;
             }
         }
       
    }

    /**
     * Runs on the background thread; the filled lists are read on the UI thread only after
     * onPostExecute.
     */
    protected ArrayList loadItems(int type) {
        return this.activity.loadItems(type);
    }
}
