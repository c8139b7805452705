/*
 * Starts an HTTP server on a free port, points CUrlInfo at it, logs in and connects company 0001.
 * It then writes three accounts with codes 111, 811 and 511 and reloads the reference tables.
 * Tests open a ledger frame by class name, choose its header account by typing a code and pressing
 * Enter, then press 表示. Lines are typed as a user would: focus gained through the field group,
 * text replaced, an Enter key event, focus lost. Lines are saved with F8 and read back either by
 * opening the ledger again or by opening 総勘定元帳 with a selection built the way the trial balance
 * builds it.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;

import AlnoVel.CFieldGroup;
import AlnoVel.SyreLiaEvent;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.SelElement.CSelKamoku;
import AcData.MstRec.CKamokuMst;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CSelDate;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

import CmSvr.CHttpServlet;

import PrineMex.CPrineMexFrm;

import SelviTor.CUrlInfo;

import ValmeTor.ValmeTorFrm;

import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.util.PropertyResourceBundle;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * サーバの代わり（stubs/）に会社を接続し（StandIn と同じ手順、科目はコードを持つ二つだけ）、
 * 出納帳（小口現金の現金出納帳、メニューと同じくクラス名から作って表示する）に、利用者と同じく
 * 欄に入ってコードを打ち Enter で科目を選び、一行を入力して登録する。
 */
public class CChoboKeyInTest {

	/**
	 * Account records read back from the reference tables after they were written; the tests
	 * compare screen values against them with equals.
	 */
	static CKamokuRec Koguchi;
	static CKamokuRec Zatsu;
	static CKamokuRec Uriage;
	/**
	 * Start date of the current year, used as the date of every typed line.
	 */
	static CDateRec Kishu;

	@BeforeClass
	public static void connect() throws Exception {
		// Port 0 lets the system choose a free port; the chosen port goes into ServerUrl below.
		HttpServer server = CHttpServlet.start(0);
		// Info is replaced by reflection with a bundle built from a string, so client calls go to
		// this local server.
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		// login returns a filled CLoginInfo, which replaces li for every later call.
		li = login.login(li);
		// The connected company is set to the login company before connectKg, and the DBNo from
		// its answer is copied back so that later objects reach that database.
		li.ConnCorpID = li.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(li);
		li.DBNo = app.DBNo;
		// An empty CInputRestrict replaces a null one, so screens that read the restriction always
		// find an object.
		if (app.InputRestrict == null) app.InputRestrict = new CInputRestrict();
		CLoginInfo.setLoginInfo(li);
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		// With wareki mode off, Kishu.format() and the screens' date fields use the same calendar
		// form.
		CDateRec.setWarekiMode(false);
		CPrineMexFrm.setPrineMex(new CPrineMexFrm());
		Kishu = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu();

		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
		mst.connect(li);
		// openMst returns the handle h that each writeRec on the account table uses.
		int h = mst.openMst(CAcDataConstant.KAMOKU);
		CKamokuMst koguchiMst = kamoku("111", "小口現金", "0");
		koguchiMst.InpChobo = "A020"; // 入力帳簿：現金出納帳入力（見出しの科目になる）
		String koguchi = mst.writeRec(h, koguchiMst);
		String zatsu = mst.writeRec(h, kamoku("811", "雑収入", "1"));
		CKamokuMst uriageMst = kamoku("511", "商品売上", "1");
		uriageMst.InpChobo = "A040"; // 入力帳簿：売上帳入力
		String uriage = mst.writeRec(h, uriageMst);
		// Refresh runs once after all writes; the records below are then looked up by the ids that
		// writeRec returned.
		CRefTables.Refresh();
		Koguchi = (CKamokuRec) CRefTables.getKamoku().get(koguchi);
		Zatsu = (CKamokuRec) CRefTables.getKamoku().get(zatsu);
		Uriage = (CKamokuRec) CRefTables.getKamoku().get(uriage);
	}

	/**
	 * Builds an account with ID "N" plus the code; for example, code 111 gives ID N111 and
	 * NumberKey 111. The debit/credit side is taken as given.
	 */
	private static CKamokuMst kamoku(String code, String name, String taishaku) {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + code;
		m.NumberKey = code;
		m.HyojiMeisho = name;
		m.Taishaku = taishaku;
		m.KamokuType = "1";
		return m;
	}

