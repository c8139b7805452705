/*
 * Drives two balance screens against an HTTP server started in the same JVM. The class setup logs
 * in through that server, registers two accounts and two trading partners, and reloads the
 * reference tables. Each test then opens its screen by class name, the way the menu does. Dialogs
 * raised while a screen action runs are handled by answer, whose watcher thread records each
 * dialog's text and clicks OK or 閉じる. The static Urikake and Kaikake fields are filled during
 * setup and compared against what the screens resolve or what is read back.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTorihikisakizandakaArray;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CKamokuMst;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

import CmSvr.CHttpServlet;

import PrineMex.CPrineMexFrm;

import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 取引先期首残高（C050）と取引先別残高取込（V040）を、メニューと同じくクラス名から開いて、
 * サーバの代わり（stubs/）相手に操作する。科目は科目マスタ登録が保存するのと同じく有効期間なしの、
 * 取引先を持つ売掛金（130）と買掛金（300）、取引先は 1 と 2。
 */
public class CTorihikisakiZandakaTest {

	static CKamokuRec Urikake;
	static CKamokuRec Kaikake;

	@BeforeClass
	public static void connect() throws Exception {
		HttpServer server = CHttpServlet.start(0);
		// The private Info bundle is replaced by reflection so client URL lookups point at the
		// server just started; the port is read back from the server rather than assumed.
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		// The empty HelpUrl and svfClientHolder entries make getString on those keys return an
		// empty string instead of throwing MissingResourceException.
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		// login returns the record used from here on, so li is reassigned before ConnCorpID is
		// copied from its CorporateID.
		li = login.login(li);
		li.ConnCorpID = li.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(li);
		// The DBNo from connectKg is copied into the login, and the later table connection is
		// created with it.
		li.DBNo = app.DBNo;
		// A missing restriction object is replaced with an empty one, so code reading
		// app.InputRestrict finds an object.
		if (app.InputRestrict == null) app.InputRestrict = new CInputRestrict();
		CLoginInfo.setLoginInfo(li);
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CDateRec.setWarekiMode(false);
		CPrineMexFrm.setPrineMex(new CPrineMexFrm());

		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
		mst.connect(li);
		// writeRec returns the stored record's ID, which later serves as the key into
		// CRefTables.getKamoku().
		int h = mst.openMst(CAcDataConstant.KAMOKU);
		String urikake = mst.writeRec(h, kamoku("130", "売掛金", "0"));
		String kaikake = mst.writeRec(h, kamoku("300", "買掛金", "1"));
		h = mst.openMst(CAcDataConstant.BZTORIHIKISAKI);
		for (String cd : new String[] {"1", "2"}) {
			CBzTorihikisakiMst t = new CBzTorihikisakiMst();
			// Partner IDs get the same N prefix that kamoku gives account IDs.
			t.ID = "N" + cd;
			t.NumberKey = cd;
			t.HyojiMeisho = "取引先" + cd;
			mst.writeRec(h, t);
		}
		// The records were written straight to the server, so the cached reference tables are
		// reloaded before the two accounts are looked up by the returned IDs.
		CRefTables.Refresh();
		Urikake = (CKamokuRec) CRefTables.getKamoku().get(urikake);
		Kaikake = (CKamokuRec) CRefTables.getKamoku().get(kaikake);
	}

	/**
	 * Builds an account master with ID "N" plus the code and HasTorihiki set; taishaku is stored
	 * as given ("0" for 売掛金, "1" for 買掛金).
	 */
	private static CKamokuMst kamoku(String code, String name, String taishaku) {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + code;
		m.NumberKey = code;
		m.HyojiMeisho = name;
		m.Taishaku = taishaku;
		m.KamokuType = "1";
		m.HasTorihiki = true;
		return m;
	}

