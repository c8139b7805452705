/*
 * Writes two monthly vouchers with the same date through CGetsujiDenpyoArray, then checks that the
 * number of vouchers on that date rose by exactly two. count() reads the vouchers back in batches
 * through a date selection, using the login info that the session provides after
 * ScreenSession.connect().
 */
package AcData;

import static org.junit.Assert.assertEquals;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CSelDate;

import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Monthly vouchers written through the server stand-in: each voucher of the array is written once.
 */
public class CGetsujiDenpyoArrayTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test
	public void eachVoucherOfTheArrayIsWrittenOnce() throws Exception {
		CDateRec date = new CDateRec(2026, 6, 30);
		// The test compares a count taken before with one taken after, so it holds even when the
		// date already has vouchers.
		int before = count(date);
		new CGetsujiDenpyoArray(0).updateDenpyo(new CGetsujiDenpyoRec[]{denpyo(date), denpyo(date)});
		assertEquals(before + 2, count(date));
	}

	private static CGetsujiDenpyoRec denpyo(CDateRec date) {
		// Each voucher has one balanced line: 1200 on the debit side and 1200 on the credit side.
		CGetsujiDenpyoRec den = new CGetsujiDenpyoRec(date, 10);
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = new CShiwake();
		line.Karikata.KamokuID = "K100";
		line.Karikata.Kingaku = 1200;
		line.Kashikata = new CShiwake();
		line.Kashikata.KamokuID = "K200";
		line.Kashikata.Kingaku = 1200;
		den.Meisai.add(line);
		return den;
	}

	/** その日付の伝票の件数 */
	private static int count(CDateRec date) throws Exception {
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(0, date, date.add(0, 0, 1)));
		CTbHandle h = trg.requestRec(10, sel, false);
		int n = 0;
		CTargetRec[] recs;
		// readRecs returns batches until it returns null, and the lengths are summed; the handle
		// is closed only after the loop.
		while ((recs = trg.readRecs(h)) != null) {
			n += recs.length;
		}
		trg.closeRec(h);
		return n;
	}
}
