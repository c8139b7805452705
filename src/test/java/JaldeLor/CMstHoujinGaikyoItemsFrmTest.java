package JaldeLor;

import static org.junit.Assert.assertEquals;

import AcData.CKamokuRec;

import ValmeTor.ScreenSession;

import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 法人事業概況科目設定 as the menu opens it: 表示 shows the first group's items; an account moved
 * into 売上（収入）高 is saved by F8 and is the item's account when the screen is opened again.
 */
public class CMstHoujinGaikyoItemsFrmTest {

	private static CKamokuRec Uriage;

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
		Uriage = ScreenSession.kamoku("売上高", "1", "4");
	}

	/** Opens the screen and presses 表示. */
	private static CMstHoujinGaikyoItemsFrm openAndShow() throws Exception {
		final CMstHoujinGaikyoItemsFrm frm = ScreenSession.open("JaldeLor.CMstHoujinGaikyoItemsFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick());
		assertEquals("売上（収入）高", frm.txtmeisho[0].getText());
		return frm;
	}

	@Test(timeout = 60000)
	public void aNewItemIsSavedAndShownOnReopening() throws Exception {
		final CMstHoujinGaikyoItemsFrm frm = openAndShow();
		// the first row chosen, the account picked in 未設定科目 and moved by ←, in one go so that
		// no focus event of the window moves the current row in between
		ScreenSession.onScreen(() -> {
			frm.pnlFG.fakeFocusGain(frm.txtmeisho[0]);
			ListModel right = frm.lstKamokuRight.getModel();
			for (int i = 0; i < right.getSize(); i++) {
				if (Uriage.ID.equals(((CKamokuRec) right.getElementAt(i)).ID)) frm.lstKamokuRight.setSelectedIndex(i);
			}
			frm.btnLeft.doClick();
		});
		assertEquals("1", frm.txtkamokusu[0].getText());
		// F8 (登録, as the menu item that follows its state), answered OK
		ScreenSession.onScreen(() -> frm.meiToroku.doClick());
		ScreenSession.close(frm);

		final CMstHoujinGaikyoItemsFrm again = openAndShow();
		assertEquals("1", again.txtkamokusu[0].getText());
		final Object[] left = new Object[1];
		ScreenSession.onScreen(() -> {
			again.pnlFG.fakeFocusGain(again.txtmeisho[0]);
			left[0] = again.lstKamokuLeft.getModel().getElementAt(0);
		});
		assertEquals(Uriage.ID, ((CKamokuRec) left[0]).ID);
		ScreenSession.close(again);
	}

	/** Typing into a blank row past the group's sixteen items and pressing Enter leaves the items as they are. */
	@Test(timeout = 60000)
	public void enterOnABlankRowPastTheItems() throws Exception {
		final CMstHoujinGaikyoItemsFrm frm = openAndShow();
		assertEquals("特別損失", frm.txtmeisho[15].getText());
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtmeisho[16], "abc");
			ScreenSession.enter(frm.txtmeisho[16]);
		});
		assertEquals("特別損失", frm.txtmeisho[15].getText());
		ScreenSession.close(frm);
	}
}
