/*
 * Reuses the login, menu, event-thread and window helpers of CShinkiKigyoFrmTest, then opens M010
 * and M040 through the menu. Each test first writes its own accounts with kamoku, which finds the
 * account group by name, writes the account through the master table and clears CRefTables so that
 * the screens read it. The M040 test also writes a slip against the new accounts, presses display
 * and answers the period dialog from a helper thread. It ends by checking that
 * CShinkiKigyoFrmTest.Messages is empty.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuGrpRec;
import AcData.CKessanItem;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.IEjbTrgTable;
import AcData.MstRec.CKamokuMst;

import CalsaNix.CEjbAcCreater;

import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.IEjbMstTable;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 新規企業（サーバの代わり stubs/ が渡す決算書・キャッシュフロー項目）の上で、決算書マスタ登録（M010）と
 * キャッシュフロー計算書調整（M040）を表示する。画面はメニューの起動処理で開く。
 */
public class CKessanShokiFrmTest {

	/** 新規企業にログインしてメニューを用意する（CShinkiKigyoFrmTest と同じ） */
	@BeforeClass
	public static void login() throws Exception {
		CShinkiKigyoFrmTest.login();
	}

	@AfterClass
	public static void closeAll() throws Exception {
		CShinkiKigyoFrmTest.closeAll();
	}

	/**
	 * Thin wrappers, so the tests call the shared helpers without naming CShinkiKigyoFrmTest.
	 */
	private static void edt(CShinkiKigyoFrmTest.ThrowingRunnable r) throws Exception {
		CShinkiKigyoFrmTest.edt(r);
	}

	private static <T extends Window> T open(String cls, Class<T> type) throws Exception {
		return CShinkiKigyoFrmTest.open(cls, type);
	}

	/** 科目を書く（マスタ表へのクライアントの書込み）。科目グループはその名前で、貸方のキャッシュフロー項目を持つ。 */
	private static String kamoku(String name, String grpName, String taishaku, String cashFlowKashi) throws Exception {
		// The group is matched on HyojiMeisho; when several groups match the last one wins, and
		// when none matches grpID stays null.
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
		// The account type is the group's SumType, so it agrees with the group the account is put
		// in.
		m.KamokuType = ((CKamokuGrpRec) grps.get(grpID)).SumType;
		m.Taishaku = taishaku;
		m.CashFlowKashiID = cashFlowKashi;
		String id = mst.writeRec(h, m);
		// Cleared after writing, so the next CRefTables read, by a screen or by the next kamoku
		// call, includes the new account.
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
			// The entry found by system code 3 must read 資産の部, the 流動資産 item among the sub-items
			// for 3 must list the new cash account, and head record 6 must read 純資産の部.
			int shisan = model.getIndexBySystemCD(3);
			assertEquals("資産の部", String.valueOf(model.getElementAt(shisan)));
			CKessanItem ryudo = null;
			for (Object o : frm.MyArrayMgr.getSubArray(3, false)) {
				if ("流動資産".equals(((CKessanItem) o).Text)) ryudo = (CKessanItem) o;
			}
			// If no item is named 流動資産, ryudo stays null and this line throws.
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
		// The slip is dated the first day of the current period and debits 小口現金 and credits 売上高
		// with 1200 each.
		CDenpyoRec den = new CDenpyoRec(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu());
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = shiwake(genkin, 1200);
		line.Kashikata = shiwake(uriage, 1200);
		den.Meisai.add(line);
		trg.writeRec(den);
		CMstCashFlowAdjustFrm frm = open("JaldeLor.CMstCashFlowAdjustFrm", CMstCashFlowAdjustFrm.class);
		// The period dialog that display brings up is answered from this separate thread, which
		// polls up to 100 times at 50 ms and presses btnKensaku through invokeLater.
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
		// join returns whether the helper clicked or gave up after 100 polls.
		ok.join();
		edt(() -> {
			assertEquals("営業収入", frm.txtseimeisho[0].getText());
			// Row 0 is 営業収入 with 1200, the credit amount of the slip, because 売上高 was written with
			// cash-flow credit item 101; row 1 is the next item.
			assertEquals(1200, frm.txtcalckingaku[0].getLong());
			assertEquals("原材料又は商品の仕入れによる支出", frm.txtseimeisho[1].getText());
			frm.dispose();
		});
		// The list belongs to CShinkiKigyoFrmTest and is locked while read; the assert message
		// prints any entries found.
		synchronized (CShinkiKigyoFrmTest.Messages) {
			assertTrue(CShinkiKigyoFrmTest.Messages.toString(), CShinkiKigyoFrmTest.Messages.isEmpty());
		}
	}

	private static CShiwake shiwake(String kamokuID, long kingaku) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamokuID;
		// Both the amount and the tax-exclusive amount are set to the same value.
		s.Kingaku = s.ZeinukiKingaku = kingaku;
		return s;
	}
}
