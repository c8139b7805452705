/*
 * A single test connects through ScreenSession, turns on 部門管理 in every loaded period, writes a
 * second root pattern directly and takes the other one in CRefTables as the first pattern. It
 * saves M100 unchanged and checks that connectKg still reports the first pattern as the default.
 * It then makes the second pattern the default in M190 and checks that the default moved. Finally
 * it shows the first pattern in M190 again and checks that its default box is unticked. Each
 * connectKg call reads the state after the preceding save, so the steps must run in this order.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonGrpMst;

import CalsaNix.CEjbAcCreater;

import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefRec;
import CmData.IEjbLogin;

import ValmeTor.ScreenSession;

import org.junit.Test;

/**
 * 会計マスタ登録 (M100) saved with its pattern untouched keeps the starting pattern the default; then
 * another pattern made the default in 部門構成マスタ登録 (M190): the company connects with M190's
 * pattern as its default, and M190 shows the first pattern no longer ticked.
 */
public class CMstBumonKouseiFrmDefaultPatternTest {

	@Test(timeout = 60000)
	public void theLastScreenSetsTheOneDefaultPattern() throws Exception {
		ScreenSession.connect();
		CLoginInfo.getLoginInfo().ConnBranchID = "0000";
		// Every period in NendoArray gets BumonKanri set before any screen opens.
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		CBumonGrpMst root = new CBumonGrpMst();
		root.ID = root.ParentID = root.PatternID = "N1";
		root.HyojiMeisho = root.SeishikiMeisho = "第二";
		final String second = ScreenSession.write(CAcDataConstant.BUMONGRP, null, root);
		CRefTables.Refresh();
		// Of the first two patterns in the list, the one whose ID differs from the newly written
		// ID becomes first.
		final CRefRec first = CRefTables.getPattern().get(0).ID.equals(second) ? CRefTables.getPattern().get(1) : CRefTables.getPattern().get(0);

		final CMstKigyoHensuFrm m100 = ScreenSession.open("JaldeLor.CMstKigyoHensuFrm");
		ScreenSession.onScreen(() -> {
			m100.btnHyoji.doClick();
			// Display, then F8, saves M100 with its pattern left untouched.
			m100.btnF8_actionPerformed(null);
		});
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		// connectKg is asked again after the save, and its DefaultPatternID must still be the
		// first pattern.
		assertEquals(first.ID, ((CAppInfo) login.connectKg(CLoginInfo.getLoginInfo())).DefaultPatternID);

		final CMstBumonKouseiFrm m190 = ScreenSession.open("JaldeLor.CMstBumonKouseiFrm");
		ScreenSession.onScreen(() -> {
			m190.pnlFG.fakeFocusGain(m190.cmbPattern);
			// The pattern is chosen while the combo has focus and then displayed, so the default
			// box ticked below belongs to the second pattern.
			m190.cmbPattern.setSelectedItem(CRefTables.getPattern().get(second));
			m190.btnHyoji.doClick();
			m190.pnlFG.fakeFocusGain(m190.chkDefPattern);
			m190.chkDefPattern.doClick();
			m190.pnlFG.fakeFocusLost();
			m190.btnF8_actionPerformed(null);
		});
		assertEquals(second, ((CAppInfo) login.connectKg(CLoginInfo.getLoginInfo())).DefaultPatternID);
		ScreenSession.onScreen(() -> {
			// After F7 the first pattern is chosen and displayed; its name must appear in
			// txtPattern and its default box must be clear.
			m190.btnF7_actionPerformed(null);
			m190.pnlFG.fakeFocusGain(m190.cmbPattern);
			m190.cmbPattern.setSelectedItem(first);
			m190.btnHyoji.doClick();
		});
		assertEquals(first.HyojiMeisho, m190.txtPattern.getText());
		assertFalse(m190.chkDefPattern.isSelected());
	}
}
