/*
 * Checks the rows of CAcProgramInfo's program list against how the menu uses them. Every class
 * must load as a concrete JFrame, and menu rows need a public no-argument constructor. Menu slots
 * must line up with their heading column and must not collide. The ledger input programs must be
 * found again by class name, and the 決算書 row must open its print screen. The ledger rows must also
 * agree with what the account master offers. companyLogins builds one company login per financial
 * type of each contract kind and is public static so other tests can share it.
 */
package CmData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import AcData.MstRec.CKamokuMst;

import ValmeTor.ScreenSession;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JFrame;

import org.junit.Test;

/**
 * メニューの登録簿 pgmList_bizup の行が、メニュー（CSelviTorFrm.showPg）の開き方に合っているか。
 */
public class CAcProgramInfoTest {

	@Test
	public void everyRowOpensAnExistingFrame() throws Exception {
		CProgramInfo.CProgramInfoRec[] list = CAcProgramInfo.getAcProgramInfo().getProgramList();
		assertTrue(list.length > 0);
		for (CProgramInfo.CProgramInfoRec rec : list) {
			// Loading with initialize false runs no static initializer, so a frame's static setup
			// cannot break this check.
			Class<?> c = Class.forName(rec.ClassName, false, getClass().getClassLoader());
			assertTrue(rec.ClassName, JFrame.class.isAssignableFrom(c));
			assertFalse(rec.ClassName, Modifier.isAbstract(c.getModifiers()));
			// Rows with a negative MenuNumber get no button and are excused from the constructor
			// rule.
			if (rec.MenuNumber >= 0) {
				// メニューのボタンは引数なしで作る（Class.newInstance）
				assertTrue(rec.ClassName, Modifier.isPublic(c.getConstructor().getModifiers()));
			}
		}
	}

	@Test
	public void menuSlotsMatchSubtitleColumnsAndDoNotClash() {
		Map<String, String> used = new HashMap<String, String>();
		for (CProgramInfo.CProgramInfoRec rec : CAcProgramInfo.getAcProgramInfo().getProgramList()) {
			if (rec.MenuNumber < 0) continue;
			// 見出し列（MenuGroup の 1 の位）とボタンの列（4 列）がそろう
			assertEquals(rec.ClassName, rec.MenuGroup % 10 - 1, rec.MenuNumber % 4);
			// Below 44 means at most eleven rows of four buttons.
			assertTrue(rec.ClassName, rec.MenuNumber < 44);
			// The key joins the tens part of MenuGroup, the button number and NeedtoConnect, e.g.
			// "2:6:" plus NeedtoConnect for group 23, button 6; Map.put returns the class already
			// holding that key, so null means the slot was free.
			String slot = rec.MenuGroup / 10 + ":" + rec.MenuNumber + ":" + rec.NeedtoConnect;
			assertEquals(slot, null, used.put(slot, rec.ClassName));
		}
	}

	@Test
	public void choboIdsAskedByOtherCodeExist() {
		Vector v = CAcProgramInfo.getAcProgramInfo().getPrgNames(CProgramInfo.PGTYPE_INPCHOBO);
		// Exactly seven ledger input programs, and each must be found again by its class name.
		assertEquals(7, v.size());
		for (Object o : v) {
			assertNotNull(o);
			assertNotNull(CAcProgramInfo.getProgramInfoByClassName(((CProgramInfo.CProgramInfoRec) o).ClassName));
		}
	}

	/** The menu's 決算書 row (P420) opens the print screen of that name (決算書印刷). */
	@Test(timeout = 60000)
	public void kessanshoRowOpensItsScreen() throws Exception {
		ScreenSession.connect();
		CProgramInfo.CProgramInfoRec rec = CAcProgramInfo.getAcProgramInfo().getPgmInfo("P420");
		assertEquals("決算書", rec.Name);
		JFrame frm = ScreenSession.open(rec.ClassName);
		// The title must end with the print screen's name after a hyphen.
		assertTrue(frm.getTitle(), frm.getTitle().endsWith("-決算書印刷"));
		ScreenSession.close(frm);
	}

	/**
	 * For each kind of contract, the menu shows a ledger input row (A020 … A080) where 科目マスタ登録
	 * offers that ledger as an account's 入力帳簿: 売上帳 … 経費帳 on the トリプル contract only.
	 */
	@Test
	public void ledgerRowsShowWhereAccountsCanHaveThem() {
		for (CLoginInfo li : companyLogins()) {
			// The combo model is the one the account master builds for the contract kind of this
			// login.
			ComboBoxModel list = new CKamokuMst().getInpChoboCM(li.isKeiyakuTripleZaimu());
			Set<String> offered = new HashSet<String>();
			// Index 0 is skipped; only the later entries are cast to program records and collected
			// by ID.
			for (int i = 1; i < list.getSize(); i++) offered.add(((CProgramInfo.CProgramInfoRec) list.getElementAt(i)).ID);
			for (String id : new String[] {"A020", "A030", "A040", "A050", "A060", "A070", "A080"}) {
				// For each ledger ID, being offered in the combo must equal IsValidPg for this
				// login, so the menu and the account master agree.
				assertEquals(id + " " + li.KigyoZaimuType, offered.contains(id), CAcProgramInfo.getAcProgramInfo().getPgmInfo(id).IsValidPg(li));
			}
			// A020 is offered for every login, whatever the contract.
			assertTrue(offered.contains("A020"));
		}
	}

	/** 契約種別ごとの各財務種別の、接続した企業のログイン */
	public static List<CLoginInfo> companyLogins() {
		int[] keiyakus = {CCmConstant.ACKEIYAKUTYPE_BIZUP, CCmConstant.ACKEIYAKUTYPE_TRIPLE, CCmConstant.ACKEIYAKUTYPE_MITSUOKA,
				CCmConstant.ACKEIYAKUTYPE_BUBU, CCmConstant.ACKEIYAKUTYPE_ELM};
		List<CLoginInfo> logins = new ArrayList<CLoginInfo>();
		for (int keiyaku : keiyakus) {
			// One login per financial type that getKgZaimuTypes returns for the contract, all on
			// company ID "0001".
			for (int zaimu : CCmConstant.ZaimuTypeKanri.getKgZaimuTypes(keiyaku)) {
				CLoginInfo li = new CLoginInfo();
				li.UserType = CLoginInfo.KIGYO;
				li.ConnCorpID = "0001";
				li.KigyoZaimuType = zaimu;
				logins.add(li);
			}
		}
		return logins;
	}
}
