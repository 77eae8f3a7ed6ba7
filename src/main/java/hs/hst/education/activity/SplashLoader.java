/*
 * Background work for the splash: it copies the bundled database when it is absent, then pads the
 * wait so message 0 is sent no sooner than two seconds after the start.
 */
package hs.hst.education.activity;

import hs.hst.education.util.DeviceUtil;

class SplashLoader implements Runnable{
	final SplashActivity activity;
	
	SplashLoader(SplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		
		// copy the bundled database when it is not there yet
		if(!activity.dbExists){
			DeviceUtil.copyAssetToFile(activity, "cht_sys.db", activity.cacheFile);
		}
		
		long end = System.currentTimeMillis();
		if(end - start >= 2000){
			activity.handler.sendEmptyMessage(0);
		}else{
			try {
				// Example: a 500 ms copy leaves 2000 + start - end = 1500 ms to sleep. If the
				// sleep is interrupted, no message is sent and the splash stays up.
				Thread.sleep(2000 + start -end);
				activity.handler.sendEmptyMessage(0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
