/*
 * Builds an account 普通預金 with HasHojo set and one sub-account A銀行. The account is placed in the
 * group of the existing 仮払金, which then serves as its counter account. The test then opens 預金出納帳入力
 * on the whole account, enters one line and presses F8. The single message shown must name 補助科目
 * and contain message 7.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlnoVel.SyreLiaEvent;

import AcData.CAcDataConstant;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;

import CmData.CMessages;

import ValmeTor.ScreenSession;

import java.util.List;

import org.junit.Test;

/**
 * 預金出納帳入力をメニューから開き、補助科目のある普通預金を補助科目なしで（科目全体で）表示して
 * 一行入力し F8 を押すと、補助科目の必須のメッセージで断られ、登録の確認は出ない。
 */
public class CChoboHojoLineTest {

	/**
	 * The row is fixed at 0, because only the first screen line is entered.
	 */
	private static void confirm(CChoboFrm frm, Object field) {
		frm.onConfirmShori(new SyreLiaEvent(field, 0, "ENTER", true, 6, null));
	}

	@Test(timeout = 60000)
	public void lineOnAnAccountWithSubAccountsWithoutOneIsRefused() throws Exception {
		ScreenSession.connect();
		CKamokuRec kari = null; // 新規企業の仮払金（相手科目、その科目グループに普通預金を置く）
		// A linear scan of the account table keeps the last account whose display name is 仮払金.
		for (int i = 0; i < CRefTables.getKamoku().size(); i++) {
			if ("仮払金".equals(((CKamokuRec) CRefTables.getKamoku().get(i)).HyojiMeisho)) kari = (CKamokuRec) CRefTables.getKamoku().get(i);
		}
		final CKamokuRec aite = kari;
		CKamokuMst m = new CKamokuMst();
		m.ID = "N111";
		m.NumberKey = "111";
		m.HyojiMeisho = m.SeishikiMeisho = "普通預金";
		m.Taishaku = "0";
		m.KamokuType = "1";
		m.KamokuGrpID = aite.KamokuGrpID;
		m.HasHojo = true;
		String id = ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
		CHojokamokuMst hojo = new CHojokamokuMst();
		hojo.HyojiMeisho = hojo.SeishikiMeisho = "A銀行";
		ScreenSession.write(CAcDataConstant.HOJOKAMOKU, id, hojo);
		// Refresh reloads the reference tables, so the new account and its sub-account can be
		// found by id on the next line.
		CRefTables.Refresh();
		final CKamokuRec futsu = (CKamokuRec) CRefTables.getKamoku().get(id);

		final CChoboFrm frm = ScreenSession.open("SyreLia.CChoboYokinSuitochoFrm");
		// All steps run in one onScreen call, so the message list covers everything from display
		// to F8. A single message means F8 stopped before the registration confirmation.
		List<String> msgs = ScreenSession.onScreen(() -> {
			frm.settxtHeaderKamoku(futsu);
			frm.setHeaderHojoBumonToriEnabled(futsu, null);
			frm.dispData(3, null);
			frm.txtdendt[0].setText(ScreenSession.Kishu.format());
			confirm(frm, frm.txtdendt);
			frm.txtaitekamoku[0].setRefRec(aite);
			confirm(frm, frm.txtaitekamoku);
			frm.txtnyukin[0].setLong(50000);
			confirm(frm, frm.txtnyukin);
			frm.btnF8_actionPerformed(null);
		});
		ScreenSession.close(frm);
		assertEquals(msgs.toString(), 1, msgs.size());
		assertTrue(msgs.get(0), msgs.get(0).contains("補助科目") && msgs.get(0).contains(CMessages.getMessage(7)));
	}
}
