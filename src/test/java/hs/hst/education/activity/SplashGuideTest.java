/*
 * Covers the splash screen's routing by the first-run flag kept in UserDao, and the welcome
 * guide's pager. splashNext stores the flag, waits for the splash to finish, checks that a
 * non-empty cht_sys.db exists in the files directory, and returns the next activity. The guide
 * test moves the pager and checks the dot row: the dot of the current page is disabled and the
 * others enabled. A left swipe on the last page then clears the flag and opens login.
 */
package hs.hst.education.activity;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.prefs.UserDao;

@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

	private Object splashNext(boolean firstRun) {
		UserDao.getInstance(Host.app()).saveFirstLogin(firstRun);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.waitFor(splash::isFinishing);
		// Checked on both the first-run and the later path.
		assertTrue(new File(splash.getFilesDir(), "cht_sys.db").length() > 0);
		return Host.next(splash);
	}

	@Test
	public void splashOpensGuideOnFirstRunAndLoginAfterwards() {
		assertTrue(splashNext(true) instanceof WelcomeActivity);
		assertTrue(splashNext(false) instanceof UserLoginActivity);
	}

	@Test
	public void guidePagesDotsAndLeftSwipeOnLastPage() {
		UserDao.getInstance(Host.app()).saveFirstLogin(true);
		WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll);

		pager.setCurrentItem(1);
		// Page 1 disables dot 1 and leaves dot 0 enabled.
		assertFalse(dots.getChildAt(1).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());

		// Dots are clickable and move the pager. Dot 4 jumps to page 4, which re-enables dot 1.
		dots.getChildAt(4).performClick();
		assertEquals(4, pager.getCurrentItem());
		assertFalse(dots.getChildAt(4).isEnabled());
		assertTrue(dots.getChildAt(1).isEnabled());

		// A 200-pixel leftward drag, x 300 to 100, on the last page ends the guide.
		swipe(guide, pager, 300, 100);
		assertFalse(UserDao.getInstance(guide).isFirstLogin());
		assertTrue(guide.isFinishing());
		assertTrue(Host.next(guide) instanceof UserLoginActivity);
	}

	private static void swipe(WelcomeActivity guide, View pager, float fromX, float toX) {
		// Events go straight to the activity's onTouch listener, at times 0, 10 and 20 ms, with y
		// fixed at 100.
		guide.onTouch(pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		guide.onTouch(pager, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
		guide.onTouch(pager, MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}
}
