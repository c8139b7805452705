package ValmeTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import AcData.CAppInfo;
import AcData.CAcNendoInfo;
import CalsaNix.CEjbAcCreater;
import CmData.CAcMailHeader;
import CmData.CAcProgramInfo;
import CmData.CLoginInfo;
import CmData.CMailRec;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmData.IEjbMail;
import CmSvr.CHttpServlet;
import GarsaNor.CEjbCreater;
import SelviTor.CSelviTorFrm;
import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.PropertyResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * メール（E010）を、メニューの起動処理で開いて、サーバの代わり（stubs/）相手に操作する。
 * メールの控えはテスト用の一時フォルダ（user.dir）に置く。
 */
public class CMailFrmTest {

	private static HttpServer Server;
	private static CMenu Menu;
	private static Thread Answerer;

	@BeforeClass
	public static void login() throws Exception {
		// user.dir is set before the server starts or the screen opens.
		System.setProperty("user.dir", Files.createTempDirectory("mail").toString());
		// Port 0 chooses a free port, read back for ServerUrl.
		Server = CHttpServlet.start(0);
		Field url = CUrlInfo.class.getDeclaredField("Info");
		url.setAccessible(true);
		url.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		li = login.login(li);
		li.ConnCorpID = li.CorporateID;
		CLoginInfo.setLoginInfo(li);
		CAppInfo app = (CAppInfo) login.connectKg(li);
		li.DBNo = app.DBNo;
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		// The menu is built with the login record and registered as the menu frame, and the login
		// proxy is handed to CSelviTorFrm, before any screen is opened.
		Menu = new CMenu(li);
		CSelviTorFrm.setPrineMex(Menu);
		CSelviTorFrm.setEjbLogin(login);
		answerMessages();
	}

	@AfterClass
	public static void stop() {
		// Interrupting the answerer ends its loop at the next sleep; the server stops without
		// delay.
		Answerer.interrupt();
		Server.stop(0);
	}