	/** C050: 科目欄に入り、コードを打って Enter で科目が決まり、表示で取引先がコードとともに並ぶ */
	@Test(timeout = 30000)
	public void headerAccountTakesTypedCode() throws Exception {
		final CMstTorihikisakiZandakaFrm frm = (CMstTorihikisakiZandakaFrm) open("JaldeLor.CMstTorihikisakiZandakaFrm");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					// fakeFocusGain makes the panel treat the header field as focused; the code
					// goes into the document directly, and only Enter is sent as a key event.
					frm.pnlFG.fakeFocusGain(frm.txtHeaderKamoku);
					frm.txtHeaderKamoku.getDocument().insertString(0, "130", null);
					frm.txtHeaderKamoku.dispatchEvent(new KeyEvent(frm.txtHeaderKamoku, KeyEvent.KEY_PRESSED,
							System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// Enter should resolve the typed 130 to the very record the cached table holds for 売掛金.
		assertEquals(Urikake, frm.txtHeaderKamoku.getRefRec());
		// 表示すると、取引先の行はそのコードと名前を見せる
		answer(new Runnable() {
			public void run() {
				frm.btnHyoji.doClick();
			}
		});
		assertEquals("1 取引先1", frm.txttorihikisaki[0].getText());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frm.dispose();
			}
		});
	}

	/** V040: 二行の取引先別残高を取り込み、登録された残高をサーバから読み戻す */
	@Test(timeout = 30000)
	public void importsTwoBalances() throws Exception {
		File csv = File.createTempFile("torizan", ".csv");
		csv.deleteOnExit();
		FileWriter w = new FileWriter(csv);
		// Each row carries the account code, two empty fields, the partner code and the amount,
		// ending in CRLF; the rows map to 130/1/1000 and 300/2/2000, as checked below.
		w.write("130,,,1,1000\r\n300,,,2,2000\r\n");
		w.close();
		final CCnvTorihikisakiZandakaFrm frm = (CCnvTorihikisakiZandakaFrm) open("JaldeLor.CCnvTorihikisakiZandakaFrm");
		frm.txtFileName.setText(csv.getPath());
		List<String> msgs = answer(new Runnable() {
			public void run() {
				frm.btnF8_actionPerformed(null);
			}
		});
		// answer records the confirmation and the result message, so exactly two entries are
		// expected; the list itself is the failure text.
		assertEquals(msgs.toString(), 2, msgs.size()); // 取込みの確認と結果
		assertTrue(msgs.get(1), msgs.get(1).contains("正常に終了"));

		// The balances are read back through a fresh array for the current period's KiNo and
		// looked up by account and partner code, without using the screen's state.
		CTorihikisakizandakaArray back = new CTorihikisakizandakaArray(COperationInfo.getPgID(frm));
		back.initializeMst();
		back.init(17453);
		back.batchRead(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKiNo());
		assertEquals(1000L, back.batchGet(Urikake, null, null, "1").getZandaka());
		assertEquals(2000L, back.batchGet(Kaikake, null, null, "2").getZandaka());
	}

	/** メニューと同じくクラス名から作って表示する */
	private static Window open(final String cls) throws Exception {
		final Window[] w = new Window[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					// A reflective failure is rethrown as a RuntimeException, which invokeAndWait
					// then delivers wrapped in an InvocationTargetException.
					w[0] = (Window) Class.forName(cls).newInstance();
					w[0].show();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return w[0];
	}

	/** 画面の操作を行い、出たメッセージ（OK か 閉じる で閉じる）の文を返す */
	private static List<String> answer(final Runnable command) throws Exception {
		// command runs on the event thread while the watcher polls every 50 ms. Clicks are queued
		// with invokeLater because the event thread is busy inside command, for instance in a
		// modal dialog's nested event loop.
		final List<String> shown = new ArrayList<String>();
		final boolean[] done = {false};
		Thread closer = new Thread() {
			public void run() {
				List<Window> seen = new ArrayList<Window>();
				while (!done[0]) {
					for (Window w : Window.getWindows()) {
						// Non-dialogs, hidden dialogs and dialogs already answered are skipped; a
						// dialog with both buttons gets OK.
						if (!(w instanceof JDialog) || !w.isShowing() || seen.contains(w)) continue;
						AbstractButton b = button(w, "OK");
						if (b == null) b = button(w, "閉じる");
						// A dialog with neither button is left alone and checked again on the next
						// pass.
						if (b == null) continue;
						seen.add(w);
						StringBuilder sb = new StringBuilder();
						text(w, sb);
						// shown is filled on the watcher thread and read by the caller only after
						// join.
						synchronized (shown) {
							shown.add(sb.toString());
						}
						final AbstractButton click = b;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								click.doClick();
							}
						});
					}
					try {
						sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		closer.start();
		try {
			SwingUtilities.invokeAndWait(command);
		} finally {
			// done is set in finally so the watcher stops even when command throws; join
			// guarantees that the returned list is complete.
			done[0] = true;
			closer.join();
		}
		return shown;
	}

	/**
	 * Depth-first, in container order, appending label and text-component text with no separator.
	 */
	private static void text(Component c, StringBuilder sb) {
		if (c instanceof JLabel) sb.append(((JLabel) c).getText());
		else if (c instanceof JTextComponent) sb.append(((JTextComponent) c).getText());
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) text(child, sb);
		}
	}

	/**
	 * Returns the first visible button whose text equals label exactly, or null when there is
	 * none.
	 */
	private static AbstractButton button(Component c, String label) {
		if (c instanceof AbstractButton && c.isVisible() && label.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				AbstractButton b = button(child, label);
				if (b != null) return b;
			}
		}
		return null;
	}
}
