/*
 * Writes two accounts with InpChobo set: 現金 to A020 and 普通預金 to A030. Each test types codes into
 * the header account field of a ledger and checks which account HeaderKamoku ends with. A refused
 * code leaves the previous header account in place, so each test's second typing is checked
 * against its first.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CKamokuMst;

import AlnoVel.CFieldGroup;

import ValmeTor.ScreenSession;
import ValmeTor.ValmeTorFrm;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 現金出納帳入力をメニューから開く（科目マスタの入力帳簿が現金出納帳入力の「現金」と、
 * 預金出納帳入力の「普通預金」）。見出しの科目は現金出納帳の科目だけを取り、
 * 現預金出納帳入力は両方の科目を取る。
 */
public class CChoboLedgerHeaderTest {

	/**
	 * Runs once; both tests read the same two accounts, and Refresh makes them visible to the
	 * header field.
	 */
	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
		kamoku("101", "現金", "A020");
		kamoku("111", "普通預金", "A030");
		CRefTables.Refresh();
	}

	private static void kamoku(String code, String name, String inpChobo) throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + code;
		m.NumberKey = code;
		m.HyojiMeisho = m.SeishikiMeisho = name;
		m.Taishaku = "0";
		m.KamokuType = "1";
		m.InpChobo = inpChobo;
		ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
	}

	/** 利用者が見出しの科目欄にコードを打って Enter を押し、欄を離れる */
	private static void typeHeaderKamoku(final CChoboFrm frm, final String code) throws Exception {
		// pnlFG is private to ValmeTorFrm, so it is read by reflection.
		Field f = ValmeTorFrm.class.getDeclaredField("pnlFG");
		f.setAccessible(true);
		final CFieldGroup fg = (CFieldGroup) f.get(frm);
		ScreenSession.onScreen(() -> {
			ScreenSession.type(fg, frm.txtHeaderKamoku, code);
			ScreenSession.enter(frm.txtHeaderKamoku);
			// Focus is dropped after Enter, as leaving the field would do.
			fg.fakeFocusLost();
		});
	}

	@Test(timeout = 60000)
	public void headerTakesOnlyTheAccountsOfThisLedger() throws Exception {
		CChoboFrm frm = ScreenSession.open("SyreLia.CChoboGenkinSuitochoFrm");
		typeHeaderKamoku(frm, "101");
		assertEquals("現金", frm.HeaderKamoku.HyojiMeisho);
		typeHeaderKamoku(frm, "111"); // 預金出納帳の科目
		// The cash ledger refuses 111, so 現金 stays as the header account.
		assertEquals("現金", frm.HeaderKamoku.HyojiMeisho);
		ScreenSession.close(frm);
	}

	@Test(timeout = 60000)
	public void cashAndDepositLedgerTakesTheAccountsOfBoth() throws Exception {
		CChoboFrm frm = ScreenSession.open("SyreLia.CChoboGenyokinSuitochoFrm");
		typeHeaderKamoku(frm, "111");
		assertEquals("普通預金", frm.HeaderKamoku.HyojiMeisho);
		typeHeaderKamoku(frm, "101");
		assertEquals("現金", frm.HeaderKamoku.HyojiMeisho);
		ScreenSession.close(frm);
	}
}
