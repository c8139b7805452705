/*
 * Opens the department master screen through the menu's launch path and drives it on the Swing
 * event thread against the HTTP server on port 8080. login starts the server unless the port is
 * already bound, logs in with the server's settings, builds the menu and starts a daemon thread
 * that records and closes every message box. After each test the screens are disposed and the
 * class waits until the menu sees the program end, so the next open gets a new screen. The tests
 * cover saving and reloading, cutting and pasting rows, and refusing an empty formal name.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAppInfo;
import AcData.CAcNendoInfo;
import AcData.CRefTables;
import AlnoVel.CAcText;
import CalsaNix.CEjbAcCreater;
import CmData.CAcProgramInfo;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmSvr.CBaseHttpServlet;
import CmSvr.CHttpServlet;
import SelviTor.CSelviTorFrm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 部門マスタ登録（CJaldeLorFrm の画面）を、メニューの起動処理で開いて、
 * サーバの代わり（stubs/）相手に操作する。
 */
public class CMstBumonFrmTest {

	/**
	 * Texts of the answered message boxes, in order; guarded by its own lock because the answer
	 * thread adds to it while tests read and clear it.
	 */
	private static final List<String> Messages = new ArrayList<String>();

	@BeforeClass
	public static void login() throws Exception {
		try {
			// A fixed port here; a BindException is taken to mean the server is already running in
			// this JVM.
			CHttpServlet.start(8080);
		} catch (BindException alreadyRunning) {
			// 同じ JVM の別のテストが起動済み
		}
		Properties settings = CBaseHttpServlet.getSettings();
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo a = new CLoginInfo();
		// Corporate ID, operator and password come from the server's own settings, trimmed.
		a.CorporateID = settings.getProperty("CorporateID").trim();
		a.OperatorID = settings.getProperty("OperatorID").trim();
		a.Password = settings.getProperty("Password").trim();
		CLoginInfo info = login.login(a);
		CLoginInfo.setLoginInfo(info);
		info.ConnCorpID = info.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(info);
		info.DBNo = app.DBNo;
		info.Schema = app.Schema;
		info.ConnCorpName = app.ConnCorpName;
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CRefTables.Refresh();
		// メニュー画面
		Menu = new CMenu(info);
		CSelviTorFrm.setPrineMex(Menu);
		CSelviTorFrm.setEjbLogin(login);
		answerMessages();
	}

