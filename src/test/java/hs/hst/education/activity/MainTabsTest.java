package hs.hst.education.activity;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hs.hst.education.Host;
import hs.hst.education.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@Test
	public void radioButtonsSwitchTabsAndBackTwiceLogsOut() throws Exception {
		StandInServer server = Host.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		int[] radios = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio0};
		for (int i = 0; i < radios.length; i++) {
			main.findViewById(radios[i]).performClick();
			assertEquals((i + 1) % 5, tabs.getCurrentTab());
		}

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
		Host.waitFor(() -> server.requests("LOGOUT_SRV").size() == 1);
		server.stop();
	}
}
