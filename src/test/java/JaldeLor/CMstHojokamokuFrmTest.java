/*
 * Writes one account with sub-accounts once for the class. The test opens the sub-account screen,
 * shows it, types a name in the first row and saves with F8. It then rereads the reference tables
 * and expects exactly that one sub-account under the account.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CKamokuMst;

import CmData.CRefArray;

import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 補助科目マスタ登録をメニューから開く。科目は補助科目ありで、消費税区分を決めずに保存したもの
 * （科目マスタ登録が新しい科目に消費税区分を持たせないまま保存するのと同じ）。
 */
public class CMstHojokamokuFrmTest {

	static String KamokuID;

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
		CKamokuMst m = new CKamokuMst();
		m.ID = "N102";
		m.NumberKey = "102";
		m.HyojiMeisho = m.SeishikiMeisho = "小口現金";
		m.Taishaku = "0";
		m.KamokuType = "1";
		m.HasHojo = true;
		// Sub-accounts are later looked up by the ID this write returns, not by the ID set above.
		KamokuID = ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
		CRefTables.Refresh();
	}

	@Test(timeout = 60000)
	public void accountWithoutTaxClassTakesASubAccount() throws Exception {
		final CMstHojokamokuFrm frm = ScreenSession.open("JaldeLor.CMstHojokamokuFrm");
		ScreenSession.onScreen(() -> {
			frm.btnHyoji.doClick();
			ScreenSession.type(frm.pnlFG, frm.txtseishikimeisho[0], "レジ");
			frm.pnlFG.fakeFocusLost();
			frm.btnF8_actionPerformed(null);
		});
		ScreenSession.close(frm);
		// Closed and refreshed before reading, so the check sees the saved row.
		CRefTables.Refresh();
		CRefArray hojo = CRefTables.getHojokamoku(KamokuID);
		assertEquals(1, hojo.size());
		assertEquals("レジ", hojo.get(0).HyojiMeisho);
	}
}
