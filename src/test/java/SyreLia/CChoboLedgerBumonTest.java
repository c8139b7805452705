/*
 * Sets up departments and accounts through the helpers of CGokeiZanShisanHyo2FrmShinkiKigyoTest,
 * then writes ledger lines or slips. It reads the results back either as totals from the trial
 * balance screen R010, or by opening 総勘定元帳 from R010 or R020 and checking its header and balances.
 * The report screens open the ledger frame themselves, so motocho finds it among the showing
 * windows. When a ledger is opened, the message list that ScreenSession.onScreen returns must stay
 * empty.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static SyreLia.CChoboFrmTest.confirm;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * 現金出納帳入力 as the menu opens it with the department 営業 in its header, on a new company of the
 * stand-in whose accounts all take departments: a sale and an expense entered there give 営業 to the
 * counter accounts too, so 合計残高試算表 (R010) for 営業 shows them and their tax. R010 shown with
 * no partner chosen opens, from an account that takes partners, 総勘定元帳 of all partners (取引先 全て);
 * 月次残高推移表 (R020) shown with a partner opens that partner's.
 */
public class CChoboLedgerBumonTest {

	/** 部門を持つ科目 */
	static CKamokuRec kamoku(String name, String taishaku, String grpID, String zeiKbnID) throws Exception {
		// The final true gives the account departments. The helper returns only the id, and the
		// record is read from the table the helper reloaded.
		String id = CGokeiZanShisanHyo2FrmShinkiKigyoTest.kamoku(name, taishaku, grpID, zeiKbnID, true);
		return (CKamokuRec) CRefTables.getKamoku().get(id);	// 科目を作って読み直した表から
	}

