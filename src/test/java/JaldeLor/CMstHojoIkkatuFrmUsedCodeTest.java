/*
 * Builds an account with sub-accounts that already owns sub-account code 20 and puts that account
 * in 科目グループ 1 through CHojoTenkaiDataKanri. It then enters a bulk row with code 20 and group 1 and
 * presses 登録. onScreen hands back the messages shown; the last must name the used code and the
 * account. A fresh read of the reference tables must still show only the original sub-account.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuGrpTenkaiMst;
import AcData.MstRec.CKamokuMst;

import CmData.CRefArray;

import ValmeTor.ScreenSession;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * 補助科目マスタ一括登録 (M140) opened from the menu on the server stand-in: a row whose code an
 * account of its group already uses for a sub-account is refused with the account named, and the
 * account keeps its sub-account.
 */
public class CMstHojoIkkatuFrmUsedCodeTest {

	@Test(timeout = 60000)
	public void aCodeAlreadyUsedKeepsTheSubAccount() throws Exception {
		ScreenSession.connect();
		CKamokuMst kamoku = new CKamokuMst();
		kamoku.HyojiMeisho = kamoku.SeishikiMeisho = "普通預金";
		kamoku.Taishaku = "0";
		kamoku.KamokuType = "1";
		kamoku.HasHojo = true;
		// The ID returned by the write is the sub-account's parent below and the group's member.
		String futsu = ScreenSession.write(CAcDataConstant.KAMOKU, null, kamoku);
		// Refreshes the reference tables so later reads include the new account.
		CRefTables.Refresh();
		CHojokamokuMst hojo = new CHojokamokuMst();
		hojo.NumberKey = "20";
		hojo.HyojiMeisho = hojo.SeishikiMeisho = "三井住友銀行";
		ScreenSession.write(CAcDataConstant.HOJOKAMOKU, futsu, hojo);
		// 普通預金 の科目グループ（画面の科目グループ設定と同じくデータ管理で登録）
		CHojoTenkaiDataKanri kanri = new CHojoTenkaiDataKanri(0);
		// Loaded before the groups are replaced, so replaceKamokuGrpTenkaiMst and update(false)
		// work on the current data.
		kanri.load(false, null);
		CKamokuGrpTenkaiMst grp = new CKamokuGrpTenkaiMst();
		grp.ID = grp.NumberKey = "1";
		grp.HyojiMeisho = grp.SeishikiMeisho = "預金";
		grp.KamokuIDs = new Vector();
		grp.KamokuIDs.add(futsu);
		// Group 1, holding only this account, is handed over as the array of groups and saved by
		// update below.
		kanri.replaceKamokuGrpTenkaiMst(new CKamokuGrpTenkaiMst[]{grp});
		kanri.update(false);

		final CMstHojoIkkatuFrm frm = ScreenSession.open("JaldeLor.CMstHojoIkkatuFrm");
		List<String> shown = ScreenSession.onScreen(() -> {
			frm.btnAdd.doClick();
			ScreenSession.type(frm.pnlFG, frm.txtnumberkey[0], "20");
			ScreenSession.enter(frm.txtnumberkey[0]);
			ScreenSession.type(frm.pnlFG, frm.txtseishikimeisho[0], "大阪支店");
			ScreenSession.enter(frm.txtseishikimeisho[0]);
			ScreenSession.type(frm.pnlFG, frm.txtkamokugroup[0], "1");
			ScreenSession.enter(frm.txtkamokugroup[0]);
			// The grid's focus is dropped before F8, as when the user leaves the last cell.
			frm.pnlFG.fakeFocusLost();
			frm.btnF8_actionPerformed(null);
		});
		// Only the last message is checked, so any earlier message does not decide the result; the
		// whole list is the failure text.
		String last = shown.get(shown.size() - 1);
		assertTrue(shown.toString(), last.contains("既に使用されているコード") && last.contains("コード[20]") && last.contains("普通預金"));

		// Reread after the screen ran, so getHojokamoku sees what was saved.
		CRefTables.Refresh();
		CRefArray hojos = CRefTables.getHojokamoku(futsu);
		assertEquals(1, hojos.size());
		assertEquals("三井住友銀行", hojos.get(0).HyojiMeisho);
	}
}
