/*
 * Drives M100 and M110 the way the menu opens them, against the local HTTP server, and checks the
 * outcome by connecting to the company again. The class starts the server once, along with a
 * daemon thread that presses OK in every message box. Before each test it logs in afresh, connects
 * through reconnect and builds a CMenu, because closing a screen that saved company settings
 * clears the login. open launches a program through the menu and finds its window; closeAndLogOff
 * disposes the window and waits for the login to clear. Two further tests check period end dates
 * and how missing master records are answered.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CMstArray;
import AcData.MstRec.CKessanChukiMst;
import AcData.CAppInfo;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import CalsaNix.CEjbAcCreater;
import CmData.CAcException;
import CmData.CAcProgramInfo;
import CmData.CMessages;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmSvr.CHttpServlet;
import SelviTor.CSelviTorFrm;
import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.PropertyResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 新しい企業の会計マスタ登録（M100）と年度別会計マスタ登録（M110）を、メニューの起動処理で開いて
 * サーバの代わり（stubs/）相手に表示・登録し、企業に接続し直して会計年度情報と取引先残高管理に
 * 届くことを確かめる。
 */
public class CKaikeiMstSetteiTest {

	/**
	 * Login and Info are replaced before each test; Menu is the frame that open launches screens
	 * from.
	 */
	private static IEjbLogin Login;
	private static CLoginInfo Info;
	private static CSelviTorFrm Menu;

	/** 会計のプログラム一覧を持つメニュー */
	static class CMenu extends CSelviTorFrm {
		CMenu(CLoginInfo info) {
			// LoginInfo is set before preparePgInfo runs, so the program list belongs to the login
			// just made.
			super(1);
			LoginInfo = info;
			preparePgInfo();
		}

		protected void preparePgInfo() {
			// The accounting program list lets runPgWithParameters find the accounting screens by
			// class name.
			CPgInfo = CAcProgramInfo.getAcProgramInfo();
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		HttpServer server = CHttpServlet.start(0);
		Field url = CUrlInfo.class.getDeclaredField("Info");
		url.setAccessible(true);
		url.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		// Started once per class; the thread keeps answering dialogs through every test.
		answerOK();
	}

	/** ログインしてメニューを開く（登録した画面はログオフする） */
	@Before
	public void connect() throws Exception {
		Login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo a = new CLoginInfo();
		a.CorporateID = "0001";
		a.OperatorID = "0001";
		a.Password = "pass";
		Info = Login.login(a);
		// ConnCorpID must be set before reconnect, which passes Info to connectKg.
		Info.ConnCorpID = Info.CorporateID;
		CLoginInfo.setLoginInfo(Info);
		reconnect();
		Menu = new CMenu(Info);
		CSelviTorFrm.setPrineMex(Menu);
		CSelviTorFrm.setEjbLogin(Login);
	}

	/** メニューと同じく企業に接続する（拠点は接続後 "0000"） */
	private static CAppInfo reconnect() throws Exception {
		// DBNo and Schema are copied from the connection answer into Info and CRefTables is
		// refreshed, so each call returns the company's current settings; the tests compare a flag
		// before and after a screen saves.
		CAppInfo app = (CAppInfo) Login.connectKg(Info);
		Info.ConnBranchID = "0000";
		Info.DBNo = app.DBNo;
		Info.Schema = app.Schema;
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CRefTables.Refresh();
		return app;
	}

	private static <T extends Window> T open(String pg, Class<T> cls) throws Exception {
		// The program is launched on the event thread and waited for; the window is then picked
		// from all windows by type and visibility, and an AssertionError is thrown if none is
		// showing.
		SwingUtilities.invokeAndWait(() -> Menu.runPgWithParameters(pg, null, null, Menu));
		for (Window w : Window.getWindows()) {
			if (cls.isInstance(w) && w.isShowing()) return cls.cast(w);
		}
		throw new AssertionError(pg + " が開かない");
	}

	/** 登録した画面を閉じる：メニューは会社設定が変わったとしてログオフする */
	private static void closeAndLogOff(Window w) throws Exception {
		SwingUtilities.invokeAndWait(() -> w.dispose());
		// Waits at most 100 × 50 ms, about 5 seconds, for the login to be cleared, and returns
		// either way.
		for (int i = 0; i < 100 && CLoginInfo.getLoginInfo() != null; i++) Thread.sleep(50);
	}

