package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import CmData.CLoginInfo;
import CmData.CMessages;

import ValmeTor.ScreenSession;

import java.util.List;

import org.junit.Test;

/**
 * 固定資産管理設定 (M090) opened from the menu on the server stand-in: a journal row whose account
 * is set but whose 借方科目 and 貸方科目 are left empty is refused on 登録 (F8) with message 7, and no
 * confirmation is asked.
 */
public class CMstKoteishisanKanriFrmTest {

	@Test(timeout = 60000)
	public void aRowWithoutDebitAndCreditIsRefused() throws Exception {
		ScreenSession.connect();
		CLoginInfo.getLoginInfo().ConnBranchID = "0000"; // as the menu's login sets it
		final CMstKoteishisanKanriFrm frm = ScreenSession.open("JaldeLor.CMstKoteishisanKanriFrm");
		List<String> shown = ScreenSession.onScreen(() -> {
			frm.btnHyoji.doClick();
			// 国庫補助金 and the first row's 科目: 仮払金 (0310)
			ScreenSession.type(frm.pnlFG, frm.txtHojokinKamoku, "0310");
			ScreenSession.enter(frm.txtHojokinKamoku);
			frm.pnlFG.fakeFocusLost();
			ScreenSession.type(frm.pnlFG, frm.txtkamoku[0], "0310");
			ScreenSession.enter(frm.txtkamoku[0]);
			frm.pnlFG.fakeFocusLost();
			frm.btnF8_actionPerformed(null);
		});
		assertEquals("仮払金", frm.txtkamoku[0].getText());
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains(CMessages.getMessage(7)));
		// the cursor goes to the row's 借方科目 (the window's focus request, also without a window manager)
		for (int i = 0; i < 100 && frm.getMostRecentFocusOwner() != frm.txtkamokukari[0]; i++) Thread.sleep(50);
		assertSame(frm.txtkamokukari[0], frm.getMostRecentFocusOwner());
		ScreenSession.close(frm);
	}
}
