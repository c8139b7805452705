/*
 * Writes two cash sales slips with a tax class on the credit side and runs the consumption tax
 * summary. One record must come back per account and tax class pair, holding the sums of net
 * amount and tax.
 */
package AcNS;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CActShohizeiShukeiHyoCom;
import AcData.CActShohizeiShukeiHyoInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShohizeiShukeiRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CZeiKbnMst;

import CmData.CAcRec;

import org.junit.Test;

/** 消費税集計表（R030）：仕訳を科目・税区分ごとに税抜金額と消費税額で集計する */
public class CShohizeiShukeiTest {

	@Test
	public void linesAreSummedByAccountAndTaxClass() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		String genkin = ActionSession.kamoku("現金", "0", "1");
		String uriage = ActionSession.kamoku("売上高", "1", "4");
		CZeiKbnMst zei = new CZeiKbnMst();
		zei.HyojiMeisho = "課税売上";
		zei.Status = CAcRec.NEW;
		// The new tax class's ID comes back from the write and is set on each credit side.
		String zeiID = ActionSession.write(CAcDataConstant.ZEIKBN, null, zei);
		for (int i = 1; i <= 2; i++) {
			CDenpyoRec den = new CDenpyoRec(kon.getKishu());
			den.DenDate = kon.getKishu();
			CDenpyoLine line = new CDenpyoLine();
			// For i = 1 and 2: gross 1100 and 2200, net 1000 and 2000, tax 100 and 200; only the
			// credit side has a tax class, and one record comes back.
			line.Karikata = ActionSession.shiwake(genkin, 1100 * i);
			line.Kashikata = ActionSession.shiwake(uriage, 1100 * i);
			line.Kashikata.ZeiKbnID = zeiID;
			line.Kashikata.ZeinukiKingaku = 1000 * i;
			line.Kashikata.Shohizei = 100 * i;
			den.Meisai.add(line);
			den.Status = CAcRec.NEW;
			ActionSession.trg().writeRec(den);
		}

		CActShohizeiShukeiHyoInfo info = (CActShohizeiShukeiHyoInfo) ActionSession.execute(new CActShohizeiShukeiHyoCom());

		assertEquals(1, info.mShohizeiShukeiRecs.length);
		CShohizeiShukeiRec rec = info.mShohizeiShukeiRecs[0];
		assertEquals(uriage, rec.KamokuID);
		assertEquals(zeiID, rec.ZeiKbnID);
		// Credit sums count as negative: -(1000 + 2000) = -3000 and -(100 + 200) = -300.
		assertEquals(-3000, rec.SumZeinuki);	// 借方プラス
		assertEquals(-300, rec.SumZeigaku);
	}
}
