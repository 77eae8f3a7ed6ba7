/*
 * Forwards a clicked view's tag to WelcomeActivity.goToPage; the tag must be a non-null Integer.
 */
package hs.hst.education.activity;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	WelcomeClickListener(WelcomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToPage((Integer) v.getTag());
	}

}
