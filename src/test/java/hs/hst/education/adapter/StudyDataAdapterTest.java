/*
 * Checks how StudyDataAdapter rows show versions and downloads. The first test stores a version
 * per product code through UserDao and checks which labels each row shows against the product's
 * SrcVersion, including on a reused row view. The second puts the adapter in a ListView, starts
 * one download and scrolls so the one row view is reused. It checks that the progress bar and
 * disabled button follow the product, not the view.
 */
package hs.hst.education.adapter;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.model.LoginBeanAck;
import hs.hst.education.model.ProductBean;
import hs.hst.education.prefs.UserDao;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StudyDataAdapterTest {

	private View row(StudyDataAdapter adapter, int position) {
		return adapter.getView(position, null, null);
	}

	/**
	 * Returns null for a hidden view, so one assertion checks both visibility and text.
	 */
	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	@Test
	public void rowStateFollowsTheStoredVersion() {
		Host.app().loginInfo = new LoginBeanAck();
		Host.app().loginInfo.HttpCenter = "http://127.0.0.1:1";
		UserDao dao = UserDao.getInstance(Host.app());
		// Each pair is a product code and its stored version. Every product offers V1.1 except
		// sys_db with V1.0.1, so p1 has nothing stored, p2 is behind and p3 matches.
		String[][] products = {{"p1", ""}, {"p2", "V1.0"}, {"p3", "V1.1"}, {"sys_db", ""}};
		List<ProductBean> list = new ArrayList<>();
		for (String[] p : products) {
			ProductBean bean = new ProductBean();
			bean.ECode = p[0];
			bean.SrcVersion = p[0].equals("sys_db") ? "V1.0.1" : "V1.1";
			dao.putValue(p[0], p[1]);
			list.add(bean);
		}
		// With a third argument of 1 the rows show version labels; with 2, built below, both
		// labels are hidden for the same row.
		StudyDataAdapter adapter = new StudyDataAdapter(Host.app(), list, 1, Host.app());
		assertEquals("最新版本V1.1", text(row(adapter, 0), R.id.current_version_text));
		assertNull(text(row(adapter, 0), R.id.new_version_text));
		assertEquals("当前版本V1.0", text(row(adapter, 1), R.id.current_version_text));
		assertEquals("最新版本V1.1", text(row(adapter, 1), R.id.new_version_text));
		// Binding p2 onto p1's row, whose new-version view was hidden, must make that view visible
		// again, so a reused view does not keep its old visibility.
		assertEquals("最新版本V1.1", text(adapter.getView(1, row(adapter, 0), null), R.id.new_version_text));
		assertEquals("当前版本V1.1", text(row(adapter, 2), R.id.current_version_text));
		assertNull(text(row(adapter, 2), R.id.new_version_text));
		// sys_db with nothing stored shows the current-version wording with its offered V1.0.1,
		// unlike p1.
		assertEquals("当前版本V1.0.1", text(row(adapter, 3), R.id.current_version_text));

		View installed = row(adapter, 2);
		// Clicking a row that already holds V1.1 leaves its button enabled and shows no progress.
		installed.findViewById(R.id.state_button).performClick();
		assertTrue(installed.findViewById(R.id.state_button).isEnabled());
		assertEquals(View.GONE, installed.findViewById(R.id.download_progress).getVisibility());

		adapter = new StudyDataAdapter(Host.app(), list, 2, Host.app());
		assertNull(text(row(adapter, 1), R.id.current_version_text));
		assertNull(text(row(adapter, 1), R.id.new_version_text));
	}

	/** Shows the list one pixel tall from the given position, so one row is laid out at a time. */
	private static void showFrom(ListView rows, int position) {
		// After setSelection, measure and layout, getChildAt(0) is the view for position.
		rows.setSelection(position);
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 1);
	}

	@Test
	public void aDownloadingRowStaysWithItsProductWhileTheListScrolls() throws Exception {
		// This test needs a running server and signed-in login, because the click on cn41rj
		// completes only when UserDao stores V1.1 for it.
		StandInServer server = Host.startServer();
		Host.signedIn(server);
		List<ProductBean> list = new ArrayList<>();
		for (String code : new String[] {"cn41rj", "p2", "p3"}) {
			ProductBean bean = new ProductBean();
			bean.ECode = code;
			bean.SrcVersion = "V1.1";
			list.add(bean);
		}
		ListView rows = new ListView(Host.app());
		rows.setAdapter(new StudyDataAdapter(Host.app(), list, 1, Host.app()));
		showFrom(rows, 0);
		rows.getChildAt(0).findViewById(R.id.state_button).performClick();
		showFrom(rows, 2);
		// Moving to 2 then 1 hands the single view to other products; the view now showing p2 must
		// not show cn41rj's progress.
		showFrom(rows, 1);
		View other = rows.getChildAt(0);
		assertEquals(View.GONE, other.findViewById(R.id.download_progress).getVisibility());
		showFrom(rows, 0);
		// Back on cn41rj before completion, the button is disabled again in whichever view holds
		// the row.
		assertFalse(rows.getChildAt(0).findViewById(R.id.state_button).isEnabled());

		// Completion is observed through UserDao; after it, the row hides its progress and the
		// button of the view kept in other is enabled.
		Host.waitFor(() -> "V1.1".equals(UserDao.getInstance(Host.app()).getSetting("cn41rj")));
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.download_progress).getVisibility());
		assertTrue(other.findViewById(R.id.state_button).isEnabled());
		server.stop();
	}
}
