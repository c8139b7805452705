package SyreLia;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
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

/**
 * The entry screens' surroundings as the program sets them up: the server stand-in on a free
 * localhost port, a signed-in and connected company, the menu frame, and two accounts
 * (現金 on the debit side, 売上高 on the credit side). Message boxes are answered with OK.
 */
class StandIn {

	static CKamokuRec Genkin;
	static CKamokuRec Uriage;
	static CDateRec Kishu;
	private static HttpServer Server;

	static synchronized void connect() throws Exception {
		if (Server != null) return;
		// Port 0 lets the system choose a free port, which is read back from the server address
		// for the URL below.
		Server = CHttpServlet.start(0);
		// The private static Info field of CUrlInfo is replaced through reflection with a bundle
		// pointing ServerUrl at the local port, with HelpUrl and svfClientHolder empty.
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));

		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		// login returns the login record used from here on; ConnCorpID and DBNo are filled into it
		// from the responses before it is registered.
		li = login.login(li);
		li.ConnCorpID = li.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(li);
		li.DBNo = app.DBNo;
		if (app.InputRestrict == null) {
			// 担当者の入力制限なし（サーバの接続応答に含まれないとき）
			app.InputRestrict = new CInputRestrict();
		}
		// The login, application and fiscal-year info must be registered in this order before the
		// menu is created and before getCurrentNendo is read below.
		CLoginInfo.setLoginInfo(li);
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		// Dates are handled in western years, not wareki.
		CDateRec.setWarekiMode(false);
		// 入力画面はメニューから開かれる
		CPrineMexFrm.setPrineMex(new CPrineMexFrm());
		Kishu = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu();

		// The master table client connects with the same login record, so accounts are written
		// into the connected company's database.
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
		mst.connect(li);
		int h = mst.openMst(CAcDataConstant.KAMOKU);
		// writeRec returns the new record's ID, which is then used to fetch the account from
		// CRefTables.
		String genkinID = mst.writeRec(h, kamoku("現金", "0"));
		String uriageID = mst.writeRec(h, kamoku("売上高", "1"));
		Genkin = (CKamokuRec) CRefTables.getKamoku().get(genkinID);
		Uriage = (CKamokuRec) CRefTables.getKamoku().get(uriageID);
	}

	/**
	 * Builds an account master with ID "N" plus the name, the name as display name, the given
	 * debit ("0") or credit ("1") side and account type "1".
	 */
	private static CKamokuMst kamoku(String name, String taishaku) {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + name;
		m.HyojiMeisho = name;
		m.Taishaku = taishaku;
		m.KamokuType = "1";
		return m;
	}

	/** Runs a screen command on the event thread, answering every message box with OK; returns their texts. */
	static List<String> answerOK(final Runnable command) throws Exception {
		// Dialog texts are collected under a lock because the closer thread adds them while the
		// caller waits; done tells that thread to stop polling.
		final List<String> shown = new ArrayList<String>();
		final boolean[] done = {false};
		Thread closer = new Thread() {
			public void run() {
				// seen keeps a dialog from being clicked again while it is still closing.
				List<Window> seen = new ArrayList<Window>();
				while (!done[0]) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && !seen.contains(w)) {
							final AbstractButton ok = findButton(w, "OK");
							// A dialog without an OK button is skipped without being marked seen,
							// so it is checked again on the next 50 ms pass.
							if (ok == null) continue;
							seen.add(w);
							StringBuilder sb = new StringBuilder();
							collectText(w, sb);
							synchronized (shown) {
								shown.add(sb.toString());
							}
							// The click is queued with invokeLater because the event thread is
							// busy inside the command, running the modal dialog's loop.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									ok.doClick();
								}
							});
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
		closer.start();
		try {
			SwingUtilities.invokeAndWait(command);
		} finally {
			// Stopping and joining the closer thread before returning means no text is added to
			// the list after the caller gets it.
			done[0] = true;
			closer.join();
		}
		return shown;
	}

	/**
	 * Depth-first, appends the text of each label and text component with no separator.
	 */
	private static void collectText(Component c, StringBuilder sb) {
		if (c instanceof JLabel) sb.append(((JLabel) c).getText());
		else if (c instanceof JTextComponent) sb.append(((JTextComponent) c).getText());
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) collectText(child, sb);
		}
	}

	/**
	 * Depth-first, returns the first button whose text equals the given text, including the
	 * component itself, or null.
	 */
	private static AbstractButton findButton(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				AbstractButton b = findButton(child, text);
				if (b != null) return b;
			}
		}
		return null;
	}
}
