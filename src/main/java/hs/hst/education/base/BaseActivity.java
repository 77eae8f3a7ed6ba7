/*
 * Common base for screens. onCreate sets the shared fields, calls the subclass hooks in the order
 * data, views, listeners, and registers a receiver that finishes the activity on the
 * BaseActivity.CloseActivity broadcast. It also offers toasts and a single reusable progress
 * dialog. onDestroy closes the dialog and unregisters the receiver.
 */
package hs.hst.education.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import hs.hst.education.R;

public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener
{
    public Context context;

    public MyApplication app;

    private ProgressDialog progressDialog;

    private BroadcastReceiver closeReceiver;

    protected InputMethodManager inputMethodManager;

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    public void showToast(String text)
    {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is created once and reused, and its content view is replaced with the custom
     * layout on every show.
     */
    public void showProgressDialog()
    {
        if (!isFinishing())
        {
            if (progressDialog == null)
            {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.show();
            View v = LayoutInflater.from(context).inflate(
                    R.layout.common_progressdialog, null);
            progressDialog.setContentView(v);
        }
    }

    /**
     * Dropping the reference after dismissing makes the next show build a fresh dialog; nothing
     * happens once the activity is finishing.
     */
    public void dismissProgressDialog()
    {
        if (!isFinishing())
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // context and app are set before the init hooks run, so subclasses can use them there.
        context = this;
        app = (MyApplication) getApplication();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initData();
        initViews();
        initListeners();

        closeReceiver = new CloseActivityReceiver(this);
        registerReceiver(closeReceiver, new IntentFilter(
                "BaseActivity.CloseActivity"));
    }

    @Override
    protected void onDestroy()
    {
        // Directly, as dismissProgressDialog does nothing once the activity is finishing.
        if (progressDialog != null)
            progressDialog.dismiss();
        if (closeReceiver != null)
            unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

}
