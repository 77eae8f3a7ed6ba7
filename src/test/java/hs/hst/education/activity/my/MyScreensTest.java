/*
 * Exercises the My screen and the product-setting screen with a signed-in user: buying,
 * downloading product data and the system database, and choosing the product the sync-learning tab
 * then shows. Helpers find a row by product code through the adapter, tap its state button, and
 * wait for its progress bar to hide. Stored versions for the three codes and the chosen product
 * are cleared before and after each test.
 */
package hs.hst.education.activity.my;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.activity.synclearning.SyncLearningActivity;
import hs.hst.education.model.ProductBean;
import hs.hst.education.prefs.PreferenceStore;
import hs.hst.education.prefs.UserDao;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {
	private StandInServer server;
	private UserDao dao;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
		Host.signedIn(server);
		dao = UserDao.getInstance(Host.app());
		reset();
	}

	/** The stores are singletons that outlive a test: no version or product is left behind. */
	private void reset() {
		for (String code : new String[] {"sys_db", "cn41rj", "cn51rj"})
			dao.putValue(code, "");
		PreferenceStore.getInstance(Host.app()).putString("setting_product", "");
	}

	@After
	public void tearDown() throws Exception {
		reset();
		server.stop();
	}

	private static ListView list(android.app.Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		// Lists are filled once the server answers, so the adapter is awaited.
		Host.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static int position(ListView list, String code) {
		for (int i = 0; i < list.getCount(); i++)
			if (((ProductBean) list.getItemAtPosition(i)).ECode.equals(code))
				return i;
		// A code missing from the list fails the test, with the code as the message.
		throw new AssertionError(code);
	}

	private static View row(ListView list, String code) {
		// Asks the adapter for a new row view, so data changed since an earlier row was built,
		// such as a downloaded version, shows up.
		return list.getAdapter().getView(position(list, code), null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the row's download button and waits until its task has finished. */
	private static ProgressBar download(View row) {
		ShadowToast.reset();
		row.findViewById(R.id.state_button).performClick();
		ProgressBar bar = (ProgressBar) row.findViewById(R.id.download_progress);
		// The button is disabled as soon as the download starts, before the task ends.
		assertFalse(row.findViewById(R.id.state_button).isEnabled());
		Host.waitFor(() -> bar.getVisibility() == View.GONE);
		return bar;
	}

	private File served(String name) {
		// Files the server hands out, read from disk to compare sizes and bytes with what was
		// downloaded.
		return new File("stubs/server/files/cht-service", name);
	}

	@Test
	public void buyingShowsStatesAndTheServersAnswer() {
		ProductBean owned = new ProductBean();
		owned.ECode = "cn41rj";
		// Marking cn41rj owned before the screen opens makes its buy button answer with a local
		// toast. cn51rj goes to the server, so the first PAY_N0TICE carries cn51rj alone.
		Host.app().loginInfo.Product.add(owned);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertEquals("当前用户：pupil@mail.example", ((TextView) my.findViewById(R.id.tv_my_user)).getText().toString());
		ListView buy = list(my, R.id.lv_my_buy);
		assertEquals(2, buy.getCount());
		// Two products to buy, and three data rows that include sys_db as well.
		assertEquals(3, list(my, R.id.lv_my_data).getCount());

		row(buy, "cn41rj").findViewById(R.id.state_button).performClick();
		assertEquals("你已购买了此产品，无需再次购买", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		row(buy, "cn51rj").findViewById(R.id.state_button).performClick();
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("订单尚未支付，购买未生效", ShadowToast.getTextOfLatestToast());
		assertEquals("cn51rj", server.requests("PAY_N0TICE").get(0).get("ProductIds"));
	}

	@Test
	public void dataDownloadsUpdatesSysDbAndRetriesAfterFailure() throws Exception {
		File sys = new File(Host.app().getFilesDir(), "cht_sys.db");
		// Seeding the system database with other bytes lets the later comparison show the update
		// replaced it.
		Files.write(sys.toPath(), "old".getBytes());
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		ListView data = list(my, R.id.lv_my_data);

		View row = row(data, "cn41rj");
		assertEquals("最新版本V1.0", text(row, R.id.current_version_text));
		ProgressBar bar = download(row);
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		// A finished download stores the version under the product code and leaves the button
		// disabled.
		assertEquals("V1.0", dao.getSetting("cn41rj"));
		assertFalse(row.findViewById(R.id.state_button).isEnabled());
		// Progress counts bytes: it ends at the file's length, which equals the bar's max.
		assertEquals(served("cht_service_cn41rj.db").length(), bar.getProgress());
		assertEquals(bar.getMax(), bar.getProgress());
		assertEquals(served("cht_service_cn41rj.db").length(), new File(Host.app().getFilesDir(), "cht_service_cn41rj.db").length());
		assertEquals("当前版本V1.0", text(row(data, "cn41rj"), R.id.current_version_text));

		row = row(data, "sys_db");
		assertEquals("最新版本V1.0.2", text(row, R.id.new_version_text));
		download(row);
		assertEquals("更新完成", ShadowToast.getTextOfLatestToast());
		assertEquals("V1.0.2", dao.getSetting("sys_db"));
		assertArrayEquals(Files.readAllBytes(served("cht_sys.db").toPath()), Files.readAllBytes(sys.toPath()));

		// Port 1 on localhost refuses the connection. The task toasts failure, re-enables the
		// button and leaves the stored version empty.
		Host.app().loginInfo.HttpCenter = "http://127.0.0.1:1";
		row = row(data, "cn51rj");
		download(row);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertTrue(row.findViewById(R.id.state_button).isEnabled());
		assertEquals("", dao.getSetting("cn51rj"));
	}

	@Test
	public void settingAProductShowsItsLessonsInTheSyncTab() {
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.btn_my_setting_product).performClick();
		SettingProductActivity setting = (SettingProductActivity) Host.next(my);
		ListView products = list(setting, R.id.lv_setting_product);
		assertEquals(2, products.getCount());
		View row = row(products, "cn41rj");
		// The setting list hides the current version for a product not yet downloaded.
		assertEquals(View.GONE, row.findViewById(R.id.current_version_text).getVisibility());
		download(row);
		assertEquals("V1.0", dao.getSetting("cn41rj"));

		int position = position(products, "cn41rj");
		// Clicking a downloaded product's row stores its code as setting_product and closes the
		// screen.
		products.performItemClick(row, position, position);
		assertEquals("cn41rj", PreferenceStore.getInstance(setting).getString("setting_product", ""));
		assertTrue(setting.isFinishing());
		SyncLearningActivity sync = Robolectric.buildActivity(SyncLearningActivity.class).setup().get();
		assertEquals("小学四年级下（人教版）", ((TextView) sync.findViewById(R.id.tv_synclearning_title)).getText().toString());
		ListView lessons = (ListView) sync.findViewById(R.id.lv_synclearing);
		// The sync tab reads the stored product for its title. Its lessons arrive later, so at
		// least two are polled for.
		Host.waitFor(() -> lessons.getCount() >= 2);
	}
}
