package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CKamokuMst;

import CmData.CDateRec;

import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 会計日記帳 as the menu opens it, with a cash account whose input ledger is 現金出納帳 (the header
 * account): a day typed in the header is shown, and after the screen is opened again a second day
 * typed there is shown too.
 */
public class CKaikeiNikkichoFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
		CKamokuMst genkin = new CKamokuMst();
		genkin.ID = "N現金";
		genkin.HyojiMeisho = genkin.SeishikiMeisho = "現金";
		genkin.Taishaku = "0";
		genkin.KamokuType = "1";
		genkin.InpChobo = "A020";
		ScreenSession.write(CAcDataConstant.KAMOKU, null, genkin);
		CRefTables.Refresh();
	}

	/** The user types the day in the header, Enter, and presses 表示日; the day's lines are open for input. */
	private static void showDay(final CKaikeiNikkichoFrm frm, CDateRec day) throws Exception {
		final String text = day.format();
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtDendt, text);
			ScreenSession.enter(frm.txtDendt);
			frm.btnHyoji.doClick();
		});
		assertEquals(text, frm.txtDendt.getText());
		assertEquals("現金", frm.txtHeaderKamoku.getText());
		assertTrue("lines open for input", frm.txtkamoku[0].getAcEditable());
	}

	@Test(timeout = 60000)
	public void aSecondDayIsShownAfterReopening() throws Exception {
		CKaikeiNikkichoFrm frm = ScreenSession.open("SyreLia.CKaikeiNikkichoFrm");
		showDay(frm, ScreenSession.Kishu.add(0, 0, 1));
		ScreenSession.close(frm);
		frm = ScreenSession.open("SyreLia.CKaikeiNikkichoFrm");
		showDay(frm, ScreenSession.Kishu.add(0, 0, 2));
		ScreenSession.close(frm);
	}
}
