/*
 * Checks that F6 on a monthly amount of R020 opens the general ledger starting at that month. On a
 * new company a single 3,000 slip between 現金 and 売上高 is entered, the report's condition is built
 * for the whole year tax-included, set into the screen's fields and shown. F6 is sent to the 現金
 * row's amount in the second month column, and the ledger window that appears must start one month
 * after the opening date.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AcData.CAcNendoInfo;
import AcData.CActGetujiZanSuiiHyoCom;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelZeikomi;

import CmData.CSelDate;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Test;

/**
 * 月次残高推移表 (R020) as the menu opens it, on a new company of the server stand-in with one
 * slip: F6 on a month's amount opens the general ledger for that very month.
 */
public class CGetujiZanSuiiHyoFrmMotochoTest {

	@Test(timeout = 60000)
	public void f6OnAnAmountOpensTheLedgerOfItsMonth() throws Exception {
		ScreenSession.connect();
		String genkin = kamoku("現金", "0", "1200", null);
		String uriage = kamoku("売上高", "1", "6625", null);
		slip(genkin, uriage, 3000L, null, 0L);

		CAcNendoInfo nendoInfo = CAcNendoInfo.getAcNendoInfo();
		final CAcNendo ki = nendoInfo.getCurrentNendo();
		CSelDate selDate = new CSelDate(50);
		// The range runs from the year's opening date to the end of its twelfth month, covering
		// every month column.
		selDate.setStart(ki.getKishu());
		selDate.setEnd(nendoInfo.getGetsumatsu(ki.getKiNo(), 12));
		selDate.setTujoShiwake(true);
		CSelZeikomi zei = new CSelZeikomi();
		zei.add(CSelZeikomi.ZEIKOMI);
		final CSelInfo selInfo = new CSelInfo();
		selInfo.SelElements.add(selDate);
		selInfo.SelElements.add(zei);

		final CGetujiZanSuiiHyoFrm frm = ScreenSession.open("SyreLia.CGetujiZanSuiiHyoFrm");
		ScreenSession.onScreen(() -> {
			try {
				CActGetujiZanSuiiHyoCom com = new CActGetujiZanSuiiHyoCom();
				com.SelInfo = selInfo;
				set(frm, "ShisanCom", com);
				set(frm, "KensakuSelInfo", selInfo);
				set(frm, "IsYenTani0", Boolean.TRUE);
				// The condition is set straight into the screen and its display method called,
				// instead of going through the condition dialog.
				call(frm, "dispData", boolean.class, Boolean.TRUE);
				// 現金の行の二つ目の月（期首の翌月）の金額で F6
				for (int i = 0; i < frm.btnkamoku.length; i++) {
					// Button texts are trimmed before comparing, since the account name may be
					// padded.
					if (!"現金".equals(frm.btnkamoku[i].getText().trim())) continue;
					// Focus is moved to the amount first, so the F6 handler acts on this cell.
					frm.pnlFG.fakeFocusGain(frm.btnkingaku[1][i]);
					KeyEvent f6 = new KeyEvent(frm.btnkingaku[1][i], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F6, KeyEvent.CHAR_UNDEFINED);
					for (KeyListener l : frm.btnkingaku[1][i].getKeyListeners()) l.keyPressed(f6);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		CChoboSoukanjoMotoFrm moto = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof CChoboSoukanjoMotoFrm && w.isShowing()) moto = (CChoboSoukanjoMotoFrm) w;
		}
		assertTrue(moto != null);
		// Expected start: the opening date with one month added, matching the second column
		// pressed.
		assertEquals(ki.getKishu().add(0, 1, 0).format(), moto.HeaderSttDate.format());
		ScreenSession.close(moto);
		ScreenSession.close(frm);
	}
}
