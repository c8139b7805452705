/*
 * Builds a selection with a date element running from Kishu to Kishu.add(0, 1, -1), limited to
 * closing entries, and a partner range open at its end. The selection and a fresh CPrintJokenChobo
 * go to runPgWithParameters. The test then finds the opened screen among the showing windows and
 * checks the start code, the empty end field and the radKessan3 radio.
 */
package LandeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CPrintJokenChobo;
import AcData.CSelInfo;
import AcData.SelElement.CSelBzTorihikisaki;

import CmData.CDateRec;
import CmData.CPrintJoken;
import CmData.CSelDate;

import SelviTor.CSelviTorFrm;

import ValmeTor.ScreenSession;

import java.awt.Window;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 取引先別元帳 opened with the conditions a ledger display passes to its print screen (as
 * ValmeTorFrm.runPrintFrm does): the conditions are shown as given.
 */
public class CPSiteiFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	private static CPTorihikisakibetsuMotochoFrm openWith(final CSelInfo si) throws Exception {
		// The class array gives the parameter types in the same order as the argument objects: the
		// selection's runtime class, then CPrintJoken.MYCLASS.
		ScreenSession.onScreen(() -> CSelviTorFrm.getPrineMex().runPgWithParameters(
				"LandeTro.CPTorihikisakibetsuMotochoFrm", new Class[] {si.getClass(), CPrintJoken.MYCLASS},
				new Object[] {si, new CPrintJokenChobo()}, CSelviTorFrm.getPrineMex()));
		// onScreen has already returned, so the screen is looked for at once; the first showing
		// window of the type is taken.
		for (Window w : Window.getWindows()) {
			if (w instanceof CPTorihikisakibetsuMotochoFrm && w.isShowing()) return (CPTorihikisakibetsuMotochoFrm) w;
		}
		throw new AssertionError("CPTorihikisakibetsuMotochoFrm did not open");
	}

	@Test(timeout = 60000)
	public void anOpenEndedCodeRangeAndClosingOnlyEntriesAreShownAsGiven() throws Exception {
		CSelInfo si = new CSelInfo();
		CDateRec kishu = ScreenSession.Kishu;
		CSelDate date = new CSelDate(30, kishu, kishu.add(0, 1, -1));
		// 決算仕訳のみ（setKessan の 3 番目）
		date.setIncludeKessan(true);
		// IncludeKessan on with TujoShiwake off is the combination expected to select radKessan3.
		date.setTujoShiwake(false);
		si.SelElements.add(date);
		// 終了コードなし（finalCheckOther は空の端を null で保存する）
		CSelBzTorihikisaki tori = new CSelBzTorihikisaki();
		// A null end is passed, so the end field should come out empty.
		tori.set("0100", null);
		si.SelElements.add(tori);

		CPTorihikisakibetsuMotochoFrm frm = openWith(si);
		assertEquals("0100", frm.refSttTorihiki.getText());
		assertEquals("", frm.refEndTorihiki.getText());
		assertTrue("決算仕訳のみ", frm.radKessan3.isSelected());
		ScreenSession.close(frm);
	}
}
