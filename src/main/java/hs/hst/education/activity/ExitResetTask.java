/*
 * Timer task that clears MainActivity's backPressed and exitPending flags, closing the two-second
 * window in which a second back press exits.
 */
package hs.hst.education.activity;

import java.util.TimerTask;

class ExitResetTask extends TimerTask{
	final MainActivity mainActivity;

	ExitResetTask(MainActivity activity){
		this.mainActivity = activity;
	}

	@Override
	public void run() {
		mainActivity.backPressed = false;
		mainActivity.exitPending = false;
	}
	
	
}
