package SyreLia;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CKamokuMst;

import AlnoVel.CFieldGroup;

import ValmeTor.ScreenSession;
import ValmeTor.ValmeTorFrm;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * 現預金出納帳入力 (A090) as the menu opens it, on the server stand-in: its header takes the cash
 * account (入力帳簿 現金出納帳入力) and the bank account (預金出納帳入力), the 現金預金 ledger's accounts.
 */
public class CChoboGenyokinSuitochoFrmKamokuTest {

	private static void kamoku(String code, String name, String inpChobo) throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + code;
		m.NumberKey = code;
		m.HyojiMeisho = m.SeishikiMeisho = name;
		m.Taishaku = "0";
		m.KamokuGrpID = "1200";
		m.KamokuType = "1";
		m.InpChobo = inpChobo;
		ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
	}

	/** 利用者が見出しの科目欄にコードを打って Enter を押し、欄を離れる；見出しの科目名 */
	private static String typeHeaderKamoku(final CChoboFrm frm, final String code) throws Exception {
		Field f = ValmeTorFrm.class.getDeclaredField("pnlFG");
		f.setAccessible(true);
		final CFieldGroup fg = (CFieldGroup) f.get(frm);
		ScreenSession.onScreen(() -> {
			ScreenSession.type(fg, frm.txtHeaderKamoku, code);
			ScreenSession.enter(frm.txtHeaderKamoku);
			fg.fakeFocusLost();
		});
		return (frm.HeaderKamoku == null) ? null : frm.HeaderKamoku.HyojiMeisho;
	}

	@Test(timeout = 60000)
	public void headerTakesCashAndBankAccounts() throws Exception {
		ScreenSession.connect();
		kamoku("101", "現金", "A020");
		kamoku("111", "普通預金", "A030");
		kamoku("121", "売掛金", "");
		CRefTables.Refresh();
		CChoboFrm frm = ScreenSession.open("SyreLia.CChoboGenyokinSuitochoFrm");
		assertEquals("現金", typeHeaderKamoku(frm, "101"));
		assertEquals("普通預金", typeHeaderKamoku(frm, "111"));
		assertEquals("普通預金", typeHeaderKamoku(frm, "121")); // 現預金でない科目は取らない
		ScreenSession.close(frm);
	}
}
