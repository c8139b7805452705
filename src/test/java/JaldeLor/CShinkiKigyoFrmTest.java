/*
 * Starts the HTTP server from CHttpServlet on a free port and points CUrlInfo at it by reflection.
 * It then logs in as company 0001, connects, and installs the login, app and period info along
 * with a CMenu that opens screens through the menu's own launch. A daemon thread answers
 * option-pane dialogs, recording each message in Messages, and uncaught exceptions from any thread
 * are collected in Errors. Tests then either drive a form on the event thread through edt(), or
 * call the objects from CEjbAcCreater directly, writing accounts and slips and reading the results
 * back.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CActShisanHyoCom;
import AcData.CActShisanHyoInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShisanhyoItemArray;
import AcData.CShiwake;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;
import CmData.CAcException;
import CmData.CDateRec;
import CmData.CSelDate;
import CmData.IEjbAction;
import CmData.IEjbMstTable;
import AcData.CAcDataVersionInfo;
import AcData.CAppInfo;
import AcData.CAcNendoInfo;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShisanhyoItem;
import CalsaNix.CEjbAcCreater;
import CmData.CAcProgramInfo;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IEjbLogin;
import CmSvr.CHttpServlet;
import SelviTor.CSelviTorFrm;
import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 新規企業（サーバの代わり stubs/ が渡す科目グループ・試算表）の上で、科目マスタ登録（M120）で科目を
 * 作り、試算表マスタ登録（M030）で見る。画面はメニューの起動処理で開く。
 */
public class CShinkiKigyoFrmTest {

	/**
	 * Message texts of the dialogs Answerer has answered; access is guarded by locking on the list
	 * itself.
	 */
	static final List<String> Messages = new ArrayList<String>();
	/**
	 * Filled by the default uncaught-exception handler; the account registration test expects it
	 * to be empty.
	 */
	private static final List<Throwable> Errors = new ArrayList<Throwable>();
	private static CMenu Menu;
	private static Thread Answerer;
	private static HttpServer Server;

