/*
 * Checks MainActivity's tab bar and key handling for a signed-in user. Each radio button selects a
 * tab, and Host.showTab yields the activity hosted there. One view of that screen must be shown
 * while the screen just left has its view hidden. A volume key then goes unhandled, and two back
 * presses finish the screen and send exactly one logout request.
 */
package hs.hst.education.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.activity.everyday.EverydayLearningActivity;
import hs.hst.education.activity.my.MyActivity;
import hs.hst.education.activity.synclearning.SyncLearningActivity;
import hs.hst.education.activity.synclearning.VocabularyStudy;
import hs.hst.education.activity.tools.ToolsActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@Test
	public void radioButtonsShowEachTabsScreenOtherKeysPassAndBackTwiceLogsOut() throws Exception {
		StandInServer server = Host.startServer();
		Host.signedIn(server);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		// The radios are listed in click order, not tab order. radio1 to radio4 select tabs 1 to 4
		// and radio0 selects tab 0, hence the expected index (i + 1) % 5; for example, i = 4 gives
		// 0.
		int[] radios = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio0};
		Class<?>[] screens = {SyncLearningActivity.class, ToolsActivity.class, VocabularyStudy.class,
				MyActivity.class, EverydayLearningActivity.class};
		int[] ownViews = {R.id.tv_synclearning_title, R.id.new_chinese_book_layout, R.id.voc_info_title,
				R.id.tv_my_user, R.id.btn_everyday_month};
		Activity previous = null;
		for (int i = 0; i < radios.length; i++) {
			main.findViewById(radios[i]).performClick();
			assertEquals((i + 1) % 5, tabs.getCurrentTab());
			Activity tab = Host.showTab(main);
			assertEquals(screens[i], tab.getClass());
			assertTrue(tab.findViewById(ownViews[i]).isShown());
			if (previous != null)
				assertFalse(previous.findViewById(ownViews[i - 1]).isShown());
			previous = tab;
		}

		// false means the key was not consumed and passes on.
		assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press does not close the screen; only a second one does.
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
		// The logout request may land after the screen starts finishing, so its count is polled.
		Host.waitFor(() -> server.requests("LOGOUT_SRV").size() == 1);
		server.stop();
	}
}
