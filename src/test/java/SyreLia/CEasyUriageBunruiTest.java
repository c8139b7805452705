/*
 * Writes a sales account and a sales 分類 the way M230 does, stored under the 分類's ShoriType as
 * basic ID, then registers a 売上/入金 row for it directly through CEasyAplArray. The journal for the
 * opening day is read back through the target table, and exactly one slip must debit 現金 and credit
 * 売上高 by 7,000, showing the row was posted on the sales side rather than as a purchase.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CEasyAplArray;
import AcData.CEasyRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.IEjbTrgTable;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CTorihikiBunruiMst;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CLoginInfo;
import CmData.CSelDate;
import CmData.IEjbMstTable;

import org.junit.Test;

/**
 * A 売上/入金 entry whose 取引分類 was written as 取引分類マスタ登録 (M230) writes it, under its
 * ShoriType as basic ID, stands as 現金 / 売上高 on the stand-in (not the purchase side).
 */
public class CEasyUriageBunruiTest {

	@Test(timeout = 30000)
	public void saleOfABunruiKeptUnderItsShoriTypePostsCashOnTheDebitSide() throws Exception {
		StandIn.connect();
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, 0);
		mst.connect(CLoginInfo.getLoginInfo());
		CKamokuMst uriage = new CKamokuMst();
		uriage.ID = "N売上高";
		uriage.HyojiMeisho = "売上高";
		uriage.Taishaku = "1";
		uriage.KamokuType = "1";
		String uriageID = mst.writeRec(mst.openMst(CAcDataConstant.KAMOKU), uriage);
		CTorihikiBunruiMst bunrui = new CTorihikiBunruiMst();
		bunrui.ID = "N売上";
		bunrui.HyojiMeisho = "売上";
		bunrui.ShoriType = 1;
		int h = mst.openMst(CAcDataConstant.TORIHIKIBUNRUI);
		mst.setBasicID(h, "1"); // as CMstTorihikiBunruiFrm's newMst(ShoriType)
		// The ID returned by writeRec is the one the row refers to, not the ID set on the record.
		String bunruiID = mst.writeRec(h, bunrui);

		CEasyRec rec = new CEasyRec();
		rec.Status = CAcRec.NEW;
		rec.DenDate = StandIn.Kishu;
		rec.TorihikiBunruiID = bunruiID;
		// 売上高 goes in as the item and 現金 as the means of payment, both 7,000.
		rec.Hinmoku.add(shiwake(uriageID, 7000));
		rec.Kinshu.add(shiwake(StandIn.Genkin.ID, 7000));
		new CEasyAplArray(0).write(rec); // as B020 registers a row

		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(1, StandIn.Kishu, StandIn.Kishu));
		CTbHandle th = trg.requestRec(10, sel, false);
		CTargetRec[] dens = trg.readRecs(th);
		trg.closeRec(th);
		// Only the first line of each slip is checked; exactly one must have 現金 on the debit and
		// 売上高 on the credit at 7,000.
		int n = 0;
		for (CTargetRec d : dens) {
			CDenpyoLine line = (CDenpyoLine) ((CDenpyoRec) d).Meisai.get(0);
			if (line.Karikata.Kingaku == 7000 && StandIn.Genkin.ID.equals(line.Karikata.KamokuID)
				&& uriageID.equals(line.Kashikata.KamokuID)) n++;
		}
		assertEquals(1, n);
	}

	/**
	 * Builds one journal side with just an account and an amount.
	 */
	private static CShiwake shiwake(String kamokuID, long kingaku) {
		CShiwake sw = new CShiwake();
		sw.KamokuID = kamokuID;
		sw.Kingaku = kingaku;
		return sw;
	}
}
