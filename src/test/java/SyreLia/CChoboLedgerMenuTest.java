/*
 * Opens the accounting entry screens through ScreenSession the way the menu does, and checks what
 * a user would see. The class setup runs once. It creates cash and an ordinary-deposit account in
 * one account group, with a single sub-account under the deposit account, and saves one slip
 * between them through the deposit book. Each test then acts on a screen's fields inside
 * ScreenSession.onScreen and checks field values or the message list that onScreen returns. Helper
 * threads poll Window.getWindows() to answer the dialogs an action opens, and the tests rely on
 * the static Genkin and Futsu that connect fills.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlnoVel.CFieldGroup;
import AlnoVel.SyreLiaEvent;

import AcData.CAcDataConstant;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;

import CmData.CRefArray;

import ValmeTor.ScreenSession;
import ValmeTor.ValmeTorFrm;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 入力画面をメニューから開く（現金と、補助科目のある普通預金の間の伝票が一枚）。現金出納帳入力と
 * 購入と支払はウィンドウを閉じると F12 と同じく画面が終わり、メニューはまた開ける。現金出納帳入力の
 * 相手科目の F4 は科目ツリーから選ばせ、変えずに Enter で進んだ行は変更にしない。合計残高試算表は
 * 科目の行から元帳へ（F6）進め、補助科目のある科目では科目全体の総勘定元帳が開き、元帳を閉じた
 * あと試算表を閉じてもメッセージは出ない。
 */
public class CChoboLedgerMenuTest {

	/**
	 * Created once in connect and read by every test; Futsu is the account that has a sub-account.
	 */
	static CKamokuRec Genkin;
	static CKamokuRec Futsu;

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
		// 新規企業の仮払金と同じ科目グループ（流動資産）に置く
		String grp = null;
		// The group stays null when no account is shown as 仮払金, and the last match wins when
		// several are.
		CRefArray kamoku = CRefTables.getKamoku();
		for (int i = 0; i < kamoku.size(); i++) {
			if ("仮払金".equals(((CKamokuRec) kamoku.get(i)).HyojiMeisho)) grp = ((CKamokuRec) kamoku.get(i)).KamokuGrpID;
		}
		Genkin = kamoku("101", "現金", grp, false);
		Futsu = kamoku("111", "普通預金", grp, true);
		CHojokamokuMst hojo = new CHojokamokuMst();
		hojo.HyojiMeisho = hojo.SeishikiMeisho = "A銀行";
		// Writing under Futsu.ID returns the new sub-account id, and the Refresh that follows
		// reloads the reference tables so that getHojokamoku can find it.
		String hojoID = ScreenSession.write(CAcDataConstant.HOJOKAMOKU, Futsu.ID, hojo);
		CRefTables.Refresh();
		final CHojokamokuRec aGinko = (CHojokamokuRec) CRefTables.getHojokamoku(Futsu.ID).get(hojoID);