	/** 試算表の F6 で開いた総勘定元帳 */
	static CChoboFrm motocho() {
		// Keeps the last showing 総勘定元帳 window, or null if none is showing; a ledger disposed
		// earlier is passed over by the isShowing check.
		CChoboFrm moto = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof CChoboSoukanjoMotoFrm && w.isShowing()) moto = (CChoboFrm) w;
		}
		return moto;
	}

	@Test(timeout = 60000)
	public void counterAccountsTakeTheHeaderDepartment() throws Exception {
		ScreenSession.connect();
		// Every year gets department management and 課税事業者 before any department or account is
		// written.
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) {
			((CAcNendo) nendo).BumonKanri = true;
			((CAcNendo) nendo).KazeiKbn = 1;	// 課税事業者
		}
		// Only the id of 営業 is kept; 製造 is created as well but no line uses it.
		final String eigyo = bumon("営業", "10");
		bumon("製造", "20");
		final CKamokuRec genkin = kamoku("現金", "0", "1200", zeiKbn(-1));
		final CKamokuRec[] aite = {kamoku("売上高", "1", "6625", zeiKbn(10)), kamoku("消耗品費", "0", "6630", zeiKbn(50))};

		// 見出し：現金、部門 営業。売上 11,000 と 消耗品 2,200 を入力して登録
		final CChoboFrm frm = ScreenSession.open("SyreLia.CChoboGenkinSuitochoFrm");
		ScreenSession.onScreen(() -> {
			frm.settxtHeaderKamoku(genkin);
			frm.setHeaderHojoBumonToriEnabled(genkin, null);
			frm.settxtHeaderBumon((CBumonRec) CRefTables.getInpBumon().get(eigyo));
			frm.dispData(3, null);
			// Row 0 is a sale of 11,000 in the in column against 売上高; row 1 is an expense of 2,200
			// in the out column against 消耗品費.
			for (int i = 0; i < 2; i++) {
				frm.txtdendt[i].setText(ScreenSession.Kishu.format());
				confirm(frm, frm.txtdendt, i);
				frm.txtaitekamoku[i].setRefRec(aite[i]);
				confirm(frm, frm.txtaitekamoku, i);
				(i == 0 ? frm.txtnyukin : frm.txtshukkin)[i].setLong(i == 0 ? 11000 : 2200);
				confirm(frm, i == 0 ? frm.txtnyukin : frm.txtshukkin, i);
			}
			frm.btnF8_actionPerformed(null);
		});
		ScreenSession.close(frm);

		// 合計残高試算表：表示の条件で部門の 営業 を選び、貸借対照表と損益計算書の行を読む
		final CGokeiZanShisanHyo2Frm r010 = ScreenSession.open("SyreLia.CGokeiZanShisanHyo2Frm");
		final CGokeiZanShisanHyo2Dlg joken = jokenDlg(r010);
		// radZeinuki is clicked before the department is chosen, so both come from the same
		// condition dialog.
		ScreenSession.onScreen(() -> joken.radZeinuki.doClick());
		hyojiBumon(r010, joken, "営業");
		final Map<String, Long> rows = new HashMap<String, Long>();
		ScreenSession.onScreen(() -> {
			try {
				rows.putAll(rows(r010));
				// Selecting the second page title and calling tgbPageTitle_entered switches the
				// report page, and those rows are merged into the same map.
				r010.GroupPageTitle.setSelected(r010.tgbPageTitle2);
				call(r010, "tgbPageTitle_entered", null, null);
				rows.putAll(rows(r010));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		ScreenSession.close(r010);
		// Cash is 11,000 − 2,200 = 8,800. 売上高 10,476 plus 仮受金 524 make the 11,000 sale, and 消耗品費
		// 2,095 plus 仮払金 105 make the 2,200 expense, so all four reached 営業.
		assertEquals(rows.toString(), Long.valueOf(8800), rows.get("現金"));
		assertEquals(rows.toString(), Long.valueOf(10476), rows.get("売上高"));
		assertEquals(Long.valueOf(524), rows.get("仮受金"));
		assertEquals(Long.valueOf(2095), rows.get("消耗品費"));
		assertEquals(Long.valueOf(105), rows.get("仮払金"));
	}

	@Test(timeout = 60000)
	public void generalLedgerFromTheTrialBalanceWithoutAPartnerShowsAllPartners() throws Exception {
		ScreenSession.connect();
		// 売掛金（期首 15,000）に CustA 3,000、CustB 7,000、CustA 2,000 の売上
		CChoboLedgerLinesTest.torihikiZanUrikake();

		// R010 を期首の月から取引先なしで表示し、売掛金の行で元帳へ（科目名を押す：F6 と同じ）
		final CGokeiZanShisanHyo2Frm r010 = ScreenSession.open("SyreLia.CGokeiZanShisanHyo2Frm");
		final CGokeiZanShisanHyo2Dlg joken = jokenDlg(r010);
		ScreenSession.onScreen(() -> {
			// The start month is the month of Kishu, as getGatsudo reports it.
			joken.txtSttdenmm.setText(String.valueOf(CAcNendoInfo.getAcNendoInfo().getGatsudo(ScreenSession.Kishu)));
			joken.btnKensaku.doClick();
		});
		// Waits up to 100 × 50 ms, and treats text in lblHead2 as the report being shown.
		for (int i = 0; i < 100 && r010.lblHead2.getText().length() == 0; i++) Thread.sleep(50);
		List<String> msgs = ScreenSession.onScreen(() -> {
			for (int i = 0; i < r010.MaxMeisai; i++) {
				// Clicking the 売掛金 name button opens 総勘定元帳, as F6 does.
				if ("売掛金".equals(r010.btnkamoku[i].getText().trim())) r010.btnkamoku[i].doClick();
			}
		});
		assertTrue(msgs.toString(), msgs.isEmpty());
		final CChoboFrm frm = motocho();
		assertEquals("全て", frm.txtHeaderTorihiki.getText());
		// Row 2 holds 15,000 + 3,000 + 7,000 + 2,000 = 27,000, so the lines of both partners are
		// in.
		assertEquals(27000L, frm.txtzandaka[2].getLong());	// 科目の期首残高から、二つの取引先の行
		// 打った行は取引先なし（「全て」を行に持たせない）
		ScreenSession.onScreen(() -> {
			frm.txtdendt[3].setText(ScreenSession.Kishu.format());
			confirm(frm, frm.txtdendt, 3);
		});
		// The record of the typed line must carry no BzTorihikiID, even though the header shows
		// 全て.
		assertNull(frm.MyArray.get(frm.MyArray.getMaxIndex() - 2).Ji.BzTorihikiID);
		ScreenSession.onScreen(() -> frm.dispose());
		ScreenSession.close(r010);
	}

	@Test(timeout = 60000)
	public void generalLedgerFromTheMonthlyBalancesWithAPartnerShowsThatPartner() throws Exception {
		ScreenSession.connect();
		// Only CustA, the first of the returned pair, is used.
		final CBzTorihikisakiRec custA = CChoboLedgerLinesTest.torihikiZanUrikake()[0];

		// R020 を期首の月から CustA で表示し、売掛金の科目名で F6
		final CGetujiZanSuiiHyoFrm r020 = ScreenSession.open("SyreLia.CGetujiZanSuiiHyoFrm");
		final CGetujiZanSuiiHyoDlg joken = ScreenSession.dialog(r020.btnHyoji, CGetujiZanSuiiHyoDlg.class);
		ScreenSession.onScreen(() -> {
			joken.txtSttdenmm.setText(String.valueOf(CAcNendoInfo.getAcNendoInfo().getGatsudo(ScreenSession.Kishu)));
			// chkTorihikiCode is clicked before refTorihiki is given CustA.
			joken.chkTorihikiCode.doClick();
			joken.refTorihiki.setRefRec(custA);
			joken.btnKensaku.doClick();
		});
		// Waits up to five seconds for the first account button to get text.
		for (int i = 0; i < 100 && r020.btnkamoku[0].getText().length() == 0; i++) Thread.sleep(50);
		List<String> msgs = ScreenSession.onScreen(() -> {
			for (int i = 0; i < r020.btnkamoku.length; i++) {
				// Focus goes to the 売掛金 button, so F6 acts on that row.
				if ("売掛金".equals(r020.btnkamoku[i].getText().trim())) r020.pnlFG.fakeFocusGain(r020.btnkamoku[i]);
			}
			r020.btnF6_actionPerformed(null);
		});
		assertTrue(msgs.toString(), msgs.isEmpty());
		final CChoboFrm frm = motocho();
		assertEquals("CustA", frm.txtHeaderTorihiki.getText());
		// CustA's opening 10,000 + 3,000 = 13,000, then + 2,000 = 15,000. CustB's 7,000 does not
		// appear, and row 2 holds no line, so its balance reads 0.
		assertEquals(13000L, frm.txtzandaka[0].getLong());	// CustA の期首残高から CustA の行だけ
		assertEquals(15000L, frm.txtzandaka[1].getLong());
		assertEquals(0L, frm.txtzandaka[2].getLong());
		ScreenSession.onScreen(() -> frm.dispose());
		ScreenSession.close(r020);
	}
}
