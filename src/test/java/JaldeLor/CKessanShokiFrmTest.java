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
import AcData.CKessanItem;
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
 * 新規企業（サーバの代わり stubs/ が渡す決算書・キャッシュフロー項目）の上で、決算書マスタ登録（M010）と
 * キャッシュフロー計算書調整（M040）を表示する。画面はメニューの起動処理で開く。
 */
public class CKessanShokiFrmTest {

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

		/** 画面を開く前に参照表を新しくする（PrineMex.CPrineMexFrm と同じ） */
		protected void beforeShowFrm() throws CAcException {
			CRefTables.Refresh();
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

	/** 科目を書く（マスタ表へのクライアントの書込み）。科目グループはその名前で、貸方のキャッシュフロー項目を持つ。 */
	private static String kamoku(String name, String grpName, String taishaku, String cashFlowKashi) throws Exception {
		String grpID = null;
		CRefArray grps = CRefTables.getKamokuGrp();
		for (int i = 0; i < grps.size(); i++) {
			if (grpName.equals(((CKamokuGrpRec) grps.get(i)).HyojiMeisho)) grpID = grps.get(i).ID;
		}
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, 0);
		mst.connect(CLoginInfo.getLoginInfo());
		int h = mst.openMst(CAcDataConstant.KAMOKU);
		CKamokuMst m = new CKamokuMst();
		m.HyojiMeisho = m.SeishikiMeisho = name;
		m.KamokuGrpID = grpID;
		m.KamokuType = ((CKamokuGrpRec) grps.get(grpID)).SumType;
		m.Taishaku = taishaku;
		m.CashFlowKashiID = cashFlowKashi;
		String id = mst.writeRec(h, m);
		CRefTables.clearAllArray();
		return id;
	}

	/** 決算書マスタ登録（M010）：表示すると、表の一覧に貸借対照表の資産の部があり、その流動資産が新しい科目を持つ */
	@Test(timeout = 60000)
	public void statementShowsItsBalanceSheetWithNewAccounts() throws Exception {
		String genkin = kamoku("現金", "流動資産", "0", null);
		CMstKessanFrm frm = open("JaldeLor.CMstKessanFrm", CMstKessanFrm.class);
		edt(() -> frm.btnHyoji.doClick(0));	// 表示
		edt(() -> {
			CMstKessanFrm.CAcOoMidashiComboModel model = (CMstKessanFrm.CAcOoMidashiComboModel) frm.cmbOoMidashi.getModel();
			int shisan = model.getIndexBySystemCD(3);
			assertEquals("資産の部", String.valueOf(model.getElementAt(shisan)));
			CKessanItem ryudo = null;
			for (Object o : frm.MyArrayMgr.getSubArray(3, false)) {
				if ("流動資産".equals(((CKessanItem) o).Text)) ryudo = (CKessanItem) o;
			}
			assertTrue(ryudo.kamokuList.contains(CRefTables.getKamoku().get(genkin)));
			assertEquals("純資産の部", frm.MyArrayMgr.getHeadRec(6).Text);
			frm.dispose();
		});
	}

	/** キャッシュフロー計算書調整（M040）：通期を表示すると、項目ごとの行が出て、計算金額は仕訳の貸方の額 */
	@Test(timeout = 60000)
	public void cashFlowAdjustmentShowsOneRowPerItem() throws Exception {
		String uriage = kamoku("売上高", "売上高", "1", "101");
		String genkin = kamoku("小口現金", "流動資産", "0", null);
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		CDenpyoRec den = new CDenpyoRec(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu());
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = shiwake(genkin, 1200);
		line.Kashikata = shiwake(uriage, 1200);
		den.Meisai.add(line);
		trg.writeRec(den);
		CMstCashFlowAdjustFrm frm = open("JaldeLor.CMstCashFlowAdjustFrm", CMstCashFlowAdjustFrm.class);
		Thread ok = new Thread(() -> {
			// 表示条件（通期）を OK(F5)
			for (int i = 0; i < 100; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof CTsukiKikanShiteiDlg && w.isShowing()) {
						SwingUtilities.invokeLater(() -> ((CTsukiKikanShiteiDlg) w).btnKensaku.doClick(0));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		ok.start();
		edt(() -> frm.btnHyoji.doClick(0));	// 表示
		ok.join();
		edt(() -> {
			assertEquals("営業収入", frm.txtseimeisho[0].getText());
			assertEquals(1200, frm.txtcalckingaku[0].getLong());
			assertEquals("原材料又は商品の仕入れによる支出", frm.txtseimeisho[1].getText());
			frm.dispose();
		});
		synchronized (Messages) {
			assertTrue(Messages.toString(), Messages.isEmpty());
		}
	}

	private static CShiwake shiwake(String kamokuID, long kingaku) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamokuID;
		s.Kingaku = s.ZeinukiKingaku = kingaku;
		return s;
	}
}