		// 預金出納帳入力で一行（普通預金の A銀行 へ現金を預け入れ）を登録する
		final CChoboFrm frm = ScreenSession.open("SyreLia.CChoboYokinSuitochoFrm");
		// The fields are confirmed in the order date, counter account, deposit, each set before
		// its Enter, and only then does F8 save the 5000 deposit.
		ScreenSession.onScreen(() -> {
			frm.settxtHeaderKamoku(Futsu);
			frm.settxtHeaderHKamoku(aGinko);
			frm.setHeaderHojoBumonToriEnabled(Futsu, aGinko);
			frm.dispData(3, null);
			frm.txtdendt[0].setText(ScreenSession.Kishu.format());
			confirm(frm, frm.txtdendt);
			frm.txtaitekamoku[0].setRefRec(Genkin);
			confirm(frm, frm.txtaitekamoku);
			frm.txtnyukin[0].setLong(5000);
			confirm(frm, frm.txtnyukin);
			frm.btnF8_actionPerformed(null);
		});
		// Closing through the session lets later tests open screens from the menu again.
		ScreenSession.close(frm);
	}

	/** 現金出納帳入力をメニューから開き、見出しの科目に現金を選んで表示する */
	private static CChoboFrm openCashBook() throws Exception {
		final CChoboFrm frm = ScreenSession.open("SyreLia.CChoboGenkinSuitochoFrm");
		ScreenSession.onScreen(() -> {
			frm.settxtHeaderKamoku(Genkin);
			frm.setHeaderHojoBumonToriEnabled(Genkin, null);
			frm.dispData(3, null);
		});
		return frm;
	}

	/**
	 * Runs the screen's confirm handling for the field as the Enter key would, with the same event
	 * arguments at every call site here.
	 */
	private static void confirm(CChoboFrm frm, Object field) {
		frm.onConfirmShori(new SyreLiaEvent(field, 0, "ENTER", true, 6, null));
	}

	/**
	 * Builds a master with ID "N" plus the code, so code "111" gives ID "N111" and number key
	 * "111". The write returns the stored id, and after the refresh the caller gets the reference
	 * record for that id rather than the master.
	 */
	private static CKamokuRec kamoku(String code, String name, String grp, boolean hasHojo) throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + code;
		m.NumberKey = code;
		m.HyojiMeisho = m.SeishikiMeisho = name;
		m.Taishaku = "0";
		m.KamokuType = "1";
		m.KamokuGrpID = grp;
		m.HasHojo = hasHojo;
		String id = ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
		CRefTables.Refresh();
		return (CKamokuRec) CRefTables.getKamoku().get(id);
	}

	/** メニューから開いた画面をウィンドウで閉じ、もう一度メニューから開く */
	private static void closeByWindowAndOpenAgain(String className) throws Exception {
		// WINDOW_CLOSING is sent on the screen thread, and the loop then waits up to 40 × 50 ms =
		// 2 s for disposal without failing. The real check is that reopening and closing succeed
		// within the test timeout.
		final JFrame frm = ScreenSession.open(className);
		ScreenSession.onScreen(() -> frm.dispatchEvent(new WindowEvent(frm, WindowEvent.WINDOW_CLOSING)));
		for (int i = 0; i < 40 && frm.isDisplayable(); i++) Thread.sleep(50);
		// 隠しただけだとメニューには起動中のままで、開き直せない
		ScreenSession.close(ScreenSession.open(className));
	}

	@Test(timeout = 60000)
	public void closingTheWindowEndsTheScreenForTheMenu() throws Exception {
		closeByWindowAndOpenAgain("SyreLia.CChoboGenkinSuitochoFrm");
	}

	private static CFieldGroup fieldGroup(CChoboFrm frm) throws Exception {
		// Reads the private pnlFG of ValmeTorFrm by reflection; renaming that field makes this
		// throw NoSuchFieldException.
		Field f = ValmeTorFrm.class.getDeclaredField("pnlFG");
		f.setAccessible(true);
		return (CFieldGroup) f.get(frm);
	}

	/** 明細の入力行の相手科目で F4 を押し、開いた科目ツリーで普通預金を選んで OK */
	@Test(timeout = 60000)
	public void f4OnTheCounterAccountChoosesFromTheAccountTree() throws Exception {
		final CChoboFrm frm = openCashBook();
		final CFieldGroup fg = fieldGroup(frm);
		int n = 0;
		while (frm.txtdendt[n].getText().length() > 0) n++;
		final int row = n;
		// The tree lookup in getPathToRoot is handed the record from the current reference tables.
		final CKamokuRec futsu = (CKamokuRec) CRefTables.getKamoku().get(Futsu.ID);
		// Polls for up to 100 × 50 ms = 5 s for a showing account tree, then selects the account
		// and presses OK on the event thread. If no tree appears, the thread ends quietly and the
		// assertions below fail.
		Thread chooser = new Thread(() -> {
			for (int i = 0; i < 100; i++) {
				for (Window w : Window.getWindows()) {
					if (!(w instanceof CHKamokuTreeDlg) || !w.isShowing()) continue;
					final CHKamokuTreeDlg dlg = (CHKamokuTreeDlg) w;
					SwingUtilities.invokeLater(() -> {
						dlg.treHKamoku.setSelectionPath(dlg.kamokuOnlyTree.getPathToRoot(futsu));
						dlg.btnOK.doClick();
					});
					return;
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		chooser.start();
		ScreenSession.onScreen(() -> {
			// Focus is faked first so the field group treats the counter account as current; F4
			// then goes straight to the field's key listeners.
			fg.fakeFocusGain(frm.txtaitekamoku[row]);
			KeyEvent f4 = new KeyEvent(frm.txtaitekamoku[row], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F4, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : frm.txtaitekamoku[row].getKeyListeners()) l.keyPressed(f4);
		});
		// Waiting for the chooser makes sure the tree choice has been applied before the field is
		// read.
		chooser.join();
		assertEquals("普通預金", frm.txtaitekamoku[row].getText());
		assertEquals(Futsu.ID, ((CKamokuRec) frm.txtaitekamoku[row].getRefRec()).ID);
		ScreenSession.close(frm);
	}

	/** 表示した行で変えずに Enter を押して進んでも変更にならず、F12 で確認を求めずに閉じる */
	@Test(timeout = 60000)
	public void enterOnAnUnchangedLineLeavesTheScreenUnchanged() throws Exception {
		final CChoboFrm frm = openCashBook();
		final CFieldGroup fg = fieldGroup(frm);
		List<String> msgs = ScreenSession.onScreen(() -> {
			// Row 0's date, counter account and description each get focus and Enter before F12;
			// an empty message list means F12 asked nothing.
			for (JComponent field : new JComponent[] {frm.txtdendt[0], frm.txtaitekamoku[0], frm.txttekiyo[0]}) {
				fg.fakeFocusGain(field);
				ScreenSession.enter(field);
			}
			frm.btnF12_actionPerformed(null);
		});
		assertEquals(msgs.toString(), 0, msgs.size());
		// Only waits for the frame to go away; the outcome is not asserted.
		for (int i = 0; i < 40 && frm.isDisplayable(); i++) Thread.sleep(50);
	}

	@Test(timeout = 60000)
	public void closingSimpleEntryByItsWindowEndsItForTheMenu() throws Exception {
		closeByWindowAndOpenAgain("SyreLia.CEasyKounyuShiharaiFrm");
	}

	/**
	 * 利用者の操作を行い、その間に出たダイアログのうち texts の文字のボタンを持つものはそのボタンを
	 * 押す（表示条件の OK、元画面の選択の総勘定元帳）。出たメッセージを返す。
	 */
	private static List<String> pressing(Runnable action, final String... texts) throws Exception {
		// Shared with the presser thread, and set in finally so that the presser stops even when
		// the action throws.
		final boolean[] done = {false};
		Thread presser = new Thread(() -> {
			List<Window> seen = new ArrayList<Window>();
			while (!done[0]) {
				for (Window w : Window.getWindows()) {
					// 利用者と同じく、出て入力できるようになってから（表示条件は最初のアクティブ化で中身を入れる）
					if (!(w instanceof JDialog) || !w.isActive() || seen.contains(w)) continue;
					for (String text : texts) {
						final AbstractButton b = ScreenSession.button(w, text);
						if (b == null) continue;
						// Recording the window means each dialog is pressed only once, however
						// long it stays active.
						seen.add(w);
						SwingUtilities.invokeLater(() -> b.doClick());
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		presser.start();
		try {
			return ScreenSession.onScreen(action);
		} finally {
			done[0] = true;
			// Joining keeps a late click from landing in the next step or the next test.
			presser.join();
		}
	}

	/** 合計残高試算表をメニューから開いて表示し、科目の行で F6 を押す。開いた総勘定元帳を返す */
	private static CChoboSoukanjoMotoFrm jump(final CGokeiZanShisanHyo2Frm r010, final String kamoku, List<String> msgs) throws Exception {
		// Display opens the condition dialog, which is answered with OK(F5). F6 then goes to every
		// account button whose trimmed text matches, and the source-screen choice is answered with
		// 総勘定元帳.
		msgs.addAll(pressing(() -> r010.btnHyoji.doClick(), "OK(F5)"));
		msgs.addAll(pressing(() -> {
			for (int i = 0; i < r010.btnkamoku.length; i++) {
				if (!kamoku.equals(r010.btnkamoku[i].getText().trim())) continue;
				r010.pnlFG.fakeFocusGain(r010.btnkamoku[i]);
				KeyEvent f6 = new KeyEvent(r010.btnkamoku[i], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F6, KeyEvent.CHAR_UNDEFINED);
				for (KeyListener l : r010.btnkamoku[i].getKeyListeners()) l.keyPressed(f6);
			}
		}, "総勘定元帳"));
		// Returns the first ledger frame that is showing, or null when none appeared.
		for (Window w : Window.getWindows()) {
			if (w instanceof CChoboSoukanjoMotoFrm && w.isShowing()) return (CChoboSoukanjoMotoFrm) w;
		}
		return null;
	}

	/** 元帳を閉じ（F12）、試算表を閉じる（F12） */
	private static List<String> closeBoth(final CChoboSoukanjoMotoFrm moto, final CGokeiZanShisanHyo2Frm r010) throws Exception {
		List<String> msgs = ScreenSession.onScreen(() -> {
			// A null ledger is allowed, so the trial balance still closes when the jump failed.
			if (moto != null) moto.btnF12_actionPerformed(null);
			r010.btnF12_actionPerformed(null);
		});
		// Waits up to 2 s for the trial balance to be disposed, without failing.
		for (int i = 0; i < 40 && r010.isDisplayable(); i++) Thread.sleep(50);
		return msgs;
	}

	@Test(timeout = 60000)
	public void trialBalanceClosedAfterItsLedgerShowsNoError() throws Exception {
		CGokeiZanShisanHyo2Frm r010 = ScreenSession.open("SyreLia.CGokeiZanShisanHyo2Frm");
		List<String> msgs = new ArrayList<String>();
		CChoboSoukanjoMotoFrm moto = jump(r010, "現金", msgs);
		assertTrue(msgs.toString(), moto != null);
		msgs.addAll(closeBoth(moto, r010));
		assertEquals(msgs.toString(), 0, msgs.size());
	}

	@Test(timeout = 60000)
	public void trialBalanceOpensTheWholeLedgerOfAnAccountWithSubAccounts() throws Exception {
		CGokeiZanShisanHyo2Frm r010 = ScreenSession.open("SyreLia.CGokeiZanShisanHyo2Frm");
		List<String> msgs = new ArrayList<String>();
		CChoboSoukanjoMotoFrm moto = jump(r010, "普通預金", msgs);
		// Messages from the closing are discarded here; only those raised while jumping are
		// asserted.
		closeBoth(moto, r010);
		assertEquals(msgs.toString(), 0, msgs.size());
		// The ledger header is the whole deposit account with no sub-account, even though A銀行
		// exists under it.
		assertEquals(Futsu.ID, moto.HeaderKamoku.ID);
		assertEquals(null, moto.HeaderHKamoku);
	}
}