	/** 欄に入って文字を打ち、Enter を押す（画面の出したメッセージを返す） */
	private static List<String> type(final CChoboFrm frm, final JTextComponent field, final String text) throws Exception {
		// answerOK runs the typing and returns the messages shown while it ran.
		return StandIn.answerOK(new Runnable() {
			public void run() {
				try {
					// pnlFG is private to ValmeTorFrm, so it is read by reflection.
					Field fg = ValmeTorFrm.class.getDeclaredField("pnlFG");
					fg.setAccessible(true);
					CFieldGroup pnlFG = (CFieldGroup) fg.get(frm);
					// fakeFocusGain makes the field group treat this field as focused, so the
					// Enter below is handled as that field's Enter. fakeFocusLost then leaves the
					// field the way tabbing away would.
					pnlFG.fakeFocusGain(field);
					// Removing and then inserting replaces the whole text, so no earlier value
					// remains in the field.
					field.getDocument().remove(0, field.getDocument().getLength());
					field.getDocument().insertString(0, text, null);
					field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
					pnlFG.fakeFocusLost();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	private static CChoboFrm open() throws Exception {
		return open("SyreLia.CChoboGenkinSuitochoFrm", "111", Koguchi);
	}

	/**
	 * The frame is created and shown on the Swing event thread with invokeAndWait; the one-element
	 * array hands the frame back out of the runnable.
	 */
	private static CChoboFrm open(final String cls, String code, CKamokuRec kamoku) throws Exception {
		final CChoboFrm[] frm = new CChoboFrm[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					frm[0] = (CChoboFrm) Class.forName(cls).newInstance();
					frm[0].show();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		assertEquals(0, type(frm[0], frm[0].txtHeaderKamoku, code).size()); // 見出しの科目だけでは確認を求めない
		// The typed code must already have put the expected account into HeaderKamoku before 表示 is
		// pressed.
		assertEquals(kamoku, frm[0].HeaderKamoku);
		// 表示 is pressed through onEnteredShori, and any confirmation it raises is answered OK.
		StandIn.answerOK(new Runnable() {
			public void run() {
				frm[0].onEnteredShori(new SyreLiaEvent(frm[0].btnHyoji, -1, "ENTER", false, 1, null));
			}
		});
		return frm[0];
	}

	@Test(timeout = 30000)
	public void lineEnteredByCodeGetsItsAccountAndIsSaved() throws Exception {
		final CChoboFrm frm = open();
		int row = 0;
		type(frm, frm.txtdendt[row], Kishu.format());
		type(frm, frm.txtaitekamoku[row], "111");
		type(frm, frm.txtaitekamoku[row], "811"); // 選び直す：欄を離れたあとも一覧がある
		assertEquals(Zatsu, frm.txtaitekamoku[row].getRefRec());
		type(frm, frm.txtnyukin[row], "500");
		// The balance is computed on screen before saving: 0 + 500 in = 500.
		assertEquals(500L, frm.txtzandaka[row].getLong());
		// 二行目も同じく（相手科目の一覧は行ごと）
		type(frm, frm.txtdendt[row + 1], Kishu.format());
		type(frm, frm.txtaitekamoku[row + 1], "811");
		type(frm, frm.txtshukkin[row + 1], "200");
		// The second row's balance is 500 − 200 out = 300.
		assertEquals(300L, frm.txtzandaka[row + 1].getLong());
		assertEquals(1, StandIn.answerOK(new Runnable() {
			public void run() {
				// 利用者と同じく F8 キーで登録する
				frm.txtdendt[0].dispatchEvent(new KeyEvent(frm.txtdendt[0], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED));
			}
		}).size()); // 登録の確認だけ
		// The frame is disposed on the event thread before the ledger is opened again.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frm.dispose();
			}
		});

		// Reopening reads the saved lines back, so row 0 must again hold account 811 and 500, and
		// row 1 must hold the 300 balance.
		CChoboFrm back = open();
		assertEquals(Zatsu, back.txtaitekamoku[row].getRefRec());
		assertEquals(500L, back.txtnyukin[row].getLong());
		assertEquals(300L, back.txtzandaka[row + 1].getLong());
		back.dispose();
	}

	/** 合計残高試算表の元帳へ（F6）と同じく、期間と科目を渡して開いた総勘定元帳に行が出る */
	@Test(timeout = 30000)
	public void generalLedgerOpenedFromTrialBalanceShowsTheLines() throws Exception {
		final CChoboFrm frm = open();
		type(frm, frm.txtdendt[0], Kishu.format());
		type(frm, frm.txtaitekamoku[0], "811");
		type(frm, frm.txtnyukin[0], "700");
		StandIn.answerOK(new Runnable() {
			public void run() {
				frm.btnF8_actionPerformed(null);
			}
		});
		frm.dispose();

		// The selection runs from Kishu to the year end and names one account, Koguchi, with no
		// sub-account.
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(1, Kishu, CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKimatsu()));
		CSelKamoku kamoku = new CSelKamoku();
		kamoku.add(new CSelHojokamokuRec(Koguchi.ID, null));
		sel.SelElements.add(kamoku);
		// The ledger is built directly from the selection; the third argument is the program id
		// taken from the disposed ledger frame.
		CChoboFrm moto = new CChoboSoukanjoMotoFrm(sel, null, COperationInfo.getPgID(frm));
		// The first line shown must be the one saved above, with counter account 811.
		assertEquals(Kishu.format(), moto.txtdendt[0].getText());
		assertEquals(Zatsu, moto.txtaitekamoku[0].getRefRec());
		moto.dispose();
	}

	/** 売上帳（貸方の科目）：左の列（借方）の値引・返品は残高を減らし、右の列（貸方）の売上は増やす。登録して読み直しても同じ列 */
	@Test(timeout = 30000)
	public void salesReturnOnTheSalesLedgerReducesTheBalance() throws Exception {
		final CChoboFrm frm = open("SyreLia.CChoboUriagechoFrm", "511", Uriage);
		type(frm, frm.txtdendt[0], Kishu.format());
		type(frm, frm.txtaitekamoku[0], "811");
		type(frm, frm.txtnyukin[0], "10000");
		// On this credit-side account the left column lowers the balance: 0 − 10,000 = −10,000.
		assertEquals(-10000L, frm.txtzandaka[0].getLong());
		type(frm, frm.txtdendt[1], Kishu.format());
		type(frm, frm.txtaitekamoku[1], "811");
		type(frm, frm.txtshukkin[1], "30000");
		// The right column raises it: −10,000 + 30,000 = 20,000.
		assertEquals(20000L, frm.txtzandaka[1].getLong());
		StandIn.answerOK(new Runnable() {
			public void run() {
				frm.btnF8_actionPerformed(null);
			}
		});
		frm.dispose();

		CChoboFrm back = open("SyreLia.CChoboUriagechoFrm", "511", Uriage);
		// After reopening, the 10,000 is still in the left column and both balances are unchanged.
		assertEquals(10000L, back.txtnyukin[0].getLong());
		assertEquals(-10000L, back.txtzandaka[0].getLong());
		assertEquals(20000L, back.txtzandaka[1].getLong());
		back.dispose();
	}
}
