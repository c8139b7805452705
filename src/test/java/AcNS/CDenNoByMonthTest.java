/*
 * Turns on monthly slip numbering for the current period, then writes four slips in one batch,
 * alternating between the first and second months. Numbers must restart at 1 in each month, and
 * the period reads as used once it holds slips.
 */
package AcNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CDenpyoKey;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CTargetRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKgConfigMst;

import CmData.CAcRec;
import CmData.CDateRec;

import org.junit.Test;

/**
 * 伝票番号形式 月単位（年度別会計マスタ登録）：仕訳入力の登録（CDenpyoArray.update の writeDenpyoRecs）で
 * 伝票番号は期の月ごとに 1 から振られる。伝票のある期は使用中と読まれ、年度別会計マスタ登録は伝票番号形式を
 * 変えさせない。
 */
public class CDenNoByMonthTest {

	/**
	 * The slip is only built here, not saved; it balances 1000 against 1000.
	 */
	private static CDenpyoRec slip(CDateRec date) {
		CDenpyoRec den = new CDenpyoRec(date);
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = ActionSession.shiwake("K1", 1000);
		line.Kashikata = ActionSession.shiwake("K2", 1000);
		den.Meisai.add(line);
		den.Status = CAcRec.NEW;
		return den;
	}

	@Test
	public void twoSlipsInEachOfTwoMonthsAreNumberedByMonth() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		CKgConfigMst cfg = ActionSession.kikan(kon.KiNo);
		cfg.DenNoByMonth = true;
		// UPDATE replaces the stored master; before any slip the period still reads as unused.
		cfg.Status = CAcRec.UPDATE;
		ActionSession.write(CAcDataConstant.KGCONFIG, null, cfg);
		assertFalse(ActionSession.kikan(kon.KiNo).isUsedKonki());

		CDateRec first = kon.getKishu();
		CDateRec second = kon.getGeshoByNo(1);
		CDenpyoKey[] keys = ActionSession.trg().writeDenpyoRecs(
				new CTargetRec[]{slip(first), slip(second), slip(first), slip(second)});
		long[] denNos = new long[keys.length];
		for (int i = 0; i < keys.length; i++) denNos[i] = keys[i].DenNo;
		// Each month counts its own slips in write order: first, second, first, second gives 1, 1,
		// 2, 2.
		assertEquals("[1, 1, 2, 2]", java.util.Arrays.toString(denNos));
		assertTrue(ActionSession.kikan(kon.KiNo).isUsedKonki());
	}
}