	@BeforeClass
	public static void login() throws Exception {
		// Port 0 lets the system pick a free port, and the real port is read back from getAddress
		// below.
		Server = CHttpServlet.start(0);
		// Info is a private static, replaced with a bundle whose ServerUrl points at the local
		// server; this happens before any CEjbAcCreater.create call in this class.
		Field url = CUrlInfo.class.getDeclaredField("Info");
		url.setAccessible(true);
		url.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo a = new CLoginInfo();
		a.CorporateID = "0001";
		a.OperatorID = "0001";
		a.Password = "pass";
		CLoginInfo info = login.login(a);
		CLoginInfo.setLoginInfo(info);
		// The connect request uses ConnCorpID, set here to the company just logged into.
		info.ConnCorpID = info.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(info);
		// DBNo is copied from the connect reply because later CEjbAcCreater.create calls pass
		// CLoginInfo's DBNo.
		info.DBNo = app.DBNo;
		info.Schema = app.Schema;
		info.ConnCorpName = app.ConnCorpName;
		// 仮払金・仮受金・諸口（新規企業のシステム科目のID。接続の応答がまだ持たない）
		if (app.KaribaraiKamokuID == null) app.KaribaraiKamokuID = CAcDataVersionInfo.getKaribaraiKamokuCDForIns();
		if (app.KariukeKamokuID == null) app.KariukeKamokuID = CAcDataVersionInfo.getKariukeKamokuCDForIns();
		if (app.ShokuchiKamokuID == null) app.ShokuchiKamokuID = CAcDataVersionInfo.getShokuchiCDForIns();
		// App info and period info are installed before Refresh, which builds the reference
		// tables.
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CRefTables.Refresh();
		Menu = new CMenu(info);
		CSelviTorFrm.setPrineMex(Menu);
		CSelviTorFrm.setEjbLogin(login);
		// Exceptions left uncaught on any thread, the event thread included, are kept in Errors so
		// a test can assert on them.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			synchronized (Errors) {
				Errors.add(e);
			}
		});
		// Every 50 ms this scans all windows. For a showing JDialog that holds both a JOptionPane
		// and a button, it records the pane's message and clicks the first button that the
		// depth-first find reaches. The click runs on the event thread and the loop waits for it
		// to finish.
		Answerer = new Thread() {
			public void run() {
				while (!isInterrupted()) {
					for (Window w : Window.getWindows()) {
						if (!(w instanceof JDialog) || !w.isShowing()) continue;
						JOptionPane p = find(((JDialog) w).getContentPane(), JOptionPane.class);
						AbstractButton ok = find(((JDialog) w).getContentPane(), AbstractButton.class);
						if (p == null || ok == null) continue;
						synchronized (Messages) {
							Messages.add(String.valueOf(p.getMessage()));
						}
						try {
							SwingUtilities.invokeAndWait(() -> ok.doClick(0));
						} catch (Exception e) {
							// If invokeAndWait is interrupted or the click throws, the thread
							// stops answering.
							return;
						}
					}
					try {
						sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// As a daemon, the thread does not keep the JVM running once the tests end.
		Answerer.setDaemon(true);
		Answerer.start();
	}

	@AfterClass
	public static void closeAll() throws Exception {
		// The loop stops at its next check or during its sleep.
		Answerer.interrupt();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		CRefTables.clearAllArray();
		// A delay of 0 stops the server at once.
		Server.stop(0);
	}

	/** 会計のプログラム一覧を持つメニュー */
	static class CMenu extends CSelviTorFrm {
		CMenu(CLoginInfo info) {
			super(1);
			LoginInfo = info;
			// LoginInfo is set before the program table is loaded.
			preparePgInfo();
		}

		protected void preparePgInfo() {
			CPgInfo = CAcProgramInfo.getAcProgramInfo();
		}

		/** 画面を開く前に参照表を新しくする（PrineMex.CPrineMexFrm と同じ） */
		protected void beforeShowFrm() throws CAcException {
			CRefTables.Refresh();
		}
	}

	/**
	 * Searches depth first, so a match inside an earlier child wins over a later sibling; returns
	 * null when nothing matches.
	 */
	static <T> T find(Container c, Class<T> cls) {
		for (Component x : c.getComponents()) {
			if (cls.isInstance(x)) return cls.cast(x);
			if (x instanceof Container) {
				T t = find((Container) x, cls);
				if (t != null) return t;
			}
		}
		return null;
	}

	interface ThrowingRunnable {
		void run() throws Exception;
	}

	/**
	 * Runs r on the event thread and waits for it. A checked exception is caught there and
	 * rethrown on the caller; an Error such as a failed assert escapes r and reaches the caller as
	 * invokeAndWait's InvocationTargetException.
	 */
	static void edt(final ThrowingRunnable r) throws Exception {
		final Exception[] ex = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.run();
			} catch (Exception e) {
				ex[0] = e;
			}
		});
		if (ex[0] != null) throw ex[0];
	}

	/** メニューの起動処理で画面を開く */
	static <T extends Window> T open(String cls, Class<T> type) throws Exception {
		// Waits up to 100 × 50 ms = 5 s for a program still active from an earlier test before
		// launching.
		for (int i = 0; i < 100 && Menu.isPGActive(); i++) Thread.sleep(50);
		edt(() -> Menu.runPgWithParameters(cls, null, null, Menu));
		// Returns the first showing window of the asked type; any other outcome fails with the
		// class name.
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) return type.cast(w);
		}
		throw new AssertionError(cls + " が開かない");
	}

	/** 新規企業の科目グループの木（ルートの下に資産 › 流動資産 …）で、科目を持つグループでは新規（F2）ができる */
	@Test(timeout = 60000)
	public void startingGroupsShowInTheAccountTreeAndTakeNewAccounts() throws Exception {
		CMstKamokuFrm frm = open("JaldeLor.CMstKamokuFrm", CMstKamokuFrm.class);
		edt(() -> {
			Object root = frm.RefKamokuTree.getRoot();
			assertTrue(frm.RefKamokuTree.getChildCount(root) > 0);
			// Path component 1 is the child of the root on the way to group "1200", which must be
			// 資産.
			Object ryudo = CRefTables.getKamokuGrp().get("1200");
			assertEquals("資産", ((CKamokuGrpRec) frm.RefKamokuTree.getPathToRoot(ryudo).getPathComponent(1)).HyojiMeisho);
			frm.treKamoku.setSelectionPath(frm.RefKamokuTree.getPathToRoot(ryudo));
			assertTrue(frm.meiClone.isEnabled());	// 新規（F2）
			frm.dispose();
		});
	}

	/** 科目グループの参照は集計の種類を持つ（損益のグループは 4 以上、予算登録が使う） */
	@Test
	public void groupReferencesCarryTheirSummingKind() {
		CRefArray grps = CRefTables.getKamokuGrp();
		// Group "1200" is not a profit-and-loss group, while "6625" is one and carries 6625 as
		// KihonZokuseicd.
		assertFalse(((CKamokuGrpRec) grps.get("1200")).isPLKamokuGrpType());
		assertTrue(((CKamokuGrpRec) grps.get("6625")).isPLKamokuGrpType());
		assertEquals(6625, ((CKamokuGrpRec) grps.get("6625")).KihonZokuseicd);
	}

	/** 科目を書く（マスタ表へのクライアントの書込み）。科目グループはその名前で。 */
	private static String kamoku(String name, String grpName, String taishaku, String inpChobo) throws Exception {
		// The group is found by display name, and with duplicates the last match is used.
		String grpID = null;
		CRefArray grps = CRefTables.getKamokuGrp();
		for (int i = 0; i < grps.size(); i++) {
			if (grpName.equals(((CKamokuGrpRec) grps.get(i)).HyojiMeisho)) grpID = grps.get(i).ID;
		}
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, 0);
		mst.connect(CLoginInfo.getLoginInfo());
		// h is the handle for the account table that writeRec takes.
		int h = mst.openMst(CAcDataConstant.KAMOKU);
		CKamokuMst m = new CKamokuMst();
		m.HyojiMeisho = m.SeishikiMeisho = name;
		m.KamokuGrpID = grpID;
		// The account's type is copied from its group's SumType.
		m.KamokuType = ((CKamokuGrpRec) grps.get(grpID)).SumType;
		m.Taishaku = taishaku;
		m.InpChobo = inpChobo;
		String id = mst.writeRec(h, m);
		// Cached reference arrays are cleared so the next lookup reloads them and sees the new
		// account.
		CRefTables.clearAllArray();
		return id;
	}

	/** 試算表マスタ登録（M030）：表示すると、流動資産の見出しが新しい科目を持ち、未設定の科目はない */
	@Test(timeout = 60000)
	public void trialBalanceLayoutHoldsNewAccountsUnderTheirGroup() throws Exception {
		String genkin = kamoku("現金", "流動資産", "0", null);
		String yokin = kamoku("当座預金", "流動資産", "0", null);
		CMstShisanhyoFrm frm = open("JaldeLor.CMstShisanhyoFrm", CMstShisanhyoFrm.class);
		edt(() -> frm.btnHyoji.doClick(0));	// 表示
		edt(() -> {
			CShisanhyoItem ryudo = null;
			CShisanhyoItem[] items = frm.Items.getItems();
			for (int i = 0; i < items.length; i++) {
				// The last heading named 流動資産 is used; if there is none, ryudo stays null and the
				// next line fails.
				if (items[i].isMidashi() && "流動資産".equals(items[i].m_name)) ryudo = items[i];
			}
			assertTrue(ryudo.m_kamokuVec.contains(CRefTables.getKamoku().get(genkin)));
			assertTrue(ryudo.m_kamokuVec.contains(CRefTables.getKamoku().get(yokin)));
			// notUsedSize of 0 means no account is left out of the layout.
			assertEquals(0, frm.m_arrayCtrl.notUsedSize());
			frm.dispose();
		});
	}

	/** 合計残高試算表（R010）の集計：二つの伝票の金額が、資産と損益計算書の科目の行に出る */
	@Test
	public void trialBalanceShowsTwoSlipsOnAccountRows() throws Exception {
		String genkin = kamoku("小口現金", "流動資産", "0", null);
		String uriage = kamoku("商品売上高", "売上高", "1", null);
		CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		// Each slip debits cash and credits sales with the same amount, so both rows must show
		// 1000 + 2500 = 3500.
		long[] kingaku = {1000, 2500};
		for (int i = 0; i < kingaku.length; i++) {
			CDenpyoRec den = new CDenpyoRec(nendo.getKishu());
			CDenpyoLine line = new CDenpyoLine();
			line.Karikata = shiwake(genkin, kingaku[i]);
			line.Kashikata = shiwake(uriage, kingaku[i]);
			den.Meisai.add(line);
			trg.writeRec(den);
		}
		CActShisanHyoCom com = new CActShisanHyoCom();
		com.SelInfo = new CSelInfo();
		// The selection covers the whole current period, from its start to its end.
		com.SelInfo.SelElements.add(new CSelDate(1, nendo.Period.getStart(), nendo.Period.getEnd()));
		IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, 0);
		action.connect(CLoginInfo.getLoginInfo());
		CShisanhyoItemArray array = ((CActShisanHyoInfo) (Object) action.execute(com.ActionType, com)).ShisanhyoItemArray;
		// Only rows carrying amounts are kept in the asset section before the account's row is
		// searched.
		CShisanhyoItem genkinRow = row(array.getSubArray(CShisanhyoItem.SYSTEMCD_BSSHISAN, x -> x.m_kingaku != null, false), genkin);
		assertEquals("小口現金", genkinRow.getName());
		assertEquals(3500, genkinRow.getKingaku(1));
		assertEquals(3500, row(array.getSubArray(CShisanhyoItem.SYSTEMCD_PL, x -> x.m_kingaku != null, false), uriage).getKingaku(1));
	}

	private static CShiwake shiwake(String kamokuID, long kingaku) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamokuID;
		// The tax-excluded amount equals the amount, so no tax is split off.
		s.Kingaku = s.ZeinukiKingaku = kingaku;
		return s;
	}

	/**
	 * A linear search by account ID; if no row matches, it fails naming the ID.
	 */
	private static CShisanhyoItem row(java.util.Vector rows, String kamokuID) {
		for (int i = 0; i < rows.size(); i++) {
			if (kamokuID.equals(((CShisanhyoItem) rows.get(i)).m_kamokuID)) return (CShisanhyoItem) rows.get(i);
		}
		throw new AssertionError(kamokuID + " の行がない");
	}

	/** 補助科目の参照は科目を持ち、現金出納帳（帳簿区分 30）の科目一覧は入力帳簿が現金出納帳の科目を持つ */
	@Test
	public void referencesCarryTheirAccountAndLedger() throws Exception {
		String yokin = kamoku("普通預金", "流動資産", "0", null);
		// Only this account gets an input ledger, so only it should appear in ledger 30's list.
		String genkin = kamoku("手許現金", "流動資産", "0", "A020");
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, 0);
		mst.connect(CLoginInfo.getLoginInfo());
		int h = mst.openMst(CAcDataConstant.HOJOKAMOKU);
		// setBasicID ties the sub-account written on handle h to the bank account.
		mst.setBasicID(h, yokin);
		CHojokamokuMst hojo = new CHojokamokuMst();
		hojo.HyojiMeisho = hojo.SeishikiMeisho = "第一銀行";
		String hojoID = mst.writeRec(h, hojo);
		CRefTables.clearAllArray();
		assertEquals(yokin, ((CHojokamokuRec) CRefTables.getHojokamoku(yokin).get(hojoID)).KamokuID);

		CDateRec kishu = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu();
		CRefArray genkinChobo = CRefTables.getChoboKamoku(kishu, 30);
		assertTrue(genkinChobo.get(genkin) != null);
		assertTrue(genkinChobo.get(yokin) == null);
	}

	/** 利用者の入力と同じく、項目に入ってから文字を打ち、確定する */
	private static void type(CMstKamokuFrm frm, javax.swing.text.JTextComponent field, String text) throws Exception {
		frm.pnlFG.fakeFocusGain(field);
		// The document is emptied and refilled between focus gain and focus loss, and focus loss
		// confirms the field.
		field.getDocument().remove(0, field.getDocument().getLength());
		field.getDocument().insertString(0, text, null);
		frm.pnlFG.fakeFocusLost();
	}

	/** 科目マスタ登録（M120）：新規企業の科目グループに、続けて二つの科目を登録する（F2、名称・コード、F8、OK） */
	@Test(timeout = 60000)
	public void accountMasterRegistersTwoAccountsInARow() throws Exception {
		CMstKamokuFrm frm = open("JaldeLor.CMstKamokuFrm", CMstKamokuFrm.class);
		String[][] kamokus = {{"受取手形", "120"}, {"売掛金", "130"}};
		for (int k = 0; k < kamokus.length; k++) {
			final String[] kamoku = kamokus[k];
			edt(() -> {
				// Group 1200 is selected again on each pass, so each F2 starts under that group.
				frm.treKamoku.setSelectionPath(frm.RefKamokuTree.getPathToRoot(CRefTables.getKamokuGrp().get("1200")));
				frm.treKamoku.dispatchEvent(new KeyEvent(frm.treKamoku, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
				type(frm, frm.txtSeishikiMeisho, kamoku[0]);
				type(frm, frm.txtHyojiMeisho, kamoku[0]);
				type(frm, frm.txtNumberKey, kamoku[1]);
				// The confirmation shown by F8 is answered by Answerer; its click runs inside the
				// modal dialog's own event loop while this call waits.
				frm.meiToroku.doClick(0);	// F8、確認は OK
			});
		}
		edt(() -> frm.dispose());
		// Errors is read under its lock because the handler may add to it from another thread.
		synchronized (Errors) {
			assertTrue(Errors.toString(), Errors.isEmpty());
		}
		CRefArray all = CRefTables.getKamoku();
		for (int k = 0; k < kamokus.length; k++) {
			CKamokuRec rec = null;
			for (int i = 0; i < all.size(); i++) {
				// Each account is found by display name, and with duplicates the last one is used;
				// a missing account leaves rec null and fails the check below.
				if (kamokus[k][0].equals(all.get(i).HyojiMeisho)) rec = (CKamokuRec) all.get(i);
			}
			assertEquals(kamokus[k][1], rec.NumberKey);
			assertEquals("1200", rec.KamokuGrpID);
		}
	}
}
