/*
 * Finishes the activity it was created for whenever its broadcast arrives; BaseActivity registers
 * one for each activity.
 */
package hs.hst.education.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseActivityReceiver extends BroadcastReceiver
{
    final BaseActivity activity;

    CloseActivityReceiver(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.finish();
    }
}
