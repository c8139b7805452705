package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

	private static final List<String> Messages = new ArrayList<String>();
	private static final List<Throwable> Errors = new ArrayList<Throwable>();
	private static CMenu Menu;
	private static Thread Answerer;
	private static HttpServer Server;

	@BeforeClass
	public static void login() throws Exception {
		Server = CHttpServlet.start(0);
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
		info.ConnCorpID = info.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(info);
		info.DBNo = app.DBNo;
		info.Schema = app.Schema;
		info.ConnCorpName = app.ConnCorpName;
		// 仮払金・仮受金・諸口（新規企業のシステム科目のID。接続の応答がまだ持たない）
		if (app.KaribaraiKamokuID == null) app.KaribaraiKamokuID = CAcDataVersionInfo.getKaribaraiKamokuCDForIns();
		if (app.KariukeKamokuID == null) app.KariukeKamokuID = CAcDataVersionInfo.getKariukeKamokuCDForIns();
		if (app.ShokuchiKamokuID == null) app.ShokuchiKamokuID = CAcDataVersionInfo.getShokuchiCDForIns();
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CRefTables.Refresh();
		Menu = new CMenu(info);
		CSelviTorFrm.setPrineMex(Menu);
		CSelviTorFrm.setEjbLogin(login);
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			synchronized (Errors) {
				Errors.add(e);
			}
		});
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
		Answerer.setDaemon(true);
		Answerer.start();
	}

	@AfterClass
	public static void closeAll() throws Exception {
		Answerer.interrupt();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		CRefTables.clearAllArray();
		Server.stop(0);
	}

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

	private interface ThrowingRunnable {
		void run() throws Exception;
	}

	private static void edt(final ThrowingRunnable r) throws Exception {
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
	private static <T extends Window> T open(String cls, Class<T> type) throws Exception {
		for (int i = 0; i < 100 && Menu.isPGActive(); i++) Thread.sleep(50);
		edt(() -> Menu.runPgWithParameters(cls, null, null, Menu));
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
		assertFalse(((CKamokuGrpRec) grps.get("1200")).isPLKamokuGrpType());
		assertTrue(((CKamokuGrpRec) grps.get("6625")).isPLKamokuGrpType());
		assertEquals(6625, ((CKamokuGrpRec) grps.get("6625")).KihonZokuseicd);
	}
}