	/** 画面を閉じ、メニューが終了を受け取るまで待つ */
	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof CMailFrm || w instanceof CMailWriteDlg) w.dispose();
			}
		});
		// waitFor has no limit of its own, so a menu that never sees the close keeps polling.
		waitFor(() -> !Menu.isPGActive());
	}

	/** 会計のプログラム一覧を持つメニュー */
	static class CMenu extends CSelviTorFrm {
		CMenu(CLoginInfo info) {
			// LoginInfo must be set before preparePgInfo, which the constructor calls itself.
			super(1);
			LoginInfo = info;
			preparePgInfo();
		}

		/**
		 * Supplies the accounting program list, so the menu can start ValmeTor.CMailFrm by class
		 * name.
		 */
		protected void preparePgInfo() {
			CPgInfo = CAcProgramInfo.getAcProgramInfo();
		}
	}

	private static CMailFrm open() throws Exception {
		// The program is started on the event thread as the menu buttons start it, then the
		// showing frame is looked up; the test fails if it is not found.
		SwingUtilities.invokeAndWait(() -> Menu.runPgWithParameters("ValmeTor.CMailFrm", null, null, Menu));
		CMailFrm frm = (CMailFrm) showing(CMailFrm.class);
		assertNotNull("メールが開かない", frm);
		return frm;
	}

	/** ファンクションキーで書込ダイアログを開き、件名と本文を打って送信する */
	private static void write(CMailFrm frm, AbstractButton fkey, String title, String message) throws Exception {
		// The click is queued with invokeLater because the write dialog is modal and a click run
		// through invokeAndWait would not return until the dialog closed.
		SwingUtilities.invokeLater(() -> fkey.doClick(0));
		waitFor(() -> showing(CMailWriteDlg.class) != null);
		CMailWriteDlg dlg = (CMailWriteDlg) showing(CMailWriteDlg.class);
		// Title, body and the send click run in one event-thread task, so the dialog sends exactly
		// this text.
		SwingUtilities.invokeAndWait(() -> {
			dlg.txtTitle.setText(title);
			dlg.jTextArea1.setText(message);
			dlg.meiSend.doClick(0);
		});
		waitFor(() -> showing(CMailWriteDlg.class) == null);
		// An empty task run through invokeAndWait lets events queued by the send finish before the
		// caller reads the list.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Index of the first mail whose title matches, or -1 when none does.
	 */
	private static int row(CMailFrm frm, String title) {
		for (int i = 0; i < frm.MyArray.size(); i++) {
			if (title.equals(frm.MyArray.getMailHeader(i).Title)) return i;
		}
		return -1;
	}

	/** サーバの代わりが持つメール */
	private static CMailRec onServer(long id) throws Exception {
		IEjbMail mail = (IEjbMail) CEjbCreater.create(0, CLoginInfo.getLoginInfo().DBNo);
		mail.connect(CLoginInfo.getLoginInfo());
		return mail.get(id);
	}

	/**
	 * The timeout bounds the waits, since waitFor has no limit of its own.
	 */
	@Test(timeout = 30000)
	public void aWrittenMailIsListedAndShown() throws Exception {
		CMailFrm frm = open();
		write(frm, frm.btnF2, "月次の資料", "お送りします。");
		SwingUtilities.invokeAndWait(() -> {
			// After sending, the new mail must be the selected row and its title and body must be
			// shown.
			int i = row(frm, "月次の資料");
			assertEquals(i, frm.tblMail.getSelectedRow());
			assertEquals("月次の資料", frm.txtTitle.getText());
			assertEquals("お送りします。", frm.txtMessage.getText());
			assertEquals("未読", CMailFrm.getStateText(frm.MyArray.getMailHeader(i).getState()));
			// 状態を既読にする
			frm.rdoRead.doClick(0);
			assertEquals(CAcMailHeader.READ, frm.MyArray.getMailHeader(i).getState());
		});
		// The server copy must also show READ after the radio button click.
		assertEquals(CMailRec.READ, onServer(frm.MyArray.getMailHeader(row(frm, "月次の資料")).MailID).getState());
	}

	@Test(timeout = 30000)
	public void aReplyMarksTheAnsweredMailReplied() throws Exception {
		CMailFrm frm = open();
		write(frm, frm.btnF2, "質問", "科目は？");
		// F5 replies to the selected mail; the reply is expected right after it in the list, with
		// ReplyTo holding the asked mail's ID.
		write(frm, frm.btnF5, "Re:質問", "現金です。");
		SwingUtilities.invokeAndWait(() -> {
			int i = row(frm, "質問");
			CAcMailHeader asked = frm.MyArray.getMailHeader(i);
			assertEquals(CAcMailHeader.REPLIED, asked.getState());
			assertEquals("Re:質問", frm.MyArray.getMailHeader(i + 1).Title);
			assertEquals(asked.MailID, frm.MyArray.getMail(i + 1).ReplyTo);
		});
		assertEquals(CMailRec.REPLIED, onServer(frm.MyArray.getMailHeader(row(frm, "質問")).MailID).getState());
	}

	@Test(timeout = 30000)
	public void deleteRemovesTheSelectedMail() throws Exception {
		CMailFrm frm = open();
		write(frm, frm.btnF2, "不要", "消します。");
		// The ID is read before deleting, since the row lookup returns -1 once the mail is gone.
		long id = frm.MyArray.getMailHeader(row(frm, "不要")).MailID;
		// 一覧で F3
		SwingUtilities.invokeAndWait(() -> frm.tblMail.dispatchEvent(new KeyEvent(frm.tblMail, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED)));
		SwingUtilities.invokeAndWait(() -> assertEquals(-1, row(frm, "不要")));
		assertEquals(CMailRec.DELETE, onServer(id).getState());

		// 開き直しても出てこない
		SwingUtilities.invokeAndWait(() -> frm.btnF12.doClick(0));
		waitFor(() -> !Menu.isPGActive());
		CMailFrm again = open();
		SwingUtilities.invokeAndWait(() -> assertEquals(-1, row(again, "不要")));
	}

	/**
	 * First showing window of the class, or null.
	 */
	private static Window showing(Class<?> cls) {
		for (Window w : Window.getWindows()) {
			if (cls.isInstance(w) && w.isShowing()) return w;
		}
		return null;
	}

	/**
	 * Polls every 50 ms with no limit; each test's timeout ends a wait that never succeeds.
	 */
	private static void waitFor(Callable<Boolean> cond) throws Exception {
		while (!cond.call()) Thread.sleep(50);
	}

	/** メッセージボックスを最初のボタン（OK）で閉じる */
	private static void answerMessages() {
		// Every 50 ms, any showing dialog that holds a JOptionPane gets its first button clicked;
		// no dialog is remembered, so one still showing on the next pass is clicked again. A
		// failed click ends the thread through a RuntimeException, and as a daemon it never keeps
		// the JVM alive.
		Answerer = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane p = find(((JDialog) w).getContentPane(), JOptionPane.class);
						AbstractButton ok = find(((JDialog) w).getContentPane(), AbstractButton.class);
						if (p != null && ok != null) {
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
		Answerer.setDaemon(true);
		Answerer.start();
	}

	/**
	 * Depth-first search of the children, checking each child before descending into it; the
	 * container itself is not checked.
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
