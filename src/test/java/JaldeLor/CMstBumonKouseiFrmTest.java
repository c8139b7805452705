/*
 * Two tests connect through ScreenSession, turn on 部門管理 in each loaded period, write one
 * department directly and refresh CRefTables, then drive M190 on the event thread. The first test
 * builds a new pattern, adds the department under the root and saves with F8. It then opens M130
 * and checks that the default pattern exists with two entries and that display leaves the screen
 * open. The second test adds a department, selects it and then the root, presses remove, and
 * checks that the root still has its single child.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonMst;

import ValmeTor.ScreenSession;

import java.util.List;

import org.junit.Test;

/**
 * 部門構成マスタ登録 (M190) opened from the menu on the server stand-in, for a company that manages
 * departments and has one input department: a new structure is saved and becomes the default
 * pattern, so 補助科目マスタ登録 (M130) then opens its accounts without [193].
 */
public class CMstBumonKouseiFrmTest {

	@Test(timeout = 60000)
	public void savedStructureIsTheDefaultPatternForSubAccounts() throws Exception {
		ScreenSession.connect();
		// 部門管理 as 年度別会計マスタ登録 leaves it once the company is connected again
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		CBumonMst bumon = new CBumonMst();
		bumon.NumberKey = "10";
		bumon.HyojiMeisho = bumon.SeishikiMeisho = "営業部";
		// Written straight to the master without a screen; Refresh follows so that M190's list
		// includes it.
		ScreenSession.write(CAcDataConstant.BUMON, null, bumon);
		CRefTables.Refresh();

		final CMstBumonKouseiFrm frm = ScreenSession.open("JaldeLor.CMstBumonKouseiFrm");
		ScreenSession.onScreen(() -> {
			frm.btnNewPattern.doClick();
			// Row 0 of the tree is the new pattern's root and list index 0 is the first listed
			// department; adding puts that department under the root.
			frm.treBumon.setSelectionRow(0);
			frm.lstBumon.setSelectedIndex(0);
			frm.btnAddtotree.doClick();
			frm.btnF8_actionPerformed(null);
		});
		// Read after F8, so it holds the pattern that the save made the default.
		String pattern = CAppInfo.getAppInfo().DefaultPatternID;
		ScreenSession.close(frm);

		final CMstHojokamokuFrm hojo = ScreenSession.open("JaldeLor.CMstHojokamokuFrm");
		assertNotNull(CRefTables.getPattern().get(pattern));
		// After the save, CRefTables lists 2 entries for the pattern.
		assertEquals(2, CRefTables.getBumon(pattern).size());
		List<String> shown = ScreenSession.onScreen(() -> hojo.btnHyoji.doClick());
		// onScreen returns the messages that appeared, used here as the assert message; the screen
		// must still be displayable after display.
		assertTrue(shown.toString(), hojo.isDisplayable());
	}

	/** 部門を選んだあと構成のルートを選ぶと、「→」（ツリーから外す）はルートを外さない。 */
	@Test(timeout = 60000)
	public void theRootIsNotRemovedFromTheTree() throws Exception {
		ScreenSession.connect();
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		CBumonMst bumon = new CBumonMst();
		bumon.NumberKey = "20";
		bumon.HyojiMeisho = bumon.SeishikiMeisho = "総務部";
		ScreenSession.write(CAcDataConstant.BUMON, null, bumon);
		CRefTables.Refresh();

		final CMstBumonKouseiFrm frm = ScreenSession.open("JaldeLor.CMstBumonKouseiFrm");
		ScreenSession.onScreen(() -> {
			frm.btnNewPattern.doClick();
			frm.treBumon.setSelectionRow(0);
			frm.lstBumon.setSelectedIndex(0);
			frm.btnAddtotree.doClick();
			// Selecting row 1, the added department, and then row 0, the root, leaves the root
			// selected when remove is pressed.
			frm.treBumon.setSelectionRow(1);
			frm.treBumon.setSelectionRow(0);
			frm.btnRemovefromtree.doClick();
		});
		Object root = frm.treBumon.getModel().getRoot();
		assertNotNull(root);
		// The root keeps its one child, so remove left the tree unchanged.
		assertEquals(1, frm.treBumon.getModel().getChildCount(root));
		ScreenSession.close(frm);
	}
}
