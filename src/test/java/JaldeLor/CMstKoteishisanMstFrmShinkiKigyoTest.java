/*
 * Checks that a fixed asset can be registered on a company where 部門管理 is off. It first writes two
 * accounts and the 固定資産管理設定 record through ScreenSession.write, then refreshes the reference
 * tables so the form and the account lookup see them. Next it opens the form and, on the screen
 * thread, fills the header, presses new, enters each field, picks a department from the form's own
 * bumonArray and presses F8. It expects exactly one message, starting with message 51. Two helpers
 * read private fields by reflection and type and confirm a field as a user would.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CKoteishisanKanriMst;

import AlnoVel.CAcRefText;
import AlnoVel.SyreLiaEvent;

import CmData.CAcRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;

import ValmeTor.ScreenSession;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/**
 * 固定資産登録 (M080) as the menu opens it, on a new company of the server stand-in without 部門管理
 * (固定資産管理設定 saved): the 使用部門 the screen requires is offered, and the asset is registered.
 */
public class CMstKoteishisanMstFrmShinkiKigyoTest {

	/**
	 * The field is looked up among those declared on CMstKoteishisanMstFrm itself, so an inherited
	 * or misspelt name throws NoSuchFieldException.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = CMstKoteishisanMstFrm.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * The record's ID is "N" plus the name, and both names are the same text. Whatever
	 * ScreenSession.write returns is used as the account's ID, both for the reference lookup and
	 * for HojokinKamokuCD.
	 */
	private static String kamoku(String name, String taishaku, String grpID, String type) throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + name;
		m.HyojiMeisho = m.SeishikiMeisho = name;
		m.Taishaku = taishaku;
		m.KamokuGrpID = grpID;
		m.KamokuType = type;
		return ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
	}

	/** 項目に打って確定する（参照の項目は選んだレコードも） */
	private static void enter(CMstKoteishisanMstFrm frm, String name, String text, CRefRec ref) throws Exception {
		// The field must be a JTextField; when a ref is passed it must also be a CAcRefText, or
		// the cast throws.
		javax.swing.JTextField txt = (javax.swing.JTextField) field(frm, name);
		txt.setText(text);
		if (ref != null) ((CAcRefText) txt).setRefRec(ref);
		// Confirmation goes through the screen's own onConfirmShori with an ENTER event whose
		// source is the field, so the screen runs its per-field checks as it would for a key
		// press.
		frm.onConfirmShori(new SyreLiaEvent(txt, -1, "ENTER", true, 6, null));
	}

	@Test(timeout = 60000)
	public void assetIsRegisteredWithoutBumonKanri() throws Exception {
		ScreenSession.connect();
		// The scenario only holds with 部門管理 off, so the test stops here if the connected company
		// has it on.
		assertFalse(CAppInfo.getAppInfo().isBumonKanri());
		final String tochiID = kamoku("土地", "0", "1420", "1");
		// 固定資産管理設定（接続拠点の一件、拠点はメニューが接続後に "0000" とする）
		CLoginInfo.getLoginInfo().ConnBranchID = "0000";
		CKoteishisanKanriMst kanri = new CKoteishisanKanriMst();
		kanri.ID = "0000";
		kanri.HojokinKamokuCD = kamoku("国庫補助金受贈益", "1", "7100", "5");
		kanri.HojokinHojoCD = "";
		kanri.Status = CAcRec.NEW;
		ScreenSession.write(CAcDataConstant.KOTEISHISANKANRI, null, kanri);
		// The accounts and the setting were written after connecting, so the tables are refreshed
		// before the form opens and before getKamoku is used below.
		AcData.CRefTables.Refresh();
		// The start date of the current period fills both the acquisition date and the service
		// start date.
		final CAcNendo kon = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

		final CMstKoteishisanMstFrm frm = ScreenSession.open("JaldeLor.CMstKoteishisanMstFrm");
		// bumonArray is the list the screen offers for 使用部門; it is read after opening, and its
		// first entry is the one chosen below.
		final CRefArray bumons = (CRefArray) field(frm, "bumonArray");
		assertTrue(bumons != null && bumons.size() > 0);
		// onScreen runs the steps on the screen thread and returns the messages shown; checked
		// exceptions from reflection are rethrown as RuntimeException.
		List<String> shown = ScreenSession.onScreen(() -> {
			try {
				((javax.swing.JTextField) field(frm, "txtHeaderNo1")).setText("1");
				((javax.swing.JTextField) field(frm, "txtHeaderNo2")).setText("1");
				// Header number 1-1 is typed first, then 新規 is fired as an entered event on
				// btnShinki.
				frm.onEnteredShori(new SyreLiaEvent(field(frm, "btnShinki"), -1, "ENTER", false, 1, null));
				// 償却しない資産（土地）を、利用者が打つように
				enter(frm, "txtMeisho", "本社用地", null);
				enter(frm, "txtSuryo", "1", null);
				enter(frm, "txtKamoku", "土地", AcData.CRefTables.getKamoku().get(tochiID));
				enter(frm, "txtShutokuDate", kon.getKishu().format(), null);
				enter(frm, "txtJigyoDateFrom", kon.getKishu().format(), null);
				enter(frm, "txtShutokuKakaku", "1000000", null);
				// 使用部門：画面が出す部門の一覧から選ぶ
				enter(frm, "txtBumon", bumons.get(0).HyojiMeisho, bumons.get(0));
				// F8 registers the asset; its handler accepts a null ActionEvent.
				frm.btnF8_actionPerformed((java.awt.event.ActionEvent) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The failure text carries both the shown messages and the screen's error label, so a
		// failing run shows what stopped the save.
		assertEquals(shown.toString() + ScreenSession.errMsg(frm).getText(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).startsWith(CMessages.getMessage(51)));
		ScreenSession.close(frm);
	}
}
