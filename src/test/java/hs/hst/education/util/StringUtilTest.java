/*
 * Checks StringUtil's calendar helpers on yyyyMMdd text: month ranges returned as yyyyMM integers,
 * and day lists for one month.
 */
package hs.hst.education.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

	@Test
	public void monthsStepOneByOneAcrossNewYear() {
		assertEquals(Arrays.asList(202612, 202701), StringUtil.getYearMonthRange("20261205", "20270103"));
		assertEquals(Arrays.asList(202702), StringUtil.getYearMonthRange("20270201", "20270228"));
		// November 2025 to December 2026 gives 2 + 12 = 14 months, stepping across the year
		// change.
		assertEquals(14, StringUtil.getYearMonthRange("20251130", "20261231").size());
		// An empty start date gives null rather than an empty list.
		assertNull(StringUtil.getYearMonthRange("", "20261231"));
	}

	@Test
	public void daysOfFirstMiddleLastAndOnlyMonth() {
		// February 2024 yields all 29 of its days here.
		assertEquals(29, StringUtil.buildDayList(202402, 5, 99, "").size());
		assertEquals(Arrays.asList(27, 28), StringUtil.buildDayList(202702, 27, 0, "20270227"));
		assertEquals(Arrays.asList(1, 2, 3), StringUtil.buildDayList(202701, 15, 1, "20270103"));
		assertEquals(Arrays.asList(1, 2), StringUtil.buildDayList(202701, 1, 2, "20270102"));
	}
}
