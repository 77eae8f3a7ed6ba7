/*
 * Main-thread handler for the splash. Message 0 opens UserLoginActivity unless UserDao reports a
 * first login, in which case the welcome guide opens; the splash then finishes.
 */
package hs.hst.education.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import hs.hst.education.prefs.UserDao;

class SplashHandler extends Handler{
	final SplashActivity activity;
	
	 SplashHandler(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 0:
			if(!UserDao.getInstance(activity).isFirstLogin()){
				UserLoginActivity.start(activity);
			}else{
				activity.startActivity(new Intent(activity,WelcomeActivity.class));
			}
			activity.finish();
			break;
		}
	}

}
