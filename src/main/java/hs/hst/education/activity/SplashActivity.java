/*
 * Splash screen that checks for the local database file and starts a SplashLoader thread. The
 * loader copies the file from assets if needed and, after at least two seconds, signals the
 * SplashHandler to move on.
 */
package hs.hst.education.activity;

import android.os.Handler;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;

import java.io.File;

public class SplashActivity extends BaseActivity{
	
	File cacheFile;
	boolean dbExists = false;
	
	/**
	 * Created while the activity is constructed on the main thread, so messages sent from the
	 * loader thread are handled on the main thread.
	 */
	Handler handler = new SplashHandler(this);
	
	@Override
	protected void initViews() {
		setContentView(R.layout.splash_activity);
	}
	
	protected void startLoading(int flag){
		cacheFile = new File(this.getFilesDir(),"cht_sys.db");
		if(cacheFile.exists() && cacheFile.length()>0) dbExists = true;
		Thread loadingThread = new Thread(new SplashLoader(this));
		loadingThread.start();
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		startLoading(0);
	}

}
