package CmData;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 日付の既定値。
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
}
