/*
 * Starts the HTTP servlet on a free port, points CUrlInfo at it by reflection, logs in, connects a
 * company and registers a small menu, so runPgWithParameters launches M020 as the menu does. close
 * starts a daemon thread that waits for a dialog class and runs an action on it on the event
 * thread; it is armed before the click that opens the dialog. The test answers the period dialog
 * and opens the 株主資本等変動計算書設定 window. It then checks that F9 opens the e-Tax dialog for 変動事由.
 */
package JaldeLor;

import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CRefTables;
import CalsaNix.CEjbAcCreater;
import CmData.CAcProgramInfo;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmSvr.CHttpServlet;
import PrineMex.CPrineMexFrm;
import SelviTor.CSelviTorFrm;
import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.PropertyResourceBundle;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 決算書印刷マスタ（M020）をメニューの起動処理で開き、新しい企業の今期の通期を表示して
 * 株主資本等変動計算書設定を開く：決算注記にはその期の決算書項目が付いて届き、
 * 画面の e-Tax（F9、変動事由の e-Tax 設定）まで進める。
 */
public class CMstKessanInsatuShihonTest {

	/** メニュー（リンクした画面はメニューが覚える） */
	static class CMenu extends CPrineMexFrm {
		/**
		 * Holds the login info and program info for programs launched from this menu.
		 */
		CMenu(CLoginInfo info) {
			LoginInfo = info;
			CPgInfo = CAcProgramInfo.getAcProgramInfo();
		}
	}

	@Test(timeout = 60000)
	public void shihonSetteiOpensFromThePrintMaster() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the server URL.
		HttpServer server = CHttpServlet.start(0);
		// The static Info bundle is replaced by reflection so URL lookups point at the local
		// server, with HelpUrl and svfClientHolder empty.
		Field url = CUrlInfo.class.getDeclaredField("Info");
		url.setAccessible(true);
		url.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo a = new CLoginInfo();
		a.CorporateID = "0001";
		a.OperatorID = "0001";
		a.Password = "pass";
		CLoginInfo info = login.login(a);
		// The connected corporation is the logged-in one; branch, database number and schema are
		// filled after connectKg returns.
		info.ConnCorpID = info.CorporateID;
		CLoginInfo.setLoginInfo(info);
		CAppInfo app = (CAppInfo) login.connectKg(info);
		info.ConnBranchID = "0000";
		info.DBNo = app.DBNo;
		info.Schema = app.Schema;
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		// 今期は法人税電子申告（達人）を使う（年度別会計マスタの設定）：e-Tax の設定ができる
		app.AcNendoInfo.getCurrentNendo().HoujinDenshiShinkoku = CAcDataConstant.HOUJINDENSHI_TATUJIN;
		CRefTables.Refresh();
		CPrineMexFrm menu = new CMenu(info);
		CSelviTorFrm.setPrineMex(menu);
		CSelviTorFrm.setEjbLogin(login);

		SwingUtilities.invokeAndWait(() -> menu.runPgWithParameters("JaldeLor.CMstKessanInsatuFrm", null, null, menu));
		CMstKessanInsatuFrm frm = find(CMstKessanInsatuFrm.class);
		// 表示：期間指定（今期の通期）を OK
		close(CTsukiKikanShiteiDlg.class, d -> d.btnKensaku.doClick(0));
		// The helper started above is already waiting when this click opens the period dialog.
		SwingUtilities.invokeAndWait(() -> frm.btnHyoji.doClick(0));
		SwingUtilities.invokeAndWait(() -> frm.btnShobunKeisanSettei.doClick(0));
		CMstKessanInsatuShihonFrm shihon = null;
		// Polls every 50 ms for up to 100 tries for the settings window.
		for (int i = 0; i < 100 && (shihon = find(CMstKessanInsatuShihonFrm.class)) == null; i++) Thread.sleep(50);
		assertTrue(shihon != null);
		final CMstKessanInsatuShihonFrm f = shihon;
		// e-Tax（F9）：変動事由の e-Tax 設定が開く（キャンセルで閉じる）
		final boolean[] shown = {false};
		// Armed before F9 so the dialog is cancelled once it shows; the one-element array lets the
		// lambda record that it appeared.
		close(CHendoJiyuEtaxSetteiDlg.class, d -> {
			shown[0] = true;
			d.btnCancel.doClick(0);
		});
		SwingUtilities.invokeAndWait(() -> f.btnF9_actionPerformed(null));
		assertTrue(shown[0]);
	}

	/** 開いたダイアログを一つ、見えたところで action で閉じる */
	private static <T extends Window> void close(Class<T> cls, Consumer<T> action) {
		// Polls every 50 ms without a limit; the thread is a daemon and the test's timeout bounds
		// the wait.
		Thread t = new Thread(() -> {
			try {
				T dlg;
				while ((dlg = find(cls)) == null) Thread.sleep(50);
				final T d = dlg;
				// The action runs on the event thread, where Swing components are used.
				SwingUtilities.invokeLater(() -> action.accept(d));
			} catch (InterruptedException e) {
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static <T extends Window> T find(Class<T> cls) {
		for (Window w : Window.getWindows()) {
			if (cls.isInstance(w) && w.isShowing()) return cls.cast(w);
		}
		return null;
	}
}
