/*
 * Keeps WelcomeActivity's dots in step with the pager: each page selection passes its position to
 * updateDots, and scroll events are ignored.
 */
package hs.hst.education.activity;

import android.support.v4.view.ViewPager;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;
	
	WelcomePageChangeListener(WelcomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateDots(position);
	}

}
