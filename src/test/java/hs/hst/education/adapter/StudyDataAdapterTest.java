package hs.hst.education.adapter;

import static org.junit.Assert.*;

import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class StudyDataAdapterTest {

	private View row(StudyDataAdapter adapter, int position) {
		return adapter.getView(position, null, null);
	}

	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	@Test
	public void rowStateFollowsTheStoredVersion() {
		Host.app().loginInfo = new LoginBeanAck();
		Host.app().loginInfo.HttpCenter = "http://127.0.0.1:1";
		UserDao dao = UserDao.getInstance(Host.app());
		String[][] products = {{"p1", ""}, {"p2", "V1.0"}, {"p3", "V1.1"}, {"sys_db", ""}};
		List<ProductBean> list = new ArrayList<>();
		for (String[] p : products) {
			ProductBean bean = new ProductBean();
			bean.ECode = p[0];
			bean.SrcVersion = p[0].equals("sys_db") ? "V1.0.1" : "V1.1";
			dao.putValue(p[0], p[1]);
			list.add(bean);
		}
		StudyDataAdapter adapter = new StudyDataAdapter(Host.app(), list, 1, Host.app());
		assertEquals("最新版本V1.1", text(row(adapter, 0), R.id.current_version_text));
		assertNull(text(row(adapter, 0), R.id.new_version_text));
		assertEquals("当前版本V1.0", text(row(adapter, 1), R.id.current_version_text));
		assertEquals("最新版本V1.1", text(row(adapter, 1), R.id.new_version_text));
		assertEquals("当前版本V1.1", text(row(adapter, 2), R.id.current_version_text));
		assertNull(text(row(adapter, 2), R.id.new_version_text));
		assertEquals("当前版本V1.0.1", text(row(adapter, 3), R.id.current_version_text));

		View installed = row(adapter, 2);
		installed.findViewById(R.id.state_button).performClick();
		assertTrue(installed.findViewById(R.id.state_button).isEnabled());
		assertEquals(View.GONE, installed.findViewById(R.id.download_progress).getVisibility());

		adapter = new StudyDataAdapter(Host.app(), list, 2, Host.app());
		assertNull(text(row(adapter, 1), R.id.current_version_text));
		assertNull(text(row(adapter, 1), R.id.new_version_text));
	}
}