	@AfterClass
	public static void closeAll() {
		// Stops the answer thread, then queues the disposal of every window on the event thread.
		Answerer.interrupt();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					w.dispose();
				}
			}
		});
	}

	/** 失敗した試験の画面も閉じて、次の試験が新しい画面で始まるようにする */
	@After
	public void closeScreens() throws Exception {
		// Disposal is queued on the event thread; this thread then polls, up to 100 × 50 ms each,
		// until no department screen is showing and until the menu reports no active program.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					if (w instanceof CMstBumonFrm) w.dispose();
				}
			}
		});
		for (int i = 0; i < 100 && showing() != null; i++) Thread.sleep(50);
		// メニューが画面の終了を受け取るまで待つ（起動中のままだと次の画面が開かない）
		for (int i = 0; i < 100 && Menu != null && Menu.isPGActive(); i++) Thread.sleep(50);
	}

	/**
	 * Returns the first showing department screen, or null.
	 */
	private static CMstBumonFrm showing() {
		for (Window w : Window.getWindows()) {
			if (w instanceof CMstBumonFrm && w.isShowing()) return (CMstBumonFrm) w;
		}
		return null;
	}

	private static CMenu Menu;

	/** 会計のプログラム一覧を持つメニュー */
	static class CMenu extends CSelviTorFrm {
		CMenu(CLoginInfo info) {
			super(1);
			LoginInfo = info;
			preparePgInfo();
		}

		protected void preparePgInfo() {
			CPgInfo = CAcProgramInfo.getAcProgramInfo();
		}
	}

	/** メニューの起動処理で画面を開く */
	private static CMstBumonFrm open() throws Exception {
		// The screen must already be showing once the launch call returns; otherwise the test
		// fails with an AssertionError.
		edt(() -> Menu.runPgWithParameters("JaldeLor.CMstBumonFrm", null, null, Menu));
		CMstBumonFrm frm = showing();
		if (frm == null) throw new AssertionError("部門マスタ登録が開かない");
		return frm;
	}

	private static Thread Answerer;

	/** 画面のメッセージボックスを読み取り、最初のボタン（OK）で閉じる */
	private static void answerMessages() {
		Thread t = new Thread() {
			public void run() {
				while (true) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing()) {
							// Only dialogs holding both a JOptionPane and a button are answered;
							// the message text is recorded before the first button found is
							// clicked, and the thread waits for that click on the event thread.
							JOptionPane p = find(((JDialog) w).getContentPane(), JOptionPane.class);
							AbstractButton ok = find(((JDialog) w).getContentPane(), AbstractButton.class);
							if (p != null && ok != null) {
								synchronized (Messages) {
									Messages.add(String.valueOf(p.getMessage()));
								}
								final AbstractButton b = ok;
								try {
									SwingUtilities.invokeAndWait(new Runnable() {
										public void run() { b.doClick(0); }
									});
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							}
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
		t.setDaemon(true);
		t.start();
		Answerer = t;
	}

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

	private static void edt(final ThrowingRunnable r) throws Exception {
		// Runs r on the event thread and waits; anything thrown there is kept in a one-element
		// array and rethrown on the calling thread, so failed assertions inside r reach JUnit.
		final Throwable[] ex = new Throwable[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Throwable e) {
					ex[0] = e;
				}
			}
		});
		if (ex[0] instanceof Error) throw (Error) ex[0];
		if (ex[0] != null) throw (Exception) ex[0];
	}

	private interface ThrowingRunnable {
		void run() throws Exception;
	}

	/** 利用者の入力と同じく、項目に入ってから文字を打ち、確定する */
	private static void type(CMstBumonFrm frm, CAcText field, String text) throws Exception {
		// Focus gain, replacement of the whole document text and focus loss happen in this order
		// so the panel treats the entry as user input, for example by deriving 表示名称.
		frm.pnlFG.fakeFocusGain(field);
		field.getDocument().remove(0, field.getDocument().getLength());
		field.getDocument().insertString(0, text, null);
		frm.pnlFG.fakeFocusLost();
	}

	private static void addRows(CMstBumonFrm frm, String... names) throws Exception {
		for (int i = 0; i < names.length; i++) {
			// Row i gets names[i] in its formal-name field, so the names fill the rows from the
			// top.
			type(frm, frm.txtseishikimeisho[i], names[i]);
		}
	}

	private static String[] shown(CMstBumonFrm frm, int n) {
		String[] s = new String[n];
		// Reads the first n formal-name fields, blank rows included.
		for (int i = 0; i < n; i++) s[i] = frm.txtseishikimeisho[i].getText();
		return s;
	}

	@Test(timeout = 30000)
	public void writtenRowsAreReadBackFromTheServer() throws Exception {
		final CMstBumonFrm frm = open();
		edt(() -> {
			frm.btnShinki.doClick();
			addRows(frm, "総務部", "営業部");
			assertEquals("営業部", frm.txthyojimeisho[1].getText()); // 表示名称は正式名称から
			frm.meiToroku.doClick(0);
		});
		edt(() -> frm.dispose());

		final CMstBumonFrm again = open();
		edt(() -> {
			// Display reloads from the server; the first three rows must include both names, in
			// any order.
			again.btnHyoji.doClick();
			String[] rows = shown(again, 3);
			assertTrue(Arrays.asList(rows).contains("総務部"));
			assertTrue(Arrays.asList(rows).contains("営業部"));
		});
	}

	@Test(timeout = 30000)
	public void cutLinesArePastedAtTheNewPlace() throws Exception {
		final CMstBumonFrm frm = open();
		edt(() -> {
			frm.btnShinki.doClick();
			addRows(frm, "A部", "B部", "C部");
			// 1行目から Shift+↓ で2行を選び、編集メニューの切取り
			frm.pnlFG.fakeFocusGain(frm.txtseishikimeisho[0]);
			// The key press goes straight to the field through dispatchEvent with SHIFT_MASK and
			// VK_DOWN; after the cut, C部 is the only name left and sits in row 0.
			frm.txtseishikimeisho[0].dispatchEvent(new KeyEvent(frm.txtseishikimeisho[0],
				KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.SHIFT_MASK, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
			frm.meiTrim.doClick(0);
			assertEquals("C部", frm.txtseishikimeisho[0].getText());
			// 2行目に貼り付け
			frm.pnlFG.fakeFocusGain(frm.txtseishikimeisho[1]);
			frm.meiPaste.doClick(0);
			// Pasting at row 1 puts the two cut rows back in order after C部, giving C部, A部, B部 and
			// then an empty row.
			assertEquals(Arrays.asList("C部", "A部", "B部", ""), Arrays.asList(shown(frm, 4)));
		});
	}

	@Test(timeout = 30000)
	public void emptyFormalNameIsRefused() throws Exception {
		final CMstBumonFrm frm = open();
		// Cleared first, so only this test's messages are counted.
		synchronized (Messages) {
			Messages.clear();
		}
		edt(() -> {
			frm.btnShinki.doClick();
			// Only the display name is typed, so the formal name stays empty.
			type(frm, frm.txthyojimeisho[0], "人事");
			frm.meiToroku.doClick(0);
		});
		synchronized (Messages) {
			// 登録確認（51）には進まない
			assertEquals(Messages.toString(), 1, Messages.size());
			assertTrue(Messages.get(0), Messages.get(0).contains(CMessages.getMessage(16)));
		}
	}
}
