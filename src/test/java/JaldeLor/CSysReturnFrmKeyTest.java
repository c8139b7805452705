package JaldeLor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKgConfigMst;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;

import SelviTor.CSelviTorFrm;

import ValmeTor.ScreenSession;

import java.awt.Component;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 年度戻し処理 (X020) on a company two years on with a slip in its newest period: F8 is refused
 * (来期に伝票), and F12 typed where the cursor then is closes the screen.
 */
public class CSysReturnFrmKeyTest {

	@Test(timeout = 60000)
	public void f12ClosesAfterTheRefusal() throws Exception {
		ScreenSession.connect();
		// two more periods, as two year-end runs leave them, and a slip in the newest
		CAcNendo kon = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CDateRec kishu = kon.getKishu();
		for (int k = 1; k <= 2; k++) {
			CKgConfigMst m = new CKgConfigMst();
			m.KiNo = (short) (kon.KiNo + k);
			m.ID = String.valueOf(m.KiNo);
			m.HyojiNendo = String.valueOf(kishu.getYear() + k);
			m.Period = new CDateRange(kishu.add(k, 0, 0), kishu.add(k + 1, 0, 0));
			m.Status = CAcRec.NEW;
			ScreenSession.write(CAcDataConstant.KGCONFIG, null, m);
		}
		CKamokuRec genkin = ScreenSession.kamoku("現金", "0", "1");
		CKamokuRec uriage = ScreenSession.kamoku("売上高", "1", "4");
		CDenpyoRec den = new CDenpyoRec(kishu.add(2, 0, 0));
		den.DenDate = kishu.add(2, 0, 0);
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = shiwake(genkin.ID);
		line.Kashikata = shiwake(uriage.ID);
		den.Meisai.add(line);
		den.Status = CAcRec.NEW;
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		trg.writeRec(den);
		// logged in again: the periods as a new login hands them out
		CAcNendoInfo.setAcNendoInfo(((CAppInfo) CSelviTorFrm.getEjbLogin().connectKg(CLoginInfo.getLoginInfo())).AcNendoInfo);

		final CSysReturnFrm frm = ScreenSession.open("JaldeLor.CSysReturnFrm");
		// the refusal's list closed with 閉じる
		final boolean[] refused = {false};
		new Thread(() -> {
			for (int i = 0; i < 400 && !refused[0]; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof CUnCompleteDlg && w.isShowing()) {
						refused[0] = true;
						SwingUtilities.invokeLater(() -> ((CUnCompleteDlg) w).btnClose.doClick(0));
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
		// F8 typed in the screen once it has the keyboard, its question answered OK
		for (int i = 0; i < 100 && !frm.isFocused(); i++) Thread.sleep(50);
		ScreenSession.onScreen(() -> {
			frm.pnlFG.fakeFocusGain(frm.txtDummy);
			press(frm.txtDummy, KeyEvent.VK_F8);
		});
		assertTrue(refused[0]);
		// F12 from the keyboard once the screen has it back, in the window system's time
		for (int i = 0; i < 100 && !frm.isFocused(); i++) Thread.sleep(50);
		Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_F12);
		robot.keyRelease(KeyEvent.VK_F12);
		for (int i = 0; i < 100 && frm.isDisplayable(); i++) Thread.sleep(50);
		assertFalse(frm.isDisplayable());
	}

	private static CShiwake shiwake(String kamokuID) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamokuID;
		s.Kingaku = s.ZeinukiKingaku = 1000;
		return s;
	}

	private static void press(Component c, int code) {
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : c.getKeyListeners()) l.keyPressed(e);
	}
}
