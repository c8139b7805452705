package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CBumonMst;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CLoginInfo;
import CmData.CRefRec;

import ValmeTor.ScreenSession;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;

import org.junit.Test;

/**
 * 合計残高試算表 (R010) as the menu opens it, on a company with two departments, each with its
 * opening balance (部門別科目期首残高) and a slip: with one department chosen in its display dialog
 * the figures are that department's only.
 */
public class CGokeiZanShisanHyo2FrmBumonSumTest {

	private static String bumon(String name, String patternID) throws Exception {
		CBumonMst b = new CBumonMst();
		b.NumberKey = name.equals("営業") ? "10" : "20";
		b.HyojiMeisho = b.SeishikiMeisho = name;
		String id = ScreenSession.write(CAcDataConstant.BUMON, null, b);
		CBumonGrpMst leaf = new CBumonGrpMst();	// 部門構成：パターンのルートの下の入力部門
		leaf.ID = "N" + name;
		leaf.PatternID = leaf.ParentID = patternID;
		leaf.NodeType = 2;
		leaf.BumonID = id;
		leaf.HyojiMeisho = leaf.SeishikiMeisho = name;
		leaf.Status = CAcRec.NEW;
		ScreenSession.write(CAcDataConstant.BUMONGRP, null, leaf);
		return id;
	}

	/** 期首残高（部門がなければ科目期首残高、あれば部門別科目期首残高）と、その部門の一行の伝票 */
	private static void kishuAndSlip(String kamoku, String aite, String bumonID, long zandaka, long kingaku) throws Exception {
		CAcNendo kon = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CKamokuzandakaRec z = new CKamokuzandakaRec(kamoku, null, bumonID, zandaka, true);
		z.Status = CAcRec.NEW;
		ScreenSession.write(bumonID == null ? CAcDataConstant.KAMOKUZANDAKA : CAcDataConstant.BUMONKAMOKUZANDAKA, String.valueOf(kon.KiNo), z);
		if (kingaku == 0) return;
		CDenpyoRec den = new CDenpyoRec(kon.getKishu());
		den.DenDate = kon.getKishu();
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = new CShiwake();
		line.Kashikata = new CShiwake();
		line.Karikata.KamokuID = kamoku;
		line.Kashikata.KamokuID = aite;
		for (CShiwake s : new CShiwake[]{line.Karikata, line.Kashikata}) {
			s.Kingaku = s.ZeinukiKingaku = kingaku;
			s.BumonID = bumonID;
		}
		den.Meisai.add(line);
		den.Status = CAcRec.NEW;
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		trg.writeRec(den);
	}

	@Test(timeout = 60000)
	public void oneDepartmentShowsItsOwnFigures() throws Exception {
		ScreenSession.connect();
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		String pattern = CRefTables.getPattern().get(0).ID;
		String eigyo = bumon("営業", pattern);
		String seizo = bumon("製造", pattern);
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
		ScreenSession.onScreen(() -> {
			joken.chkBumonTre.doClick();
			JTree tree = joken.treBumon;
			tree.expandRow(0);
			for (int r = 0; r < tree.getRowCount(); r++) {
				Object node = tree.getPathForRow(r).getLastPathComponent();
				if (node instanceof CRefRec && "営業".equals(((CRefRec) node).HyojiMeisho)) tree.setSelectionRow(r);
			}
			joken.btnKensaku.doClick();
		});
		for (int i = 0; i < 100 && frm.lblHead2.getText().length() == 0; i++) Thread.sleep(50);
		ScreenSession.onScreen(() -> {
			try {
				rows.putAll(rows(frm));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		ScreenSession.close(frm);
		assertTrue(frm.lblHead2.getText(), frm.lblHead2.getText().endsWith("営業"));
		assertEquals(rows.toString(), Long.valueOf(61000), rows.get("現金"));
	}
}
