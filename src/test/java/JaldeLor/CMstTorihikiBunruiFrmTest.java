/*
 * Writes a 取引分類 whose 手数料 account is a newly made account, refreshes the reference tables, opens
 * the form through ScreenSession, presses 表示 and checks the shown name and account name.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CTorihikiBunruiMst;

import ValmeTor.ScreenSession;

import org.junit.Test;

/**
 * 取引分類マスタ登録 (M230) opened from the menu on the server stand-in shows a saved 取引分類 with
 * its 手数料 account.
 */
public class CMstTorihikiBunruiFrmTest {

	@Test(timeout = 60000)
	public void savedKindIsShownWithItsAccount() throws Exception {
		ScreenSession.connect();
		CKamokuRec tesuryo = ScreenSession.kamoku("支払手数料", "0", "6");
		CTorihikiBunruiMst kind = new CTorihikiBunruiMst();
		kind.HyojiMeisho = kind.SeishikiMeisho = "振込";
		kind.TesuryoKamokuID = tesuryo.ID;
		ScreenSession.write(CAcDataConstant.TORIHIKIBUNRUI, "0", kind);
		// The new account and kind are written after connecting, so the tables are reloaded before
		// the form opens and resolves the account name.
		CRefTables.Refresh();

		final CMstTorihikiBunruiFrm frm = ScreenSession.open("JaldeLor.CMstTorihikiBunruiFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick());
		assertEquals("振込", frm.txtHyojiMeisho.getText());
		assertEquals("支払手数料", frm.txtTesuKamoku.getText());
	}
}