	@Test(timeout = 60000)
	public void kigyoSettingShowsAndTurnsOnCustomerBalances() throws Exception {
		// The flag starts off, so the assert after saving shows that the screen turned it on.
		assertFalse(reconnect().isTorihikiZanKanri());
		final CMstKigyoHensuFrm frm = open("JaldeLor.CMstKigyoHensuFrm", CMstKigyoHensuFrm.class);
		SwingUtilities.invokeAndWait(() -> {
			// Display first, then focus gain, click and focus loss on the checkbox as a user
			// would, so the panel takes the change before F8 saves; the confirmation box is
			// answered by the OK thread.
			frm.btnHyoji.doClick(0);
			frm.pnlFG.fakeFocusGain(frm.chkTorihikiZanKanri);
			frm.chkTorihikiZanKanri.doClick(0);
			frm.pnlFG.fakeFocusLost();
			frm.btnF8_actionPerformed(null);
		});
		closeAndLogOff(frm);
		assertTrue(reconnect().isTorihikiZanKanri());
	}

	@Test(timeout = 60000)
	public void nendoSettingReachesThePeriodInfo() throws Exception {
		assertFalse(reconnect().isBumonKanri());
		final CMstNendoKaikeiSetteiFrm frm = open("JaldeLor.CMstNendoKaikeiSetteiFrm", CMstNendoKaikeiSetteiFrm.class);
		SwingUtilities.invokeAndWait(() -> {
			frm.btnHyoji.doClick(0);
			frm.pnlFG.fakeFocusGain(frm.chkBumon);
			frm.chkBumon.doClick(0);
			frm.pnlFG.fakeFocusLost();
			frm.btnF8_actionPerformed(null);
		});
		closeAndLogOff(frm);
		CAppInfo app = reconnect();
		assertTrue(app.isBumonKanri());
		assertTrue(app.AcNendoInfo.getCurrentNendo().isBumonKanri());
	}

	/** 期の最終日の伝票は入力でき、翌日は期外 */
	@Test
	public void theLastDayOfThePeriodHoldsASlip() throws Exception {
		CAcNendoInfo info = reconnect().AcNendoInfo;
		CAcNendo nendo = info.getCurrentNendo();
		// Adds 1 year, 0 months and -1 day to the start of the current period; the result must
		// equal the stored end of the period.
		CDateRec last = nendo.getKishu().add(1, 0, -1);
		assertEquals(last, nendo.getKimatsu());
		// checkDenDate gives 0 for the last day and 62 for the day after it, and getKiNo places
		// the last day in the current period.
		assertEquals(0, info.checkDenDate(last));
		assertEquals(nendo.KiNo, info.getKiNo(last));
		assertEquals(62, info.checkDenDate(last.add(0, 0, 1)));
	}

	/** 保存されていないキー：決算書印刷マスタは新規レコード、固定資産管理設定・販売管理連携は NO_DATA */
	@Test
	public void missingRecordsAreAnsweredAsTheScreensExpect() throws Exception {
		// Reading key 00010112 from the 決算書印刷 master returns a new record that carries the key as
		// its ID; the other two types instead throw CAcException with MsgNo NO_DATA.
		CMstArray chuki = new CMstArray();
		chuki.initializeMst();
		chuki.init(CAcDataConstant.CHUKI, 0);
		assertEquals("00010112", ((CKessanChukiMst) chuki.getMst("00010112", "00010112")).ID);
		int[] noData = {CAcDataConstant.KOTEISHISANKANRI, CAcDataConstant.HANBAICONV};
		for (int type : noData) {
			CMstArray a = new CMstArray();
			a.initializeMst();
			a.init(type, 0);
			try {
				a.getMst("0000");
				fail("NO_DATA");
			} catch (CAcException e) {
				assertEquals(CMessages.NO_DATA, e.MsgNo);
			}
		}
	}

	/** メッセージボックス（登録の確認など）を OK で閉じる */
	private static void answerOK() {
		// Polls every 50 ms; a dialog is answered only when its content holds both a JOptionPane
		// and a button, and the first button found is clicked on the event thread. An interrupt
		// ends the loop.
		Thread t = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						final AbstractButton ok = find(((JDialog) w).getContentPane(), AbstractButton.class);
						if (ok != null && find(((JDialog) w).getContentPane(), JOptionPane.class) != null) {
							try {
														SwingUtilities.invokeAndWait(() -> ok.doClick(0));
							} catch (Exception e) {
								throw new RuntimeException(e);
							}
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Daemon, so the endless loop does not keep the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Depth-first search of the component tree that returns the first match in child order, or
	 * null.
	 */
	private static <T> T find(Container c, Class<T> cls) {
		for (Component x : c.getComponents()) {
			if (cls.isInstance(x)) return cls.cast(x);
			if (x instanceof Container) {
				T t = find((Container) x, cls);
				if (t != null) return t;
			}
		}
		return null;
	}
}
