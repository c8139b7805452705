/*
 * Checks how CDateRec takes its default date from the DEMODATE system property, completes partial
 * input from a base date, and formats and parses era dates. The property, BaseDate and the wareki
 * mode are static and shared, so each test restores them in finally and leaves later tests
 * unaffected.
 */
package CmData;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 日付の既定値と、日付補完・年の選択に使う基準日。
 */
public class CDateRecTest {

	@Test
	public void demoDefaultDateIsNotChangedThroughAnotherDate() {
		// The property fixes the date a new CDateRec starts with; the first instance is changed
		// through setDay and set to show such changes do not carry into the next default.
		System.setProperty(CDateRec.DEMODATE, "20240315");
		try {
			CDateRec first = new CDateRec();
			first.setDay(1);
			first.set("2023/12/31");
			CDateRec next = new CDateRec();
			assertEquals("2024/03/15", next.format(CDateRec.SEIREKI));
		} finally {
			System.clearProperty(CDateRec.DEMODATE);
		}
	}

	@Test
	public void setBaseDateIsUsedToCompleteMonthDayAndTwoDigitYear() {
		CDateRec.setBaseDate(2000, 6, 15);
		try {
			// Input with only month and day takes the year of the base date.
			assertEquals("2000/03/01", new CDateRec("3/1").format(CDateRec.SEIREKI));
			// 1960 は 2000 に近く、2060 は今日に近い
			assertEquals("1960/01/01", new CDateRec("60/1/1").format(CDateRec.SEIREKI));
		} finally {
			// BaseDate is cleared by assigning null directly.
			CDateRec.BaseDate = null;
		}
	}

	@Test
	public void reiwaDatesFormatAndParseAndHeiseiEndsAtApril2019() {
		CDateRec d = new CDateRec(2026, 4, 1);
		assertEquals("R08/04/01", d.format(CDateRec.WAREKI));
		assertEquals("令和08年04月01日", d.longFormat(CDateRec.WAREKI));
		assertEquals("2026/04/01", new CDateRec("R08/04/01").format(CDateRec.SEIREKI));
		assertEquals("2026/04/01", new CDateRec("令和8/4/1").format(CDateRec.SEIREKI));
		assertEquals("H31/04/30", new CDateRec(2019, 4, 30).format(CDateRec.WAREKI));
		assertEquals("2019/04/30", new CDateRec("H31/04/30").format(CDateRec.SEIREKI));
		// 和暦表示で年号なしの年は、基準年に近い令和の年として読む
		CDateRec.setWarekiMode(true);
		CDateRec.setBaseDate(2026, 6, 15);
		try {
			assertEquals("2026/04/01", new CDateRec("8/4/1").format(CDateRec.SEIREKI));
		} finally {
			CDateRec.BaseDate = null;
			CDateRec.setWarekiMode(false);
		}
	}
}
