/*
 * Tests the everyday-learning screen's month and day menu, which spans loginInfo.ServiceStart up
 * to today. open installs a fresh LoginBeanAck with that start date and builds the activity. The
 * month button toggles the MenuView's list of months. Picking a month refills the same list with
 * day numbers after a short delay, and picking a day closes the list and shows month plus day in a
 * title. The tests cover the first, a middle, the last and a single month of service.
 */
package hs.hst.education.activity.everyday;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.model.LoginBeanAck;
import hs.hst.education.view.MenuView;

@RunWith(RobolectricTestRunner.class)
public class EverydayLearningTest {
	private final Calendar today = Calendar.getInstance();
	private EverydayLearningActivity everyday;
	private ListView list;

	private void open(Calendar serviceStart) {
		Host.app().loginInfo = new LoginBeanAck();
		// The start date is stored as a yyyy-MM-dd string.
		Host.app().loginInfo.ServiceStart = new SimpleDateFormat("yyyy-MM-dd").format(serviceStart.getTime());
		everyday = Robolectric.buildActivity(EverydayLearningActivity.class).setup().get();
		list = ((MenuView) everyday.findViewById(R.id.everyday_menu)).listView;
	}

	/** Opens the months, picks one and returns the days the menu then shows. */
	private List<Object> days(int month) {
		everyday.findViewById(R.id.btn_everyday_month).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		list.performItemClick(null, month, month);
		// The day list is filled after the click, so 200 ms of main-looper time is run before
		// reading it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(View.VISIBLE, list.getVisibility());
		List<Object> days = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			days.add(list.getItemAtPosition(i));
		return days;
	}

	private String label(int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void monthsOfServiceThenDaysThenChosenDayShown() {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.MONTH, -2);
		start.set(Calendar.DAY_OF_MONTH, 20);
		open(start);
		everyday.findViewById(R.id.btn_everyday_month).performClick();
		// A start two months back gives three months: the start month, last month and this month.
		assertEquals(3, list.getCount());
		String month = start.get(Calendar.YEAR) + "年" + (start.get(Calendar.MONTH) + 1) + "月";
		assertEquals(month, label(0));
		everyday.findViewById(R.id.btn_everyday_month).performClick();
		assertEquals(View.GONE, list.getVisibility());

		List<Object> days = days(0);
		// The first month starts on the service start day, 20, and runs to its real last day, e.g.
		// 30 in a 30-day month.
		assertEquals(20, days.get(0));
		assertEquals(start.getActualMaximum(Calendar.DAY_OF_MONTH), days.get(days.size() - 1));
		// Day labels carry a suffix; position 1 holds day 21.
		assertEquals("21日", label(1));
		list.performItemClick(null, 1, 1);
		assertEquals(View.GONE, list.getVisibility());
		// The title is the month label followed by the day label.
		assertEquals(month + "21日", ((TextView) everyday.findViewById(R.id.tv_everyday_day)).getText().toString());
	}

	@Test
	public void middleMonthHasAllDaysLastEndsTodayOnlyOneRunsStartToToday() {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.MONTH, -2);
		open(start);
		Calendar middle = Calendar.getInstance();
		middle.add(Calendar.MONTH, -1);
		// A middle month lists every day, e.g. 31 for a 31-day month.
		assertEquals(middle.getActualMaximum(Calendar.DAY_OF_MONTH), days(1).size());
		// Choosing a day closes the list, so the next month click reopens it instead of hiding it.
		list.performItemClick(null, 0, 0);
		List<Object> last = days(2);
		assertEquals(1, last.get(0));
		assertEquals(today.get(Calendar.DAY_OF_MONTH), last.get(last.size() - 1));

		start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 1);
		open(start);
		List<Object> only = days(0);
		assertEquals(1, only.get(0));
		// With service starting on the 1st of this month, the only month runs from 1 to today, so
		// its length equals today's day of month.
		assertEquals(today.get(Calendar.DAY_OF_MONTH), only.size());
	}
}
