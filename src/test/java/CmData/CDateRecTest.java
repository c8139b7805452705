package CmData;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 日付の既定値と、日付補完・年の選択に使う基準日。
 */
public class CDateRecTest {

	@Test
	public void demoDefaultDateIsNotChangedThroughAnotherDate() {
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
			assertEquals("2000/03/01", new CDateRec("3/1").format(CDateRec.SEIREKI));
			// 1960 は 2000 に近く、2060 は今日に近い
			assertEquals("1960/01/01", new CDateRec("60/1/1").format(CDateRec.SEIREKI));
		} finally {
			CDateRec.BaseDate = null;
		}
	}
}
