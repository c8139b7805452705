package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CBumonMst;

import ValmeTor.ScreenSession;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 補助科目マスタ一括登録 (M140) opened from the menu on the server stand-in, for a company that
 * manages departments (an input department and a default pattern) and a user without a department
 * restriction: a new row takes its name on Enter; after 追加 and the 科目グループ edit confirmed
 * before any row, a row takes its code on Enter.
 */
public class CMstHojoIkkatuFrmTest {

	@Test(timeout = 60000)
	public void newRowTakesItsNameOnEnter() throws Exception {
		ScreenSession.connect();
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		CBumonMst bumon = new CBumonMst();
		bumon.NumberKey = "10";
		bumon.HyojiMeisho = bumon.SeishikiMeisho = "営業部";
		ScreenSession.write(CAcDataConstant.BUMON, null, bumon);
		CBumonGrpMst root = new CBumonGrpMst();
		root.ID = root.ParentID = root.PatternID = "N1";
		root.HyojiMeisho = root.SeishikiMeisho = "全社";
		root.IsDefaultPattern = true;
		CAppInfo.getAppInfo().DefaultPatternID = ScreenSession.write(CAcDataConstant.BUMONGRP, null, root);
		CRefTables.Refresh();

		final CMstHojoIkkatuFrm frm = ScreenSession.open("JaldeLor.CMstHojoIkkatuFrm");
		ScreenSession.onScreen(() -> {
			frm.btnAdd.doClick();
			ScreenSession.type(frm.pnlFG, frm.txtseishikimeisho[0], "東京支店");
			ScreenSession.enter(frm.txtseishikimeisho[0]);
		});
		assertEquals("東京支店", frm.txthyojimeisho[0].getText());
	}

	@Test(timeout = 60000)
	public void rowTakesItsCodeAfterFirstGroupEdit() throws Exception {
		ScreenSession.connect();
		final CMstHojoIkkatuFrm frm = ScreenSession.open("JaldeLor.CMstHojoIkkatuFrm");
		ScreenSession.onScreen(() -> frm.btnAdd.doClick());
		SwingUtilities.invokeLater(() -> frm.btnHeaderKamokuGroupForEdit.doClick());
		CMstKamokuGrpTenkaiDlg dlg = null;
		for (int i = 0; i < 100 && dlg == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof CMstKamokuGrpTenkaiDlg && w.isActive()) dlg = (CMstKamokuGrpTenkaiDlg) w;
			}
		}
		final CMstKamokuGrpTenkaiDlg grp = dlg;
		ScreenSession.onScreen(() -> grp.btnOK.doClick());
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtnumberkey[0], "001");
			ScreenSession.enter(frm.txtnumberkey[0]);
		});
		assertTrue(ScreenSession.errMsg(frm).getText().trim().isEmpty());
		ScreenSession.close(frm);
	}
}
