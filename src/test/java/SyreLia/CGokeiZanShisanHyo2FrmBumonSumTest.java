/*
 * Checks that R010 narrows its figures to one department or one partner. The first test switches
 * on department management in every year and creates departments 営業 and 製造 with cash and sales
 * accounts. kishuAndSlip then posts a company-wide opening balance plus a balance and a slip for
 * each department, and R010 is shown for 営業 and its cash row read. The second test chooses the
 * year-start month and the first partner from CChoboLedgerLinesTest's setup. It then reads the
 * four amount columns of the 売掛金 row.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;

import AlnoVel.CAcKingakuText;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CLoginInfo;

import ValmeTor.ScreenSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * 合計残高試算表 (R010) as the menu opens it, on a company with two departments, each with its
 * opening balance (部門別科目期首残高) and a slip: with one department chosen in its display dialog
 * the figures are that department's only; with one partner (取引先) chosen, that partner's.
 */
public class CGokeiZanShisanHyo2FrmBumonSumTest {

	/** 期首残高（部門がなければ科目期首残高、あれば部門別科目期首残高）と、その部門の一行の伝票 */
	private static void kishuAndSlip(String kamoku, String aite, String bumonID, long zandaka, long kingaku) throws Exception {
		CAcNendo kon = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CKamokuzandakaRec z = new CKamokuzandakaRec(kamoku, null, bumonID, zandaka, true);
		z.Status = CAcRec.NEW;
		// Without a department the balance goes to the company-wide opening table, with one to the
		// per-department table; both are keyed by the current year's KiNo as text.
		ScreenSession.write(bumonID == null ? CAcDataConstant.KAMOKUZANDAKA : CAcDataConstant.BUMONKAMOKUZANDAKA, String.valueOf(kon.KiNo), z);
		// A zero amount writes the balance only and posts no slip.
		if (kingaku == 0) return;
		CDenpyoRec den = new CDenpyoRec(kon.getKishu());
		den.DenDate = kon.getKishu();
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = new CShiwake();
		line.Kashikata = new CShiwake();
		line.Karikata.KamokuID = kamoku;
		line.Kashikata.KamokuID = aite;
		// Both sides carry the full amount as net amount and the same department, so the slip has
		// no tax part and belongs to that department on both sides.
		for (CShiwake s : new CShiwake[]{line.Karikata, line.Kashikata}) {
			s.Kingaku = s.ZeinukiKingaku = kingaku;
			s.BumonID = bumonID;
		}
		den.Meisai.add(line);
		den.Status = CAcRec.NEW;
		// The slip is stored through the object the factory returns, connected with the current
		// login before writeRec.
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		trg.writeRec(den);
	}

	@Test(timeout = 60000)
	public void oneDepartmentShowsItsOwnFigures() throws Exception {
		ScreenSession.connect();
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		String eigyo = bumon("営業", "10");
		String seizo = bumon("製造", "20");
		CRefTables.Refresh();
		String genkin = kamoku("現金", "0", "1200", null);
		String uriage = kamoku("売上高", "1", "6625", null);
		kishuAndSlip(genkin, uriage, null, 100000, 0);
		kishuAndSlip(genkin, uriage, eigyo, 60000, 1000);
		kishuAndSlip(genkin, uriage, seizo, 40000, 2000);

		// 表示の条件で部門の 営業 を選ぶ
		final CGokeiZanShisanHyo2Frm frm = ScreenSession.open("SyreLia.CGokeiZanShisanHyo2Frm");
		final CGokeiZanShisanHyo2Dlg joken = jokenDlg(frm);
		final Map<String, Long> rows = new HashMap<String, Long>();
		hyojiBumon(frm, joken, "営業");
		ScreenSession.onScreen(() -> {
			try {
				rows.putAll(rows(frm));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		ScreenSession.close(frm);
		assertTrue(frm.lblHead2.getText(), frm.lblHead2.getText().endsWith("営業"));
		// 61000 is 営業's 60000 opening balance plus the 1000 its slip debits to cash; 製造's 40000
		// and 2000 and the company-wide 100000 must stay out.
		assertEquals(rows.toString(), Long.valueOf(61000), rows.get("現金"));
	}

	@Test(timeout = 60000)
	public void onePartnerShowsItsOwnFigures() throws Exception {
		ScreenSession.connect();
		final CBzTorihikisakiRec custA = CChoboLedgerLinesTest.torihikiZanUrikake()[0];

		// 表示の条件で伝票の月（期首の月）と取引先コードに CustA を選ぶ：売掛金の行は CustA の期首残高・借方・貸方・残高
		final CGokeiZanShisanHyo2Frm frm = ScreenSession.open("SyreLia.CGokeiZanShisanHyo2Frm");
		final CGokeiZanShisanHyo2Dlg joken = jokenDlg(frm);
		final String tsuki = String.valueOf(CAcNendoInfo.getAcNendoInfo().getGatsudo(ScreenSession.Kishu));
		ScreenSession.onScreen(() -> {
			joken.txtSttdenmm.setText(tsuki);
			joken.txtEnddenmm.setText(tsuki);
			joken.chkTorihikiCode.doClick();
			joken.refTorihiki.setRefRec(custA);
			joken.btnKensaku.doClick();
		});
		// Polls up to 100 times at 50 ms, about 5 seconds, until the display has filled the
		// header.
		for (int i = 0; i < 100 && frm.lblHead2.getText().length() == 0; i++) Thread.sleep(50);
		final List<Long> row = new ArrayList<Long>();
		ScreenSession.onScreen(() -> {
			for (int i = 0; i < frm.MaxMeisai; i++) {
				if (!"売掛金".equals(frm.btnkamoku[i].getText().trim())) continue;
				// Columns are read in order 1 to 4; the expected row is opening balance, debit,
				// credit and balance, and 10000 + 5000 − 0 gives the 15000 balance.
				for (CAcKingakuText[] col : new CAcKingakuText[][]{frm.txtkingaku1, frm.txtkingaku2, frm.txtkingaku3, frm.txtkingaku4}) row.add(col[i].getLong());
			}
		});
		ScreenSession.close(frm);
		assertTrue(frm.lblHead2.getText(), frm.lblHead2.getText().endsWith("CustA"));
		assertEquals(Arrays.asList(10000L, 5000L, 0L, 15000L), row);
	}
}
